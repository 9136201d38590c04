package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class UpperCaseFilter implements MaskFilter {
    final InputMask inputMask;

    UpperCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        return str != null ? StringUtils.normalize(str).toUpperCase() : str;
    }
}
