/*
 * Holds an ellipse's centre and radii as four Length values that setLength files by attribute.
 * Negative radii are rejected with a ShapeException. Attributes other than cx, cy, rx and ry are
 * only logged. reset runs the base reset, then releases and clears every stored length.
 */
package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme ({@link BaseShape}) qui gère les propriétés {@link ShapeAttribute#cx}, {@link ShapeAttribute#cy},
 * {@link ShapeAttribute#rx} et {@link ShapeAttribute#ry}
 */
final class EllipseShape extends BaseShape {

	/**
	 * Message texts: index 0 is the error for a negative radius, and index 1 is the prefix for an
	 * unhandled attribute name in the debug log.
	 */
	private final static String[] MESSAGES = { decode(prepare("")),
			decode(prepare("")) };

	Length rxLength;
	Length cyLength;
	Length cxLength;
	Length ryLength;

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		// XORs each character in place with a key picked by its position modulo 5, so positions 0
		// and 5 share a key, then returns the interned string.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 5;
				break;
			case 2:
				key = 110;
				break;
			case 3:
				key = 76;
				break;
			default:
				key = 62;
				break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x3e;
		}
		return chars;
	}

	@Override
	public void reset() {

		super.reset();

		if (cxLength != null) {
			cxLength.release();
			cxLength = null;
		}
		if (cyLength != null) {
			cyLength.release();
			cyLength = null;
		}
		if (rxLength != null) {
			rxLength.release();
			rxLength = null;
		}
		if (ryLength != null) {
			ryLength.release();
			ryLength = null;
		}
	}

	@Override
	public void setLength(ShapeAttribute shapeAttribute, Length length) throws ShapeException {

		switch (shapeAttribute) {
		case rx:
			rxLength = length;
			if (rxLength.getValue() < 0)
				throw new ShapeException(MESSAGES[0]);
			break;
		case cy:
			cyLength = length;
			break;
		case cx:
			cxLength = length;
			break;
		case ry:
			ryLength = length;
			if (ryLength.getValue() < 0)
				throw new ShapeException(MESSAGES[0]);
			break;
		default:
			DebugLog.log(MESSAGES[1] + shapeAttribute.name());
			break;
		}

	}

}
