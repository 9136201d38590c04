package fr.pcsoft.wdjava.core.encoding;

import java.text.Normalizer;
import java.util.Base64;
import java.util.Locale;

/**
 * Text helpers shared by the runtime.
 */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Lower case, accents removed: a text safe to use as a key. */
	public static String normalize(String s)
	{
		String sansAccent = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return sansAccent.toLowerCase(Locale.ROOT);
	}

	/** A resource key: case folded, the "?..." options kept. */
	public static String normalizeKey(String s)
	{
		return s.toLowerCase(Locale.ROOT);
	}

	/** Binary to printable text (Base64). */
	public static byte[] encode(byte[] data)
	{
		return Base64.getEncoder().encode(data);
	}

	/** Printable text (Base64) back to binary. */
	public static byte[] decode(byte[] data)
	{
		return Base64.getDecoder().decode(data);
	}

	/** Replaces every occurrence of a literal text; an empty text to find changes nothing. */
	public static String replace(String s, String find, String by)
	{
		return find.length() == 0 ? s : s.replace(find, by);
	}

	/** Fills a format pattern with the given texts. */
	public static String format(String pattern, String[] args)
	{
		return String.format(pattern, (Object[]) args);
	}

	/** A wildcard pattern (* any text, ? one character) as a regular expression, anchored at both ends when asked. */
	public static String wildcardToRegex(String wildcard, boolean anchored)
	{
		StringBuilder regex = new StringBuilder(anchored ? "^" : "");
		for (char c : wildcard.toCharArray())
		{
			if (c == '*')
				regex.append(".*");
			else if (c == '?')
				regex.append('.');
			else
				regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return regex.append(anchored ? "$" : "").toString();
	}
}
