/*
 * Path elements that expose an Android Matrix and accept one to apply.
 */
package fr.pcsoft.wdjava.ui.vector;

import android.graphics.Matrix;

interface MatrixTransform extends PathElement {
	Matrix getMatrix();

	public void applyMatrix(Matrix matrix);

}
