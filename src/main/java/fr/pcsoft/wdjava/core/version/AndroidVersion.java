package fr.pcsoft.wdjava.core.version;

import android.os.Build;

/**
 * The Android versions the runtime tests for, with their API level.
 */
public enum AndroidVersion
{
	/**
	 * Each constant holds the platform's API level from Build.VERSION_CODES, which getNumero
	 * returns for comparisons.
	 */
	FROYO(Build.VERSION_CODES.FROYO),
	HONEYCOMB(Build.VERSION_CODES.HONEYCOMB),
	ICE_CREAM_SANDWICH(Build.VERSION_CODES.ICE_CREAM_SANDWICH),
	JELLY_BEAN(Build.VERSION_CODES.JELLY_BEAN),
	JELLY_BEAN_MR1(Build.VERSION_CODES.JELLY_BEAN_MR1),
	LOLLIPOP(Build.VERSION_CODES.LOLLIPOP);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	/** The API level (Build.VERSION_CODES). */
	public int getNumero()
	{
		return numero;
	}
}
