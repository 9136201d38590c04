/*
 * When a single ASCII digit is typed into a field whose displayed text has exactly seven
 * characters, appends a check digit from StringUtils.computeCheckDigit to the keystroke and sets
 * fixed selection bounds. Any other input comes back unchanged; str and the editor must not be
 * null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class CheckDigitAppendAltFilter implements MaskFilter {
    final InputMask inputMask;

    CheckDigitAppendAltFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        String text = str;
        if (text.length() == 1) {
            char charAt = text.charAt(0);
            if (Character.isDigit(charAt)) {
                String displayedText = textEditor.getTexteAffiche();
                // Character.isDigit also admits non-ASCII digits, so the range test keeps only '0'
                // to '9'; with "1234567" shown and "8" typed, computeCheckDigit receives
                // "12345678" and the result is "8" followed by that digit.
                if (displayedText.length() == 7 && charAt > '/' && charAt < ':') {
                    StringBuilder sb = new StringBuilder();
                    sb.append(displayedText);
                    sb.append(text);
                    text = text + StringUtils.computeCheckDigit(sb.toString());
                    // InputMask.SELECTION_BOUNDS is static state shared with the other filters; 8
                    // and 9 are fixed indices into the nine characters the field holds once both
                    // characters are added.
                    InputMask.SELECTION_BOUNDS[0] = 8;
                    InputMask.SELECTION_BOUNDS[1] = 9;
                }
            }
        }
        return text;
    }
}
