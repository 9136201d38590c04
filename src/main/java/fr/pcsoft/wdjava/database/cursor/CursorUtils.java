package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Utilitaires lié au curseur Android.
 * 
 */
public class CursorUtils {
  private static final String columnError    = decodeString(toKeyChars(""));

  /**
   * Permet de fermer le curseur.
   * 
   * @param cursor curseur
   */
  public static final void closeCursor(Cursor cursor) {
    if(cursor!=null) {
      if(!cursor.isClosed()) {
        cursor.close();
      }
    }
  }

  /**
   * Permet de retourner une valeur d'une colonne booleen d'un curseur de base de
   * donnees.
   * 
   * @param cursor celui-ci
   * @param colName nom de la colonne
   * @return valeur de la colonne
   */
  public static final boolean getBooleanColumn(Cursor cursor,String colName) {
    int columnIndex = cursor.getColumnIndex(colName);
    boolean value = false;
    if(columnIndex<0) {
      DebugLog.warn(columnError);
    }
    else {
      value = cursor.getInt(columnIndex)!=0;
    }
    return value;
  }

  /**
   * Permet de retourner une valeur d'une colonne chaine de caracteres d'un curseur
   * de base de donnees.
   * 
   * @param cursor celui-ci
   * @param colName nom de la colonne
   * @return valeur de la colonne
   */
  public static final String getStringColumn(Cursor cursor,String colName) {
    String value = "";
    int columnIndex = cursor.getColumnIndex(colName);
    if(columnIndex<0) {
      DebugLog.warn(columnError);
    }
    else {
      value = cursor.getString(columnIndex);
    }
    return value;
  }

  /**
   * Permet de retourner une valeur d'une colonne longue d'un curseur de base de
   * donnees.
   * 
   * @param cursor celui-ci
   * @param colName nom de la colonne
   * @return valeur de la colonne
   */
  public static final long getLongColumn(Cursor cursor,String colName) {
    long value = 0;
    int columnIndex = cursor.getColumnIndex(colName);
    if(columnIndex<0) {
      DebugLog.warn(columnError);
    }
    else {
      value = cursor.getLong(columnIndex);
    }
    return value;
  }

  /**
   * Permet de retourner une valeur d'une colonne entiere d'un curseur de base de
   * donnees.
   * 
   * @param cursor celui-ci
   * @param colName nom de la colonne
   * @return valeur de la colonne
   */
  public static final int getIntColumn(Cursor cursor,String colName) {
    int value = 0;
    int columnIndex = cursor.getColumnIndex(colName);
    if(columnIndex<0) {
      DebugLog.warn(columnError);
    }
    else {
      value = cursor.getInt(columnIndex);
    }
    return value;
  }
  private static String decodeString(char[] input) {
    int length=input.length;
    char keychar;
    for(int i=0;length>i;i++) {
      keychar=input[i];
      int keyPosition=i % 5;
      switch(keyPosition) {
        case 0: keychar=(char)(26^keychar); break;
        case 1: keychar=(char)(126^keychar); break;
        case 2: keychar=(char)(28^keychar); break;
        case 3: keychar=(char)(32^keychar); break;
        default: keychar=(char)(95^keychar);break;
      }
      input[i]=keychar;
    }
    return new String(input).intern();
  }
  private static char[] toKeyChars(String keyAsString) {
    char[] keyAsChars=keyAsString.toCharArray();
    {
      if(keyAsChars.length == 1) {
        keyAsChars[0]=(char)(95^ keyAsChars[0]);
      }
    }
    return keyAsChars;
  }
}
