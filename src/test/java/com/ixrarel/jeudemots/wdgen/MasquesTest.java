package com.ixrarel.jeudemots.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.ui.mask.MaskedTextBuffer;

/** The input masks: the masked buffer. */
public class MasquesTest
{
	@Test
	public void uneLettreSaisieSAfficheEnMajuscule()
	{
		MaskedTextBuffer saisie = new MaskedTextBuffer();
		saisie.setRawText("UU-##");
		saisie.overwrite("ab12");
		assertEquals("AB-12", saisie.getDisplayText());
	}
}
