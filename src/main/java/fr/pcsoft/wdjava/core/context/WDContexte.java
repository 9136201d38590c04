package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.errors.FocusError;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The running code's MoiMême (the control whose code runs) and MaFenêtre (its window).
 */
public class WDContexte
{
	private static WDChamp moiMeme;
	private static WDFenetre maFenetre;

	public static WDChamp getMoiMeme()
	{
		return moiMeme;
	}

	public static WDFenetre getMaFenetre()
	{
		return maFenetre;
	}

	/** Runs app code with MoiMême and MaFenêtre set; a repriseSaisie ends it and gives the focus back. */
	public static void executer(WDChamp moi, WDFenetre fenetre, Runnable code)
	{
		WDChamp ancienMoi = moiMeme;
		WDFenetre ancienneFenetre = maFenetre;
		moiMeme = moi;
		maFenetre = fenetre;
		try
		{
			code.run();
		}
		catch (FocusError reprise)
		{
			reprise.requestFocus();
			reprise.clear();
		}
		finally
		{
			moiMeme = ancienMoi;
			maFenetre = ancienneFenetre;
		}
	}
}
