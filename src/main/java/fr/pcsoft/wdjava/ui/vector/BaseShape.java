package fr.pcsoft.wdjava.ui.vector;

import android.graphics.Path;

/**
 * Forme de base : les attributs qu'une forme ne gère pas sont ignorés.
 */
abstract class BaseShape implements PathElement, Cloneable {

	@Override
	public void reset() {
	}

	@Override
	public void apply(PathVisitor pathVisitor) throws ShapeException {
		pathVisitor.visit(this);
	}

	/**
	 * La forme de base n'a pas de géométrie : pas d'encombrement.
	 */
	@Override
	public Bounds getBounds() {
		// Callers must handle null bounds.
		return null;
	}

	@Override
	public PathElement copy() {
		try {
			// Object.clone makes a shallow copy, so fields such as lengths or lists stay shared
			// with the original.
			return (PathElement) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setLength(ShapeAttribute shapeAttribute, Length length) throws ShapeException {
	}

	public void setValue(ShapeAttribute shapeAttribute, float value) throws ShapeException {
	}

	public void setPath(ShapeAttribute shapeAttribute, Path path) throws ShapeException {
	}
}
