/*
 * Converts font sizes between points and pixels and hands out shared FontStyle instances.
 * createFont chooses by policy between no font, a FontStyle converted from points and a
 * PolicyFont. The getFont variants normalise the size and then call getCachedFont, which keeps
 * weak references keyed on family, size and style flags so that unused fonts can be collected.
 * Both conversions read the static dpi field, so changing it affects every later size.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.utils.Density;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontCache {

	public static int pointsToPixels( final double _points )
	{
		int size;
		// A zero size falls back to the default font's size. Any other value is scaled by dpi/72
		// and its sign dropped; with dpi 184, 12 points gives round(12*184/72) = round(30.67) =
		// 31.
		if ( _points == 0 )
		{
			size = (int) FontStyle.getDefault().getSize();
		}
		else
		{
			size = Math.abs( (int) Math.round( ( _points * dpi / 72d ) ) );
		}
		return size;
	}

	public static int pixelsToPoints( final int _pixels )
	{
		// Inverse of pointsToPixels, without its zero and sign handling. With dpi 184, 31 pixels
		// gives round(31*72/184) = round(12.13) = 12.
		return (int) Math.round( (double) _pixels * 72 / dpi );
	}

	public static TextStyle createFont( final String _familyName, final double _size, final boolean _bold, final boolean _italic, final boolean _underline, final boolean _strikethrough,
			int _policy )
	{
		final TextStyle theFont;
		// Policy 0 yields null and 63 yields a cached FontStyle converted from points. Every other
		// value yields a PolicyFont that carries the policy.
		if ( _policy == 0 )
		{
			theFont = null;
		}
		else
				if ( _policy == 63 )
		{
			theFont = getFontNoScale( _familyName, _size, _bold, _italic, _underline, _strikethrough );
		}
		else
		{
			theFont = new PolicyFont( _familyName, _size, _bold, _italic, _underline, _strikethrough, _policy );
		}
		return theFont;
	}

	/**
	 * Maps cache keys to weak references, so an entry can outlive its font and is removed only by
	 * the sweep in getCachedFont.
	 */
	public final static HashMap<String, WeakReference<FontStyle>> cache=new HashMap<>(10);
	
	private static final String cacheKey(final String _familyName,final double _size,boolean _bold,boolean _italic,final boolean _underline,final boolean _strikethrough) {
		// The shift binds tighter than the XOR, so this is the family hash XOR (integer size <<
		// 8), then XOR the flag bits. The family prefix on the returned key separates families
		// whose hashes collide. Fractional sizes are truncated, so 12.0 and 12.7 share a key, and
		// a null family throws NullPointerException.
		int key = _familyName.hashCode()^(int)_size<<8;
		key ^= (_bold?FontStyle.BOLD:0)|(_italic?FontStyle.ITALIC:0)|(_underline?FontStyle.UNDERLINE:0)|(_strikethrough?FontStyle.STRIKETHROUGH:0);
		return _familyName + '|' + key;
	}

	public static int toPixels( double _size )
	{
		// Non-positive sizes go through pointsToPixels, so 0 becomes the default size and
		// negatives become positive. Positive sizes are taken as pixels and only rounded.
		return _size <= 0 ? pointsToPixels( _size ) : (int)Math.round( _size );
	}
	
	public static FontStyle getFont( String _familyName, double _size, boolean _bold, boolean _italic)
	{
		return getFontScaled(_familyName, _size, _bold, _italic, false, false, true);
	}
	
	public static FontStyle getFontBySize( String _familyName, int _size, boolean _bold, boolean _italic )
	{
		// Non-positive sizes are first scaled by 58/72 using integer division. For example, -12
		// gives -696/72 = -9, and toPixels then gives abs(round(-9*184/72)) = 23. Positive sizes
		// reach the cache unchanged.
		_size = toPixels( _size <= 0 ? (int) Math.ceil( _size * 58 / 72 ) : _size );
		return getCachedFont( _familyName, _size, _bold, _italic, false, false );
	}
	
	private final static FontStyle getCachedFont(final String _familyName,final double _size,boolean _bold,boolean _italic,final boolean _underline,final boolean _strikethrough) {

		final String key = cacheKey(_familyName, _size, _bold, _italic, _underline, _strikethrough);
		WeakReference<FontStyle> ref = cache.get(key);
		FontStyle font=null;
		// On a miss, or when the referent has been collected, a new FontStyle is built and stored
		// under a fresh weak reference.
		if ( ref==null || ( font=ref.get())==null ) {
			font = new FontStyle(_familyName, _size, _bold, _italic, _underline, _strikethrough);
			cache.put(key,new WeakReference<>(font));
			// Whenever an insert brings the map size to a multiple of 5, entries whose font was
			// collected are removed. This limits growth without scanning on every call.
			if ( (cache.size()%5)==0 ) {
				for(final Iterator<String> iterator=cache.keySet().iterator();iterator.hasNext();) {
					String k=iterator.next();
					if ( cache.get(k)
					.get()==null) {
						iterator.remove();
					}
				}
			}
		}
		return font;
	}

	public final static FontStyle getFontNoScale(final String _familyName,final double _size,final boolean _bold,final boolean _italic,final boolean _underline,final boolean _strikethrough) {
		return getFontScaled(_familyName, _size, _bold, _italic, _underline, _strikethrough, true);
	}

	public static final FontStyle getFontScaled( String _familyName, final double _size, final boolean _bold, final boolean _italic, final boolean _underline, final boolean _strikethrough,
			final boolean _convertPoints )
	{
		double size = _size;
		if ( _convertPoints )
		{
			// Unlike getFontBySize, positive sizes here are points: 12 becomes 31 pixels at dpi
			// 184. Non-positive sizes are scaled by 58/72 and rounded up first, so -12 becomes -9
			// and then 23.
			size = pointsToPixels( size <= 0 ? (int) Math.ceil( 58 * size / 72 ) : size );
		}
		return getCachedFont( _familyName, size, _bold, _italic, _underline, _strikethrough );
	}

	/**
	 * Dots per inch for every conversion in this class. It is public and mutable, and the static
	 * block below overwrites the value read from Density.
	 */
	public static int dpi=Density.getDpi();
	static {dpi=184;}
}
