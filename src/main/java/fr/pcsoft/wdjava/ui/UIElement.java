package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An element of a window's tree: the window itself, a control, a column.
 */
public interface UIElement
{
	boolean isFenetre();

	boolean isColonne();

	boolean isChamp();

	String _getNom();

	WDFenetre getFenetreMere();

	/**
	 * The containing object: a control returns its window, and WDFenetre returns null.
	 */
	Object getPere();

	void setNomNoeudPersistance(String nom, int type);
}
