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

	/** The number a text holds (0 when none), as an index or a code. */
	public static int toInt(String s)
	{
		return (int) WDObjet.parseLong(s);
	}

	/** The name of a type code; no table of names exists: its number. */
	public static String getTypeName(int code)
	{
		return String.valueOf(code);
	}

	/** The label of an error code; no table of labels exists: its number. */
	public static String getLabel(int code)
	{
		return String.valueOf(code);
	}
}
