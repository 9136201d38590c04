/*
 * Keeps a control's design state in fields filled by setters and turns it into an Android view on
 * demand. construireVue gets a fresh view from the subclass hook creerVue through creerCopieVue,
 * keeps it in vue, then pushes valeurInitiale through setValeur. Until then vue is null, so
 * setVisible only records the flag and prendreFocus does nothing. The same object answers the
 * UIElement and FieldElement questions that persistence asks: name, QUID, checksum and node name.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.FontCache;
import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * Base of the controls. The generated code sets a control up through its setters, then the window
 * builds its view when it opens; the constructor touches no view and calls no hook.
 * Setters that only style the design's look are accepted and not applied.
 */
public class WDChamp extends WDObjet implements Control, PopupAnchor, ValueField
{
	/**
	 * The window that owns the control, returned as both its parent and its window, and handed to
	 * WDContexte.executer when the control's code runs.
	 */
	protected WDFenetre fenetre;
	private String nom = "";
	private long quid;
	private String checksum = "";
	private String noeudPersistance = "";
	/**
	 * The window reads this when it builds views and when it closes, to decide whether the value
	 * goes through persistence.
	 */
	private boolean persistant = false;
	protected String libelle = "";
	protected String valeurInitiale = "";
	private boolean visible = true;
	/**
	 * Position and size in design units, as given to the setters; the window multiplies them by
	 * the screen scale when it places the view.
	 */
	private int x, y, largeur, hauteur;
	/**
	 * Only construireVue sets this; views from creerCopieVue alone are not kept here.
	 */
	protected View vue;

	/** Flags: 1 bold, 2 italic, 4 underlined, 8 struck through. */
	public static FontStyle creerPolice(String nom, double taille, int flags)
	{
		// Each flag bit is tested on its own against the FontStyle constants, so any combination
		// can be passed in one value.
		return FontCache.getFontNoScale(nom, taille, (flags & FontStyle.BOLD) != 0, (flags & FontStyle.ITALIC) != 0, (flags & FontStyle.UNDERLINE) != 0, (flags & FontStyle.STRIKETHROUGH) != 0);
	}

	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void init()
	{
	}

	public void terminerInitialisation()
	{
	}

	/** The control's view, for the window that is opening. */
	protected View creerVue(Context contexte)
	{
		return new View(contexte);
	}

	/** Builds the view, then shows the initial value. */
	public View construireVue(Context contexte)
	{
		// The view and any view fields of the subclass exist before the initial value is applied,
		// so setValeur can show the value, as WDCombo's selection does once its spinner exists.
		vue = creerCopieVue(contexte);
		appliquerValeurInitiale();
		return vue;
	}

	/** A view showing the control as it is now, which the control does not keep: a row of a looper. */
	public View creerCopieVue(Context contexte)
	{
		View copie = creerVue(contexte);
		// GONE rather than INVISIBLE, so a hidden control takes no room in its parent layout.
		copie.setVisibility(visible ? View.VISIBLE : View.GONE);
		return copie;
	}

	protected void appliquerValeurInitiale()
	{
		// An empty initial value leaves the view as creerVue made it, and setValeur is not called.
		if (!valeurInitiale.isEmpty())
		{
			setValeur(valeurInitiale);
		}
	}

	public View getVue()
	{
		return vue;
	}

	/** Runs the control's code for a user's action, with MoiMême set to the control. */
	protected void executer(Runnable code)
	{
		// The control is passed as the running object, and its window as the context.
		WDContexte.executer(this, fenetre, code);
	}

	public int[] getRect()
	{
		// Returned as x, y, width, height in a new array on each call.
		return new int[] {x, y, largeur, hauteur};
	}

	@Override
	public String getString()
	{
		// The caption serves as the text value; a subclass holding a real value overrides this, as
		// WDCombo does with its row number.
		return libelle;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		// Before the view is built only the flag changes; creerCopieVue applies it when the view
		// is made.
		if (vue != null)
		{
			vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public boolean isVisible()
	{
		return visible;
	}

	@Override
	public void prendreFocus()
	{
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	public boolean isPersistant()
	{
		return persistant;
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	@Override
	public WDObjet getNom()
	{
		return new WDChaineU(nom);
	}

	@Override
	public String _getNom()
	{
		return nom;
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public void setValeurInitiale(String valeur)
	{
		valeurInitiale = valeur;
	}

	public void setPersistant(boolean persistant)
	{
		this.persistant = persistant;
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return fenetre;
	}

	@Override
	public Object getPere()
	{
		return fenetre;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int type)
	{
		// Only the node name is stored; the type argument is dropped.
		noeudPersistance = nom;
	}

	@Override
	public PopupAnchor getSuperChamp()
	{
		// The base class reports no holding control, so the control sits directly in its window.
		return null;
	}

	@Override
	public long getQUID()
	{
		return quid;
	}

	@Override
	public String getChecksum()
	{
		return checksum;
	}

	@Override
	public String getNomNoeudPersistance()
	{
		return noeudPersistance;
	}

	@Override
	public int getTypeSupportPersistance()
	{
		return 0;
	}

	public void setType(int type) {}
	public void setTailleMin(int largeur, int hauteur) {}
	public void setTailleMax(int largeur, int hauteur) {}
	public void setNote(String note) {}
	public void setPlan(int plan) {}
	public void setAltitude(int altitude) {}
	public void setAncrageInitial(int a, int b, int c, int d, int e) {}
	public void setMenuContextuelSysteme() {}
	public void setNavigable(boolean navigable) {}
	public void setCadreExterieur(int a, int b, int c, int d, int e, int f) {}
	public void setNumTab(int rang) {}
	public void setLettreAppel(int lettre) {}
	public void setGroupe(WDGroupe groupe) {}
	public void setRectLibelle(int a, int b, int c, int d) {}
	public void setRectCompPrincipal(int a, int b, int c, int d) {}
	public void setEtatInitial(int etat) {}
	public void setPresenceLibelle(boolean present) {}
	public void setStyleLibelle(int couleur, FontStyle police, int option) {}
	public void setCadrageHorizontal(int cadrage) {}
	public void setEllipse(int ellipse) {}
	public void setModeAscenseur(int a, int b) {}
	public void setCadreInterne9Images(int a, String image, int[] b, int[] c, int d, int e) {}
	public void setCadreInterne(int a, int b, int c, int d, int e, int f) {}
	public void setImageCoche(String image, int option) {}
	public void setParamAnimationChamp(int a, int b, int c) {}
	public void setParamOptions(boolean a, int b, boolean c, boolean d, boolean e) {}
}
