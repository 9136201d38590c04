/*
 * Keeps a static set of holiday rules and decides from it whether a date is a holiday. addRule
 * parses each date-zone string by its length into a rule object, and matches asks every rule in
 * turn. loadYear fills a shared table with the month and day of each Easter-based feast for one
 * year and reuses it until another year is requested. isHoliday is the entry point: it reports a
 * not-loaded cache, rejects invalid dates, then delegates to matches. Rule access goes through
 * methods synchronized on the class.
 */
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
   /**
    * Row indexes into holidayTable, one per Easter-based feast; the static block assigns the five
    * values 0 to 4, matching the five rows that loadYear allocates.
    */
   private static final int EASTER_SUNDAY;
   private static final int ASCENSION;
   private static final int EASTER_MONDAY;
   private static final int WHIT_MONDAY;
   /**
    * Lookup strings built once in the static block: index 0 is the error label used by isHoliday,
    * 1, 2, 3, 5 and 6 are the two-character feast codes tested in addRule, and 4 is the pattern a
    * six-character zone must match.
    */
   private static final String[] strings;
   private static final int GOOD_FRIDAY;
   /**
    * Null until the first addRule call; clear empties it but leaves it non-null.
    */
   private static HashSet<RuleMatcher> rules = null;
   /**
    * Year whose feasts are currently in holidayTable, with -1 meaning none yet; it is stored as a
    * short and widened back to int for the comparison in loadYear.
    */
   private static short cachedYear = -1;
   /**
    * Each row is indexed by a feast constant and holds the month, then the day of month.
    */
   static short[][] holidayTable = null;

   static {
      // Every entry is decoded at class load, so strings is ready before any static method runs.
      String[] string = new String[7];
      string[0] = decrypt(toCharArray(""));
      string[1] = decrypt(toCharArray(""));
      string[2] = decrypt(toCharArray(""));
      string[3] = decrypt(toCharArray(""));
      string[4] = decrypt(toCharArray(""));
      string[5] = decrypt(toCharArray(""));
      string[6] = decrypt(toCharArray(""));
      strings = string;
      EASTER_SUNDAY = 0;
      ASCENSION = 1;
      EASTER_MONDAY = 2;
      WHIT_MONDAY = 3;
      GOOD_FRIDAY = 4;
   }

   /**
    * Because the set is emptied rather than dropped, isHoliday afterwards returns false without
    * raising the not-loaded error.
    */
   public static synchronized void clear() {
      // On vide le cache.
      if (rules != null) {
         rules.clear();
      }
   }

   /**
    * Work is done only when year differs from cachedYear, so repeated calls for the same year
    * reuse the table.
    */
   static final void loadYear(final int year) {
      if (year != cachedYear) {
         // On charge les valeurs supplémentaires
         final short[] yearParts = DateUtils.computeEaster(year);
         if (yearParts != null) {
            if (holidayTable == null) {
               holidayTable = new short[5][2];
            }
            // On commence par ajouter le dimanche de Pâques
            holidayTable[EASTER_SUNDAY][0] = yearParts[1];
            holidayTable[EASTER_SUNDAY][1] = yearParts[2];
            // The calendar moves step by step from Easter Sunday, so each offset is relative to
            // the previous feast: -2, then +3 (Easter +1), +38 (Easter +39), +11 (Easter +50).
            // Example: Easter on month 4 day 20 gives day 18, day 21, then month 5 day 29, then
            // month 6 day 9. Reordering the steps would shift every later feast.
            final GregorianCalendar cal = ConversionUtils.getCalendar();
            cal.set(year, DateUtils.toCalendarMonth(yearParts[1]), yearParts[2]);
            // Vendredi Saint
            cal.add(Calendar.DAY_OF_YEAR, -2);
            holidayTable[GOOD_FRIDAY][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[GOOD_FRIDAY][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Lundi de Pâques
            cal.add(Calendar.DAY_OF_YEAR, +3);
            holidayTable[EASTER_MONDAY][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[EASTER_MONDAY][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Ascension
            cal.add(Calendar.DAY_OF_YEAR, +38);
            holidayTable[ASCENSION][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[ASCENSION][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Lundi de Pentecôte
            cal.add(Calendar.DAY_OF_YEAR, +11);
            holidayTable[WHIT_MONDAY][0] = (short) DateUtils.fromCalendarMonth(cal.get(Calendar.MONTH));
            holidayTable[WHIT_MONDAY][1] = (short) cal.get(Calendar.DAY_OF_MONTH);
            // Set only after all five rows are written.
            cachedYear = (short) year;
         } else {
            holidayTable = null;
         }
      }
   }

   /**
    * The rule type is chosen from the length of the zone string alone, and a null string fails on
    * length(). The set is created before the switch, so even an ignored zone makes isHoliday treat
    * the cache as loaded.
    */
   public static final synchronized void addRule(String strFerie) {
      // On regarde le type de la zone:
      int nValue = EASTER_MONDAY;
      if (rules == null) {
         rules = new HashSet<>();
      }
      switch (strFerie.length()) {
         // Two characters are compared with five feast codes; any other value gives -1, and no
         // rule is added.
         case 2:
            // Zone de dates composées d'un jour
            if (strFerie.equals(strings[3])) {
               nValue = EASTER_SUNDAY;
            } else if (strFerie.equals(strings[6])) {
               nValue = EASTER_MONDAY;
            } else if (strFerie.equals(strings[5])) {
               nValue = ASCENSION;
            } else if (strFerie.equals(strings[2])) {
               nValue = WHIT_MONDAY;
            } else if (strFerie.equals(strings[1])) {
               nValue = GOOD_FRIDAY;
            } else {
               nValue = -1;
            }
            if (nValue >= 0) {
               rules.add(new EasterFeastRule(strFerie, nValue));
            }
            break;
         // Four characters are passed to AnnualDateRule.
         case 4:
            // Zone de dates composées d'un jour et d'un mois

            rules.add(new AnnualDateRule(strFerie));
            break;
         case 6:
            // Zone simple, ignorée si elle ne respecte pas le format attendu.
            if (strFerie.matches(strings[4])) {
               rules.add(new TwoDigitYearRule(strFerie));
            }
            break;
         // Eight characters are passed to FullDateRule.
         case 8:

            rules.add(new FullDateRule(strFerie));
            break;
         // Any other length adds nothing.
         default:
            break;
      }
   }

   /**
    * Returns true as soon as one rule accepts the query, so the HashSet's iteration order cannot
    * change the answer; with no set it returns false.
    */
   public static synchronized boolean matches(final DateQuery date) {
      if (rules != null) {
         for (final Iterator<RuleMatcher> i = rules.iterator(); i.hasNext(); ) {
            final RuleMatcher rule = i.next();
            if (rule.matches(date)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * The not-loaded check comes before the validity check, so an invalid date with no rules still
    * raises the error when raiseError is true.
    */
   public static boolean isHoliday(final WDDate date, final boolean raiseError) {
      if (rules == null) {
         // Cache non chargé : on déclenche une erreur si demandé.
         if (raiseError) {
            WDErreurManager.raiseError(MessageBundles.formatLabel(strings[0]));
         }
         return false;
      }
      // Si la date à contrôler n'est pas valide, on renvoie false
      if (!date.isValid()) {
         return false;
      }
      // Wraps the date in a DateQuery and hands it to the synchronized matches.
      return matches(new DateQuery(date));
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

   /**
    * A one-character input is first XORed with the fifth key, and decrypt then applies its own
    * first-position key to it.
    */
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
