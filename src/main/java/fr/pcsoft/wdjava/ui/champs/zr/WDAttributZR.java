package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An attribute of a looper: a column of its rows, shown as the value of a control of the row.
 */
public class WDAttributZR
{
	String nom = "";
	/**
	 * Must be set before any row is shown, since afficherLigne calls it without a null check.
	 */
	WDChamp champ;

	public WDAttributZR()
	{
	}

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setChampAssocie(WDChamp champ)
	{
		this.champ = champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
	}
}
