/*
 * Shows, in an ImageView scaled to fit and centred, the resource that ResourceHelper finds for the
 * stored image path; getString returns that path.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An image control: it shows the registered resource of the image's path.
 */
public class WDImage extends WDChamp
{
	private String image = "";

	public void setImage(String image)
	{
		this.image = image;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		ImageView vueImage = new ImageView(contexte);
		// The resource is resolved only here, so a later setImage does not change a view that
		// already exists.
		vueImage.setImageResource(ResourceHelper.findResourceId(image));
		vueImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return vueImage;
	}

	@Override
	public String getString()
	{
		return image;
	}
}
