package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

/**
 * A buffer holding an edit mask and the display text derived from it. Mask
 * characters ('#' for a digit, 'U' for a letter) are shown as underscores, and
 * a quote escapes the character that follows it.
 */
public class MaskedTextBuffer {
	private final char[] maskChars = new char[] { '#', 'U' };
	private final char escapeChar = '\'';
	private String mask = "";
	private String displayText = "";
	private int caretPosition = 0;

	private char matchChar(char c, char m) {
		switch (m) {
		case '#':
			if (Character.isDigit(c)) {
				return c;
			}
			break;
		case 'U':
			if (Character.isLetter(c)) {
				c = Character.toUpperCase(c);
				return c;
			}
			break;
		default:
			break;
		}
		return '\u0004';
	}

	public void clear() {
		mask = "";
		displayText = "";
	}

	/**
	 * Overwrite the mask positions starting at a given index with the given text.
	 * Once the text is used up, positions are reset to underscores until count
	 * positions have been written. Stops without change if a character does not
	 * match its mask position.
	 *
	 * @param index the start index in the mask
	 * @param count the number of positions to write
	 * @param text the text to overwrite with
	 */
	public void overwriteRange(final int index, final int count, final String text) {
		int mIndex = 0, tIndex = 0;
		final int maskLen = mask.length();
		int offset = 0;
		final StringBuffer sb = new StringBuffer(displayText);
		while (mIndex < maskLen) {
			final char mc = mask.charAt(mIndex);
			if (Arrays.binarySearch(maskChars, mc) > -1) {
				if (mIndex < index) {
				} else if (tIndex < text.length()) {
					final char c = matchChar(text.charAt(tIndex++), mc);
					if (c == '\u0004') {
						return;
					}
					sb.setCharAt(mIndex - offset, c);
				} else if (tIndex < count) {
					sb.setCharAt(mIndex - offset, '_');
					tIndex++;
				} else {
					break;
				}
			} else if (mc == escapeChar) {
				offset++;
				mIndex++;
			}
			mIndex++;
		}
		caretPosition = Math.min(maskLen, index + text.length());
		displayText = sb.toString();
	}

	public void overwrite(final String text) {
		overwriteRange(0, displayText.length(), text);
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setMask(final String text) {
		mask = text;
		final int maskLen = mask.length();
		final StringBuffer sb = new StringBuffer(mask.length());
		for (int index = 0; index < maskLen; index++) {
			final char mc = mask.charAt(index);
			if (Arrays.binarySearch(maskChars, mc) > -1) {
				sb.append('_');
			} else if (mc == escapeChar) {
				if (++index < maskLen) {
					sb.append(mask.charAt(index));
				}
			} else {
				sb.append(mc);
			}
		}
		displayText = sb.toString();
	}

	public int getCaretPosition() {
		return caretPosition;
	}
}
