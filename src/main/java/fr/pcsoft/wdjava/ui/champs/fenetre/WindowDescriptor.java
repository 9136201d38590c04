package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * A window as the theme sees it.
 */
public interface WindowDescriptor
{
	/**
	 * WDFenetre returns an empty name unless a subclass overrides it.
	 */
	String getNomGabarit();
}
