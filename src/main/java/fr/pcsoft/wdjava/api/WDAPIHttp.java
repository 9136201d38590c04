package fr.pcsoft.wdjava.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.utils.UiThread;

/**
 * HTTP requests. A request runs away from the UI thread; the call returns when it has ended.
 */
public class WDAPIHttp
{
	/** HTTPDonneResultat's option for the body of the reply. */
	private static final int RESULTAT_CORPS = 2;
	/**
	 * The body is shared by every request. Each request replaces it, and a failed one leaves "".
	 */
	private static String corps = "";

	/** Sends a GET to the address as it is given; true when a reply came. */
	public static WDObjet HTTPRequete(String url)
	{
		String[] reponse = new String[1];
		boolean[] fini = new boolean[1];
		// The request runs on its own thread because Android forbids network access on the main
		// thread.
		new Thread(() -> {
			try
			{
				reponse[0] = lire(url);
			}
			catch (IOException | IllegalArgumentException e)
			{
				DebugLog.logException(url, e);
			}
			finally
			{
				fini[0] = true;
				// The empty task is posted after the flag is set, so the waiting thread receives
				// work once fini is true.
				UiThread.post(() -> { });
			}
		}).start();
		UiThread.attendre(() -> fini[0]);
		corps = reponse[0] != null ? reponse[0] : "";
		return new WDBooleen(reponse[0] != null);
	}

	private static String lire(String adresse) throws IOException
	{
		HttpURLConnection connexion = (HttpURLConnection) new URL(adresse).openConnection();
		// A status of 400 or more makes getInputStream throw, so such replies count as no reply.
		try (InputStream entree = connexion.getInputStream())
		{
			ByteArrayOutputStream octets = new ByteArrayOutputStream();
			entree.transferTo(octets);
			// A null content type becomes "null" and does not match. "text/html; charset=UTF-8"
			// gives UTF-8; no charset gives ISO-8859-1.
			Matcher jeu = Pattern.compile("charset=([^;\\s]+)").matcher(String.valueOf(connexion.getContentType()));
			Charset charset = jeu.find() ? Charset.forName(jeu.group(1)) : StandardCharsets.ISO_8859_1;
			return octets.toString(charset);
		}
		finally
		{
			connexion.disconnect();
		}
	}

	/** The last reply's body. */
	public static WDObjet HTTPDonneResultat(int option)
	{
		// Any option other than 2 gives "".
		return new WDChaineU(option == RESULTAT_CORPS ? corps : "");
	}
}
