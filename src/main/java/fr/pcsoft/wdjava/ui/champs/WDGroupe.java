package fr.pcsoft.wdjava.ui.champs;

/**
 * A group of controls: a name that gathers them, no view of its own.
 */
public class WDGroupe extends WDChamp
{
	public void init(String nom)
	{
		// A group is known by its name only; this overloads init() with one parameter.
		setNom(nom);
	}
}
