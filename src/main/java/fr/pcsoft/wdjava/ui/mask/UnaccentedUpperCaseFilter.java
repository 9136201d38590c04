/*
 * Hands typed text to StringUtils.normalize and upper-cases the result with String.toUpperCase;
 * null is returned unchanged, and the caret index and editor go unused.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class UnaccentedUpperCaseFilter implements MaskFilter {
    final InputMask inputMask;

    UnaccentedUpperCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        return str != null ? StringUtils.normalize(str).toUpperCase() : str;
    }
}
