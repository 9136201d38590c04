/*
 * Upper-cases typed text with String.toUpperCase in the default locale. A null string is returned
 * unchanged, and the field and position arguments are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 * filtre convertissant la saisie en majuscules
 */
class UppercaseFormatter implements MaskFilter {
	  final InputMask inputMask;

   UppercaseFormatter(final InputMask inputMask) {
   	this.inputMask = inputMask;
   }

   @Override
   public String filter(final String s, final int n, final TextEditor textEditor) {
	   if (s != null) {
		   return s.toUpperCase();
	   }
	   return s;
   }
}
