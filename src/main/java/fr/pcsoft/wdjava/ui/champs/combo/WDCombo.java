/*
 * Keeps the rows in a list shared with the adapter that feeds the spinner, and keeps the selection
 * in ligne as a rank counted from 1, with 0 for none. The first row added becomes the selection.
 * setValeur and ajouterLigne set ligne before they move the spinner. The spinner's listener runs
 * selectionLigne only when the reported rank differs from ligne, so a selection made from code
 * does not run the user's code.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.ui.utils.AdaptateurListe;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * A combo: its rows in the order they were added; its value is the selected row, counted from 1.
 * Selecting a row from code fires no event.
 */
public class WDCombo extends WDChamp
{
	/** Paints the closed combo's background when it has no drawable. */
	interface Peintre
	{
		void paint(Canvas canvas, View vue, Object option);
	}

	/**
	 * Null until creerVue runs; before then, selectionner only stores the rank in ligne.
	 */
	ComboSpinner comboSpinner;
	Peintre backgroundPainter;
	private final List<String> lignes = new ArrayList<>();
	private final Adaptateur adaptateur = new Adaptateur();
	/**
	 * The rank of the selected row counted from 1; 0 means nothing is selected, and an
	 * out-of-range rank also gives 0.
	 */
	private int ligne = 0;
	private boolean ecouteSelection = false;
	/**
	 * A value of -1 means not set: the adapter then uses black text and a transparent background.
	 */
	private int couleurTexte = -1;
	private int couleurFond = -1;
	private FontStyle police;
	/**
	 * Row height in design units; the adapter scales it, so 48 at a scale of 2 gives 96 pixels.
	 */
	private int hauteurElement = 48;

	public void selectionLigne()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	/** Adds a row at the end. */
	public void ajouterLigne(String texte)
	{
		lignes.add(texte);
		// The adapter reads lignes directly, so this only tells the spinner to redraw with the new
		// row.
		adaptateur.notifyDataSetChanged();
		// Only the first row added is selected automatically; rows added later leave the selection
		// as it is.
		if (ligne == 0)
		{
			selectionner(1);
		}
	}

	@Override
	protected View creerVue(Context contexte)
	{
		comboSpinner = new ComboSpinner(this, contexte);
		comboSpinner.setAdapter(adaptateur);
		comboSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View vue, int position, long id)
			{
				// A rank equal to ligne is what a selection made from code produces, so only a
				// change by the user records a new rank and runs selectionLigne.
				if (position + 1 != ligne)
				{
					ligne = position + 1;
					if (ecouteSelection)
					{
						executer(WDCombo.this::selectionLigne);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		return comboSpinner;
	}

	private void selectionner(int rang)
	{
		// With 3 rows, a rank of 5 or 0 clears the selection to 0, and the spinner is then left
		// where it was.
		ligne = rang >= 1 && rang <= lignes.size() ? rang : 0;
		if (comboSpinner != null && ligne > 0)
		{
			// The spinner is moved without animation; ligne already matches, so the listener finds
			// no change.
			comboSpinner.setSelection(ligne - 1, false);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(ligne);
	}

	@Override
	public String getString()
	{
		return Integer.toString(ligne);
	}

	@Override
	public void setValeur(String valeur)
	{
		// The text is taken as a rank counted from 1, which selectionner then checks against the
		// row count.
		selectionner((int) parseLong(valeur));
	}

	public void setStyleElement(int couleurTexte, int couleurFond, FontStyle police, int hauteur)
	{
		this.couleurTexte = couleurTexte;
		this.couleurFond = couleurFond;
		this.police = police;
		hauteurElement = hauteur;
	}

	public void setStyleSelection(int couleurTexte, int couleurFond, FontStyle police) {}
	public void setContenuInitial(String contenu) {}
	public void setTriee(boolean triee) {}
	public void setRetourneValeurProgrammation(boolean valeur) {}

	/** The rows, each shown by a ComboItemView. */
	private class Adaptateur extends AdaptateurListe
	{
		Adaptateur()
		{
			super(lignes);
		}

		@Override
		public View getView(int position, View recyclee, ViewGroup parent)
		{
			// A recycled view is reused only if it is a ComboItemView; anything else is replaced
			// by a new one.
			ComboItemView element = recyclee instanceof ComboItemView ? (ComboItemView) recyclee : new ComboItemView(WDCombo.this, parent.getContext());
			element.setPosition(position);
			float echelle = ViewUtils.getEchelle(parent.getContext());
			// A negative colour falls back to the default, and the row height is rounded after it
			// is scaled.
			element.bind(lignes.get(position), couleurTexte < 0 ? Color.BLACK : ViewUtils.toCouleur(couleurTexte),
				couleurFond < 0 ? Color.TRANSPARENT : ViewUtils.toCouleur(couleurFond), police != null ? police : FontStyle.getDefault(), Math.round(hauteurElement * echelle));
			return element;
		}
	}
}
