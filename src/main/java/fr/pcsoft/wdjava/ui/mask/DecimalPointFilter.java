/*
 * Appends a decimal point after a typed digit when the caret sits, with nothing selected, at the
 * end of text whose last character is a digit, and the field is still short. The caret is then
 * moved past the point through the shared static InputMask.SELECTION_BOUNDS array; otherwise input
 * is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DecimalPointFilter implements MaskFilter {
    final InputMask inputMask;

    DecimalPointFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        String text = str;
        if (text.length() == 1) {
            String displayedText = textEditor.getTexteAffiche();
            if (textEditor.getDebutSelection() == textEditor.getFinSelection()) {
                // i >= 1 keeps charAt(i - 1) from reading index -1 when the caret is at the start.
                if (i >= 1) {
                    if (i == displayedText.length() && Character.isDigit(displayedText.charAt(i - 1))) {
                        if (Character.isDigit(text.charAt(0))) {
                            // The displayed length plus the new digit must stay under 14, so a
                            // point is added up to 12 shown characters; e.g. "12" with "3" typed
                            // at index 2 returns "3." and the caret goes to 4.
                            if (displayedText.length() + 1 < 14) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(str);
                                sb.append('.');
                                text = sb.toString();
                                InputMask.SELECTION_BOUNDS[0] = textEditor.getDebutSelection() + 2;
                                InputMask.SELECTION_BOUNDS[1] = textEditor.getDebutSelection() + 2;
                            }
                        }
                    }
                }
            }
        }
        return text;
    }
}
