package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Information on the running program.
 */
public class WDAPIExe
{
	/** "VERSION": the application's version; other information is not known here. */
	public static WDObjet exeInfo(String information)
	{
		// The name is matched ignoring case, so "version" also works. Any other name gives "".
		return new WDChaineU("VERSION".equalsIgnoreCase(information) ? WDProjet.getInstance().getVersionApplication() : "");
	}
}
