package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.codec.CryptoException;
import fr.pcsoft.wdjava.codec.FileCodec;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Encryption functions.
 */
public class WDAPICrypt
{
	/** Encrypts the data's text with the password (the codec's default mode); "" when it can't. */
	public static WDObjet crypte(WDObjet donnees, String motDePasse)
	{
		try
		{
			// The text goes in as UTF-8. ISO-8859-1 maps each byte 0-255 to one char, so the same
			// charset gives the bytes back.
			byte[] crypte = FileCodec.encodeBytes(donnees.getString().getBytes(StandardCharsets.UTF_8), motDePasse, FileCodec.MODE_COMPRESSED);
			return new WDChaineU(new String(crypte, StandardCharsets.ISO_8859_1));
		}
		catch (CryptoException e)
		{
			// The error is signalled and the call still returns "".
			WDErreurManager.signalError(e.getMessage());
			return new WDChaineU("");
		}
	}
}
