package com.ixrarel.jeudemots.wdgen;

import com.ixrarel.jeudemots.R;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class GWDPJeuDeMots extends WDProjet
{
	/**
	 * Identifiant de l'apk de l'application.
	 */
	private static final String apk_GUID = "";
	/**
	 * Version du projet utilisée lors de la compilation.
	 */
	public static final String VERSION_APPLICATION = "2.1.9.38";
	/**
	 * Identifiant de l'icone de l'application.
	 */
	public static final int ICONE_APPLICATION = R.drawable.jdm128_0;
	/**
	 * Indique si les chaînes sont interprétées en Ansi.
	 */
	public static final boolean INTERPRETATION_CHAINE_ANSI_WINDEV = true;
	/**
	 * Indique si les valeurs sont copiées lors de l'affectation d'un tableau à une variable.
	 */
	private static final boolean AFFECTATION_TABLEAU_PAR_COPIE = false;
	/**
	 * Indique si l'assistant hyper fichier est à utiliser.
	 */
	public static final boolean IS_HF_ASSISTANT_ACTIVE = true;
	/**
	 * Nom du package correspondant au projet.
	 */
	private static final String PACKAGE_APPLICATION = "com.ixrarel.jeudemots";
	private static final String PACKAGE_APPLICATION_EXTENSION = "";

	static public WDObjet vWD_gsLocale = WDVarNonAllouee.ref;
	static public WDObjet vWD_gsSite = WDVarNonAllouee.ref;
	
	static public GWDPJeuDeMots ms_Project = new GWDPJeuDeMots();
	public static final String IDENTIFIANT_ADMOB = "";

	// Déclaration des fenêtres
	public GWDFFEN_Params mWD_FEN_Params = new GWDFFEN_Params();
	public GWDFFEN_Connect mWD_FEN_Connect = new GWDFFEN_Connect();
	public GWDFFEN_Wikipedia mWD_FEN_Wikipedia = new GWDFFEN_Wikipedia();
	public GWDFFEN_Resultat mWD_FEN_Resultat = new GWDFFEN_Resultat();

	// Langues du projet et collections de procédures du projet
	static
	{
		ms_Project.setLangueProjet(new int[]{1, 2}, new int[]{0, 0}, 1);
		ms_Project.setNomCollectionProcedure(new String[]{"GWDCPCOL_ProceduresGlobales", "GWDCPCOL_ProceduresJava"});
	}
	
	public GWDPJeuDeMots()
	{
		super ();
		// Déclaration des fenêtres du projet
		super.ajouterFenetre("FEN_Params", mWD_FEN_Params);
		super.ajouterFenetre("FEN_Connect", mWD_FEN_Connect);
		super.ajouterFenetre("FEN_Wikipedia", mWD_FEN_Wikipedia);
		super.ajouterFenetre("FEN_Resultat", mWD_FEN_Resultat);
	}
	
	/**
	 * Récupération d'une fenêtre du projet
	 * @return instance de la classe correspondant à la fenêtre.
	 */
	
	public GWDFFEN_Params getFEN_Params()
	{
		mWD_FEN_Params.verifierOuverte();
		return(mWD_FEN_Params); 
	}
	public GWDFFEN_Connect getFEN_Connect()
	{
		mWD_FEN_Connect.verifierOuverte();
		return(mWD_FEN_Connect); 
	}
	public GWDFFEN_Wikipedia getFEN_Wikipedia()
	{
		mWD_FEN_Wikipedia.verifierOuverte();
		return(mWD_FEN_Wikipedia); 
	}
	public GWDFFEN_Resultat getFEN_Resultat()
	{
		mWD_FEN_Resultat.verifierOuverte();
		return(mWD_FEN_Resultat); 
	}
	
	// Initialisation des variables globales
	@Override
	public void initProjet()
	{
		vWD_gsLocale = new WDChaineA () ;
		super.ajouterVariableGlobale("gsLocale", vWD_gsLocale);
		vWD_gsSite = new WDChaineA () ;
		super.ajouterVariableGlobale("gsSite", vWD_gsSite);
		// Code d'initialisation du projet
		if (!WDAPIVM.enModeSimulateur().getBoolean())
		{
/* Détermination de la locale utilisée et de la nation associée */vWD_gsLocale.setValeur(WDAPIChaine.gauche(new WDChaineU(GWDCPCOL_ProceduresJava.pg_Locale()), 2));
			if ((WDAPIChaine.majuscule(vWD_gsLocale)).opEgal("FR"))
			{
				WDAPIVM.nation(5);
			}
			else
			{
				WDAPIVM.nation(3);
			}
		}
		else
		{
			// En simulateur, la locale reste vide
			vWD_gsLocale.setValeur("");
		}
		
	}
	
	// Informations globales sur le projet
	public String getVersionApplication()
	{
		return VERSION_APPLICATION;
	}
		
	public String getNomAPK()
	{
		return apk_GUID;
	}
	
	public int getIdNomApplication()
	{
		return (R.string.app_name);
	}
	
	public boolean isModeAnsi()
	{
		return INTERPRETATION_CHAINE_ANSI_WINDEV;
	}
	
	public boolean isAffectationTableauParCopie()
	{
		return AFFECTATION_TABLEAU_PAR_COPIE;
	}
	
	public boolean isAssistanceAutoHFActive() 
	{
    	return(IS_HF_ASSISTANT_ACTIVE);
    }

	public String getPackageRacine()
	{
		return PACKAGE_APPLICATION;
	}

	public int getIdIconeApplication()
	{
		return(ICONE_APPLICATION);
	}

	public String getIdentifiantAdMob()
	{
		return(IDENTIFIANT_ADMOB);
	}

	public int getInfoPlateforme(EWDInfoPlateforme pInfo)
	{
		switch (pInfo)
		{
			case DPI_ECRAN :
				return (240);
			case LARGEUR_ECRAN :
				return (320);
			case HAUTEUR_ECRAN :
				return (533);
			case HAUTEUR_BARRE_SYSTEME :
				return (25);
			case HAUTEUR_BARRE_BAS :
				return (0);
			case HAUTEUR_ACTION_BAR :
				return (56);
			case HAUTEUR_BARRE_TITRE :
				return (25);
		}
		return 0;
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return(false);
	}

	/**
	 * déclaration des ressources associés au projet (images, vidéos, ...)
	 */
	@Override
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_BREAK.PNG", R.drawable.activandroid_5_break_9, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\RECHERCHE.PNG?E5", R.drawable.recherche_8_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_RADIO.PNG?E12_A6_Radio", R.drawable.activandroid_5_radio_7_selector_anim, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_RADIO.PNG?E12_A6_Radio", R.drawable.activandroid_5_radio_7_selector_anim, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.activandroid_5_edt_6_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_COMBO.PNG?E5_3NP_36_1_46_8", R.drawable.activandroid_5_combo_5_np3_36_1_46_8_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_CBOX.PNG?E12_A6_Radio", R.drawable.activandroid_5_cbox_4_selector_anim, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\ACTIVANDROID 5_BTN_STD.PNG?E5_3NP_8_8_10_10", R.drawable.activandroid_5_btn_std_3_np3_8_8_10_10_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\LOGO_SMALL.PNG", R.drawable.logo_small_2, "");
		super.ajouterFichierAssocie("C:\\Mes Projets Mobile\\JeuDeMots\\CONNEXION.GIF", R.drawable.connexion_1, "");
	}
	
	static /* package */ void GWDPJeuDeMots_InitProjet(String args[])
	{
		ms_Project.initialiserProjet("", PACKAGE_APPLICATION_EXTENSION, args);
	}
		
	protected static void GWDPJeuDeMots_TermineProjet()
	{
		ms_Project = null;
	}
	
	/**
	 * Classe permettant un lancement automatique au boot.
	 */
	static public class BootReceiver extends android.content.BroadcastReceiver
	{
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent)
		{
			android.content.Intent intentPrg = new android.content.Intent(context, WDLanceur.class);
			intentPrg.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intentPrg.putExtra("EXTRA_BOOT_START", true);
			context.startActivity(intentPrg);
		}
	}

	/**
	 * Activité Android du lanceur de l'application.<br>
	 * Elle lance la fenêtre FEN_Connect.
	 */
	static public class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			GWDPJeuDeMots_InitProjet(null);
		}

		@Override
		public void run()
		{
			ms_Project.lancerProjet("FEN_Connect");
		}
	}
}
