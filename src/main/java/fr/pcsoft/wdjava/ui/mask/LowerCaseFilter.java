/*
 * Lower-cases inserted text with String.toLowerCase and passes null through; the caret and editor
 * are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

class LowerCaseFilter
  implements MaskFilter
{
  final InputMask inputMask;

  LowerCaseFilter(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }

  @Override
  public String filter(String inputValue, int caretPosition, TextEditor editor)
  {
   return inputValue != null ? inputValue.toLowerCase() : inputValue;
  }
}
