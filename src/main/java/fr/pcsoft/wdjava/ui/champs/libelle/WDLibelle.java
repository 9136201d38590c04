/*
 * Shows the caption in a TextView with the stored alignment, colour and font. Setting the value
 * sets the caption, which also updates the view once it exists.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * A label: its value is its caption.
 */
public class WDLibelle extends WDChamp
{
	private int couleur = -1;
	private FontStyle police;
	private int cadrageVertical = 0;

	@Override
	protected View creerVue(Context contexte)
	{
		TextView texte = new TextView(contexte);
		texte.setText(libelle);
		ViewUtils.setAlignment(texte, cadrageVertical);
		// -1 means no colour was set, so the TextView keeps its default colour.
		if (couleur >= 0)
		{
			texte.setTextColor(ViewUtils.toCouleur(couleur));
		}
		if (police != null)
		{
			police.applyToTextView(texte);
		}
		return texte;
	}

	@Override
	public void setValeur(String valeur)
	{
		setLibelle(valeur);
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		if (vue != null)
		{
			((TextView) vue).setText(libelle);
		}
	}

	/**
	 * Only the text colour and the font are kept; the background colour and the option are not
	 * stored.
	 */
	public void setStyleLibelle(int couleur, int couleurFond, FontStyle police, int option)
	{
		this.couleur = couleur;
		this.police = police;
	}

	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
	}

	public void setTypeSaisie(int type) {}
	public void setMasqueSaisie(WDChaineU masque) {}
}
