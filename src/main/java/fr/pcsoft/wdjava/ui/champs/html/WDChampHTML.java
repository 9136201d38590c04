/*
 * Shows a WebView that loads the address held as the control's value. The zoom setting is read
 * only once, when the view is made, so it has to be set before that.
 */
package fr.pcsoft.wdjava.ui.champs.html;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An HTML control: a web view showing the page whose address is its value.
 */
public class WDChampHTML extends WDChamp
{
	private String url = "";
	private boolean zoom = false;

	@Override
	protected View creerVue(Context contexte)
	{
		WebView page = new WebView(contexte);
		// Keeps link navigation inside this view instead of handing it to a browser.
		page.setWebViewClient(new WebViewClient());
		page.getSettings().setBuiltInZoomControls(zoom);
		// An empty address loads nothing at creation.
		if (!url.isEmpty())
		{
			page.loadUrl(url);
		}
		return page;
	}

	@Override
	public String getString()
	{
		return url;
	}

	@Override
	public void setValeur(String valeur)
	{
		url = valeur;
		if (vue != null)
		{
			((WebView) vue).loadUrl(url);
		}
	}

	public void setParamZoom(boolean zoom)
	{
		this.zoom = zoom;
	}

	public void setSecuriteHTML(boolean securite) {}
}
