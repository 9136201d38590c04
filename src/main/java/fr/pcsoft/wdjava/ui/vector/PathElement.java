package fr.pcsoft.wdjava.ui.vector;

/**
 * Élément de dessin vectoriel.
 */
public interface PathElement {
	/**
	 * Réinitialise les propriétés de l'élément.
	 */
	void reset();

	void apply(PathVisitor pathVisitor) throws ShapeException;

	public Bounds getBounds();

	public PathElement copy();

}
