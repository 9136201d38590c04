package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Shows the runtime's dialogs on the current activity.
 */
public class DialogueManager
{
	private static final DialogueManager instance = new DialogueManager();

	public static DialogueManager getInstance()
	{
		return instance;
	}

	/**
	 * Shows an error message in a dialog on the current activity; does not wait for the answer.
	 * @return false when there is no activity to show it on
	 */
	public boolean showErrorDialog(final int code, final String message)
	{
		final Activity activity = ActivityTracker.getCurrentActivity();
		// With no activity, or one that is finishing, no dialog is shown and false tells the
		// caller.
		if (activity == null || activity.isFinishing())
		{
			return false;
		}
		// The dialog is built on the UI thread, so any thread may call this. The method returns
		// before the dialog appears.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
			}
		});
		return true;
	}
}
