package fr.pcsoft.wdjava.ui.champs;

/**
 * An edit control as input masks see it: positions start at 0.
 */
public interface TextEditor
{
	/** The text shown before the pending change. */
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	/** Stores the internal value without running the mask again. */
	void modifValeurInterne(String valeur);
}
