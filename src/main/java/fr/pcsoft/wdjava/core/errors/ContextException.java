/*
 * Exception tied to an AndroidVersion context. When the caller gives no message, the text comes
 * from MessageBundles.formatLabel applied to a static label built once at class load by toChars
 * and then decrypt.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;

public class ContextException extends MessageException
{
	private static final String messages = decrypt(toChars(""));
	private AndroidVersion context;

	public ContextException(AndroidVersion contexte) {
		this("",contexte);
	}

	public ContextException(String message, AndroidVersion contexte) {
		// An empty message, as judged by StringUtils.isEmpty, falls back to the bundle label; any
		// other message is used unchanged.
		super(StringUtils.isEmpty(message)?MessageBundles.formatLabel(messages):message);
		context = contexte;
	}

	/**
	 * XORs each char in place with a key chosen by index modulo 5, then interns the result so
	 * equal labels share one instance.
	 */
	private static String decrypt(char[] t) {
		int i = 0;
		for (int sz = t.length; sz > i; i++)
			t[i] = (char) (t[i] ^ ((char) (i % 5) == 0 ? 47 :
					(char) (i % 5) == 1 ? 26 :
					(char) (i % 5) == 2 ? 95 : (char) (i % 5) == 3 ? 24 : 13));
		return (new String(t)).intern();
	}

	private static char[] toChars(String s) {
		char[] t = s.toCharArray();
		// A one-char input gets an extra XOR with 13 before decrypt runs; longer inputs pass
		// through unchanged.
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 13);
		return t;
	}

	public final AndroidVersion getContext() {
		return context;
	}
}
