/*
 * Blocks a second decimal point typed straight after one at the end of the field; every other
 * input, including several characters pasted at once, is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DecimalInputFilter
  implements MaskFilter
{
  final InputMask inputMask;
 
  DecimalInputFilter(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }


  @Override
  public String filter(String inputValue, int caret, TextEditor editor)
  {
    String outputValue = inputValue;
    if (inputValue.length() == 1)
    {
      char charToInsert = inputValue.charAt(0);
      if (Character.isDigit(charToInsert) || charToInsert == '.')
      {
        String contentBefore = editor.getTexteAffiche();
        int len = contentBefore.length();
        // The dot is dropped only when the selection is empty and sits at the end of the text, so
        // typing '.' after '1.' leaves '1.' rather than '1..'.
        if (charToInsert == '.' && len > 0 && contentBefore.charAt(len - 1) == '.' && editor.getDebutSelection() == editor.getFinSelection() && editor.getFinSelection() == len)
        {
          outputValue = "";
        }
      }
    }

    return outputValue;
  }
}
