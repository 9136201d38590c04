package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A "for each" walk: testParcours moves to the next piece and tells whether there is one.
 */
public interface IWDParcours
{
	/**
	 * Call before reading the variable; each call moves on one piece.
	 */
	boolean testParcours();

	WDObjet getVariableParcours();

	void finParcours();
}
