package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window functions.
 */
public class WDAPIFenetre
{
	/** The running window's title. */
	public static void titreEnCours(String titre)
	{
		WDContexte.getMaFenetre().setTitre(titre);
	}

	/**
	 * Opens a window on top of the running one. The parameters are kept on the window for its opening;
	 * a control passed as a parameter passes its value of now.
	 */
	public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres)
	{
		// A null array is allowed and reaches setParametres as null.
		if (parametres != null)
		{
			for (int i = 0; i < parametres.length; i++)
			{
				// This changes the caller's array in place. A control becomes a text of its
				// current value, so later edits to the control do not reach the window.
				parametres[i] = parametres[i] instanceof WDChamp ? new WDChaineU(parametres[i].getString()) : parametres[i];
			}
		}
		fenetre.setParametres(parametres);
		Activity courante = ActivityTracker.getCurrentActivity();
		// With no current activity, the application context starts the activity. Android requires
		// FLAG_ACTIVITY_NEW_TASK for that.
		Context contexte = courante != null ? courante : WDAppManager.getAppContext();
		try
		{
			// The activity class is found by name. Every window class needs a nested
			// WDActiviteFenetre declared in the manifest, or this throws IllegalStateException.
			Intent intent = new Intent(contexte, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre"));
			if (courante == null)
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			contexte.startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Closes the running window; the code after the call goes on. */
	public static void ferme()
	{
		WDContexte.getMaFenetre().fermer();
	}
}
