package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A control that others can be attached to.
 */
public interface PopupAnchor extends FieldElement
{
	/**
	 * The name as a runtime object; _getNom returns the plain string.
	 */
	WDObjet getNom();
}
