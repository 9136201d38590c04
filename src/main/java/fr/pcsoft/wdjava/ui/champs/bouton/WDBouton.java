/*
 * Builds an Android Button for the control. Its background is the resource id found for the image
 * path, and its text is the caption, or, when there is none, the image's file name without folders
 * or extension. Each tap runs clicSurBoutonGauche through the control's executer, but only once
 * activerEcouteurClic has been called.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.FontStyle;

/**
 * A button: its image is the registered resource of the image's path. A button without a caption
 * shows the name of its image.
 */
public class WDBouton extends WDChamp
{
	private String image = "";
	/**
	 * Checked at every tap: the listener is installed either way, so turning this on later still
	 * takes effect.
	 */
	private boolean ecouteClic = false;

	public void clicSurBoutonGauche()
	{
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void setImage(String image, int a, int b)
	{
		this.image = image;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		int id = ResourceHelper.findResourceId(image);
		// An id of 0 means no resource was found, and the button keeps its default background.
		if (id != 0)
		{
			bouton.setBackgroundResource(id);
		}
		// Drops everything up to the last slash or backslash, then everything from the first dot
		// or question mark, so "res/img/ok.png" gives "ok".
		String nomImage = image.replaceAll(".*[\\\\/]", "").replaceAll("[.?].*", "");
		bouton.setText(libelle.isEmpty() ? nomImage : libelle);
		bouton.setOnClickListener(v -> {
			if (ecouteClic)
			{
				executer(this::clicSurBoutonGauche);
			}
		});
		return bouton;
	}

	public void setImageEtat(int etat) {}
	public void setImageFondEtat(int etat) {}
	public void setImageFond(String image, int a, int b, int c, int d) {}
	public void setImageFond9Images(int[] a, int b, int c, int d, int e) {}
	public void setTypeBouton(int type) {}
	public void setTypeActionPredefinie(int action) {}
	public void setBoutonOnOff(boolean onOff) {}
	public void setLibelleVAlign(int alignement) {}
	public void setLibelleHAlign(int alignement) {}
	public void setStyleLibelleRepos(int couleur, FontStyle police) {}
	public void setStyleLibelleSurvol(int couleur, FontStyle police) {}
	public void setStyleLibelleEnfonce(int couleur, FontStyle police) {}
	public void setStyleCadreRepos(int a, int b, int c, int d, int e, int f) {}
	public void setStyleCadreSurvol(int a, int b, int c, int d, int e, int f) {}
	public void setStyleCadreEnfonce(int a, int b, int c, int d, int e, int f) {}
}
