package fr.pcsoft.wdjava.core.application;

/**
 * The design platform's metrics, in design units, that the project gives.
 */
public enum EWDInfoPlateforme
{
	/**
	 * Each value is read through WDProjet.getInfoPlateforme; they are design units, not device
	 * pixels.
	 */
	DPI_ECRAN, LARGEUR_ECRAN, HAUTEUR_ECRAN, HAUTEUR_BARRE_SYSTEME, HAUTEUR_BARRE_BAS, HAUTEUR_ACTION_BAR, HAUTEUR_BARRE_TITRE
}
