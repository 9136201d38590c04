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

	/** A file name as an Android resource name: lower case, no accents, other characters as '_'. */
	public static String toResourceName(String name)
	{
		return fr.pcsoft.wdjava.core.encoding.StringUtils.normalize(name).replaceAll("[^a-z0-9_]", "_");
	}
}
