/*
 * Error with no fields that carries two fixed static texts. getMessage returns the first,
 * printStackTrace(PrintStream) prints the second in place of a trace, and the other two
 * printStackTrace overloads print nothing.
 */
package fr.pcsoft.wdjava.core.errors;

import java.io.PrintStream;
import java.io.PrintWriter;

public class GenericError extends Error
{
	private static final String[] messages = {
		decrypt(toChars("")), decrypt(toChars(""))};

	private static String decrypt(char[] t) {
		int i = 0;
		for (int sz = t.length; sz > i; i++)
			t[i] = (char) (t[i] ^ ((char)(i % 5) == 0 ? 122 :
					(char) (i % 5) == 1 ? 7 :
					(char) (i % 5) == 2 ? 49 : (char) (i % 5) == 3 ? 80 : 94));
		return (new String(t)).intern();
	}

	/**
	 * Only a one-char input is XORed with 94 here, before decrypt applies the index-cycled keys.
	 */
	private static char[] toChars(String s) {
		char[] t = s.toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 94);
		return t;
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
