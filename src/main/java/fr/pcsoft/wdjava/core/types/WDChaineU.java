/*
 * Text value that adds nothing to WDChaine; a null text becomes empty.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * A text value.
 */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
		super();
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
