/*
 * Shows modal boxes on the current activity: info and erreur an OK box, ouiNon a Yes/No box whose
 * choice it returns.
 */
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.utils.UiThread;

/**
 * Dialog boxes. Each is modal: the call returns once the user has answered.
 */
public class WDAPIDialogue
{
	public static void info(String message)
	{
		afficher(message, false);
	}

	public static void erreur(String message)
	{
		afficher(message, false);
	}

	/** Yes gives true, No false. */
	public static WDObjet ouiNon(String message)
	{
		return new WDBooleen(afficher(message, true));
	}

	private static boolean afficher(String message, boolean ouiNon)
	{
		// Slot 0 holds the answer and slot 1 is set when any button is pressed; the box can't be
		// cancelled, so only a button ends the wait.
		boolean[] reponse = new boolean[2];
		AlertDialog.Builder boite = new AlertDialog.Builder(ActivityTracker.getCurrentActivity())
			.setMessage(message.replace("\r\n", "\n"))
			.setCancelable(false)
			.setPositiveButton(ouiNon ? android.R.string.yes : android.R.string.ok, (d, b) -> {
				reponse[0] = true;
				reponse[1] = true;
			});
		if (ouiNon)
		{
			boite.setNegativeButton(android.R.string.no, (d, b) -> reponse[1] = true);
		}
		boite.show();
		// Blocks here until a button sets slot 1.
		UiThread.attendre(() -> reponse[1]);
		return reponse[0];
	}
}
