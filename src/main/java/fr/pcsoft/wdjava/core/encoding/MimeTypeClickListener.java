/*
 * Handles a click in the MIME type dialog opened by IntentHelper.openUri: it maps the chosen row
 * to a type string and writes that type, together with the file URI, into the intent it was given.
 * It holds the same Intent object that openUri later starts, so the choice reaches the launch only
 * if the click happens before that call.
 */
package fr.pcsoft.wdjava.core.encoding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class MimeTypeClickListener implements DialogInterface.OnClickListener
{

   /**
    * Intent à compléter avec le type choisi.
    */
   final Intent intent;

   /**
    * Fichier associé à l'intent.
    */
   final File file;
   /**
    * Type strings decoded once at class load; their indexes are not in dialog order, as onClick
    * shows.
    */
   private static final String[] strings;

   static {
      String[] string = new String[4];
      string[0] = decrypt(toCharArray(""));
      string[1] = decrypt(toCharArray(""));
      string[2] = decrypt(toCharArray(""));
      string[3] = decrypt(toCharArray(""));
      strings = string;
   }

   /**
    * Stores the references, not copies, so onClick changes the caller's intent.
    */
   MimeTypeClickListener(Intent intent, File file)
   {
      this.intent = intent;
      this.file = file;
   }

   /**
    * XORs each character in place with one of five keys chosen by its position modulo 5, and
    * returns the interned result.
    */
   private static String decrypt(char[] chars)
   {
      for (int i = 0, n = chars.length; n > i; ++i)
      {
         switch (i % 5)
         {
            case 0:
               chars[i] = (char) (29 ^ chars[i]);
               break;
            case 1:
               chars[i] = (char) (81 ^ chars[i]);
               break;
            case 2:
               chars[i] = (char) (26 ^ chars[i]);
               break;
            case 3:
               chars[i] = (char) (75 ^ chars[i]);
               break;
            default:
               chars[i] = (char) (23 ^ chars[i]);
               break;
         }
      }
      return new String(chars).intern();
   }

   /**
    * A one-character input is first XORed with the fifth key before decrypt processes it.
    */
   private static char[] toCharArray(String string)
   {
      char[] chars = string.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 23;
      }
      return chars;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // Row 0 maps to strings[3], row 1 to strings[0], row 2 to strings[1] and row 3 to
      // strings[2]; any other index leaves the type empty, and data and type are still replaced.
      String type = "";
      switch (which)
      {
         case 0:
            type = strings[3];
            break;
         case 1:
            type = strings[0];
            break;
         case 2:
            type = strings[1];
            break;
         case 3:
            type = strings[2];
            break;
      }
      // On redéfinit le type du fichier.
      intent.setDataAndType(Uri.fromFile(file), type);
   }
}
