package fr.pcsoft.wdjava.ui;

/**
 * A control of a window.
 */
public interface Control
{
	void prendreFocus();

	String _getNom();
}
