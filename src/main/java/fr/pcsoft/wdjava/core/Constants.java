package fr.pcsoft.wdjava.core;

/**
 * Constants shared by the runtime.
 */
public class Constants
{
	/** A marker no mask contains: holds a place in a text while another part is formatted. */
	public static final String PLACEHOLDER = "\u0001";
}
