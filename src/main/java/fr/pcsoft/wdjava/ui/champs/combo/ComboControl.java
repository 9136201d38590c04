/*
 * Contract for a combo field that creates its items and opens or closes its list.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import fr.pcsoft.wdjava.ui.champs.ChampControl;

public interface ComboControl extends ChampControl {
	Object creerItem(String _string,String _param1);

	void deroule();

	void enroule();

}
