package fr.pcsoft.wdjava.ui.vector;

/**
 * Unités d'une longueur ({@link Length}).
 */
public enum LengthUnit {
	/**
	 * valueOf is case-sensitive, so a unit must be given in lower case exactly as written, e.g.
	 * "cm".
	 */
	px, in, cm, mm, pt, pc
}
