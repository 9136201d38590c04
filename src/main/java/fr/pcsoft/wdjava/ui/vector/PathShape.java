package fr.pcsoft.wdjava.ui.vector;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Forme de type chemin : conserve le {@link Path} défini par l'attribut {@link ShapeAttribute#d}.
 */
final class PathShape extends BaseShape {

	/**
	 * MESSAGES[0] is logged before the name of an unhandled attribute. MESSAGES[1] is the error
	 * for a negative pathLength.
	 */
	private final static String[] MESSAGES = { decode(prepare("")),
			decode(prepare("")) };

	// Abreviation : Lowercase means relative coordinates, Uppercase means absolute coordinates.
	public final static char MOVE_ABS = 'M', // Move To Absolute
			MOVE_REL = 'm', // Move To Relative
			CLOSE_ABS = 'Z', // Close path Absolute and Relative
			CLOSE_REL = 'z', // Close path Absolute and Relative
			LINE_ABS = 'L', // Line To Absolute
			HORIZONTAL_ABS = 'H', // Horizontal Line To Absolute
			VERTICAL_ABS = 'V', // Vertical Line To Absolute
			LINE_REL = 'l', // Line To Relative
			HORIZONTAL_REL = 'h', // Horizontal Line To Relative
			VERTICAL_REL = 'v', // Vertical Line To Relative
			QUAD_ABS = 'Q', // Quadratic Bezier Curve To Absolute
			SMOOTH_QUAD_ABS = 'T', // Smooth Quadratic Bezier Curve To Absolute
			CUBIC_ABS = 'C', // Cubic Bezier Curve To Absolute
			SMOOTH_CUBIC_ABS = 'S', // Shorthand/Smooth Cubic Bezier Curve To Absolute
			ARC_ABS = 'A', // Elliptical Arc To Absolute
			QUAD_REL = 'q', // Quadratic Bezier Curve To Relative
			SMOOTH_QUAD_REL = 't', // Smooth Quadratic Bezier Curve To Relative
			CUBIC_REL = 'c', // Cubic Bezier Curve To Relative
			SMOOTH_CUBIC_REL = 's', // Shorthand/Smooth Cubic Bezier Curve To Relative
			ARC_REL = 'a'; // Elliptical Arc To Relative

	/**
	 * Null until d is set, and again after reset, so getPath may return null.
	 */
	private Path path = null;

	// Déchiffre une chaîne masquée par XOR
	private static String decode(char[] chars) {
		// Works in place: each char is XORed with a key chosen by its position modulo 5, and the
		// result is interned.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 78;
				break;
			case 2:
				key = 102;
				break;
			case 3:
				key = 40;
				break;
			default:
				key = 109;
				break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x6d;
		}
		return chars;
	}

	@Override
	public void reset() {

		super.reset();

		path = null;
	}

	@Override
	public void setValue(ShapeAttribute shapeAttribute, float value) throws ShapeException {

		// pathLength is only checked, never stored. A negative value throws.
		if (shapeAttribute == ShapeAttribute.pathLength) {
			if (value < 0)
				throw new ShapeException(MESSAGES[1]);
		} else
			DebugLog.log(MESSAGES[0] + shapeAttribute.name());
	}

	@Override
	public void setPath(ShapeAttribute shapeAttribute, Path path) throws ShapeException {

		// Only d sets the path. The given object is kept, not copied.
		if (shapeAttribute == ShapeAttribute.d)
			this.path = path;
		else
			DebugLog.log(MESSAGES[0] + shapeAttribute.name());

	}

	public final Path getPath() {

		return path;
	}

}
