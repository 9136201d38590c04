/*
 * Holds the search criteria that pg_AppelServeur reads to build its query strings, and whose
 * sTable it overwrites from the locale. Members are exposed to the framework in two ways: by
 * lowercase name through getMembreByName, and by position through getMembreByIndex. Both fall back
 * to the parent for anything they do not own.
 */
package com.ixrarel.jeudemots.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Structure STParam
 */
class GWDCSTParam extends WDStructure 
{
	/**
	 * Propriété membre mWD_sTirage
	 */
	public WDObjet mWD_sTirage = new WDChaineA();
	
	/**
	 * Propriété membre mWD_nSelection
	 */
	public WDObjet mWD_nSelection = new WDEntier();
	
	/**
	 * Propriété membre mWD_bConjugue
	 */
	public WDObjet mWD_bConjugue = new WDBooleen();
	
	/**
	 * Propriété membre mWD_nLettreMin
	 */
	public WDObjet mWD_nLettreMin = new WDEntier();
	
	/**
	 * Propriété membre mWD_nLettreMax
	 */
	public WDObjet mWD_nLettreMax = new WDEntier();
	
	/**
	 * Propriété membre mWD_sTable
	 */
	public WDObjet mWD_sTable = new WDChaineA();
	
	/**
	 * Constructeur par défaut
	 */
	public GWDCSTParam()
	{
		super();
	}

	/**
	 * Names are compared with equals, so only these exact lowercase spellings match. Any other
	 * name, including a mixed-case one, goes to the parent.
	 */
	protected WDObjet getMembreByName(String nomMembre)
	{
		if (nomMembre.equals("stirage"))
			return mWD_sTirage;
		else if (nomMembre.equals("nselection"))
			return mWD_nSelection;
		else if (nomMembre.equals("bconjugue"))
			return mWD_bConjugue;
		else if (nomMembre.equals("nlettremin"))
			return mWD_nLettreMin;
		else if (nomMembre.equals("nlettremax"))
			return mWD_nLettreMax;
		else if (nomMembre.equals("stable"))
			return mWD_sTable;
		else
			return super.getMembreByName(nomMembre);
	}
	

	/**
	 * Indices 0 to 5 follow the field declaration order, and each case reports its member as
	 * non-static and serialisable with its Java and WL names.
	 */
	protected boolean getMembreByIndex(int indice, WDClasse.Membre membre)
	{
		boolean trouve = true;
		switch(indice)
		{
		case 0 :
			membre.m_refMembre = mWD_sTirage;
			membre.m_strNomMembre = "mWD_sTirage";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "sTirage";
			membre.m_bSerialisable = true;
			break;
		case 1 :
			membre.m_refMembre = mWD_nSelection;
			membre.m_strNomMembre = "mWD_nSelection";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "nSelection";
			membre.m_bSerialisable = true;
			break;
		case 2 :
			membre.m_refMembre = mWD_bConjugue;
			membre.m_strNomMembre = "mWD_bConjugue";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "bConjugue";
			membre.m_bSerialisable = true;
			break;
		case 3 :
			membre.m_refMembre = mWD_nLettreMin;
			membre.m_strNomMembre = "mWD_nLettreMin";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "nLettreMin";
			membre.m_bSerialisable = true;
			break;
		case 4 :
			membre.m_refMembre = mWD_nLettreMax;
			membre.m_strNomMembre = "mWD_nLettreMax";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "nLettreMax";
			membre.m_bSerialisable = true;
			break;
		case 5 :
			membre.m_refMembre = mWD_sTable;
			membre.m_strNomMembre = "mWD_sTable";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "sTable";
			membre.m_bSerialisable = true;
			break;
		default:
			// The index is shifted by 6 so the parent sees its own numbering from 0. For example,
			// index 7 reaches the parent as 1, and the parent's result is returned instead of
			// trouve.
			return super.getMembreByIndex(indice - 6, membre);
		}
		return trouve;
	}
}
