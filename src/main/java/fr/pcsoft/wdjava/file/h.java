package fr.pcsoft.wdjava.file;

/**
 * A text file's encoding, as its byte-order mark tells it.
 */
public enum h
{
	UTF8("UTF-8"),
	UTF16LE("UTF-16LE"),
	UTF16BE("UTF-16BE");

	private final String nom;

	h(String nom)
	{
		this.nom = nom;
	}

	/** The charset name. */
	public String d()
	{
		return nom;
	}
}
