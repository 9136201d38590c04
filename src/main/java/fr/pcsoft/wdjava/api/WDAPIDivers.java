package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.errors.FocusError;
import fr.pcsoft.wdjava.ui.Control;

/**
 * Miscellaneous functions.
 */
public class WDAPIDivers
{
	/** Gives the focus back to the control and ends the running code. */
	public static void repriseSaisie(WDObjet champ)
	{
		// This never returns normally. champ must be a Control, or the cast throws
		// ClassCastException.
		throw new FocusError((Control) champ);
	}
}
