package fr.pcsoft.wdjava.ui.vector;

/**
 * Valeur refusée par une forme.
 */
public class ShapeException extends Exception {

	/**
	 * A checked exception, so callers must catch or declare it.
	 */
	public ShapeException(String message) {
		super(message);
	}
}
