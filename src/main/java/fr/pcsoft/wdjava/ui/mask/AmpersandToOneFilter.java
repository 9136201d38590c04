/*
 * Turns ampersands in typed text into the digit 1 through StringUtils.replace; null passes
 * through, and the caret index and editor go unused.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class AmpersandToOneFilter implements MaskFilter {
    final InputMask inputMask;

    AmpersandToOneFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        return str != null ? StringUtils.replace(str, "&", "1") : str;
    }
}
