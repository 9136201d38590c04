package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday set by a day and a month, "MMDD": that day every year.
 */
class AnnualDateRule implements RuleMatcher
{
	private final String zone;

	AnnualDateRule(String zone)
	{
		this.zone = zone;
	}

	/**
	 * A four-character "MMDD" zone ends the "YYYYMMDD" text, so every year matches.
	 */
	@Override
	public boolean matches(DateQuery date)
	{
		return date.getText().endsWith(zone);
	}
}
