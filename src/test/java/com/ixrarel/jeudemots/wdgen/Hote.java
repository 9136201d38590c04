package com.ixrarel.jeudemots.wdgen;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, as a device would do it: it starts the activities the app asks for, and answers dialogs.
 */
final class Hote
{
	private Hote()
	{
	}

	/** Starts the launcher and every activity started after it; returns them in order. */
	static List<Activity> demarrer()
	{
		// setup runs the launcher's whole start, so the activities it starts are queued.
		Robolectric.buildActivity(GWDPJeuDeMots.WDLanceur.class).setup();
		return suivre();
	}

	/** Starts the activities the app has asked for since the last call; returns them in order. */
	static List<Activity> suivre()
	{
		List<Activity> ouvertes = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
		{
			try
			{
				// The class comes from the intent's component; an unknown name is a setup error.
				Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				ouvertes.add(Robolectric.buildActivity(classe, intent).setup().get());
			}
			catch (ClassNotFoundException e)
			{
				throw new IllegalStateException(e);
			}
			// Lets posted work run, so activities started by this one are picked up in the same
			// loop.
			ShadowLooper.idleMainLooper();
		}
		return ouvertes;
	}

	static Activity derniere(List<Activity> activites)
	{
		// Throws on an empty list.
		return activites.get(activites.size() - 1);
	}

	/**
	 * Answers the next dialog the app shows with its positive (true) or negative (false) button; returns its message.
	 * The answer waits in the main looper until the dialog shows.
	 */
	static String[] repondre(boolean oui)
	{
		String[] message = new String[1];
		Handler principal = new Handler(Looper.getMainLooper());
		principal.post(new Runnable()
		{
			private int essais = 0;

			@Override
			public void run()
			{
				AlertDialog boite = (AlertDialog) ShadowDialog.getLatestDialog();
				if (boite == null || !boite.isShowing())
				{
					// Reposts itself until a dialog shows; after 100000 tries it fails.
					if (++essais > 100000)
					{
						throw new AssertionError("no dialog");
					}
					principal.post(this);
					return;
				}
				message[0] = shadowOf(boite).getMessage().toString();
				boite.getButton(oui ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			}
		});
		// message[0] is filled only once the dialog is answered, so read it after the looper has
		// run.
		return message;
	}
}
