/*
 * Holds a rectangle's lengths, set one attribute at a time through setLength and dropped again by
 * reset. Negative rx, ry, width or height raise a ShapeException taken from MESSAGES, and any
 * other attribute is only logged.
 */
package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme ({@link BaseShape}) qui gère les propriétés {@link ShapeAttribute#x}, {@link ShapeAttribute#y},
 * {@link ShapeAttribute#rx}, {@link ShapeAttribute#ry}, {@link ShapeAttribute#width} et {@link ShapeAttribute#height}
 */
final class RectShape extends BaseShape {

	/**
	 * Error texts built once at class load by prepare and then decode. Index 0 goes with height, 2
	 * with rx and ry, and 3 with width; index 1 prefixes the log line for an unhandled attribute.
	 */
	private final static String[] MESSAGES = { decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")), decode(prepare("")) };

	Length widthLength;
	Length heightLength;
	Length xLength;
	Length yLength;
	Length rxLength;
	Length ryLength;

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		// Rewrites the array in place, XORing each char with a key picked by its position modulo
		// 5, and returns the interned result.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 59;
				break;
			default:
				key = 69;
				break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		// A one-char string first has its char XORed with 0x45; empty or longer strings pass
		// through unchanged.
		if (chars.length == 1) {
			chars[0] ^= 0x45;
		}
		return chars;
	}

	@Override
	public void reset() {

		super.reset();

		// Each held length is released and its field nulled, so a later reset skips it.
		if (xLength != null) {
			xLength.release();
			xLength = null;
		}
		if (yLength != null) {
			yLength.release();
			yLength = null;
		}
		if (widthLength != null) {
			widthLength.release();
			widthLength = null;
		}
		if (heightLength != null) {
			heightLength.release();
			heightLength = null;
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
		case x:
			xLength = length;
			break;
		case y:
			yLength = length;
			break;
		case rx:
			rxLength = length;
			if (rxLength.getValue() < 0)
				throw new ShapeException(MESSAGES[2]);
			break;
		case ry:
			ryLength = length;
			if (ryLength.getValue() < 0)
				throw new ShapeException(MESSAGES[2]);
			break;
		case width:
			widthLength = length;
			if (widthLength.getValue() < 0)
				throw new ShapeException(MESSAGES[3]);
			break;
		case height:
			heightLength = length;
			if (heightLength.getValue() < 0)
				throw new ShapeException(MESSAGES[0]);
			break;
		default:
			DebugLog.log(MESSAGES[1] + shapeAttribute.name());
			break;
		}

	}

}
