/*
 * Static entry point for encoding and decoding byte arrays and files with a caller password and a
 * mode, plus a pair of byte methods that use a built-in key. Each password-based call first runs
 * validateArguments, then createCodec picks a Codec for the mode, and the codec's result is
 * returned or written out. Codec failures are rethrown as CryptoException with a label from the
 * messages table, looked up through MessageBundles, while encryptBytes and decryptBytes log
 * failures and return an empty array instead. The messages table and key are decoded once, when
 * the class is loaded.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.file.FileOperations;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.File;
import java.io.IOException;

public class FileCodec {

	/**
	 * Label keys looked up by index: 0 adds IO detail, 1 and 2 report a missing source file, 3 and
	 * 5 report file decode and encode failures, 7 a byte decode failure, 8 a mode out of range and
	 * 9 a missing password, while 4 and 6 only go to the debug log.
	 */
	private static final String[] messages = new String[] { decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")) };
	private static final String key = decodeString(toKeyChars("")) ;

	public static byte[] encodeBytes(byte[] data, String mdp, int mode) throws CryptoException {
		validateArguments(mdp, mode);
		// Empty input skips codec creation and is returned as the same array, though the arguments
		// have already been validated.
		if (data.length != 0) {
			Codec codec = createCodec(mode, mdp);
			if (codec == null) {
				data = new byte[0];
			}
			else {
				try {
					data = codec.encodeBytes(data);
				}
				catch (Exception e) {
					throw new CryptoException(e.getMessage());
				}
			}
		}
		return data;
	}

	public static byte[] decodeBytes(byte[] data, String mdp, int mode) throws CryptoException {
		validateArguments(mdp, mode);
		if (data.length != 0) {
			Codec codec = createCodec(mode, mdp);
			if (codec == null) {
				data = new byte[0];
			}
			else {
				try {
					data = codec.decodeBytes(data);
				}
				catch (Exception e) {
					// Unlike encodeBytes, the cause's message is dropped and a fixed label is
					// reported instead.
					throw new CryptoException(MessageBundles.formatLabel(messages[7]));
				}
			}
		}
		return data;
	}

	public static byte[] encryptBytes(byte[] bytes) {
		byte[] retour;
		if (bytes.length == 0) {
			retour = bytes;
		}
		else {
			// A new cipher is built from the fixed key on each call, and on failure the empty
			// result cannot be told apart from an empty input.
			PbeCipher cipher = new PbeCipher(key);
			try {
				retour = cipher.encodeBytes(bytes);
			}
			catch (Exception e) {
				DebugLog.logException(messages[6], e);
				retour = new byte[0];
			}
		}
		return retour;
	}

	public static void decodeFile(String srcfile, String destfile, String mdp, int mode) throws CryptoException, WDFileException {
		validateArguments(mdp, mode);
		File source = FileUtils.getFile(srcfile);
		if (!source.exists()) {
			throw new WDFileException(MessageBundles.formatMessageWithArgAlt(messages[2], srcfile), MessageBundles.formatLabel(messages[1]));
		}
		// MODE_NONE copies the file rather than using RawCodec, whose file methods do nothing.
		if (mode == FileCodec.MODE_NONE) {
			FileOperations.copyFile(srcfile, destfile, 0, true, false);
		}
		else {
			File destination = FileUtils.getFile(destfile);
			try {
				Codec codec = createCodec(mode, mdp );
				if (codec != null) {
					codec.decodeFile(source, destination);
				}
			}
			catch (Exception e) {
				String precision;
				// Only IO failures add a detail label; any other exception gets an empty detail.
				if (e instanceof IOException) {
					precision = MessageBundles.formatLabel(messages[0]);
				}
				else {
					precision = "";
				}
				throw new CryptoException(MessageBundles.formatLabel(messages[3]), precision);
			}
		}
	}

	public static void encodeFile(String srcFile, String destFile, String mdp, int mode) throws CryptoException, WDFileException {
		validateArguments(mdp, mode);
		File source = FileUtils.getFile(srcFile);
		if (!source.exists()) {
			throw new WDFileException(MessageBundles.formatMessageWithArgAlt(messages[2], srcFile), MessageBundles.formatLabel(messages[1]));
		}
		if (mode == FileCodec.MODE_NONE) {
			FileOperations.copyFile(srcFile, destFile, 0, true, false);
		}
		else {
			File destination = FileUtils.getFile(destFile);
			try {
				Codec codec = createCodec(mode, mdp);
				if (codec != null) {
					codec.encodeFile(source, destination);
				}
			}
			catch (Exception e) {
				String precision;
				if (e instanceof IOException) {
					precision = MessageBundles.formatLabel(messages[0]);
				}
				else {
					precision = "";
				}
				throw new CryptoException(MessageBundles.formatLabel(messages[5]), precision);
			}
		}
	}

	public static byte[] decryptBytes(byte[] bytes) {
		byte[] retour;
		if (bytes.length == 0) {
			retour = bytes;
		}
		else {
			PbeCipher cipher = new PbeCipher(key);
			try {
				retour = cipher.decodeBytes(bytes);
			}
			catch (Exception e) {
				DebugLog.logException(messages[4], e);
				retour = new byte[0];
			}
		}
		return retour;
	}

	public static final int MODE_NONE = 0;
	public static final int MODE_COMPRESSED = 1;
	public static final int MODE_KEYED = 2;

	private static void validateArguments(String mdp, int mode) throws CryptoException {
		// The password test runs first, so an empty password with mode 5 reports messages[9], not
		// the range error; a null password throws NullPointerException here.
		if (mdp.equals("") && mode != MODE_NONE) {
			throw new CryptoException(MessageBundles.formatLabel(messages[9]));
		}
		if (mode < MODE_NONE || mode > MODE_KEYED) {
			throw new CryptoException(MessageBundles.formatLabel(messages[8]));
		}
	}

	/**
	 * XORs each char in place with one of five constants chosen by i % 5, so index 7 uses 34, and
	 * returns the interned string.
	 */
	private static String decodeString(char[] input) {
		int length=input.length;
		char keychar;
		for(int i=0;length>i;i++) {
			keychar=input[i];
			int keyPosition=i % 5;
			switch(keyPosition) {
			case 0: keychar=(char)(85^keychar); break;
			case 1: keychar=(char)(23^keychar); break;
			case 2: keychar=(char)(34^keychar); break;
			case 3: keychar=(char)(83^keychar); break;
			default: keychar=(char)(62^keychar);break;
			}
			input[i]=keychar;
		}
		return new String(input).intern();
	}

	private static char[] toKeyChars(String keyAsString) {
		char[] keyAsChars=keyAsString.toCharArray();
		{
			// A single-char string is XORed with 62 here and then again by decodeString at
			// position 0.
			if(keyAsChars.length == 1) {
				keyAsChars[0]=(char)(62^ keyAsChars[0]);
			}
		}
		return keyAsChars;
	}

	private static Codec createCodec(int mode, String mdp) {
		Codec retour;
		switch (mode) {
		// The default label shares the MODE_COMPRESSED branch, so any unlisted mode gets an
		// AesCipher; MODE_NONE ignores the password and always gets a RawCodec.
		default:
		case MODE_COMPRESSED: retour = mdp.equals("") ? null : new AesCipher(mdp);break;
		case MODE_KEYED: retour = mdp.equals("") ? null : new PbeCipher(mdp);break;
		case MODE_NONE: retour= new RawCodec();break;
		
		}
		return retour;
	}

}
