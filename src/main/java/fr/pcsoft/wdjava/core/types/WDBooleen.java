/*
 * Holds a boolean that counts as a number, 1 or 0, and reads back as the text "1" or "0".
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A boolean value: 1 or 0 as a number, "1" or "0" as a text.
 */
public class WDBooleen extends WDObjet
{
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public long getLong()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getBoolean();
	}

	@Override
	public void setValeur(String valeur)
	{
		// Text goes through parseLong, and any non-zero result is true, so "2" gives true and "0"
		// gives false.
		this.valeur = parseLong(valeur) != 0;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
