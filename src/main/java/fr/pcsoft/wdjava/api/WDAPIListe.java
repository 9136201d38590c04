/*
 * Adds a text as a new line at the end of a combo's list.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;

/**
 * List and combo functions.
 */
public class WDAPIListe
{
	public static void listeAjoute(WDCombo combo, String element)
	{
		combo.ajouterLigne(element);
	}
}
