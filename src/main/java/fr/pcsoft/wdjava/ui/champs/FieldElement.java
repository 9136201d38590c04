package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * A control as persistence sees it.
 */
public interface FieldElement extends UIElement
{
	/** The control holding this one; null when it sits directly in the window. */
	PopupAnchor getSuperChamp();

	long getQUID();

	String getChecksum();

	/**
	 * The value given to setNomNoeudPersistance; WDChamp keeps it empty until then.
	 */
	String getNomNoeudPersistance();

	int getTypeSupportPersistance();
}
