/*
 * Checks the app's start under Robolectric: the chain of windows the launcher opens, the start
 * after device boot, and the texts picked for a French device. Each start goes through Hote, which
 * builds every activity the app asks for.
 */
package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start: launcher, FEN_Connect, FEN_Params; the boot receiver; the device's language. */
@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	@Test
	public void leLanceurOuvreLaConnexionPuisLeFormulaire()
	{
		List<Activity> ouvertes = Hote.demarrer();
		assertEquals(GWDFFEN_Connect.WDActiviteFenetre.class, ouvertes.get(0).getClass());
		// The connection window is already finishing, so the form is the window left up.
		assertTrue(ouvertes.get(0).isFinishing());
		assertEquals(GWDFFEN_Params.WDActiviteFenetre.class, ouvertes.get(1).getClass());
		assertEquals("JeuDeMots v.2.1.9.38", ouvertes.get(1).getTitle());
		// The site is the local port on which the other tests run the word server.
		assertEquals("http://localhost:8765/", GWDPJeuDeMots.vWD_gsSite.getString());
	}

	@Test
	public void leDemarrageDeLAppareilLanceLApplication()
	{
		new GWDPJeuDeMots.BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent lance = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GWDPJeuDeMots.WDLanceur.class.getName(), lance.getComponent().getClassName());
		// The receiver marks this start as coming from the boot through this extra.
		assertTrue(lance.getBooleanExtra("EXTRA_BOOT_START", false));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void unAppareilFrancaisALesTextesFrancais()
	{
		Hote.demarrer();
		GWDFFEN_Params form = GWDPJeuDeMots.ms_Project.mWD_FEN_Params;
		// With the fr-rFR qualifier the locale reads FR and the form shows French texts, where a
		// default device gets the English ones asserted in FormulaireTest.
		assertEquals("FR", GWDPJeuDeMots.vWD_gsLocale.getString().toUpperCase());
		assertEquals("Tirage", ((EditText) form.mWD_Tirage.getVue()).getHint());
		assertEquals("Inclure les formes conjuguées", ((CheckBox) form.mWD_CHK_CONJUGUE.getVue()).getText());
	}
}
