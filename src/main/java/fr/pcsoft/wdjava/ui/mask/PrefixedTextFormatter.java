package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre appliquant une conversion de texte à la saisie
 */
class PrefixedTextFormatter implements MaskFilter {
   /**
    * les chaînes de la conversion
    */
   private static final String[] strings = {
	   decode(toChars("")),
	   decode(toChars(""))};
   final InputMask inputMask;

   PrefixedTextFormatter(final InputMask inputMask) {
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
			   c = (char) (';' ^ c);
			   break;
		   case 1:
			   c ^= 'q';
			   break;
		   case 2:
			   c ^= 'I';
			   break;
		   case 3:
			   c = (char) ('J' ^ c);
			   break;
		   default:
			   c ^= '9';
			   break;
		   }
		   arr[i] = c;
	   }
	   return new String(arr).intern();
   }

   /**
    * convertit une chaine de caractere en char []
    *
    * @param c chaine à convertir
    * @return char []
    */
   private static char[] toChars(String c) {
	   final char[] arr = c.toCharArray();
	   if (arr.length == 1) {
		   arr[0] = (char) ('9' ^ arr[0]);
	   }
	   return arr;
   }

   @Override
   public String filter(String p_new, final int n, final TextEditor p_field) {
	   return fr.pcsoft.wdjava.core.encoding.StringUtils.translate(p_new, strings[0], strings[1]);
   }
}
