package fr.pcsoft.wdjava.core.application;

/**
 * The running project: its windows, globals, languages and resources.
 */
public abstract class WDProjet
{
	private static WDProjet instance;
	private int langueCourante = 0;

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/** The nation chosen by the last nation() call; 0 before any call, the project's first language. */
	public int getLangueCourante()
	{
		return langueCourante;
	}

	public void setLangueCourante(int nation)
	{
		langueCourante = nation;
	}

	// Date settings (DateUtils, ui/mask): no settings source, so null and the callers take their defaults.

	/** The names of the days, as a list; null: none set. */
	public String getJourSemaine()
	{
		return null;
	}

	/** The names of the months, as a list; null: none set. */
	public String getMoisAnnee()
	{
		return null;
	}

	public String getFormatMasqueDate()
	{
		return null;
	}

	public String getFormatMasqueHeure()
	{
		return null;
	}

	/** The relative-date format numbered code; null: the runtime's message. */
	public String getFormatMasqueDureeRelative(int code)
	{
		return null;
	}
}
