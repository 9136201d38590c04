package fr.pcsoft.wdjava.core.application;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import android.os.Build;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The running project: its windows, globals, languages and resources.
 */
public abstract class WDProjet
{
	private static WDProjet instance;
	private final Map<String, WDFenetre> fenetres = new HashMap<>();
	private final Map<String, WDObjet> globales = new HashMap<>();
	private int langueCourante = 0;
	private boolean initialise = false;

	protected WDProjet()
	{
		// The last project constructed becomes the instance. getInstance() is null before any is
		// constructed.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut)
	{
	}

	public void setNomCollectionProcedure(String[] noms)
	{
	}

	public void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		// A second window under the same name replaces the first.
		fenetres.put(nom, fenetre);
	}

	public Collection<WDFenetre> getFenetres()
	{
		// This is a live view of the map, in HashMap order, not registration order.
		return fenetres.values();
	}

	public void ajouterVariableGlobale(String nom, WDObjet valeur)
	{
		// A second global under the same name replaces the first.
		globales.put(nom, valeur);
	}

	public void ajouterFichierAssocie(String chemin, int idRessource, String destination)
	{
		ResourceHelper.register(chemin, idRessource, destination);
	}

	/** Declares the resources, then runs the project's initialisation code. */
	public void initialiserProjet(String nom, String extension, String[] arguments)
	{
		// Resources are declared before the project's code runs. If initProjet throws,
		// isInitialise() stays false.
		declarerRessources();
		initProjet();
		initialise = true;
	}

	public boolean isInitialise()
	{
		return initialise;
	}

	/** Opens the project's first window. */
	public void lancerProjet(String nomFenetre)
	{
		// An unknown name gives null, and ouvreFille then throws NullPointerException.
		WDAPIFenetre.ouvreFille(fenetres.get(nomFenetre), null);
	}

	public void initProjet()
	{
	}

	protected void declarerRessources()
	{
	}

	public abstract String getVersionApplication();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	public abstract boolean isModeAnsi();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract String getIdentifiantAdMob();

	public abstract int getInfoPlateforme(EWDInfoPlateforme info);

	public abstract boolean isActiveThemeMaterialDesign();

	public String getNomApplication()
	{
		// This needs the context set by the launcher.
		return WDAppManager.getAppContext().getString(getIdNomApplication());
	}

	/** The nation chosen by the last nation() call; 0 before any call, the project's first language. */
	public int getLangueCourante()
	{
		return langueCourante;
	}

	public void setLangueCourante(int nation)
	{
		// The nation is stored without any check on its value.
		langueCourante = nation;
	}

	/** The title of the next chooser; null: none set. */
	public String getTitreSuivant()
	{
		return null;
	}

	public boolean isVersionCompatible(int niveauApi)
	{
		return Build.VERSION.SDK_INT >= niveauApi;
	}

	// Date settings (DateUtils, ui/mask): no settings source, so null and the callers take their defaults.

	/** The names of the days, as a list; null: none set. */
	public String getJourSemaine()
	{
		// These return null, so callers use their own defaults.
		return null;
	}

	/** The names of the months, as a list; null: none set. */
	public String getMoisAnnee()
	{
		return null;
	}

	public String getFormatMasqueDate()
	{
		return null;
	}

	public String getFormatMasqueHeure()
	{
		return null;
	}

	/** The relative-date format numbered code; null: the runtime's message. */
	public String getFormatMasqueDureeRelative(int code)
	{
		return null;
	}
}
