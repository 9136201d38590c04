/*
 * Declares a field that can show itself in a popup placed by a PopupAnchor.
 */
package fr.pcsoft.wdjava.ui.champs.calendrier;

import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.PopupAnchor;

public interface CalendrierPopupDisplay extends ChampBase
{
	public void afficherDansPopup( PopupAnchor _anchor );
}
