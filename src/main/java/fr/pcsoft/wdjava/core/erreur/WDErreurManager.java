package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Runtime errors: signalError reports and goes on; raiseError stops the running code.
 */
public class WDErreurManager
{
	public static void signalError(String... messages)
	{
		// All messages joined by newlines into one error line.
		DebugLog.reportError(String.join("\n", messages));
	}

	public static void raiseError(String... messages)
	{
		// Unchecked, so it leaves any code that does not catch it.
		throw new IllegalStateException(String.join("\n", messages));
	}
}
