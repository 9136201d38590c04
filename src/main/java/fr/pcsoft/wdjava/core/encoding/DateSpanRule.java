package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday set by a day and a month, "MMDD": that day every year.
 */
class DateSpanRule implements RuleMatcher
{
	private final String zone;

	DateSpanRule(String zone)
	{
		this.zone = zone;
	}

	@Override
	public boolean matches(DateQuery date)
	{
		return date.getText().endsWith(zone);
	}
}
