/*
 * Sends a query to a server in two steps and returns the result text. The criteria structure
 * supplies the query parameters. Its sTable field is overwritten here from the global locale
 * before both URLs are built, so the caller's structure changes as a side effect. A first request
 * fetches only the result count; above 1000 the user is told and the procedure stops with -1.
 * Otherwise a second request fetches the data, converts it from HTML to text and writes it into
 * the output parameter, then returns true, or false if that request fails.
 */
package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIRtf;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Collection de procédures globales
 */
class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid 
{
	/**
	 * Effectue les appels serveur
	 */
	public static WDObjet fWD_pg_AppelServeur(WDObjet pWD_Classe, WDObjet pWD_Sortie)
	{
		// Paired with finExecProcGlobale in the finally block, so the pair is closed on every
		// return path, including the early -1.
		initExecProcGlobale("pg_AppelServeur");
		try
		{
			
			WDObjet mWD_sReponse = new WDChaineA();
			WDObjet mWD_nCount = new WDEntier();
			WDObjet mWD_sSign = new WDChaineA();
			WDObjet mWD_sURL = new WDChaineA();
			WDObjet mWD_sUrlCount = new WDChaineA();
			WDObjet mWD_sInfoMessage = new WDChaineA();
			// The casts to GWDCSTParam further down rely on this call resolving the first argument
			// as that structure.
			pWD_Classe = WDParametre.traiterParametreClasse(pWD_Classe, 1 ,false, GWDCSTParam.class,36);
			pWD_Sortie = WDParametre.traiterParametre(pWD_Sortie, 2 ,false,19);
			// Only a locale that uppercases to FR, such as fr, selects the _fr table; every other
			// value selects _en. This must run before the URLs below, which read sTable.
			if (WDAPIChaine.majuscule( GWDPJeuDeMots.vWD_gsLocale ).opEgal("FR")) 
			{
				((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTable.setValeur("_fr");
			}
			else 
			{
				((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTable.setValeur("_en");
			}
 
			// Signature transmise au serveur
			mWD_sSign.setValeur( (WDAPICrypt.crypte( new WDChaineA( "<SIGN_DATA>" ), new WDChaineA( "<SIGN_KEY>" ).getString()) ) );
 
			// Signature fixe en mode simulateur
			if (WDAPIVM.enModeSimulateur().getBoolean()) 
			{
				mWD_sSign.setValeur( "oX3oVRvK6HhpfTvJbQAkCg==" );
			}
 
			// Both URLs carry the same six criteria plus the signature; the count URL differs only
			// by count.wss placed right after the site prefix. Values are concatenated as they are
			// with opPlus.
			mWD_sURL.setValeur( GWDPJeuDeMots.vWD_gsSite.opPlus( "?tirage=" ).opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTirage ) .opPlus( "&selection=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nSelection ) .opPlus( "&conjugue=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_bConjugue ) .opPlus( "&lmin=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nLettreMin ) .opPlus( "&lmax=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nLettreMax ) .opPlus( "&table=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTable ) .opPlus( "&origine=" ) .opPlus( mWD_sSign ) );
			mWD_sUrlCount.setValeur( GWDPJeuDeMots.vWD_gsSite.opPlus( "count.wss?tirage=" ).opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTirage ) .opPlus( "&selection=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nSelection ) .opPlus( "&conjugue=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_bConjugue ) .opPlus( "&lmin=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nLettreMin ) .opPlus( "&lmax=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_nLettreMax ) .opPlus( "&table=" ) .opPlus( ((GWDCSTParam) pWD_Classe.getValeur()).mWD_sTable ) .opPlus( "&origine=" ) .opPlus( mWD_sSign ) );
			// On consulte le nombre de resultats
			if (WDAPIHttp.HTTPRequete( mWD_sUrlCount.getString() ).getBoolean()) 
			{
				mWD_sReponse.setValeur( WDAPIHttp.HTTPDonneResultat( 2 ));
				mWD_sReponse.setValeur( WDAPIRtf.htmlVersTexte( mWD_sReponse.getString() ) );
				// If the count request fails, nCount keeps its initial value and the data request
				// below still runs.
				mWD_nCount.setValeur( WDAPIChaine.val( mWD_sReponse ) );
			}
			// Si + de 1000 resultats, alors message et arret de la procedure
			if (mWD_nCount.opSup(1000)) 
			{
				mWD_sInfoMessage.setValeur( WDChaineMultilangue.getString("Votre recherche renvoie %1 r\u00e9sultats.\r\nEssayez de modifier les crit\u00e8res.\r\n(1000 mots maximum)","Your got %1 results.\r\nTry to change your search criterias\r\n(1000 words allowed)") );
				// chaineConstruit replaces %1 with the count, so 1500 gives "Votre recherche
				// renvoie 1500 résultats". A count of exactly 1000 does not enter this branch,
				// because opSup is a strict comparison.
				mWD_sInfoMessage.setValeur( WDAPIChaine.chaineConstruit( mWD_sInfoMessage, mWD_nCount) );
				WDAPIDialogue.info( mWD_sInfoMessage.getString() );
				return new WDEntier(-1);
			}
			// Au dela, tout est OK, on recupere les donnees
			if (WDAPIHttp.HTTPRequete( mWD_sURL.getString() ).getBoolean()) 
			{
				mWD_sReponse.setValeur( WDAPIHttp.HTTPDonneResultat( 2 ));
				mWD_sReponse.setValeur( WDAPIRtf.htmlVersTexte( mWD_sReponse.getString() ) );
				pWD_Sortie.setValeur( mWD_sReponse );
				return new WDBooleen(true);
			}
			else 
			{
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
