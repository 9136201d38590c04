/*
 * Runs searches from FEN_Params into FEN_Resultat and on to FEN_Wikipedia, against a local word
 * server started per test from a list folder. chercher types the draw, taps search and returns the
 * activities Hote then starts, optionally answering one dialog; mots reads the result rows back. A
 * test that never calls servir leaves serveur null, which arreter allows for.
 */
package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wordserver.WordServer;

/** FEN_Resultat and FEN_Wikipedia, reached from the form, against the word server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResultatsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private WordServer serveur;

	@After
	public void arreter()
	{
		if (serveur != null)
		{
			serveur.stop();
		}
	}

	private void servir(Path listes) throws IOException
	{
		// This is the same port as the app's site, so the app reaches this server.
		serveur = WordServer.start(8765, listes);
	}

	/** Types the draw with the search mode's option checked and taps the search button; returns the activities that opened. */
	private List<Activity> chercher(int option, String tirage, String[] reponse)
	{
		Hote.demarrer();
		GWDFFEN_Params form = GWDPJeuDeMots.ms_Project.mWD_FEN_Params;
		((RadioGroup) form.mWD_SEL_SELECTION.getVue()).check(option);
		((EditText) form.mWD_Tirage.getVue()).setText(tirage);
		form.mWD_BTN_SEARCH.getVue().performClick();
		if (reponse != null)
		{
			// The answer is queued after the click but before suivre, since the dialog comes with
			// the results window that suivre builds, and the looper idling there runs the answer.
			String[] message = Hote.repondre(true);
			List<Activity> ouvertes = Hote.suivre();
			reponse[0] = message[0];
			return ouvertes;
		}
		return Hote.suivre();
	}

	private static List<String> mots(GWDFFEN_Resultat resultats)
	{
		ListAdapter lignes = ((ListView) resultats.mWD_ZR_Results.getVue()).getAdapter();
		List<String> mots = new ArrayList<>();
		for (int i = 0; i < lignes.getCount(); i++)
		{
			// Each row's item is a String[]; the word and its length label are joined, so "at" and
			// "2 letters" give "at 2 letters".
			String[] ligne = (String[]) lignes.getItem(i);
			mots.add(ligne[0] + " " + ligne[1]);
		}
		return mots;
	}

	@Test
	public void uneRechercheListeLesMotsTriesParLongueur() throws IOException
	{
		servir(Paths.get("stubs/wordserver/lists"));
		Activity activite = Hote.derniere(chercher(1, "RAT", null));
		GWDFFEN_Resultat resultats = GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat;
		// The default order here is by length, then by word among equal lengths.
		assertEquals(List.of("at 2 letters", "art 3 letters", "rat 3 letters", "tar 3 letters"), mots(resultats));
		assertEquals("Search result  : 4 words", activite.getTitle());
		assertEquals(View.GONE, resultats.mWD_LIB_Rech.getVue().getVisibility());

		((RadioGroup) resultats.mWD_SEL_Tri.getVue()).check(2);
		assertEquals(List.of("art 3 letters", "at 2 letters", "rat 3 letters", "tar 3 letters"), mots(resultats));
	}

	@Test
	public void sansResultatLeLibelleLeDit() throws IOException
	{
		servir(Paths.get("stubs/wordserver/lists"));
		chercher(5, "ZZZZ", null);
		GWDFFEN_Resultat resultats = GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat;
		assertEquals("No result", ((TextView) resultats.mWD_LIB_Rech.getVue()).getText());
		assertEquals(View.VISIBLE, resultats.mWD_LIB_Rech.getVue().getVisibility());
	}

	@Test
	public void auDelaDeMilleResultatsLaFenetreSeFerme() throws IOException
	{
		StringBuilder liste = new StringBuilder();
		for (int i = 0; i < 1001; i++)
		{
			// Builds 1001 distinct words starting with "ab". The two letters after it run from aa
			// to zz for i below 676 and then repeat, so a "z" is added from i = 676 on: i = 27
			// gives "abbb", and i = 700 gives "abayz". The server merges duplicate lines, so the
			// texts must differ.
			liste.append("ab").append((char) ('a' + i / 26 % 26)).append((char) ('a' + i % 26)).append(i >= 676 ? "z" : "").append('\n');
		}
		Files.writeString(dossier.getRoot().toPath().resolve("words_en.txt"), liste);
		servir(dossier.getRoot().toPath());
		String[] message = new String[1];
		// Option 5 is expected to match all 1001 words; past a thousand, a dialog states the count
		// and the results window closes.
		Activity activite = Hote.derniere(chercher(5, "AB", message));
		assertTrue(message[0].startsWith("Your got 1001 results."));
		assertTrue(activite.isFinishing());

		// Dropping the first line leaves exactly 1000 words, and all of them are listed.
		Files.writeString(dossier.getRoot().toPath().resolve("words_en.txt"), liste.substring(liste.indexOf("\n") + 1));
		chercher(5, "AB", null);
		assertEquals(1000, mots(GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat).size());
	}

	@Test
	public void sansServeurLaFenetreSeFerme()
	{
		String[] message = new String[1];
		// No server is started here, so the window shows the contact message and closes.
		Activity activite = Hote.derniere(chercher(1, "RAT", message));
		assertEquals("Unable to contact server", message[0]);
		assertTrue(activite.isFinishing());
	}

	@Test
	public void unMotOuvreSaPageDuDictionnaire() throws IOException
	{
		servir(Paths.get("stubs/wordserver/lists"));
		chercher(1, "RAT", null);
		ListView liste = (ListView) GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat.mWD_ZR_Results.getVue();
		// Position 3 is "tar", the fourth row in length order, so its English dictionary page
		// opens.
		liste.performItemClick(liste.getAdapter().getView(3, null, liste), 3, 3);
		Activity page = Hote.derniere(Hote.suivre());
		WebView web = (WebView) GWDPJeuDeMots.ms_Project.mWD_FEN_Wikipedia.mWD_HTM_Wiki.getVue();
		assertEquals("https://en.m.wiktionary.org/wiki/tar", shadowOf(web).getLastLoadedUrl());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void unAppareilFrancaisChercheEnFrancais() throws IOException
	{
		servir(Paths.get("stubs/wordserver/lists"));
		// The French device searches the French list and labels lengths in French. Row 1, achat,
		// opens its French dictionary page while the results window stays open.
		Activity activite = Hote.derniere(chercher(6, "CHAT", null));
		assertEquals(List.of("chat 4 lettres", "achat 5 lettres"), mots(GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat));
		assertEquals("Résultat de la recherche : 2 mots", activite.getTitle());
		ListView liste = (ListView) GWDPJeuDeMots.ms_Project.mWD_FEN_Resultat.mWD_ZR_Results.getVue();
		liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, 1);
		Hote.suivre();
		WebView web = (WebView) GWDPJeuDeMots.ms_Project.mWD_FEN_Wikipedia.mWD_HTM_Wiki.getVue();
		assertEquals("https://fr.m.wiktionary.org/wiki/achat", shadowOf(web).getLastLoadedUrl());
		assertFalse(activite.isFinishing());
	}
}
