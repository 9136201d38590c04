/*
 * Runs the inserted text through StringUtils.translate with token 0 then token 1, the same order
 * as ReplaceFilterFour. It then strips leading and trailing whitespace from the result.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

class TrimmingReplaceFilter implements MaskFilter {
    final InputMask inputMask;
    /**
     * Decoded once at class load and shared by every instance.
     */
    private static final String[] replacementTokens={decodeChars(toXorChars("")),decodeChars(toXorChars(""))};
    TrimmingReplaceFilter(InputMask inputMask) {
        this.inputMask=inputMask;
    }
    @Override
    public String filter(String inputValue,int caret,TextEditor editor)
    {
        String outputValue =
            StringUtils.translate(inputValue, replacementTokens[0], replacementTokens[1]);
        // String.trim drops chars up to U+0020 at both ends, so a translated result made only of
        // spaces becomes an empty string.
        return outputValue.trim();
    }

  /**
   * XORs each char in place with a key chosen by its index modulo 5, then interns the result.
   */
  private static String decodeChars(char[] chars){int length=chars.length;
  for (int j=0;j<length;j++)
  {
    char c=chars[j];
    int keyNumber;
    switch(j%5){case 1:keyNumber=43;break;
      case 3:keyNumber=91;break;
      case 0:
        keyNumber=47;break;
      case 2:keyNumber=51;break;
      default:keyNumber=34;
    }
    chars[j]=(char)(c^keyNumber);
  }
  return new String(chars).intern();}
  private static char[] toXorChars(String str){
    char[] cs=str.toCharArray();if(cs.length==1){cs[0]^='"';}return cs;
  }
}
