package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;

import java.util.Locale;

/**
 * Collection de procédures Java
 */
class GWDCPCOL_ProceduresJava extends WDCollProcAndroid 
{
	/**
	 * Récupère la locale du système sous la forme de ll_CC où ll représente 
	 * la langue et CC le pays
	 */
	public static String pg_Locale()
	{
		// Locale.toString gives forms such as "fr_FR", or just "fr" when no country is set.
		return Locale.getDefault().toString();
	}
}
