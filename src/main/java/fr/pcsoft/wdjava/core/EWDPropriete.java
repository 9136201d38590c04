package fr.pcsoft.wdjava.core;

/**
 * Properties a value or a control exposes.
 */
public enum EWDPropriete
{
	/** The value itself. */
	PROP_VALEUR,
	/** The day of a date. */
	PROP_JOUR
}
