/*
 * Checks the wdjava value rules the app's code relies on: comparisons across types, the parameter
 * structure and the URL built from it, the string functions, the walk over sub-strings, date
 * arithmetic and collection cloning. The runtime classes are called directly, without Android.
 */
package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollection;
import fr.pcsoft.wdjava.core.encoding.DateUtils;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

/** The value rules the app's code rests on, through its structure and the string functions. */
public class ValeursTest
{
	@Test
	public void laReponseDuServeurALesTroisIssues()
	{
		// An integer -1 equals neither boolean, so a reply holding it is told apart from true and
		// false as a third outcome.
		WDObjet tropDeResultats = new WDEntier(-1);
		assertFalse(tropDeResultats.opEgal(true));
		assertFalse(tropDeResultats.opEgal(false));
		assertTrue(tropDeResultats.opEgal(-1));
		assertTrue(new WDBooleen(true).opEgal(true));
		assertTrue(new WDBooleen(false).opEgal(false));
	}

	@Test
	public void unTexteSeCompareAUnNombreCommeNombre()
	{
		assertTrue(new WDChaineU("3").opEgal(3));
		assertFalse(new WDChaineU("3").opEgal(4));
		// "9" is below 10 only as numbers; as text, "9" would sort after "10".
		assertTrue(new WDChaineU("9").opInf(new WDEntier(10)));
		// Text compared with text is case-sensitive.
		assertFalse(new WDChaineU("abc").opEgal("ABC"));
		assertTrue(new WDChaineU("").opEgal(""));
	}

	@Test
	public void laStructureSertDeValeurEtSesMembresSeRemplissent()
	{
		GWDCSTParam param = new GWDCSTParam();
		WDObjet recu = WDParametre.traiterParametreClasse(param, 1, false, GWDCSTParam.class, 36);
		// The returned wrapper holds the very structure passed in.
		assertSame(param, recu.getValeur());

		param.mWD_sTirage.setValeur(new WDChaineU("CH?T"));
		param.mWD_nSelection.setValeur(new WDChaineU("3"));
		param.mWD_bConjugue.setValeur(new WDBooleen(true));
		param.mWD_nLettreMin.setValeur(new WDEntier(1).opPlus(1));
		param.mWD_nLettreMax.setValeur(new WDEntier(24).opPlus(1));
		param.mWD_sTable.setValeur("_en");

		WDObjet url = new WDChaineA("http://h/").opPlus("?tirage=").opPlus(param.mWD_sTirage).opPlus("&selection=").opPlus(param.mWD_nSelection)
			.opPlus("&conjugue=").opPlus(param.mWD_bConjugue).opPlus("&lmin=").opPlus(param.mWD_nLettreMin).opPlus("&lmax=").opPlus(param.mWD_nLettreMax)
			.opPlus("&table=").opPlus(param.mWD_sTable);
		// The boolean renders as "1" and the bounds as row plus one, 2 and 25, while the "?" stays
		// as typed.
		assertEquals("http://h/?tirage=CH?T&selection=3&conjugue=1&lmin=2&lmax=25&table=_en", url.getString());
	}

	@Test
	public void lesFonctionsDeChaine()
	{
		// sansEspace removes tabs, CR and LF as well as spaces, inside the text too.
		assertEquals("ABCD", WDAPIChaine.sansEspace(new WDChaineU(" a\tb c\r\nd ")).getString().toUpperCase());
		assertEquals("", WDAPIChaine.sansEspace(new WDChaineU(" \t\r\n")).getString());
		assertEquals("chat", WDAPIChaine.extraitChaine(new WDChaineU("chat|4"), 1, new WDChaineA("|")).getString());
		assertEquals("4", WDAPIChaine.extraitChaine(new WDChaineU("chat|4"), 2, new WDChaineA("|")).getString());
		// Fields count from 1, and a field past the last gives an empty string.
		assertEquals("", WDAPIChaine.extraitChaine(new WDChaineU("chat|4"), 3, new WDChaineA("|")).getString());
		assertEquals("0004", WDAPIChaine.repete(new WDChaineA("0"), 3).opPlus("4").getString());
		// A negative count gives an empty string.
		assertEquals("", WDAPIChaine.repete(new WDChaineA("0"), -1).getString());
		assertEquals("Your got 1200 results", WDAPIChaine.chaineConstruit(new WDChaineU("Your got %1 results"), new WDEntier(1200)).getString());
		// val skips surrounding whitespace and gives 0 for text that is not a number.
		assertEquals(42, WDAPIChaine.val(new WDChaineU("\n 42\n")).getInt());
		assertEquals(0, WDAPIChaine.val(new WDChaineU("error")).getInt());
		assertEquals("fr", WDAPIChaine.gauche(new WDChaineU("fr_FR"), 2).getString());
		assertEquals("FR", WDAPIChaine.majuscule(new WDChaineU("fr")).getString());
		assertEquals(65, WDAPIChaine.asc(new WDChaineU("A")).getInt());
		// extraireChaine counts from 1, so 3 on "ABC" is "C".
		assertEquals("C", new WDChaineU("ABC").extraireChaine(3).getString());
	}

	@Test
	public void leParcoursDonneChaqueEnregistrementDansLOrdre()
	{
		List<String> lus = new ArrayList<>();
		// Splitting "chat|4@@rat|3@" on "@" yields four records, because the empty one between the
		// two separators and the one after the final separator are both kept.
		IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineA(), "chat|4@@rat|3@", "@", 2);
		while (parcours.testParcours())
		{
			lus.add(parcours.getVariableParcours().getString());
		}
		// finParcours ends the walk once testParcours has returned false.
		parcours.finParcours();
		assertEquals(List.of("chat|4", "", "rat|3", ""), lus);
	}

	@Test
	public void lesDatesSeComptentEtSeFormatent()
	{
		// From 20240110 to 20240204 is 21 days to the month's end plus 4, so 25, padded to eight
		// digits.
		assertEquals("00000025", DateUtils.getDateDifference(new WDDate("20240110"), new WDDate("20240204")));
		// "d" gives the day without a leading zero.
		assertEquals("5.2024", DateUtils.formatDate(new WDDate("20240105"), "d.YYYY"));
	}

	@Test
	public void uneCollectionSeCloneEtSeParcourt()
	{
		// A minimal collection subclass, backed by the ArrayList that initList creates.
		class Liste extends WDCollection<WDChaineA>
		{
			List<WDChaineA> liste;
			@Override public void initList() { liste = new ArrayList<>(); }
			@Override protected WDChaineA createItem() { return new WDChaineA(); }
			@Override public List<WDChaineA> getList() { return liste; }
			@Override public String getString() { return ""; }
			@Override public int getTypeCode() { return 0; }
			@Override public Class getElementClass() { return WDChaineA.class; }
		}
		Liste vide = new Liste();
		// The loop body must not run on an empty collection, since fail would stop the test.
		for (WDChaineA element : vide)
		{
			fail(element.getString());
		}
		vide.add(new WDChaineA("chat"));
		Liste copie = (Liste) vide.getClone();
		assertEquals(1, copie.size());
		// After cloning, the source still holds its one item, and the copy holds the same text.
		assertEquals(1, vide.size());
		assertEquals("chat", copie.getItem(0).getString());
	}
}
