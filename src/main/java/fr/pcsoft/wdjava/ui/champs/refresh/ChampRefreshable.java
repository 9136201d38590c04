/*
 * Marks a field that can be asked to refresh itself.
 */
package fr.pcsoft.wdjava.ui.champs.refresh;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

public interface ChampRefreshable extends ChampBase {
	public void refresh();
}
