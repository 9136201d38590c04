package fr.pcsoft.wdjava.ui.champs;

/**
 * Marker of the runtime's controls.
 */
public interface ChampControl
{
}
