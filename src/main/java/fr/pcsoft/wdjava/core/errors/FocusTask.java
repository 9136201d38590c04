/*
 * Runnable that FocusError posts to the UI thread; running it calls prendreFocus on the stored
 * control.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.Control;

class FocusTask implements Runnable
{
	final FocusError focusError;
	final Control control;
	
	FocusTask(FocusError focusError,Control control) {
		this.focusError=focusError;
		this.control=control;
	}

	@Override
	public void run() {
		control.prendreFocus();
	}
}
