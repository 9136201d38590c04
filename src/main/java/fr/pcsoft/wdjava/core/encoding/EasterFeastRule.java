package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday set by a two-character keyword: one of the five feasts HolidayCache.loadYear
 * computes from Easter each year (0 Easter Sunday, 1 Ascension, 2 Easter Monday,
 * 3 Whit Monday, 4 Good Friday), numbered by the keyword.
 */
class EasterFeastRule implements RuleMatcher
{
	private final int feast;

	/** zone: the keyword; feast: the feast it names. */
	EasterFeastRule(String zone, int feast)
	{
		this.feast = feast;
	}

	@Override
	public boolean matches(DateQuery date)
	{
		// The year's table is loaded first; with no table, no date matches.
		HolidayCache.loadYear(date.getYear());
		short[][] table = HolidayCache.holidayTable;
		// Row feast holds the month at index 0 and the day at index 1.
		return table != null && table[feast][0] == date.getMonth() && table[feast][1] == date.getDay();
	}
}
