/*
 * Returns StringUtils.translate of the inserted text, with token 1 as its second argument and
 * token 0 as its third. The caret offset and host editor are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class ReplaceFilterThree
  implements MaskFilter
{
  final InputMask inputMask;
    /**
     * Decoded a single time, during class initialization, and shared by every instance.
     */
    private static final String[] replacementTokens={decodeChars(toXorChars("")),decodeChars(toXorChars(""))};
 
  ReplaceFilterThree(InputMask inputMask)
  {
    this.inputMask=inputMask;
  }
 
  @Override
  public String filter(String inputValue,int caret,TextEditor editor)
  {
            return StringUtils.translate(inputValue,replacementTokens[1],
        replacementTokens[0]);
  }

  /**
   * Each char is XORed in place with one of five keys chosen by its index modulo 5; the result is
   * interned.
   */
  private static String decodeChars(char[] chars){int size=chars.length;
  for (int j=0;j<size;j++)
  {
    char character=chars[j];
    int mask;
    switch(j%5){case 1:mask=9;break;
      case 3:mask=10;break;
      case 0:
        mask=104;break;
      case 2:mask=30;break;
      default:mask=6;
    }
    chars[j]=(char)(character^mask);
  }
  return new String(chars).intern();}
  private static char[] toXorChars(String str){
    // Only a one-character string receives the extra XOR with 0x6.
    char[] cs=str.toCharArray();if(cs.length==1){cs[0]^=0x6;}return cs;
  }
}
