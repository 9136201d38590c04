package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.j;

/**
 * An attribute of a looper: a column of its rows, shown as the value of a control of the row.
 */
public class WDAttributZR
{
	String nom = "";
	j champ;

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

	public void setChampAssocie(j champ)
	{
		this.champ = champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
	}
}
