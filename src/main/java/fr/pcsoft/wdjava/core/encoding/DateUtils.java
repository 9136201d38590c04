/*
 * Static helpers that compute, convert and format calendar values for the WD date, time, date-time
 * and duration types. Time-zone conversions shift millisecond timestamps by the zone plus
 * daylight-saving offsets that java.util.Calendar reports. Week, month, Easter and difference
 * helpers do calendar arithmetic on WDDate values or plain ints. The formatters either walk a mask
 * left to right (formatDate, formatDuration) or replace tokens in a fixed order (formatTime),
 * taking day and month names from masks held by the WDProjet singleton and falling back to
 * MessageBundles. The table encodedStrings is filled once by the static initializer and supplies
 * the mask tokens, labels and default names that the methods look up by index.
 */
package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.Constants;
import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	
	/**
	 * Lookup table of 42 strings built once in the static initializer; methods read it by fixed
	 * index, so entries must stay in their slots when the table is edited. Entry 0 is shared by
	 * formatDate, formatTime, formatDuration and isDateFormat.
	 */
	private static final String[] encodedStrings;
	/**
	 * Public byte codes for other classes. Several share a value (J, H and C are all 7; N and G
	 * are both 4), so a code cannot be told apart from its twin by value alone.
	 */
	public static final byte FORMAT_CODE_D = 1;
	public static final byte FORMAT_CODE_W = 9;
	public static final byte FORMAT_CODE_M = 3;
	public static final byte FORMAT_CODE_B = 8;
	public static final byte FORMAT_CODE_O = 2;
	public static final byte FORMAT_CODE_N = 4;
	public static final byte FORMAT_CODE_J = 7;
	public static final byte FORMAT_CODE_H = 7;
	public static final byte FORMAT_CODE_G = 4;
	public static final byte FORMAT_CODE_V = 6;
	public static final byte FORMAT_CODE_S = 6;
	public static final int FORMAT_CODE_C = 7;
	public static final byte FORMAT_CODE_K = 2;
	public static final byte FORMAT_CODE_T2 = 1;
	public static final byte FORMAT_CODE_L = 3;
	public static final byte FORMAT_CODE_Q = 5;
	public static final byte FORMAT_CODE_R2 = 5;
	public static final byte FORMAT_CODE_F = 11;
	public static final byte FORMAT_CODE_E = 12;
	public static final byte FORMAT_CODE_A2 = 10;
	/**
	 * Lengths of the twelve months of a non-leap year, index 0 being January. It is shared, so
	 * getDateDifference clones it before setting February to 29.
	 */
	private static final int daysInMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	
	/**
	 * Formats the current instant with ConversionUtils.dateToString, so the result follows
	 * whatever date layout that helper produces.
	 */
	public static final String getNowDate() {
		return ConversionUtils.dateToString(new Date());
	}

	public static final String getNowDateTime() {
		return ConversionUtils.dateTimeToString(new Date());
	}

    /**
	 * Permet de convertir une date (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone par défaut du système) dans l'heure GTM
	 * 
	 * @param localMillis
	 *            La date locale (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone par défaut du système) 
	 * @return
	 * 		La date dans l'heure GMT sous la forme d'un timestamp en millisecondes depuis le 1er janvier 1970 en GMT        
	 */
    public static final long localToUtc(final long localMillis) {
    	final Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(localMillis);
    	
    	// Removes the default zone's standard offset plus its daylight-saving offset at that
    	// instant. For example, in a zone at UTC+1 during summer time, 7,200,000 ms (3,600,000 +
    	// 3,600,000) are subtracted.
    	return localMillis - (calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET));    	
    }

    /**
	 * Permet de convertir une date (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone en GMT) dans l'heure locale du système)
	 * 
	 * @param utcMillis
	 *            La date dans l'heure GMT (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone en GMT)
	 * @return
	 * 		La date dans l'heure locale (suivant la timezone par défaut du système)
	 */
    public static final long utcToLocal(final long utcMillis) {
    	final Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(utcMillis);
    	// Offsets are read for the instant utcMillis itself, which makes this the inverse of
    	// localToUtc whenever both calls see the same offsets.
    	final int dstOffset=calendar.get(Calendar.DST_OFFSET);
    	final int zoneOffset= calendar.get(Calendar.ZONE_OFFSET);
   	    	
    	return utcMillis+dstOffset+zoneOffset;
    }

    /**
	 * Permet de convertir une date (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone par défaut du système) dans une autre TimeZone
	 * 
	 * @param localMillis
	 *            La date dans la timezone par défaut du système (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la timezone par défaut du système)
	 * @param timeZone
	 * 		
	 * @return
	 * 		La date dans la timeZone indiquée sous la forme d'un timestamp en millisecondes depuis le 1er janvier 1970 dans la timezone indiquée        
	 */
	public static final long toZoneMillis (final long localMillis,final TimeZone timeZone) {
		// This calendar is never set to localMillis, so the default zone's offsets are those of
		// the current moment, while the target zone's offsets are taken at localMillis.
		final Calendar calendar=Calendar.getInstance();
		final Calendar calendarTimeZone=Calendar.getInstance(timeZone);
		calendarTimeZone.setTimeInMillis(localMillis);
		
		// Correction à appliquer ssi il y avait un écart de fuseau horaire ou un écart causé par l'heure été/hiver
		final int offsetMillis=(calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET))
		-(calendarTimeZone.get(Calendar.DST_OFFSET) + calendarTimeZone.get(Calendar.ZONE_OFFSET));
		
		// For example, with the default zone at UTC+2 and the target at UTC-5, offsetMillis is
		// 7,200,000 - (-18,000,000) = 25,200,000, so the result is seven hours earlier.
		return localMillis-offsetMillis;
	}

	/**
	 * Permet de convertir une date (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la TimeZone indiquée) au format timestamp de la TimeZone par défaut
	 * 
	 * @param localMillis
	 *            La date dans la timezone indiquée (ie un timestamp en millisecondes depuis le 1er janvier 1970 dans la timezone indiquée)
	 * @param timeZone
	 * 		
	 * @return
	 * 		La date (timestamp en millisecondes depuis le 1er janvier 1970) dans la Timezone par défaut      
	 */
	public static final long fromZoneMillis (final long localMillis,final TimeZone timeZone) {
		final Calendar calendar=Calendar.getInstance();
		final Calendar calendarTimeZone=Calendar.getInstance(timeZone);
		calendarTimeZone.setTimeInMillis(localMillis);
		final int offsetMillis=(calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET))
						-(calendarTimeZone.get(Calendar.DST_OFFSET) + calendarTimeZone.get(Calendar.ZONE_OFFSET));
		
		// Mirrors toZoneMillis by adding the same difference back, so
		// fromZoneMillis(toZoneMillis(t, z), z) returns t whenever both calls compute the same
		// offsets.
		return localMillis+offsetMillis;		
	}

	public static final int currentYear() {
		// Builds a fresh WDDate, which this code relies on to hold today, and reads its year;
		// currentMonth below works the same way.
		return new WDDate().getYearNumber();
	}

	public static final int currentMonth() {
		return new WDDate().getMonthNumber();
	}

	static public final WDDate getFirstDayOfMonth(final int iAnnee,final int iMois)
	{
		// The month range check comes before the allocation, and the error label is table entry
		// 41; getLastDayOfMonth uses the same check.
		if(iMois<1 || iMois>12) {
			WDErreurManager.signalError(new String[]{MessageBundles.formatLabel(encodedStrings[41])});
		}
		final WDDate objWDDate=(WDDate) Allocator.allocate(Allocator.TYPE_DATE);
		objWDDate.setAnnee(iAnnee);
		objWDDate.setMois(iMois);
		objWDDate.setJour(1);
		return objWDDate;
	}

	static public final WDDate getLastDayOfMonth(final int iAnnee,final int iMois)
	{
		if(iMois<1 || iMois>12) {
			WDErreurManager.signalError(new String[]{MessageBundles.formatLabel(encodedStrings[41])});
		}
		final WDDate objWDDate=(WDDate) Allocator.allocate(Allocator.TYPE_DATE);
		objWDDate.setAnnee(iAnnee);
		objWDDate.setMois(iMois);
		// Day 31 is set for every month, so what a shorter month ends up holding is decided by
		// WDDate.setJour.
		objWDDate.setJour(31);
		return objWDDate;
	}

	static public final WDDate toFirstDayOfMonth(final WDDate pcsWDDate)
	{
		// Ownership rule shared by the four to* helpers below: a date marked as an internal
		// variable is changed in place and returned, while any other date is cloned so the
		// caller's value stays untouched.
		final WDDate objWDDate=pcsWDDate.isVariableInterne()? pcsWDDate:(WDDate) pcsWDDate.getClone();
		objWDDate.setJour(1);
		return objWDDate;
	}

	static public final WDDate toLastDayOfMonth(final WDDate pcsWDDate)
	{
		final WDDate objWDDate=pcsWDDate.isVariableInterne()? pcsWDDate:(WDDate) pcsWDDate.getClone();
		objWDDate.setJour(31);
		return objWDDate;
	}

	static public final WDDate toStartOfWeek(final WDDate pcsWDDate)
	{
		final WDDate objWDDate=pcsWDDate.isVariableInterne()? pcsWDDate:(WDDate) pcsWDDate.getClone();
		final int jour=objWDDate.getDayOfWeek();
		// Moves back jour-1 days, so a date whose getDayOfWeek is 1 stays put and one at 3 moves
		// back two days.
		objWDDate.opDecProp(EWDPropriete.PROP_JOUR,new WDEntier(jour-1));
		return objWDDate;
	}

	static public final WDDate toEndOfWeek(final WDDate pcsWDDate)
	{
		final WDDate objWDDate=pcsWDDate.isVariableInterne()? pcsWDDate:(WDDate) pcsWDDate.getClone();
		final int jour=objWDDate.getDayOfWeek();
		// Moves forward 7-jour days, so a day at 7 stays put and one at 3 moves forward four days.
		objWDDate.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier(7-jour));
		return objWDDate;
	}
	
	static public final String findLastSegment(String pchChemin,final String pchCheminPartiel,final String pchDelimiteur) 
	{
		String rsltPCS="";
		// The delimiter's last position is found in the partial path but applied to the full path.
		// It is clamped to the full path's length so that substring cannot start past the end.
		int idx=pchCheminPartiel.lastIndexOf(pchDelimiteur);
		if(idx!=-1)
		{
			final int iLongueurSegment=pchDelimiteur.length();
			idx=idx<pchChemin.length()?idx:pchChemin.length();
			// Takes the delimiter's length in characters from that position, or whatever remains.
			// For example, with idx 4 and a delimiter of length 2, a 10-char path gives chars 4
			// and 5, while a 5-char path gives only char 4.
			if(iLongueurSegment+idx<pchChemin.length())
			{
				rsltPCS=pchChemin.substring(idx,iLongueurSegment+idx);
			} else
			{
				rsltPCS=pchChemin.substring(idx,pchChemin.length());
			}
			// For the two delimiters held at entries 21 and 23, the segment is read as a number
			// and prefixed: 50 or less gets entry 22 and 51 or more gets entry 20.
			if(pchDelimiteur.compareTo(encodedStrings[21])==0 || pchDelimiteur.compareTo(encodedStrings[23])==0)
			{
				if(ConversionUtils.parseInt(rsltPCS)<=50)
				{
					rsltPCS=encodedStrings[22]+rsltPCS;
				} else
				{
					rsltPCS=encodedStrings[20]+rsltPCS;
				}
			}
		}
		return rsltPCS;
	}
	
	static final  short[] computeEaster(final int year) 
	{
		// Years up to 1583 inclusive and above 9999 give null, which getFormattedEaster turns into
		// an empty string.
		if(year <= 1583 || year > 9999) {
			return null;
		}
		final int a = year % 19 + 1;
		final int b = year / 100 + 1;
		final int c = (3 * b) / 4 - 12;
		final int d = (8 * b + 5) / 25 - 5;
		final int e = (5 * year) / 4 - c - 10;
		int F = (11 * a + 20 + d - c) % 30;
		if((F == 25 && a > 11) || F == 24) {
			F++;
		}
		final int g = 44 - F;
		final int h = g >= 21 ? g : g + 30;
		// Worked for 2024: a=11, b=21, c=3, d=1, e=2517, F=19 (no adjustment), g=25, h=25, and i =
		// 32 - 2542%7 = 31. Since 31 is not above 31, the result is March 31.
		final int i = h + 7 - (h + e) % 7;
		int day;
		int month;
		// Values of i above 31 spill into April, so i=33 becomes April 2.
		if(i > 31) {
			month = 4;
			day = i - 31;
		} else {
			month = 3;
			day = i;
		}
		return new short[] {
			(short)year, (short)month, (short)day
		};
	}

	public static String getFormattedEaster(final int year) 
	{
		final short easter[]=computeEaster(year);
		String sDate="";
		if(easter==null) {
			sDate="";		
		} else {
	    	// Year followed by month and day, each padded to two characters, giving a
	    	// YYYYMMDD-style string for years of four digits.
	    	StringBuffer buf=new StringBuffer(8);
	    	buf.append(easter[0]);
	    	buf.append(ConversionUtils.padLeft(easter[1],2));
	    	buf.append(ConversionUtils.padLeft(easter[2],2));
	    	sDate=buf.toString();
		}
		return sDate;
	}
	
	/**
	 * Maps java.util.Calendar weekdays (Sunday=1 to Saturday=7) onto a Monday-first scale of 1 to
	 * 7. Unknown inputs are treated as Sunday.
	 */
	static public final byte weekdayToIndex(final int w)
	{
		byte jour=0;
		switch (w) {
		case Calendar.MONDAY:
			// Lundi
			jour=1;
			break;
		case Calendar.TUESDAY:
			// Mardi
			jour=2;
			break;
		case Calendar.WEDNESDAY:
			// Mercredi
			jour=3;
			break;
		case Calendar.THURSDAY:
			// Jeudi
			jour=4;
			break;
		case Calendar.FRIDAY:
			// Vendredi
			jour=5;
			break;
		case Calendar.SATURDAY:
			// Samedi
			jour=6;
			break;
		case Calendar.SUNDAY:
			// Dimanche
			jour=7;
			break;
		default:
			// Par défaut on prend dimanche
			jour=7;
			break;
		}
		return jour;
	}

	static public final int getDayDifference(final WDDate pcsDateDebut,final WDDate pcsDateFin)
	{
		// The sign and unit come from WDDate.getInt: the result is positive when the end's integer
		// value is the larger one. diffHours does the same on the WDHeure values.
		return pcsDateFin.getInt()-pcsDateDebut.getInt();
	}

	static public int diffHours(final WDHeure pcsHeureDebut,final WDHeure pcsHeureFin) {
		return pcsHeureFin.getValeur().getInt()-pcsHeureDebut.getValeur().getInt();
	}

	static public final WDDate getWeekStart(final int iSemaine,final int iAnnee,final boolean bUSA)
	{
		final Calendar calendar=Calendar.getInstance();
		// Only the year and day of year are set, so the calendar keeps the current time of day;
		// just the date part is used below.
		calendar.set(Calendar.YEAR,iAnnee);
		calendar.set(Calendar.DAY_OF_YEAR,1);
		
		int j=0;
		// j is the shift to a Monday. In the default mode week 1 starts on the first Monday on or
		// after January 1. In USA mode a year starting Tuesday to Thursday steps back to the
		// Monday before, while Friday to Sunday still move forward.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			j=0;
			break;
		case Calendar.TUESDAY:
			j=bUSA?-1:6;
			break;
		case Calendar.WEDNESDAY:
			j=bUSA?-2:5;
			break;
		case Calendar.THURSDAY:
			j=bUSA?-3:4;
			break;
		case Calendar.FRIDAY:
			j=3;
			break;
		case Calendar.SATURDAY:
			j=2;
			break;
		case Calendar.SUNDAY:
			j=1;
			break;
		}

		// For example, January 1, 2025 is a Wednesday: week 1 starts on December 30, 2024 in USA
		// mode (j=-2) and on January 6 otherwise (j=5). Week 3 then adds 14 days to either date.
		calendar.add(Calendar.DAY_OF_YEAR, (iSemaine - 1)*7+j);
		return (WDDate) Allocator.allocateWithValue(Allocator.TYPE_DATE,ConversionUtils.dateToString(calendar.getTime()));
	}
	
	static public final int nextDayOfWeek(final int jour) {
		int iNextDay = Calendar.MONDAY;
		switch (jour) {
		case Calendar.MONDAY:
			// Lundi
			iNextDay = Calendar.TUESDAY;
			break;
		case Calendar.TUESDAY:
			// Mardi
			iNextDay = Calendar.WEDNESDAY;
			break;
		case Calendar.WEDNESDAY:
			// Mercredi
			iNextDay = Calendar.THURSDAY;
			break;
		case Calendar.THURSDAY:
			// Jeudi
			iNextDay = Calendar.FRIDAY;
			break;
		case Calendar.FRIDAY:
			// Vendredi
			iNextDay = Calendar.SATURDAY;
			break;
		case Calendar.SUNDAY:
			// Dimanche
			iNextDay = Calendar.MONDAY;
			break;
		// Saturday falls through to the default branch, so Saturday and any value outside
		// Calendar's weekdays both give Sunday.
		case Calendar.SATURDAY:
			// Samedi
		default:
			iNextDay = Calendar.SUNDAY;
			break;
		}
		return iNextDay;
	}
	
	public static String getDurationBetween(final WDDateHeure pcsDateHeureDebut,final WDDateHeure pcsDateHeureFin) {
		final long duree=pcsDateHeureFin.toMillis()-pcsDateHeureDebut.toMillis();
		final WDDuree pcsWDDuree=new WDDuree(duree);
		StringBuffer buf=new StringBuffer(16);
		int iSigne=1;
		// The sign goes in front as one character, and each component is multiplied by -1 for a
		// negative duration so its digits carry no minus sign. The result is 1+7+2+2+2+2 = 16
		// characters, matching the buffer size.
		if(pcsWDDuree.isNegative()) {
			iSigne=-1;
			buf.append('-');
		} else {
			buf.append('+');			
		}
		buf.append(ConversionUtils.padLeft(pcsWDDuree.getDays()*iSigne,7));
		buf.append(ConversionUtils.padLeft(pcsWDDuree.getHours()*iSigne,2));
		buf.append(ConversionUtils.padLeft(pcsWDDuree.getMinutes()*iSigne,2));
		buf.append(ConversionUtils.padLeft(pcsWDDuree.getSeconds()*iSigne,2));
		buf.append(ConversionUtils.padLeft(pcsWDDuree.getHundredths()*iSigne,2));
		return buf.toString();
	}

	public static final boolean isDateFormat(final String pchMasqueDate) {
		boolean bIsDate=false;
		// On détermine si le masque constitue une date
		String ch=pchMasqueDate;
		// A mask counts as a date only when two tests pass. First, it contains entry 29 or 32, or
		// matches one of the patterns at entries 28 and 31. Second, it contains entry 0 together
		// with entry 33 or 30.
		if(ch.lastIndexOf(encodedStrings[29])!=-1 || 
		   ch.matches(encodedStrings[31]) ||
		   ch.lastIndexOf(encodedStrings[32])!=-1 ||
		   ch.matches(encodedStrings[28])) {
			if(ch.indexOf(encodedStrings[0])!=-1) {
				if(ch.indexOf(encodedStrings[33])!=-1 || 
				   ch.indexOf(encodedStrings[30])!=-1) {
					bIsDate=true;
				}
			}
		}
		return bIsDate;
	}

	// Une date est valide si elle est composée de 8 caractères et valide
	public static final boolean isValidDate(final WDDate pcsWDDate) {
		// A value whose string form is not exactly 8 characters is rejected before isValid is
		// called.
		return pcsWDDate.getString().length()!=8 ? false : pcsWDDate.isValid();
	}

	public static String getDateDifference(final WDDate pcsDateDebut,final WDDate pcsDateFin) {		
		String strDuree;
		if(pcsDateDebut.isValid() && pcsDateFin.isValid() )
		{
			// An invalid date or an end before the start both give an empty string, not a negative
			// difference.
			if(pcsDateFin.opInf(pcsDateDebut))
			{
				strDuree = "";
			} else
			{
				int iDeltaAnnee = pcsDateFin.getYearNumber() - pcsDateDebut.getYearNumber();
				int iDeltaMois  = 0;
				int iDeltaJour  = 0;
				int iMois;
				if(pcsDateFin.getMonthNumber() >= pcsDateDebut.getMonthNumber())
				{
					iDeltaMois = pcsDateFin.getMonthNumber() - pcsDateDebut.getMonthNumber();
				} else
				{
					iDeltaAnnee--;
					// Borrows a year when the end month is earlier. From November 2022 to January
					// 2023 this gives 0 years and 12-11+1 = 2 months.
					iDeltaMois  = 12 - pcsDateDebut.getMonthNumber() + pcsDateFin.getMonthNumber();
				}
				if(pcsDateFin.getDayNumber() >= pcsDateDebut.getDayNumber())
				{
					iDeltaJour = pcsDateFin.getDayNumber() - pcsDateDebut.getDayNumber();
				} else
				{
					// Borrows a month when the end day is earlier, using the length of the month
					// just before the end month; January wraps to December.
					iMois = pcsDateFin.getMonthNumber() - 1; if(iMois==0) iMois = 12;
					// Copie locale pour ne pas modifier la table partagée
					final int JoursMois[] = daysInMonth.clone();
					// Leap status is taken from the end date's year. This matters only when the
					// borrowed month is February.
					if(pcsDateFin.isLeapYear())  {
						JoursMois[1]=29;
					}
					// Continuing from November 20, 2022 to January 5, 2023: the borrowed month is
					// December with 31 days, so the days are 31-20+5 = 16 and the months drop from
					// 2 to 1.
					iDeltaJour= JoursMois[iMois-1] - pcsDateDebut.getDayNumber()+pcsDateFin.getDayNumber();
					if(iDeltaMois!=0)
					{
						iDeltaMois--;
					} else
					{
						iDeltaAnnee--;
						iDeltaMois = 11;
					}
				}
				// Out-of-range parts give an empty string; otherwise the result is the year padded
				// to 4 characters, then month and day padded to 2, eight characters in all.
				if(iDeltaAnnee>9999 || iDeltaMois >= 12 // on considere qu'il n'y a pas plus que 12 mois entre deux dates et 31 jours par mois
				   || iDeltaJour >= 31) {
						strDuree = "";
					} else {
						final StringBuffer buf=new StringBuffer(8);
						buf.append(ConversionUtils.padLeft(iDeltaAnnee,4));
						buf.append(ConversionUtils.padLeft(iDeltaMois,2));
						buf.append(ConversionUtils.padLeft(iDeltaJour,2));
						strDuree = buf.toString();
				}
			}
		} else
		{
			strDuree = "";
		}
		return strDuree;
	}
	
	public static final int increment(final int i) {
		// Plain int arithmetic, so Integer.MAX_VALUE wraps to Integer.MIN_VALUE; decrement wraps
		// the other way.
		return i+1;
	}

	public static final int decrement(final int i) {
		return i-1;
	}

	public static String cachedDayNameMask;
	
	public static final String getDayName(int iJour) {
		// The project mask is read and split again on every call, so a changed mask takes effect
		// at once.
		final String masqueJours= WDProjet.getInstance().getJourSemaine();
		String[] tabJours=null;
		if(masqueJours!=null) {
			tabJours=StringUtils.split(masqueJours);
		}
		String sDay;
		// iJour follows java.util.Calendar numbering, 1 being Sunday. Mask entries are read at
		// Calendar constant minus one, so the mask's first name is Sunday's. A null or too-short
		// mask falls back to the message bundle, and any value outside 1 to 7 gives an empty
		// string.
		switch(iJour) {
		case 1:
			sDay=(tabJours==null || tabJours.length<Calendar.SUNDAY?
					MessageBundles.formatMessage(encodedStrings[35]):tabJours[Calendar.SUNDAY-1]);
			break;
		case 2:
			sDay=(tabJours==null || tabJours.length<Calendar.MONDAY?
					MessageBundles.formatMessage(encodedStrings[40]):tabJours[Calendar.MONDAY-1]);
			break;
		case 3:
			sDay=(tabJours==null || tabJours.length<Calendar.TUESDAY?
					MessageBundles.formatMessage(encodedStrings[34]):tabJours[Calendar.TUESDAY-1]);
			break;
		case 4:
			sDay=(tabJours==null || tabJours.length<Calendar.WEDNESDAY?
					MessageBundles.formatMessage(encodedStrings[36]):tabJours[Calendar.WEDNESDAY-1]);
			break;
		case 5:
			sDay=(tabJours==null || tabJours.length<Calendar.THURSDAY?
					MessageBundles.formatMessage(encodedStrings[39]):tabJours[Calendar.THURSDAY-1]);
			break;
		case 6:
			sDay=(tabJours==null || tabJours.length<Calendar.FRIDAY?
					MessageBundles.formatMessage(encodedStrings[38]):tabJours[Calendar.FRIDAY-1]);
			break;
		case 7:
			sDay=(tabJours==null || tabJours.length<Calendar.SATURDAY?
					MessageBundles.formatMessage(encodedStrings[37]):tabJours[Calendar.SATURDAY-1]);
			break;
		default:
			sDay="";
			break;
		}
		return sDay;
	}

	public static String cachedMonthNameMask;
	
	public static final String getMonthName(int iMois) {
		final String masqueMois= WDProjet.getInstance().getMoisAnnee();
		final String[] tabMois;
		if(masqueMois!=null) {
			tabMois=StringUtils.split(masqueMois);
		} else {
			tabMois=null;
		}
		final String sMonth;
		// Months 1 to 11 have their own case and read mask entry iMois-1. The default branch
		// serves 12 and any other value, reading entry 11 or its bundle fallback.
		switch (iMois) {
		case 1:
			sMonth = tabMois==null || tabMois.length<1?MessageBundles.formatMessage(encodedStrings[12]):tabMois[0];
			break;
		case 2:
			sMonth = tabMois==null || tabMois.length<2?MessageBundles.formatMessage(encodedStrings[19]):tabMois[1];
			break;
		case 3:
			sMonth = tabMois==null || tabMois.length<3?MessageBundles.formatMessage(encodedStrings[17]):tabMois[2];
			break;
		case 4:
			sMonth = tabMois==null || tabMois.length<4?MessageBundles.formatMessage(encodedStrings[15]):tabMois[3];
			break;
		case 5:
			sMonth =tabMois==null || tabMois.length<5?MessageBundles.formatMessage(encodedStrings[8]):tabMois[4];
			break;
		case 6:
			sMonth =tabMois==null || tabMois.length<6?MessageBundles.formatMessage(encodedStrings[14]):tabMois[5];
			break;
		case 7:
			sMonth = tabMois==null || tabMois.length<7?MessageBundles.formatMessage(encodedStrings[13]):tabMois[6];
			break;
		case 8:
			sMonth = tabMois==null || tabMois.length<8?MessageBundles.formatMessage(encodedStrings[16]):tabMois[7];
			break;
		case 9:
			sMonth = tabMois==null || tabMois.length<9?MessageBundles.formatMessage(encodedStrings[18]):tabMois[8];
			break;
		case 10:
			sMonth = tabMois==null || tabMois.length<10?MessageBundles.formatMessage(encodedStrings[10]):tabMois[9];
			break;
		case 11:
			sMonth = tabMois==null || tabMois.length<11?MessageBundles.formatMessage(encodedStrings[11]):tabMois[10];
			break;
		default:
			sMonth = tabMois==null || tabMois.length<12?MessageBundles.formatMessage(encodedStrings[9]):tabMois[11];
			break;
		}
	return sMonth;
	}
		
	public static final String getShortDayName(final int iJour) {
		final String sDay=getDayName(iJour);
		final String rsltPCS;
		// Keeps the first three characters; an empty name from an out-of-range day stays empty.
		if (sDay.length() > 3) {
			rsltPCS = sDay.substring(0, 3) + "";
		} else {
			rsltPCS = sDay;
		}
		return rsltPCS;
	}

	public static final String formatTime(WDHeure pcsHeure, String pchMasqueHeure) {
		String rsltPCS = "";
		// At most two fraction digits are ever inserted. This is computed before the mask checks,
		// so pcsHeure is read even when the mask is empty.
		final int iParseLength = Math.min(pcsHeure.getFractionString().length(), 2);		
		if (pchMasqueHeure == null || pchMasqueHeure.equals("")) {
			rsltPCS = "";
		} else {
			// A mask equal to entry 1 stands for the project's own time mask.
			if (pchMasqueHeure.equals(encodedStrings[1]) ) {
				pchMasqueHeure = WDProjet.getInstance().getFormatMasqueHeure();
			}
			String hh;
			String ampm = encodedStrings[7];
			int H = pcsHeure.getHourValue();
			// Passage au format 12 heures si le masque le demande
			String masque = pchMasqueHeure.toUpperCase();
			// The marker is searched in an upper-case copy, so its case in the mask does not
			// matter for detection; the replacement itself goes through option 16.
			int indiceAP = masque.indexOf(encodedStrings[6]); 
			if (indiceAP >= 0) {
				// Switches to 12-hour form: 13 becomes 1 with the entry 4 suffix, 12 keeps 12 with
				// that suffix, and 0 becomes 12 with the default suffix from entry 7.
				if (H >= 12) {
					ampm = encodedStrings[4];
					if (H > 12) {
						H = H - 12;
					}
				} else {
					if (H == 0) {
						H = 12;
					}
				}
				pchMasqueHeure = StringUtils.replaceWithOptions(pchMasqueHeure,encodedStrings[6],ampm,16);
			}
			hh = ConversionUtils.padLeft(H,2);
			// The tokens are replaced one after another on the previous result, hours first, then
			// minutes, seconds and fraction. Text inserted by one step is therefore seen by the
			// later steps.
			rsltPCS = StringUtils.replaceWithOptions(pchMasqueHeure,encodedStrings[5],hh,16);
			rsltPCS = StringUtils.replaceWithOptions(rsltPCS,encodedStrings[0],pcsHeure.getMinuteString(),16);
			rsltPCS = StringUtils.replaceWithOptions(rsltPCS,encodedStrings[2],pcsHeure.getSecondString(),16);
			rsltPCS = StringUtils.replaceWithOptions(rsltPCS,encodedStrings[3],pcsHeure.getFractionString().substring(0, iParseLength),16);
		}
		return rsltPCS;
	}

	public static final String formatDuration(WDDuree pcsDuree, String pchMasque) {
		StringBuffer buf = new StringBuffer("");
		int iSigne = 1;
		if (pcsDuree.isNegative()) {
			iSigne = -1;
		}
		StringCharacterIterator it = new StringCharacterIterator(pchMasque);
		char c = it.first();
		// The loop reloads i from the iterator each time, so the branches that consume a token
		// advance it with setIndex. Reaching the end index returns DONE and ends the loop.
		for (int i = it.getIndex(); i < it.getEndIndex(); i = it.getIndex()) {
			switch (c) {
			// A '+' produces a minus sign for negative durations and nothing otherwise; the '+'
			// itself is never copied.
			case '+':
				if (iSigne < 0) {
					buf.append('-');
				}
				c = it.next();
				break;
			// The switch is case-sensitive, so lowercase letters are copied as literals. A lone
			// 'H' that does not start entry 5 is also copied as is.
			case 'H':
				if (pchMasque.indexOf(encodedStrings[5], i) == i) {
					buf.append(ConversionUtils.padLeft(pcsDuree.getHours() * iSigne, 2));
					i += 2;
					c = it.setIndex(i);
				} else {
					buf.append(c);
					c = it.next();
				}
				break;
			case 'J':
				// Days are written without padding, so 123 days give three digits and 2 days give
				// one.
				buf.append(pcsDuree.getDays() * iSigne);
				c = it.next();
				break;
			case 'L':
				// Tried longest first: the 3-character entry 26 gives milliseconds padded to 3,
				// the 2-character entry 27 gives hundredths padded to 2, and a lone 'L' gives
				// tenths.
				if (pchMasque.indexOf(encodedStrings[26], i) == i) {
					buf.append(ConversionUtils.padLeft(pcsDuree.getMilliseconds() * iSigne, 3));
					i += 3;
					c = it.setIndex(i);
				} else if (pchMasque.indexOf(encodedStrings[27], i) == i) {
					buf.append(ConversionUtils.padLeft(pcsDuree.getHundredths() * iSigne, 2));
					i += 2;
					c = it.setIndex(i);
				} else {
					buf.append(String.valueOf(pcsDuree.getTenths() * iSigne));
					c = it.next();
				}
				break;
			case 'M':
				if (pchMasque.indexOf(encodedStrings[0], i) == i) {
					buf.append(ConversionUtils.padLeft(pcsDuree.getMinutes() * iSigne, 2));
					i += 2;
					c = it.setIndex(i);
				} else {
					buf.append(c);
					c = it.next();
				}
				break;
			case 'S':
				if (pchMasque.indexOf(encodedStrings[2], i) == i) {
					buf.append(ConversionUtils.padLeft(pcsDuree.getSeconds() * iSigne, 2));
					i += 2;
					c = it.setIndex(i);
				} else {
					buf.append(c);
					c = it.next();
				}
				break;
			default:
				buf.append(c);
				c = it.next();
				break;
			}
		}
		return buf.toString();
	}

	public static final String formatDateTime(WDDateHeure pcsDateHeure, String pchMasque) {
		// Formate la partie date puis la partie heure
		String masque = StringUtils.replace(pchMasque, "", Constants.PLACEHOLDER);
		// The date part is formatted first on the mask. Its output, with the placeholder removed,
		// then becomes the mask for formatTime, which fills in the time fields.
		String rsltPCS = StringUtils.replace(formatDate(pcsDateHeure.getPartieDate(), masque), Constants.PLACEHOLDER, "");
		return formatTime(pcsDateHeure.getPartieHeure(), rsltPCS);
	}
	
	/*
	 * Formate un objet Date selon le pattern passé en parramètre ou le formatMasqueDate de PCSProjet si format=""
	 * Vérifie que les valeurs year(YYYY),month(MM),day(DD) sont utilisables et valides avant de générer le format
	 */
	public static final String formatDate(WDDate wdDateSource, String format){
		String formatDate = "";
		// The source date is adjusted in place before reading, so the caller's WDDate may change
		// even though only a string is returned.
		wdDateSource.validateComposition(true) ; //Appliquer la fonction ValideCompositionDate dès son utilisation quel que soit le cas (application des valeurs par défaut si vide
		StringBuffer sbDateSource  = new StringBuffer(formatDate);
		if (format.equals(encodedStrings[1])) {
			format = WDProjet.getInstance().getFormatMasqueDate();
		}
		// Tokens are matched on an upper-case copy, while literal characters are copied from the
		// original format so they keep their case.
		String formatMaj = format.toUpperCase();
		char [] cTemp = new char[4];
		//Exemple du format : AAAA-MM-JJ
		for (int i=0,iL = format.length();i < iL;){
			char c = formatMaj.charAt(i);
			switch (c){
			case 'A' :
			case 'Y' :
				// cTemp is filled with the current letter, so a run such as AAAA or YYYY matches,
				// but a mixed run such as AAYY does not count as four.
				Arrays.fill(cTemp, c);
				// The longest run is tried first so that four letters are not read as two pairs.
				// For example, AAAA-MM-JJ gives the full year, a dash, the month string, a dash
				// and the day string.
				if (formatMaj.indexOf(new String(cTemp,0,4),i) == i){
					//On est a AAAA
					sbDateSource.append(wdDateSource.getYearString());
					i+=4;
				}
				else if (formatMaj.indexOf(new String(cTemp,0,2),i) == i){
					//On est a AA
					sbDateSource.append((wdDateSource.getYearString()).substring(2, 4));
					i+=2;				
				} 
				else  {
					sbDateSource.append(format.charAt(i));
					i++;
				}
				break;
			case 'D' :
			case 'J' :
				Arrays.fill(cTemp, c);
				if (formatMaj.indexOf(new String(cTemp,0,4),i) == i){
					//On est a dddd ou JJJJ			
					sbDateSource.append(wdDateSource.getDayName());
					i+=4;
				} 
				else if (formatMaj.indexOf(new String(cTemp,0,3),i) == i) {
					//On est a ddd ou JJJ
					sbDateSource.append(wdDateSource.getShortDayName());
					i+=3;				
				}
				else if (formatMaj.indexOf(new String(cTemp,0,2),i) == i){
					//On est a JJ
					sbDateSource.append(wdDateSource.getDayString());
					i+=2;
				} 
				else if (formatMaj.indexOf(new String(cTemp,0,1),i) == i) {
					//On est a d ou J
					sbDateSource.append(wdDateSource.getDayNumber());
					i++;
				} 
				else{
					sbDateSource.append(format.charAt(i));
					i++;
				}
				break;
			case 'M' :
				// Month tokens are tried longest first: entry 25 (4 characters) gives the name,
				// entry 24 (3 characters) the short name, and entry 0 (2 characters) the padded
				// month string; otherwise the month number is written.
				if (formatMaj.indexOf(encodedStrings[25],i) == i){
					sbDateSource.append(wdDateSource.getMonthName());
					i+=4;
				} 
				else if (formatMaj.indexOf(encodedStrings[24],i) == i){
					sbDateSource.append(wdDateSource.getShortMonthName());
					i+=3;
				}
				else if (formatMaj.indexOf(encodedStrings[0],i) == i){
					sbDateSource.append(wdDateSource.getMonthString());
					i+=2;				
				} 
				else if (format.indexOf("",i) == i) {
					sbDateSource.append(wdDateSource.getMonthNumber());
					i++;
				}else {
					sbDateSource.append(format.charAt(i));
					i++;
				}
				break;
			default :
				sbDateSource.append(format.charAt(i));
			i++;
			break;	
			}
		}
		formatDate = sbDateSource.toString();	
		return formatDate;
	}

	public static final String getDayInitial(int iJour)
	{
		String jtxt=getDayName(iJour);
		// Keeps only the first character of the day name; an empty name stays empty.
		if (jtxt.length()>1) jtxt = jtxt.substring(0, 1);
		return jtxt;
	}

	public static final String getShortMonthName(int im)
	{
		String txt=getMonthName (im);
		int lg = 3;
		int lid = WDProjet.getInstance().getLangueCourante();
		// For language id 5, months 6 and 7 keep four characters instead of three; every other
		// case cuts to three.
		if (lid == 5)
			if((im==6) || (im==7)) lg=4; //traitement special pour Juin et Juillet
		if (txt.length()>lg) txt = txt.substring(0, lg)+"";
		return txt;
	}

	/**
	 * Renvoi la date du jour sous la forme [YYYYMMDD]
	 * @return [YYYYMMDD] 
	 */
	public static final String getTodayCompact() {
		Date date = new Date();
		// On veut recuperer la date uniquement sous la forme : [YYYYMMDD]
		return ConversionUtils.toTimestampString(date).substring(0,8);
	}

	/** A month from 1 to 12 as java.util.Calendar numbers it (0 to 11). */
	public static final int toCalendarMonth(final short mois) {
		// No range check: 0 gives -1 and 13 gives 12; fromCalendarMonth below does the same in the
		// other direction.
		return mois - 1;
	}

	/** A java.util.Calendar month (0 to 11) as a month from 1 to 12. */
	public static final int fromCalendarMonth(final int mois) {
		return mois + 1;
	}

	static {
        // Runs once at class load, before any method can read the table, and fills all 42 slots.
        // Each entry passes through toXorChars and then decodeChars.
        encodedStrings=new String[42];
        encodedStrings[0]=decodeChars(toXorChars(""));
        encodedStrings[1]=decodeChars(toXorChars(""));
        encodedStrings[2]=decodeChars(toXorChars(""));
        encodedStrings[3]=decodeChars(toXorChars(""));
        encodedStrings[4]=decodeChars(toXorChars(""));
        encodedStrings[5]=decodeChars(toXorChars(""));
        encodedStrings[6]=decodeChars(toXorChars(""));
        encodedStrings[7]=decodeChars(toXorChars(""));
        encodedStrings[8]=decodeChars(toXorChars(""));
        encodedStrings[9]=decodeChars(toXorChars(""));
        encodedStrings[10]=decodeChars(toXorChars(""));
        encodedStrings[11]=decodeChars(toXorChars(""));
        encodedStrings[12]=decodeChars(toXorChars(""));
        encodedStrings[13]=decodeChars(toXorChars(""));
        encodedStrings[14]=decodeChars(toXorChars(""));
        encodedStrings[15]=decodeChars(toXorChars(""));
        encodedStrings[16]=decodeChars(toXorChars(""));
        encodedStrings[17]=decodeChars(toXorChars(""));
        encodedStrings[18]=decodeChars(toXorChars(""));
        encodedStrings[19]=decodeChars(toXorChars(""));
        encodedStrings[20]=decodeChars(toXorChars(""));
        encodedStrings[21]=decodeChars(toXorChars(""));
        encodedStrings[22]=decodeChars(toXorChars(""));
        encodedStrings[23]=decodeChars(toXorChars(""));
        encodedStrings[24]=decodeChars(toXorChars(""));
        encodedStrings[25]=decodeChars(toXorChars(""));
        encodedStrings[26]=decodeChars(toXorChars(""));
        encodedStrings[27]=decodeChars(toXorChars(""));
        encodedStrings[28]=decodeChars(toXorChars(""));
        encodedStrings[29]=decodeChars(toXorChars(""));
        encodedStrings[30]=decodeChars(toXorChars(""));
        encodedStrings[31]=decodeChars(toXorChars(""));
        encodedStrings[32]=decodeChars(toXorChars(""));
        encodedStrings[33]=decodeChars(toXorChars(""));
        encodedStrings[34]=decodeChars(toXorChars(""));
        encodedStrings[35]=decodeChars(toXorChars(""));
        encodedStrings[36]=decodeChars(toXorChars(""));
        encodedStrings[37]=decodeChars(toXorChars(""));
        encodedStrings[38]=decodeChars(toXorChars(""));
        encodedStrings[39]=decodeChars(toXorChars(""));
        encodedStrings[40]=decodeChars(toXorChars(""));
        encodedStrings[41]=decodeChars(toXorChars(""));
	}

	private static char[] toXorChars(final String ch) {
		final char[] u=ch.toCharArray();
		// Only a one-character string is changed here, by XOR with '('; longer strings pass
		// through untouched. A one-character entry is therefore XORed twice, since decodeChars
		// then applies its position-0 key.
		if(u.length==1) {
			u[0]=(char)('('^u[0]);						
		} 
		return u;
	}

	private static String decodeChars(final char[] u) {
		final int iLength=u.length;
		int iDeltaCar=0;
		// Each character is XORed with a key that repeats every five positions (81, 2, 98, 123,
		// 40), so position 5 uses 81 again.
		for(int i=0;iLength>i;++i) {
			switch(i%5) {
			case 0:
				iDeltaCar=81;
				break;
			case 1:
				iDeltaCar=2;
				break;
			case 2:
				iDeltaCar=98;
				break;
			case 3:
				iDeltaCar=123;
				break;
			default:
				iDeltaCar=40;
				break;
			}
			u[i]=(char)(iDeltaCar^u[i]);
		}
		// Interning makes equal entries share one String instance.
		return(new String(u)).intern();		
	}
}
