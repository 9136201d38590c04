package fr.pcsoft.wdjava.core.erreur;

/**
 * A checked runtime error.
 */
public class WDException extends Exception
{
	/**
	 * Checked: callers must catch it or declare it.
	 */
	public WDException(String message)
	{
		super(message);
	}
}
