package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Parameters received by procedures and windows. Parameters pass by reference: the object received is the
 * one handed back, so a procedure's writes reach its caller.
 */
public class WDParametre
{
	public static WDObjet traiterParametre(WDObjet parametre, int indice, boolean local, int type)
	{
		// The argument itself is returned, so writes through it reach the caller.
		return parametre;
	}

	/** The parameter must hold an instance of the class; its getValeur() is that instance. */
	public static WDObjet traiterParametreClasse(WDObjet parametre, int indice, boolean local, Class<?> classe, int type)
	{
		// The check runs on getValeur(), so a variable holding an instance of the class passes. A
		// null parameter or another class raises an error.
		if (parametre == null || parametre.getValeur().checkType(classe) == null)
		{
			WDErreurManager.raiseError("Parameter " + indice + " is not a " + classe.getSimpleName());
		}
		return parametre;
	}
}
