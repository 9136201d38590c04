package fr.pcsoft.wdjava.core.context;

import android.os.Looper;

import fr.pcsoft.wdjava.ui.Control;

/**
 * The state of the running call.
 */
public class WDAppelContexte
{
	/** State: the code runs away from the UI thread, so UI work must be posted to it. */
	private static final int HORS_THREAD_UI = 16;
	/**
	 * One shared instance: every caller gets the same object.
	 */
	private static final WDAppelContexte contexte = new WDAppelContexte();

	public static WDAppelContexte getContexte()
	{
		return contexte;
	}

	public boolean hasState(int etat, Control controle)
	{
		// True only for HORS_THREAD_UI when the calling thread is not the main looper's; the
		// control does not change the answer.
		return etat == HORS_THREAD_UI && Looper.myLooper() != Looper.getMainLooper();
	}
}
