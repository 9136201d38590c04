/*
 * Hands the inserted text to StringUtils.translate with token 1 then token 0 and returns its
 * result; the caret and editor do not affect it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class ReplaceFilterTwo
  implements MaskFilter
{
  final InputMask inputMask;
  /**
   * Static tokens decoded at class load and shared by every instance.
   */
  private static final String[] replacementTokens={decodeChars(toXorChars("")),decodeChars(toXorChars(""))};
 
  ReplaceFilterTwo(InputMask paramInputMask)
  {
    this.inputMask=paramInputMask;
  }
 
  @Override
  public String filter(String paramString,int paramInt,TextEditor paramTextEditor)
  {
    return StringUtils.translate(paramString,replacementTokens[1],replacementTokens[0]);
  }

  /**
   * XORs chars in place with keys cycling by index modulo 5, then interns the decoded string.
   */
  private static String decodeChars(char[] chars){int length=chars.length;
  for (int i=0;i<length;i++)
  {
    char c=chars[i];
    int m;
    switch(i%5)
    {case 0:m=72;break;
      case 1:m=125;break;
        case 3:m=74;break;
      case 2:m=52;break;
      default:m=84;
    }
    chars[i]=(char)(c^m);
  }
  return new String(chars).intern();}
  private static char[] toXorChars(String str){
    // A one-character input is first XORed with 'T'.
    char[] cs=str.toCharArray();if(cs.length==1){cs[0]^='T';}return cs;
  }
}
