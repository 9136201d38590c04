package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Paths and files.
 */
public class FileUtils
{
	private static final int PART_DIRECTORY = 2;
	private static final int PART_NAME = 4;
	private static final int PART_EXTENSION = 8;

	/** The file at a path; a relative path is taken from the current directory. */
	public static File getFile(String chemin)
	{
		// A relative path is resolved by File against the process's current directory.
		return new File(getFullPath(chemin));
	}

	/** The absolute path of a path. */
	public static String getFullPath(String chemin)
	{
		return new File(normalizePath(chemin)).getAbsolutePath();
	}

	/** '\' separators become '/'; no trailing separator. */
	public static String normalizePath(String chemin)
	{
		String s = chemin.replace('\\', '/');
		// At least one character is kept, so "/" stays "/", while "a//" becomes "a".
		while (s.length() > 1 && s.endsWith("/"))
		{
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * Parts of a path, added up: 1 drive (none here), 2 directory (with its separator),
	 * 4 name, 8 extension (with its dot); 12 = name and extension.
	 */
	public static String extractPart(String chemin, int parties)
	{
		// Both separators count. With neither, the index is -1: the whole text is the file name
		// and the directory part is "".
		int separateur = Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\'));
		String fichier = chemin.substring(separateur + 1);
		// The last dot splits the name: "a.tar.gz" gives "a.tar" and ".gz", and ".profile" gives
		// "" and ".profile".
		int point = fichier.lastIndexOf('.');
		StringBuilder resultat = new StringBuilder();
		if ((parties & PART_DIRECTORY) != 0)
		{
			resultat.append(chemin, 0, separateur + 1);
		}
		if ((parties & PART_NAME) != 0)
		{
			resultat.append(point < 0 ? fichier : fichier.substring(0, point));
		}
		if ((parties & PART_EXTENSION) != 0 && point >= 0)
		{
			resultat.append(fichier.substring(point));
		}
		return resultat.toString();
	}

	/** The MIME type of a file, from its extension; "" if unknown. */
	public static String getMimeType(File fichier)
	{
		String extension = extractPart(fichier.getName(), PART_EXTENSION);
		// A bare "." has no extension. The dot is dropped and the rest lowercased with
		// Locale.ROOT, so the lookup does not depend on the default locale.
		String type = extension.length() > 1 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.ROOT)) : null;
		return type == null ? "" : type;
	}
}
