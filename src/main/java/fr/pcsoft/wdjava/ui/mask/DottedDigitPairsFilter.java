/*
 * Reformats the whole text on every call: non-digits are discarded and the digits are regrouped
 * into dot-separated pairs, with a lone leading digit when the count is odd. The caret index and
 * editor are not used and no selection bounds are written.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DottedDigitPairsFilter implements MaskFilter {
    final InputMask inputMask;

    DottedDigitPairsFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        String text = str;
        // The empty string is returned unchanged.
        if (!text.equals("")) {
            StringBuffer result = new StringBuffer();
            int length = text.length();
            StringBuffer digits = new StringBuffer();
            for (int index = 0; index < length; index++) {
                char charAt = text.charAt(index);
                if (Character.isDigit(charAt)) {
                    digits.append(charAt);
                }
            }
            // Examples: "12345" becomes "1.23.45", "1234" becomes "12.34", "7" stays "7", and text
            // with no digits becomes the empty string.
            int digitCount = digits.length();
            // With an odd digit count the first digit stands alone, the rest is grouped in pairs
            int pos = 1;
            if (digitCount % 2 != 0) {
                result.append(digits.charAt(0));
                if (digitCount > 1) {
                    result.append('.');
                }
            } else {
                pos = 0;
            }
            // pos starts an even distance from the end and steps over whole pairs, so charAt(pos +
            // 1) stays in range.
            while (pos < digitCount) {
                result.append(digits.charAt(pos));
                result.append(digits.charAt(pos + 1));
                if (pos + 2 < digitCount) {
                    result.append('.');
                }
                pos += 2;
            }
            text = result.toString();
        }
        return text;
    }
}
