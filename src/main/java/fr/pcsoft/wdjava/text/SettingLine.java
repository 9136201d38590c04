/*
 * Holds one name = value pair. The name is rejected (set to "") when it is blank or contains the
 * separator, and the value is stored with surrounding whitespace and every delimiter character
 * stripped. toString renders the pair with single spaces around the separator.
 */
package fr.pcsoft.wdjava.text;

import java.util.StringTokenizer;

class SettingLine
{
  private static final char   separator  = '=';

  private static final String delimiters = decode(prepare(""));

  private String name;

  private String value;

  public SettingLine(String _strName, String _strValue)
  {
    // A blank name or one containing '=' becomes ""; a null name throws NullPointerException from
    // trim.
    name = !isValidName(_strName) ? "" : _strName;
    value = _strValue;
    setValue(_strValue);
  }

  private static boolean isValidName(String _strName)
  {
    // The name is trimmed only for the blank test, so " a" is accepted and stored with its leading
    // space.
    return (!_strName.trim().equals("")) && _strName.indexOf(separator) < 0;
  }

  // XOR-decodes a string constant with a five-value rolling key
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 69;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 37;
          break;
        case 3:
          key = 98;
          break;
        default:
          key = 31;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] prepare(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length == 1)
    {
      chars[0] = (char) (chars[0] ^ 31);
    }
    return chars;
  }

  public String getName()
  {
    return name;
  }

  public void clear()
  {
    // After clear, toString throws NullPointerException because name is null.
    name = null;
    value = null;
  }

  public boolean setValue(String _strValue)
  {
    if (_strValue == null)
    {
      value = _strValue;
    }
    else
    {
      // Tokenizing on the delimiter set drops every delimiter character and joins the remaining
      // pieces with nothing between them; an all-delimiter or empty value becomes "".
      StringTokenizer st = new StringTokenizer(_strValue.trim(), delimiters);
      StringBuffer sb = new StringBuffer();
      while (st.hasMoreTokens())
      {
        sb.append(st.nextToken());
      }
      value = sb.toString();
    }
    // Always returns true, whether or not the value was null.
    return true;
  }

  public String getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    // A null value, whether from clear or setValue(null), makes this throw NullPointerException.
    return name.trim() + " " + separator + " " + value.trim();
  }

}
