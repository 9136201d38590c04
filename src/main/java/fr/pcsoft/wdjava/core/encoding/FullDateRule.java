package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday set by a full date, "YYYYMMDD": that one day.
 */
class FullDateRule implements RuleMatcher
{
	private final String zone;

	FullDateRule(String zone)
	{
		this.zone = zone;
	}

	@Override
	public boolean matches(DateQuery date)
	{
		// Only the exact "YYYYMMDD" text matches.
		return date.getText().equals(zone);
	}
}
