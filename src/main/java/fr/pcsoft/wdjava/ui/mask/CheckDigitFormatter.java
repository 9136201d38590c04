/*
 * Filters each single typed character against a layout of five dash-separated digit groups, read
 * from the field's current displayed text. It drops characters that would overflow a group and
 * adds a dash once a group fills. When the fourth group fills, it also adds a check digit computed
 * over all digits. Caret placement is passed out through the static InputMask.SELECTION_BOUNDS
 * array, and longer strings pass through unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * insère les tirets et calcule le chiffre de contrôle pendant la saisie
 */
class CheckDigitFormatter implements MaskFilter {
   final InputMask inputMask;

   CheckDigitFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   @Override
   public String filter(String str, final int i, final TextEditor field) {
	   if (str.length() == 1) {
		   final char ch = str.charAt(0);
		   if (Character.isDigit(ch) || ch == '-') {
			   final String displayedText = field.getTexteAffiche();
			   // A limit of -1 keeps a trailing empty part, so the number of parts minus one
			   // equals the dashes already typed, which selects the group.
			   final String[] parts = displayedText.split("-", -1);
			   int partIndex = parts.length - 1;
			   final int partLength = parts[partIndex].length();
			   switch (partIndex) {
			   case 0:
				   // Group 0 holds three digits: a fourth is dropped, and typing the third one
				   // (two present) appends the dash and moves the caret two past the old text.
				   if (partLength == 3 && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && partLength == 2) {
					   str += "-";
					   InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
					   InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
				   }
				   break;
			   case 1:
				   if (partLength == 5 && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && partLength == 4) {
					   str += "-";
					   InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
					   InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
				   }
				   break;
			   case 2:
				   // Groups 1 and 2 share eight digits, so five digits in group 1 leave three for
				   // this group.
				   if (partLength == 8 - parts[1].length() && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && partLength == 7 - parts[1].length()) {
					   str += "-";
					   InputMask.SELECTION_BOUNDS[0] = displayedText.length() + 2;
					   InputMask.SELECTION_BOUNDS[1] = displayedText.length() + 2;
				   }
				   break;
			   case 3:
				   if (partLength == 9 - (parts[1].length() + parts[2].length()) && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && partLength == 8 - (parts[1].length() + parts[2].length())) {
					   str += "-";
					   final String digits = fr.pcsoft.wdjava.core.encoding.StringUtils.replace(displayedText.substring(0, i) + str + displayedText.substring(i),
							   "-", "");
					   final int digitCount = digits.length();
					   int sum = 0;
					   // somme pondérée 1/3 des chiffres saisis
					   for (int pos = 0; pos < digitCount; pos++) {
						   final char digit = digits.charAt(pos);
						   if (pos % 2 == 0) {
							   sum += Character.digit(digit, 10);
						   } else {
							   sum += 3 * Character.digit(digit, 10);
						   }
					   }
					   // The check digit is the weighted sum brought up to the next multiple of
					   // 10. For example, digits 1,2,3 give 1+6+3=10, so 10-0=10, which becomes 0.
					   int checkDigit = 10 - sum % 10;
					   if (checkDigit == 10) {
						   checkDigit = 0;
					   }

					   if (checkDigit != 10) {
						   str += checkDigit;
					   } else {
						   str += "";
					   }
					   InputMask.SELECTION_BOUNDS[0] = displayedText.length() + str.length();
					   InputMask.SELECTION_BOUNDS[1] = displayedText.length() + str.length();
				   }
				   break;
			   case 4:
				   if (!Character.isDigit(ch)) {
					   str = "";
				   }
				   break;
			   }
		   }
	   }
	   return str;
   }
}
