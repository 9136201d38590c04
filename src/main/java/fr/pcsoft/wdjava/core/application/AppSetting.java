package fr.pcsoft.wdjava.core.application;

/**
 * The groups of application settings.
 */
public enum AppSetting
{
	/**
	 * ApplicationSettings ignores the group.
	 */
	BUILD
}
