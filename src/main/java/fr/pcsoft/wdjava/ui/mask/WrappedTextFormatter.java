package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre appliquant une conversion de texte à la saisie
 */
class WrappedTextFormatter implements MaskFilter {
   /**
    * les chaînes de la conversion
    */
   private static final String[] strings = {
	   decode(toChars("")),
	   decode(toChars(""))};
   final InputMask inputMask;

   WrappedTextFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   /**
    * formatte une chaine de caractere selon un algorithme
    */
   private static String decode(char[] arr) {
	   int len = arr.length;
	   for (int i = 0; len > i; i++) {
		   char c = arr[i];
		   switch (i % 5) {
		   case 0:
			   c = (char) ('k' ^ c);
			   break;
		   case 1:
			   c ^= 13;
			   break;
		   case 2:
			   c ^= 44;
			   break;
		   case 3:
			   c = (char) (29 ^ c);
			   break;
		   default:
			   c = (char) (']' ^ c);
			   break;
		   }
		   arr[i] = c;
	   }
	   return new String(arr).intern();
   }

   /**
    * convertit une chaîne de caractères en char []
    *
    * @param c chaîne à convertir
    * @return char []
    */
   private static char[] toChars(String c) {
	   final char[] arr = c.toCharArray();
	   if (arr.length == 1) {
		   arr[0] ^= ']';
	   }
	   return arr;
   }

   @Override
   public String filter(String p_new, final int n, final TextEditor p_field) {
	   return fr.pcsoft.wdjava.core.encoding.StringUtils.translate(p_new, strings[0], strings[1]);
   }
}
