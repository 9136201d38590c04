/*
 * Builds the search-settings window of a word game: the user types a letter draw into Tirage,
 * picks a search mode in SEL_SELECTION, bounds the word length with two combos and can include
 * conjugated forms with a switch. creerChamps instantiates every control, and initialiserObjet
 * then configures them and registers each one with the window. The inner control classes share
 * state only through the outer mWD_ fields. The selector and both combos trigger Tirage handler 17
 * so the length bounds follow the current draw. The search button validates the draw with
 * fWD_check_tirage, packs the settings into a GWDCSTParam and opens FEN_Resultat as a child
 * window.
 */
package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDBoutonRadio;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDCaseACocher;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDInterrupteur;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDSelecteur;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

public class GWDFFEN_Params extends WDFenetre
{
	/**
	 * Only creates the control objects; none is configured here. It must run before
	 * initialiserObjet, which dereferences every one of these fields.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_Groupe_Gris = new WDGroupe();
		mWD_SEL_SELECTION = new GWDSEL_SELECTION();
		mWD_Tirage = new GWDTirage();
		mWD_ComboNbLettresMin = new GWDComboNbLettresMin();
		mWD_ComboNbLettresMax = new GWDComboNbLettresMax();
		mWD_BTN_SEARCH = new GWDBTN_SEARCH();
		mWD_LIB_letters = new GWDLIB_letters();
		mWD_CHK_CONJUGUE = new GWDCHK_CONJUGUE();
		mWD_PUB_SansNom1 = new GWDPUB_SansNom1();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	/**
	 * Sets the window's own properties first, then for each control runs its initialiserObjet
	 * before passing it to ajouter under the same name the control sets for itself.
	 * terminerInitialisation comes last, once every child is registered.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3254007454200945623L);
		super.setChecksum("831853882");
		super.setNom("FEN_Params");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote(WDChaineMultilangue.getString("",""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 477);
		super.setTitre(WDChaineMultilangue.getString("dfggd",""));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("",""),4, 0, 1);
		// The window-level activerEcoute override below is empty, so this call registers no window
		// listeners; each control registers its own in its initialiserObjet.
		activerEcoute();
		// The group is a plain WDGroupe, so it is set up with init and a name rather than a
		// subclass's initialiserObjet. The selector, Tirage, both combos and the switch call
		// setGroupe on this instance.
		mWD_Groupe_Gris.init("Groupe_Gris");
		ajouter("Groupe_Gris",mWD_Groupe_Gris);
		mWD_SEL_SELECTION.initialiserObjet();
		super.ajouter("SEL_SELECTION",mWD_SEL_SELECTION);
		mWD_Tirage.initialiserObjet();
		super.ajouter("Tirage",mWD_Tirage);
		mWD_ComboNbLettresMin.initialiserObjet();
		super.ajouter("ComboNbLettresMin",mWD_ComboNbLettresMin);
		mWD_ComboNbLettresMax.initialiserObjet();
		super.ajouter("ComboNbLettresMax",mWD_ComboNbLettresMax);
		mWD_BTN_SEARCH.initialiserObjet();
		super.ajouter("BTN_SEARCH",mWD_BTN_SEARCH);
		mWD_LIB_letters.initialiserObjet();
		super.ajouter("LIB_letters",mWD_LIB_letters);
		mWD_CHK_CONJUGUE.initialiserObjet();
		super.ajouter("CHK_CONJUGUE",mWD_CHK_CONJUGUE);
		mWD_PUB_SansNom1.initialiserObjet();
		super.ajouter("PUB_SansNom1",mWD_PUB_SansNom1);
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar goes through ajouterActionBar instead of ajouter, so it is not registered
		// among the named controls.
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	/**
	 * These overrides return fixed values that the base window reads to pick its display mode;
	 * none of them depends on any state.
	 */
	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 0;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	@Override
	public boolean isThemeDark()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "200 ActivAndroid 5";
	}

	/**
	 * Deliberately empty: the window has no listeners of its own.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/*! Prends en paramètre un(e) WDObjet */
	// Every character must be a letter between A and Z; the "?" joker is also accepted in ordered mode (3)
	public WDObjet fWD_check_tirage(WDObjet wd_Tirage)
	{
		// Opens a local procedure context that the finally block always closes, including on the
		// two early returns that reject a character.
		initExecProcLocale("check_tirage");
		try
		{
			WDObjet wd_ind_Borne_inf_tirage = new WDEntier();
			WDObjet wd_ind_Borne_sup_tirage = new WDEntier();
			WDObjet wd_ind_Position_caractere_tirage = new WDEntier();
			
			// Bounds are taken from the codes of "A" and "Z", so only uppercase letters fall
			// inside them; the search button passes an uppercased copy, so lowercase input still
			// passes.
			wd_ind_Borne_inf_tirage.setValeur(WDAPIChaine.asc(new WDChaineA("A")));
			wd_ind_Borne_sup_tirage.setValeur(WDAPIChaine.asc(new WDChaineA("Z")));
			
			// On an empty draw the length is 0, the loop body never runs and the method returns
			// true without showing any dialog.
			WDEntier wd_nLongueur_tirage = new WDEntier(WDAPIChaine.taille(wd_Tirage));
			wd_ind_Position_caractere_tirage.setValeur(1);
			// Positions are 1-based and run up to and including the length, matching the 1-based
			// extraireChaine calls below.
			while (wd_ind_Position_caractere_tirage.opInfEgal(wd_nLongueur_tirage))
			{
				// The mode is re-read for every character, but it stays constant during one call.
				if (mWD_SEL_SELECTION.opEgal(3))
				{
					// A character fails only when it is out of the A–Z range and is also not "?".
					// For "AB?" in mode 3, "?" has code 63, below the lower bound, but opDiff("?")
					// is false, so it passes.
					if ((WDAPIChaine.asc(wd_Tirage.extraireChaine(wd_ind_Position_caractere_tirage.getInt())).opInf(wd_ind_Borne_inf_tirage) | WDAPIChaine.asc(wd_Tirage.extraireChaine(wd_ind_Position_caractere_tirage.getInt())).opSup(wd_ind_Borne_sup_tirage)) & wd_Tirage.extraireChaine(wd_ind_Position_caractere_tirage.getInt()).opDiff("?"))
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Seules les lettres et le joker \"?\" sont autorisés","Only letters and \"?\" joker allowed"));
						return new WDBooleen(false);
					}
					
				}
				else
				{
					// Outside mode 3 the "?" joker gets no exception: for "AB?" in mode 1, code 63
					// is below the lower bound, so the user sees the letters-only error and false
					// is returned.
					if (WDAPIChaine.asc(wd_Tirage.extraireChaine(wd_ind_Position_caractere_tirage.getInt())).opInf(wd_ind_Borne_inf_tirage) | WDAPIChaine.asc(wd_Tirage.extraireChaine(wd_ind_Position_caractere_tirage.getInt())).opSup(wd_ind_Borne_sup_tirage))
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Seules les lettres sont autorisées","Only letters allowed"));
						return new WDBooleen(false);
					}
					
				}
				wd_ind_Position_caractere_tirage.opInc();
			}
			// Reached only when every character passed its check.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
		
	}

	@Override
	public void declarerGlobale(WDObjet [] _param)
	{
		// Sets the title of the running window to "JeuDeMots v." followed by the VERSION entry
		// that exeInfo reads from the executable.
		WDAPIFenetre.titreEnCours(new WDChaineA("JeuDeMots v.").opPlus(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString())).getString());
	}

	/**
	 * Radio selector holding the search mode. Its value is compared as a number by
	 * fWD_check_tirage, by GWDTirage.modification and by the search button.
	 */
	class GWDSEL_SELECTION extends WDSelecteur
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setGroupe(mWD_Groupe_Gris);
			super.setRectCompPrincipal(0, 0, 316, 301);
			super.setQuid(3254007686130347243L);
			super.setChecksum("827934299");
			super.setNom("SEL_SELECTION");
			super.setType(6);
			super.setLibelle(WDChaineMultilangue.getString("Type de recherche","Search mode"));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 124);
			super.setTailleInitiale(316, 301);
			// Starts on value "1", the value returned by the first option, Option_0.
			super.setValeurInitiale("1");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setPersistant(true);
			super.setParamOptions(true,1,false,true,false);
			super.setValeurRenvoyeeParProgrammation(true);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(3355443, creerPolice("Roboto",-7.0,0), -1);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			super.setCadreInterne(1, -1, 15132390, 6710886, 4, 4);
			super.setParamAnimationChamp(18, 19, 300);
			super.setParamAnimationChamp(19, 20, 300);
			super.setImageCoche("C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Radio.png?E12_A6_Radio", 6);
			activerEcoute();
			// Must run after the settings above and before terminerInitialisation, so that all
			// seven options are attached and laid out. The option objects already exist because
			// they are built as fields when the selector is constructed.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			super.ajouterOption(mWD_SEL_SELECTION_Option_0);
			super.ajouterOption(mWD_SEL_SELECTION_Option_1);
			super.ajouterOption(mWD_SEL_SELECTION_Option_2);
			super.ajouterOption(mWD_SEL_SELECTION_Option_3);
			super.ajouterOption(mWD_SEL_SELECTION_Option_4);
			super.ajouterOption(mWD_SEL_SELECTION_Option_5);
			super.ajouterOption(mWD_SEL_SELECTION_Option_6);
			positionnerOptions();
		}

		@Override
		public void modification()
		{
			// Changing the mode resets the length combos to fixed values (max 25, min 1) before
			// the draw-based adjustments run again.
			super.modification();
			mWD_ComboNbLettresMax.setValeur(25);
			mWD_ComboNbLettresMin.setValeur(1);
			// Asks the VM to run handler 17 of Tirage; both combos make the same call after a
			// selection, so the bounds are re-clamped against the current draw.
			WDAPIVM.executeTraitement(mWD_Tirage,17);
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}

		/**
		 * Each option returns its own value: 1, 2, 3, 4, 6, 7 and 8 in order (there is no 5).
		 * These are the numbers the mode checks elsewhere in this class compare against.
		 */
		class GWDSEL_SELECTION_Option_0 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Est formé de combinaisons de lettres du tirage","Formed with combination of letters"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("1"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_0 mWD_SEL_SELECTION_Option_0 = new GWDSEL_SELECTION_Option_0();

		class GWDSEL_SELECTION_Option_1 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Est formé de toutes les lettres du tirage","Formed with all the letters"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("2"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_1 mWD_SEL_SELECTION_Option_1 = new GWDSEL_SELECTION_Option_1();

		class GWDSEL_SELECTION_Option_2 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Contient le tirage dans l'ordre (Joker \"?\" autorisé)","Contains the exact selection (Joker \"?\" accepted)"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("3"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_2 mWD_SEL_SELECTION_Option_2 = new GWDSEL_SELECTION_Option_2();

		class GWDSEL_SELECTION_Option_3 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Similarité phonétique","Sound-Alike"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("4"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_3 mWD_SEL_SELECTION_Option_3 = new GWDSEL_SELECTION_Option_3();

		class GWDSEL_SELECTION_Option_4 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Commence par","Begin with"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("6"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_4 mWD_SEL_SELECTION_Option_4 = new GWDSEL_SELECTION_Option_4();

		class GWDSEL_SELECTION_Option_5 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Se termine par","End by"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("7"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_5 mWD_SEL_SELECTION_Option_5 = new GWDSEL_SELECTION_Option_5();

		class GWDSEL_SELECTION_Option_6 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Rime avec","Rime with"));
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("8"));
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-7.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDSEL_SELECTION_Option_6 mWD_SEL_SELECTION_Option_6 = new GWDSEL_SELECTION_Option_6();

	}
	/**
	 * Text field holding the letter draw. It trims itself when focus leaves, and on each change it
	 * toggles the search button and adjusts the minimum and maximum length combos.
	 */
	class GWDTirage extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setGroupe(mWD_Groupe_Gris);
			super.setRectLibelle(0, 2, 79, 36);
			super.setRectCompPrincipal(79, 2, 186, 36);
			super.setQuid(3254007793507110897L);
			super.setChecksum("830513754");
			super.setNom("Tirage");
			super.setType(20001);
			super.setLibelle(WDChaineMultilangue.getString("Tirage","Selection"));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 2);
			super.setTailleInitiale(265, 40);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("2","2")));
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setIndication(WDChaineMultilangue.getString("",""));
			super.setNumTab(2);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(true);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			super.setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			super.setRetraitGauche(0);
			super.setMiseABlancSiZero(false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(3355443, creerPolice("Roboto",-9.0,0), -2);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			super.setCadreInterne9Images(-1, "C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Edt.png?E5_3NP_8_8_8_8", new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1}, new int[]{8, 8, 8, 8}, 3, 5);
			super.setStyleSaisie(3355443, creerPolice("Roboto",-9.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void sortieChamp()
		{
			super.sortieChamp();
			// Passes the field's value through sansEspace on leaving it, so spaces typed around
			// the draw are not kept.
			WDContexte.getMoiMeme().setValeur(WDAPIChaine.sansEspace(WDContexte.getMoiMeme()));
		}

		@Override
		public void modification()
		{
			// Runs on each edit and also when the selector or a combo triggers handler 17 of this
			// field.
			super.modification();
			// The search button is shown only for a draw of at least 2 characters; a 0- or
			// 1-character draw hides it.
			if (WDAPIChaine.taille(this).opInf(2))
			{
				mWD_BTN_SEARCH.setVisible(false);
			}
			else
			{
				mWD_BTN_SEARCH.setVisible(true);
			}
			// Strictly greater than 2: a 2-character draw shows the button but leaves both combos
			// unchanged.
			if (WDAPIChaine.taille(this).opSup(2))
			{
				// In mode 1 each combo is lowered when its value + 1 exceeds the draw length. For
				// "ABCDE" (length 5) with the minimum at 6, 6 + 1 = 7 > 5, so the minimum becomes
				// 4; a maximum at 3 gives 4, not above 5, so it stays.
				if (mWD_SEL_SELECTION.opEgal(1))
				{
					if (mWD_ComboNbLettresMin.opPlus(1).opSup(WDAPIChaine.taille(this)))
					{
						mWD_ComboNbLettresMin.setValeur(WDAPIChaine.taille(this).opMoins(1));
					}
					
					if (mWD_ComboNbLettresMax.opPlus(1).opSup(WDAPIChaine.taille(this)))
					{
						mWD_ComboNbLettresMax.setValeur(WDAPIChaine.taille(this).opMoins(1));
					}
					
				}
				else
				{
					// In modes 2, 3, 6 and 7 only the minimum moves, and it is raised rather than
					// lowered: for length 5 with the minimum at 2, 2 + 1 = 3 < 5, so it becomes 4.
					// Modes 4 and 8 change neither combo.
					if (mWD_SEL_SELECTION.opEgal(2) || mWD_SEL_SELECTION.opEgal(3) || mWD_SEL_SELECTION.opEgal(6) || mWD_SEL_SELECTION.opEgal(7))
					{
						if (mWD_ComboNbLettresMin.opPlus(1).opInf(WDAPIChaine.taille(this)))
						{
							mWD_ComboNbLettresMin.setValeur(WDAPIChaine.taille(this).opMoins(1));
						}
						
					}
					
				}
				
			}
			
		}

		@Override
		public void activerEcoute()
		{
			// Focus listening is what makes sortieChamp run; modification listening drives the
			// button and combo logic.
			super.activerEcouteurFocus();
			super.activerEcouteurModification();
		}

	}
	/**
	 * Combo for the minimum word length. It stays paired with ComboNbLettresMax: each combo's
	 * selection handler pushes the other one so that the minimum never exceeds the maximum.
	 */
	class GWDComboNbLettresMin extends WDCombo
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setGroupe(mWD_Groupe_Gris);
			super.setRectLibelle(0, 2, 45, 38);
			super.setRectCompPrincipal(45, 2, 87, 38);
			super.setNom("ComboNbLettresMin");
			super.setType(10002);
			super.setLibelle(WDChaineMultilangue.getString("de","from"));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 36);
			super.setTailleInitiale(132, 42);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setContenuInitial(WDChaineMultilangue.getString("",""));
			super.setTriee(false);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(false);
			super.setPersistant(true);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(3355443, creerPolice("Roboto",-9.0,0), -2);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			super.setCadreInterne9Images(-1, "C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Combo.png?E5_3NP_36_1_46_8", new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, new int[]{8, 46, 1, 36}, 5, 5);
			super.setStyleElement(3355443, -1, creerPolice("Roboto",-9.0,0), 48);
			super.setStyleSelection(16777215, 13941760, creerPolice("Roboto",-9.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void init()
		{
			// Base init runs first, then the list is filled; the saved value is restored last,
			// once the entries exist.
			super.init();
			WDObjet wd_i = new WDEntier();
			
			wd_i.setValeur(2);
			// Adds the entries "2" to "26" inclusive, 25 in all.
			while (wd_i.opInfEgal(26))
			{
				WDAPIListe.listeAjoute(this,wd_i.getString());
				wd_i.opInc();
			}
			// Restores the parameter saved under this control's own name, falling back to 1 when
			// nothing has been saved.
			WDContexte.getMoiMeme().setValeur(WDAPIPersist.chargeParametre(WDContexte.getMoiMeme().getNom().getString(), new WDEntier(1).getString()));
		}

		@Override
		public void selectionLigne()
		{
			// If the maximum is now below the new minimum, the maximum is raised to match. With
			// max 3, picking min 5 sets max to 5.
			super.selectionLigne();
			if (mWD_ComboNbLettresMax.opInf(this))
			{
				mWD_ComboNbLettresMax.setValeur(this);
			}
			
			// Re-runs Tirage's handler 17 so the draw-based clamping applies to the new value.
			WDAPIVM.executeTraitement(mWD_Tirage,17);
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

	}
	/**
	 * Combo for the maximum word length, filled the same way as the minimum combo but with a
	 * different saved default.
	 */
	class GWDComboNbLettresMax extends WDCombo
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setGroupe(mWD_Groupe_Gris);
			super.setRectLibelle(0, 2, 25, 38);
			super.setRectCompPrincipal(25, 2, 91, 38);
			super.setNom("ComboNbLettresMax");
			super.setType(10002);
			super.setLibelle(WDChaineMultilangue.getString("à","to"));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(136, 36);
			super.setTailleInitiale(116, 42);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setContenuInitial(WDChaineMultilangue.getString("",""));
			super.setTriee(false);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(false);
			super.setPersistant(true);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(3355443, creerPolice("Roboto",-9.0,0), -2);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			super.setCadreInterne9Images(-1, "C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Combo.png?E5_3NP_36_1_46_8", new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, new int[]{8, 46, 1, 36}, 5, 5);
			super.setStyleElement(3355443, -1, creerPolice("Roboto",-9.0,0), 48);
			super.setStyleSelection(16777215, 13941760, creerPolice("Roboto",-9.0,0));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void init()
		{
			super.init();
			WDObjet wd_i = new WDEntier();
			
			wd_i.setValeur(2);
			while (wd_i.opInfEgal(26))
			{
				WDAPIListe.listeAjoute(this,wd_i.getString());
				wd_i.opInc();
			}
			// Same restore as the minimum combo, but the fallback value is 24.
			WDContexte.getMoiMeme().setValeur(WDAPIPersist.chargeParametre(WDContexte.getMoiMeme().getNom().getString(), new WDEntier(24).getString()));
		}

		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			// Mirror of the minimum combo's rule: here the minimum is lowered to this value. With
			// min 6, picking max 4 sets min to 4.
			if (opInf(mWD_ComboNbLettresMin))
			{
				mWD_ComboNbLettresMin.setValeur(this);
			}
			
			WDAPIVM.executeTraitement(mWD_Tirage,17);
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

	}
	/**
	 * Search button, shown or hidden by Tirage.modification; a click validates the draw and opens
	 * the results window.
	 */
	class GWDBTN_SEARCH extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setQuid(3254007836458038526L);
			super.setChecksum("831769345");
			super.setNom("BTN_SEARCH");
			super.setType(4);
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(269, 2);
			super.setTailleInitiale(49, 40);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000);
			super.setNumTab(-1);
			super.setLettreAppel(116);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\" + "JeuDeMots\\recherche.png?E5","C:\\Mes Projets Mobile\\" + "JeuDeMots\\recherche.png?E5"), 0, 2);
			super.setStyleLibelleRepos(3355443, creerPolice("Roboto",-9.0,0));
			super.setStyleLibelleSurvol(3355443, creerPolice("Roboto",-9.0,0));
			super.setStyleLibelleEnfonce(3355443, creerPolice("Roboto",-9.0,0));
			super.setStyleCadreRepos(2, 13941760, -1, 12566463, 4, 4);
			super.setStyleCadreSurvol(2, 15255216, -1, 12566463, 4, 4);
			super.setStyleCadreEnfonce(2, 13941760, -1, 12566463, 4, 4);
			super.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
			super.setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Btn_Std.png?E5_3NP_8_8_10_10","C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_Btn_Std.png?E5_3NP_8_8_10_10"), 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The unallocated-variable reference is read into a local that nothing below uses.
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			// Trims the draw in the field itself, so the value packed below is the trimmed text.
			mWD_Tirage.setValeur(WDAPIChaine.sansEspace(mWD_Tirage));
			// Validation runs on an uppercased copy, while the field keeps the case the user
			// typed; on rejection repriseSaisie puts the input focus back in Tirage.
			if (!fWD_check_tirage(WDAPIChaine.majuscule(mWD_Tirage)).getBoolean())
			{
				WDAPIDivers.repriseSaisie(mWD_Tirage);
			}
			
			// The settings travel as a single GWDCSTParam object: draw, mode, conjugation switch
			// and both length bounds.
			WDObjet wd_ptr_oParam = new GWDCSTParam();
			((GWDCSTParam) wd_ptr_oParam.getValeur()).mWD_sTirage.setValeur(mWD_Tirage);
			((GWDCSTParam) wd_ptr_oParam.getValeur()).mWD_nSelection.setValeur(mWD_SEL_SELECTION);
			((GWDCSTParam) wd_ptr_oParam.getValeur()).mWD_bConjugue.setValeur(mWD_CHK_CONJUGUE);
			((GWDCSTParam) wd_ptr_oParam.getValeur()).mWD_nLettreMin.setValeur(mWD_ComboNbLettresMin.opPlus(1));
			((GWDCSTParam) wd_ptr_oParam.getValeur()).mWD_nLettreMax.setValeur(mWD_ComboNbLettresMax.opPlus(1));
			// The project-level FEN_Resultat instance is opened as a child window and receives the
			// parameter object as its only argument.
			WDAPIFenetre.ouvreFille(GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat, new WDObjet[]{wd_ptr_oParam});
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}
	/**
	 * Static "letters" caption placed after the length combos; it registers no listeners and has
	 * no handlers.
	 */
	class GWDLIB_letters extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setQuid(3254012809993904358L);
			super.setChecksum("795507111");
			super.setNom("LIB_letters");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("lettres","letters"));
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setEtatInitial(0);
			super.setPositionInitiale(249, 36);
			super.setTailleInitiale(69, 42);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(3355443, -1, creerPolice("Roboto",-9.0,0), 3);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}
	/**
	 * On/off switch for conjugated forms, with one checkbox option. Its value is copied into
	 * mWD_bConjugue when the search starts.
	 */
	class GWDCHK_CONJUGUE extends WDInterrupteur
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			super.ajouterOption(mWD_CHK_CONJUGUE_Option_0);
			positionnerOptions();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setGroupe(mWD_Groupe_Gris);
			super.setRectCompPrincipal(0, 0, 316, 42);
			super.setQuid(3254039533285200519L);
			super.setChecksum("800294694");
			super.setNom("CHK_CONJUGUE");
			super.setType(5);
			super.setLibelle(WDChaineMultilangue.getString("Inclure les formes conjugées","Include combined words"));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 80);
			super.setTailleInitiale(316, 42);
			// Starts unchecked.
			super.setValeurInitiale("0");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setNumTab(6);
			super.setLettreAppel(65535);
			super.setPersistant(true);
			super.setParamOptions(false,1,true,true,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(3355443, creerPolice("Roboto",-9.0,0), -1);
			super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
			super.setCadreInterne(1, -1, 15132390, 6710886, 4, 4);
			super.setParamAnimationChamp(18, 19, 300);
			super.setParamAnimationChamp(19, 20, 300);
			super.setImageCoche("C:\\Mes Projets Mobile\\" + "JeuDeMots\\ActivAndroid 5_CBox.png?E12_A6_Radio", 6);
			activerEcoute();
			// As with the selector, the option field exists from construction and is attached here
			// before initialisation finishes.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		class GWDCHK_CONJUGUE_Option_0 extends WDCaseACocher
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle(WDChaineMultilangue.getString("Inclure les formes conjuguées","Include combined words"));
				super.setHauteurOption(0);
				super.setStyleLibelleOption(3355443, WDChamp.creerPolice("Roboto",-9.0,0));
				super.terminerInitialisation();
			}

		}
		public GWDCHK_CONJUGUE_Option_0 mWD_CHK_CONJUGUE_Option_0 = new GWDCHK_CONJUGUE_Option_0();

	}
	/**
	 * Advertising banner at the bottom of the window; it has no handlers.
	 */
	class GWDPUB_SansNom1 extends WDChampPub
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setQuid(2681816012028571193L);
			super.setChecksum("1663257941");
			super.setNom("PUB_SansNom1");
			super.setType(93);
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setEtatInitial(0);
			super.setPositionInitiale(-1, 427);
			super.setTailleInitiale(320, 50);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(8);
			super.setAncrageInitial(9, 1000, 1000, 1000, 1000);
			super.setCadreExterieur(1, 13684944, -251658240, -218103808, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public int getTailleBanniere()
		{
			// Banner size is computed from the same 320 × 50 passed to setTailleInitiale.
			return calculerTailleBanniere(320, 50);
		}

		@Override
		public void activerEcoute()
		{
		}

	}
	/**
	 * Action bar whose left button is enabled and right button disabled; only the left click is
	 * handled.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Params.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote(WDChaineMultilangue.getString("",""));
			super.setCouleur(-16777215);
			super.setCouleurFond(-16777215);
			super.setParamBoutonGauche(true,1,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
			super.setParamBoutonDroit(false,0,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
			super.setStyleActionBar(-16777215,-16777215,true);
			super.setImageFond(WDChaineMultilangue.getString("",""));
			super.terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Ends the program only if the user answers yes; a no leaves the window as it is.
			if (WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Quitter JeuDeMots ?","Exit JeuDeMots ?")).getBoolean())
			{
				WDAPIVM.finProgramme();
			}
			
		}

	}
	/**
	 * Control fields filled by creerChamps and read by the inner classes, which is how the
	 * controls reach one another.
	 */
	public WDGroupe  mWD_Groupe_Gris;
	public GWDSEL_SELECTION  mWD_SEL_SELECTION;
	public GWDTirage  mWD_Tirage;
	public GWDComboNbLettresMin  mWD_ComboNbLettresMin;
	public GWDComboNbLettresMax  mWD_ComboNbLettresMax;
	public GWDBTN_SEARCH  mWD_BTN_SEARCH;
	public GWDLIB_letters  mWD_LIB_letters;
	public GWDCHK_CONJUGUE  mWD_CHK_CONJUGUE;
	public GWDPUB_SansNom1  mWD_PUB_SansNom1;
	public GWDACTB_ActionBar  mWD_ACTB_ActionBar;
	/**
	 * Activity class that hosts this window; it returns the shared FEN_Params instance held by the
	 * project object rather than creating a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPJeuDeMots.ms_Project.mWD_FEN_Params;
		}

	}
}
