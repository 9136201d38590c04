package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre appliquant une conversion de texte à la saisie
 */
class SuffixedTextFormatter implements MaskFilter {
   /**
    * les chaînes de la conversion
    */
   private static final String[] strings = {
	   decode(toChars("")),
	   decode(toChars(""))};
   final InputMask inputMask;

   SuffixedTextFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   /**
    * formatte une chaine de caractere selon un algorithme
    */
   private static String decode(char[] p_arrChars) {
	   int len = p_arrChars.length;
	   for (int i = 0; len > i; i++) {
		   char c = p_arrChars[i];
		   switch (i % 5) {
		   case 0:
			   c = (char) (25 ^ c);
			   break;
		   case 1:
			   c = (char) ('K' ^ c);
			   break;
		   case 2:
			   c ^= 13;
			   break;
		   case 3:
			   c = (char) ('A' ^ c);
			   break;
		   default:
			   c = (char) ('!' ^ c);
			   break;
		   }
		   p_arrChars[i] = c;
	   }
	   return new String(p_arrChars).intern();
   }

   /**
    * convertit une chaîne de caractère en char []
    *
    * @param p_strString chaîne à convertir
    * @return char []
    */
   private static char[] toChars(String p_strString) {
	   final char[] arr = p_strString.toCharArray();
	   if (arr.length == 1) {
		   arr[0] ^= '!';
	   }
	   return arr;
   }

   @Override
   public String filter(String p_new, final int n, final TextEditor p_field) {
	   return fr.pcsoft.wdjava.core.encoding.StringUtils.translate(p_new, strings[0], strings[1]);
   }
}
