package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.errors.MessageException;

/**
 * A file operation failed: a message, and optionally the system's detail.
 */
public class WDFileException extends MessageException
{
	public WDFileException(String message)
	{
		super(message);
	}

	public WDFileException(String message, String detail)
	{
		super(message, detail);
	}
}
