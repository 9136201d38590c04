/*
 * Sends the runtime's messages to the Android log under one shared tag, with one level per method:
 * log writes debug, warn a warning, report info, and reportError and check errors. error and
 * logException both go through logError, which adds the Throwable's stack trace.
 */
package fr.pcsoft.wdjava.core.debug;

/**
 * The runtime's log.
 */
public class DebugLog
{
	private static final String TAG = "WDJava";

	public static void log(String message)
	{
		android.util.Log.d(TAG, message);
	}

	public static void warn(String message)
	{
		android.util.Log.w(TAG, message);
	}

	public static void report(String message)
	{
		android.util.Log.i(TAG, message);
	}

	public static void reportError(String message)
	{
		android.util.Log.e(TAG, message);
	}

	public static void check(boolean condition, String message)
	{
		// When the condition holds, nothing is written.
		if (!condition)
		{
			android.util.Log.e(TAG, message);
		}
	}

	public static void logError(String message, Throwable erreur)
	{
		android.util.Log.e(TAG, message, erreur);
	}

	public static void error(String message, Throwable erreur)
	{
		logError(message, erreur);
	}

	public static void logException(String message, Throwable erreur)
	{
		logError(message, erreur);
	}
}
