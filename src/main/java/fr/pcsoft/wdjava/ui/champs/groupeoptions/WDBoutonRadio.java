/*
 * Holds one option of WDSelecteur: the caption shown on its radio button and the string the
 * selector gives as its value when it returns values.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * An option of a selector: its caption and the value it returns.
 */
public class WDBoutonRadio
{
	String libelle = "";
	/**
	 * WDSelecteur reads this directly to turn a value into an option number.
	 */
	String valeurRenvoyee = "";

	public WDBoutonRadio()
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

	public void setValeurRenvoyee(WDChaineU valeur)
	{
		valeurRenvoyee = valeur.getString();
	}

	public void setHauteurOption(int hauteur) {}
	public void setStyleLibelleOption(int couleur, FontStyle police) {}
}
