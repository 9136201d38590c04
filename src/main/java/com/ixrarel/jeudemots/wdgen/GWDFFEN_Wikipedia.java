/*
 * Shows the Wiktionary page of a word passed as the window's one parameter, in an HTML control
 * above an ad banner, with an action bar. creerChamps must create the three control objects before
 * initialiserObjet configures the window, initialises each control and registers it.
 * declarerGlobale binds the parameter to sMot, and init builds the page URL from sMot and the
 * global locale.
 */
package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

/**
 * Fenêtre FEN_Wikipedia
 */
public class GWDFFEN_Wikipedia extends WDFenetre
{
	class GWDACTB_ActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the action bar to the enclosing window instance, the same way the other two
			// controls do.
			setFenetre(GWDFFEN_Wikipedia.this.getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote(WDChaineMultilangue.getString("","") );
			setCouleur(-16777215);
			setCouleurFond(-16777215);
			setParamBoutonGauche(true,1,WDChaineMultilangue.getString("","" ), WDChaineMultilangue.getString("","" ));
			setParamBoutonDroit(false,0,WDChaineMultilangue.getString("","") , WDChaineMultilangue.getString("",""));
			setStyleActionBar(-16777215, -16777215, true);
			setImageFond(WDChaineMultilangue.getString("",""));
			terminerInitialisation();
		}
		
	}
	class GWDHTM_Wiki extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Wikipedia.this.getWDFenetreThis());
			setQuid(3254054999502079295L);
			setChecksum("839952383");
			setNom("HTM_Wiki");
			setType(23);
			setLibelle(WDChaineMultilangue.getString("HTML","HTML") );
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("","") );
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,2);
			// The control spans y 2 to 416 of the 467-high window, which leaves room for the
			// banner that starts at y 418.
			setTailleInitiale(316,414) ;
			setValeurInitiale(WDChaineMultilangue.getString("","")) ;
			setPlan(0);
			setTailleMin(0,0);
			// Integer.MAX_VALUE in both dimensions sets no practical upper bound on the size.
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(10,1000,1000,1000,1000);
			setSecuriteHTML(true);
			setParamZoom(true);
			setPresenceLibelle(false);
			setStyleLibelle(0,creerPolice("MS Shell Dlg",-6.0,0),-1);
			setCadreExterieur(1,-1,-251658240,-218103808,4,4);
			// activerEcoute is empty here, so no event listeners are attached to this control.
			activerEcoute();
			terminerInitialisation();
		}
		
		public void activerEcoute()
		{
		}
		
	}
	class GWDPUB_PUB extends WDChampPub
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Wikipedia.this.getWDFenetreThis());
			setQuid(2681817455148928072L);
			setChecksum("1674603700");
			setNom("PUB_PUB");
			setType(93);
			setNote(WDChaineMultilangue.getString("","") );
			setEtatInitial(0);
			
			
			
			setPositionInitiale(1,418);
			setTailleInitiale(320,50) ;
			setTailleMin(0,0) ;
			setTailleMax(2147483647,2147483647) ;
			setVisibleInitial(true) ;
			setPlan(0) ;
			setAltitude(2) ;
			setAncrageInitial(9,1000,1000,1000,1000) ;
			setCadreExterieur(1,-1,-251658240,-218103808,4,4) ;
			activerEcoute();
			terminerInitialisation();
		}
		
		public void activerEcoute()
		{
		}
		
		public int getTailleBanniere()
		{
			// Uses the same 320 by 50 as the control's initial size.
			return calculerTailleBanniere(320,50);
		}
		
	}
	// controls
	public GWDHTM_Wiki mWD_HTM_Wiki;
	public GWDPUB_PUB mWD_PUB_PUB;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	// variables
	/**
	 * Paramètre sMot
	 */
		public WDObjet vWD_sMot =  WDVarNonAllouee.ref;
	
	
	public void declarerGlobale(WDObjet[] tRef)
	{
		super.declarerGlobale(tRef);
		// A null array counts as empty. With no element, sMot becomes null and the error reports 0
		// passed against 1 expected; sMot is still registered under that name afterwards.
		int taille=(tRef!=null)?tRef.length:0;
		if (taille > 0)
			vWD_sMot = tRef[0];
		else
		{
			vWD_sMot =  null;
			erreurPassageParametreFenetre(taille, 1);
		}
		super.ajouterVariableGlobale("sMot",vWD_sMot);
		
	}
	
	
	
	/**
	 * Charge la page Wiktionary du mot dans la langue de l'appareil
	 */
	public void init()
	{
		super.init();
		// The word is appended to the URL exactly as sMot holds it. Only a locale that uppercases
		// to FR selects the French mobile site; any other value selects the English one.
		if (WDAPIChaine.majuscule( GWDPJeuDeMots.vWD_gsLocale ).opEgal("FR")) 
		{
			mWD_HTM_Wiki.setValeur( new WDChaineA( "https://fr.m.wiktionary.org/wiki/" ).opPlus( vWD_sMot ) );
		}
		else 
		{
			mWD_HTM_Wiki.setValeur( new WDChaineA( "https://en.m.wiktionary.org/wiki/" ).opPlus( vWD_sMot ) );
		}
 
	}
	
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			// The activity resolves its window through the project-wide instance instead of
			// creating a new one.
			return GWDPJeuDeMots.ms_Project.mWD_FEN_Wikipedia;
		}
	}
		public void activerEcoute()
	{
	}
	protected void creerChamps()
	{
		// These objects must exist before initialiserObjet runs, because it calls initialiserObjet
		// on each of them.
		mWD_HTM_Wiki=new GWDHTM_Wiki();
		mWD_PUB_PUB=new GWDPUB_PUB();
		mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
	}
	
	public void initialiserObjet()
	{
		super.setQuid(3254054982322074811L);
		super.setChecksum("844796600");
		super.setNom("FEN_Wikipedia");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote(WDChaineMultilangue.getString("","") );
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale( 320,467 ) ;
		super.setTitre(WDChaineMultilangue.getString("Wiktionary","Wiktionary" )) ;
		super.setTailleMin(-1, -1 ) ;
		super.setTailleMax(20000,20000) ;
		super.setVisibleInitial(true) ;
		super.setPersistant(true) ;
		super.setGFI(true) ;
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("",""),4,0,1) ;
		activerEcoute();
		// Each control is initialised before it is added. The action bar goes through
		// ajouterActionBar instead of ajouter, and terminerInitialisation runs only after all
		// three are in place.
		mWD_HTM_Wiki.initialiserObjet();
		super.ajouter("HTM_Wiki",mWD_HTM_Wiki);
		mWD_PUB_PUB.initialiserObjet();
		super.ajouter("PUB_PUB",mWD_PUB_PUB);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		terminerInitialisation();
	}
	
	public int getModeActionBar()
	{
		// These overrides return fixed answers: action bar mode 1, maximised, with a title bar and
		// automatic scrolling, system bar mode 0, and not a dark theme.
		return 1;
	}
	
	public boolean isMaximisee()
	{
		return true;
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
		return true;
	}
	
	public boolean isThemeDark()
	{
		return false;
	}
	
	public java.lang.String getNomGabarit() 	{
		return "200 ActivAndroid 5";
	}
	
}
