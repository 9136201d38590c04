package fr.pcsoft.wdjava.core;

/**
 * Placeholder held by a global until the project or the window declares it.
 */
public class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	@Override
	public String getString()
	{
		// It reads as "" and isNull() is true. Because setValeur is not overridden, assigning to
		// it throws UnsupportedOperationException.
		return "";
	}

	@Override
	public boolean isNull()
	{
		return true;
	}
}
