/*
 * Builds the start window with three images (logo, separator, connection icon), then, when it
 * runs, hands off at once. creerChamps makes the image objects and initialiserObjet sets up the
 * window and registers each image by name. init stores the word server's address in the project
 * global, opens the search form and closes this window. The nested WDActiviteFenetre is the
 * Android activity that WDAPIFenetre.ouvreFille finds by name for this window.
 */
package com.ixrarel.jeudemots.wdgen;

import com.ixrarel.jeudemots.R;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDImage;

/**
 * Start window: shown while the app connects, it sets the word server's address, then opens the
 * search form and closes.
 */
public class GWDFFEN_Connect extends WDFenetre
{
	@Override
	protected void creerChamps()
	{
		// These fields must be set before initialiserObjet, which calls methods on each of them.
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_IMG_Separateur = new GWDIMG_Separateur();
		mWD_IMG_Connexion = new GWDIMG_Connexion();
	}

	@Override
	public void initialiserObjet()
	{
		super.setNom("FEN_Connect");
		super.setCouleurFond(16777215);
		super.setTailleInitiale(320, 477);
		super.setTitre(WDChaineMultilangue.getString("JeuDeMots","JeuDeMots"));
		activerEcoute();
		// Each image sets itself up before it is added; the name passed here matches the one the
		// image gives itself in setNom.
		mWD_IMG_Logo.initialiserObjet();
		super.ajouter("IMG_Logo",mWD_IMG_Logo);
		mWD_IMG_Separateur.initialiserObjet();
		super.ajouter("IMG_Separateur",mWD_IMG_Separateur);
		mWD_IMG_Connexion.initialiserObjet();
		super.ajouter("IMG_Connexion",mWD_IMG_Connexion);
		// Runs once every image has been added.
		super.terminerInitialisation();
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public String getNomGabarit()
	{
		return "200 ActivAndroid 5";
	}

	/**
	 * The word server's address comes from the app's setting; then the search form opens in place of this window.
	 */
	@Override
	public void init()
	{
		super.init();
		// getAppContext is null until the launcher's onCreate has called WDAppManager.setContext.
		GWDPJeuDeMots.vWD_gsSite.setValeur(WDAppManager.getAppContext().getString(R.string.word_server_url));
		// Null parameters: the search form is opened without any, and its own activity is started
		// as a new screen.
		WDAPIFenetre.ouvreFille(GWDPJeuDeMots.ms_Project.mWD_FEN_Params, null);
		// ferme closes the window that WDContexte reports as running; any code after it would
		// still run.
		WDAPIFenetre.ferme();
	}

	class GWDIMG_Logo extends WDImage
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Ties the image to the enclosing window instance, not to a new one.
			super.setFenetre(GWDFFEN_Connect.this.getWDFenetreThis());
			super.setNom("IMG_Logo");
			super.setPositionInitiale(64, 120);
			super.setTailleInitiale(192, 64);
			super.setImage("C:\\Mes Projets Mobile\\" + "JeuDeMots\\LOGO_SMALL.PNG");
			super.terminerInitialisation();
		}
	}
	class GWDIMG_Separateur extends WDImage
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Connect.this.getWDFenetreThis());
			super.setNom("IMG_Separateur");
			super.setPositionInitiale(32, 200);
			super.setTailleInitiale(256, 2);
			super.setImage("C:\\Mes Projets Mobile\\" + "JeuDeMots\\ACTIVANDROID 5_BREAK.PNG");
			super.terminerInitialisation();
		}
	}
	class GWDIMG_Connexion extends WDImage
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Connect.this.getWDFenetreThis());
			super.setNom("IMG_Connexion");
			super.setPositionInitiale(144, 220);
			super.setTailleInitiale(32, 32);
			super.setImage("C:\\Mes Projets Mobile\\" + "JeuDeMots\\CONNEXION.GIF");
			super.terminerInitialisation();
		}
	}
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDIMG_Separateur mWD_IMG_Separateur;
	public GWDIMG_Connexion mWD_IMG_Connexion;
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// ouvreFille builds its Intent from the window's class name plus "$WDActiviteFenetre",
			// so this class's name must not change; it hands back the project's window object.
			return GWDPJeuDeMots.ms_Project.mWD_FEN_Connect;
		}
	}
}
