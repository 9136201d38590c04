package fr.pcsoft.wdjava.api;

import android.text.Html;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Rich text functions.
 */
public class WDAPIRtf
{
	/** The text of an HTML page: tags removed, entities decoded. */
	public static WDObjet htmlVersTexte(String html)
	{
		// This two-argument form of fromHtml exists from API level 24.
		return new WDChaineU(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString());
	}
}
