/*
 * Rebuilds the input with a space before every third character, grouping in threes from the left.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

class GroupingSpaceFilter  implements MaskFilter
{
  final InputMask inputMask;
 
  GroupingSpaceFilter(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }

  @Override
  public String filter(String inputValue, int caret, TextEditor editor)
  {
    int len = inputValue.length();
    StringBuffer result = new StringBuffer(len + 3);
    int i = 0;
    int nbCharsBeforeLimit = 0;
    while (i < len)
    {
      char c = inputValue.charAt(i);

      // A space goes before the 4th, 7th and 10th characters only (counts 3, 6 and 9). So
      // '1234567890123' becomes '123 456 789 0123'.
      if (nbCharsBeforeLimit > 0 && nbCharsBeforeLimit % 3 == 0 && nbCharsBeforeLimit <= 9)
      {
        result.append(' ');
      }

      result.append(c);
      nbCharsBeforeLimit++;
      i++;
    }

    return result.toString();
  }
}
