/*
 * Holds a font's family, size and style flags, all fixed at construction, and serves them through
 * TextStyle; the policy value is stored beside them.
 */
package fr.pcsoft.wdjava.ui.font;

/**
 * A font whose policy tells which of its attributes are given (FontCache.createFont; 63 = all of them).
 */
public class PolicyFont implements TextStyle
{
	private final String familyName;
	/**
	 * Kept as a double, so fractional sizes pass through unchanged.
	 */
	private final double size;
	private final boolean bold;
	private final boolean italic;
	private final boolean underline;
	private final boolean strikethrough;
	private final int policy;

	public PolicyFont(String familyName, double size, boolean bold, boolean italic, boolean underline, boolean strikethrough, int policy)
	{
		this.familyName = familyName;
		this.size = size;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.strikethrough = strikethrough;
		this.policy = policy;
	}

	@Override
	public boolean isStrikethrough()
	{
		return strikethrough;
	}

	@Override
	public boolean isBold()
	{
		return bold;
	}

	@Override
	public boolean isHidden()
	{
		// Never hidden, since the constructor takes no such flag.
		return false;
	}

	@Override
	public String getFamilyName()
	{
		return familyName;
	}

	@Override
	public double getSize()
	{
		return size;
	}

	@Override
	public boolean isItalic()
	{
		return italic;
	}

	@Override
	public boolean isUnderline()
	{
		return underline;
	}
}
