package fr.pcsoft.wdjava.text;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.encoding.TextFileOpener;
import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.file.FileEncoding;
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
public class SettingsFile
{

  /**
   * getSectionNames appends this after every section name.
   */
  private static final String sectionNameSeparator
    = decode(prepare(""));
  /**
   * The map is keyed by normalized name. LinkedHashMap keeps sections in the order they were read
   * or added, which is the order save writes them.
   */
  private LinkedHashMap<String, SettingSection> sections;

  public SettingsFile() {
    sections = new LinkedHashMap<>();
  }

  private static String normalize(String name) {
    // toLowerCase uses the default locale, so which names match can depend on it.
    return name.toLowerCase().trim();
  }

  /**
   * Gives the sections access to the key normalization
   */
  static String normalizeKey(String name) {
    return normalize(name);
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
  public static String read(String sectionName, String key,
      String defaultValue,
      String settingsFileName) {
    String returnValue = defaultValue;

    // A null file name or key returns the default without touching the disk. Past this point,
    // sectionName must not be null.
    if (settingsFileName != null && key != null) {
      File settingsFile = FileUtils.getFile(settingsFileName);

      if (settingsFile.exists()) {
        SettingsFile settings = new SettingsFile();

        try {
          try {
            settings.load(settingsFile);
          } catch (IOException exception) {
            // An unreadable file gives the default; the finally block still clears the settings.
            return returnValue;
          }

          // An empty section name and an empty key together list the section names.
          if (sectionName.compareTo("") == 0 && key.compareTo("") == 0) {
            returnValue = settings.getSectionNames();
          } else {
            // An empty key alone lists the section's key names, or gives the default when the
            // section is missing.
            if (key.compareTo("") == 0) {
              if (settings.hasSection(sectionName)) {
                returnValue = settings.getSection(sectionName).getKeyNames();
              } else {
                return returnValue;
              }
            } else {
              if (settings.hasSection(sectionName)) {
                if (settings.hasKey(sectionName, key)) {
                  returnValue = settings.getValue(sectionName, key);
                } else {
                  return returnValue;
                }
              } else {
                return returnValue;
              }
            }
          }
        } finally {
          // This runs on every path, the early returns included, so no loaded content outlives the
          // call.
          settings.clear();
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
  public static boolean write(String sectionName, WDObjet key,
      WDObjet value,
      String settingsFileName) {
    boolean modified = false;
    File settingsFile = FileUtils.getFile(settingsFileName);

    // A null or empty section name returns false with no file access.
    if ((sectionName != null) && !sectionName.equalsIgnoreCase("")) {
      SettingsFile settings = null;

      try {
        // A missing file is created empty and stays in place even when nothing ends up written.
        if (settingsFile.exists() || settingsFile.createNewFile()) {
          settings = new SettingsFile();
          settings.load(settingsFile);

          // key and value must be non-null objects; their text is read before their isNull checks.
          String keyString = key.getString();
          String valueString = value.getString();

          if (key.isNull() || keyString.compareTo("") == 0) {
            // Suppression de la section
            settings.removeSection(sectionName);
            // This counts as modified even when the section was absent, so the file is rewritten
            // anyway.
            modified = true;
          } else {
            if (value.isNull() || valueString.compareTo("") == 0) {
              // Suppression de la clé
              settings.removeKey(sectionName, keyString);
              // Same as for a section: the file is rewritten even if the key was absent.
              modified = true;
            } else {
              // addSection runs only when the section is missing, and the value is then set in the
              // new section.
              if (settings.hasSection(sectionName)
                || settings.addSection(sectionName)) {
                // Mise à jour de la clé
                modified = settings.setValue(sectionName, keyString,
                  valueString);
              }
            }
          }

          if (modified) {
            settings.save(settingsFile);
          }
        }
      } catch (IOException exception) {
        // An I/O failure in load or save reports false.
        modified = false;
      } finally {
        if (settings != null) {
          settings.clear();
        }
      }
    }

    return modified;
  }

  private SettingSection getSection(String name) {
    return sections.get(normalize(name));
  }

  /**
   * Same scheme as in SettingSection but with other masks; the array is changed in place.
   */
  private static String decode(char[] cs) {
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

  private static char[] prepare(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 43;
    }
    return cs;
  }

  /**
   * After clear, sections is null and the object cannot be used again.
   */
  public void clear() {
    if (this.sections != null) {
      for (Iterator<SettingSection> iterator = this.sections.values().iterator(); iterator
        .hasNext();) {
        SettingSection element = iterator.next();
        if (element != null) {
          element.clear();
        }
      }
      this.sections.clear();
      this.sections = null;
    }
  }

  public void save(File file) throws IOException {
    OutputStream outputStream = new FileOutputStream(file);
    // The inner save already closes the stream through its writer; the second close here has no
    // further effect.
    save(outputStream);
    outputStream.close();
  }

  public void save(OutputStream outputStream) throws IOException {
    // The writer uses the platform default charset, not the encoding the file was read with.
    save(new OutputStreamWriter(outputStream));
  }

  /**
   * Writes the settings file's contents to the given
   * {@link OutputStreamWriter}
   * 
   * @param outputStreamWriter The {@link OutputStreamWriter} to write to
   * @throws IOException If writing fails
   */
  public void save(OutputStreamWriter outputStreamWriter) throws IOException {
    PrintWriter printWriter = null;
    try {
      // Autoflush pushes every println through to the stream.
      printWriter = new PrintWriter(outputStreamWriter, true);
      for (Iterator<SettingSection> iterator = sections.values().iterator(); iterator
        .hasNext();) {
        SettingSection section = iterator.next();
        // Each header is written before the section's lines, so an empty section is written as its
        // header alone.
        printWriter.println(SettingSection.headerOf(section));
        section.write(printWriter);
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
  public boolean hasKey(String sectionName, String key) {
    return (hasSection(sectionName) ? getSection(sectionName)
      .hasKey(key) : false);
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
  public boolean setValue(String sectionName, String key, String value) {
    return (hasSection(sectionName) ? getSection(sectionName).setValue(
      key, value) : false);
  }

  /**
   * Returns the names of all the sections in the settings file
   * 
   * @return The section names, each followed by a separator
   */
  public String getSectionNames() {
    StringBuffer stringBuffer = new StringBuffer("");
    for (Iterator<SettingSection> iterator = sections.values().iterator(); iterator.hasNext();) {
      SettingSection section = iterator.next();
      stringBuffer.append(section.getName()).append(sectionNameSeparator);
    }
    return stringBuffer.toString();
  }

  public String getValue(String sectionName, String key) {
    String value;

    if (hasSection(sectionName)) {
      SettingSection section = getSection(sectionName);
      if (section.hasKey(key)) {
        value = section.getValue(key);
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
  public void load(File file) throws IOException {
    BufferedReader fileInput = null;
    try {
      String lineInFile;
      String currentSection = null;
      ValueHolder<FileEncoding> encoding = new ValueHolder<>();
      InputStream inputStream;

      try {
        inputStream = TextFileOpener.open(file, encoding);
      } catch (WDFileException exception1) {
        throw new IOException(exception1.getMessage());
      }

      FileEncoding fileEncoding = encoding.get();
      if (fileEncoding != null) {
        fileInput = new BufferedReader(new InputStreamReader(inputStream,
          fileEncoding.getCharsetName()));
      } else {
        fileInput = new BufferedReader(new InputStreamReader(inputStream));
      }

      while (fileInput.ready()) {
        // Lines before the first header are read here one at a time and dropped.
        lineInFile = fileInput.readLine().trim();

        // Only a line starting with '[' and holding ']' opens a section. Text after the first ']'
        // is ignored: "[a] x" opens "a".
        if (lineInFile.length() > 0 && lineInFile.charAt(0) == SettingSection.openingBracket) {
          int endIndex = lineInFile.indexOf(SettingSection.closingBracket);
          if (endIndex >= 0) {
            currentSection = lineInFile.substring(1, endIndex);
            // A repeated header finds the existing section, so the lines merge and later values
            // overwrite earlier ones.
            this.addSection(currentSection);
          }
        }
        if (currentSection != null) {
          (this.getSection(currentSection)).read(fileInput);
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
  public boolean removeSection(String name) {
    name = normalize(name);
    boolean result;
    if (hasSection(name)) {
      sections.remove(name);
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
  public void save(String path) throws IOException {
    // Unlike read and write, the path goes straight to File: '\' is not converted.
    save(new File(path));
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
  public boolean removeKey(String sectionName, String key) {
    return (hasSection(sectionName) ? getSection(sectionName).removeKey(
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
  public boolean addSection(String name) {
    String normalizedName = normalize(name);
    boolean result;
    if (!hasSection(normalizedName)) {
      // The header keeps the first spelling, and later names that differ only in case or
      // surrounding spaces find this same section.
      sections.put(normalizedName, new SettingSection(name));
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
  public boolean hasSection(String name) {
    return sections.containsKey(normalize(name));
  }
}
