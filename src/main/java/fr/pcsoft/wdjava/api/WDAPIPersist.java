package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.persistence.AbstractPersistence;
import fr.pcsoft.wdjava.persistence.Persistence;

/**
 * Persistent values, kept in the application's preferences.
 */
public class WDAPIPersist
{
	/** Preferences persistence: it needs no path. */
	private static final int PERSISTANCE_PREFERENCES = 1;
	private static Persistence persistance;

	public static Persistence getPersistance()
	{
		// The persistence is created once, on first use, and kept for the process.
		if (persistance == null)
		{
			// The path is empty because preferences need none.
			persistance = AbstractPersistence.create(PERSISTANCE_PREFERENCES, "");
		}
		return persistance;
	}

	/** The value saved under the name, or the default. */
	public static WDObjet chargeParametre(String nom, String defaut)
	{
		String valeur = getPersistance().readRawValue(nom);
		// Only null means unsaved. A saved empty value comes back as "", not as the default.
		return new WDChaineU(valeur != null ? valeur : defaut);
	}
}
