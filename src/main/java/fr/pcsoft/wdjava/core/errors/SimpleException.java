/*
 * Concrete MessageException with only a message, so getDetail always returns an empty string.
 */
package fr.pcsoft.wdjava.core.errors;

public class SimpleException extends MessageException
{
	public SimpleException(String message) {
		super(message);
	}
}
