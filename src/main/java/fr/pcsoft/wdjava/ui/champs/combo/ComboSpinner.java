/*
 * Spinner used inside WDCombo. When it has no background drawable of its own, it paints the
 * owner's background painter before its children, so the children draw on top.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.widget.Spinner;

class ComboSpinner extends Spinner {

	final WDCombo owner;

	ComboSpinner(final WDCombo _combo, Context context) {
		super(context);
		owner=_combo;
	}

	@Override
	protected void dispatchDraw( Canvas canvas )
	{
		// A background drawable set on the spinner takes priority, and the owner's painter is then
		// skipped.
		if ( getBackground() == null && owner.backgroundPainter != null )
		{
			owner.backgroundPainter.paint( canvas, this, null );
		}
		super.dispatchDraw( canvas );
	}
	
	@Override
	public void onClick( DialogInterface _dialog, int _which )
	{
		super.onClick( _dialog, _which );
	}

}
