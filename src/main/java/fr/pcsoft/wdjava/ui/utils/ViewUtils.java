package fr.pcsoft.wdjava.ui.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils
{
	/** Alignment 1: text at the start, centred vertically. */
	public static void setAlignment(TextView vue, int alignement)
	{
		vue.setGravity(alignement == 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.START);
	}

	/** A design colour (blue-green-red, no alpha) as an opaque Android colour. */
	public static int toCouleur(int couleurBvr)
	{
		// >>> binds tighter than |. 0x000000FF becomes 0xFF000000 after reverseBytes, 0x00FF0000
		// after the shift, and 0xFFFF0000 after the OR.
		return 0xFF000000 | Integer.reverseBytes(couleurBvr) >>> 8;
	}

	/** Pixels per design unit: the design is 320 units wide and fills the screen's width. */
	public static float getEchelle(Context contexte)
	{
		// On a 1080 px wide screen, 1 unit is 3.375 px.
		return contexte.getResources().getDisplayMetrics().widthPixels / 320f;
	}
}
