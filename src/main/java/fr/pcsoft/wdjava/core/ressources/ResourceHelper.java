/*
 * Maps logical resource names to Android raw resource ids, then copies, opens or resolves those
 * resources. register fills a shared static name-to-id map. findResourceId reads that map, trying
 * an exact normalized-key match first and falling back to a base-name scan; copyResource,
 * extractResources, openRawResource and getUri all go through it. copyResource streams a raw
 * resource into a file, expanding a '#' destination prefix into one of four base directories.
 * Typeface assets are registered by name, then created on the first getTypeface call and cached in
 * place.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.encoding.DeviceInfo;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.errors.ContextException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.storage.external.ExternalStorageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public class ResourceHelper {
   
   /**
    * Prefixes tried in turn by copyResource when a destination contains '#'. suffixMarker is the
    * text that findResourceId cuts out of a name, up to the next dot.
    */
   private static final String suffixMarker;
   private static final String prefixCache;
   private static final String prefixShared;
   private static final String prefixExternal;
   private static final String prefixApp;
   /**
    * Message keys and text fragments shared across the class; each use refers to its entry by
    * array index.
    */
   private static final String[] strings;
   /**
    * Keys are normalized with StringUtils.normalizeKey and values are raw resource ids. Only
    * register writes to this map, and every lookup reads it.
    */
   private static final HashMap<String, Integer> resourceIds;
   /**
    * Null until the first registerTypefaceAsset call. Each value starts as an asset path String
    * and is replaced by its Typeface once created.
    */
   private static HashMap<String, Object> fontAssets;
 
   static {
      // All constants are built here, so they exist before any static method reads them.
      suffixMarker = decode(toCharArray(""));
      prefixCache = decode(toCharArray(""));
      prefixShared = decode(toCharArray(""));
      prefixExternal = decode(toCharArray(""));
      prefixApp = decode(toCharArray(""));
      strings = new String[]{decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};
      resourceIds = new HashMap<String, Integer>();
      fontAssets = null;
   }
   
   /**
    * Copies either one named resource, or every plain-named registered resource matching a '*' or
    * '?' pattern, into path, and returns the number copied. Without wildcards it calls
    * copyResource once and reports 1; with wildcards, path is treated as a directory.
    */
   public static final int extractResources(String name, String path) throws WDFileException{
      int n = 0;
      Pattern pattern = null;
      boolean matchAll = false;
      boolean hasWildcard = false;
      if (name.indexOf('*') >= 0 || name.indexOf('?') >= 0) {
         matchAll = name.equals("");
         if (!matchAll) {
            // Flag 34 is CASE_INSENSITIVE (2) plus DOTALL (32), so a pattern like "IMG*.PNG" also
            // matches "img1.png".
            pattern = Pattern.compile(StringUtils.wildcardToRegex(name, true), 34);
         }
         hasWildcard = true;
      }
      if (hasWildcard) {
         File outputFile = FileUtils.getFile(path);
         // the target must be an existing directory or one that can be created
         if (!outputFile.exists() || !outputFile.isDirectory()) {
            // An existing non-directory blocks creation, so only a missing path gets mkdirs;
            // either failure throws with the path in the message.
            if (outputFile.exists() || !outputFile.mkdirs()) {
               throw new WDFileException(MessageBundles.formatMessageWithArg(strings[4], path));
            }
         }

         n = 0;
         Iterator<String> names = resourceIds.keySet().iterator();
         while (names.hasNext()) {
            final String resourceName = names.next();
            // Keys containing '/' or '\\' are skipped, so only flat names are counted and copied,
            // and each copy overwrites an existing file.
            if (!isPlainName(resourceName)) continue;
            if (matchAll) {
               copyResource(resourceName, path, true);
               ++n;
               continue;
            }
            if (pattern == null || !pattern.matcher(resourceName).matches()) continue;
            copyResource(resourceName, path, true);
            ++n;
         }
      }
      else {
         copyResource(name, path, true);
         n = 1;
      }
      return n;
   }
   
   /**
    * Resolves the name through getResourceId, not the registered map. An id of 0 means not found:
    * the name is logged and null is returned.
    */
   public static final Drawable getDrawable(String name) {
      Drawable drawable = null;
      int n = getResourceId(name);
      if (n > 0) {
         drawable = WDAppManager.getAppResources().getDrawable(n);
      }
      else {
         DebugLog.log(strings[12] + name);
      }
      return drawable;
   }
   
   /**
    * Looks up name, after ConversionUtils.toResourceName, under the resource type in strings[10]
    * in the app's own package; when b is false a fixed suffix is appended first. Returns null for
    * an empty name or when getIdentifier returns 0, its value for no match.
    */
   public static final InputStream openResourceStream(String name, boolean b) {
      InputStream openRawResource = null;
      if (!StringUtils.isEmpty(name)) {
         final String completeResourceName = ConversionUtils.toResourceName(name);
         String s = completeResourceName;
         if (!b) {
            s += strings[9];
         }
         final Context applicationContext = WDAppManager.getAppContext();
         final Resources resources = applicationContext.getResources();
         final int identifier = resources.getIdentifier(s, strings[10], applicationContext.getPackageName());
         if (identifier > 0) {
            openRawResource = resources.openRawResource(identifier);
         }
      }
      return openRawResource;
   }
   
   /**
    * Joins the plain-named keys with a separator, following HashMap iteration order, which is not
    * stable between runs. Returns an empty string when no key qualifies.
    */
   public static final String getResourceNames() {
      final StringBuilder sb = new StringBuilder();
      final Iterator<String> iterator = resourceIds.keySet().iterator();
      while (iterator.hasNext()) {
         final String s = iterator.next();
         if (isPlainName(s)) {
            if (sb.length() > 0) {
               sb.append(strings[2]);
            }
            sb.append(s);
         }
      }
      return sb.toString();
   }
   
   /**
    * Stores the id under the normalized name, replacing any earlier id for the same key. A
    * non-empty destination triggers an immediate copy; a failed copy is only logged, so the
    * registration itself still stands.
    */
   public static final void register(String name, int resourceId, String destination) {
      resourceIds.put(StringUtils.normalizeKey(name), new Integer(resourceId));
      if (!StringUtils.isEmpty(destination)) {
         try {
            copyResource(name, destination, StringUtils.isEmpty(destination));
         }
         catch (WDFileException ex) {
            DebugLog.logError(strings[11] + name, ex);
         }
      }
   }
   
   /**
    * Streams raw resource fileName into a file. An empty destination writes to fileName itself,
    * and an existing directory receives a file named by FileUtils.extractPart(fileName, 12). An
    * existing file is kept unless overwrite is true. Missing parent directories are created, and
    * unknown names, I/O errors and resource errors all surface as WDFileException.
    */
   public static final void copyResource(String fileName, String destination, boolean overwrite) throws WDFileException {
      final int resourceId = findResourceId(fileName);
      if (resourceId == -1){
         throw new WDFileException(MessageBundles.formatMessageWithArg(strings[7], fileName), MessageBundles.getMessage(strings[5]));
      }
      BufferedInputStream inputStream = null;
      BufferedOutputStream bufferedOutputStream = null;
      try {
         File file = null;
         String targetPath;
         if (destination.equals("")) {
            targetPath = fileName;
         }
         else {
            targetPath = destination;
            // Only destinations containing '#' are checked. The first of the cache, app, shared or
            // external prefixes that starts the path is replaced by the matching directory, and
            // the loop stops there.
            if (targetPath.indexOf('#') >= 0) {
               for (int i = 0; i < 4; ++i) {
                  String prefix = null;
                  switch (i) {
                     // The default branch handles i == 0, the cache prefix.
                     default: {
                        prefix = ResourceHelper.prefixCache;
                        break;
                     }
                     case 1: {
                        prefix = ResourceHelper.prefixApp;
                        break;
                     }
                     case 2: {
                        prefix = ResourceHelper.prefixShared;
                        break;
                     }
                     case 3: {
                        prefix = ResourceHelper.prefixExternal;
                        break;
                     }
                  }
                  if (targetPath.startsWith(prefix)) {
                     switch (i) {
                        default: {
                           file = WDAppManager.getCacheDirectory();
                           break;
                        }
                        case 1: {
                           file = WDAppManager.getAppDirectory();
                           break;
                        }
                        case 2: {
                           file = DeviceInfo.getExternalStorageDir();
                           break;
                        }
                        case 3: {
                           // If the storage manager throws or returns an empty root, the path
                           // falls back to a fixed subdirectory of the app root directory.
                           String rootPath = null;
                           try {
                              rootPath = ExternalStorageManager.getInstance().getRootPath();
                           }
                           catch (ContextException ex) {}
                           if (StringUtils.isEmpty(rootPath)) {
                              file = new File(WDAppManager.getRootDirectory(), strings[6]);
                              break;
                           }
                           file = new File(rootPath);
                           break;
                        }
                     }
                     // A null directory means the prefix is replaced by an empty string.
                     String dirPath = "";
                     if (file != null) {
                        dirPath = FileUtils.normalizePath(file.getPath());
                     }
                     targetPath = StringUtils.replace(targetPath, prefix, dirPath);
                     break;
                  }
               }
            }
         }
         file = FileUtils.getFile(targetPath);
         if (file.exists()) {
            if (file.isDirectory()) {
               file = new File(file, FileUtils.extractPart(fileName, 12));
            }
            else if (!overwrite) {
               return;
            }
         }
         final File parentFile = file.getParentFile();
         if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
         }
         file.createNewFile();
         inputStream = new BufferedInputStream(WDAppManager.getAppResources().openRawResource(resourceId));
         bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
         // Copies in 4096-byte chunks; a read returning 0 or -1 ends the loop.
         final byte[] byteArray = new byte[4096];
         while (true) {
            final int read = inputStream.read(byteArray);
            if (read <= 0) {
               break;
            }
            bufferedOutputStream.write(byteArray, 0, read);
         }
         bufferedOutputStream.flush();
      }
      catch (IOException ex) {
         throw new WDFileException(MessageBundles.formatMessageWithArg(strings[7], fileName), ex.getMessage());
      }
      catch (Resources.NotFoundException ex) {
         throw new WDFileException(MessageBundles.formatMessageWithArg(strings[7], fileName), MessageBundles.getMessage(strings[5]));
      }
      finally {
         // Both streams are closed in finally, so they are released on success and on exception
         // alike. Close errors are ignored so they do not mask the exception already being thrown.
         if (bufferedOutputStream != null) {
            try {
               bufferedOutputStream.close();
            }
            catch (IOException ignored) {}
         }
         if (inputStream != null) {
            try {
               inputStream.close();
            }
            catch (IOException ignored) {}
         }
      }
   }
   
   /**
    * A registered name yields a URI built from a fixed prefix, the project package root and the
    * id. Otherwise, network URLs and names containing the strings[16] text after their first
    * character are parsed as given, and existing local files become file URIs. Anything else
    * returns null.
    */
   public static final Uri getUri(String name) {
      Uri uri = null;
      final int resourceId = findResourceId(name);
      if (resourceId <= 0) {
         if (URLUtil.isNetworkUrl(name) || name.indexOf(strings[16]) > 0) {
            uri = Uri.parse(name);
         }
         else {
            final File file = FileUtils.getFile(name);
            if (file.exists()) {
               uri = Uri.fromFile(file);
            }
         }
      }
      else {
         uri = Uri.parse(strings[15] + WDProjet.getInstance().getPackageRacine() + "" + resourceId);
      }
      return uri;
   }
   
   /**
    * Stores only the asset path; getTypeface creates the Typeface later. Registering the same name
    * again replaces its entry, including any cached Typeface.
    */
   public static final void registerTypefaceAsset(String name, String asset) {
      if (fontAssets == null) {
         fontAssets = new HashMap<String, Object>();
      }
      fontAssets.put(StringUtils.normalizeKey(name), asset);
   }
   
   /**
    * Any non-negative id from findResourceId is opened, while -1 means not found. Any exception
    * while opening is logged, and null is returned.
    */
   public static final InputStream openRawResource(String name) {
      InputStream openRawResource = null;
      final int resourceId = findResourceId(name);
      if (resourceId >= 0) {
         try {
            openRawResource = WDAppManager.getAppResources().openRawResource(resourceId);
         }
         catch (Exception ex) {
            DebugLog.logError(ResourceHelper.strings[3] + name, ex);
         }
      }
      return openRawResource;
   }
   
   /**
    * Formats the package root and s into one qualified name with strings[8]. Because type and
    * package are null, getIdentifier must find both inside that name, and it returns 0 when
    * nothing matches.
    */
   public static final int getResourceId(String s) {
      return WDAppManager.getAppResources().getIdentifier(StringUtils.format(ResourceHelper.strings[8], new String[] { WDProjet.getInstance().getPackageRacine(), s }), null, null);
   }
   
   /**
    * Returns the id for a name, or -1. A leading strings[14] prefix is stripped. When suffixMarker
    * appears after the first character, the text from the marker up to the next '.' is removed, so
    * base + marker + tag + ".png" is looked up as base + ".png".
    */
   public static final int findResourceId(String string) {
      if (resourceIds == null) {
         return -1;
      }
      String sourceId;
      if (string.startsWith(ResourceHelper.strings[14])) {
         sourceId = string.substring(ResourceHelper.strings[14].length());
      }
      else {
         sourceId = string;
      }
      String s = sourceId;
      final int indexOf = sourceId.indexOf(ResourceHelper.suffixMarker);
      if (indexOf > 0) {
         final int index = sourceId.indexOf('.', indexOf);
         if (index > 0) {
            final StringBuilder sb = new StringBuilder(s);
            sb.delete(indexOf, index);
            s = sb.toString();
         }
      }
      // An exact match on the normalized key comes first. If that fails, a name containing a path
      // separator is rejected. A bare name is then compared case-insensitively with
      // extractPart(key, 12) of each key, and the first hit in map order wins.
      Integer value = resourceIds.get(StringUtils.normalizeKey(s));
      if (value != null) {
         return value;
      }
      if (s.indexOf('/') != -1) {
         return -1;
      }
      if (s.indexOf('\\') != -1) {
         return -1;
      }
      final Iterator<String> iterator = resourceIds.keySet().iterator();
      while (iterator.hasNext()) {
         final String key = iterator.next();
         if (FileUtils.extractPart(key, 12).equalsIgnoreCase(s)) {
            value = resourceIds.get(key);
            if (value != null) {
               return value;
            }
         }
      }
      return -1;
   }
   
   /**
    * True when s contains neither '/' nor '\\', meaning it is a flat name rather than a path.
    */
   private static final boolean isPlainName(String s) {
      return s.indexOf('/') < 0 && s.indexOf('\\') < 0;
   }
   
   /**
    * Returns null when nothing is registered under the normalized name. A stored path becomes a
    * Typeface on first use and is cached. If creation fails, the entry is removed, so later calls
    * return null without retrying.
    */
   public static final Typeface getTypeface(String s) {
      Typeface typeface = null;
      if (fontAssets != null) {
         final String key = StringUtils.normalizeKey(s);
         final Object value = fontAssets.get(key);
         if (value != null) {
            if (value instanceof Typeface) {
               typeface = (Typeface)value;
            }
            else {
               try {
                  typeface = Typeface.createFromAsset(WDAppManager.getAssetManager(), value.toString());
                  fontAssets.put(key, typeface);
               }
               catch (Exception ex) {
                  DebugLog.logError(ResourceHelper.strings[13], ex);
                  fontAssets.remove(key);
               }
            }
         }
      }
      return typeface;
   }
   
   /**
    * Looks up s unchanged, using the type in strings[0] and the project's package root as package;
    * returns 0 when there is no match.
    */
   public static final int getIdentifierByName(final String s) {
      final Resources resources = WDAppManager.getAppResources();
      StringUtils.format(ResourceHelper.strings[1], new String[] { WDProjet.getInstance().getPackageRacine(), s });
      return resources.getIdentifier(s, ResourceHelper.strings[0], WDProjet.getInstance().getPackageRacine());
   }
   
   /**
    * XORs each char in place with a key chosen by its position modulo 5, then interns the result
    * so equal constants share one instance.
    */
   private static String decode(char[] chars){
      int len=chars.length;
      for(int i=0;len>i;i++){
         char data=chars[i];
         int mod;
         switch(i%5){
         case 0:
            mod=0x35;
            break;
         case 1:
            mod=0x2a;
            break;
         case 2:
            mod=0x35;
            break;
         case 3:
            mod=0x37;
            break;
         default:
            mod=0x11;
            break;
         }
         data = (char)(data^mod);
         chars[i]=data;
      }
      
      return new String(chars).intern();
   }
   
   /**
    * 
    * @param str Une chaine encodee
    * @return Un tableau de char correspondant à la chaine. Si la chaine a moins de deux caracteres, le premier caractere est combiné par XOR avec 0x11
    */
   private static char[] toCharArray(final String str){
      // String.toCharArray returns a new array, so decode can overwrite it without affecting the
      // literal.
      final char val[] = str.toCharArray();
      if (val.length==1){
         val[0]^=0x11;
      }
      return val;
   }
}
