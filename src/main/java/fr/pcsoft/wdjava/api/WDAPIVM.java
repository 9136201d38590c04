package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * The virtual machine's functions.
 */
public class WDAPIVM
{
	/** Process number of a control's modification code. */
	private static final int TRAITEMENT_MODIFICATION = 17;

	/** The app runs on a device, never in the design tool's simulator. */
	public static WDObjet enModeSimulateur()
	{
		// This always returns false.
		return new WDBooleen(false);
	}

	/** The nation of the texts: 5 French, 3 English. */
	public static void nation(int nation)
	{
		// The nation is stored as given; no value is checked.
		WDProjet.getInstance().setLangueCourante(nation);
	}

	/** Runs a control's process now, as MoiMême. */
	public static void executeTraitement(WDObjet champ, int traitement)
	{
		// Only the modification process (17) of a simple entry control runs. Any other process or
		// control signals an error and runs nothing.
		if (traitement == TRAITEMENT_MODIFICATION && champ instanceof WDChampSaisieSimple)
		{
			WDChampSaisieSimple saisie = (WDChampSaisieSimple) champ;
			// The process runs with the control and its window as the context, so code that uses
			// MoiMême finds this control.
			WDContexte.executer(saisie, saisie.getFenetreMere(), saisie::modification);
		}
		else
		{
			WDErreurManager.signalError("Process " + traitement + " of " + champ.getNomType());
		}
	}

	/** Ends the program: every open window closes. */
	public static void finProgramme()
	{
		// Windows close in the map's order, which is not the order they were registered.
		for (WDFenetre fenetre : WDProjet.getInstance().getFenetres())
		{
			fenetre.fermer();
		}
	}
}
