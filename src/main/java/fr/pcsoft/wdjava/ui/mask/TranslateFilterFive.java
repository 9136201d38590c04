/*
 * Maps input through StringUtils.translate using two tables computed during static initialisation,
 * before any filter call. Each table comes from prepare, which yields a char array, and decode,
 * which XORs every position in place and interns the resulting string.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class TranslateFilterFive implements MaskFilter {
    private static final String[] CHARS = {decode(prepare("")), decode(prepare(""))};
    final InputMask inputMask;

    TranslateFilterFive(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    // XOR-decodes the characters with a five-value repeating key
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key = 122;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 30;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character literal is XORed here, with the same value decode uses as its fallback,
     * so that character is XORed twice in total.
     */
    private static char[] prepare(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 'z';
        }
        return charArray;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        // Entry 0 is passed before entry 1.
        return StringUtils.translate(str, CHARS[0], CHARS[1]);
    }
}
