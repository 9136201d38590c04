package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * SKELETON for parallel work: the real class comes from the UI runtime owner.
 */
public abstract class WDFenetre implements UIElement, WindowDescriptor
{
	public boolean isMaximisee() { return false; }
	public boolean isThemeDark() { return false; }
	public String getNomGabarit() { return ""; }
	public boolean isAvecActionBarExt() { return false; }
	public void setIdThemeActivity(int id) { }
	public String getChecksum() { return ""; }
	public String getNomFenetre() { return ""; }
}
