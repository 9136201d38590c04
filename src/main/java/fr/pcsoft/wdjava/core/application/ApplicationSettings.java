package fr.pcsoft.wdjava.core.application;

/**
 * The application's settings, by group and name. The tree holds no settings source, so every setting is unset.
 */
public class ApplicationSettings
{
	/** The setting's value, or null when it is unset. */
	public static String getValue(AppSetting groupe, String nom)
	{
		// This is always null, so every setting falls back to its caller's default.
		return null;
	}

	/** The setting as a boolean; false when it is unset. */
	public static boolean getBoolean(AppSetting groupe, String nom)
	{
		// parseBoolean(null) is false. Only "true", in any case, gives true.
		return Boolean.parseBoolean(getValue(groupe, nom));
	}
}
