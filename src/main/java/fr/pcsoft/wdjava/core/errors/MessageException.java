/*
 * Base for the checked exceptions in this package; it adds an optional detail string beside the
 * standard message.
 */
package fr.pcsoft.wdjava.core.errors;

public abstract class MessageException extends Exception
{
	private String detail = null;
	
	public MessageException(String message) {
		super(message);
	}
	
	public MessageException(String message,String strDetails) {
		super(message);
		detail = strDetails;
	}
	
	/**
	 * Never returns null: a missing detail reads as an empty string.
	 */
	public String getDetail() {
		return detail!=null?detail:"";
	}
}
