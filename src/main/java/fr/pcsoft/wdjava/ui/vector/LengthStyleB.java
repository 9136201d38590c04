package fr.pcsoft.wdjava.ui.vector;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme ({@link BaseShape}) qui gère les propriétés {@link ShapeAttribute#x1}, {@link ShapeAttribute#y1},
 * {@link ShapeAttribute#x2} et {@link ShapeAttribute#y2}
 */
final class LengthStyleB extends BaseShape {

	private final static String MESSAGES = decode(prepare(""));

	Length lengthA;
	Length lengthB;
	Length lengthC;
	Length lengthD;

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

		if (lengthB != null) {
			lengthB.release();
			lengthB = null;
		}
		if (lengthA != null) {
			lengthA.release();
			lengthA = null;
		}
		if (lengthD != null) {
			lengthD.release();
			lengthD = null;
		}
		if (lengthC != null) {
			lengthC.release();
			lengthC = null;
		}
	}

	@Override
	public void setLength(ShapeAttribute shapeAttribute, Length length) throws ShapeException {

		switch (shapeAttribute) {
		case y1:
			lengthA = length;
			break;
		case x1:
			lengthB = length;
			break;
		case y2:
			lengthC = length;
			break;
		case x2:
			lengthD = length;
			break;
		default:
			DebugLog.log(MESSAGES + shapeAttribute.name());
			break;
		}

	}

}
