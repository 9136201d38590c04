/*
 * A MessageException for file errors, built from a message alone or from a message plus a
 * technical message.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.errors.MessageException;

public class WDFileException
    extends MessageException
{
	public WDFileException( String sMessage )
	{
		super( sMessage );
	}

	public WDFileException( String sMessage, String sMessageTechnique )
	{
		super( sMessage, sMessageTechnique );
	}
}
