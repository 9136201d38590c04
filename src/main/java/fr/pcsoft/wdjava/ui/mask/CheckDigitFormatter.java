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
			   final String p_new = field.getTexteAffiche();
			   final String[] strings = p_new.split("-", -1);
			   int n = strings.length - 1;
			   final int length = strings[n].length();
			   switch (n) {
			   case 0:
				   if (length == 3 && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && length == 2) {
					   str += "-";
					   InputMask.MATCH_BOUNDS[0] = p_new.length() + 2;
					   InputMask.MATCH_BOUNDS[1] = p_new.length() + 2;
				   }
				   break;
			   case 1:
				   if (length == 5 && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && length == 4) {
					   str += "-";
					   InputMask.MATCH_BOUNDS[0] = p_new.length() + 2;
					   InputMask.MATCH_BOUNDS[1] = p_new.length() + 2;
				   }
				   break;
			   case 2:
				   if (length == 8 - strings[1].length() && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && length == 7 - strings[1].length()) {
					   str += "-";
					   InputMask.MATCH_BOUNDS[0] = p_new.length() + 2;
					   InputMask.MATCH_BOUNDS[1] = p_new.length() + 2;
				   }
				   break;
			   case 3:
				   if (length == 9 - (strings[1].length() + strings[2].length()) && ch != '-') {
					   str = "";
				   } else if (Character.isDigit(ch) && length == 8 - (strings[1].length() + strings[2].length())) {
					   str += "-";
					   final String str2 = fr.pcsoft.wdjava.core.encoding.StringUtils.replace(p_new.substring(0, i) + str + p_new.substring(i),
							   "-", "");
					   final int length2 = str2.length();
					   int j = 0;
					   // somme pondérée 1/3 des chiffres saisis
					   for (int k = 0; k < length2; k++) {
						   final char ch2 = str2.charAt(k);
						   if (k % 2 == 0) {
							   j += Character.digit(ch2, 10);
						   } else {
							   j += 3 * Character.digit(ch2, 10);
						   }
					   }
					   int m = 10 - j % 10;
					   if (m == 10) {
						   m = 0;
					   }

					   if (m != 10) {
						   str += m;
					   } else {
						   str += "";
					   }
					   InputMask.MATCH_BOUNDS[0] = p_new.length() + str.length();
					   InputMask.MATCH_BOUNDS[1] = p_new.length() + str.length();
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
