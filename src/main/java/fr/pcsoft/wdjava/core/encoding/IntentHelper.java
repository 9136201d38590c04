/*
 * Launches other applications through Android intents: the settings screen of a package, a share
 * chooser for text or files, and the viewer for a URI or local file. Each public method builds one
 * Intent from entries of a static string table, checks files and targets, and starts it, turning
 * failures into logged errors, WDFileException or CodeException. When openUri cannot tell a file's
 * MIME type, it shows a choice dialog whose MimeTypeClickListener writes the chosen type into the
 * same Intent object that is passed to startActivity afterwards. DialogWait and DismissListener
 * share a captured thread id for that dialog.
 */
package fr.pcsoft.wdjava.core.encoding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.errors.CodeException;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gère l'ouverture d'autres applications via des Intents Android.
 * Permet l'ouverture d'URIs et de fichiers, ainsi que le partage de contenu.
 */
public class IntentHelper
{
	/**
	 * Holds action names, URI prefixes, MIME types, extra keys and message labels, all built in
	 * the static block; methods index it directly, so each index must keep its meaning there.
	 */
	private static final String[] strings;
   /**
    * Scheme pour les URIs de fichiers locaux.
    */
   private static final String FILE_SCHEME;
   private static final int MODE_NONE;
   private static final int MODE_SHARE_BASE;
   private static final int MODE_TEXT;
   private static final int MODE_SINGLE;
   private static final int MODE_MULTIPLE;
   private static final int MODE_VIEW_BASE;

   static {
      // FILE_SCHEME is decoded first, and every value is ready once class loading ends.
      String[] strings_ = new String[26];
      FILE_SCHEME = decrypt(toCharArray(""));
      strings_[0] = decrypt(toCharArray(""));
      strings_[1] = decrypt(toCharArray(""));
      strings_[2] = decrypt(toCharArray(""));
      strings_[3] = decrypt(toCharArray(""));
      strings_[4] = decrypt(toCharArray(""));
      strings_[5] = decrypt(toCharArray(""));
      strings_[6] = decrypt(toCharArray(""));
      strings_[7] = decrypt(toCharArray(""));
      strings_[8] = decrypt(toCharArray(""));
      strings_[9] = decrypt(toCharArray(""));
      strings_[10] = decrypt(toCharArray(""));
      strings_[11] = decrypt(toCharArray(""));
      strings_[12] = decrypt(toCharArray(""));
      strings_[13] = decrypt(toCharArray(""));
      strings_[14] = decrypt(toCharArray(""));
      strings_[15] = decrypt(toCharArray(""));
      strings_[16] = decrypt(toCharArray(""));
      strings_[17] = decrypt(toCharArray(""));
      strings_[18] = decrypt(toCharArray(""));
      strings_[19] = decrypt(toCharArray(""));
      strings_[20] = decrypt(toCharArray(""));
      strings_[21] = decrypt(toCharArray(""));
      strings_[22] = decrypt(toCharArray(""));
      strings_[23] = decrypt(toCharArray(""));
      strings_[24] = decrypt(toCharArray(""));
      strings_[25] = decrypt(toCharArray(""));
      strings = strings_;
      MODE_NONE = 0;
      MODE_SHARE_BASE = 2;
      MODE_SINGLE = 1;
      MODE_MULTIPLE = 1;
      MODE_TEXT = 3;
      MODE_VIEW_BASE = 2;
   }

   /**
    * Lance l'activité associée à un package.
    *
    * @param nom Nom du package à ouvrir (vide = package courant)
    */
   public static final void openAppSettings(final String nom)
   {
      // Uses the same action string as openUri, with data made from strings[0] followed by the
      // package name; a null or empty nom falls back to the running application's package.
      final Intent intent = new Intent(strings[2]);
      String packageName = nom;
      if (StringUtils.isEmpty(nom))
      {
         packageName = WDAppManager.getApplicationInfo().packageName;
      }
      intent.setData(Uri.parse(strings[0] + packageName));
      // NEW_TASK lets the start succeed even when the context returned by getContext is not an
      // Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try
      {
         WDAppManager.getContext().startActivity(intent);
      } catch (final ActivityNotFoundException e)
      {
         // A missing target activity is only logged, and the caller gets no exception.
         DebugLog.error(strings[1], e);
      }
   }

   /**
    * Partage un ou plusieurs contenus via les Intents Android.
    * Supporte le partage texte et fichiers, individuel ou multiple.
    *
    * @param ptVar Contenus à partager, précédés éventuellement d'un entier indiquant le mode (1 : fichiers, 2 : texte)
    */
   public static final void shareContent(final WDObjet... ptVar)
         throws WDFileException {
      // A leading integer is read as the mode only when at least one more argument follows, so a
      // lone integer is shared as content. Example: (2, a, b) gives mode 2, deb 1 and nbContents
      // 2, while (a, b) gives mode 1, deb 0 and nbContents 2.
      int nbContents = ptVar.length;
      int deb = 0;
      int mode;
      if (ptVar.length > 1 && ptVar[0].checkType(WDEntier.class) != null)
      {
         mode = ptVar[0].getInt();
         nbContents--;
         deb = 1;
      } else
      {
         // Par défaut, partage de fichiers
         mode = 1;
      }
      final Intent intent = new Intent();
      if (mode == 2)
      {// TEXT
         // Text mode sends a single item: the arguments from deb onward are joined with
         // strings[19] between them, and with no content the text is empty.
         intent.setAction(strings[16]);
         // Un texte correspond à une concaténation de tous les éléments.
         intent.setType(strings[18]);
         String text = "";
         if (nbContents > 1)
         {
            final StringBuilder buffer = new StringBuilder();
            for (int i = deb; i < ptVar.length; i++)
            {
               if (i > deb)
               {
                  buffer.append(strings[19]);
               }
               buffer.append(ptVar[i].getString());
            }
            text = buffer.toString();
         } else if (nbContents > 0)
         {
            text = ptVar[deb].getString();
         }
         intent.putExtra(strings[24], text);
      } else if (mode == 1)
      {
         // Any count other than one, zero included, takes the multiple-file branch.
         if (nbContents != 1)
         {// plusieurs fichiers
            intent.setAction(strings[17]);
            final ArrayList<Uri> uris = new ArrayList<>();
            final String[] types = new String[nbContents];
            // Every file is checked before anything is launched: a missing or private file throws
            // WDFileException naming its path and cancels the whole share.
            for (int i = deb; i < ptVar.length; ++i)
            {
               final File file = FileUtils.getFile(ptVar[i].getString());
               if (!file.exists())
               {
                  throw new WDFileException(MessageBundles.formatMessageWithArgAlt(strings[22], file.getPath()));
               }
               if (WDAppManager.isPrivateFile(file))
               {
                  throw new WDFileException(MessageBundles.formatMessageWithArgAlt(strings[23], file.getPath()));
               }
               // uris and types grow together, so types[uris.size() - 1] is this file's slot.
               uris.add(ResourceHelper.getUri(file.getPath()));
               types[uris.size() - 1] = FileUtils.getMimeType(file);
            }
            // One type is chosen for all files. It is kept while every type is equal, reduced to
            // the part up to and including the slash when only subtypes differ, and replaced by
            // strings[20] once main types differ or the first type has no slash after its first
            // character. Example: image/png with image/jpeg gives image/, and image/png with
            // text/plain gives strings[20].
            String commonRoot = types[0];
            final int slashIndex = commonRoot.indexOf('/');
            String commonBase = null;
            if (slashIndex > 0)
            {
               commonBase = commonRoot.substring(0, slashIndex + 1);
            }
            for (int i = 1; i < nbContents; i++)
            {
               if (!commonRoot.equals(types[i])) {
                  if (commonBase == null) {
                     commonRoot = strings[20];
                     break;
                  } else if (types[i].startsWith(commonBase)) {
                     commonRoot = commonBase + "";
                  } else {
                     commonRoot = strings[20];
                     break;
                  }
               }
            }
            intent.setType(commonRoot);
            intent.putParcelableArrayListExtra(strings[15], uris);
         } else
         {// un seul fichier
            // A single file gets the same two checks but is passed as a plain file URI rather than
            // through ResourceHelper.
            intent.setAction(strings[16]);
            final File file = FileUtils.getFile(ptVar[deb].getString());
            if (!file.exists())
            {
               throw new WDFileException(MessageBundles.formatMessageWithArgAlt(strings[22], file.getPath()));
            }
            if (WDAppManager.isPrivateFile(file))
            {
               throw new WDFileException(MessageBundles.formatMessageWithArgAlt(strings[23], file.getPath()));
            }
            intent.setType(FileUtils.getMimeType(file));
            intent.putExtra(strings[15], Uri.fromFile(file));
         }
      } else
      {
         // Any other mode value is reported through WDErreurManager.
         WDErreurManager.raiseError(new String[]{MessageBundles.formatLabel(strings[21])});
      }
      // Checks that at least one activity accepts the intent and throws WDFileException otherwise,
      // so the chooser is never opened with no target.
      final Activity activity = ActivityTracker.getCurrentActivity();
      final PackageManager packageManager = activity.getPackageManager();
      final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if (activities == null || activities.isEmpty())
      {
         throw new WDFileException(MessageBundles.formatLabel(strings[25]));
      }
      // A null project title becomes an empty chooser title.
      final String titreSuivant = WDProjet.getInstance().getTitreSuivant();
      // On présente un Chooser pour faire apparaitre toutes les actions disponibles.
      activity.startActivity(Intent.createChooser(intent, titreSuivant == null ? "" : titreSuivant));
   }

   /**
    * Ouvre un URI via l'application appropriée selon son scheme.
    * Pour un fichier local sans type connu, l'utilisateur choisit le type MIME.
    *
    * @param uri URI ou chemin de fichier à ouvrir
    */
   public static final void openUri(final String uri) throws CodeException
   {
      final Intent intent = new Intent();
      intent.setAction(strings[2]);
      final int colonIndex = uri.indexOf(':');
      final String scheme = (colonIndex >= 0) ? uri.substring(0, colonIndex + 1) : FILE_SCHEME;
      if (scheme.equalsIgnoreCase(FILE_SCHEME))
      {
         // Si on démarre par le scheme fichier, on supprime le début.
         String fn = uri;
         // The prefix is removed only in the exact case of FILE_SCHEME, together with one more
         // character, and only when something remains after them.
         if (uri.startsWith(FILE_SCHEME) && uri.length() > FILE_SCHEME.length() + 1)
         {
            fn = uri.substring(FILE_SCHEME.length() + 1);
         }
         final File file = FileUtils.getFile(fn);
         // A missing file throws CodeException before any dialog or launch.
         if (!file.exists())
         {
            throw new CodeException(MessageBundles.formatLabel(strings[8]));
         }
         final String fileType = FileUtils.getMimeType(file);
         // A known MIME type goes straight into the intent; an empty one makes the user choose.
         if (!fileType.equals(""))
         {
            intent.setDataAndType(Uri.fromFile(file), fileType);
         } else
         {
            // On demande à l'utilisateur de choisir le type.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityTracker.getCurrentActivity());
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle(MessageBundles.formatMessage(strings[11]));
            // The thread id is captured before the dialog is shown and handed both to
            // DismissListener and to DialogWait.waitFor through the same array slot.
            final int[] threadId = new int[]{DialogWait.getThreadId()};
            // The order of these four labels must match the which indexes handled in
            // MimeTypeClickListener.onClick, which sets the type on this same intent and file.
            alertDialogBuilder.setItems(new String[]{
                  MessageBundles.formatMessage(strings[3]),
                  MessageBundles.formatMessage(strings[13]),
                  MessageBundles.formatMessage(strings[7]),
                  MessageBundles.formatMessage(strings[6])
            }, new MimeTypeClickListener(intent, file));
            // Création et affichage de l'alerte.
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setOnDismissListener(new DismissListener(threadId));
            alertDialog.show();
            // Called after show, so the dialog is on screen while the current thread waits with
            // the captured id.
            DialogWait.waitFor(0L, threadId[0], 3, null);
         }
      } else
      {
         // Other URIs keep the view action unless their scheme equals strings[10], which switches
         // to strings[5], or strings[14] or strings[9], which switch to strings[12]; these
         // comparisons are case sensitive.
         final Uri parsedUri = Uri.parse(uri);
         final String uriScheme = parsedUri.getScheme();
         if (uriScheme.equals(strings[10]))
         {
            intent.setAction(strings[5]);
         } else if (uriScheme.equals(strings[14])
               || uriScheme.equals(strings[9]))
         {
            intent.setAction(strings[12]);
         }
         intent.setData(parsedUri);
      }
      try
      {
         // ActivityNotFoundException is turned into CodeException, the same type thrown for a
         // missing file.
         ActivityTracker.getCurrentActivity().startActivity(intent);
      } catch (final ActivityNotFoundException e)
      {
         throw new CodeException(MessageBundles.formatLabel(strings[4]));
      }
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
               chars[i] = (char) (66 ^ chars[i]);
               break;
            case 1:
               chars[i] = (char) (38 ^ chars[i]);
               break;
            case 2:
               chars[i] = (char) (20 ^ chars[i]);
               break;
            case 3:
               chars[i] = (char) (76 ^ chars[i]);
               break;
            default:
               chars[i] = (char) (39 ^ chars[i]);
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
         chars[0] ^= 39;
      }
      return chars;
   }

}
