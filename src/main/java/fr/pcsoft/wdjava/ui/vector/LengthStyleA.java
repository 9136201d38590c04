package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme ({@link BaseShape}) qui gère les propriétés {@link ShapeAttribute#cx}, {@link ShapeAttribute#cy},
 * {@link ShapeAttribute#rx} et {@link ShapeAttribute#ry}
 */
final class LengthStyleA extends BaseShape {

	private final static String[] MESSAGES = { decode(prepare("")),
			decode(prepare("")) };

	Length firstLength;
	Length secondLength;
	Length thirdLength;
	Length fourthLength;

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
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

		if (thirdLength != null) {
			thirdLength.release();
			thirdLength = null;
		}
		if (secondLength != null) {
			secondLength.release();
			secondLength = null;
		}
		if (firstLength != null) {
			firstLength.release();
			firstLength = null;
		}
		if (fourthLength != null) {
			fourthLength.release();
			fourthLength = null;
		}
	}

	@Override
	public void setLength(ShapeAttribute shapeAttribute, Length length) throws ShapeException {

		switch (shapeAttribute) {
		case rx:
			firstLength = length;
			if (firstLength.getValue() < 0)
				throw new ShapeException(MESSAGES[0]);
			break;
		case cy:
			secondLength = length;
			break;
		case cx:
			thirdLength = length;
			break;
		case ry:
			fourthLength = length;
			if (fourthLength.getValue() < 0)
				throw new ShapeException(MESSAGES[0]);
			break;
		default:
			DebugLog.log(MESSAGES[1] + shapeAttribute.name());
			break;
		}

	}

}
