/*
 * Holds the caption of the single option of WDInterrupteur.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * An option of a switch: its caption.
 */
public class WDCaseACocher
{
	/**
	 * WDInterrupteur reads this directly as its check box's text.
	 */
	String libelle = "";

	public WDCaseACocher()
	{
	}

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public void setHauteurOption(int hauteur) {}
	public void setStyleLibelleOption(int couleur, FontStyle police) {}
}
