package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Texts given in each language of the project: French first, English second.
 */
public class WDChaineMultilangue
{
	/** Nation code that selects the English text; any other keeps the project's first language, French. */
	private static final int NATION_ANGLAIS = 3;

	public static String getString(String francais, String anglais)
	{
		WDProjet projet = WDProjet.getInstance();
		// Before a project exists, the French text is returned.
		return projet != null && projet.getLangueCourante() == NATION_ANGLAIS ? anglais : francais;
	}
}
