package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class DateCompletionFilter
  implements MaskFilter
{
  final InputMask inputMask;
 
  DateCompletionFilter(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }

  @Override
  public String filter(String inputValue,int caret,TextEditor editor)
  {
    String outputValue = inputValue;
    TextEditor currentField=editor;
    if (outputValue.length() == 1)
    {
      char charToInsert = outputValue.charAt(0);
      if (Character.isDigit(charToInsert))
      {
        String contentBefore = currentField.getTexteAffiche();
        int len = contentBefore.length();


        if (len == 7 && (charToInsert > 47 && charToInsert < 58))
        {
          outputValue = outputValue + StringUtils.getCompletion(contentBefore + outputValue);
          InputMask.MATCH_BOUNDS[0] = 8;
          InputMask.MATCH_BOUNDS[1] = 9;
        }
        else if (len == 12 && (charToInsert > 47 && charToInsert < 58))
        {
          outputValue = outputValue + StringUtils.getCompletion(contentBefore + outputValue);
          InputMask.MATCH_BOUNDS[0] = 13;
          InputMask.MATCH_BOUNDS[1] = 14;
        }
      }
    }

    return outputValue;
  }
}
