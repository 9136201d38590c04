package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.ThemeApplier;

/**
 * The Android activity of a window: it applies the window's theme, then opens the window in it.
 * Back and the action bar's left button close the window, unless the window has its own code for the button.
 */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat)
	{
		WDAppManager.setContext(this);
		ActivityTracker.setCurrentActivity(this);
		WDFenetre fenetre = getFenetre();
		WDProjet projet = WDProjet.getInstance();
		// The project is initialised once, before any theme is applied.
		if (!projet.isInitialise())
		{
			projet.initialiserProjet("", "", null);
		}
		ThemeApplier.applyTheme(this, fenetre);
		// 0 means no theme of its own; setTheme has to come before super.onCreate to reach the
		// views.
		if (fenetre.getIdThemeActivity() != 0)
		{
			setTheme(fenetre.getIdThemeActivity());
		}
		super.onCreate(etat);
		// Opened only after super.onCreate, because ouvrir sets the content view.
		fenetre.ouvrir(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityTracker.setCurrentActivity(this);
	}

	@Override
	public void onBackPressed()
	{
		// Back goes through fermer, so persistent values are saved before the activity finishes.
		getFenetre().fermer();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem element)
	{
		// home is the bar's left button; with no action bar, the default handling takes the event.
		if (element.getItemId() == android.R.id.home && getFenetre().getActionBar() != null)
		{
			getFenetre().getActionBar().clicGauche();
			return true;
		}
		return super.onOptionsItemSelected(element);
	}
}
