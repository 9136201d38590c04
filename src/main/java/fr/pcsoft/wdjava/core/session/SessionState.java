package fr.pcsoft.wdjava.core.session;

/**
 * The state a session gives back (Session.getState()).
 */
public interface SessionState
{
}
