package fr.pcsoft.wdjava.text;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.encoding.eb;
import fr.pcsoft.wdjava.core.s;
import fr.pcsoft.wdjava.file.h;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A settings (INI) file made of named sections
 */
public class b
{

  private static final String z
    = z(z(""));
  private LinkedHashMap a_2;

  public b() {
    a_2 = new LinkedHashMap();
  }

  private static String a(String name) {
    return name.toLowerCase().trim();
  }

  /**
   * Gives the sections access to the key normalization
   */
  static String access$100(String name) {
    return a(name);
  }

  /**
   * Reads a value from the content of a settings file
   * 
   * @param sectionName
   *          The name of the section that contains the setting; with an
   *          empty key, the section's key names are returned
   * @param key
   *          Identifies the setting from which to get the value; with an
   *          empty section name too, the section names are returned
   * @param defaultValue
   *          The value returned if the item is not found
   * @param settingsFileName
   *          The settings file name
   * @return The value corresponding to the given key in the settings file
   */
  public static String a(String sectionName, String key,
      String defaultValue,
      String settingsFileName) {
    String returnValue = defaultValue;

    if (settingsFileName != null && key != null) {
      File settingsFile = FileUtils.getFile(settingsFileName);

      if (settingsFile.exists()) {
        b settings = new b();

        try {
          try {
            settings.b(settingsFile);
          } catch (IOException exception) {
            return returnValue;
          }

          if (sectionName.compareTo("") == 0 && key.compareTo("") == 0) {
            returnValue = settings.b();
          } else {
            if (key.compareTo("") == 0) {
              if (settings.f(sectionName)) {
                returnValue = settings.d(sectionName).b();
              } else {
                return returnValue;
              }
            } else {
              if (settings.f(sectionName)) {
                if (settings.a(sectionName, key)) {
                  returnValue = settings.b(sectionName, key);
                } else {
                  return returnValue;
                }
              } else {
                return returnValue;
              }
            }
          }
        } finally {
          settings.a();
        }
      }
    }

    return returnValue;
  }

  /**
   * Writes a value in a settings file; an empty key removes the section, an
   * empty value removes the key
   * 
   * @return True if the file was modified and saved, False otherwise
   */
  public static boolean a(String sectionName, WDObjet key,
      WDObjet value,
      String finFic) {
    boolean modified = false;
    File settingsFile = FileUtils.getFile(finFic);

    if ((sectionName != null) && !sectionName.equalsIgnoreCase("")) {
      b settings = null;

      try {
        if (settingsFile.exists() || settingsFile.createNewFile()) {
          settings = new b();
          settings.b(settingsFile);

          String keyString = key.getString();
          String valueString = value.getString();

          if (key.isNull() || keyString.compareTo("") == 0) {
            // Suppression de la section
            settings.b(sectionName);
            modified = true;
          } else {
            if (value.isNull() || valueString.compareTo("") == 0) {
              // Suppression de la clé
              settings.c(sectionName, keyString);
              modified = true;
            } else {
              if (settings.f(sectionName)
                || settings.e(sectionName)) {
                // Mise à jour de la clé
                modified = settings.a(sectionName, keyString,
                  valueString);
              }
            }
          }

          if (modified) {
            settings.a(settingsFile);
          }
        }
      } catch (IOException exception) {
        modified = false;
      } finally {
        if (settings != null) {
          settings.a();
        }
      }
    }

    return modified;
  }

  private a d(String name) {
    return (a) a_2.get(a(name));
  }

  private static String z(char[] cs) {
    int length = cs.length;
    for (int index = 0; length > index; index++) {
      char current = cs[index];
      int position = index % 5;
      int mask = 0;
      switch (position) {
        case 0:
          mask = 76;
          break;
        case 1:
          mask = 7;
          break;
        case 2:
          mask = 96;
          break;
        case 3:
          mask = 52;
          break;
        default:
          mask = 43;
      }
      cs[index] = (char) (mask ^ current);
    }
    return new String(cs).intern();
  }

  private static char[] z(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 43;
    }
    return cs;
  }

  public void a() {
    if (this.a_2 != null) {
      for (Iterator iterator = this.a_2.values().iterator(); iterator
        .hasNext();) {
        a element = (a) iterator.next();
        if (element != null) {
          element.d();
        }
      }
      this.a_2.clear();
      this.a_2 = null;
    }
  }

  public void a(File file) throws IOException {
    OutputStream outputStream = new FileOutputStream(file);
    a(outputStream);
    outputStream.close();
  }

  public void a(OutputStream outputStream) throws IOException {
    a(new OutputStreamWriter(outputStream));
  }

  /**
   * Writes the settings file's contents to the given
   * {@link OutputStreamWriter}
   * 
   * @param outputStreamWriter The {@link OutputStreamWriter} to write to
   * @throws IOException If writing fails
   */
  public void a(OutputStreamWriter outputStreamWriter) throws IOException {
    PrintWriter printWriter = null;
    try {
      printWriter = new PrintWriter(outputStreamWriter, true);
      for (Iterator iterator = a_2.values().iterator(); iterator
        .hasNext();) {
        a section = (a) iterator.next();
        printWriter.println(a._access$000(section));
        section.a(printWriter);
      }
    } finally {
      if (printWriter != null) {
        printWriter.close();
      }
      if (outputStreamWriter != null) {
        outputStreamWriter.close();
      }
    }
  }

  /**
   * Tests if a key/value pair exists in the section
   * 
   * @param sectionName The name of the section
   * @param key The name of the key
   * @return True if the given key exists in the given section, false otherwise
   */
  public boolean a(String sectionName, String key) {
    return ((f(sectionName) == true) ? d(sectionName)
      .d(key) : false);
  }

  /**
   * Adds the given key/value pair in the given section. Does nothing if the
   * section does not exist
   * 
   * @param sectionName The name of the section to add the values to
   * @param key The value's key
   * @param value The key's value
   * @return True if the section was modified, False otherwise
   */
  public boolean a(String sectionName, String key, String value) {
    return ((f(sectionName) == true) ? d(sectionName).a(
      key, value) : false);
  }

  /**
   * Returns the names of all the sections in the settings file
   * 
   * @return The section names, each followed by a separator
   */
  public String b() {
    StringBuffer stringBuffer = new StringBuffer("");
    for (Iterator iterator = a_2.values().iterator(); iterator.hasNext();) {
      a section = (a) iterator.next();
      stringBuffer.append(section.a()).append(z);
    }
    return stringBuffer.toString();
  }

  public String b(String sectionName, String key) {
    String value;

    if (f(sectionName)) {
      a section = d(sectionName);
      if (section.d(key)) {
        value = section.c(key);
      } else {
        value = null;
      }
    } else {
      value = null;
    }

    return value;
  }

  /**
   * Reads the whole settings file content from the given {@link File}
   * 
   * @param file
   *          The {@link File} to read from
   * @throws IOException
   *           if the file cannot be read
   */
  public void b(File file) throws IOException {
    BufferedReader fileInput = null;
    try {
      String lineInFile;
      String currentSection = null;
      s<h> encoding = new s<>();
      InputStream inputStream;

      try {
        inputStream = eb.a(file, encoding);
      } catch (WDFileException exception1) {
        throw new IOException(exception1.getMessage());
      }

      h fileEncoding = encoding.a();
      if (fileEncoding != null) {
        fileInput = new BufferedReader(new InputStreamReader(inputStream,
          fileEncoding.d()));
      } else {
        fileInput = new BufferedReader(new InputStreamReader(inputStream));
      }

      while (fileInput.ready()) {
        lineInFile = fileInput.readLine().trim();

        if (lineInFile.length() > 0 && lineInFile.charAt(0) == '[') {
          int endIndex = lineInFile.indexOf(a.c);
          if (endIndex >= 0) {
            currentSection = lineInFile.substring(1, endIndex);
            this.e(currentSection);
          }
        }
        if (currentSection != null) {
          (this.d(currentSection)).a(fileInput);
        }
      }

    } finally {
      if (fileInput != null) {
        fileInput.close();
      }
    }
  }

  /**
   * Removes a section from the settings file
   * 
   * @param name
   *          The section's name
   * @return True if the section was removed, False otherwise
   */
  public boolean b(String name) {
    name = a(name);
    boolean result;
    if (f(name)) {
      a_2.remove(name);
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Writes the whole settings file to the file with the given name or path
   * 
   * @param path
   *          The file's name or path
   * @throws IOException
   *           If the file cannot be written
   */
  public void c(String path) throws IOException {
    a(new File(path));
  }

  /**
   * Removes the key/value pair with the given key from the given section
   * 
   * @param sectionName
   *          The name of the section to look for the key
   * @param key
   *          The key of the the key/value pair to remove
   * @return True if the key was removed, False otherwise
   */
  public boolean c(String sectionName, String key) {
    return ((f(sectionName) == true) ? d(sectionName).b(
      key) : false);
  }

  /**
   * Creates a new section in the settings file
   * 
   * @param name
   *          The section's name
   * @return False if the section already existed in the settings file,
   *         True otherwise
   */
  public boolean e(String name) {
    String normalizedName = a(name);
    boolean result;
    if (!f(normalizedName)) {
      a_2.put(normalizedName, new a(name));
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Tests if a section is contained in the settings file
   * 
   * @param name
   *          The name of the section
   * @return True if the given section is contained in the settings file,
   *         False otherwise
   */
  public boolean f(String name) {
    return a_2.containsKey(a(name));
  }
}
