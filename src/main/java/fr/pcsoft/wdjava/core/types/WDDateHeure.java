package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Date;

/**
 * A date and a time; its text is "YYYYMMDDHHMMSSLLL" (a date alone, "YYYYMMDD", is at midnight).
 */
public class WDDateHeure extends WDObjet
{
	private WDDate date;
	private WDHeure heure;

	/** Now. */
	public WDDateHeure()
	{
		this(ConversionUtils.dateTimeToString(new Date()));
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(String valeur)
	{
		// The first eight characters are the date, the rest the time; a date alone gives an empty
		// time.
		date = new WDDate(valeur.length() >= 8 ? valeur.substring(0, 8) : valeur);
		heure = new WDHeure(valeur.length() > 8 ? valeur.substring(8) : "");
	}

	@Override
	public String getString()
	{
		return date.getString() + heure.getString();
	}

	public boolean isValid()
	{
		// Minutes and seconds are checked through their text.
		return date.isValid() && heure.getHourValue() < 24 && Integer.parseInt(heure.getMinuteString()) < 60
				&& Integer.parseInt(heure.getSecondString()) < 60;
	}

	/** Wall-clock milliseconds since 1970-01-01 00:00 (no time zone). */
	public long toMillis()
	{
		return date.getLong() * 86400000L + heure.getLong();
	}

	/** Above 0 when this one is later, below 0 when earlier. */
	public long compareWith(WDDateHeure autre)
	{
		// Always -1, 0 or 1.
		return Long.signum(toMillis() - autre.toMillis());
	}

	public int getYear()
	{
		return date.getYearNumber();
	}

	public int getMonth()
	{
		return date.getMonthNumber();
	}

	public int getDayOfMonth()
	{
		return date.getDayNumber();
	}

	/** 1 = Monday ... 7 = Sunday. */
	public int getDayOfWeek()
	{
		return date.getDayOfWeek();
	}

	/** The day's count since 1970-01-01. */
	public int getDayNumber()
	{
		// Cast to int; the count of days since 1970 fits for years 1..9999.
		return (int) date.getLong();
	}

	/** A copy of the date part. */
	public WDDate getPartieDate()
	{
		// A copy, so changing it does not change this value.
		return (WDDate) date.getClone();
	}

	/** A copy of the time part. */
	public WDHeure getPartieHeure()
	{
		// A copy, so changing it does not change this value.
		return (WDHeure) heure.getClone();
	}
}
