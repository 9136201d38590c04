package fr.pcsoft.wdjava.ui.vector;

/**
 * Attributs qu'une forme ({@link BaseShape}) peut recevoir.
 */
public enum ShapeAttribute {
	/**
	 * Passed to setValue with a float, as FormesTest does with points.
	 */
	cx, cy, rx, ry, x1, y1, x2, y2, x, y, width, height, d, pathLength, points
}
