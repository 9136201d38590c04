/*
 * Draws one row of a WDCombo dropdown as a radio-style checked text view. The combo calls
 * setPosition and then bind for each row. bind reads the spinner's current selection to set the
 * check mark, and stores the height and background colour that onMeasure and onDraw use later.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.CheckedTextView;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.utils.ViewUtils;
import fr.pcsoft.wdjava.ui.champs.ChampView;
import fr.pcsoft.wdjava.ui.font.FontStyle;
import fr.pcsoft.wdjava.ui.text.TextBinder;

class ComboItemView extends CheckedTextView implements ChampView {
	private int itemHeight = 48;
	private int				backgroundColor			= Color.WHITE;

	/**
	 * Row index within the list, -1 until setPosition is called.
	 */
	protected int			position				= -1;

	final WDCombo owner;

	
	public ComboItemView(final WDCombo _combo, Context context){
		super(context);
		owner=_combo;
	    setPadding(4, 0, 4, 0);
	    setBackgroundColor(Color.TRANSPARENT);
	    ViewUtils.setAlignment(this, 1);
	    setCheckMarkDrawable(android.R.drawable.btn_radio);
	  }

	@Override
	public TextView asTextView() {
		return this;
	}
	
	@Override
	public final void setPosition(int _position) {
		position=_position;
	}
	
	@Override
	public void bind(final String _item,final int _textColor,final int _backgroundColor,final FontStyle _style,final int _height) {
		setTextColor( _textColor );
		_style.applyToTextView( this );
		itemHeight=_height;
		TextBinder.setText(this, _item);
		// This compares against the spinner's live selection, so setPosition must run before bind.
		// Otherwise -1 is compared and the row is never checked.
		setChecked( owner.comboSpinner.getSelectedItemPosition() == position);
		backgroundColor=_backgroundColor;
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		// The stored colour is painted only when the row is neither selected nor pressed, so the
		// platform highlight stays visible in those states.
		if ( !isSelected() && !isPressed() )
		{
			canvas.drawColor( backgroundColor );
		}
		super.onDraw( canvas );
	}

	@Override
    protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces the measured height with the height given to bind and keeps the computed width.
		// Before any bind, the height is 48.
		setMeasuredDimension( getMeasuredWidth(), itemHeight);
	}
}
