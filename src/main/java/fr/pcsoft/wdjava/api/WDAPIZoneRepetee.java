package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Looper functions.
 */
public class WDAPIZoneRepetee
{
	/** Adds a row: its values separated by tabs, in the order of the attributes. */
	public static void zoneRepeteeAjoute(WDZoneRepetee zone, String valeurs)
	{
		// The values must follow the attributes' order, one tab between each.
		zone.ajouterLigne(valeurs);
	}

	/** Sorts the running window's looper on its attributes. */
	public static void zoneRepeteeTrie(String criteres)
	{
		// Every looper in the running window is sorted with the same criteria.
		for (WDChamp champ : WDContexte.getMaFenetre().getChamps())
		{
			if (champ instanceof WDZoneRepetee)
			{
				((WDZoneRepetee) champ).trier(criteres);
			}
		}
	}
}
