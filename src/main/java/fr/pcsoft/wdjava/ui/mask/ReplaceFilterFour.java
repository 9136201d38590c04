/*
 * Returns StringUtils.translate of the inserted text with token 0 then token 1 as the further
 * arguments. The caret position and the editor play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class ReplaceFilterFour
  implements MaskFilter
{
  final InputMask inputMask;
  /**
   * Decoded once when the class loads; swapping the two entries reverses what translate receives.
   */
  private static final String[] replacementTokens={decodeChars(toXorChars("")),decodeChars(toXorChars(""))};
 
  ReplaceFilterFour(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }
  
  @Override
  public String filter(String paramString,int paramInt,TextEditor paramTextEditor)
  {
    return StringUtils.translate(paramString,replacementTokens[0],
        replacementTokens[1]);
  }

  /**
   * XORs each char in place with a key chosen by its index modulo 5, then interns the result.
   */
  private static String decodeChars(char[] chars){int length=chars.length;
  for (int i=0;i<length;i++)
  {
    char c=chars[i];
    int mask;
    switch(i%5)
    {
        case 2:mask=68;break;
      case 3:mask=48;break;
      case 0:
        mask=111;break;
      case 1:mask=4;break;
      default:mask=99;
    }
    chars[i]=(char)(c^mask);
  }
  return new String(chars).intern();}
  /**
   * Only a one-character string gets the extra XOR with 'c'.
   */
  private static char[] toXorChars(String str){
    char[] cs=str.toCharArray();if(cs.length==1){cs[0]^='c';}return cs;
  }
}
