package fr.pcsoft.wdjava.ui.champs.pub;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * STAND-IN for the ad control: the project has no ad service (its ad id is blank), so the banner's
 * place is a plain empty view of the banner's size, 320 x 50 design units.
 */
public class WDChampPub extends WDChamp
{
	/**
	 * The height of a 320 x 50 banner, so always 50 design units.
	 */
	public int getTailleBanniere()
	{
		return calculerTailleBanniere(320, 50);
	}

	/** The banner's height, in design units. */
	public int calculerTailleBanniere(int largeur, int hauteur)
	{
		return hauteur;
	}
}
