package fr.pcsoft.wdjava.persistence;

/**
 * Persistence of types 3 and 4 (Android 2.2 and later): values kept in the application's preferences,
 * as PreferencesPersistence keeps them, under a support type of their own.
 */
class FroyoPersistence extends PreferencesPersistence
{
	private final int mode;

	FroyoPersistence(Object parametre, int mode)
	{
		// A null parametre throws NullPointerException here.
		super(parametre.toString());
		this.mode = mode;
	}

	@Override
	public int getPersistenceType()
	{
		// The type is 4 plus the mode: mode 0 gives 4 and mode 1 gives 5.
		return 4 + mode;
	}
}
