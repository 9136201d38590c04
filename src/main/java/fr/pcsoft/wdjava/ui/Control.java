package fr.pcsoft.wdjava.ui;

/**
 * A control that can take the focus.
 */
public interface Control
{
	/**
	 * WDChamp ignores the call until its view exists.
	 */
	void prendreFocus();

	String _getNom();
}
