package fr.pcsoft.wdjava.core;

/**
 * Properties of the language's objects.
 */
public enum EWDPropriete
{
	/**
	 * A new constant added at the end keeps the ordinals of these two.
	 */
	PROP_VALEUR, PROP_JOUR
}
