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
		// NFD splits accented letters into base letter and mark, then the marks are dropped: "é"
		// gives "e". Locale.ROOT keeps case folding the same on every device.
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

	// Masks and dates (ui/mask, DateUtils, ResourceHelper)

	/** Every occurrence of find, taken literally, replaced; an empty find changes nothing. */
	public static String replace(String s, String find, String replacement)
	{
		if (isEmpty(find))
		{
			return s;
		}
		return s.replace(find, replacement);
	}

	/** Options: 16 = ignore case. Otherwise as replace. */
	public static String replaceWithOptions(String s, String find, String replacement, int options)
	{
		if (isEmpty(find))
		{
			return s;
		}
		// Pattern.quote makes find literal; quoteReplacement keeps "$" and "\" in the replacement
		// literal too.
		int flags = (options & 16) != 0 ? java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE : 0;
		return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(find), flags).matcher(s)
				.replaceAll(java.util.regex.Matcher.quoteReplacement(replacement));
	}

	/** Each character of from becomes the character at the same place in to; without one there, it is removed. */
	public static String translate(String s, String from, String to)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int k = from.indexOf(c);
			// Characters not in from are kept.
			if (k < 0)
			{
				sb.append(c);
			}
			else if (k < to.length())
			{
				sb.append(to.charAt(k));
			}
		}
		return sb.toString();
	}

	/** The Luhn check digit that completes the digits of s (other characters are skipped). */
	public static String computeCheckDigit(String s)
	{
		int somme = 0;
		// Starts doubling at the rightmost digit, because the check digit will be appended after
		// it. Example: "7992739871" sums to 67, giving "3".
		boolean doubler = true;
		for (int i = s.length() - 1; i >= 0; i--)
		{
			int chiffre = Character.digit(s.charAt(i), 10);
			if (chiffre < 0)
			{
				continue;
			}
			if (doubler)
			{
				chiffre *= 2;
				if (chiffre > 9)
				{
					chiffre -= 9;
				}
			}
			somme += chiffre;
			doubler = !doubler;
		}
		return Integer.toString((10 - somme % 10) % 10);
	}

	/** The check character that completes a number (SIREN, SIRET): its Luhn digit. */
	public static String getCompletion(String s)
	{
		return computeCheckDigit(s);
	}

	/** s followed by copies of padding up to the length; an empty padding leaves s as it is. */
	public static String pad(String s, int length, String padding)
	{
		if (isEmpty(padding))
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length)
		{
			sb.append(padding);
		}
		// Cut to the length only when s itself fits: pad("ab", 5, "xy") gives "abxyx"; a longer s
		// is returned whole.
		if (sb.length() > length && s.length() <= length)
		{
			sb.setLength(length);
		}
		return sb.toString();
	}

	/** %1, %2... replaced by the parameters, in order. */
	public static String fillParameters(String s, String[] parameters)
	{
		// From the highest number down, so "%1" never eats the start of "%10".
		for (int k = parameters.length; k >= 1; k--)
		{
			s = replace(s, "%" + k, parameters[k - 1]);
		}
		return s;
	}

	/** The first character in upper case. */
	public static String capitalize(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		// Uses the default locale's upper case.
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/** The words of a list (names of days, months), separated by commas, semicolons or blanks. */
	public static String[] split(String s)
	{
		String t = s.trim();
		// A blank text gives no words, not one empty word.
		return t.length() == 0 ? new String[0] : t.split("[\\s,;]+");
	}

	/** A regular expression for a file pattern: * any text, ? one character; with quoteOthers, the rest literally. */
	public static String wildcardToRegex(String wildcard, boolean quoteOthers)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < wildcard.length(); i++)
		{
			char c = wildcard.charAt(i);
			if (c == '*')
			{
				sb.append(".*");
			}
			else if (c == '?')
			{
				sb.append('.');
			}
			else if (quoteOthers)
			{
				sb.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The template with its format specifiers (%s...) filled with the parameters, as String.format. */
	public static String format(String template, String[] parameters)
	{
		// Locale.ROOT, so numbers are formatted the same whatever the device's language.
		return String.format(Locale.ROOT, template, (Object[]) parameters);
	}
}
