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
public class a
{

  public static final char c = ']';
  public static final char g = '[';
  private static final char d = ';';
  private static final char h = '=';
  private static final char[] f = {
    g, c};
  private static final String z
    = z(z(""));
  private static final int a = 1024;
  private Map b_2;
  private String e;

  /**
   * Creates a new section
   * 
   * @param name The name for this section; an invalid name is replaced by an
   *          empty one
   */
  public a(String name) {
    this.e = (a(name) ? name : "");
    this.b_2 = new HashMap();
  }

  /**
   * Tells whether the name is not blank and holds no bracket
   */
  private static boolean a(String name) {
    boolean valid = false;
    if (!name.trim().equals("")) {
      for (int i = 0; i < f.length; i++) {
        if (name.indexOf(f[i]) >= 0) {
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
  static String _access$000(a section) {
    return section.c();
  }

  /**
   * Returns the header line for this section
   * 
   * @return The section name between brackets
   */
  private String c() {
    return g + this.e.trim() + c;
  }

  /**
   * Returns the line stored under the given normalized key
   * 
   * @param name The normalized setting identifier
   * @return The line for that setting
   */
  private SettingLine e(String name) {
    return (SettingLine) b_2.get(name);
  }

  private static String z(char[] cs) {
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

  private static char[] z(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 70;
    }
    return cs;
  }

  public String a() {
    return e;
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
  public void a(BufferedReader reader) throws IOException {
    while (reader.ready()) {
      reader.mark(a);
      String text = reader.readLine();
      if (text == null)
        break;

      text = text.trim();

      if ((text.length() > 0) && ((text.charAt(0)) == g)) {
        reader.reset();
        break;
      }

      if (text.equals(""))
        continue;

      if (text.charAt(0) == d)
        continue;

      int separatorPos = -1;
      int textSize = text.length();

      for (int J = 0; ((J < textSize) && (separatorPos < 0)); J++) {
        if ((text.charAt(J)) == h) {
          separatorPos = J;
        }
      }

      if (separatorPos == 0)
        continue;

      if (separatorPos < 0) {
        a(text, "");
      } else {
        a(text.substring(0, separatorPos), text.substring(separatorPos + 1));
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
  public void a(PrintWriter printWriter) throws IOException {
    for (Iterator it = b_2.values().iterator(); it.hasNext();) {
      printWriter.println(((SettingLine) it.next()).toString());
    }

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
  public boolean a(String key, String value) {
    String name = b.access$100(key);
    boolean modified;

    if (d(name)) {
      modified = e(name).setValue(value);
    } else {
      SettingLine line = new SettingLine(key, value);
      b_2.put(name, line);
      modified = true;
    }

    return modified;
  }

  public String b() {
    StringBuffer stringBuffer = new StringBuffer("");
    for (Iterator it = this.b_2.values().iterator(); it.hasNext();) {
      stringBuffer.append(((SettingLine) it.next()).getName().trim()).append(
        z);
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
  public boolean b(String key) {
    String name = b.access$100(key);
    boolean removed;

    if (d(name)) {
      b_2.remove(name);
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
  public String c(String key) {
    if (d(key)) {
      return e(b.access$100(key)).getValue();
    } else {
      return null;
    }
  }

  /**
   * Destroys the section and all its lines
   */
  public void d() {
    this.e = null;

    if (this.b_2 != null) {
      for (Iterator iterator = this.b_2.values().iterator(); iterator
        .hasNext();) {
        SettingLine element = (SettingLine) iterator.next();
        if (element != null) {
          element.clear();
        }
      }
      b_2.clear();
      b_2 = null;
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
  public boolean d(String key) {
    return b_2.containsKey(b.access$100(key));
  }
}
