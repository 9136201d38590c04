package fr.pcsoft.wdjava.ui.champs;

/**
 * Marks a control.
 */
public interface ChampBase
{
}
