package fr.pcsoft.wdjava.ui.activite;

import java.lang.ref.WeakReference;

import android.app.Activity;

/**
 * Knows the activity in front: the runtime's activities set it when they resume.
 */
public class ActivityTracker
{
	private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

	public static void setCurrentActivity(Activity activity)
	{
		currentActivity = new WeakReference<>(activity);
	}

	/** The activity in front, or null when there is none. */
	public static Activity getCurrentActivity()
	{
		return currentActivity.get();
	}
}
