package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * The activity in front, for the runtime's dialogs and intents.
 */
public class ActivityTracker
{
	/**
	 * Set on each create and each resume, so it follows the activity in front.
	 */
	private static Activity courante;

	public static Activity getCurrentActivity()
	{
		return courante;
	}

	public static void setCurrentActivity(Activity activite)
	{
		courante = activite;
	}
}
