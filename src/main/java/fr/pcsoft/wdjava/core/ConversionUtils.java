package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;

/**
 * Conversions shared by the runtime.
 */
public class ConversionUtils
{
	/** The bytes of a text (UTF-8), as a cipher key takes them. */
	public static byte[] toBytes(String s)
	{
		// UTF-8 whatever the device's default charset, so a key gives the same bytes on every
		// device.
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** The number a text holds (0 when none), as an index or a code. */
	public static int toInt(String s)
	{
		// The cast keeps the low 32 bits: 4294967297 becomes 1.
		return (int) WDObjet.parseLong(s);
	}

	/** The name of a type code; no table of names exists: its number. */
	public static String getTypeName(int code)
	{
		// Code 24 gives "24".
		return String.valueOf(code);
	}

	/** The label of an error code; no table of labels exists: its number. */
	public static String getLabel(int code)
	{
		return String.valueOf(code);
	}

	// Dates and durations (ui/mask, DateUtils, HolidayCache)

	/** "YYYYMMDD". */
	public static String dateToString(java.util.Date date)
	{
		// A new formatter is made on each call because SimpleDateFormat cannot be shared between
		// threads. It uses the default time zone.
		return new java.text.SimpleDateFormat("yyyyMMdd").format(date);
	}

	/** "YYYYMMDDHHMMSSLLL" (milliseconds last). */
	public static String dateTimeToString(java.util.Date date)
	{
		return new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	/** The date and time as a timestamp text, "YYYYMMDDHHMMSSLLL". */
	public static String toTimestampString(java.util.Date date)
	{
		return dateTimeToString(date);
	}

	/** The date and time as a date-time value takes it, "YYYYMMDDHHMMSSLLL". */
	public static String formatDate(java.util.Date date)
	{
		return dateTimeToString(date);
	}

	/** A fresh calendar, now, in the default time zone. */
	public static java.util.GregorianCalendar getCalendar()
	{
		return new java.util.GregorianCalendar();
	}

	/** The number a text starts with, blanks ignored; 0 when it holds none. */
	public static int parseInt(String texte)
	{
		return (int) WDObjet.parseLong(texte);
	}

	/** The number in decimal, zeros on the left up to the width. */
	public static String padLeft(int valeur, int largeur)
	{
		// The minus sign counts in the width, so padLeft(-5, 3) gives "-05". largeur must be at
		// least 1, or String.format throws.
		return String.format("%0" + largeur + "d", valeur);
	}

	/**
	 * A duration read from its text, one character per format character: '+' the sign ('-' or '+'),
	 * digits of days J, hours H, minutes M, seconds S, hundredths C, milliseconds L.
	 * An empty format is the layout of DateUtils.getDurationBetween, "+JJJJJJJHHMMSSCC".
	 */
	public static fr.pcsoft.wdjava.core.types.WDDuree toDuration(String valeur, String format)
	{
		if (format == null || format.length() == 0)
		{
			format = "+JJJJJJJHHMMSSCC";
		}
		long jours = 0, heures = 0, minutes = 0, secondes = 0, centiemes = 0, millis = 0;
		int signe = 1;
		// Reading stops at the shorter of format and value, so the fields of a short value after
		// its end stay 0.
		for (int i = 0; i < format.length() && i < valeur.length(); i++)
		{
			char f = format.charAt(i);
			char c = valeur.charAt(i);
			int chiffre = Character.digit(c, 10);
			if (f == '+')
			{
				// Any character other than '-' in the sign position means positive.
				signe = c == '-' ? -1 : 1;
			}
			else if (chiffre >= 0)
			{
				switch (f)
				{
					case 'J': jours = jours * 10 + chiffre; break;
					case 'H': heures = heures * 10 + chiffre; break;
					case 'M': minutes = minutes * 10 + chiffre; break;
					case 'S': secondes = secondes * 10 + chiffre; break;
					case 'C': centiemes = centiemes * 10 + chiffre; break;
					case 'L': millis = millis * 10 + chiffre; break;
					default: break;
				}
			}
		}
		// "+000000102030405" gives 1 day, 2 h, 3 min, 4 s and 5 hundredths: ((26 × 60 + 3) × 60 +
		// 4) × 1000 + 50 = 93784050 ms.
		long total = (((jours * 24 + heures) * 60 + minutes) * 60 + secondes) * 1000 + centiemes * 10 + millis;
		return new fr.pcsoft.wdjava.core.types.WDDuree(signe * total);
	}

	/** A file name as an Android resource name: lower case, no accents, other characters as '_'. */
	public static String toResourceName(String name)
	{
		// Whatever normalize leaves outside a-z, 0-9 and '_' becomes '_', including the dot of an
		// extension.
		return fr.pcsoft.wdjava.core.encoding.StringUtils.normalize(name).replaceAll("[^a-z0-9_]", "_");
	}
}
