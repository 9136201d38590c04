/*
 * Exception carrying a message, the optional detail text inherited from MessageException, and an
 * integer code that stays 0 unless the message-and-code constructor sets it.
 */
package fr.pcsoft.wdjava.core.errors;

public class CodeException extends MessageException
{
	private int code = 0;

	public CodeException() {
		super("");
	}

	public CodeException(String message) {
		super(message);
	}

	public CodeException(String message, int codeErreur) {
		super(message);
		code = codeErreur;
	}

	/**
	 * Leaves the code at 0 and passes the detail text to MessageException.
	 */
	public CodeException(String message,String strDetails) {
		super(message,strDetails);
	}

	public final int getCode() {
		return code;
	}
}
