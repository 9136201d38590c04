package fr.pcsoft.wdjava.ui.vector;

/**
 * Parcourt les éléments de dessin ({@link PathElement#apply(PathVisitor)}).
 */
public interface PathVisitor {
	/**
	 * A ShapeException thrown here goes out through apply.
	 */
	void visit(PathElement element) throws ShapeException;
}
