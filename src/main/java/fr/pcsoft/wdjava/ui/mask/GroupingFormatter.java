/*
 * Inserts a space before every third character of the string, counting from its start, so
 * "1234567" becomes "123 456 7". The field and position arguments are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre regroupant les caractères par trois, séparés par un espace
 */
class GroupingFormatter implements MaskFilter {
	  final InputMask inputMask;

   GroupingFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   @Override
   public String filter(final String s, final int n, final TextEditor p_field) {
	   char space = ' ';
	   final int length = s.length();
	   final StringBuffer sb = new StringBuffer(length + 2);
	   int j = 0;
	   for (int i = 0; i < length; i++) {
		   final char c = s.charAt(i);
		   // The j>0 test keeps a space off the front.
		   if (j > 0 && (j % 3) == 0) {
			   sb.append(space);
		   }
		   sb.append(c);
		   j++;
	   }
	   return sb.toString();
   }
}
