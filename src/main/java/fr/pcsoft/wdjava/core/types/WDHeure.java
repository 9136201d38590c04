package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;

/**
 * A time of day; its text is "HHMMSSLLL" (milliseconds last).
 * The hour is kept as set: a 12-hour hour goes with its AM/PM marker (getAmPm).
 */
public class WDHeure extends WDObjet
{
	private int heure;
	private int minute;
	private int seconde;
	private int millis;
	private String amPm = "";

	/** Now. */
	public WDHeure()
	{
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY is 0 to 23, so the current time needs no AM/PM marker and amPm stays "".
		heure = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		seconde = c.get(Calendar.SECOND);
		millis = c.get(Calendar.MILLISECOND);
	}

	/** From "HHMMSS", optionally followed by hundredths (2 digits) or milliseconds (3). */
	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(String valeur)
	{
		heure = partie(valeur, 0, 2);
		minute = partie(valeur, 2, 4);
		seconde = partie(valeur, 4, 6);
		// Digits after the sixth are the fraction of the second; "123045" has none, so millis
		// becomes 0.
		String fraction = valeur.length() > 6 ? valeur.substring(6) : "";
		// Two digits are hundredths ("12304512" gives 120 ms). Otherwise the first three digits
		// are milliseconds. A single digit is too short for partie and gives 0.
		millis = fraction.length() == 2 ? partie(fraction, 0, 2) * 10 : partie(fraction, 0, 3);
	}

	private static int partie(String texte, int debut, int fin)
	{
		// A part that runs past the end of the text reads as 0, so "12" gives 12:00:00.000.
		return texte.length() >= fin ? (int) parseLong(texte.substring(debut, fin)) : 0;
	}

	private static String deuxChiffres(int n)
	{
		// Values of 100 or more print in full, with no truncation to two digits.
		return n < 10 ? "0" + n : Integer.toString(n);
	}

	/** Milliseconds since midnight. */
	@Override
	public long getLong()
	{
		// The 60L keeps the sum in long arithmetic. For 01:02:03.004: ((1*60+2)*60+3)*1000+4 =
		// 3723004.
		return ((heure * 60L + minute) * 60 + seconde) * 1000 + millis;
	}

	@Override
	public String getString()
	{
		return getHour() + getMinute() + getSecond() + getMillis();
	}

	public String getHour()
	{
		return deuxChiffres(heure);
	}

	public String getMinute()
	{
		return deuxChiffres(minute);
	}

	public String getSecond()
	{
		return deuxChiffres(seconde);
	}

	/** The milliseconds, 3 digits. */
	public String getMillis()
	{
		// Pads to three digits: 5 gives "005" and 42 gives "042".
		return millis < 10 ? "00" + millis : millis < 100 ? "0" + millis : Integer.toString(millis);
	}

	public String getAmPm()
	{
		return amPm;
	}

	public void setHour(int valeur)
	{
		heure = valeur;
	}

	public void setMinute(int valeur)
	{
		minute = valeur;
	}

	public void setSecond(int valeur)
	{
		seconde = valeur;
	}

	public void setMillis(int valeur)
	{
		millis = valeur;
	}

	public void setAmPm(String valeur)
	{
		amPm = valeur;
	}

	public int getHourValue()
	{
		return heure;
	}

	public String getMinuteString()
	{
		return getMinute();
	}

	public String getSecondString()
	{
		return getSecond();
	}

	/** The fraction of the second, as milliseconds (3 digits). */
	public String getFractionString()
	{
		return getMillis();
	}
}
