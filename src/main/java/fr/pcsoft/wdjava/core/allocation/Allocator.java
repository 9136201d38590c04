package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Makes the values the runtime returns, by type code (24 = date).
 * They are internal variables: a date function may change them in place.
 */
public class Allocator
{
	public static final int TYPE_DATE = 24;

	/** A new value of the type: a date is today. */
	public static Object allocate(int type)
	{
		switch (type)
		{
			case TYPE_DATE:
				WDDate date = new WDDate();
				// The date is marked internal, so date functions may change this instance in
				// place.
				date.setVariableInterne(true);
				return date;
			default:
				// Every code other than 24 throws.
				throw new IllegalArgumentException("type " + type);
		}
	}

	/** A new value of the type, holding the text (a date: "YYYYMMDD"). */
	public static Object allocateWithValue(int type, String valeur)
	{
		Object objet = allocate(type);
		((WDObjet) objet).setValeur(valeur);
		return objet;
	}
}
