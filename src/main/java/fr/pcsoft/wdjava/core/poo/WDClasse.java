package fr.pcsoft.wdjava.core.poo;

/**
 * Class description; Membre describes one member of a structure or class.
 */
public class WDClasse
{
	/**
	 * Filled in by WDStructure.getMembreByIndex; m_strNomMembreWL is the name
	 * WDStructure.getString writes.
	 */
	public static class Membre
	{
		public fr.pcsoft.wdjava.core.WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;

		public Membre()
		{
		}
	}
}
