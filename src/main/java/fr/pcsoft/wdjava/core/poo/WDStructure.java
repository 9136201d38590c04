package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of the project's structures. Members are found by their lower-case name or their index;
 * a parent's members are numbered after the subclass's own.
 */
public abstract class WDStructure extends WDObjet
{
	protected WDStructure()
	{
	}

	/**
	 * Without overriding, no member is found by name.
	 */
	protected WDObjet getMembreByName(String nomMembre)
	{
		return null;
	}

	/**
	 * Returns false past the last member, which ends WDStructure.getString's loop.
	 */
	protected boolean getMembreByIndex(int indice, WDClasse.Membre membre)
	{
		return false;
	}

	/** The structure's members in index order, as "name=value" separated by commas. */
	@Override
	public String getString()
	{
		StringBuilder texte = new StringBuilder();
		// One Membre is refilled for each index. Two members give, for example, "x=1,y=2"; a
		// structure without members gives "".
		WDClasse.Membre membre = new WDClasse.Membre();
		for (int i = 0; getMembreByIndex(i, membre); i++)
		{
			texte.append(i == 0 ? "" : ",").append(membre.m_strNomMembreWL).append('=').append(membre.m_refMembre.getString());
		}
		return texte.toString();
	}
}
