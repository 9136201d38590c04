package fr.pcsoft.wdjava.ui.vector;

/**
 * Représente une longueur et son unité.
 */
public final class Length {

	private float value = 0;

	private LengthUnit unit = LengthUnit.px;

	public Length(final float value) {
		this.value = value;
	}

	public Length(final float value, final LengthUnit unit) {
		this.value = value;
		this.unit = unit;
	}


	/**
	 * Convertit la longueur en pixels en fonction de son unité.<br>
	 * <br>
	 * 
	 * @param refValue
	 *            Résolution de référence (pixels par pouce)
	 * @return <code>float</code> représentant la longueur convertie.
	 */
	public final float resolve(final float refValue) {

		float res = value;
		switch (unit) {
		case in:
			res = res * refValue;
			break;
		case cm:
			res = res * refValue / 2.54f;
			break;
		case mm:
			res = res * refValue / 25.4f;
			break;
		case pt:
			res = res * refValue / 72f;
			break;
		case pc:
			res = res * refValue / 6f;
			break;
		}

		return res;
	}


	public final LengthUnit getUnit() {

		return unit;
	}

	public final float getValue() {

		return value;
	}

	public void release() {

		unit = null;
	}
}
