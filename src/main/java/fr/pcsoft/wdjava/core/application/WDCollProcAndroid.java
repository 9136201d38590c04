package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base of the project's procedure collections; every procedure is static.
 */
public class WDCollProcAndroid
{
	/**
	 * This counts nested global-procedure calls; every initExecProcGlobale needs one
	 * finExecProcGlobale.
	 */
	private static int profondeur = 0;

	protected WDCollProcAndroid()
	{
	}

	public static void initExecProcGlobale(String nom)
	{
		profondeur++;
	}

	public static void finExecProcGlobale()
	{
		profondeur--;
		// A fin without a matching init takes the count below 0 and fails the check.
		DebugLog.check(profondeur >= 0, "finExecProcGlobale without initExecProcGlobale");
	}
}
