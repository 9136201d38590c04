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
}
