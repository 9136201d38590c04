/*
 * Converts between several integer numbering schemes for languages and character sets and the Java
 * Locale and Charset objects that match them. A label value is at the centre. codePageFromLabel
 * turns it into a code page, instanceFromLabel and labelFromInstance convert it to and from an
 * instance number (a variant picks among alternatives), labelFromLocal derives it from a Locale,
 * getLocale builds a Locale back from it, and describeIndex fetches a message for it. Code pages
 * become charset names through getCharsetName and turn back through codePageFromName, and both
 * read the same string table entries. The static initializer fills that table before any method
 * can run, and one mutable static, the chosen charset name, starts as the JVM default and changes
 * only through setCurrentCharset.
 */
package fr.pcsoft.wdjava.core.encoding;

import fr.pcsoft.wdjava.core.CharsetSupport;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.errors.SimpleException;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Every lookup method returns a fixed fallback instead of throwing on an unknown input, and the
 * fallback differs per method (0, -1, 127, 5, Locale.UK, the JVM default charset or an empty
 * string), so a caller must test for the one that applies.
 */
public class CharsetMapper implements CharsetSupport {
	/**
	 * Filled once by the static initializer and only indexed afterwards; the indices are
	 * hard-coded across many methods, so inserting, removing or reordering an entry silently
	 * changes lookups in several places at once.
	 */
	private static final String[] _strTab;

	/**
	 * Starts as the JVM default charset name and is replaced only by setCurrentCharset after the
	 * name passes Charset.isSupported; getCurrentCharset and getCharsetName(255) both return it.
	 */
	private static String _strChoixCharset;

	/**
	 * Many labels share one code page: thirteen labels give 238, four give 65001, and three each
	 * give 204 and 186. Labels without a case, including 0 and -1, give 0. Every value this method
	 * can return has its own case in getCharsetName, so the name lookup for a label's code page
	 * never reaches the JVM default branch.
	 */
	public static int codePageFromLabel(int nLabel) {
		switch (nLabel) {
		case 1:
			return 178;
		case 30:
			return 222;
		case 31:
			return 162;
		case 42:
			return 163;
		case 13:
			return 177;
		case 26:
		case 27:
		case 28:
		case 21:
		case 14:
		case 24:
		case 5:
		case 35:
		case 43:
		case 47:
		case 67:
		case 36:
		case 55:
			return 238;
		case 4:
			return 134;
		case 18:
			return 129;
		case 17:
			return 128;
		case 2:
		case 34:
		case 25:
			return 204;
		case 8:
			return 161;
		case 37:
		case 38:
		case 39:
			return 186;
		case 57:
		case 69:
		case 89:
		case 70:
			return 65001;
		default:
			return 0;
		}
	}

	/**
	 * For labels 4, 9, 12, 22 and 26 the variant picks the instance; every other label ignores it.
	 * Label 9, for example, gives 4 for variant 3, 2 for 1, 30 for 6 and 3 otherwise.
	 * labelFromInstance undoes this for every label handled here: instanceFromLabel(26, 2) is 36
	 * and labelFromInstance(36) is 26 again. Labels without a case give 0.
	 */
	public static int instanceFromLabel(int nLabel, int variant) {
		switch (nLabel) {
		case 6:
			return 6;
		case 39:
			return 33;
		case 10:
			return 7;
		case 1:
			return 19;
		case 3:
			return 45;
		case 11:
			return 8;
		case 16:
			return 11;
		case 42:
			return 41;
		case 9:
			switch (variant) {
			case 3:
				return 4;
			case 1:
				return 2;
			case 6:
				return 30;
			default:
				// Any variant other than 1, 3 or 6, including 0, lands here.
				return 3;
			}
		case 22:
			switch (variant) {
			case 1:
				return 15;
			default:
				return 14;
			}
		case 19:
			return 12;
		case 12:
			switch (variant) {
			case 3:
				return 9;
			default:
				return 5;
			}
		case 38:
			return 32;
		case 33:
			return 46;
		case 20:
			return 13;
		case 8:
			return 27;
		case 47:
			return 47;
		case 54:
			return 42;
		case 13:
			return 28;
		case 30:
			return 39;
		case 14:
			return 29;
		case 29:
			return 17;
		case 7:
			return 1;
		case 36:
			return 38;
		case 25:
			return 16;
		case 15:
			return 10;
		case 2:
			return 21;
		case 4:
			switch (variant) {
			case 1:
				return 22;
			default:
				return 23;
			}
		case 5:
			return 18;
		case 24:
			return 35;
		case 69:
			return 43;
		case 17:
			return 31;
		case 18:
			return 24;
		case 21:
			return 34;
		case 89:
			return 49;
		case 57:
			return 50;
		case 35:
			return 44;
		case 26:
			switch (variant) {
			case 2:
			case 3:
				return 36;
			default:
				return 25;
			}
		case 70:
			return 48;
		case 37:
			return 26;
		case 31:
			return 40;
		case 27:
			return 37;
		default:
			return 0;
		}
	}

	/**
	 * Returns the name last accepted by setCurrentCharset, or the JVM default charset name taken
	 * when the class was initialized if none has been set.
	 */
	public static final String getCurrentCharset() {
		return _strChoixCharset;
	}

	/**
	 * Several instances fold onto one label, so the variant used by instanceFromLabel cannot be
	 * recovered from the result. Instances 2, 3, 4 and 30 all give 9, 5 and 9 give 12, 14 and 15
	 * give 22, 22 and 23 give 4, and 20, 25 and 36 give 26. Unknown instances, including 0, give
	 * 0.
	 */
	public static final int labelFromInstance(int nInstance) {
		switch (nInstance) {
		case 1:
			return 7;
		case 2:
		case 3:
		case 4:
		case 30:
			return 9;
		case 5:
			return 12;
		case 6:
			return 6;
		case 7:
			return 10;
		case 8:
			return 11;
		case 9:
			return 12;
		case 10:
			return 15;
		case 11:
			return 16;
		case 12:
			return 19;
		case 13:
			return 20;
		case 14:
			return 22;
		case 15:
			return 22;
		case 16:
			return 25;
		case 17:
			return 29;
		case 18:
			return 5;
		case 19:
			return 1;
		case 20:
			return 26;
		case 21:
			return 2;
		case 22:
			return 4;
		case 23:
			return 4;
		case 24:
			return 18;
		case 25:
			return 26;
		case 26:
			return 37;
		case 27:
			return 8;
		case 28:
			return 13;
		case 29:
			return 14;
		case 31:
			return 17;
		case 32:
			return 38;
		case 33:
			return 39;
		case 34:
			return 21;
		case 35:
			return 24;
		case 36:
			return 26;
		case 37:
			return 27;
		case 38:
			return 36;
		case 39:
			return 30;
		case 40:
			return 31;
		case 41:
			return 42;
		case 42:
			return 54;
		case 43:
			return 69;
		case 44:
			return 35;
		case 45:
			return 3;
		case 46:
			return 33;
		case 47:
			return 47;
		case 48:
			return 70;
		case 49:
			return 89;
		case 50:
			return 57;
		default:
			return 0;
		}
	}

	/**
	 * Each fixed code page reads its name from table entries 130 to 144, the same entries
	 * codePageFromName compares against, so the pair round-trips. For example, getCharsetName(186)
	 * reads entry 139, and codePageFromName of that name returns 186.
	 */
	public static final String getCharsetName(int nCodePage) {
		switch (nCodePage) {
		case 136:
			return _strTab[136];
		case 177:
			return _strTab[135];
		case 238:
			return _strTab[140];
		case 161:
			return _strTab[141];
		case 162:
			return _strTab[138];
		case 163:
			return _strTab[132];
		case 178:
			return _strTab[144];
		case 186:
			return _strTab[139];
		case 222:
			return _strTab[142];
		case 204:
			return _strTab[131];
		// 255 is the only code page whose name can change at run time, and codePageFromName has no
		// branch that returns it.
		case 255:
			return _strChoixCharset;
		case 134:
			return _strTab[137];
		case 65001:
			return _strTab[130];
		case 128:
			return _strTab[133];
		case 129:
			return _strTab[134];
		case 0:
			return _strTab[143];
		// Code pages without a case resolve to the JVM default charset. This includes 127, which
		// codePageFromName returns for an unknown name, so an unknown name ends up as the default
		// charset rather than as an error.
		default:
			return Charset.defaultCharset().name();
		}
	}

	/**
	 * The tests run in a fixed order and the first match wins, so a locale that would pass two
	 * tests gets the earlier label. The constant tests use Locale.equals, which compares language,
	 * country and variant together. A locale with a country set therefore does not equal a
	 * language-only constant such as Locale.GERMAN and falls through to the language tests that
	 * follow. A null locale throws NullPointerException at the first equals call.
	 */
	public static int labelFromLocal(Locale locale) {
		// getLocale returns exactly these two constants for label 12, so both survive a round trip
		// through the two methods.
		if (locale.equals(Locale.FRENCH) || locale.equals(Locale.CANADA_FRENCH)) {
			return 12;
		}
		// Besides the two English constants, any locale whose variant equals table entry 112 also
		// gets label 9, whatever its language.
		if (locale.equals(Locale.US) || locale.equals(Locale.UK) || locale.getVariant().equals(_strTab[112])) {
			return 9;
		}
		if (locale.getLanguage().equals(_strTab[62])) {
			return 10;
		}
		if (locale.equals(Locale.GERMAN)) {
			return 7;
		}
		if (locale.equals(Locale.ITALIAN)) {
			return 16;
		}
		if (locale.equals(Locale.JAPANESE)) {
			return 17;
		}
		if (locale.getLanguage().equals(_strTab[91])) {
			return 22;
		}
		// Only exact matches with the two Chinese constants reach label 4 here, mirroring
		// getLocale, which returns one of these two for label 4 depending on nLangue.
		if (locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			return 4;
		}
		if (locale.getLanguage().equals(_strTab[103])) {
			return 1;
		}
		if (locale.getLanguage().equals(_strTab[115])) {
			return 2;
		}
		if (locale.equals(Locale.KOREAN)) {
			return 18;
		}
		// Label 26 is reached through either of two language entries. This matches getLocale,
		// which builds label 26 from entry 121 for variants 2 and 3 and from entry 78 otherwise.
		if (locale.getLanguage().equals(_strTab[121]) || locale.getLanguage().equals(_strTab[78])) {
			return 26;
		}
		if (locale.getLanguage().equals(_strTab[85])) {
			return 6;
		}
		if (locale.getLanguage().equals(_strTab[83])) {
			return 37;
		}
		if (locale.getLanguage().equals(_strTab[66])) {
			return 11;
		}
		if (locale.getLanguage().equals(_strTab[73])) {
			return 8;
		}
		if (locale.getLanguage().equals(_strTab[48])) {
			return 13;
		}
		if (locale.getLanguage().equals(_strTab[70])) {
			return 14;
		}
		if (locale.getLanguage().equals(_strTab[128])) {
			return 15;
		}
		if (locale.getLanguage().equals(_strTab[99])) {
			return 38;
		}
		if (locale.getLanguage().equals(_strTab[54])) {
			return 39;
		}
		if (locale.getLanguage().equals(_strTab[64])) {
			return 19;
		}
		if (locale.getLanguage().equals(_strTab[105])) {
			return 20;
		}
		if (locale.getLanguage().equals(_strTab[107])) {
			return 21;
		}
		if (locale.getLanguage().equals(_strTab[81])) {
			return 24;
		}
		if (locale.getLanguage().equals(_strTab[84])) {
			return 25;
		}
		if (locale.getLanguage().equals(_strTab[123])) {
			return 27;
		}
		if (locale.getLanguage().equals(_strTab[69])) {
			return 36;
		}
		if (locale.getLanguage().equals(_strTab[114])) {
			return 29;
		}
		if (locale.getLanguage().equals(_strTab[100])) {
			return 5;
		}
		if (locale.getLanguage().equals(_strTab[71])) {
			return 30;
		}
		if (locale.getLanguage().equals(_strTab[97])) {
			return 31;
		}
		if (locale.getLanguage().equals(_strTab[125])) {
			return 42;
		}
		if (locale.getLanguage().equals(_strTab[65])) {
			return 35;
		}
		if (locale.getLanguage().equals(_strTab[90])) {
			return 47;
		}
		if (locale.getLanguage().equals(_strTab[96])) {
			return 54;
		}
		if (locale.getLanguage().equals(_strTab[116])) {
			return 69;
		}
		if (locale.getLanguage().equals(_strTab[76])) {
			return 3;
		}
		if (locale.getLanguage().equals(_strTab[113])) {
			return 33;
		}
		if (locale.getLanguage().equals(_strTab[67])) {
			return 70;
		}
		if (locale.getLanguage().equals(_strTab[62])) {
			return 89;
		}
		if (locale.getLanguage().equals(_strTab[120])) {
			return 57;
		}
		if (locale.getLanguage().equals(_strTab[59])) {
			return 28;
		}
		if (locale.getLanguage().equals(_strTab[93])) {
			return 34;
		}
		if (locale.getLanguage().equals(_strTab[57])) {
			return 43;
		}
		if (locale.getLanguage().equals(_strTab[101])) {
			return 55;
		}
		if (locale.getLanguage().equals(_strTab[51])) {
			return 67;
		}
		// No method in this class has a case for -1, so passing it on yields each method's
		// fallback. For example, codePageFromLabel(-1) is 0, and getLocale(-1, n) logs and returns
		// Locale.UK.
		return -1;
	}

	/**
	 * Compares the name case-insensitively with entries 130 to 144 in a fixed order and returns
	 * the code page of the first equal entry, which is the inverse of getCharsetName's fixed
	 * cases. A name that matches nothing keeps 127, and a null name throws NullPointerException at
	 * the first comparison.
	 */
	public static final int codePageFromName(String strCodePage) {
		int nRetour = 127;
		if (strCodePage.equalsIgnoreCase(_strTab[143])) {
			nRetour = 0;
		} else if (strCodePage.equalsIgnoreCase(_strTab[144])) {
			nRetour = 178;
		} else if (strCodePage.equalsIgnoreCase(_strTab[139])) {
			nRetour = 186;
		} else if (strCodePage.equalsIgnoreCase(_strTab[137])) {
			nRetour = 134;
		} else if (strCodePage.equalsIgnoreCase(_strTab[136])) {
			nRetour = 136;
		} else if (strCodePage.equalsIgnoreCase(_strTab[134])) {
			nRetour = 129;
		} else if (strCodePage.equalsIgnoreCase(_strTab[140])) {
			nRetour = 238;
		} else if (strCodePage.equalsIgnoreCase(_strTab[141])) {
			nRetour = 161;
		} else if (strCodePage.equalsIgnoreCase(_strTab[135])) {
			nRetour = 177;
		} else if (strCodePage.equalsIgnoreCase(_strTab[133])) {
			nRetour = 128;
		} else if (strCodePage.equalsIgnoreCase(_strTab[130])) {
			nRetour = 65001;
		} else if (strCodePage.equalsIgnoreCase(_strTab[131])) {
			nRetour = 204;
		} else if (strCodePage.equalsIgnoreCase(_strTab[142])) {
			nRetour = 222;
		} else if (strCodePage.equalsIgnoreCase(_strTab[138])) {
			nRetour = 162;
		} else if (strCodePage.equalsIgnoreCase(_strTab[132])) {
			nRetour = 163;
		}
		return nRetour;
	}

	/**
	 * Charset.isSupported throws IllegalCharsetNameException for a syntactically illegal name and
	 * IllegalArgumentException for null, so only a legal but unavailable name reaches the
	 * SimpleException. In every failing case the stored value is left as it was.
	 */
	public static final void setCurrentCharset(String strCharset) throws SimpleException {
		if (!Charset.isSupported(strCharset)) {
			throw new SimpleException(MessageBundles.formatLabel(_strTab[129]));
		}
		// The name is stored as given, not in canonical form, so getCurrentCharset and
		// getCharsetName(255) hand back exactly what the caller passed, aliases and letter case
		// included.
		_strChoixCharset = strCharset;
	}

	/**
	 * Although its parameter is named nInstance, the cases follow the label scale of
	 * labelFromLocal. labelFromLocal returns 7 for Locale.GERMAN and getLocale(7, n) returns
	 * Locale.GERMAN, whereas labelFromInstance maps instance 7 to label 10. Labels 4, 9, 12, 22
	 * and 26 choose by nLangue with the same splits as instanceFromLabel's variant. The other
	 * labels build a new Locale from language and country entries of the table on each call.
	 */
	public static Locale getLocale(int nInstance, int nLangue) {
		Locale retour;
		switch (nInstance) {
		case 1:
			retour = new Locale(_strTab[103], _strTab[92]);
			break;
		case 2:
			retour = new Locale(_strTab[115], _strTab[55]);
			break;
		case 3:
			retour = new Locale(_strTab[76], _strTab[106]);
			break;
		case 4:
			switch (nLangue) {
			case 1:
				retour = Locale.TRADITIONAL_CHINESE;
				break;
			default:
				retour = Locale.SIMPLIFIED_CHINESE;
				break;
			}
			break;
		case 5:
			retour = new Locale(_strTab[100], _strTab[109]);
			break;
		case 6:
			retour = new Locale(_strTab[85], _strTab[111]);
			break;
		case 7:
			retour = Locale.GERMAN;
			break;
		case 8:
			retour = new Locale(_strTab[73], _strTab[87]);
			break;
		case 9:
			switch (nLangue) {
			case 1:
				retour = Locale.US;
				break;
			// Variants 3 and 6 build the same locale here, although instanceFromLabel gives them
			// different instances (4 and 30).
			case 3:
				retour = new Locale(_strTab[98], _strTab[112]);
				break;
			case 6:
				retour = new Locale(_strTab[98], _strTab[112]);
				break;
			default:
				retour = Locale.UK;
				break;
			}
			break;
		case 10:
			retour = new Locale(_strTab[62], _strTab[106]);
			break;
		case 11:
			retour = new Locale(_strTab[66], _strTab[58]);
			break;
		case 12:
			switch (nLangue) {
			case 3:
				retour = Locale.CANADA_FRENCH;
				break;
			default:
				retour = Locale.FRENCH;
				break;
			}
			break;
		case 13:
			retour = new Locale(_strTab[48], _strTab[49]);
			break;
		case 14:
			retour = new Locale(_strTab[70], _strTab[77]);
			break;
		case 15:
			retour = new Locale(_strTab[128], _strTab[88]);
			break;
		case 16:
			retour = Locale.ITALIAN;
			break;
		case 17:
			retour = Locale.JAPANESE;
			break;
		case 18:
			retour = Locale.KOREAN;
			break;
		case 19:
			retour = new Locale(_strTab[64], _strTab[102]);
			break;
		case 20:
			retour = new Locale(_strTab[105], _strTab[52]);
			break;
		case 21:
			retour = new Locale(_strTab[107], _strTab[117]);
			break;
		case 22:
			switch (nLangue) {
			case 1:
				retour = new Locale(_strTab[91], _strTab[72]);
				break;
			default:
				retour = new Locale(_strTab[91], _strTab[94]);
				break;
			}
			break;
		case 24:
			retour = new Locale(_strTab[81], _strTab[110]);
			break;
		case 25:
			retour = new Locale(_strTab[84], _strTab[82]);
			break;
		case 26:
			switch (nLangue) {
			case 2:
			case 3:
				retour = new Locale(_strTab[121], _strTab[56]);
				break;
			default:
				retour = new Locale(_strTab[78], _strTab[86]);
				break;
			}
			break;
		case 27:
			retour = new Locale(_strTab[123], _strTab[126]);
			break;
		case 28:
			retour = new Locale(_strTab[59], _strTab[119]);
			break;
		case 29:
			retour = new Locale(_strTab[114], _strTab[61]);
			break;
		case 30:
			retour = new Locale(_strTab[71], _strTab[124]);
			break;
		case 31:
			retour = new Locale(_strTab[97], _strTab[53]);
			break;
		case 33:
			retour = new Locale(_strTab[113], _strTab[80]);
			break;
		case 34:
			retour = new Locale(_strTab[93], _strTab[122]);
			break;
		case 35:
			retour = new Locale(_strTab[65], _strTab[108]);
			break;
		case 36:
			retour = new Locale(_strTab[69], _strTab[68]);
			break;
		case 37:
			retour = new Locale(_strTab[83], _strTab[127]);
			break;
		case 38:
			retour = new Locale(_strTab[99], _strTab[75]);
			break;
		case 39:
			retour = new Locale(_strTab[54], _strTab[79]);
			break;
		case 42:
			retour = new Locale(_strTab[125], _strTab[118]);
			break;
		case 43:
			retour = new Locale(_strTab[57], _strTab[95]);
			break;
		case 47:
			retour = new Locale(_strTab[90], _strTab[89]);
			break;
		case 54:
			retour = new Locale(_strTab[96], _strTab[104]);
			break;
		case 55:
			retour = new Locale(_strTab[101], _strTab[47]);
			break;
		case 57:
			retour = new Locale(_strTab[120], _strTab[50]);
			break;
		case 67:
			retour = new Locale(_strTab[51], _strTab[60]);
			break;
		case 69:
			retour = new Locale(_strTab[116], _strTab[63]);
			break;
		case 70:
			retour = new Locale(_strTab[67], _strTab[122]);
			break;
		case 89:
			retour = new Locale(_strTab[62], _strTab[106]);
			break;
		// Unlisted values, such as 23, 32 or -1 from labelFromLocal, are logged with the number
		// appended to table entry 74. They fall back to Locale.UK, so the caller always receives a
		// non-null locale.
		default:
			DebugLog.log(_strTab[74] + nInstance);
			retour = Locale.UK;
			break;
		}
		return retour;
	}

	/**
	 * The mapping runs in bands. Inputs 2 to 5 are permuted (2 gives 3, 3 gives 1, 4 gives 2, 5
	 * gives 4), 6 to 9 rotate (6 gives 9, 7 gives 6, 8 gives 7, 9 gives 8), and 10 to 18 pass
	 * through unchanged. Inputs 19 to 30 move to 201 to 212 by adding 182, 31 to 61 drop by 12 (so
	 * 40 gives 28), and 65 gives 50. No case returns 5, so a result of 5 marks an unmapped input
	 * such as 1, 62 or 0.
	 */
	public static int toInternalCode(int nCodePage) {
		switch (nCodePage) {
		case 2:
			return 3;
		case 3:
			return 1;
		case 4:
			return 2;
		case 5:
			return 4;
		case 6:
			return 9;
		case 7:
			return 6;
		case 8:
			return 7;
		case 9:
			return 8;
		case 10:
			return 10;
		case 11:
			return 11;
		case 12:
			return 12;
		case 13:
			return 13;
		case 14:
			return 14;
		case 15:
			return 15;
		case 16:
			return 16;
		case 17:
			return 17;
		case 18:
			return 18;
		case 19:
			return 201;
		case 20:
			return 202;
		case 21:
			return 203;
		case 22:
			return 204;
		case 23:
			return 205;
		case 24:
			return 206;
		case 25:
			return 207;
		case 26:
			return 208;
		case 27:
			return 209;
		case 28:
			return 210;
		case 29:
			return 211;
		case 30:
			return 212;
		case 31:
			return 19;
		case 32:
			return 20;
		case 33:
			return 21;
		case 34:
			return 22;
		case 35:
			return 23;
		case 36:
			return 24;
		case 37:
			return 25;
		case 38:
			return 26;
		case 39:
			return 27;
		case 40:
			return 28;
		case 41:
			return 29;
		case 42:
			return 30;
		case 43:
			return 31;
		case 44:
			return 32;
		case 45:
			return 33;
		case 46:
			return 34;
		case 47:
			return 35;
		case 48:
			return 36;
		case 49:
			return 37;
		case 50:
			return 38;
		case 51:
			return 39;
		case 52:
			return 40;
		case 53:
			return 41;
		case 54:
			return 42;
		case 55:
			return 43;
		case 56:
			return 44;
		case 57:
			return 45;
		case 58:
			return 46;
		case 59:
			return 47;
		case 60:
			return 48;
		case 61:
			return 49;
		case 65:
			return 50;
		default:
			return 5;
		}
	}

	/**
	 * Reads the label scale. Most labels pick one message key from table entries 0 to 46, and
	 * labels 4, 9, 12, 22 and 26 pick by nSousType with the same splits as instanceFromLabel and
	 * getLocale. Each key goes through MessageBundles.formatMessage. Labels without a case, such
	 * as 23, 28, 35 or 47, leave the switch and reach the empty-string return.
	 */
	public static final String describeIndex(int nIndex, int nSousType) {
		switch (nIndex) {
		case 1:
			return MessageBundles.formatMessage(_strTab[12]);
		case 2:
			return MessageBundles.formatMessage(_strTab[30]);
		case 3:
			return MessageBundles.formatMessage(_strTab[34]);
		case 4:
			switch (nSousType) {
			case 1:
				return MessageBundles.formatMessage(_strTab[13]);
			default:
				return MessageBundles.formatMessage(_strTab[25]);
			}
		case 5:
			return MessageBundles.formatMessage(_strTab[45]);
		case 6:
			return MessageBundles.formatMessage(_strTab[22]);
		case 7:
			return MessageBundles.formatMessage(_strTab[0]);
		case 8:
			return MessageBundles.formatMessage(_strTab[19]);
		case 9:
			switch (nSousType) {
			case 1:
				return MessageBundles.formatMessage(_strTab[36]);
			case 3:
				return MessageBundles.formatMessage(_strTab[33]);
			case 6:
				return MessageBundles.formatMessage(_strTab[4]);
			default:
				return MessageBundles.formatMessage(_strTab[6]);
			}
		case 10:
			return MessageBundles.formatMessage(_strTab[29]);
		case 11:
			return MessageBundles.formatMessage(_strTab[40]);
		case 12:
			switch (nSousType) {
			case 3:
				return MessageBundles.formatMessage(_strTab[8]);
			default:
				return MessageBundles.formatMessage(_strTab[18]);
			}
		case 13:
			return MessageBundles.formatMessage(_strTab[20]);
		case 14:
			return MessageBundles.formatMessage(_strTab[17]);
		case 15:
			return MessageBundles.formatMessage(_strTab[43]);
		case 16:
			return MessageBundles.formatMessage(_strTab[37]);
		case 17:
			return MessageBundles.formatMessage(_strTab[44]);
		case 18:
			return MessageBundles.formatMessage(_strTab[16]);
		case 19:
			return MessageBundles.formatMessage(_strTab[14]);
		case 20:
			return MessageBundles.formatMessage(_strTab[42]);
		case 21:
			return MessageBundles.formatMessage(_strTab[27]);
		case 22:
			switch (nSousType) {
			case 1:
				return MessageBundles.formatMessage(_strTab[41]);
			default:
				return MessageBundles.formatMessage(_strTab[46]);
			}
		case 24:
			return MessageBundles.formatMessage(_strTab[26]);
		case 25:
			return MessageBundles.formatMessage(_strTab[5]);
		case 26:
			switch (nSousType) {
			case 2:
			case 3:
				return MessageBundles.formatMessage(_strTab[38]);
			default:
				return MessageBundles.formatMessage(_strTab[15]);
			}
		case 27:
			return MessageBundles.formatMessage(_strTab[39]);
		case 29:
			return MessageBundles.formatMessage(_strTab[9]);
		case 30:
			return MessageBundles.formatMessage(_strTab[23]);
		case 31:
			return MessageBundles.formatMessage(_strTab[24]);
		case 33:
			return MessageBundles.formatMessage(_strTab[3]);
		case 36:
			return MessageBundles.formatMessage(_strTab[2]);
		case 37:
			return MessageBundles.formatMessage(_strTab[1]);
		case 38:
			return MessageBundles.formatMessage(_strTab[28]);
		case 39:
			return MessageBundles.formatMessage(_strTab[32]);
		case 42:
			return MessageBundles.formatMessage(_strTab[7]);
		case 54:
			return MessageBundles.formatMessage(_strTab[11]);
		case 57:
			return MessageBundles.formatMessage(_strTab[21]);
		case 69:
			return MessageBundles.formatMessage(_strTab[31]);
		case 70:
			return MessageBundles.formatMessage(_strTab[35]);
		case 89:
			return MessageBundles.formatMessage(_strTab[10]);
		}
		return "";
	}

	// Decodes a string table entry with a rotating five-value XOR key.
	private static String decode(char[] chArray) {
		// Works in place on the array it receives. The key depends only on the index modulo 5, so
		// positions 0, 5, 10 and so on all use the same key.
		int nLength = chArray.length;
		for (int i = 0; nLength > i; ++i) {
			int nKey;
			switch (i % 5) {
			case 0:
				nKey = 111;
				break;
			case 1:
				nKey = 55;
				break;
			case 2:
				nKey = 78;
				break;
			case 3:
				nKey = 76;
				break;
			default:
				nKey = 17;
				break;
			}
			// Every key value is below 128, so the XOR changes only the low seven bits of each
			// char, and the cast back to char cannot lose anything.
			chArray[i] = (char) (nKey ^ chArray[i]);
		}
		// Interning makes entries that come out equal share one String instance, so identical
		// table entries cost a single object.
		return new String(chArray).intern();
	}

	/**
	 * toCharArray returns a fresh copy, so decode's in-place changes never touch the literal. A
	 * one-character entry gets an extra XOR with 0x11 here, and decode then applies its index-0
	 * key on top. Empty and longer entries pass through unchanged.
	 */
	private static char[] prepareChars(String strChars) {
		char[] chars = strChars.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x11;
		}
		return chars;
	}

	static {
		// Entries 0 to 46 serve as describeIndex's message keys, and 129 is the error label for
		// setCurrentCharset. Entries 130 to 144 are the charset names shared by getCharsetName and
		// codePageFromName. The entries between 46 and 129 supply the language, country and
		// variant values that labelFromLocal compares and getLocale builds, plus the log prefix
		// used in getLocale's fallback.
		_strTab = new String[] { /* 0 */ decode(prepareChars("")),
				/* 1 */ decode(prepareChars("")),
				/* 2 */ decode(prepareChars("")),
				/* 3 */ decode(prepareChars("")),
				/* 4 */ decode(prepareChars("")),
				/* 5 */ decode(prepareChars("")),
				/* 6 */ decode(prepareChars("")),
				/* 7 */ decode(prepareChars("")),
				/* 8 */ decode(prepareChars("")),
				/* 9 */ decode(prepareChars("")),
				/* 10 */ decode(prepareChars("")),
				/* 11 */ decode(prepareChars("")),
				/* 12 */ decode(prepareChars("")),
				/* 13 */ decode(prepareChars("")),
				/* 14 */ decode(prepareChars("")),
				/* 15 */ decode(prepareChars("")),
				/* 16 */ decode(prepareChars("")),
				/* 17 */ decode(prepareChars("")),
				/* 18 */ decode(prepareChars("")),
				/* 19 */ decode(prepareChars("")),
				/* 20 */ decode(prepareChars("")),
				/* 21 */ decode(prepareChars("")),
				/* 22 */ decode(prepareChars("")),
				/* 23 */ decode(prepareChars("")),
				/* 24 */ decode(prepareChars("")),
				/* 25 */ decode(prepareChars("")),
				/* 26 */ decode(prepareChars("")),
				/* 27 */ decode(prepareChars("")),
				/* 28 */ decode(prepareChars("")),
				/* 29 */ decode(prepareChars("")),
				/* 30 */ decode(prepareChars("")),
				/* 31 */ decode(prepareChars("")),
				/* 32 */ decode(prepareChars("")),
				/* 33 */ decode(prepareChars("")),
				/* 34 */ decode(prepareChars("")),
				/* 35 */ decode(prepareChars("")),
				/* 36 */ decode(prepareChars("")),
				/* 37 */ decode(prepareChars("")),
				/* 38 */ decode(prepareChars("")),
				/* 39 */ decode(prepareChars("")),
				/* 40 */ decode(prepareChars("")),
				/* 41 */ decode(prepareChars("")),
				/* 42 */ decode(prepareChars("")),
				/* 43 */ decode(prepareChars("")),
				/* 44 */ decode(prepareChars("")),
				/* 45 */ decode(prepareChars("")),
				/* 46 */ decode(prepareChars("")),
				/* 47 */ decode(prepareChars("")),
				/* 48 */ decode(prepareChars("")),
				/* 49 */ decode(prepareChars("")),
				/* 50 */ decode(prepareChars("")),
				/* 51 */ decode(prepareChars("")),
				/* 52 */ decode(prepareChars("")),
				/* 53 */ decode(prepareChars("")),
				/* 54 */ decode(prepareChars("")),
				/* 55 */ decode(prepareChars("")),
				/* 56 */ decode(prepareChars("")),
				/* 57 */ decode(prepareChars("")),
				/* 58 */ decode(prepareChars("")),
				/* 59 */ decode(prepareChars("")),
				/* 60 */ decode(prepareChars("")),
				/* 61 */ decode(prepareChars("")),
				/* 62 */ decode(prepareChars("")),
				/* 63 */ decode(prepareChars("")),
				/* 64 */ decode(prepareChars("")),
				/* 65 */ decode(prepareChars("")),
				/* 66 */ decode(prepareChars("")),
				/* 67 */ decode(prepareChars("")),
				/* 68 */ decode(prepareChars("")),
				/* 69 */ decode(prepareChars("")),
				/* 70 */ decode(prepareChars("")),
				/* 71 */ decode(prepareChars("")),
				/* 72 */ decode(prepareChars("")),
				/* 73 */ decode(prepareChars("")),
				/* 74 */ decode(prepareChars("")),
				/* 75 */ decode(prepareChars("")),
				/* 76 */ decode(prepareChars("")),
				/* 77 */ decode(prepareChars("")),
				/* 78 */ decode(prepareChars("")),
				/* 79 */ decode(prepareChars("")),
				/* 80 */ decode(prepareChars("")),
				/* 81 */ decode(prepareChars("")),
				/* 82 */ decode(prepareChars("")),
				/* 83 */ decode(prepareChars("")),
				/* 84 */ decode(prepareChars("")),
				/* 85 */ decode(prepareChars("")),
				/* 86 */ decode(prepareChars("")),
				/* 87 */ decode(prepareChars("")),
				/* 88 */ decode(prepareChars("")),
				/* 89 */ decode(prepareChars("")),
				/* 90 */ decode(prepareChars("")),
				/* 91 */ decode(prepareChars("")),
				/* 92 */ decode(prepareChars("")),
				/* 93 */ decode(prepareChars("")),
				/* 94 */ decode(prepareChars("")),
				/* 95 */ decode(prepareChars("")),
				/* 96 */ decode(prepareChars("")),
				/* 97 */ decode(prepareChars("")),
				/* 98 */ decode(prepareChars("")),
				/* 99 */ decode(prepareChars("")),
				/* 100 */ decode(prepareChars("")),
				/* 101 */ decode(prepareChars("")),
				/* 102 */ decode(prepareChars("")),
				/* 103 */ decode(prepareChars("")),
				/* 104 */ decode(prepareChars("")),
				/* 105 */ decode(prepareChars("")),
				/* 106 */ decode(prepareChars("")),
				/* 107 */ decode(prepareChars("")),
				/* 108 */ decode(prepareChars("")),
				/* 109 */ decode(prepareChars("")),
				/* 110 */ decode(prepareChars("")),
				/* 111 */ decode(prepareChars("")),
				/* 112 */ decode(prepareChars("")),
				/* 113 */ decode(prepareChars("")),
				/* 114 */ decode(prepareChars("")),
				/* 115 */ decode(prepareChars("")),
				/* 116 */ decode(prepareChars("")),
				/* 117 */ decode(prepareChars("")),
				/* 118 */ decode(prepareChars("")),
				/* 119 */ decode(prepareChars("")),
				/* 120 */ decode(prepareChars("")),
				/* 121 */ decode(prepareChars("")),
				/* 122 */ decode(prepareChars("")),
				/* 123 */ decode(prepareChars("")),
				/* 124 */ decode(prepareChars("")),
				/* 125 */ decode(prepareChars("")),
				/* 126 */ decode(prepareChars("")),
				/* 127 */ decode(prepareChars("")),
				/* 128 */ decode(prepareChars("")),
				/* 129 */ decode(prepareChars("")),
				/* 130 */ decode(prepareChars("")),
				/* 131 */ decode(prepareChars("")),
				/* 132 */ decode(prepareChars("")),
				/* 133 */ decode(prepareChars("")),
				/* 134 */ decode(prepareChars("")),
				/* 135 */ decode(prepareChars("")),
				/* 136 */ decode(prepareChars("")),
				/* 137 */ decode(prepareChars("")),
				/* 138 */ decode(prepareChars("")),
				/* 139 */ decode(prepareChars("")),
				/* 140 */ decode(prepareChars("")),
				/* 141 */ decode(prepareChars("")),
				/* 142 */ decode(prepareChars("")),
				/* 143 */ decode(prepareChars("")),
				/* 144 */ decode(prepareChars("")) };
		// Runs after the table is built, so the first call to getCurrentCharset or
		// getCharsetName(255) already sees the JVM default name instead of null; class
		// initialization completes before any static method of this class executes.
		_strChoixCharset = Charset.defaultCharset().name();
	}
}
