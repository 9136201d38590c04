package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;

/**
 * Conversions shared by the runtime.
 */
public class ErrorCodes
{
	/** The bytes of a text (UTF-8), as a cipher key takes them. */
	public static byte[] toBytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
