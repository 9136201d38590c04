/*
 * Holds a whole number in a long and converts it both ways: ints, longs, text and other WDObjet
 * values come in through the constructors and setValeur, and getLong and getString give it back,
 * the text as plain decimal digits with a leading minus sign when negative.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An integer value; its text is the decimal number.
 */
public class WDEntier extends WDObjet
{
	private long valeur;

	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(long valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(String valeur)
	{
		this.valeur = parseLong(valeur);
	}

	public WDEntier(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getLong();
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return Long.toString(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getValeur().getLong();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = parseLong(valeur);
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void opInc()
	{
		// Past Long.MAX_VALUE the increment wraps to Long.MIN_VALUE.
		valeur++;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
