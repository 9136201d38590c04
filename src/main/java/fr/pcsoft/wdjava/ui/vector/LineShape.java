/*
 * Stores a line's two end points as four Length values set through setLength. Attributes other
 * than x1, y1, x2 and y2 are only logged. reset clears the base state, then releases and drops
 * each stored length.
 */
package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme ({@link BaseShape}) qui gère les propriétés {@link ShapeAttribute#x1}, {@link ShapeAttribute#y1},
 * {@link ShapeAttribute#x2} et {@link ShapeAttribute#y2}
 */
final class LineShape extends BaseShape {

	/**
	 * Prefix for the debug message logged when setLength receives an attribute this shape does not
	 * hold.
	 */
	private final static String MESSAGE = decode(prepare(""));

	Length y1Length;
	Length x1Length;
	Length y2Length;
	Length x2Length;

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 74;
				break;
			case 2:
				key = 77;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 121;
				break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	/**
	 * Only a one-character input has its character XORed before decode applies its position keys;
	 * empty or longer inputs pass through unchanged.
	 */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x79;
		}
		return chars;
	}

	@Override
	public void reset() {

		super.reset();

		if (x1Length != null) {
			x1Length.release();
			x1Length = null;
		}
		if (y1Length != null) {
			y1Length.release();
			y1Length = null;
		}
		if (x2Length != null) {
			x2Length.release();
			x2Length = null;
		}
		if (y2Length != null) {
			y2Length.release();
			y2Length = null;
		}
	}

	@Override
	public void setLength(ShapeAttribute shapeAttribute, Length length) throws ShapeException {

		switch (shapeAttribute) {
		case y1:
			y1Length = length;
			break;
		case x1:
			x1Length = length;
			break;
		case y2:
			y2Length = length;
			break;
		case x2:
			x2Length = length;
			break;
		default:
			DebugLog.log(MESSAGE + shapeAttribute.name());
			break;
		}

	}

}
