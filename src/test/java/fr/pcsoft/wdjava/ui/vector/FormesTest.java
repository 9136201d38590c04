/*
 * Checks that a points shape takes a new points value after reset without throwing ShapeException.
 */
package fr.pcsoft.wdjava.ui.vector;

import org.junit.Test;

/** The vector shapes. */
public class FormesTest
{
	@Test
	public void uneFormeAPointsResteUtilisableApresReset() throws ShapeException
	{
		PointsShape forme = new PointsShape();
		forme.setValue(ShapeAttribute.points, 1f);
		forme.reset();
		forme.setValue(ShapeAttribute.points, 2f);
	}
}
