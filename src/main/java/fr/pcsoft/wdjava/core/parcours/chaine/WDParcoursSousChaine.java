/*
 * Cuts a text at each occurrence of a separator and hands out one piece per testParcours call,
 * writing it into the walk variable. debut holds where the next piece starts and moves past each
 * separator found.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Walks the pieces of a text cut at a separator, in order, each put in the walk's variable.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final String source;
	private final String separateur;
	private int debut = 0;

	private WDParcoursSousChaine(WDObjet variable, String source, String separateur)
	{
		this.variable = variable;
		this.source = source;
		this.separateur = separateur;
	}

	public static IWDParcours pourTout(WDObjet variable, String source, String separateur, int option)
	{
		return new WDParcoursSousChaine(variable, source, separateur);
	}

	@Override
	public boolean testParcours()
	{
		// debut past the length means the last piece was given. At exactly the length, one empty
		// piece is still given, so "a;" cut at ";" yields "a" then "".
		if (debut > source.length())
		{
			return false;
		}
		int fin = separateur.isEmpty() ? -1 : source.indexOf(separateur, debut);
		if (fin < 0)
		{
			fin = source.length();
		}
		variable.setValeur(source.substring(debut, fin));
		// With an empty separator the whole text is one piece, and the step of at least 1 ends the
		// walk after it.
		debut = fin + Math.max(separateur.length(), 1);
		return true;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public void finParcours()
	{
		// Putting debut past the end makes the next testParcours return false.
		debut = source.length() + 1;
	}
}
