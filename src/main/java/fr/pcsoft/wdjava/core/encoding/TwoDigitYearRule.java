package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday set by a six-character zone "YYMMDD" (HolidayCache checks its form first):
 * that day, in the years ending with YY.
 */
class TwoDigitYearRule implements RuleMatcher
{
	private final String zone;

	TwoDigitYearRule(String zone)
	{
		this.zone = zone;
	}

	@Override
	public boolean matches(DateQuery date)
	{
		// A six-character "YYMMDD" zone matches the last six characters of "YYYYMMDD", whatever
		// the century.
		return date.getText().endsWith(zone);
	}
}
