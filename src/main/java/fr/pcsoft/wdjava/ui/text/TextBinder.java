package fr.pcsoft.wdjava.ui.text;

import android.widget.TextView;

/**
 * Puts a text in a view.
 */
public class TextBinder
{
	public static void setText(TextView vue, String texte)
	{
		// Like any TextView call, this must run on the UI thread.
		vue.setText(texte);
	}
}
