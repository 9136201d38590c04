package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Gère le cache de gestion des jours fériés/travaillés.
 * Permet de déterminer si une date donnée est un jour férié ou non.
 * Supporte plusieurs formats de zones de dates et les dates mobiles calculées à partir de Pâques.
 */
public class HolidayCache {
   private static final int LEVEL_NONE;
   private static final int LEVEL_MONTHLY;
   private static final int LEVEL_DEFAULT;
   private static final int LEVEL_FIXED;
   private static final String[] strings;
   private static final int LEVEL_WEEKLY;
   private static HashSet rules = null;
   private static short cachedYear = -1;
   static short[][] holidayTable = null;

   static {
      String[] string = new String[7];
      string[0] = decrypt(toCharArray(""));
      string[1] = decrypt(toCharArray(""));
      string[2] = decrypt(toCharArray(""));
      string[3] = decrypt(toCharArray(""));
      string[4] = decrypt(toCharArray(""));
      string[5] = decrypt(toCharArray(""));
      string[6] = decrypt(toCharArray(""));
      strings = string;
      LEVEL_NONE = 0;
      LEVEL_MONTHLY = 1;
      LEVEL_DEFAULT = 2;
      LEVEL_FIXED = 3;
      LEVEL_WEEKLY = 4;
   }

   public static synchronized void clear() {
      // On vide le cache.
      if (rules != null) {
         rules.clear();
      }
   }

   static final void loadYear(final int year) {
      if (year != cachedYear) {
         // On charge les valeurs supplémentaires
         final short[] yearParts = DateUtils.computeEaster(year);
         if (yearParts != null) {
            if (holidayTable == null) {
               holidayTable = new short[5][2];
            }
            // On commence par ajouter le dimanche de Pâques
            holidayTable[0][0] = yearParts[1];
            holidayTable[0][1] = yearParts[2];
            final GregorianCalendar cal = ConversionUtils.getCalendar();
            cal.set(year, DateUtils.toCalendarMonth(yearParts[1]), yearParts[2]);
            // Vendredi Saint
            cal.add(Calendar.DAY_OF_YEAR, -2);
            holidayTable[4][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[4][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Lundi de Pâques
            cal.add(Calendar.DAY_OF_YEAR, +3);
            holidayTable[2][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[2][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Ascension
            cal.add(Calendar.DAY_OF_YEAR, +38);
            holidayTable[1][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[1][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Lundi de Pentecôte
            cal.add(Calendar.DAY_OF_YEAR, +11);
            holidayTable[3][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[3][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            cachedYear = (short) year;
         } else {
            holidayTable = null;
         }
      }
   }

   public static final synchronized void addRule(String strFerie) {
      // On regarde le type de la zone:
      int nValue = LEVEL_DEFAULT;
      if (rules == null) {
         rules = new HashSet();
      }
      switch (strFerie.length()) {
         case 2:
            // Zone de dates composées d'un jour
            if (strFerie.equals(strings[3])) {
               nValue = LEVEL_NONE;
            } else if (strFerie.equals(strings[6])) {
               nValue = LEVEL_DEFAULT;
            } else if (strFerie.equals(strings[5])) {
               nValue = LEVEL_MONTHLY;
            } else if (strFerie.equals(strings[2])) {
               nValue = LEVEL_FIXED;
            } else if (strFerie.equals(strings[1])) {
               nValue = LEVEL_WEEKLY;
            } else {
               nValue = -1;
            }
            if (nValue >= 0) {
               rules.add(new MonthDayRule(strFerie, nValue));
            }
            break;
         case 4:
            // Zone de dates composées d'un jour et d'un mois

            rules.add(new DateSpanRule(strFerie));
            break;
         case 6:
            // Zone simple, ignorée si elle ne respecte pas le format attendu.
            if (strFerie.matches(strings[4])) {
               rules.add(new RegexRule(strFerie));
            }
            break;
         case 8:

            rules.add(new EasterRule(strFerie));
            break;
         default:
            break;
      }
   }

   public static synchronized boolean matches(final DateQuery d) {
      if (rules != null) {
         for (final Iterator i = rules.iterator(); i.hasNext(); ) {
            final RuleMatcher rule = (RuleMatcher) i.next();
            if (rule.matches(d)) {
               return true;
            }
         }
      }
      return false;
   }

   public static boolean isHoliday(final WDDate d, final boolean d2) {
      if (rules == null) {
         // Cache non chargé : on déclenche une erreur si demandé.
         if (d2) {
            WDErreurManager.raiseError(MessageBundles.formatLabel(strings[0]));
         }
         return false;
      }
      // Si la date à contrôler n'est pas valide, on renvoie false
      if (!d.isValid()) {
         return false;
      }
      return matches(new DateQuery(d));
   }

   private static String decrypt(char[] chars)
   {
      for (int i = 0, n = chars.length; n > i; ++i)
      {
         switch (i % 5)
         {
            case 0:
               chars[i] = (char) (26 ^ chars[i]);
               break;
            case 1:
               chars[i] = (char) (52 ^ chars[i]);
               break;
            case 2:
               chars[i] = (char) (123 ^ chars[i]);
               break;
            case 3:
               chars[i] = (char) (83 ^ chars[i]);
               break;
            default:
               chars[i] = (char) (120 ^ chars[i]);
               break;
         }
      }
      return new String(chars).intern();
   }

   private static char[] toCharArray(String string)
   {
      char[] chars = string.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 120;
      }
      return chars;
   }
}
