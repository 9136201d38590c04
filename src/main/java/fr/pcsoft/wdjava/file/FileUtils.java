package fr.pcsoft.wdjava.file;

import java.io.File;

/**
 * File path helpers. Paths may use '\' or '/' as separator.
 */
public class FileUtils
{
	public static File getFile(String path)
	{
		return new File(normalizePath(path));
	}

	/** '/' as separator, no separator at the end. */
	public static String normalizePath(String path)
	{
		String normalized = path.replace('\\', '/');
		while (normalized.length() > 1 && normalized.endsWith("/"))
		{
			normalized = normalized.substring(0, normalized.length() - 1);
		}
		return normalized;
	}

	/** The parts of the path's last element the flags ask for: 4 the name, 8 the extension with its dot (12: both). */
	public static String extractPart(String path, int parts)
	{
		String fileName = normalizePath(path);
		fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
		int dot = fileName.lastIndexOf('.');
		String name = dot < 0 ? fileName : fileName.substring(0, dot);
		String extension = dot < 0 ? "" : fileName.substring(dot);
		return ((parts & 4) != 0 ? name : "") + ((parts & 8) != 0 ? extension : "");
	}
}
