/*
 * Exception that CryptoUtil throws for its crypto failures. It carries a display message and,
 * optionally, a technical message, both passed on to MessageException.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.errors.MessageException;

public class CryptoException
    extends MessageException
{
	public CryptoException( String sMessage )
	{
		super( sMessage );
	}

	public CryptoException( String sMessage, String sMessageTechnique )
	{
		super( sMessage, sMessageTechnique );
	}
}
