/*
 * Upper-cases input and, for a single digit or space, appends a space after the fifth, tenth and
 * twenty-first characters typed, spaces excluded, giving groups of five, five and eleven. The
 * caret is moved past the space through the shared static InputMask.SELECTION_BOUNDS array.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class SpacedUpperCaseFilter implements MaskFilter {
    final InputMask inputMask;

    SpacedUpperCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        String upperCase = str.toUpperCase();
        if (upperCase.length() == 1) {
            char charAt = upperCase.charAt(0);
            if (Character.isDigit(charAt) || charAt == ' ') {
                String displayedText = textEditor.getTexteAffiche();
                String compact = StringUtils.replace(displayedText, " ", "");
                // Lengths count the characters before the keystroke with spaces removed, so shown
                // spaces do not shift them; e.g. "1234" shown and "5" typed returns "5 " with the
                // caret at 6.
                if (compact.length() == 4 || compact.length() == 9 || compact.length() == 20) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(upperCase);
                    sb.append(' ');
                    upperCase = sb.toString();
                    InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
                    InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
                }
            }
        }
        return upperCase;
    }
}
