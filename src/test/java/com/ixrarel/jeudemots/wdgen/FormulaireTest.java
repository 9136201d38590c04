/*
 * Drives FEN_Params, the search form, as a user would after a normal start: typing a draw, picking
 * a mode and length rows, then searching or leaving. The helpers act on the Android views and let
 * the window's own handlers react, while Hote starts each activity asked for and answers dialogs.
 * A word server runs for each test because a valid search opens the results window.
 */
package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Paths;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import wordserver.WordServer;

/** FEN_Params, the search form, as a user runs it from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FormulaireTest
{
	private WordServer serveur;
	private Activity activite;
	private GWDFFEN_Params fenetre;

	@Before
	public void demarrer() throws Exception
	{
		// Port 8765 is the site the app reads at start, and stopping the server in arreter frees
		// the port for the next test.
		serveur = WordServer.start(8765, Paths.get("stubs/wordserver/lists"));
		activite = Hote.derniere(Hote.demarrer());
		fenetre = GWDPJeuDeMots.ms_Project.mWD_FEN_Params;
	}

	@After
	public void arreter()
	{
		serveur.stop();
	}

	private void taper(String texte)
	{
		((EditText) fenetre.mWD_Tirage.getVue()).setText(texte);
	}

	private void choisirMode(int option)
	{
		((RadioGroup) fenetre.mWD_SEL_SELECTION.getVue()).check(option);
	}

	/**
	 * There is one overload per combo class. ligne counts from 1, as a combo's getString does, so
	 * ligne 5 selects position 4.
	 */
	private void choisirLigne(GWDFFEN_Params.GWDComboNbLettresMin combo, int ligne)
	{
		((Spinner) combo.getVue()).setSelection(ligne - 1);
		// Idling the main looper lets the Spinner's selection callback, which it delivers through
		// that looper, reach the window before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	private void choisirLigne(GWDFFEN_Params.GWDComboNbLettresMax combo, int ligne)
	{
		((Spinner) combo.getVue()).setSelection(ligne - 1);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void leFormulaireSOuvreAvecSesValeursParDefaut()
	{
		assertEquals("JeuDeMots v.2.1.9.38", activite.getTitle());
		assertEquals("Selection", ((EditText) fenetre.mWD_Tirage.getVue()).getHint());
		RadioGroup modes = (RadioGroup) fenetre.mWD_SEL_SELECTION.getVue();
		assertEquals(7, modes.getChildCount());
		assertEquals("Formed with combination of letters", ((RadioButton) modes.findViewById(modes.getCheckedRadioButtonId())).getText());
		assertEquals("1", fenetre.mWD_SEL_SELECTION.getString());
		Spinner min = (Spinner) fenetre.mWD_ComboNbLettresMin.getVue();
		// There are 25 rows showing 2 to 26, so row r shows r + 1; a combo's getString gives the
		// row, not the shown text.
		assertEquals(25, min.getCount());
		assertEquals("26", min.getItemAtPosition(24));
		assertEquals("2", min.getSelectedItem());
		assertEquals("25", ((Spinner) fenetre.mWD_ComboNbLettresMax.getVue()).getSelectedItem());
		CheckBox conjugue = (CheckBox) fenetre.mWD_CHK_CONJUGUE.getVue();
		assertEquals("Include combined words", conjugue.getText());
		assertFalse(conjugue.isChecked());
	}

	@Test
	public void leTirageMontreLeBoutonEtBorneLesLongueurs()
	{
		taper("A");
		// One letter keeps the search button hidden, while two letters show it.
		assertEquals(View.GONE, fenetre.mWD_BTN_SEARCH.getVue().getVisibility());
		taper("AB");
		assertEquals(View.VISIBLE, fenetre.mWD_BTN_SEARCH.getVue().getVisibility());
		// After "AB" in mode 1 the rows are 1 and 24, that is lengths 2 and 25.
		assertEquals("1", fenetre.mWD_ComboNbLettresMin.getString());
		assertEquals("24", fenetre.mWD_ComboNbLettresMax.getString());

		taper("ABCDE");
		// "ABCDE" caps the max at row 4, which shows 5, the draw's own length.
		assertEquals("1", fenetre.mWD_ComboNbLettresMin.getString());
		assertEquals("4", fenetre.mWD_ComboNbLettresMax.getString());

		choisirMode(2);
		// In mode 2 the min moves to row 4, length 5, the draw's length, and the max goes back to
		// the last row.
		assertEquals("4", fenetre.mWD_ComboNbLettresMin.getString());
		assertEquals("25", fenetre.mWD_ComboNbLettresMax.getString());
	}

	@Test
	public void leMasqueMetEnMajusculesEtLaSortieOteLesEspaces()
	{
		EditText tirage = (EditText) fenetre.mWD_Tirage.getVue();
		// Focus comes first so that moving it away runs the exit handler, which strips the spaces;
		// the upper-casing already happens while typing.
		tirage.requestFocus();
		taper("ch a t");
		assertEquals("CH A T", tirage.getText().toString());
		fenetre.mWD_SEL_SELECTION.getVue().requestFocus();
		assertEquals("CHAT", tirage.getText().toString());
	}

	@Test
	public void lesLongueursRestentOrdonnees()
	{
		choisirLigne(fenetre.mWD_ComboNbLettresMax, 5);
		// Each combo drags the other. A min above the max lifts the max to the same row, and a max
		// below the min lowers the min.
		choisirLigne(fenetre.mWD_ComboNbLettresMin, 8);
		assertEquals("8", fenetre.mWD_ComboNbLettresMax.getString());
		choisirLigne(fenetre.mWD_ComboNbLettresMax, 3);
		assertEquals("3", fenetre.mWD_ComboNbLettresMin.getString());
	}

	@Test
	public void unTirageInvalideEstRefuseEtRendLeFocus()
	{
		taper("AB1");
		// The answer is queued before the click, and message[0] is read right after it, so the
		// dialog must be shown and answered while the click is handled.
		String[] message = Hote.repondre(true);
		fenetre.mWD_BTN_SEARCH.getVue().performClick();
		assertEquals("Only letters allowed", message[0]);
		assertTrue(fenetre.mWD_Tirage.getVue().hasFocus());
		assertTrue(Hote.suivre().isEmpty());

		choisirMode(3);
		taper("A-B");
		message = Hote.repondre(true);
		fenetre.mWD_BTN_SEARCH.getVue().performClick();
		assertEquals("Only letters and \"?\" joker allowed", message[0]);
		assertTrue(Hote.suivre().isEmpty());
	}

	@Test
	public void unTirageValideOuvreLesResultatsAvecSesParametres()
	{
		choisirMode(3);
		taper("CH?T");
		((CheckBox) fenetre.mWD_CHK_CONJUGUE.getVue()).setChecked(true);
		fenetre.mWD_BTN_SEARCH.getVue().performClick();
		List<Activity> ouvertes = Hote.suivre();
		assertEquals(GWDFFEN_Resultat.WDActiviteFenetre.class, ouvertes.get(0).getClass());
		GWDCSTParam param = (GWDCSTParam) GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat.vWD_mesParam.getValeur();
		assertEquals("CH?T", param.mWD_sTirage.getString());
		assertEquals("3", param.mWD_nSelection.getString());
		assertEquals("1", param.mWD_bConjugue.getString());
		// The structure holds shown lengths, not rows: min 4 is the length of CH?T, and max 26 is
		// the last row's length.
		assertEquals("4", param.mWD_nLettreMin.getString());
		assertEquals("26", param.mWD_nLettreMax.getString());
	}

	@Test
	public void leFormulaireSeSouvientAuDemarrageSuivant()
	{
		taper("LION");
		choisirMode(4);
		choisirLigne(fenetre.mWD_ComboNbLettresMax, 10);
		choisirLigne(fenetre.mWD_ComboNbLettresMin, 3);
		((CheckBox) fenetre.mWD_CHK_CONJUGUE.getVue()).setChecked(true);
		// Back finishes the form, and the next start must bring back each value set above.
		activite.onBackPressed();
		assertTrue(activite.isFinishing());

		Hote.demarrer();
		assertEquals("LION", fenetre.mWD_Tirage.getString());
		assertEquals("4", fenetre.mWD_SEL_SELECTION.getString());
		assertEquals("3", fenetre.mWD_ComboNbLettresMin.getString());
		assertEquals("10", fenetre.mWD_ComboNbLettresMax.getString());
		assertTrue(((CheckBox) fenetre.mWD_CHK_CONJUGUE.getVue()).isChecked());
	}

	@Test
	public void quitterDemandeConfirmation()
	{
		String[] message = Hote.repondre(false);
		// The home item asks for confirmation, and only the positive answer finishes the form.
		shadowOf(activite).clickMenuItem(android.R.id.home);
		assertEquals("Exit JeuDeMots ?", message[0]);
		assertFalse(activite.isFinishing());

		Hote.repondre(true);
		shadowOf(activite).clickMenuItem(android.R.id.home);
		assertTrue(activite.isFinishing());
		assertNotNull(fenetre.mWD_Tirage);
	}
}
