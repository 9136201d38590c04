package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * The date a holiday rule is asked about: its year, month, day and text "YYYYMMDD".
 */
public class DateQuery
{
	private final int year;
	private final int month;
	private final int day;
	private final String text;

	/**
	 * Values are read once here; later changes to the WDDate do not reach this query.
	 */
	public DateQuery(WDDate date)
	{
		year = date.getYearNumber();
		month = date.getMonthNumber();
		day = date.getDayNumber();
		text = date.getString();
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return day;
	}

	/** "YYYYMMDD". */
	public String getText()
	{
		return text;
	}
}
