/*
 * Read-only view of a text style. The constants are distinct bits, so one int can combine them;
 * for example, BOLD|UNDERLINE is 5.
 */
package fr.pcsoft.wdjava.ui.font;

public interface TextStyle
{
	static final int NORMAL			= 0;
	static final int BOLD			= 1;
	static final int ITALIC			= 2;
	static final int UNDERLINE		= 4;
	static final int STRIKETHROUGH	= 8;

	public boolean isStrikethrough();

	public boolean isBold();

	public boolean isHidden();

	public String getFamilyName();

	public double getSize();

	public boolean isItalic();

	public boolean isUnderline();
}
