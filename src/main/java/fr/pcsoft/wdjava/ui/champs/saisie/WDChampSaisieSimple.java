/*
 * Edits one line of text held in a field, which an EditText mirrors once the view exists. Typed
 * text passes through filtrer, which applies the input mask and its maximum length. The text
 * watcher copies each change back and runs modification, and losing focus runs sortieChamp, each
 * only when its listener was turned on. setValeur formats values set from code with the mask,
 * signals a mismatch, and stores them through modifValeurInterne.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.TextEditor;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.ui.mask.InputMask;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * A one-line edit field. What the user types goes through the input mask; a value set from code
 * fires no event.
 */
public class WDChampSaisieSimple extends WDChamp implements TextEditor
{
	private String texte = "";
	private InputMask masque;
	private boolean ecouteFocus = false;
	private boolean ecouteModification = false;
	private boolean parCode = false;
	private int couleur = -1;
	private FontStyle police;

	public void sortieChamp()
	{
	}

	public void modification()
	{
	}

	public void activerEcouteurFocus()
	{
		ecouteFocus = true;
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	/** The mask is the number of a mode of InputMask; "0" masks nothing. */
	public void setMasqueSaisie(WDChaineU masque)
	{
		// An empty string counts as 0; any other text has to parse as an integer, or parseInt
		// throws.
		int mode = Integer.parseInt(masque.getString().isEmpty() ? "0" : masque.getString());
		this.masque = mode == 0 ? null : new InputMask(mode);
	}

	@Override
	protected View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		saisie.setSingleLine(true);
		saisie.setHint(libelle);
		if (couleur >= 0)
		{
			saisie.setTextColor(ViewUtils.toCouleur(couleur));
		}
		if (police != null)
		{
			police.applyToTextView(saisie);
		}
		// The text is set before the filter is installed, so the stored text is not run through
		// the mask again.
		saisie.setText(texte);
		if (masque != null)
		{
			saisie.setFilters(new InputFilter[] {this::filtrer});
		}
		saisie.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nombre, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nombre)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The field is kept in step with every change, so getString needs no view.
				texte = s.toString();
				if (ecouteModification && !parCode)
				{
					executer(WDChampSaisieSimple.this::modification);
				}
			}
		});
		saisie.setOnFocusChangeListener((v, focus) -> {
			if (!focus && ecouteFocus)
			{
				executer(this::sortieChamp);
			}
		});
		return saisie;
	}

	/** A deletion passes; a typed text passes through the mask, which may change or refuse it. */
	private CharSequence filtrer(CharSequence source, int debut, int fin, android.text.Spanned dest, int destDebut, int destFin)
	{
		// An empty source means a deletion; returning null tells Android to accept the change as
		// it is.
		if (debut == fin)
		{
			return null;
		}
		String resultat = masque.format(this, source.subSequence(debut, fin).toString(), destDebut, destFin - destDebut, masque);
		if (resultat.equals(InputMask.INVALID_VALUE))
		{
			// Returning an empty replacement refuses the typed text.
			return "";
		}
		// This is the room left once the replaced range is removed. With a maximum of 5, a field
		// holding "abc" and nothing selected, 5 - 3 = 2, so "xyz" becomes "xy". Without a maximum
		// nothing is cut, and a field that is already full gives 0.
		int reste = masque.getMaxLength() > 0 ? masque.getMaxLength() - (dest.length() - (destFin - destDebut)) : resultat.length();
		return resultat.substring(0, Math.max(0, Math.min(reste, resultat.length())));
	}

	@Override
	public String getString()
	{
		return texte;
	}

	@Override
	public void setValeur(String valeur)
	{
		if (masque != null)
		{
			valeur = masque.transformValue(valeur, 0, this);
			// An empty value is accepted; a mismatch is signalled, but the value is still stored.
			if (!valeur.isEmpty() && !masque.matchesFull(valeur))
			{
				WDErreurManager.signalError(masque.getErrorMessage());
			}
		}
		modifValeurInterne(valeur);
	}

	@Override
	public String getTexteAffiche()
	{
		return texte;
	}

	@Override
	public int getDebutSelection()
	{
		// Without a view, the caret counts as being at the end of the text.
		return vue == null ? texte.length() : ((EditText) vue).getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return vue == null ? texte.length() : ((EditText) vue).getSelectionEnd();
	}

	@Override
	public void modifValeurInterne(String valeur)
	{
		texte = valeur;
		if (vue != null)
		{
			parCode = true;
			// The filters are removed while the text is set, so a value from code is not masked
			// again, and put back afterwards; parCode stops the watcher from running modification.
			InputFilter[] filtres = ((EditText) vue).getFilters();
			((EditText) vue).setFilters(new InputFilter[0]);
			((EditText) vue).setText(valeur);
			((EditText) vue).setFilters(filtres);
			parCode = false;
		}
	}

	public void setStyleSaisie(int couleur, FontStyle police)
	{
		this.couleur = couleur;
		this.police = police;
	}

	public void setTaille(int taille) {}
	public void setMotDePasse(boolean motDePasse) {}
	public void setTypeSaisie(int type) {}
	public void setMasqueAffichage(WDChaineU masque) {}
	public void setIndication(String indication) {}
	public void setEffacementAutomatique(boolean effacement) {}
	public void setFinSaisieAutomatique(boolean fin) {}
	public void setSelectionEnAffichage(boolean selection) {}
	public void setClavierEnSaisie(boolean clavier) {}
	public void setMiseABlancSiZero(boolean blanc) {}
	public void setParamBtnActionClavier(int action, String libelle) {}
	public void setRetraitGauche(int retrait) {}
}
