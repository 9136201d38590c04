/*
 * Collects the values of the points attribute into a growable float list, one value per setValue
 * call. Other attributes are only logged. reset replaces the list with a fresh empty one.
 */
package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.FloatList;

/**
 * Forme ({@link BaseShape}) qui gère la propriété {@link ShapeAttribute#points}
 */
class PointsShape extends BaseShape {

	private final static String MESSAGE = decode(prepare(""));

	/**
	 * Flat list of values in the order setValue received them, created with an initial capacity of
	 * 8.
	 */
	FloatList points;

	PointsShape() {
		points = new FloatList(8);
	}

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 94;
				break;
			case 2:
				key = 91;
				break;
			case 3:
				key = 100;
				break;
			default:
				key = 72;
				break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x48;
		}
		return chars;
	}

	@Override
	public void reset() {

		super.reset();

		points = new FloatList(8);
	}

	@Override
	public void setValue(ShapeAttribute shapeAttribute, float value) throws ShapeException {

		if (shapeAttribute == ShapeAttribute.points) {
			// No pairing check is made here, so an odd count of values is stored as is.
			points.add(value);
		} else
			DebugLog.log(MESSAGE + shapeAttribute.name());
	}

}
