/*
 * Shows the words a server search returns and lets the user sort them or open one. declarerGlobale
 * stores the single required window parameter. init passes it to fWD_pg_AppelServeur, splits the
 * returned text on "@" into "word|count" records, and adds each record as a row of ZR_Results.
 * Every row carries the word, a display label, a zero-padded count and an uppercase copy; the last
 * two sit in hidden labels and serve only as sort keys. SEL_Tri re-sorts the rows, and selecting a
 * row opens mWD_FEN_Wikipedia with that row's word label. creerChamps must run before
 * initialiserObjet, which dereferences every control it creates.
 */
package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPISablierReseau;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDBoutonRadio;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDSelecteur;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFFEN_Resultat extends WDFenetre {
      /**
       * Activity that hosts this window. getFenetre returns the instance held by the project
       * object ms_Project, so the activity works on that shared window object rather than building
       * its own.
       */
      public static class WDActiviteFenetre extends WDActivite
      {
         @Override
         protected WDFenetre getFenetre()
         {
            return GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat;
         }
      }
   // Membres contenus par la fenêtre
   public GWDZR_Results                       mWD_ZR_Results;
   public GWDLIB_Rech                         mWD_LIB_Rech;
   public GWDSEL_Tri                          mWD_SEL_Tri;
   public GWDPUB_SansNom1                     mWD_PUB_SansNom1;
   public GWDACTB_ActionBar                   mWD_ACTB_ActionBar;

   public GWDFFEN_Resultat()
   {
      super();
   }

   /**
    * Holds the window's parameter. It starts as the WDVarNonAllouee placeholder and is replaced
    * only when declarerGlobale runs, so anything reading it earlier sees that placeholder.
    */
   public WDObjet  vWD_mesParam=WDVarNonAllouee.ref;

   /**
    * Receives the arguments the window was opened with; only pParam[0] is read here. A null array
    * counts as zero arguments, so taking its length cannot throw. With zero arguments the field
    * becomes null and erreurPassageParametreFenetre(0, 1) reports that one argument was expected.
    */
   @Override
   public void declarerGlobale(WDObjet []pParam)
   {
      super.declarerGlobale(pParam);

      int nNbPassage = pParam != null ? pParam.length : 0;

      if(nNbPassage>0)
         vWD_mesParam=pParam[0];
      else
         vWD_mesParam=null;
      if(nNbPassage<1)
         erreurPassageParametreFenetre(nNbPassage,1);
      // The value is registered as the global "mesParam" before the conversion on the next line.
      // The field is then replaced by what WDParametre.traiterParametreClasse returns for
      // GWDCSTParam.class, and that replaced value is the one init passes to the server call.
      super.ajouterVariableGlobale("mesParam",vWD_mesParam);
      vWD_mesParam=WDParametre.traiterParametreClasse(vWD_mesParam, 1, false, GWDCSTParam.class, 0x24);
   }
   /**
    * Runs the search and fills the list. vWD_resultats goes into fWD_pg_AppelServeur empty and is
    * read afterwards as the server's answer, so the code relies on the procedure filling it in
    * place. The returned status then picks a branch. True fills and sorts the rows. False shows an
    * error and closes the window. -1 closes the window silently. Any other value leaves the window
    * open with LIB_Rech still showing. The hourglass is switched off at the end in each of these
    * branches.
    */
   @Override
   public void init()
   {
   super.init();

      // resultats receives the raw server text. mot, lettres, val and maj hold the current
      // record's fields. mc and msg hold the language-dependent texts, and compteur counts the
      // rows added so far.
      WDObjet  vWD_resultats = new WDChaineA();
      WDObjet  vWD_mot       = new WDChaineA();
      WDObjet  vWD_lettres   = new WDChaineA();
      WDObjet  vWD_val       = new WDChaineA();
      WDObjet  vWD_maj       = new WDChaineA();
      WDObjet  vWD_mc        = new WDChaineA();
      WDObjet  vWD_msg       = new WDChaineA();
      WDObjet  vWD_compteur  = new WDEntier();

      // Libellé d'attente puis sablier
      mWD_LIB_Rech.setVisible ( true );
      // The network hourglass stays on through the server call and the parsing; it is switched off
      // only on the last line of init.
      WDAPISablierReseau.sablierReseau ( true );

      // Préparation des textes selon la langue ("FR" sinon anglais)
      if (WDAPIChaine.majuscule(GWDPJeuDeMots.vWD_gsLocale).opEgal("FR")){
          // A locale whose uppercase form equals "FR" gets the French texts. The leading space in
          // the suffix separates it from the count it is appended to, so "4" becomes "4 lettres".
          // The %1 in msg is later replaced by the row count.
          vWD_mc.setValeur  ( " lettres" );
          vWD_msg.setValeur ( "Résultat de la recherche : %1 mots" );
      }
      else{
          // Every other locale value gets the English texts.
          vWD_mc.setValeur  ( " letters" );
          vWD_msg.setValeur ( "Search result  : %1 words" );
      }

      // Appel du serveur
      WDObjet vWD_Succes = GWDCPCOL_ProceduresGlobales.fWD_pg_AppelServeur( vWD_mesParam , vWD_resultats );

      // Si le serveur a répondu
      if ( vWD_Succes.opEgal ( true ) ){

          // Si la chaîne des résultats est vide
          if (WDAPIChaine.sansEspace(vWD_resultats).opEgal("")) {
              // The server answered true but the answer is blank once trimmed. LIB_Rech then shows
              // "No result" and stays visible, because only the non-empty branch hides it.
              mWD_LIB_Rech.setValeur(WDChaineMultilangue.getString("Aucun résultat", "No result"));
          }

          // Sinon si la chaîne des résultats n'est pas vide
          else {

              {
                  // Parcours des résultats séparés par "@"
                  IWDParcours parcours = null;
                  // The finally block below calls finParcours whether the loop ends normally or
                  // throws. The null check covers pourTout itself failing before parcours is
                  // assigned.
                  try {
                      // Walks the pieces of the answer between "@" separators, each read through
                      // getVariableParcours. Example: "chat|4@chien|5" gives the pieces "chat|4"
                      // and "chien|5". A blank piece, such as one left by a trailing "@", fails
                      // the blank test inside the loop and adds no row.
                      parcours = WDParcoursSousChaine.pourTout(new WDChaineA(), vWD_resultats.getString(), new WDChaineA("@").getString(), 2);
                      // For each non-blank piece, the word is the text before the first "|" and
                      // the count is the second "|"-separated field. The count is left-padded with
                      // zeros to five characters so that text comparison orders it numerically:
                      // unpadded, "12" would sort before "4". Example "chat|4": mot "chat", maj
                      // "CHAT", lettres "4", val "0000"+"4" = "00004", and the row added is
                      // "chat\t4 letters\t00004\tCHAT". Its four tab-separated fields line up with
                      // ATT_Mot, ATT_Lettres, ATT_Val and ATT_Maj, the order in which
                      // initialiserSousObjets adds them.
                      while (parcours.testParcours()) {
                          // Pour chaque ligne du résultat :
                          // S'il y a bien un mot (i.e. la ligne n'est pas blanche)
                          if (WDAPIChaine.sansEspace(parcours.getVariableParcours()).opDiff("")) {

                              // Lire des caractéristiques du mot :
                              // Le mot lui-même (la sous-chaîne avant le premier |)
                              vWD_mot.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineA("|")));
                              // La version majuscule du mot
                              vWD_maj.setValeur(WDAPIChaine.majuscule(vWD_mot));
                              // Le nombre de lettres du mot (la sous-chaîne après le premier |)
                              vWD_lettres.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineA("|")));
                              // Le nombre de lettres complété à gauche par des zéros, pour le tri
                              vWD_val.setValeur(WDAPIChaine.repete(new WDChaineA("0"), new WDEntier(5).opMoins(WDAPIChaine.taille(vWD_lettres)).getInt()).opPlus(vWD_lettres));

                              // Alimenter la zone répétée des résultats
                              WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_ZR_Results, vWD_mot.opPlus("\t").opPlus(vWD_lettres).opPlus(vWD_mc).opPlus("\t").opPlus(vWD_val).opPlus("\t").opPlus(vWD_maj).getString());

                              // Mettre à jour le compteur et le titre
                              vWD_compteur.opInc();
                              // The title is rebuilt after every row, so it ends up showing the
                              // total. After two rows msg gives "Search result  : 2 words", or the
                              // French form for an "FR" locale.
                              WDContexte.getMaFenetre().setTitre(WDAPIChaine.chaineConstruit(vWD_msg, vWD_compteur).getString());
                          }
                      }
                  } finally {
                      if (parcours != null) {
                          parcours.finParcours();
                      }
                  }

              // Trier la ZR puis masquer le libellé d'attente
              WDAPIZoneRepetee.zoneRepeteeTrie(new WDChaineA("+ATT_Val" + "\t" + "+ATT_Maj").getString());
              // The rows were just sorted by padded count, then by uppercase word. This is the
              // same order SEL_Tri applies for its initial value "1". Only after that sort is the
              // waiting label hidden.
              mWD_LIB_Rech.setVisible(false);

          }
          }
      }

      // Sinon si le serveur n'a pas pu être contacté
      else if (vWD_Succes.opEgal(false)) {
          // A false status means the server could not be reached. The error dialog is shown before
          // the window closes itself.
          WDAPIDialogue.erreur(WDChaineMultilangue.getString("Impossible de contacter le serveur", "Unable to contact server"));
          WDAPIFenetre.ferme();
      }
      else if (vWD_Succes.opEgal(-1)) {
          // A -1 status closes the window without any message.
          WDAPIFenetre.ferme();
      }

      // Quitter le sablier
      WDAPISablierReseau.sablierReseau(false);

   }
   @Override
   public int getModeActionBar() {
       return 1;
   }

   @Override
   public boolean isMaximisee() {
       return true;
   }

   @Override
   public boolean isAvecBarreDeTitre() {
       return true;
   }

   @Override
   public int getModeBarreSysteme() {
       return 0;
   }

   @Override
   public boolean isAvecAscenseurAuto() {
       return false;
   }

   @Override
   public boolean isThemeDark() {
       return false;
   }

   @Override
   public String getNomGabarit() {
        return "200 ActivAndroid 5";
   }
   /**
    * The window itself enables no listener. Only ZR_Results and SEL_Tri turn on listeners, each in
    * its own activerEcoute.
    */
   @Override
   public void activerEcoute()
   {
   }

   /**
    * Creates the five controls, whose constructors build their own sub-controls. initialiserObjet
    * then configures and registers these fields, so this method must run first or they are still
    * null.
    */
   @Override
   protected void creerChamps()
   {
      mWD_ZR_Results= new GWDZR_Results();
      mWD_LIB_Rech= new GWDLIB_Rech();
      mWD_SEL_Tri= new GWDSEL_Tri();
      mWD_PUB_SansNom1= new GWDPUB_SansNom1();
      mWD_ACTB_ActionBar= new GWDACTB_ActionBar();
   }
   /**
    * Sets the window's own properties, then initializes each control and registers it under its
    * name; the action bar goes through ajouterActionBar instead of ajouter. The 320 by 477 size
    * matches the layout. SEL_Tri starts at y 2 with height 70. ZR_Results starts at y 72 with
    * height 353, ending at 425. The banner starts at y 427 with height 50, ending at 477.
    */
   @Override
   public void initialiserObjet()
   {
      setQuid(3254009021886458885L);
      setChecksum("854304469");
      setNom("FEN_Resultat");
      setType(1);
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("",""));
      setCouleur(0);
      setCouleurFond(16777215);
      setPositionInitiale(0, 0);
      setTailleInitiale(320, 477);
      // This is only the initial title; init overwrites it with the count as soon as the first row
      // is added.
      setTitre(WDChaineMultilangue.getString("Résultats de la recherche","Search results"));
      setTailleMin(-1, -1);
      setTailleMax(20000, 20000);
      setVisibleInitial(true);
      setPersistant(true);
      setGFI(true);
      setAnimationFenetre(0);
      super.setImageFond(WDChaineMultilangue.getString("",""), 4, 0, 1);

      activerEcoute();

      mWD_ZR_Results.initialiserObjet();
      super.ajouter ( "ZR_Results", mWD_ZR_Results);

      mWD_LIB_Rech.initialiserObjet();
      super.ajouter ( "LIB_Rech", mWD_LIB_Rech);

      mWD_SEL_Tri.initialiserObjet();
      super.ajouter ( "SEL_Tri", mWD_SEL_Tri);

      mWD_PUB_SansNom1.initialiserObjet();
      super.ajouter ( "PUB_SansNom1", mWD_PUB_SansNom1);

      mWD_ACTB_ActionBar.initialiserObjet();
      super.ajouterActionBar ( mWD_ACTB_ActionBar);

      // terminerInitialisation comes last, once every control and the action bar are registered.
      super.terminerInitialisation();
   }
   /**
    * Repeated zone with one row per word. Each of its four attributes binds one label's value, so
    * a row added as tab-separated text fills LIB_Mot, LIB_Lettres, LIB_LettresVAL and LIB_MAJ.
    * LIB_SansNom1 has no attribute, so nothing in init sets it per row.
    */
   class GWDZR_Results extends WDZoneRepetee
   {
      // Membres contenus par la zone répétée
      public GWDATT_Mot                       mWD_ATT_Mot;
      public GWDATT_Lettres                   mWD_ATT_Lettres;
      public GWDATT_Val                       mWD_ATT_Val;
      public GWDATT_Maj                       mWD_ATT_Maj;
      public GWDLIB_SansNom1                  mWD_LIB_SansNom1;
      public GWDLIB_Lettres                   mWD_LIB_Lettres;
      public GWDLIB_LettresVAL                mWD_LIB_LettresVAL;
      public GWDLIB_Mot                       mWD_LIB_Mot;
      public GWDLIB_MAJ                       mWD_LIB_MAJ;

      public GWDZR_Results()
      {
         super();
         mWD_ATT_Mot= new GWDATT_Mot();
         mWD_ATT_Lettres= new GWDATT_Lettres();
         mWD_ATT_Val= new GWDATT_Val();
         mWD_ATT_Maj= new GWDATT_Maj();
         mWD_LIB_SansNom1= new GWDLIB_SansNom1();
         mWD_LIB_Lettres= new GWDLIB_Lettres();
         mWD_LIB_LettresVAL= new GWDLIB_LettresVAL();
         mWD_LIB_Mot= new GWDLIB_Mot();
         mWD_LIB_MAJ= new GWDLIB_MAJ();
      }
      /**
       * The four attributes are initialized and added first, then each label is registered by
       * name. creerAttributAuto runs last, after every explicit attribute and label is in place.
       */
      @Override
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
         mWD_ATT_Mot.initialiserObjet();
         super.ajouterAttributZR ( mWD_ATT_Mot);
         mWD_ATT_Lettres.initialiserObjet();
         super.ajouterAttributZR ( mWD_ATT_Lettres);
         mWD_ATT_Val.initialiserObjet();
         super.ajouterAttributZR ( mWD_ATT_Val);
         mWD_ATT_Maj.initialiserObjet();
         super.ajouterAttributZR ( mWD_ATT_Maj);
         mWD_LIB_SansNom1.initialiserObjet();
         super.ajouterChamp ( "LIB_SansNom1", mWD_LIB_SansNom1);
         mWD_LIB_Lettres.initialiserObjet();
         super.ajouterChamp ( "LIB_Lettres", mWD_LIB_Lettres);
         mWD_LIB_LettresVAL.initialiserObjet();
         super.ajouterChamp ( "LIB_LettresVAL", mWD_LIB_LettresVAL);
         mWD_LIB_Mot.initialiserObjet();
         super.ajouterChamp ( "LIB_Mot", mWD_LIB_Mot);
         mWD_LIB_MAJ.initialiserObjet();
         super.ajouterChamp ( "LIB_MAJ", mWD_LIB_MAJ);
         creerAttributAuto();
      }
      /**
       * The zone's own properties are set first. initialiserSousObjets is called near the end, so
       * the attributes and labels are registered only after the zone is configured, and
       * terminerInitialisation closes the sequence.
       */
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
         setRectCompPrincipal(0, 0, 318, 63);
         setQuid(3254009021886589957L);
         setChecksum("849359212");
         setNom("ZR_Results");
         setType(30);
         setLibelle(WDChaineMultilangue.getString("Zone répétée","Zone répétée"));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 72);
         setTailleInitiale(318, 353);
         setValeurInitiale("");
         setPlan(0);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(1);
         setAncrageInitial(10,1000,1000,1000,1000);
         setNumTab(1);
         setModeAscenseur(1, 1);
         setModeSelection(99);
         setSaisieEnCascade(false);
         setLettreAppel(65535);
         setEnregistrementSortieLigne(true);
         setPersistant(false);
         setParamAffichage(0, 1, 315, 63);
         setBtnEnrouleDeroule(false);
         setScrollRapide(false, null);
         setDeplacementParDnd(0);
         setSwipe(0);
         setPresenceLibelle(false);
         setStyleLibelle(3355443, creerPolice( "Roboto",-9.0,0),-1);
         super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
         super.setStyleSeparateurVerticaux(true, 15132390);
         super.setStyleSeparateurHorizontaux(1, 15132390);
         setDessinerLigneVide(false);
         setCouleurCellule(-1, 15132390, 16777215, 13941760);
         activerEcoute();
         initialiserSousObjets();
         super.terminerInitialisation();
      }
      /**
       * After the base handling, opens mWD_FEN_Wikipedia as a child window. The LIB_Mot control
       * itself is passed as its one parameter; it is the label that ATT_Mot fills with the word.
       * When getOccurrence() returns 0, nothing opens.
       */
      @Override
      public void selectionLigne()
      {
      super.selectionLigne();

        // Si on a bien sélectionné une ligne de la zone répétée
        if (!getOccurrence().opEgal(0)) {

            // Afficher la page wikipedia du mot sélectionné
            WDAPIFenetre.ouvreFille(GWDPJeuDeMots.ms_Project.mWD_FEN_Wikipedia, new WDObjet[]{mWD_LIB_Mot});

        }
      }
      /**
       * Turns on the selection listener that drives selectionLigne. Each attribute's
       * initialiserObjet also calls this method on the enclosing zone.
       */
      @Override
      public void activerEcoute()
      {
         super.activerEcouteurSelection();
      }
      /**
       * Binds LIB_Mot's value, which receives the first field of each added row: the word as
       * received from the server.
       */
      class GWDATT_Mot extends WDAttributZR
      {
         public GWDATT_Mot()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("ATT_Mot");
            setChampAssocie(mWD_LIB_Mot);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDZR_Results.this.activerEcoute();
            super.terminerInitialisation();
         }
      }
      /**
       * Binds LIB_Lettres' value, which receives the second field: the count followed by the "
       * letters" or " lettres" suffix.
       */
      class GWDATT_Lettres extends WDAttributZR
      {
         public GWDATT_Lettres()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("ATT_Lettres");
            setChampAssocie(mWD_LIB_Lettres);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDZR_Results.this.activerEcoute();
            super.terminerInitialisation();
         }
      }
      /**
       * Binds the value of the hidden LIB_LettresVAL, which receives the zero-padded count used as
       * the first sort key.
       */
      class GWDATT_Val extends WDAttributZR
      {
         public GWDATT_Val()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("ATT_Val");
            setChampAssocie(mWD_LIB_LettresVAL);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDZR_Results.this.activerEcoute();
            super.terminerInitialisation();
         }
      }
      /**
       * Binds the value of the hidden LIB_MAJ, which receives the uppercase word. Sorting on this
       * copy means "Chat" and "chat" compare alike.
       */
      class GWDATT_Maj extends WDAttributZR
      {
         public GWDATT_Maj()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("ATT_Maj");
            setChampAssocie(mWD_LIB_MAJ);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDZR_Results.this.activerEcoute();
            super.terminerInitialisation();
         }
      }
      /**
       * Static label inside each row. No attribute is bound to it, so its content is the same in
       * every row.
       */
      class GWDLIB_SansNom1 extends WDLibelle
      {
         public GWDLIB_SansNom1()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
            setQuid(3254024273294040247L);
            setChecksum("827932645");
            setNom("LIB_SansNom1");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("",""));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(-10, 40);
            setTailleInitiale(342, 21);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(1);
            setAncrageInitial(8,1000,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(3355443, -1, creerPolice( "Roboto",-9.0,0), 3);
            super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
         }
         public void activerEcoute()
         {
         }
      }
      class GWDLIB_Lettres extends WDLibelle
      {
         public GWDLIB_Lettres()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
            setQuid(3254015623208493255L);
            setChecksum("806517783");
            setNom("LIB_Lettres");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("lettres","Static"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2, 39);
            setTailleInitiale(147, 22);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(1);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(2);
            setAncrageInitial(0,1000,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(128, -1, creerPolice( "Roboto",-7.0,2), 3);
            super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
         }
         public void activerEcoute()
         {
         }
      }
      /**
       * Starts hidden, so the padded count is stored in each row for sorting but never shown.
       */
      class GWDLIB_LettresVAL extends WDLibelle
      {
         public GWDLIB_LettresVAL()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
            setQuid(3254024913246871799L);
            setChecksum("830637242");
            setNom("LIB_LettresVAL");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("val","val"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(158, 39);
            setTailleInitiale(147, 22);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(1);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(3);
            setAncrageInitial(0,1000,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(128, -1, creerPolice( "Roboto",-7.0,2), 3);
            super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
         }
         public void activerEcoute()
         {
         }
      }
      /**
       * The word label. Its value is what selectionLigne hands to mWD_FEN_Wikipedia.
       */
      class GWDLIB_Mot extends WDLibelle
      {
         public GWDLIB_Mot()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
            setQuid(3254009021886655493L);
            setChecksum("849412436");
            setNom("LIB_Mot");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("mot","Libellé"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2, 6);
            setTailleInitiale(316, 38);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(4);
            setAncrageInitial(0,1000,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(3355443, -1, creerPolice( "Roboto",-9.0,0), 3);
            super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
         }
         public void activerEcoute()
         {
         }
      }
      /**
       * Starts hidden. It holds the uppercase word only so that ATT_Maj can serve as a sort key.
       */
      class GWDLIB_MAJ extends WDLibelle
      {
         public GWDLIB_MAJ()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
            setQuid(3254266664033894603L);
            setChecksum("793526381");
            setNom("LIB_MAJ");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("aucun résultat","Static"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(0, 40);
            setTailleInitiale(316, 21);
            setPlan(0);
            setCadrageHorizontal(1);
            setCadrageVertical(1);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(5);
            setAncrageInitial(0,1000,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(3355443, -1, creerPolice( "Roboto",-9.0,0), 3);
            super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
            activerEcoute();
            super.terminerInitialisation();
         }
         public void activerEcoute()
         {
         }
      }
   }
   /**
    * Waiting label placed over the top of the zone (y 69, height 123). init shows it during the
    * search and changes it to "No result" when the answer is blank. It is hidden only after filled
    * rows have been sorted.
    */
   class GWDLIB_Rech extends WDLibelle
   {
      public GWDLIB_Rech()
      {
         super();
      }
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
         setQuid(3254028194636401200L);
         setChecksum("865153263");
         setNom("LIB_Rech");
         setType(3);
         setTypeSaisie(0);
         setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
         setLibelle(WDChaineMultilangue.getString("Recherche en cours...","Searching..."));
         setNote(WDChaineMultilangue.getString("",""));
         setEtatInitial(0);
         setPositionInitiale(2, 69);
         setTailleInitiale(319, 123);
         setPlan(0);
         setCadrageHorizontal(1);
         setCadrageVertical(1);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(2);
         setAncrageInitial(8,1000,1000,1000,1000);
         setEllipse(0);
         setPresenceLibelle(true);
         setStyleLibelle(3355443, -1, creerPolice( "Roboto",-15.0,0), 3);
         super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
         activerEcoute();
         super.terminerInitialisation();
      }
      public void activerEcoute()
      {
      }
   }
   /**
    * Two-option radio selector that chooses the sort order. modification re-sorts the rows each
    * time the choice changes.
    */
   class GWDSEL_Tri extends WDSelecteur
   {
      public GWDSEL_Tri_Option_0  mWD_SEL_Tri_Option_0;
      public GWDSEL_Tri_Option_1  mWD_SEL_Tri_Option_1;

      public GWDSEL_Tri()
      {
         super();
         mWD_SEL_Tri_Option_0= new GWDSEL_Tri_Option_0();
         mWD_SEL_Tri_Option_1= new GWDSEL_Tri_Option_1();
      }
      /**
       * Options are added in order, Length first, and positionnerOptions then lays them out.
       */
      @Override
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
         super.ajouterOption(mWD_SEL_Tri_Option_0);
         super.ajouterOption(mWD_SEL_Tri_Option_1);
         positionnerOptions();
      }
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
         setRectLibelle       (0, 0, 316, 24);
         setRectCompPrincipal (0, 24, 316, 46);
         setQuid(3254030397872430126L);
         setChecksum("782961222");
         setNom("SEL_Tri");
         setType(6);
         setLibelle(WDChaineMultilangue.getString("Trier","Sort"));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 2);
         setTailleInitiale(316, 70);
         // Initial value "1" selects the first option, Length. This matches the sort init applies
         // after filling the rows, so the shown choice agrees with the order on screen.
         setValeurInitiale("1");
         setPlan(0);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(3);
         setAncrageInitial(8,1000,1000,1000,1000);
         setNumTab(2);
         setLettreAppel(65535);
         setPersistant(false);
         setParamOptions(true, 2, false, true, false);
         setValeurRenvoyeeParProgrammation(false);
         setPresenceLibelle(true);
         setStyleLibelle(3355443, creerPolice( "Roboto",-9.0,1),2);
         super.setCadreExterieur(1, -1, 15132390, 6710886, 4, 4);
         super.setCadreInterne(1, -1, 15132390, 6710886, 4, 4);
         super.setParamAnimationChamp(18,19,300);
         super.setParamAnimationChamp(19,20,300);
         super.setImageCoche("C:\\Mes Projets Mobile\\JeuDeMots\\ActivAndroid 5_Radio.png?E12_A6_Radio", 6);
         activerEcoute();
         initialiserSousObjets();
         super.terminerInitialisation();
      }
      /**
       * Compares the selector's own value with 1. A value of 1, the first option (Length), sorts
       * by padded count and then by uppercase word. Any other value sorts by uppercase word alone.
       * Both sort keys come from the hidden ATT_Val and ATT_Maj attributes.
       */
      @Override
      public void modification()
      {
      super.modification();

      // Trier la zone répétée par défaut : d'abord par nombre de lettres (ATT_Val) et ensuite par ordre alpha du mot (ATT_Maj)
      if (WDContexte.getMoiMeme().opEgal(1)) {
          WDAPIZoneRepetee.zoneRepeteeTrie(new WDChaineA("+ATT_Val" + "\t" + "+ATT_Maj").getString());
      }
      // Trier la zone répétée juste par ordre alpha du mot (ATT_Maj)
      else {
          WDAPIZoneRepetee.zoneRepeteeTrie(new WDChaineA("+ATT_Maj").getString());
      }
      }
      /**
       * Turns on the modification listener that drives modification when the user picks an option.
       */
      public void activerEcoute()
      {
         super.activerEcouteurModification();
      }
      /**
       * First option, "Length", which corresponds to value 1 in modification.
       */
      class GWDSEL_Tri_Option_0 extends WDBoutonRadio
      {
         public GWDSEL_Tri_Option_0()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setLibelle(WDChaineMultilangue.getString("Longueur","Length"));
            setHauteurOption(0);
            setValeurRenvoyee(new WDChaineU(""));
            setStyleLibelleOption(0x333333, WDChamp.creerPolice("Roboto",-9.0,1));
            super.terminerInitialisation();
         }
      }
      /**
       * Second option, "Alphabetically", which falls into the word-only branch of modification.
       */
      class GWDSEL_Tri_Option_1 extends WDBoutonRadio
      {
         public GWDSEL_Tri_Option_1()
         {
            super();
         }
         @Override
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setLibelle(WDChaineMultilangue.getString("Alphabétique","Alphabetically"));
            setHauteurOption(0);
            setValeurRenvoyee(new WDChaineU(""));
            setStyleLibelleOption(0x333333, WDChamp.creerPolice("Roboto",-9.0,1));
            super.terminerInitialisation();
         }
      }
   }
   /**
    * Banner slot along the window's bottom edge (y 427, 320 by 50). getTailleBanniere reports
    * those same 320 by 50 dimensions through calculerTailleBanniere.
    */
   class GWDPUB_SansNom1 extends WDChampPub
   {
      public GWDPUB_SansNom1()
      {
         super();
      }
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
         setQuid(2681815737147912851L);
         setChecksum("1660506479");
         setNom("PUB_SansNom1");
         setType(93);
         setNote(WDChaineMultilangue.getString("",""));
         setEtatInitial(0);
         setPositionInitiale(0, 427);
         setTailleInitiale(320, 50);
         setPlan(0);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(4);
         setAncrageInitial(9,1000,1000,1000,1000);
         super.setCadreExterieur(1, 13684944, -251658240, -218103808, 4, 4);
         activerEcoute();
         super.terminerInitialisation();
      }
      public void activerEcoute()
      {
      }
      @Override
      public int getTailleBanniere()
      {
         return calculerTailleBanniere(320, 50);
      }
   }
   /**
    * Action bar registered through ajouterActionBar. Its left button is enabled and its right
    * button is turned off.
    */
   class GWDACTB_ActionBar extends WDActionBar
   {
      public GWDACTB_ActionBar()
      {
         super();
      }
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFFEN_Resultat.this.getWDFenetreThis());
         setNom("ACTB_ActionBar");
         setNote(WDChaineMultilangue.getString("",""));
         setCouleur(-16777215);
         setCouleurFond(-16777215);
         setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("",""), WDChaineMultilangue.getString("",""));
         setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("",""), WDChaineMultilangue.getString("",""));
         setStyleActionBar(-16777215, -16777215, true);
         setImageFond(WDChaineMultilangue.getString("",""));
         super.terminerInitialisation();
      }
   }
}
