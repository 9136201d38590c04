package fr.pcsoft.wdjava.ui.utils;

import android.content.res.Resources;

/**
 * The screen density, read from the system resources (no Context needed).
 */
public class Density
{
	/** Pixels per density-independent pixel. */
	public static float scale = Resources.getSystem().getDisplayMetrics().density;

	/** The screen's dots per inch. */
	public static int getDpi()
	{
		// System resources describe the device's display, without the app's own configuration.
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}
}
