package fr.pcsoft.wdjava.ui.champs;

/**
 * A control holding a value.
 */
public interface ValueField
{
	/**
	 * The text that fermer saves for a persistent control.
	 */
	String getString();
}
