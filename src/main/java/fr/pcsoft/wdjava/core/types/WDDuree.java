package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A duration in milliseconds. Its parts (days, hours...) carry the duration's sign:
 * callers multiply them by -1 for a negative one (DateUtils.getDurationBetween, formatDuration).
 */
public class WDDuree extends WDObjet
{
	private long duree;

	public WDDuree(long millisecondes)
	{
		duree = millisecondes;
	}

	public long getDuree()
	{
		return duree;
	}

	@Override
	public long getLong()
	{
		return duree;
	}

	@Override
	public String getString()
	{
		return Long.toString(duree);
	}

	public boolean isNegative()
	{
		return duree < 0;
	}

	/**
	 * Java division rounds toward zero, so every part of a negative duration is 0 or negative:
	 * -90061001 ms gives -1 day, -1 hour, -1 minute, -1 second, -1 ms.
	 */
	public int getDays()
	{
		return (int) (duree / 86400000L);
	}

	public int getHours()
	{
		// Hours within the day, -23..23.
		return (int) (duree / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (duree / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (duree / 1000L % 60);
	}

	public int getMilliseconds()
	{
		return (int) (duree % 1000);
	}

	public int getHundredths()
	{
		// From the millisecond part: 1234 ms gives 23 hundredths and 2 tenths.
		return (int) (duree % 1000 / 10);
	}

	public int getTenths()
	{
		return (int) (duree % 1000 / 100);
	}
}
