/*
 * Passes inserted text to StringUtils.translate with token 1 then token 0, the reverse of
 * ReplaceFilterFour and TrimmingReplaceFilter; the caret and editor are unused.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class ReplaceFilterOne
  implements MaskFilter
{
  final InputMask inputMask;
  /**
   * Built once at class load, through toXorChars and then decodeChars.
   */
  private static final String[] replacementTokens={decodeChars(toXorChars("")),decodeChars(toXorChars(""))};

  ReplaceFilterOne(InputMask inputMask)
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
   * Overwrites the array, XORing each char with a key picked by its index modulo 5, and returns
   * the interned string.
   */
  private static String decodeChars(char[] chars){int length=chars.length;
  for (int i=0;i<length;i++)
  {
    char cur=chars[i];
    int mask;
    switch(i%5)
    {
        case 0:mask=15;break;
      case 1:mask=65;break;
      case 2:mask=118;break;
        case 3:mask=117;break;
      default:mask=36;
    }
    chars[i]=(char)(cur^mask);
  }
  return new String(chars).intern();}
  private static char[] toXorChars(String str){
    // A single-character input is XORed with '$' before decoding.
    char[] chars=str.toCharArray();if(chars.length==1){chars[0]^='$';}return chars;
  }
}
