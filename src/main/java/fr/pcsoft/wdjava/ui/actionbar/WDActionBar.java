package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window's action bar. Its left button runs the window's code for it; where the window has none,
 * the button closes the window.
 */
public class WDActionBar
{
	private WDFenetre fenetre;
	private boolean boutonGauche = false;

	public WDActionBar()
	{
	}

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void clicSurBoutonGauche()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setParamBoutonGauche(boolean visible, int type, String libelle, String image)
	{
		// Only the visibility is kept; the type, caption and image are not applied.
		boutonGauche = visible;
	}

	/** Shows the left button in the activity's bar. */
	public void installer(Activity activite)
	{
		// getActionBar returns null under a theme without a bar, so the button is then never
		// shown.
		ActionBar barre = activite.getActionBar();
		if (barre != null)
		{
			barre.setDisplayHomeAsUpEnabled(boutonGauche);
		}
	}

	/** A tap on the left button. */
	public void clicGauche()
	{
		if (aSonCode())
		{
			// Runs with no current control and the window as context.
			WDContexte.executer(null, fenetre, this::clicSurBoutonGauche);
		}
		else
		{
			fenetre.fermer();
		}
	}

	/**
	 * True only when a subclass overrides clicSurBoutonGauche; the base method is empty, so a tap
	 * would do nothing.
	 */
	private boolean aSonCode()
	{
		try
		{
			// getMethod also finds inherited public methods, and the base class declares this one,
			// so the lookup always succeeds.
			return getClass().getMethod("clicSurBoutonGauche").getDeclaringClass() != WDActionBar.class;
		}
		catch (NoSuchMethodException e)
		{
			DebugLog.logException("clicSurBoutonGauche", e);
			return false;
		}
	}

	public void setNom(String nom) {}
	public void setNote(String note) {}
	public void setCouleur(int couleur) {}
	public void setCouleurFond(int couleur) {}
	public void setParamBoutonDroit(boolean visible, int type, String libelle, String image) {}
	public void setStyleActionBar(int a, int b, boolean c) {}
	public void setImageFond(String image) {}
}
