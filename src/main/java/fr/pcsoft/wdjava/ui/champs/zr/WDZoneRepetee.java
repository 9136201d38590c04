package fr.pcsoft.wdjava.ui.champs.zr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.utils.AdaptateurListe;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * A looper: rows of attribute values, each row drawn with the looper's controls. A tap selects the row:
 * each attribute's control takes the row's value, then the looper's selection code runs.
 */
public class WDZoneRepetee extends WDChamp
{
	private final List<WDAttributZR> attributs = new ArrayList<>();
	private final List<WDChamp> champs = new ArrayList<>();
	/**
	 * Each array is always attributs.size() long, and cell i holds attribute i's value.
	 */
	private final List<String[]> lignes = new ArrayList<>();
	private final Adaptateur adaptateur = new Adaptateur();
	private boolean ecouteSelection = false;
	private int hauteurLigne = 0;
	/**
	 * Position of the selected row, -1 for none. trier resets it because positions move.
	 */
	private int courante = -1;

	public WDZoneRepetee()
	{
	}

	/**
	 * Runs after the tapped row's values are shown, only once activerEcouteurSelection was called.
	 */
	public void selectionLigne()
	{
	}

	public void initialiserSousObjets()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		attributs.add(attribut);
	}

	public void ajouterChamp(String nom, WDChamp champ)
	{
		champs.add(champ);
	}

	/** Attributes made for controls that have none; this looper's controls all have theirs or show their caption. */
	public void creerAttributAuto()
	{
	}

	public WDObjet getOccurrence()
	{
		return new WDEntier(lignes.size());
	}

	/** Adds a row: its values, separated by tabs, in the order of the attributes. */
	public void ajouterLigne(String valeurs)
	{
		// The -1 limit keeps trailing empty values; copyOf pads with null or drops extras. "a\tb"
		// with 3 attributes gives [a, b, null].
		lignes.add(Arrays.copyOf(valeurs.split("\t", -1), attributs.size()));
		adaptateur.notifyDataSetChanged();
	}

	/** Sorts the rows on attributes: "+NAME" ascending or "-NAME" descending, separated by tabs; ties go to the next key. */
	public void trier(String criteres)
	{
		// Starts with every row equal. Each matched criterion is chained after the previous one,
		// so the first is the main key. A name that matches no attribute adds nothing.
		Comparator<String[]> ordre = (a, b) -> 0;
		for (String critere : criteres.split("\t"))
		{
			int sens = critere.startsWith("-") ? -1 : 1;
			String nom = critere.replaceFirst("^[+-]", "");
			for (int i = 0; i < attributs.size(); i++)
			{
				if (attributs.get(i).nom.equalsIgnoreCase(nom))
				{
					int colonne = i;
					// String.valueOf turns a null cell into the text "null", which is then
					// compared like any other text.
					ordre = ordre.thenComparing((a, b) -> sens * String.valueOf(a[colonne]).compareTo(String.valueOf(b[colonne])));
				}
			}
		}
		// List.sort is stable, so rows equal on every key keep their order.
		lignes.sort(ordre);
		courante = -1;
		adaptateur.notifyDataSetChanged();
	}


	@Override
	protected View creerVue(Context contexte)
	{
		ListView liste = new ListView(contexte);
		liste.setAdapter(adaptateur);
		liste.setOnItemClickListener((parent, vue, position, id) -> {
			courante = position;
			afficherLigne(position);
			if (ecouteSelection)
			{
				executer(this::selectionLigne);
			}
		});
		return liste;
	}

	/** Gives each attribute's control the value of the row. */
	private void afficherLigne(int position)
	{
		for (int i = 0; i < attributs.size(); i++)
		{
			// A null cell reaches the control as the text "null".
			attributs.get(i).champ.setValeur(String.valueOf(lignes.get(position)[i]));
		}
	}

	public void setParamAffichage(int a, int b, int largeur, int hauteur)
	{
		// Only the row height is used.
		hauteurLigne = hauteur;
	}

	public void setModeSelection(int mode) {}
	public void setSaisieEnCascade(boolean cascade) {}
	public void setEnregistrementSortieLigne(boolean enregistrement) {}
	public void setBtnEnrouleDeroule(boolean bouton) {}
	public void setScrollRapide(boolean rapide, Object index) {}
	public void setDeplacementParDnd(int mode) {}
	public void setSwipe(int mode) {}
	public void setDessinerLigneVide(boolean dessiner) {}
	public void setStyleSeparateurVerticaux(boolean visible, int couleur) {}
	public void setStyleSeparateurHorizontaux(int a, int b) {}
	public void setCouleurCellule(int a, int b, int c, int d) {}

	/** Draws each row with the looper's visible controls at their place, showing the row's values. */
	private class Adaptateur extends AdaptateurListe
	{
		Adaptateur()
		{
			super(lignes);
		}

		@Override
		public View getView(int position, View recyclee, ViewGroup parent)
		{
			Context contexte = parent.getContext();
			float echelle = ViewUtils.getEchelle(contexte);
			// The controls take this row's values before their views are copied into the row.
			afficherLigne(position);
			FrameLayout ligne = new FrameLayout(contexte);
			// Row height in design units times the scale: 40 units on a 1080 px wide screen give
			// 40 x 3.375 = 135 px.
			ligne.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(hauteurLigne * echelle)));
			for (WDChamp champ : champs)
			{
				if (champ.isVisible())
				{
					// x, y, width, height in design units.
					int[] rect = champ.getRect();
					FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(Math.round(rect[2] * echelle), Math.round(rect[3] * echelle));
					place.leftMargin = Math.round(rect[0] * echelle);
					place.topMargin = Math.round(rect[1] * echelle);
					ligne.addView(champ.creerCopieVue(contexte), place);
				}
			}
			// The selected row's values are put back, so the controls show the selection again
			// after drawing.
			if (courante >= 0)
			{
				afficherLigne(courante);
			}
			return ligne;
		}
	}
}
