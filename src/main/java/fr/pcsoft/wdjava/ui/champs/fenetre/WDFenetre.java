/*
 * Holds a window's controls and action bar, which the generated code registers through ajouter and
 * ajouterActionBar during creerChamps, together with the activity the window is open in. ouvrir
 * clears both and runs the opening inside WDContexte. It places each control's view at its scaled
 * position in a FrameLayout, restores persistent values and runs the init hooks. fermer writes
 * persistent values back and finishes the activity. The activite field doubles as the open flag:
 * null means closed, and fermer, verifierOuverte and setTitre test it.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.persistence.Persistence;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * A window. The project holds one object per window, reused at each opening; its activity calls ouvrir,
 * which runs the generated code in this order: creerChamps, initialiserObjet, declarerGlobale with the
 * parameters, the views with initial and persistent values, each control's init, the window's init.
 */
public abstract class WDFenetre implements UIElement, WindowDescriptor
{
	/**
	 * ajouter fills this during creerChamps, and each opening clears it first, so a window object
	 * reused across openings never lists a control twice.
	 */
	private final List<WDChamp> champs = new ArrayList<>();
	private WDActionBar actionBar;
	/**
	 * Non-null only while the window is open; fermer sets it back to null.
	 */
	private Activity activite;
	/**
	 * Set by setParametres and passed to declarerGlobale at each opening; null if it was never
	 * set.
	 */
	private WDObjet[] parametres;
	private String nom = "";
	private String titre = "";
	private String checksum = "";
	private int couleurFond = 0xFFFFFF;
	private int idTheme = 0;

	public WDFenetre()
	{
	}

	protected void creerChamps()
	{
	}

	public void initialiserObjet()
	{
	}

	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	public void activerEcoute()
	{
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "";
	}

	public boolean isAvecActionBarExt()
	{
		// True when there is an action bar object, or when a subclass returns a non-zero mode.
		return actionBar != null || getModeActionBar() != 0;
	}

	public void setIdThemeActivity(int idTheme)
	{
		this.idTheme = idTheme;
	}

	public int getIdThemeActivity()
	{
		return idTheme;
	}

	/** Keeps the parameters for the next opening. */
	public void setParametres(WDObjet[] parametres)
	{
		this.parametres = parametres;
	}

	/** Runs the opening order in the window's activity. */
	public void ouvrir(Activity activite)
	{
		this.activite = activite;
		// Clearing first lets creerChamps register the controls and action bar again from scratch.
		champs.clear();
		actionBar = null;
		WDContexte.executer(null, this, () -> {
			creerChamps();
			initialiserObjet();
			try
			{
				// An IllegalStateException here stops the opening: the error is logged, the window
				// closes, and no view is built.
				declarerGlobale(parametres);
			}
			catch (IllegalStateException erreur)
			{
				DebugLog.logError(nom, erreur);
				fermer();
				return;
			}
			activite.setContentView(construireVues());
			activite.setTitle(titre);
			if (actionBar != null)
			{
				actionBar.installer(activite);
			}
			for (WDChamp champ : champs)
			{
				// Each control's init runs with that control as the running object, in the order
				// the controls were added; the window's own init runs last.
				WDContexte.executer(champ, this, champ::init);
			}
			init();
		});
	}

	private View construireVues()
	{
		// The scale turns design units into pixels: at a scale of 2, a control at x 10 with width
		// 100 is placed at 20 with width 200.
		float echelle = ViewUtils.getEchelle(activite);
		FrameLayout racine = new FrameLayout(activite);
		racine.setBackgroundColor(ViewUtils.toCouleur(couleurFond));
		Persistence persistance = WDAPIPersist.getPersistance();
		for (WDChamp champ : champs)
		{
			// Building the view applies the initial value first, so a persisted value read next
			// replaces it.
			View vue = champ.construireVue(activite);
			int[] rect = champ.getRect();
			FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(Math.round(rect[2] * echelle), Math.round(rect[3] * echelle));
			place.leftMargin = Math.round(rect[0] * echelle);
			place.topMargin = Math.round(rect[1] * echelle);
			racine.addView(vue, place);
			// Combos are skipped here because fermer saves them under their name rather than their
			// node, and this read goes by node.
			if (champ.isPersistant() && !(champ instanceof WDCombo))
			{
				String valeur = persistance.readRawValue(persistance.getNodeName(champ));
				if (valeur != null)
				{
					champ.setValeur(valeur);
				}
			}
		}
		// Without automatic scrolling, the root becomes the content as it is; with it, the root is
		// wrapped in a transparent ScrollView.
		if (!isAvecAscenseurAuto())
		{
			return racine;
		}
		ScrollView defilement = new ScrollView(activite);
		defilement.setBackgroundColor(Color.TRANSPARENT);
		defilement.addView(racine);
		return defilement;
	}

	/** Saves the persistent controls and closes the activity: a combo's row under its name, the others under their node. */
	public void fermer()
	{
		// A window that is closed or was never opened returns at once, so a second call neither
		// saves nor finishes again.
		if (activite == null)
		{
			return;
		}
		Persistence persistance = WDAPIPersist.getPersistance();
		for (WDChamp champ : champs)
		{
			// Controls whose view was never built are skipped.
			if (champ.isPersistant() && champ.getVue() != null)
			{
				// A combo's saved value is its selected rank as text, such as "2".
				persistance.writeValueAt(champ instanceof WDCombo ? champ._getNom() : persistance.getNodeName(champ), champ.getString());
			}
		}
		// The field is cleared before finish, so a call to fermer made while the activity finishes
		// returns at once.
		Activity aFermer = activite;
		activite = null;
		aFermer.finish();
	}

	public void ajouter(String nom, WDChamp champ)
	{
		// The name is not kept; the order of the calls sets the order in which views are laid out
		// and init hooks run.
		champs.add(champ);
	}

	public List<WDChamp> getChamps()
	{
		return champs;
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	public WDActionBar getActionBar()
	{
		return actionBar;
	}

	public void terminerInitialisation()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void ajouterVariableGlobale(String nom, WDObjet valeur)
	{
	}

	/** The window was given fewer parameters than it declares: its opening stops. */
	public void erreurPassageParametreFenetre(int recus, int attendus)
	{
		WDErreurManager.raiseError(nom + ": " + recus + " parameter(s) received, " + attendus + " expected");
	}

	public void initExecProcLocale(String nomProcedure)
	{
	}

	public void finExecProcLocale()
	{
	}

	public void verifierOuverte()
	{
		// No activity means the window is not open: either ouvrir has not run or fermer has since
		// closed it.
		if (activite == null)
		{
			WDErreurManager.signalError(nom + " is not open");
		}
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNomFenetre()
	{
		return nom;
	}

	/** Sets the title; an open window shows it at once. */
	public void setTitre(String titre)
	{
		this.titre = titre;
		// A closed window only stores the title, and ouvrir shows it at the next opening.
		if (activite != null)
		{
			activite.setTitle(titre);
		}
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	@Override
	public boolean isChamp()
	{
		return false;
	}

	@Override
	public String _getNom()
	{
		return nom;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return this;
	}

	@Override
	public Object getPere()
	{
		// The window is the top of the tree, so it has no parent.
		return null;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int type)
	{
	}

	/**
	 * These design settings are accepted and dropped; building the window does not use them.
	 */
	public void setQuid(long quid) {}
	public void setType(int type) {}
	public void setMenuContextuelSysteme() {}
	public void setNote(String note) {}
	public void setCouleur(int couleur) {}
	public void setPositionInitiale(int x, int y) {}
	public void setTailleInitiale(int largeur, int hauteur) {}
	public void setTailleMin(int largeur, int hauteur) {}
	public void setTailleMax(int largeur, int hauteur) {}
	public void setVisibleInitial(boolean visible) {}
	public void setPersistant(boolean persistant) {}
	public void setGFI(boolean gfi) {}
	public void setAnimationFenetre(int animation) {}
	public void setImageFond(String image, int a, int b, int c) {}
}
