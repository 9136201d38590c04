package fr.pcsoft.wdjava.core.encoding;

/**
 * A holiday rule of HolidayCache.
 */
public interface RuleMatcher
{
	/**
	 * True when the rule's holiday falls on the given date.
	 */
	boolean matches(DateQuery date);
}
