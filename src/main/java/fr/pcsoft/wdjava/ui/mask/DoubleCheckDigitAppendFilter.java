/*
 * Handles a single typed digit. When the displayed text already holds 7 or 12 characters, it
 * returns the digit followed by StringUtils.getCompletion of the text that results. It also stores
 * positions 8–9 or 13–14 in the static InputMask.SELECTION_BOUNDS, which every mask shares. Any
 * other input passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DoubleCheckDigitAppendFilter
  implements MaskFilter
{
  final InputMask inputMask;
 
  DoubleCheckDigitAppendFilter(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }

  @Override
  public String filter(String inputValue,int caret,TextEditor editor)
  {
    String outputValue = inputValue;
    if (outputValue.length() == 1)
    {
      char charToInsert = outputValue.charAt(0);
      if (Character.isDigit(charToInsert))
      {
        String contentBefore = editor.getTexteAffiche();
        int len = contentBefore.length();


        // The 47–58 range keeps this to ASCII '0'–'9', which isDigit alone would not. Example:
        // with 7 characters shown, typing '5' sends 8 characters to getCompletion and sets the
        // bounds to 8 and 9, just past the new digit.
        if (len == 7 && (charToInsert > 47 && charToInsert < 58))
        {
          outputValue = outputValue + StringUtils.getCompletion(contentBefore + outputValue);
          InputMask.SELECTION_BOUNDS[0] = 8;
          InputMask.SELECTION_BOUNDS[1] = 9;
        }
        else if (len == 12 && (charToInsert > 47 && charToInsert < 58))
        {
          outputValue = outputValue + StringUtils.getCompletion(contentBefore + outputValue);
          InputMask.SELECTION_BOUNDS[0] = 13;
          InputMask.SELECTION_BOUNDS[1] = 14;
        }
      }
    }

    return outputValue;
  }
}
