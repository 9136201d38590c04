/*
 * Opens a file and reads its first bytes to find a byte-order mark for UTF-8, UTF-16 little-endian
 * or UTF-16 big-endian. The caller gets a buffered stream placed just past the mark, which it must
 * close. The encoding goes in the holder, or null when no mark matched.
 */
package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.FileEncoding;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens text files.
 */
public class TextFileOpener
{
	/**
	 * Opens a text file. Its byte-order mark, if any, tells its encoding, put in the holder (else null);
	 * the stream starts after the mark.
	 */
	public static InputStream open(File fichier, ValueHolder<FileEncoding> encodage) throws WDFileException
	{
		InputStream entree = null;
		try
		{
			entree = new BufferedInputStream(new FileInputStream(fichier));
			// Three bytes is the longest mark tested, so the reset below stays within the marked
			// limit.
			entree.mark(3);
			int b0 = entree.read();
			int b1 = entree.read();
			int b2 = entree.read();
			FileEncoding trouve = null;
			int marque = 0;
			if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF)
			{
				trouve = FileEncoding.UTF8;
				marque = 3;
			}
			else if (b0 == 0xFF && b1 == 0xFE)
			{
				trouve = FileEncoding.UTF16LE;
				marque = 2;
			}
			else if (b0 == 0xFE && b1 == 0xFF)
			{
				trouve = FileEncoding.UTF16BE;
				marque = 2;
			}
			// Rewinding, then skipping only the mark's length, keeps the first content bytes of a
			// file without a mark.
			entree.reset();
			for (int i = 0; i < marque; i++)
			{
				entree.read();
			}
			encodage.set(trouve);
			return entree;
		}
		catch (IOException e)
		{
			if (entree != null)
			{
				try
				{
					entree.close();
				}
				catch (IOException ignoree)
				{
				}
			}
			// The stream is closed first, so a failed read does not leave the file open.
			throw new WDFileException(fichier.getPath(), e.getMessage());
		}
	}
}
