package fr.pcsoft.wdjava.file;

/**
 * A text file's encoding, as its byte-order mark tells it.
 */
public enum FileEncoding
{
	/**
	 * These names are passed to InputStreamReader, so they must be charset names the platform
	 * knows.
	 */
	UTF8("UTF-8"),
	UTF16LE("UTF-16LE"),
	UTF16BE("UTF-16BE");

	private final String nom;

	FileEncoding(String nom)
	{
		this.nom = nom;
	}

	/** The charset name. */
	public String getCharsetName()
	{
		return nom;
	}
}
