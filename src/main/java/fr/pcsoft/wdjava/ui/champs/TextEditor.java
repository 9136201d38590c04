package fr.pcsoft.wdjava.ui.champs;

/**
 * An edit field as the input masks see it.
 */
public interface TextEditor
{
	/** The text shown, before the pending insert. */
	String getTexteAffiche();

	/** Start of the selection, from 0. */
	int getDebutSelection();

	/** End of the selection, from 0. */
	int getFinSelection();

	/** Stores the internal value without running the mask again. */
	void modifValeurInterne(String valeur);
}
