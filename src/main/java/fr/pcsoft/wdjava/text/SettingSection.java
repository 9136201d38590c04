package fr.pcsoft.wdjava.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A section of a settings file, holding its key/value lines
 */
public class SettingSection
{

  public static final char closingBracket = ']';
  public static final char openingBracket = '[';
  private static final char commentStart = ';';
  private static final char separator = '=';
  private static final char[] brackets = {
    openingBracket, closingBracket};
  /**
   * getKeyNames appends this after every key name.
   */
  private static final String keyNameSeparator
    = decode(prepare(""));
  /**
   * The lines read between mark and reset must fit within this many characters for reset to work.
   */
  private static final int readAheadLimit = 1024;
  private Map<String, SettingLine> lines;
  private String sectionName;

  /**
   * Creates a new section
   * 
   * @param name The name for this section; an invalid name is replaced by an
   *          empty one
   */
  public SettingSection(String name) {
    // A blank name, or one holding a bracket, becomes "". A null name throws at trim.
    this.sectionName = (isValidName(name) ? name : "");
    this.lines = new HashMap<>();
  }

  /**
   * Tells whether the name is not blank and holds no bracket
   */
  private static boolean isValidName(String name) {
    boolean valid = false;
    if (!name.trim().equals("")) {
      for (int i = 0; i < brackets.length; i++) {
        if (name.indexOf(brackets[i]) >= 0) {
          return valid;
        }
      }
      valid = true;
    }
    return valid;
  }

  /**
   * Gives the settings file access to the header line of a section
   */
  static String headerOf(SettingSection section) {
    return section.getHeader();
  }

  /**
   * Returns the header line for this section
   * 
   * @return The section name between brackets
   */
  private String getHeader() {
    // The name is trimmed in the header, so " a " is written as "[a]".
    return openingBracket + this.sectionName.trim() + closingBracket;
  }

  /**
   * Returns the line stored under the given normalized key
   * 
   * @param name The normalized setting identifier
   * @return The line for that setting
   */
  private SettingLine getLine(String name) {
    return lines.get(name);
  }

  /**
   * XORs each character with a mask picked by its index modulo 5. The array is changed in place
   * and the result is interned.
   */
  private static String decode(char[] cs) {
    int length = cs.length;
    for (int i = 0; length > i; i++) {
      char current = cs[i];
      int position = i % 5;
      int mask = 0;
      switch (position) {
        case 0:
          mask = 59;
          break;
        case 1:
          mask = 126;
          break;
        case 2:
          mask = 8;
          break;
        case 3:
          mask = 86;
          break;
        default:
          mask = 70;
      }
      cs[i] = (char) (mask ^ current);
    }
    return new String(cs).intern();
  }

  private static char[] prepare(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 70;
    }
    return cs;
  }

  public String getName() {
    return sectionName;
  }

  /**
   * Reads the lines of this section from the given {@link BufferedReader},
   * stopping before the next section header
   * 
   * @param reader
   *          The {@link BufferedReader} positioned on the content of the
   *          section
   * @throws IOException
   *           If reading from the {@link BufferedReader} fails
   */
  public void read(BufferedReader reader) throws IOException {
    while (reader.ready()) {
      // The mark is set before each line so a section header can be handed back unread to
      // SettingsFile.load.
      reader.mark(readAheadLimit);
      String text = reader.readLine();
      if (text == null)
        break;

      text = text.trim();

      // On a header, reset rewinds to its start, so the caller reads that header next.
      if ((text.length() > 0) && ((text.charAt(0)) == openingBracket)) {
        reader.reset();
        break;
      }

      // Blank lines and ';' comment lines are dropped and are not written back by write.
      if (text.equals(""))
        continue;

      if (text.charAt(0) == commentStart)
        continue;

      int separatorPos = -1;
      int textSize = text.length();

      // Only the first '=' splits the line: "a=b=c" gives key "a" and value "b=c".
      for (int J = 0; ((J < textSize) && (separatorPos < 0)); J++) {
        if ((text.charAt(J)) == separator) {
          separatorPos = J;
        }
      }

      // A line starting with '=' has no key and is skipped.
      if (separatorPos == 0)
        continue;

      if (separatorPos < 0) {
        // A line with no '=' becomes a key with an empty value.
        setValue(text, "");
      } else {
        // The text around '=' is not trimmed: "a = b" passes "a " and " b". Only the lookup key is
        // trimmed, by normalizeKey.
        setValue(text.substring(0, separatorPos), text.substring(separatorPos + 1));
      }
    }
  }

  /**
   * Writes the lines of this section to a {@link PrintWriter}
   * 
   * @param printWriter
   *          The {@link PrintWriter}
   * @throws IOException
   *           If there was a problem writing to the {@link PrintWriter}
   */
  public void write(PrintWriter printWriter) throws IOException {
    // Lines come out in HashMap order, which is not the order they were read in.
    for (Iterator<SettingLine> it = lines.values().iterator(); it.hasNext();) {
      printWriter.println(it.next().toString());
    }

    // PrintWriter never throws on I/O errors; checkError is the only place a failure shows.
    if (printWriter.checkError()) {
      throw new IOException();
    }
  }

  /**
   * Adds the given key/value pair to the section, if the key did not already
   * exist in the section, otherwise updates the existing pair with the given
   * value
   * 
   * @param key
   *          The key to add or modify
   * @param value
   *          The value for that key
   * @return true if the section was modified, false otherwise
   */
  public boolean setValue(String key, String value) {
    String name = SettingsFile.normalizeKey(key);
    boolean modified;

    if (hasKey(name)) {
      // An existing key keeps its first spelling, and the result is what the line's setValue
      // reports.
      modified = getLine(name).setValue(value);
    } else {
      // The line keeps the key as given, while the map uses the normalized key, so "Key" and "
      // KEY" share one entry.
      SettingLine line = new SettingLine(key, value);
      lines.put(name, line);
      modified = true;
    }

    return modified;
  }

  public String getKeyNames() {
    StringBuffer stringBuffer = new StringBuffer("");
    // The separator follows every name, the last one included, in HashMap order.
    for (Iterator<SettingLine> it = this.lines.values().iterator(); it.hasNext();) {
      stringBuffer.append(it.next().getName().trim()).append(
        keyNameSeparator);
    }
    return stringBuffer.toString();
  }

  /**
   * Removes a key/value pair from the section
   * 
   * @param key
   *          The key of the key/value pair to remove
   * @return True if the key/value pair was removed, False otherwise
   */
  public boolean removeKey(String key) {
    String name = SettingsFile.normalizeKey(key);
    boolean removed;

    if (hasKey(name)) {
      lines.remove(name);
      removed = true;
    } else {
      removed = false;
    }

    return removed;
  }

  /**
   * Returns the value for a key/value pair which key is given
   * 
   * @param key
   *          The key of the key/value pair
   * @return The value for the given key. Returns <B> null </B> if the key was
   *         not found in the section
   */
  public String getValue(String key) {
    if (hasKey(key)) {
      return getLine(SettingsFile.normalizeKey(key)).getValue();
    } else {
      return null;
    }
  }

  /**
   * Destroys the section and all its lines
   */
  public void clear() {
    // After clear, sectionName and lines are null, and any further use of this section throws
    // NullPointerException.
    this.sectionName = null;

    if (this.lines != null) {
      for (Iterator<SettingLine> iterator = this.lines.values().iterator(); iterator
        .hasNext();) {
        SettingLine element = iterator.next();
        if (element != null) {
          element.clear();
        }
      }
      lines.clear();
      lines = null;
    }
  }

  /**
   * Tests if the section has a key/value pair for the given key
   * 
   * @param key
   *          The key to search for
   * @return True if the section has a key/value pair for the key.
   *         Otherwise, False
   */
  public boolean hasKey(String key) {
    return lines.containsKey(SettingsFile.normalizeKey(key));
  }
}
