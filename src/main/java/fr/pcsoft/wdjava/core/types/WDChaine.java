/*
 * Holds a text that is never null: a null given to the constructor or setValeur is stored as the
 * empty string, and razVariable resets the text to empty.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A text value; a boolean is held as "1" or "0".
 */
public class WDChaine extends WDObjet
{
	private String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	public WDChaine(boolean valeur)
	{
		this(valeur ? "1" : "0");
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}
}
