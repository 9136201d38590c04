/*
 * Loads localized strings from resource bundles in the language of wdLocale, each bundle base name
 * being bundleParts[1] plus the lowercased language plus a suffix from bundleParts. Every getter
 * loads its bundle into a static field on first use and reuses it afterwards, so a bundle stays
 * tied to the locale in effect at that first call. Several getters share one bundle field, and a
 * missing bundle or key yields an empty string rather than an exception. The formatting getters
 * pass the text through MessageFormat, while getLabel, getMessage and getFallbackMessage return it
 * unchanged.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationSettings;
import fr.pcsoft.wdjava.core.application.AppSetting;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageBundles {

    /**
     * Loaded with suffix bundleParts[2], by getLabel only.
     */
    private static ResourceBundle labelBundle     = null;
    /**
     * Suffix bundleParts[5], used by getFormattedMessage only.
     */
    private static ResourceBundle formattedBundle = null;
    /**
     * Suffix bundleParts[0], shared by formatMessage, formatMessageWithArg and
     * formatMessageWith2ArgsAlt; whichever runs first loads it.
     */
    private static ResourceBundle messageBundle = null;
    /**
     * Suffix bundleParts[3], shared by formatLabel, formatMessageWithArgAlt and the
     * formatMessageWith2Args, 3Args and 4Args methods.
     */
    private static ResourceBundle argsBundle = null;
    /**
     * Suffix bundleParts[4], used by getMessage only.
     */
    private static ResourceBundle plainBundle = null;
    /**
     * Suffix bundleParts[6], used by getFallbackMessage only.
     */
    private static ResourceBundle fallbackBundle = null;
    
    /**
     * Decoded once at class load, before wdLocale is set below, since static initializers run in
     * source order; index 1 is the prefix common to every base name.
     */
    private static final String[] bundleParts  = {decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars(""))};

    /**
     * Permet de charger une chaine localise avec 1 parametre.
     *
     * @param key clef
     * @param arg parametre
     * @return message
     */
    public static String formatMessageWithArgAlt(String key,String arg) {
        // The argument fills placeholder {0}: a pattern such as Cannot open {0} with arg a.txt
        // gives Cannot open a.txt.
        String args[] = {arg};
        String message = "";
        // Only MissingResourceException, from getBundle or getString, is caught and leaves the
        // empty default; an IllegalArgumentException from a malformed pattern reaches the caller.
        try {
            if(argsBundle == null) {
                argsBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[3],wdLocale);
            }
            message = MessageFormat.format(argsBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    /**
     * Same lookup as formatMessageWithArg but fills {0} and {1}, and reads messageBundle, not
     * argsBundle as formatMessageWithArgAlt does.
     */
    public static String formatMessageWith2ArgsAlt(String key,String arg1,String arg2) {
        String args[] = {arg1,arg2};
        String message = "";
        try {
            if(messageBundle == null) {
                messageBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[0],wdLocale);
            }
            message = MessageFormat.format(messageBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    public static String getFormattedMessage(String key) {
        String message = "";
        try {
            if(formattedBundle == null) {
                formattedBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[5],wdLocale);
            }            
            // Formatting with no arguments still applies MessageFormat quoting, so It's comes back
            // as Its while It''s gives It's; getLabel would return the raw text.
            message = MessageFormat.format(formattedBundle.getString(key),((Object[])null));
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    /**
     * Permet de charger une chaine de libelle.
     *
     * @param key clef
     * @return label
     */
    public static String getLabel(String key) {
        String label = "";
        try {
            if(labelBundle == null) {
                labelBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[2],wdLocale);
            }
             // Returned without MessageFormat, so braces and apostrophes in the text stay as
             // written.
             label = labelBundle.getString(key);
        }
        catch(MissingResourceException err) {
        }
        return label;
    }

    public static String getFallbackMessage(String key) {
        String message = "";
        try {
            if(fallbackBundle == null) {
            	fallbackBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[6],wdLocale);
            }
            message = fallbackBundle.getString(key);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    /**
     * Reads the same argsBundle as the argument-taking methods but formats with no arguments, so a
     * {0} placeholder stays in the result as {0}.
     */
    public static String formatLabel(String key) {
        String label = "";
        try {
            if(argsBundle == null) {
                argsBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[3],wdLocale);
            }
            label = MessageFormat.format(argsBundle.getString(key),((Object[])null));
        }
        catch(MissingResourceException err) {
        }
        return label;
    }

    public static String getMessage(String key) {
        String message = "";
        try {
            if(plainBundle == null) {
                plainBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[4],wdLocale);
            }
            message = plainBundle.getString(key);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    /**
     * Permet de charger une chaine localise avec 1 parametre.
     *
     * @param key clef
     * @param arg parametre
     * @return message
     */
    public static String formatMessageWithArg(String key,String arg) {
        String args[] = {arg};
        String message = "";
        try {
            if(messageBundle == null) {
                messageBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[0],wdLocale);
            }
            message = MessageFormat.format(messageBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    public static String formatMessage(String key) {
        String message = "";
        try {
            if(messageBundle == null) {
                messageBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[0],wdLocale);
            }
            message = MessageFormat.format(messageBundle.getString(key),((Object[])null));
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    /**
     * Fills {0} to {2} from the three arguments in order.
     */
    public static String formatMessageWith3Args(String key,String arg1,String arg2,String arg3) {
        String args[] = {arg1,arg2,arg3};
        String message = "";
        try {
            if(argsBundle == null) {
                argsBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[3],wdLocale);
            }
            message = MessageFormat.format(argsBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    public static String formatMessageWith2Args(String key,String arg1,String arg2) {
        String args[] = {arg1,arg2};
        String message = "";
        try {
            if(argsBundle == null) {
                argsBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[3],wdLocale);
            }
            message = MessageFormat.format(argsBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }

    public static String formatMessageWith4Args(String key,String arg1,String arg2,String arg3,String arg4) {
        String args[] = {arg1,arg2,arg3,arg4};
        String message = "";
        try {
            if(argsBundle == null) {
                argsBundle = ResourceBundle.getBundle(bundleParts[1] + wdLocale.getLanguage().toLowerCase() + bundleParts[3],wdLocale);
            }    
            message = MessageFormat.format(argsBundle.getString(key),args);
        }
        catch(MissingResourceException err) {
        }
        return message;
    }
    
    /**
     * Provisional locale from a built-in string; the static block below replaces it with the
     * configured value.
     */
    private static Locale wdLocale = new Locale(decodeString(toKeyChars("")));
    
    static {
        // The second argument is passed along with AppSetting.BUILD; only a null result triggers
        // the warning and the built-in fallback language.
        String str = ApplicationSettings.getValue(AppSetting.BUILD,decodeString(toKeyChars("")));
        if(str == null) {
            DebugLog.warn(decodeString(toKeyChars("")));
            str = decodeString(toKeyChars(""));
        }
        wdLocale = new Locale(str);
    }

    /**
     * Same in-place XOR decoding as in the codec class but with its own five constants, cycled by
     * i % 5, and the result is interned.
     */
    private static final String decodeString(char[] input) {
        int length=input.length;
        char keychar;
        for(int i=0;length>i;i++) {
            keychar=input[i];
            int keyPosition=i % 5;
            switch(keyPosition) {
                case 0: keychar=(char)(41^keychar); break;
                case 1: keychar=(char)(36^keychar); break;
                case 2: keychar=(char)(26^keychar); break;
                case 3: keychar=(char)(32^keychar); break;
                default: keychar=(char)(56^keychar);break;
            }
            input[i]=keychar;
        }
        return new String(input).intern();
    }

    private static final char[] toKeyChars(String keyAsString) {
        char[] keyAsChars=keyAsString.toCharArray();
        {
            // Single-char strings get one extra XOR with 56 before decodeString.
            if(keyAsChars.length==1) {
                keyAsChars[0]=(char)(56^ keyAsChars[0]);
            }
        }
        return keyAsChars;
    }
}
