/*
 * Error that records the Control it was raised for and reports fixed texts. getMessage returns the
 * first of two static strings, and printStackTrace(PrintStream) prints the second in place of a
 * trace. The no-argument and PrintWriter overloads print nothing.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.Control;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ControlError extends Error
{
	private static final String[] messages = {
		decrypt(toChars("")), decrypt(toChars(""))};

	private Control control = null;

	public ControlError(Control controle) {
		super();
		control = controle;
	}

	/**
	 * Uses its own five-key cycle, for example index 7 uses key 48 because 7 % 5 is 2.
	 */
	private static String decrypt(char[] t) {
		int i = 0;
		for (int sz = t.length; sz > i; i++)
			t[i] = (char) (t[i] ^ ((char)(i % 5) == 0 ? 47 :
					(char) (i % 5) == 1 ? 64 :
					(char) (i % 5) == 2 ? 48 :(char) (i % 5) == 3 ? 58 : 25));
		return (new String(t)).intern();
	}

	private static char[] toChars(String s) {
		char[] t = s.toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 25);
		return t;
	}

	public final Control getControl() {
		return control;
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
