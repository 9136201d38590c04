/*
 * Builds a dotted four-segment version string from the BUILD application setting, optionally
 * followed by a suffix. Each segment is what ApplicationSettings.getValue returns for BUILD and
 * one entry of parts. The suffix is added when ApplicationSettings.getBoolean returns true for
 * another entry. The parts array is filled once, at class load, by passing each constant through
 * prepare and then decode.
 */
package fr.pcsoft.wdjava.core.build;

import fr.pcsoft.wdjava.core.application.AppSetting;
import fr.pcsoft.wdjava.core.application.ApplicationSettings;

public final class BuildVersion
{
  
  /**
   * Entries have fixed roles: indices 3, 1, 5 and 0 supply the four segments in that order, index
   * 2 is the flag argument and index 4 is the suffix text.
   */
  private static final String[] parts  = new String[] { decode(prepare("")),
    decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")),
    decode(prepare("")) };

  public static String getBuildVersion()
  {
    StringBuilder version = new StringBuilder(8);
    version.append(ApplicationSettings.getValue(AppSetting.BUILD, parts[3])).append('.')
        .append(ApplicationSettings.getValue(AppSetting.BUILD, parts[1])).append('.')
        .append(ApplicationSettings.getValue(AppSetting.BUILD, parts[5])).append('.')
        .append(ApplicationSettings.getValue(AppSetting.BUILD, parts[0]));

    // The suffix goes straight after the last segment with no separator, and only when getBoolean
    // returns true.
    if ( ApplicationSettings.getBoolean(AppSetting.BUILD, parts[2]) )
    {
      version.append(parts[4]);
    }

    return version.toString();
  }
  
  // XOR-decodes a string constant with a five-value rolling key
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      // The key depends only on the position modulo 5, so index 7 gives 7 % 5 = 2 and key 100; the
      // same key at the same position undoes the XOR.
      switch (i % 5)
      {
        case 0:
          key = 103;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 114;
          break;
        default:
          key = 1;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  /**
   * A one-character input has its char XORed with 1 before decode runs; empty and longer inputs
   * pass through unchanged, and decode then overwrites this fresh array in place.
   */
  private static char[] prepare(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length == 1)
    {
      chars[0] = (char) (chars[0] ^ 1);
    }
    return chars;
  }
}
