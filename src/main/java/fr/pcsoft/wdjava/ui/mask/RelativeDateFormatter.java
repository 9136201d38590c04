/*
 * Turns a date-time string into a phrase relative to the current time. formatRelativeDate parses
 * both moments and fills the year, month, week, day, hour, minute and second fields.
 * selectRelativeFormat then picks a format number from the finest unit that applies and from the
 * direction. applyTokens swaps unit tokens for templates and recomputes the fields that format
 * needs, and StringUtils.fillParameters injects them. All fields are instance state rewritten on
 * each call, and each helper depends on which fields earlier steps left set.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.encoding.DateUtils;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Date;

public class RelativeDateFormatter
{
	/**
	 * Format numbers handed to getRelativeFormat. Each tier in selectRelativeFormat has one past
	 * and one future code; 11 covers a zero-second gap and 23 a short same-day string.
	 */
	private static final int	MSG_CODE_6	= 6;
	private static final int	MSG_CODE_11	= 11;
	private static final int	MSG_CODE_19	= 19;
	private static final int	MSG_CODE_14	= 14;
	private static final int	MSG_CODE_9	= 9;
	private static final int	MSG_CODE_4	= 4;
	private static final int	MSG_CODE_10	= 10;
	private static final int	MSG_CODE_21	= 21;
	private static final int	MSG_CODE_17	= 17;
	private static final int	MSG_CODE_5	= 5;
	private static final int	MSG_CODE_2	= 2;
	private static final int	MSG_CODE_0	= 0;
	private static final int	MSG_CODE_12	= 12;
	private static final int	MSG_CODE_1	= 1;
	private static final int	MSG_CODE_18	= 18;
	private static final int	MSG_CODE_3	= 3;
	private static final int	MSG_CODE_7	= 7;
	private static final int	MSG_CODE_16	= 16;
	private static final int	MSG_CODE_20	= 20;
	private static final int	MSG_CODE_23	= 23;
	private static final int	MSG_CODE_22	= 22;
	private static final int	MSG_CODE_8	= 8;
	private static final int	MSG_CODE_15	= 15;
	private static final int	MSG_CODE_13	= 13;
	/**
	 * Unit placeholders that applyTokens looks for in a format; YEARS and DAYS each accept two
	 * spellings.
	 */
	private static final String MINUTES_TOKEN;
	private static final String MONTHS_TOKEN;
	private static final String HOURS_TOKEN;
	private static final String SECONDS_TOKEN;
	private static final String DAYS_TOKEN;
	private static final String YEARS_TOKEN_ALT;
	private static final String YEARS_TOKEN;
	private static final String DAYS_TOKEN_ALT;
	private static final String WEEKS_TOKEN;
	/**
	 * Ten strings: 0 to 6 replace the unit tokens, 7 prefixes message keys, 8 is the duration
	 * format and 9 is the marker replaced according to isPlural.
	 */
	private static final String[] FORMAT_TEMPLATES;

	static {
		// Each constant is built once at class load, through toXorChars and then decodeChars.
		String[] templates = new String[10];
		MINUTES_TOKEN = decodeChars(toXorChars(""));
		MONTHS_TOKEN = decodeChars(toXorChars(""));
		HOURS_TOKEN = decodeChars(toXorChars(""));
		SECONDS_TOKEN = decodeChars(toXorChars(""));
		DAYS_TOKEN = decodeChars(toXorChars(""));
		YEARS_TOKEN_ALT = decodeChars(toXorChars(""));
		YEARS_TOKEN = decodeChars(toXorChars(""));
		DAYS_TOKEN_ALT = decodeChars(toXorChars(""));
		WEEKS_TOKEN = decodeChars(toXorChars(""));
		templates[0] = decodeChars(toXorChars(""));
		templates[1] = decodeChars(toXorChars(""));
		templates[2] = decodeChars(toXorChars(""));
		templates[3] = decodeChars(toXorChars(""));
		templates[4] = decodeChars(toXorChars(""));
		templates[5] = decodeChars(toXorChars(""));
		templates[6] = decodeChars(toXorChars(""));
		templates[7] = decodeChars(toXorChars(""));
		templates[8] = decodeChars(toXorChars(""));
		templates[9] = decodeChars(toXorChars(""));
		FORMAT_TEMPLATES = templates;
	}

	/**
	 * Unit values later passed to fillParameters, in declaration order; the helpers below reset
	 * and refill them to suit the chosen format.
	 */
	private int years = 0;
	private int months = 0;
	private int weeks = 0;
	private int days = 0;
	private long hours = 0;
	private long minutes = 0;
	private long seconds = 0;
	/**
	 * Set by applyTokens from the format's main unit being at least 2.
	 */
	private boolean isPlural = true;
	/**
	 * True when now is after the target; it picks the past codes and the direction of the month
	 * arithmetic.
	 */
	private boolean isPast = false;
	/**
	 * Created on the first call, then updated with setValeur on later calls instead of being
	 * reallocated.
	 */
	private WDDateHeure nowDateTime = null;
	private WDDateHeure targetDateTime = null;
	private WDDuree duration = null;

	/**
	 * Reads days before resetFields wipes it, then splits that total gap into weeks and days.
	 * Example: 17 days gives 2 weeks and 3 days.
	 */
	private void splitDaysIntoWeeks()
	{
		int totalDays = days;
		resetFields();
		weeks=totalDays/7;
		days=totalDays-(weeks*7);
	}

	/**
	 * Resets first, because computeMonthDifference sets months and a later reset would lose it;
	 * the returned day remainder is split into weeks and days.
	 */
	private void computeWeeksAndDays()
	{
		resetFields();
		int totalDays=computeMonthDifference();
		weeks=totalDays/7;
		days=totalDays-(weeks*7);
	}

	/**
	 * Keeps the day count across the reset and takes the absolute hour value from the duration.
	 */
	private void setHoursKeepingDays()
	{
		int savedDays=days;
		resetFields();
		days=savedDays;
		hours=Math.abs(duration.getHours());
	}

	private void setMinutesAndSeconds()
	{
		resetFields();
		// Folds the duration's days and hours into minutes. Example: getDays 1, getHours 2,
		// getMinutes 3 and getSeconds 4 give minutes 3 + 26*60 = 1563 and seconds 4.
		minutes=Math.abs(duration.getMinutes())+(Math.abs(duration.getDays())*24+Math.abs(duration.getHours()))*60;
		seconds=Math.abs(duration.getSeconds());
	}

	private void setHoursAndMinutes()
	{
		resetFields();
		// Folds days into hours. Example: getDays 2, getHours 5 and getMinutes 30 give 53 hours
		// and 30 minutes.
		hours=Math.abs(duration.getHours())+Math.abs(duration.getDays())*24;
		minutes=Math.abs(duration.getMinutes());
	}

	private void computeCalendarWeeks()
	{
		// computeCalendarDiff() reads the years before resetting the fields itself
		int totalDays=computeCalendarDiff();
		// Weeks and days are filled only when no full year remains, since otherwise
		// computeCalendarDiff returns 0 days.
		if (years==0)
		{
			weeks=totalDays/7;
			days=totalDays-(weeks*7);
		}
	}

	/**
	 * Sets months and returns the day remainder, comparing year*12+month on both dates. Dates in
	 * the same month, such as the 3rd and the 20th, give 0 months and 17 days. Equal days of the
	 * month two months apart give 2 months and 0 days.
	 */
	private int computeMonthDifference()
	{
		int monthDiff = Math.abs(((this.nowDateTime.getMonth() + (this.nowDateTime.getYear() * 12)) - (this.targetDateTime.getMonth() + (this.targetDateTime.getYear() * 12))));
		int deltaDays;
		if (monthDiff == 0)
		{
			this.months = monthDiff;
			deltaDays = Math.abs(this.nowDateTime.getDayOfMonth() - this.targetDateTime.getDayOfMonth());
		}
		else
		{
			// One month is taken off first, and the branches where the day of month has not run
			// short add it back.
			monthDiff--;
			if (this.isPast)
			{
				if (this.nowDateTime.getDayOfMonth() > this.targetDateTime.getDayOfMonth())
				{
					this.months = monthDiff;
					deltaDays = this.nowDateTime.getDayOfMonth() + Math.abs(this.targetDateTime.getDayOfMonth() - DateUtils.getLastDayOfMonth(this.targetDateTime.getYear(), this.targetDateTime.getMonth()).getDayNumber());
				}
				else if (this.targetDateTime.getDayOfMonth() == this.nowDateTime.getDayOfMonth())
				{
					monthDiff++;
					this.months = monthDiff;
					deltaDays = 0;
				}
				else
				{
					monthDiff++;
					this.months = monthDiff;
					deltaDays = Math.abs(this.targetDateTime.getDayOfMonth() - this.nowDateTime.getDayOfMonth());
				}
			}
			else if (this.nowDateTime.getDayOfMonth() < this.targetDateTime.getDayOfMonth())
			{
				this.months = monthDiff;
				deltaDays = this.targetDateTime.getDayOfMonth() + Math.abs(this.nowDateTime.getDayOfMonth() - DateUtils.getLastDayOfMonth(this.nowDateTime.getYear(), this.nowDateTime.getMonth()).getDayNumber());
			}
			else if (this.nowDateTime.getDayOfMonth() == this.targetDateTime.getDayOfMonth())
			{
				monthDiff++;
				this.months = monthDiff;
				deltaDays = 0;
			}
			else
			{
				monthDiff++;
				this.months = monthDiff;
				deltaDays = Math.abs(this.targetDateTime.getDayOfMonth() - this.nowDateTime.getDayOfMonth());
			}
		}

		return deltaDays;
	}

	private void resetFields()
	{
		this.years = 0;
		this.months = 0;
		this.weeks = 0;
		this.days = 0;
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
	}

	/**
	 * Splits the raw year gap into whole years plus months. The years stay whole when the target's
	 * month and day are already behind now in the year (past) or not yet reached (future).
	 * Otherwise one year is dropped and the months wrap over the year end. Days are returned only
	 * when the years fall to 0, via computeMonthDifference.
	 */
	private int computeCalendarDiff()
	{
		int diff = 0;
		// This is the plain year difference from formatRelativeDate, read before resetFields
		// clears it.
		int elapsed = this.years;
		resetFields();

		if (elapsed == 0)
		{
			this.years = 0;
			diff = computeMonthDifference();
		}
		else if (this.isPast)
		{
			if ((this.targetDateTime.getMonth() == this.nowDateTime.getMonth() && this.targetDateTime.getDayOfMonth() <= this.nowDateTime.getDayOfMonth()) || this.targetDateTime.getMonth() < this.nowDateTime.getMonth())
			{
				this.years = elapsed;
				this.months = Math.abs(this.targetDateTime.getMonth() - this.nowDateTime.getMonth());
			}
			else
			{
				elapsed--;
				this.years = elapsed;
				if (this.years == 0)
				{
					diff = computeMonthDifference();
				}
				else
				{
					// Past example: target in November and now in March, three years apart, give 2
					// years and (12-11+1)+|1-3| = 4 months.
					this.months = (((12 - this.targetDateTime.getMonth()) + 1) + Math.abs(1 - this.nowDateTime.getMonth()));
				}
			}
		}
		else if ((this.targetDateTime.getMonth() == this.nowDateTime.getMonth() && this.targetDateTime.getDayOfMonth() >= this.nowDateTime.getDayOfMonth()) || this.targetDateTime.getMonth() > this.nowDateTime.getMonth())
		{
			this.years = elapsed;
			this.months = Math.abs(this.targetDateTime.getMonth() - this.nowDateTime.getMonth());
		}
		else
		{
			elapsed--;
			this.years = elapsed;
			if (this.years == 0)
			{
				diff = computeMonthDifference();
			}
			else
			{
				// Future example: now in November and target in February, three years apart, give
				// 2 years and 2+|11-12| = 3 months.
				this.months = (this.targetDateTime.getMonth() + Math.abs(this.nowDateTime.getMonth() - 12));
			}
		}

		return diff;
	}

	// choix du numéro de format selon l'écart calculé et le sens (passé ou futur)
	private String selectRelativeFormat()
	{
		// Tests run from the finest unit upward, and the first match wins. A one-day calendar gap
		// is checked before all others, so 23:59 to 00:01 the next day takes the day code, not a
		// minute code. Every branch overwrites this initial value.
		int formatCode = MSG_CODE_1;
		if (this.days == 1)
		{
			formatCode = this.isPast ? MSG_CODE_7 : MSG_CODE_15;
		}
		else if (this.seconds == 0)
		{
			// This tier alone uses one code for both directions.
			formatCode = MSG_CODE_11;
		}
		else if (this.seconds < 60)
		{
			formatCode = this.isPast ? MSG_CODE_10 : MSG_CODE_12;
		}
		else if (this.minutes < 60)
		{
			formatCode = this.isPast ? MSG_CODE_9 : MSG_CODE_13;
		}
		else if (this.hours < 24)
		{
			formatCode = this.isPast ? MSG_CODE_8 : MSG_CODE_14;
		}
		else if (this.days > 1 && this.weeks == 0)
		{
			formatCode = this.isPast ? MSG_CODE_6 : MSG_CODE_16;
		}
		else if (this.weeks == 1)
		{
			formatCode = this.isPast ? MSG_CODE_5 : MSG_CODE_17;
		}
		else if (this.weeks > 1 && this.months == 0)
		{
			formatCode = this.isPast ? MSG_CODE_4 : MSG_CODE_18;
		}
		else if (this.months == 1)
		{
			formatCode = this.isPast ? MSG_CODE_3 : MSG_CODE_19;
		}
		else if (this.months > 1 && this.years == 0)
		{
			formatCode = this.isPast ? MSG_CODE_2 : MSG_CODE_20;
		}
		else if (this.years == 1)
		{
			formatCode = this.isPast ? MSG_CODE_1 : MSG_CODE_21;
		}
		else
		{
			formatCode = this.isPast ? MSG_CODE_0 : MSG_CODE_22;
		}
		return getRelativeFormat(formatCode);
	}

	// remplace les paramètres du format et détermine le pluriel
	private String applyTokens(String fmt)
	{
		// Handles the coarsest unit token in the format, then at most one finer token, and sets
		// isPlural from that main unit. From the days branch down, the fields are reset and
		// refilled from the duration, with the days branch keeping days.
		String result = null;
		if (fmt.indexOf(YEARS_TOKEN) >= 0 || fmt.indexOf(YEARS_TOKEN_ALT) >= 0)
		{
			result = StringUtils.replace(fmt,YEARS_TOKEN,FORMAT_TEMPLATES[4]);
			result = StringUtils.replace(result,YEARS_TOKEN_ALT,FORMAT_TEMPLATES[4]);
			if (result.indexOf(MONTHS_TOKEN) >= 0)
			{
				result = StringUtils.replace(result,MONTHS_TOKEN,FORMAT_TEMPLATES[1]);
				computeCalendarWeeks();
			}
			// With no months token, the years branch keeps every field as formatRelativeDate left
			// it.
			this.isPlural = this.years >= 2;
		}
		else if (fmt.indexOf(MONTHS_TOKEN) >= 0)
		{
			result = StringUtils.replace(fmt,MONTHS_TOKEN,FORMAT_TEMPLATES[1]);
			if (result.indexOf(WEEKS_TOKEN) >= 0)
			{
				result = StringUtils.replace(result,WEEKS_TOKEN,FORMAT_TEMPLATES[6]);
				computeWeeksAndDays();
			}
			this.isPlural = this.months >= 2;
		}
		else if (fmt.indexOf(WEEKS_TOKEN) >= 0)
		{
			result = StringUtils.replace(fmt,WEEKS_TOKEN,FORMAT_TEMPLATES[6]);
			if (result.indexOf(DAYS_TOKEN) >= 0 || result.indexOf(DAYS_TOKEN_ALT) >= 0)
			{
				result = StringUtils.replace(result,DAYS_TOKEN,FORMAT_TEMPLATES[2]);
				result = StringUtils.replace(result,DAYS_TOKEN_ALT,FORMAT_TEMPLATES[2]);
				splitDaysIntoWeeks();
			}
			// With no days token, weeks keeps the calendar-week count from formatRelativeDate;
			// after a split, 17 days give weeks 2, which is plural.
			this.isPlural = this.weeks >= 2;
		}
		else if (fmt.indexOf(DAYS_TOKEN) >= 0 || fmt.indexOf(DAYS_TOKEN_ALT) >= 0)
		{
			result = StringUtils.replace(fmt,DAYS_TOKEN,FORMAT_TEMPLATES[2]);
			result = StringUtils.replace(result,DAYS_TOKEN_ALT,FORMAT_TEMPLATES[2]);
			if (result.indexOf(HOURS_TOKEN) >= 0)
			{
				result = StringUtils.replace(result,HOURS_TOKEN,FORMAT_TEMPLATES[5]);
			}
			setHoursKeepingDays();
			this.isPlural = this.days >= 2;
		}
		else if (fmt.indexOf(HOURS_TOKEN) >= 0)
		{
			result = StringUtils.replace(fmt,HOURS_TOKEN,FORMAT_TEMPLATES[5]);
			if (result.indexOf(MINUTES_TOKEN) >= 0)
			{
				result = StringUtils.replace(result,MINUTES_TOKEN,FORMAT_TEMPLATES[0]);
			}
			setHoursAndMinutes();
			this.isPlural = this.hours >= 2;
		}
		else if (fmt.indexOf(MINUTES_TOKEN) >= 0)
		{
			result = StringUtils.replace(fmt,MINUTES_TOKEN,FORMAT_TEMPLATES[0]);
			if (result.indexOf(SECONDS_TOKEN) >= 0)
			{
				result = StringUtils.replace(result,SECONDS_TOKEN,FORMAT_TEMPLATES[3]);
			}
			setMinutesAndSeconds();
			this.isPlural = this.minutes >= 2;
		}
		else
		{
			if (fmt.indexOf(SECONDS_TOKEN) >= 0)
			{
				result = StringUtils.replace(fmt,SECONDS_TOKEN,FORMAT_TEMPLATES[3]);
			}
			else
			{
				result = fmt;
			}

			// Even with no seconds token, the fields are reset so seconds holds the duration's
			// seconds value.
			setMinutesAndSeconds();
			this.isPlural = this.seconds >= 2;
		}
		return result;
	}

	/**
	 * XORs each character in place with a key picked by its index modulo 5, so the array passed in
	 * is overwritten, and returns the interned string.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char currentChar = chars[i];
			int encodedKey;
			switch (i % 5) {
				case 0:
					encodedKey = 35;
					break;
				case 1:
					encodedKey = 51;
					break;
				case 2:
					encodedKey = 98;
					break;
				case 3:
					encodedKey = 98;
					break;
				default:
					encodedKey = 96;
					break;
			}
			chars[i] = (char) (encodedKey ^ currentChar);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character input gets an extra XOR with '`' before decodeChars; longer inputs pass
	 * through as their char array.
	 */
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0]= (char)(chars[0] ^ '`');
		}
		return chars;
	}

	/**
	 * Permet d'obtenir un format prédéfini de date relative.<br>
	 * Le format est lu dans le projet ; à défaut, il provient du message correspondant au numéro du format.<br>
	 * @param nFormatCode numéro du format souhaité.
	 * @return le format de date relative.
	 */
	public String getRelativeFormat(final int nFormatCode) {
		// A format set at project level for this number comes first; only a null result falls back
		// to the message bundle.
		String relativeFormat = WDProjet.getInstance().getFormatMasqueDureeRelative(nFormatCode);
		if (relativeFormat == null) {
			// The message key is template 7 followed by the number, e.g. template 7 plus "23" for
			// code 23.
			relativeFormat = FORMAT_TEMPLATES[7] + nFormatCode;
			relativeFormat = MessageBundles.formatMessage(relativeFormat);
		}
		return relativeFormat;
	}

	/**
	 * Returns dateStr unchanged when it is not a valid date-time or when the selected format is
	 * empty.
	 */
	public final String formatRelativeDate(final String dateStr) {
		String relativeResult = dateStr;
		if (this.targetDateTime == null) {
			this.targetDateTime = new WDDateHeure(dateStr);
		} else {
			this.targetDateTime.setValeur(dateStr);
		}
		if (this.targetDateTime.isValid()) {
			if (nowDateTime == null) {
				nowDateTime = new WDDateHeure();
			} else {
				nowDateTime.setValeur(ConversionUtils.formatDate(new Date()));
			}
			// Worked out before any unit so later branches know the direction; equal moments count
			// as future.
			this.isPast = nowDateTime.compareWith(this.targetDateTime) > 0.0d;
			this.years = Math.abs(this.nowDateTime.getYear() - this.targetDateTime.getYear());
			int day1= this.targetDateTime.getDayNumber();
			int day2= this.nowDateTime.getDayNumber();
			// Absolute gap in day numbers, so it counts calendar days crossed rather than 24-hour
			// periods.
			this.days = Math.abs(day1 - day2);
			// A same-day input of at most 8 characters takes code 23 directly and skips the rest.
			if (this.days == 0 && dateStr.length() <= 8)
			{
				relativeResult = getRelativeFormat(MSG_CODE_23);
			}
			else
			{
				// Example: March of one year to January of the next gives |(3+12Y)-(1+12Y+12)| =
				// 10 months.
				this.months = Math.abs(((this.nowDateTime.getMonth() + (this.nowDateTime.getYear() * 12)) - (this.targetDateTime.getMonth() + (this.targetDateTime.getYear() * 12))));
				int weekDay1 = this.targetDateTime.getDayOfWeek();
				int weekDay2 = this.nowDateTime.getDayOfWeek();
				// Each day number is moved back to the start of its week, with day of week 1 as
				// that start. Example: day 100 with dayOfWeek 5 becomes 96 and day 103 with
				// dayOfWeek 1 stays 103, so weeks is 7/7 = 1 though only 3 days apart.
				if (weekDay1!=1) {
					day1= day1- weekDay1 + 1;
				}
				if (weekDay2!=1) {
					day2= day2- weekDay2 + 1;
				}
				this.weeks = Math.abs(day1- day2) / 7;
				this.duration = ConversionUtils.toDuration(DateUtils.getDurationBetween(this.targetDateTime, this.nowDateTime), FORMAT_TEMPLATES[8]);
				// The absolute duration divided by 1000 gives seconds, then cascading totals:
				// 7,500,000 gives 7500 s, 125 min and 2 h.
				this.seconds = Math.abs(this.duration.getDuree()) / 1000L;
				this.minutes = this.seconds / 60;
				this.hours = this.minutes / 60;
				String fmt=selectRelativeFormat();
				if (!StringUtils.isEmpty(fmt))
				{
					//on effectue la substitution des variables
					relativeResult = applyTokens(fmt);
					//on remplace le marqueur selon le pluriel si besoin est
					if (relativeResult.indexOf(FORMAT_TEMPLATES[9]) > 0)
					{
						relativeResult = StringUtils.replace(relativeResult, FORMAT_TEMPLATES[9], this.isPlural ? "" : "");
					}
					//on remplace les paramètres par les valeurs
					relativeResult = StringUtils.fillParameters(relativeResult, new String[]{String.valueOf(this.years),String.valueOf(this.months),String.valueOf(this.weeks),String.valueOf(this.days),String.valueOf(this.hours),String.valueOf(this.minutes),String.valueOf(this.seconds)});
				}
			}
		}
		return relativeResult;
	}

}
