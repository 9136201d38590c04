package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.encoding.DateUtils;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * A date; its text is "YYYYMMDD", its number the count of days since 1970-01-01.
 * The setters accept an invalid combination for a moment (a day 31 in a 30-day month):
 * setJour clamps, validateComposition makes the whole valid.
 */
public class WDDate extends WDObjet
{
	private int annee;
	private int mois;
	private int jour;
	/** A value the runtime made for a result: a date function may change it in place. */
	private boolean variableInterne = false;

	/** Today. */
	public WDDate()
	{
		// Today in the device's default time zone.
		Calendar c = Calendar.getInstance();
		annee = c.get(Calendar.YEAR);
		mois = c.get(Calendar.MONTH) + 1;
		jour = c.get(Calendar.DAY_OF_MONTH);
	}

	/** From "YYYYMMDD"; any other text gives an invalid (empty) date. */
	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(String valeur)
	{
		// Exactly eight digits; the parts are not checked here, so isValid may still be false.
		if (valeur != null && valeur.matches("\\d{8}"))
		{
			annee = Integer.parseInt(valeur.substring(0, 4));
			mois = Integer.parseInt(valeur.substring(4, 6));
			jour = Integer.parseInt(valeur.substring(6, 8));
		}
		else
		{
			// All parts 0: getString gives "00000000" and isValid is false.
			annee = 0;
			mois = 0;
			jour = 0;
		}
	}

	@Override
	public String getString()
	{
		// Each part is zero-padded: year 5, month 3, day 9 gives "00050309".
		return getYear() + getMonth() + getDay();
	}

	/** The count of days since 1970-01-01; a day past the month's end carries into the next month. */
	@Override
	public long getLong()
	{
		// The year is counted from March, so February and its leap day fall at its end; January
		// and February belong to the previous year.
		int a = mois <= 2 ? annee - 1 : annee;
		// 400-year cycles of 146097 days; floorDiv keeps years before 0 in the right cycle.
		long ere = Math.floorDiv(a, 400);
		long anneeEre = a - ere * 400;
		// Days from March 1st: March gives 0, April 31, February 337.
		long jourAnnee = (153 * (mois > 2 ? mois - 3 : mois + 9) + 2) / 5 + jour - 1;
		long jourEre = anneeEre * 365 + anneeEre / 4 - anneeEre / 100 + jourAnnee;
		// 719468 is the day count of 1970-01-01 from the base date, so that day gives 0: for it, 4
		// cycles make 584388 and the rest 135080, together 719468.
		return ere * 146097 + jourEre - 719468;
	}

	private void setJours(long jours)
	{
		// Puts back a valid date from a day count; the inverse of getLong.
		LocalDate d = LocalDate.ofEpochDay(jours);
		annee = d.getYear();
		mois = d.getMonthValue();
		jour = d.getDayOfMonth();
	}

	public boolean isVariableInterne()
	{
		return variableInterne;
	}

	public void setVariableInterne(boolean interne)
	{
		variableInterne = interne;
	}

	private static String chiffres(int n, int taille)
	{
		// Zero-padded on the left up to the size; a longer number is kept whole.
		StringBuilder sb = new StringBuilder(Integer.toString(n));
		while (sb.length() < taille)
		{
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	public String getYear()
	{
		return chiffres(annee, 4);
	}

	public String getMonth()
	{
		return chiffres(mois, 2);
	}

	public String getDay()
	{
		return chiffres(jour, 2);
	}

	public String getYearString()
	{
		return getYear();
	}

	public String getMonthString()
	{
		return getMonth();
	}

	public String getDayString()
	{
		return getDay();
	}

	public int getYearNumber()
	{
		return annee;
	}

	public int getMonthNumber()
	{
		return mois;
	}

	/** The day of the month. */
	public int getDayNumber()
	{
		return jour;
	}

	public void setYear(int valeur)
	{
		annee = valeur;
	}

	public void setMonth(int valeur)
	{
		mois = valeur;
	}

	public void setDay(int valeur)
	{
		jour = valeur;
	}

	public void setAnnee(int valeur)
	{
		setYear(valeur);
	}

	public void setMois(int valeur)
	{
		setMonth(valeur);
	}

	/** Sets the day; past the month's last day, the last day. */
	public void setJour(int valeur)
	{
		// Reads the current month, so set the month before the day; only an upper bound is
		// applied.
		jour = Math.min(valeur, joursDuMois());
	}

	public boolean isLeapYear()
	{
		// Gregorian rule: 2000 is a leap year, 1900 is not.
		return (annee % 4 == 0 && annee % 100 != 0) || annee % 400 == 0;
	}

	private int joursDuMois()
	{
		switch (mois)
		{
			case 2:
				return isLeapYear() ? 29 : 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			// Any month outside 1..12 counts as 31 days.
			default:
				return 31;
		}
	}

	public boolean isValid()
	{
		return annee >= 1 && annee <= 9999 && mois >= 1 && mois <= 12 && jour >= 1 && jour <= joursDuMois();
	}

	/**
	 * Makes the date valid: with valeursParDefaut, an empty part (0) takes its default
	 * (this year, January, the 1st); the month is kept within 1..12 and the day within the month.
	 */
	public void validateComposition(boolean valeursParDefaut)
	{
		if (valeursParDefaut)
		{
			if (annee == 0)
			{
				annee = Calendar.getInstance().get(Calendar.YEAR);
			}
			if (mois == 0)
			{
				mois = 1;
			}
			if (jour == 0)
			{
				jour = 1;
			}
		}
		// The month is clamped first, so the day is clamped against the month's real length.
		mois = Math.max(1, Math.min(mois, 12));
		jour = Math.max(1, Math.min(jour, joursDuMois()));
	}

	/** 1 = Monday ... 7 = Sunday. */
	public int getDayOfWeek()
	{
		// Day 0, 1970-01-01, was a Thursday: (0 + 3) mod 7 + 1 gives 4. floorMod keeps dates
		// before 1970 in 1..7.
		return (int) Math.floorMod(getLong() + 3, 7L) + 1;
	}

	/** The day as java.util.Calendar numbers it (1 = Sunday), as DateUtils' names take it. */
	private int getJourCalendrier()
	{
		// Monday 1 gives 2, Sunday 7 gives 1.
		return getDayOfWeek() % 7 + 1;
	}

	public String getDayName()
	{
		return DateUtils.getDayName(getJourCalendrier());
	}

	public String getShortDayName()
	{
		return DateUtils.getShortDayName(getJourCalendrier());
	}

	public String getDayAbbreviation()
	{
		return getShortDayName();
	}

	public String getMonthName()
	{
		return DateUtils.getMonthName(mois);
	}

	public String getShortMonthName()
	{
		return DateUtils.getShortMonthName(mois);
	}

	public String getMonthAbbreviation()
	{
		return getShortMonthName();
	}

	/** Adds days (PROP_JOUR). */
	public void opIncProp(EWDPropriete propriete, WDEntier valeur)
	{
		if (propriete != EWDPropriete.PROP_JOUR)
		{
			// Only days can be added here.
			throw new UnsupportedOperationException(propriete.name());
		}
		// Through the day count, so month and year carry: 20240131 plus 1 gives 20240201.
		setJours(getLong() + valeur.getLong());
	}

	/** Takes days off (PROP_JOUR). */
	public void opDecProp(EWDPropriete propriete, WDEntier valeur)
	{
		opIncProp(propriete, new WDEntier(-valeur.getLong()));
	}
}
