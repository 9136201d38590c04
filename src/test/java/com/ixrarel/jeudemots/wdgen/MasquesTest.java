/*
 * Checks the input masks without Android views: MaskedTextBuffer formatting, and DateTimeEditor
 * reading times and dates. The anonymous TextEditor stores in valeur what the editor writes back.
 */
package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.ui.champs.TextEditor;
import fr.pcsoft.wdjava.ui.mask.DateTimeEditor;
import fr.pcsoft.wdjava.ui.mask.MaskedTextBuffer;

/** The input masks: the masked buffer and the date and time editor. */
public class MasquesTest
{
	private String valeur;

	private final TextEditor champ = new TextEditor()
	{
		public String getTexteAffiche() { return ""; }
		public int getDebutSelection() { return 0; }
		public int getFinSelection() { return 0; }
		public void modifValeurInterne(String v) { valeur = v; }
	};

	/** The editor in an edit mode, as its mask name would choose it. */
	private DateTimeEditor editeur(boolean date, int mode) throws Exception
	{
		DateTimeEditor editeur = new DateTimeEditor(champ, date);
		java.lang.reflect.Field champMode = DateTimeEditor.class.getDeclaredField("mode");
		champMode.setAccessible(true);
		// Sets the private mode field by reflection, so the edit mode is chosen directly rather
		// than through a mask name.
		champMode.setInt(editeur, mode);
		return editeur;
	}

	@Test
	public void uneLettreSaisieSAfficheEnMajuscule()
	{
		MaskedTextBuffer saisie = new MaskedTextBuffer();
		saisie.setMask("UU-##");
		saisie.overwrite("ab12");
		// The U places upper-case the letters and the # places take the digits, while the dash
		// comes from the mask itself.
		assertEquals("AB-12", saisie.getDisplayText());
	}

	@Test
	public void lesCentiemesGardentLeurValeur() throws Exception
	{
		DateTimeEditor editeur = editeur(false, DateTimeEditor.MODE_HHMMSSCC);
		// Hundredths 50 read as 500 ms, while the stored value keeps all eight digits as typed.
		editeur.applyValue("12345650", false, null);
		assertEquals("500", editeur.getTime().getMillis());
		assertEquals("12345650", valeur);
	}

	@Test
	public void uneAnneeSurDeuxChiffresSuitLePivot() throws Exception
	{
		DateTimeEditor editeur = editeur(true, DateTimeEditor.MODE_YYMMDD);
		editeur.applyValue("950315", false, null);
		// Two-digit years split at a pivot: 95 gives 1995, and 05 gives 2005.
		assertEquals("19950315", editeur.getDate().getString());
		editeur.applyValue("050315", false, null);
		assertEquals("20050315", editeur.getDate().getString());
	}
}
