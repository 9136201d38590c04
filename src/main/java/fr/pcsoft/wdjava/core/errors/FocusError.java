/*
 * Error holding a Control whose focus can be taken later. requestFocus either posts a FocusTask to
 * the UI thread or calls prendreFocus directly, depending on a call-context state for that
 * control. clear drops the control so that a later requestFocus does nothing. Message and
 * stack-trace output use two fixed static texts, as in the sibling error classes.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.utils.UiThread;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError extends Error
{
	private static final String[] messages = {
		decrypt(toChars("")),decrypt(toChars(""))};

	private Control control = null;

	public FocusError(Control controle) {
		control = controle;
	}

	private static String decrypt(char[] t) {
		int i = 0;
		for (int sz = t.length; sz > i; i++)
			t[i] = (char) (t[i] ^ ((char) (i % 5) == 0 ? 112 :
					(char) (i % 5) == 1 ? 45 :
					(char) (i % 5) == 2 ? 38 : (char) (i % 5) == 3 ? 7 : 23));
		return (new String(t)).intern();
	}

	private static char[] toChars(String s) {
		char[] t = s.toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 23);
		return t;
	}

	/**
	 * After this, requestFocus is a no-op until no other path sets the control, since the field is
	 * only assigned in the constructor.
	 */
	public void clear() {
		control = null;
	}

	/**
	 * Does nothing when the control is null. When WDAppelContexte reports state 16 for the
	 * control, focus goes through UiThread.post and runs later; otherwise prendreFocus is called
	 * at once on the current thread.
	 */
	public void requestFocus() {
		if (null != control) {
			if (WDAppelContexte.getContexte().hasState(16, control) ||
					WDAppelContexte.getContexte().hasState(16, control))
				UiThread.post(new FocusTask(this, control));
			else
				control.prendreFocus();
		}
	}
	
	@Override
	public String getMessage() {
		return messages[0];
	}
	
	@Override
	public void printStackTrace() {

	}

	@Override
	public void printStackTrace(PrintStream s) {
		s.println(messages[1]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {

	}
}
