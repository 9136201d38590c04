/*
 * Passes typed text through StringUtils.translate with two static strings, which decode builds
 * once when the class loads. The strings are passed in the order strings[1] then strings[0].
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre appliquant une conversion de texte à la saisie, chaînes dans l'ordre inverse
 */
class SwappedTextFormatter implements MaskFilter {
   private static final String[] strings = {
	   decode(toChars("")),
	   decode(toChars(""))};
   final InputMask inputMask;

   SwappedTextFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }
   
	/**
	 * formatte une chaine de caractere selon un algorithme
	 */
	private static String decode(char[] p_arrChars) {
		int len = p_arrChars.length;
		// Each character is XORed in place with one of five keys, picked by its index modulo 5,
		// and the interned result is returned.
		for(int i=0;len>i;i++)
		{
			char c = p_arrChars[i];
			switch(i % 5)			{
				case 0: c=(char)('{'^c);break;
				case 1: c=(char)(6^c);break;
				case 2: c^=(char)(24);break;
				case 3: c=(char)('X'^c);break;
				default: c=(char)('a'^c);break;
			}
			p_arrChars[i]=c;
		}
		return new String(p_arrChars).intern();
	}
   
   private static char[] toChars(String p_strString){
	   final char[] arr = p_strString.toCharArray();
	   // Only a one-character input gets an extra XOR before decode.
	   if(arr.length==1){
		   arr[0]^='a';
	   }
	   return arr;	   
   }   

   @Override
   public String filter(String p_new, final int n, final TextEditor p_field) {
	   return fr.pcsoft.wdjava.core.encoding.StringUtils.translate(p_new,strings[1],strings[0]);
   }
}
