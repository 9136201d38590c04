package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * SKELETON for parallel work (WDProjet.lancerProjet calls it): the real class comes from the UI runtime owner.
 */
public class WDAPIFenetre
{
	public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres) { }
}
