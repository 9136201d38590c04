package fr.pcsoft.wdjava.core.encoding;

import android.content.DialogInterface;

/**
 * Ends the waiting of a dialog when it is dismissed.
 */
class DismissListener implements DialogInterface.OnDismissListener
{
	/**
	 * A one-cell array, so the id can be set after the listener is built; it is read at dismissal
	 * time.
	 */
	private final int[] id;

	DismissListener(int[] id)
	{
		this.id = id;
	}

	@Override
	public void onDismiss(DialogInterface dialogue)
	{
		DialogWait.finir(id[0]);
	}
}
