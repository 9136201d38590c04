package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * The launcher activity: it initialises the project, then opens its first window.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public WDAbstractLanceur()
	{
	}

	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Both are set before init() and run(), because opening a window reads the current
		// activity and the context.
		WDAppManager.setContext(this);
		ActivityTracker.setCurrentActivity(this);
		init();
		run();
		// The launcher finishes after run(), so it does not stay in the back stack.
		finish();
	}
}
