package fr.pcsoft.wdjava.ui.vector;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * {@link PictureDrawable} dessinant une {@link Picture}.
 */
public final class PictureShape extends PictureDrawable {

	public PictureShape(final Picture picture) {
		super(picture);
	}
}
