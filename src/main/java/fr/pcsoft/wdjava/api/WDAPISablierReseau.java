/*
 * Shows or hides the spinning progress indicator of the activity now on screen.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * The network activity indicator.
 */
public class WDAPISablierReseau
{
	public static void sablierReseau(boolean actif)
	{
		ActivityTracker.getCurrentActivity().setProgressBarIndeterminateVisibility(actif);
	}
}
