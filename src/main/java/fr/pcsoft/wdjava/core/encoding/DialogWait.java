package fr.pcsoft.wdjava.core.encoding;

import java.util.HashSet;
import java.util.Set;

import fr.pcsoft.wdjava.ui.utils.UiThread;

/**
 * Waits for a dialog to be dismissed, the UI going on meanwhile.
 */
class DialogWait
{
	/**
	 * Numbers start at 1 and only grow.
	 */
	private static int dernier = 0;
	/**
	 * An id ended before waitFor is kept here, so an early dismissal is not lost.
	 */
	private static final Set<Integer> finis = new HashSet<>();

	/** A new waiting's number. */
	static int getThreadId()
	{
		return ++dernier;
	}

	static void finir(int id)
	{
		finis.add(id);
	}

	/** Returns once the waiting of that number has ended. */
	static void waitFor(long delai, int id, int mode, Object option)
	{
		// remove both sees the end and forgets the id, so each ending serves one wait.
		UiThread.attendre(() -> finis.remove(id));
	}
}
