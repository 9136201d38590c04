package com.ixrarel.jeudemots.wdgen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the launcher with Robolectric as the host and prints what each
 * window that opens shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage
{
	@Test
	public void demarrer()
	{
		// Hote.demarrer also opens every activity the launcher starts, in order.
		for (Activity activite : Hote.demarrer())
		{
			System.out.println("== " + activite.getTitle());
			imprimer(activite.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		}
	}

	private static void imprimer(View vue, String retrait)
	{
		// Hidden or gone views, and everything under them, are not printed.
		if (vue.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Empty texts are skipped, but the children are still walked.
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0)
		{
			System.out.println(retrait + vue.getClass().getSimpleName() + ": " + ((TextView) vue).getText());
		}
		if (vue instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
			{
				imprimer(((ViewGroup) vue).getChildAt(i), retrait + "  ");
			}
		}
	}
}
