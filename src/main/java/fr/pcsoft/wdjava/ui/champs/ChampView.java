package fr.pcsoft.wdjava.ui.champs;

import android.widget.TextView;

import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * A row view of a list control.
 */
public interface ChampView
{
	TextView asTextView();

	void setPosition(int position);

	/**
	 * The colours are already Android colours, and the height is already scaled to pixels.
	 */
	void bind(String texte, int couleurTexte, int couleurFond, FontStyle style, int hauteur);
}
