/*
 * Holds a family name, style bit flags and an integer size, resolves an Android Typeface once in
 * its constructor, and applies all of these to a Paint, TextView or RemoteViews. createTypeface
 * matches the lower-cased family name against prefixes from the keys table to pick a platform
 * family by SDK level, and falls back to ResourceHelper when no platform typeface results.
 * withSize and withFlags return this when nothing changes; otherwise they go through FontCache, so
 * derived fonts are shared.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.encoding.DeviceInfo;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.utils.Density;

public class FontStyle implements TextStyle {
	private String familyName;
	private int flags;
	private int size;

	public Typeface typeface = null;
	/**
	 * Strings decoded once at class load. createTypeface and applyToRemoteViews read them by
	 * index, so their order must not change.
	 */
	private static final String[] keys = {
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) )
	};

	/**
	 * An outer prefix gates the inner tests, and the second outer block can overwrite a family
	 * chosen by the first. Below Ice Cream Sandwich that block chooses nothing. Its specific
	 * prefixes need Jelly Bean or Jelly Bean MR1, and when the device is older, family keeps its
	 * earlier value.
	 */
	public static final Typeface createTypeface( String _font, int _fontAttributes )
	{
		String family = null;
		// _font must be non-null; lower-casing makes every prefix test case-insensitive.
		String lowerFont = _font.toLowerCase();
		if ( lowerFont.startsWith( keys[11] ) )
		{
			if ( lowerFont.startsWith( keys[3] ) )
			{
				family = keys[14];
			}
			else if ( lowerFont.startsWith( keys[13] ) )
			{
				family = keys[5];
			}
			else
			{
				family = keys[12];
			}
		}
		if ( lowerFont.startsWith( keys[4] ) )
		{
			int version = DeviceInfo.getSdkVersion();
			if ( version >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero() )
			{
				// Android4 minimum
				if ( lowerFont.startsWith( keys[10] ) )
				{
					if ( version >= AndroidVersion.JELLY_BEAN.getNumero() )
					{
						family = keys[9];
					}
				}
				else if ( lowerFont.startsWith( keys[8] ) )
				{
					if ( version >= AndroidVersion.JELLY_BEAN.getNumero() )
					{
						family = keys[6];
					}
				}
				else if ( lowerFont.startsWith( keys[2] ) )
				{
					if ( version >= AndroidVersion.JELLY_BEAN_MR1.getNumero() )
					{
						family = keys[7];
					}
				}
				else
				{
					family = keys[12];
				}
			}
		}
		Typeface tf = null;
		// If no family was chosen, or creation returned null, the original name is looked up
		// through ResourceHelper, which can also yield null.
		if ( !StringUtils.isEmpty(family) )
		{
			tf = Typeface.create( family, _fontAttributes );
		}
		if ( tf == null )
		{
			tf = ResourceHelper.getTypeface( _font );
		}
		return tf;
	}

	public FontStyle(String familyName, double size, boolean bold,
			boolean italic, boolean underline, boolean strikethrough) {
		// Each flag is a distinct bit, so the sum equals a bitwise OR; bold plus underline gives
		// 1+4 = 5. The size is truncated to an int.
		this(familyName,
				(bold ? BOLD : 0) + (italic ? ITALIC : 0)
						+ (underline ? UNDERLINE : 0)
						+ (strikethrough ? STRIKETHROUGH : 0), (int) size);
	}

	private FontStyle(String _familyName, int _flags, int _size)
	{
		super();
		familyName = _familyName;
		flags = _flags;
		size = _size;

		// Only bold and italic map to a Typeface style, and both together give 1+2, the value of
		// Typeface.BOLD_ITALIC. Underline and strikethrough are handled later by applyToPaint and
		// applyToTextView.
		int style = Typeface.NORMAL;
		if ( BOLD == ( BOLD & flags ) )
			style += Typeface.BOLD;
		if ( ITALIC == ( ITALIC & flags ) )
			style += Typeface.ITALIC;

		if ( !StringUtils.isEmpty(familyName) )
			typeface = createTypeface( familyName, style );
		// An empty family or an unresolved name ends on the platform default for the style, so
		// applyToPaint has a typeface whose style it can read.
		if ( typeface == null )
			typeface = Typeface.defaultFromStyle( style );
	}

	private static FontStyle defaultInstance = null;

	public static FontStyle getDefault()
	{
		// Built lazily, with no family, no flags and size 10.
		if ( defaultInstance == null )
		{
			defaultInstance = new FontStyle( "", 0, 10 );
		}
		return defaultInstance;
	}

	// XOR decoding of the obfuscated strings
	private static String decrypt(char[] s) {
		// Each character is changed in place with one of five repeating values chosen by index
		// modulo 5. The result is interned, so equal strings share one instance.
		for ( int i = 0, l = s.length; l > i; i++ ) {
			switch ( i % 5 ) {
			case 0:
				s[i] ^= 0x26;
				break;
			case 1:
				s[i] ^= 0x30;
				break;
			case 2:
				s[i] ^= 0x62;
				break;
			case 3:
				s[i] ^= 0x11;
				break;
			case 4:
			default:
				s[i] ^= 0x22;
				break;
			}
		}
		return new String(s).intern();
	}
	
	private static char[] toKeyChars ( String s ) {
		char[] cl = s.toCharArray();
		// A one-character input gets an extra pass with the same value decrypt uses at index 4.
		// Longer inputs are returned as their plain characters.
		if ( cl.length == 1 ) {
			cl[0]^=0x22;
		}
		return cl;
	}

	public final int measureTextWidth(String _s,Paint _paint) {
		// A null paint is replaced by a new one. A paint passed in is modified by applyToPaint, so
		// it keeps this font's settings afterwards. The width is rounded up to whole pixels.
		if ( _paint == null)
		{
			_paint = new Paint();
		}
		applyToPaint( _paint );
		return (int)Math.ceil( _paint.measureText( _s ) );
	}
	
	public final int measureTextWidthView( final String _s,View _view)
	{
		// The view is not used; measuring is done with a fresh Paint.
		return measureTextWidth(_s,new Paint());
	}

	public FontStyle withSize( int _size )
	{
		// The argument is taken as points, so the comparison with size is done in pixels, and 0
		// maps to the default size. A different size yields a cached font at that pixel size, with
		// no second conversion.
		_size = FontCache.pointsToPixels( _size );
		if ( _size != size )
			return FontCache.getFontScaled( familyName, _size, isBold(), isItalic(), isUnderline(), isStrikethrough(), false );
		return this;
	}

	public final void applyToPaint(Paint _paint) {

		_paint.setTypeface( typeface );
		// Only the styles the typeface lacks are synthesised: fStyle & ~style keeps the requested
		// bits it is missing. For example, bold and italic requested on a bold typeface give 3 &
		// ~1 = 2, so only the -0.25 skew is faked.
		int style = typeface.getStyle();
		int fStyle = (isBold() ?Typeface.BOLD:0)+(isItalic()?Typeface.ITALIC:0);
		style = fStyle&~style;
		_paint.setFakeBoldText((style & Typeface.BOLD)!=0);
		_paint.setTextSkewX((style & Typeface.ITALIC)!=0?-0.25f:0);
		_paint.setUnderlineText(isUnderline());
		_paint.setStrikeThruText(isStrikethrough());
		// The size is multiplied by Density.scale here, whereas applyToTextView passes it as dip.
		_paint.setTextSize((float)this.getSize()*Density.scale);
	}
	
	public final void applyToRemoteViews( final RemoteViews _remoteViews,final int _viewId )
	{
		// Property names come from the keys table by index, and the size is passed unscaled. The
		// int carries only the strikethrough and underline paint bits.
		_remoteViews.setFloat( _viewId, keys[1], (float)getSize() );
		final int paintFlags=(isStrikethrough()?Paint.STRIKE_THRU_TEXT_FLAG:0)|(isUnderline() ? Paint.UNDERLINE_TEXT_FLAG : 0);
		_remoteViews.setInt( _viewId, keys[0], paintFlags);
	}
	
	public final void applyToTextView( final TextView _textView )
	{
		// Passing the style as well as the typeface lets TextView fake bold or italic when the
		// typeface lacks them.
		_textView.setTypeface( getTypeface(), ( isBold() ? Typeface.BOLD : 0 ) + ( isItalic() ? Typeface.ITALIC : 0 ) );
		_textView.setTextSize(  TypedValue.COMPLEX_UNIT_DIP, (float)getSize() );
		// Only the strikethrough and underline bits change, and all other paint flags are kept.
		// setPaintFlags runs only when the result differs.
		final int paintFlags = _textView.getPaintFlags();
		int newPaintFlags = isStrikethrough() ? paintFlags | Paint.STRIKE_THRU_TEXT_FLAG : ( paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG );
		newPaintFlags = isUnderline() ? newPaintFlags | Paint.UNDERLINE_TEXT_FLAG : ( newPaintFlags & ~Paint.UNDERLINE_TEXT_FLAG );
		if ( paintFlags != newPaintFlags )
		{
			_textView.setPaintFlags( newPaintFlags );
		}
	}

	@Override
	public final boolean isBold() {
		return (flags&BOLD) == BOLD;
	}

	public FontStyle withFlags( int _flags )
	{
		// The new flags are split into four booleans, and the size is passed without point
		// conversion. Identical flags return this.
		if ( _flags != flags )
			return FontCache.getFontScaled( familyName, size, ( _flags & BOLD ) > 0, ( _flags & ITALIC ) > 0, ( _flags & UNDERLINE ) > 0, ( _flags & STRIKETHROUGH ) > 0, false );
		return this;
	}

	@Override
	public final boolean isHidden() {
		return false;
	}

	@Override
	public final boolean isStrikethrough() {
		return (flags&STRIKETHROUGH)==STRIKETHROUGH;
	}

	@Override
	public final boolean isItalic() {
		return (flags&ITALIC)==ITALIC;
	}

	@Override
	public final String getFamilyName() {
		// Returns an empty string, not the familyName field that was used to build the typeface.
		return "";
	}

	@Override
	public final double getSize() {
		return size;
	}

	@Override
	public final boolean isUnderline() {
		return (flags&UNDERLINE)==UNDERLINE;
	}
	public final Typeface getTypeface()
	{
		return typeface;
	}

	public final int getFlags()
	{
		return flags;
	}
}
