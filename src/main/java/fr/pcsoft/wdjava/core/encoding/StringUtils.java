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
}
