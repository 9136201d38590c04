/*
 * Guides entry of a key made of dash-separated digit groups, one keystroke at a time. The
 * displayed text is split on dashes, the number of dashes selects the group being typed, and
 * limits on the running digit count decide whether to drop the keystroke (returning the empty
 * string), append an automatic dash, or, at the end of the third group, also append a weighted
 * modulo-11 check digit. Whenever a dash is appended, the new caret position goes into the shared
 * static InputMask.SELECTION_BOUNDS array.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DashSeparatedKeyFilter implements MaskFilter {
    final InputMask inputMask;

    DashSeparatedKeyFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    @Override
    public String filter(String str, int i, TextEditor textEditor) {
        // Only single-character input that is a digit or a dash is examined; pasted text and other
        // characters pass through unchanged.
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (Character.isDigit(charAt) || charAt == '-') {
                String displayedText = textEditor.getTexteAffiche();
                // The limit of -1 keeps trailing empty strings, so text ending in a dash yields an
                // empty last group of length 0 and the next keystroke counts toward the new group.
                String[] split = displayedText.split("-", -1);
                int partIndex = split.length - 1;
                int partLength = split[partIndex].length();
                // With four or more dashes no case matches and the keystroke is returned as typed.
                switch (partIndex) {
                    case 0:
                        // The first group holds at most five digits: a digit typed after four
                        // already shown brings its own dash, e.g. "1234" with "5" typed returns
                        // "5-" and the caret goes to 6; a non-dash at five is dropped.
                        if (partLength == 5 && charAt != '-') {
                            str = "";
                        } else if (Character.isDigit(charAt) && partLength == 4) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(str);
                            sb.append('-');
                            str = sb.toString();
                            InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
                            InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
                            break;
                        }
                        break;
                    case 1:
                        // Limits here count the first two groups together: a combined eight
                        // rejects a non-dash, a combined seven makes the next digit carry a dash;
                        // with "12-34567" shown, typing "8" returns "8-".
                        if (partLength == 8 - split[0].length() && charAt != '-') {
                            str = "";
                        } else if (Character.isDigit(charAt) && partLength == 7 - split[0].length()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(str);
                            sb.append('-');
                            str = sb.toString();
                            InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
                            InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
                            break;
                        }
                        break;
                    case 2:
                        if (partLength == 9 - (split[0].length() + split[1].length()) && charAt != '-') {
                            str = "";
                        } else if (Character.isDigit(charAt) && partLength == 8 - (split[0].length() + split[1].length())) {
                            String withDash = str + '-';
                            // The digit and its dash are spliced in at caret index i before all
                            // dashes are stripped, giving the digits in final order; i must lie
                            // within the displayed text. With nine digits the weights run from 10
                            // down to 2.
                            String digits = StringUtils.replace(displayedText.substring(0, i) + withDash + displayedText.substring(i), "-", "");
                            int digitCount = digits.length();
                            // Weighted modulo-11 check digit, only appended when it is not 10
                            int sum = 0;
                            for (int pos = 0; pos < digitCount; pos++) {
                                sum += Character.digit(digits.charAt(pos), 10) * (10 - pos);
                            }
                            // Example: digits "123456789" give a weighted sum of 210 and 210 % 11
                            // is 1, so the result is 10 and only the dash is appended; a remainder
                            // of 0 gives 11, which becomes 0.
                            int checkDigit = 11 - (sum % 11);
                            if (checkDigit == 11) {
                                checkDigit = 0;
                            }
                            if (checkDigit != 10) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(withDash);
                                sb.append(checkDigit);
                                str = sb.toString();
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append(withDash);
                                sb.append("");
                                str = sb.toString();
                            }
                            // The caret lands after everything returned, one place further when a
                            // check digit was added.
                            InputMask.SELECTION_BOUNDS[0] = displayedText.length() + str.length();
                            InputMask.SELECTION_BOUNDS[1] = displayedText.length() + str.length();
                            break;
                        }
                        break;
                    case 3:
                        // In the fourth group a typed dash is replaced by the empty string; digits
                        // pass through.
                        if (!Character.isDigit(charAt) && charAt != 'X') {
                            str = "";
                            break;
                        }
                        break;
                }
            }
        }
        return str;
    }
}
