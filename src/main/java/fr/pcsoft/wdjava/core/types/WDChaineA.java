/*
 * Text value whose behaviour is all inherited from WDChaine.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * A text value.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
		super();
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}
}
