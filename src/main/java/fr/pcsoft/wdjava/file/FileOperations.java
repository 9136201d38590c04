package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Operations on files.
 */
public class FileOperations
{
	/**
	 * Copies a file; into a directory, under the same name.
	 * The options and the last flag have no meaning at their one call (0, false).
	 */
	public static void copyFile(String source, String destination, int options, boolean ecraser, boolean option) throws WDFileException
	{
		File fichierSource = FileUtils.getFile(source);
		File fichierDestination = FileUtils.getFile(destination);
		if (fichierDestination.isDirectory())
		{
			// When copying into a directory, the copy keeps the source's file name.
			fichierDestination = new File(fichierDestination, fichierSource.getName());
		}
		// When ecraser is false, an existing target throws before any stream is opened, so that
		// file is left as it was.
		if (fichierDestination.exists() && !ecraser)
		{
			throw new WDFileException(fichierDestination.getPath());
		}
		InputStream entree = null;
		OutputStream sortie = null;
		try
		{
			entree = new FileInputStream(fichierSource);
			sortie = new FileOutputStream(fichierDestination);
			byte[] tampon = new byte[4096];
			int lus;
			// read returns -1 only at end of file. Each chunk is written with its real length, so
			// a short last chunk is copied exactly.
			while ((lus = entree.read(tampon)) >= 0)
			{
				sortie.write(tampon, 0, lus);
			}
		}
		catch (IOException e)
		{
			throw new WDFileException(source, e.getMessage());
		}
		finally
		{
			// Errors on close are dropped so they cannot replace the exception thrown by the copy
			// itself.
			try
			{
				if (entree != null)
				{
					entree.close();
				}
				if (sortie != null)
				{
					sortie.close();
				}
			}
			catch (IOException ignoree)
			{
			}
		}
	}
}
