package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre appliquant une conversion de texte à la saisie, chaînes dans l'ordre inverse
 */
class ReversedTextFormatter implements MaskFilter {
   private static final String[] strings = {
	   decode(toChars("")),
	   decode(toChars(""))};
   final InputMask inputMask;

   ReversedTextFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   /**
    * formatte une chaîne de caractères selon un algorithme
    */
   private static String decode(char[] p_arrChars) {
	   int len = p_arrChars.length;
	   for (int i = 0; len > i; i++) {
		   char c = p_arrChars[i];
		   switch (i % 5) {
		   case 0:
			   c = (char) (14 ^ c);
			   break;
		   case 1:
			   c = (char) (';' ^ c);
			   break;
		   case 2:
			   c = (char) (15 ^ c);
			   break;
		   case 3:
			   c = (char) ('\u005d' ^ c);
			   break;
		   default:
			   c = (char) ('3' ^ c);
			   break;
		   }
		   p_arrChars[i] = c;
	   }
	   return new String(p_arrChars).intern();
   }

   /**
    * convertit une chaîne de caractère en char []
    *
    * @param p_strString chaîne de caractère
    * @return le tableau de caractères
    */
   private static char[] toChars(String p_strString) {
	   final char[] arr = p_strString.toCharArray();
	   if (arr.length == 1) {
		   arr[0] ^= '3';
	   }
	   return arr;
   }

   @Override
   public String filter(String p_new, final int n, final TextEditor p_field) {
	   return fr.pcsoft.wdjava.core.encoding.StringUtils.translate(p_new, strings[1], strings[0]);
   }
}
