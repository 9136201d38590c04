/*
 * Edits a date, a time, or both through a character mask, and converts between typed text, WDDate
 * and WDHeure values, and a compact digit string stored in the owning TextEditor. setEditMode
 * picks the mode; setText then resolves the mask, and parseMask builds a token list with one entry
 * per editable position. In format, each keystroke goes through resolveToken to a per-field
 * resolver that accepts or rejects it and moves the selection. parseDate and parseTime then
 * re-read the buffer, and formatDateTime feeds the owner. applyValue runs the other way: it splits
 * a stored value by mode and renders display and buffer text along the mask.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextEditor;
import fr.pcsoft.wdjava.ui.champs.ValueField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds all editing state for one field: the resolved mask, the token list and its trim offsets,
 * the current selection, and the date and time values that each edit and each applyValue call
 * rewrites. The resolvers and parsers index into tokens, which only setText fills, so setText must
 * run before format or applyValue can work on real fields.
 */
public class DateTimeEditor implements MaskEditor {
	/**
	 * Edit modes returned by getEditMode. Each fixes the layout of the compact value that
	 * applyValue reads and formatDateTime writes; for example, MODE_YYYY_MM_DD reads year, month
	 * and day at positions 0, 5 and 8.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_YYYYMMDD = 1;
	public static final int MODE_YYMMDD = 2;
	public static final int MODE_YYYY_MM_DD = 3;
	public static final int MODE_DDMMYYYY = 4;
	public static final int MODE_DDMMYY = 5;
	public static final int MODE_MMDDYYYY = 6;
	public static final int MODE_MMDDYY = 7;
	public static final int MODE_DATETIME = 8;
	public static final int MODE_HHMM = 9;
	public static final int MODE_HHMMSS = 10;
	public static final int MODE_HHMMSSCC = 11;
	public static final int MODE_HH_MM_SS = 12;
	public static final int MODE_DD_MM_YYYY = 13;
	public static final int MODE_DATETIME_MILLIS = 14;
	/**
	 * Marks a position not typed yet. parseDate and parseTime look for it to tell a complete field
	 * from one holding a single digit.
	 */
	public static final char PLACEHOLDER_CHAR = '_';
	/**
	 * Token kinds stored in MaskSegment. Their numeric order is relied on: appendToken keeps the
	 * highest date and time kind seen, and formatDateTime fills every time part whose constant is
	 * above that maximum. Hours must therefore stay below minutes, seconds, hundredths and
	 * milliseconds.
	 */
	private static final int TOKEN_YEAR_4 = 0;
	private static final int TOKEN_YEAR_2 = 1;
	private static final int TOKEN_MONTH_NAME = 2;
	private static final int TOKEN_MONTH_ABBREVIATION = 3;
	private static final int TOKEN_MONTH_2 = 4;
	private static final int TOKEN_MONTH_1 = 5;
	private static final int TOKEN_DAY_NAME = 6;
	private static final int TOKEN_DAY_ABBREVIATION = 7;
	private static final int TOKEN_DAY_2 = 8;
	private static final int TOKEN_DAY_1 = 9;
	private static final int TOKEN_HOUR_2 = 10;
	private static final int TOKEN_HOUR_1 = 11;
	private static final int TOKEN_MINUTE = 12;
	private static final int TOKEN_SECOND = 13;
	private static final int TOKEN_HUNDREDTHS = 14;
	private static final int TOKEN_OTHER = 15;
	private static final int TOKEN_AM_PM = 16;
	private static final int TOKEN_MILLIS = 17;
	/**
	 * Pivot for two-digit years in toFullYear. A year goes into the 2000s unless that would pass
	 * 2089, so 89 gives 2089 and 90 gives 1990.
	 */
	private static final int MAX_YEAR = 2089;
	/**
	 * Century added instead of 2000 when the 2000s would pass MAX_YEAR.
	 */
	private static final int DEFAULT_CENTURY = 1900;
	/**
	 * Special mask values recognized by setText. Each is replaced by a project mask or, for
	 * DATETIME_FORMAT_KEY, switches the editor to relative formatting. All four are set in the
	 * static block.
	 */
	public static final String DATE_FORMAT_KEY;
	public static final String DATETIME_FORMAT_KEY;
	public static final String DATETIME_SPLIT_KEY;
	public static final String TIME_FORMAT_KEY;
	/**
	 * Strings shared by the parsing, validation and rendering code: mask patterns that parseMask
	 * and applyValue match at the current index, digit bounds passed to resolveMaskedToken, fill
	 * text and meridian markers. Filled once by the static block.
	 */
	private static final String[] LOOKUP_TABLE;
	/**
	 * Mask in force after setText has substituted any special key. hasMeridian, isDateFormat,
	 * isTimeFormat and applyValue read it, and toString returns it so another editor can render
	 * with it.
	 */
	private String mask = "";
	/**
	 * Text built by appendToken while parseMask runs. It is then cut to the span between the first
	 * and last editable field and handed to inputBuffer as its mask.
	 */
	private StringBuffer buffer = new StringBuffer("");
	/**
	 * Set only by the constructor. When false the editor handles time alone and date is never
	 * filled.
	 */
	private boolean dateEnabled = true;
	/**
	 * True only for the two combined date-and-time modes, set by setEditMode. parseMask reads it,
	 * so time letters inside a date mask become fields only if setEditMode ran before setText.
	 */
	private boolean timeEnabled = false;
	private final int origin = 0;
	/**
	 * One entry per mask position: null for a literal character, and the same MaskSegment repeated
	 * once per position of an editable field. After trimming, tokens.get(i) gives the field under
	 * display position i.
	 */
	private ArrayList<MaskSegment> tokens = new ArrayList<MaskSegment>();
	/**
	 * Index of the first editable entry, -1 until appendToken sees a field. parseDate, parseTime
	 * and resolveToken correct a segment's stored cursor with it, because segments store indexes
	 * from before the trim.
	 */
	private int tokenStart = -1;
	/**
	 * Length of buffer when the first field was added; used as the start of the trimmed text.
	 */
	private int bufferStart = -1;
	/**
	 * Index just past the last field added so far. Each new field overwrites it, so after parsing
	 * it ends the trimmed token list.
	 */
	private int tokenEnd = -1;
	/**
	 * Text length just past the last field added so far; ends the trimmed text.
	 */
	private int bufferEnd = -1;
	/**
	 * Selection start to report after an edit. Resolvers set it, usually one past the typed digit,
	 * or over the next field through updateCursor.
	 */
	private int cursor = 0;
	/**
	 * Selection end paired with cursor; equal to it when the selection collapses to a caret.
	 */
	private int cursorEnd = 0;
	/**
	 * Value parsed from the buffer or by applyValue. Null means too little input, and
	 * formatDateTime and applyValue then return empty text for a date editor.
	 */
	private WDDate date = null;
	private WDHeure time = null;
	/**
	 * Chosen by the constructor and replaced by setEditMode; every parsing and formatting switch
	 * keys on it.
	 */
	private int mode = MODE_YYYYMMDD;
	/**
	 * Set by setText from hasMeridian. It turns on 12-hour handling in hour validation, parseTime
	 * and applyValue, and lets resolveToken accept the letters A and P.
	 */
	private boolean meridian = false;
	/**
	 * True when the mask fully matches the table's date or time pattern. It decides whether month
	 * names in the mask are edited as digits and whether rendered month names feed the raw text.
	 */
	private boolean autoFill = false;
	/**
	 * Highest date token kind passed to appendToken, or -1; setText resets it.
	 */
	private int maxDateTokenType = -1;
	/**
	 * Highest time token kind passed to appendToken, or -1. formatDateTime compares it with
	 * TOKEN_MINUTE, TOKEN_SECOND, TOKEN_HUNDREDTHS and TOKEN_MILLIS to decide which time parts get
	 * fill text.
	 */
	private int maxTimeTokenType = -1;
	/**
	 * Non-null only after setText received DATETIME_FORMAT_KEY. Rendering then goes through
	 * buildText instead of the mask.
	 */
	private RelativeDateFormatter relativeFormatter = null;
	/**
	 * Set by setText for DATE_FORMAT_KEY and TIME_FORMAT_KEY; reported by isMaskAutoFilled.
	 */
	private boolean nameMode = false;
	/**
	 * Receives the compact value through modifValeurInterne; getFormattedValue also reads it back
	 * as a ValueField.
	 */
	private TextEditor owner;
	/**
	 * Holds the editable text. The constructor creates it, setText sets it to null for the
	 * relative key and recreates it on the next call, and clear drops it.
	 */
	private MaskedTextBuffer inputBuffer;

	/**
	 * Picks MODE_YYYYMMDD for a date editor and MODE_HHMMSS for a time-only one. timeEnabled stays
	 * false until setEditMode chooses a combined mode, and no mask is parsed until setText.
	 */
	public DateTimeEditor(TextEditor pEditeur, boolean pbASaDate) {
		dateEnabled = pbASaDate;
		owner = pEditeur;
		if (pbASaDate) {
			mode = MODE_YYYYMMDD;
		} else {
			mode = MODE_HHMMSS;
		}
		inputBuffer = new MaskedTextBuffer();
	}

	/**
	 * Decides what a typed character writes at display position pIndex. It returns an empty string
	 * to reject the key, the LOOKUP_TABLE[71] marker for a separator key that only moves the
	 * selection, or the text to write, which a resolver may make two or more characters long.
	 * Resolvers also set cursor and cursorEnd as a side effect.
	 */
	private String resolveToken(char pCaractere, int pIndex) {
		String str = "";
		// Positions outside the trimmed token list reject the key.
		if (pIndex >= 0 && pIndex < tokens.size()) {
			MaskSegment token = tokens.get(pIndex);
			// A slash, a space or character code 58 jumps the selection to the next field without
			// writing. format recognizes the returned marker and leaves the buffer untouched.
			if (pCaractere == '/' || pCaractere == ' ' || pCaractere == 58) {
				updateCursor(pIndex, token);
				str = LOOKUP_TABLE[71];
			} else if (!Character.isDigit(pCaractere)
					&& (!meridian || (Character.toUpperCase(pCaractere) != 'P' && Character
							.toUpperCase(pCaractere) != 'A'))) {
				// Other non-digits are rejected, except A or P in either case when the mask has a
				// meridian field.
				str = "";
			} else {
				// A literal position holds a null entry, so a digit typed on it is rejected.
				if (token == null) {
					return "";
				}
				// Offset of the key inside its field. The segment's cursor counts from the
				// untrimmed list, so tokenStart is added back: with tokenStart 2, a field recorded
				// at 5 and pIndex 4, the offset is 2 + 4 - 5 = 1, the field's second digit.
				int cursorIndex = tokenStart + pIndex - token.getCursor();
				// Name and abbreviation kinds have no case here. appendToken gives them no
				// positions, so they never reach this switch.
				switch (token.getType()) {
					case TOKEN_YEAR_2 : {
						str = resolveTwoDigitYearToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_MONTH_2 :
					case TOKEN_MONTH_1 : {
						str = resolveMonthToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_DAY_2 :
					case TOKEN_DAY_1 : {
						str = resolveDayToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_MINUTE :
					case TOKEN_SECOND : {
						str = resolveMinuteOrSecondToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_HOUR_2 :
					case TOKEN_HOUR_1 : {
						str = resolveHourToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_HUNDREDTHS : {
						str = resolveHundredthsToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_YEAR_4 : {
						str = resolveYearToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_AM_PM : {
						str = resolveAmPmToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}

					case TOKEN_MILLIS : {
						str = resolveMillisToken(pCaractere, token, pIndex,
								cursorIndex);
						break;
					}
				}
			}
		}
		return str;
	}

	/**
	 * Maps a mask name, compared in upper case, to a MODE_ constant; most modes accept two table
	 * names. An empty name gives MODE_NONE, and an unknown one is reported through DebugLog.report
	 * and treated as MODE_YYYYMMDD rather than failing. A null name throws on toUpperCase.
	 */
	public static int getEditMode(String pMaskName) {
		int nRet;
		String sMaskName = pMaskName.toUpperCase();
		if (sMaskName.equals("")) {
			nRet = MODE_NONE;
		} else if (sMaskName.equals(LOOKUP_TABLE[62])) {
			nRet = MODE_YYYYMMDD;
		} else if (sMaskName.equals(LOOKUP_TABLE[44])) {
			nRet = MODE_YYYYMMDD;
		} else if (sMaskName.equals(LOOKUP_TABLE[56])) {
			nRet = MODE_YYMMDD;
		} else if (sMaskName.equals(LOOKUP_TABLE[47])) {
			nRet = MODE_YYMMDD;
		} else if (sMaskName.equals(LOOKUP_TABLE[63])) {
			nRet = MODE_YYYY_MM_DD;
		} else if (sMaskName.equals(LOOKUP_TABLE[50])) {
			nRet = MODE_YYYY_MM_DD;
		} else if (sMaskName.equals(LOOKUP_TABLE[52])) {
			nRet = MODE_DDMMYYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[55])) {
			nRet = MODE_DDMMYYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[68])) {
			nRet = MODE_DD_MM_YYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[54])) {
			nRet = MODE_DD_MM_YYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[65])) {
			nRet = MODE_DDMMYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[45])) {
			nRet = MODE_DDMMYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[48])) {
			nRet = MODE_MMDDYYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[46])) {
			nRet = MODE_MMDDYYYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[57])) {
			nRet = MODE_MMDDYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[49])) {
			nRet = MODE_MMDDYY;
		} else if (sMaskName.equals(LOOKUP_TABLE[60])) {
			nRet = MODE_DATETIME;
		} else if (sMaskName.equals(LOOKUP_TABLE[61])) {
			nRet = MODE_DATETIME;
		} else if (sMaskName.equals(LOOKUP_TABLE[53])) {
			nRet = MODE_DATETIME_MILLIS;
		} else if (sMaskName.equals(LOOKUP_TABLE[58])) {
			nRet = MODE_DATETIME_MILLIS;
		} else if (sMaskName.equals(LOOKUP_TABLE[66])) {
			nRet = MODE_HHMM;
		} else if (sMaskName.equals(LOOKUP_TABLE[64])) {
			nRet = MODE_HHMMSS;
		} else if (sMaskName.equals(LOOKUP_TABLE[51])) {
			nRet = MODE_HHMMSSCC;
		} else if (sMaskName.equals(LOOKUP_TABLE[67])) {
			nRet = MODE_HH_MM_SS;
		} else {
			DebugLog.report(LOOKUP_TABLE[59]);
			nRet = MODE_YYYYMMDD;
		}
		return nRet;
	}

	/**
	 * Tokenizes the mask one character at a time. At each letter it tests table patterns with
	 * indexOf(pattern, i) == i, meaning the pattern starts exactly at the current index, trying
	 * longer forms first. On a match it appends a token and moves the iterator so that the next()
	 * at the loop end lands just past the pattern. Characters that are not pattern letters become
	 * literals. It returns the trimmed raw text.
	 */
	private String parseMask(String pMask) {
		StringCharacterIterator maskIterator = new StringCharacterIterator(
				pMask);
		char currentChar = maskIterator.first();
		while (maskIterator.getIndex() < maskIterator.getEndIndex()) {
			switch (currentChar) {
				case 'A' : {
					if (dateEnabled) {
						if (pMask.indexOf(LOOKUP_TABLE[38], maskIterator
								.getIndex()) == maskIterator.getIndex()) {
							// Advancing by 3, plus the loop's next(), consumes four mask
							// characters for a four-digit year. The two-digit year below advances
							// by 1, for two characters.
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_YEAR_4, 4), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 3);
						} else if (pMask.indexOf(LOOKUP_TABLE[13],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_YEAR_2, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (timeEnabled
								&& pMask.indexOf(LOOKUP_TABLE[3], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							// In a combined editor the meridian pattern is tested only after both
							// year patterns fail.
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_AM_PM, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else {
							appendToken(null, 'A');
						}
					} else if (pMask.indexOf(LOOKUP_TABLE[3], maskIterator
							.getIndex()) == maskIterator.getIndex()) {
						// A time-only editor has no year, so here the letter can only start the
						// meridian field.
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_AM_PM, 2), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
					break;
				}

				case 'C' : {
					// A date-only editor treats C as literal text. Otherwise milliseconds, three
					// mask characters, are tested before hundredths, two.
					if (dateEnabled && !timeEnabled) {
						appendToken(null, currentChar);
					} else if (pMask.indexOf(LOOKUP_TABLE[18], maskIterator
							.getIndex()) == maskIterator.getIndex()) {
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_MILLIS, 3), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 2);
					} else if (pMask.indexOf(LOOKUP_TABLE[24],
							maskIterator.getIndex()) == maskIterator
							.getIndex()) {
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_HUNDREDTHS, 2), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 1);
					} else {
						appendToken(null, currentChar);
					}
					break;
				}

				case 'D' :
				case 'd' : {
					if (dateEnabled) {
						// Three day-name patterns are tried first and consume four characters.
						// Names get width 0, so they add no positions and only raise
						// maxDateTokenType.
						if (pMask.indexOf(LOOKUP_TABLE[16], maskIterator
								.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[40], maskIterator
										.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[36], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_NAME, 0), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 3);
						} else if (pMask.indexOf(LOOKUP_TABLE[27], maskIterator
								.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[39],
										maskIterator.getIndex()) == maskIterator
										.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[23], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							// Day abbreviations consume three mask characters and, like names,
							// take no positions.
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_ABBREVIATION, 0), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 2);
						} else if (pMask.indexOf(LOOKUP_TABLE[11], maskIterator
								.getIndex()) == maskIterator.getIndex()) {
							// A two-letter day becomes TOKEN_DAY_2, consuming two mask characters.
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_2, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (pMask.indexOf("", maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_1, 2), currentChar);
						} else {
							appendToken(null, currentChar);
						}
					} else {
						appendToken(null, currentChar);
					}
					break;
				}

				case 'H' : {
					// A date-only editor keeps H as literal text. Both hour kinds get two
					// positions, but TOKEN_HOUR_1 consumes a single mask character.
					if (dateEnabled && !timeEnabled) {
						appendToken(null, 'H');
					} else if (pMask.indexOf(LOOKUP_TABLE[22], maskIterator
							.getIndex()) == maskIterator.getIndex()) {
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_HOUR_2, 2), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 1);
					} else {
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_HOUR_1, 2), currentChar);
					}
					break;
				}

				case 'J' :
				case 'j' : {
					// J and j are matched against their own set of day patterns, with the same
					// widths and advances as D.
					if (dateEnabled) {
						if (pMask.indexOf(LOOKUP_TABLE[20], maskIterator
								.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[25], maskIterator
										.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[28], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_NAME, 0), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 3);
						} else if (pMask.indexOf(LOOKUP_TABLE[21], maskIterator
								.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[30], maskIterator
										.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[34], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_ABBREVIATION, 0), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 2);
						} else if (pMask.indexOf(LOOKUP_TABLE[26], maskIterator
								.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_2, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (pMask.indexOf("", maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_DAY_1, 2), currentChar);
						} else {
							appendToken(null, currentChar);
						}
					} else {
						appendToken(null, currentChar);
					}
					break;
				}

				case 'M' :
				case 'm' : {
					if (dateEnabled) {
						if (pMask.indexOf(LOOKUP_TABLE[37], maskIterator
								.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[35], maskIterator
										.getIndex()) == maskIterator.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[32], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							// Without autoFill, a month name or abbreviation in the mask is edited
							// as a two-digit month. With autoFill it becomes a width-0 name token
							// that takes no positions.
							if (!autoFill) {
								appendToken(new MaskSegment(this, "", 0,
										TOKEN_MONTH_2, 2), currentChar);
							} else {
								appendToken(new MaskSegment(this, "", 0,
										TOKEN_MONTH_NAME, 0), currentChar);
							}
							maskIterator.setIndex(maskIterator.getIndex() + 3);
						} else if (pMask.indexOf(LOOKUP_TABLE[29],
								maskIterator.getIndex()) == maskIterator
								.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[19],
										maskIterator.getIndex()) == maskIterator
										.getIndex()
								|| pMask.indexOf(LOOKUP_TABLE[12], maskIterator
										.getIndex()) == maskIterator.getIndex()) {
							if (!autoFill) {
								appendToken(new MaskSegment(this, "", 0,
										TOKEN_MONTH_2, 2), currentChar);
							} else {
								appendToken(new MaskSegment(this, "", 0,
										TOKEN_MONTH_ABBREVIATION, 0), currentChar);
							}
							maskIterator.setIndex(maskIterator.getIndex() + 2);
						} else if (pMask.indexOf(LOOKUP_TABLE[31], maskIterator
								.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_MONTH_2, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (pMask.indexOf(LOOKUP_TABLE[33],
								maskIterator.getIndex()) == maskIterator
								.getIndex()
								&& timeEnabled) {
							// In a combined editor M can also start the minute field, but only
							// after the month patterns above fail, so their order decides which
							// wins.
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_MINUTE, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (pMask.indexOf("", maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_MONTH_1, 2), currentChar);
						} else {
							appendToken(null, currentChar);
						}
					} else if (pMask.indexOf(LOOKUP_TABLE[31], maskIterator
							.getIndex()) == maskIterator.getIndex()
							|| pMask.indexOf(LOOKUP_TABLE[33], maskIterator
									.getIndex()) == maskIterator.getIndex()) {
						// In a time-only editor either of two M patterns gives the minute field.
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_MINUTE, 2), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 1);
					} else {
						appendToken(null, currentChar);
					}
					break;
				}

				case 'S' : {
					// Seconds exist only when the editor handles time; S in a date-only mask stays
					// literal.
					if (dateEnabled && !timeEnabled) {
						appendToken(null, currentChar);
					} else if (pMask.indexOf(LOOKUP_TABLE[14], maskIterator
							.getIndex()) == maskIterator.getIndex()) {
						appendToken(new MaskSegment(this, "", 0,
								TOKEN_SECOND, 2), currentChar);
						maskIterator.setIndex(maskIterator.getIndex() + 1);
					} else {
						appendToken(null, currentChar);
					}
					break;
				}

				case 'Y' : {
					// Y patterns mirror the A year patterns: four characters for a full year, two
					// for a short one. Anything else, or a time-only editor, keeps Y as text.
					if (dateEnabled) {
						if (pMask.indexOf(LOOKUP_TABLE[15], maskIterator
								.getIndex()) == maskIterator.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_YEAR_4, 4), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 3);
						} else if (pMask.indexOf(LOOKUP_TABLE[17],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							appendToken(new MaskSegment(this, "", 0,
									TOKEN_YEAR_2, 2), currentChar);
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else {
							appendToken(null, 'Y');
						}
					} else {
						appendToken(null, 'Y');
					}
					break;
				}

				default : {
					appendToken(null, currentChar);
					break;
				}
			}
			// Advancing here, after any skip set in the branch, moves past the last character of a
			// matched pattern.
			currentChar = maskIterator.next();
		}

		// A mask with no editable field leaves the offsets at -1. Setting them to 0 makes the trim
		// below produce an empty token list and empty text.
		if (tokenStart == -1) {
			tokenStart = 0;
			bufferStart = 0;
		}
		if (tokenEnd == -1) {
			tokenEnd = 0;
			bufferEnd = 0;
		}
		// keep only the part of the mask between the first and the last editable field
		tokens = new ArrayList<MaskSegment>(tokens.subList(tokenStart, tokenEnd));
		// The text is cut with its own offsets, recorded alongside the token offsets in
		// appendToken, so literal text before the first field and after the last one is dropped.
		buffer = new StringBuffer(buffer.toString().substring(bufferStart,
				bufferEnd));
		return buffer.toString();
	}

	/**
	 * Finds the first occurrence of the meridian pattern in the mask. It reports a meridian field
	 * when that occurrence sits two characters from the end of the mask, or when the character two
	 * places after it is not M.
	 */
	private boolean hasMeridian() {
		boolean nRet = false;
		int amPmIndex = mask.indexOf(LOOKUP_TABLE[3]);
		if (amPmIndex != -1
				&& (amPmIndex == mask.length() - 2 || mask.charAt(amPmIndex + 2) != 'M')) {
			nRet = true;
		}
		return nRet;
	}

	/**
	 * Adds one mask element to tokens and buffer. First it raises maxDateTokenType or
	 * maxTimeTokenType; TOKEN_AM_PM raises neither. A null token then adds one null entry and the
	 * literal character. A field records its first list index with setCursor, adds itself once per
	 * position, and updates the start and end offsets used for trimming.
	 */
	private void appendToken(MaskSegment pToken, char pCaractere) {
		if (pToken != null) {
			switch (pToken.getType()) {
				case TOKEN_YEAR_4 :
				case TOKEN_YEAR_2 :
				case TOKEN_MONTH_NAME :
				case TOKEN_MONTH_ABBREVIATION :
				case TOKEN_MONTH_2 :
				case TOKEN_MONTH_1 :
				case TOKEN_DAY_NAME :
				case TOKEN_DAY_ABBREVIATION :
				case TOKEN_DAY_2 :
				case TOKEN_DAY_1 : {
					maxDateTokenType = Math.max(maxDateTokenType, pToken
							.getType());
					break;
				}
				case TOKEN_HOUR_2 :
				case TOKEN_HOUR_1 :
				case TOKEN_MINUTE :
				case TOKEN_SECOND :
				case TOKEN_HUNDREDTHS :
				case TOKEN_MILLIS : {
					maxTimeTokenType = Math.max(maxTimeTokenType, pToken.getType());
					break;
				}
				default : {
					break;
				}
			}
		}
		// Literal characters go in as single null entries, keeping one token entry per literal
		// character.
		if (pToken == null) {
			tokens.add(null);
			if (isMaskSeparator(pCaractere))
				buffer.append("").append(pCaractere);
			 else
				buffer.append(pCaractere);
		} else {
			// Only kinds with a case here get positions. The width-0 name and abbreviation kinds
			// are counted above but never stored.
			switch (pToken.getType()) {
				case TOKEN_YEAR_4 : {
					// The first field fixes where the kept span starts, in both the token list and
					// the text.
					if (tokenStart == -1) {
						tokenStart = tokens.size();
						bufferStart = buffer.length();
					}
					// The end is computed before the entries are added, so it points just past
					// this field: a year added at index 3 sets tokenEnd to 7.
					tokenEnd = tokens.size() + pToken.getWidth();
					bufferEnd = buffer.length() + pToken.getWidth();
					// The stored cursor is the untrimmed index of the field's first position.
					// resolveToken and the parsers correct it by tokenStart.
					pToken.setCursor(tokens.size());
					tokens.add(pToken);
					tokens.add(pToken);
					tokens.add(pToken);
					tokens.add(pToken);
					buffer.append(LOOKUP_TABLE[76]);
					break;
				}

				case TOKEN_MONTH_1 :
				// Single-letter fields still take two positions, so a one-digit month, day or hour
				// is typed in a two-character slot.
				case TOKEN_DAY_1 :
				case TOKEN_HOUR_1 : {
					if (tokenStart == -1) {
						tokenStart = tokens.size();
						bufferStart = buffer.length();
					}
					tokenEnd = tokens.size() + pToken.getWidth();
					bufferEnd = buffer.length() + pToken.getWidth();
					pToken.setCursor(tokens.size());
					tokens.add(pToken);
					tokens.add(pToken);
					buffer.append(LOOKUP_TABLE[74]);
					break;
				}

				case TOKEN_YEAR_2 :
				case TOKEN_MONTH_2 :
				case TOKEN_DAY_2 :
				case TOKEN_HOUR_2 :
				case TOKEN_MINUTE :
				case TOKEN_SECOND :
				case TOKEN_HUNDREDTHS :
				case TOKEN_MILLIS : {
					if (tokenStart == -1) {
						tokenStart = tokens.size();
						bufferStart = buffer.length();
					}
					tokenEnd = tokens.size() + pToken.getWidth();
					bufferEnd = buffer.length() + pToken.getWidth();
					pToken.setCursor(tokens.size());
					// The loop adds one entry per unit of width: three for milliseconds, two for
					// the other fields here.
					for (int i = 0; i < pToken.getWidth(); i++) {
						tokens.add(pToken);
						buffer.append("");
					}

					break;
				}

				// The meridian field takes two positions.
				case TOKEN_AM_PM : {
					if (tokenStart == -1) {
						tokenStart = tokens.size();
						bufferStart = buffer.length();
					}
					tokenEnd = tokens.size() + pToken.getWidth();
					bufferEnd = buffer.length() + pToken.getWidth();
					pToken.setCursor(tokens.size());
					tokens.add(pToken);
					tokens.add(pToken);
					buffer.append(LOOKUP_TABLE[75]);
					break;
				}
			}
		}
	}

	/**
	 * Returns true for eight character codes; appendToken asks it about each literal character.
	 */
	private boolean isMaskSeparator(char pc) {
		boolean nRet;
		switch (pc) {
			case 42 :
			case 63 :
			case 72 :
			case 76 :
			case 65 :
			case 85 :
			case 35 :
			case 39 : {
				nRet = true;
				break;
			}

			default : {
				nRet = false;
				break;
			}
		}
		return nRet;
	}

	private boolean hasMinLength(String pBufferText) {
		boolean nRet = false;
		int nMinLength = 8;
		switch (mode) {
			case MODE_NONE : {
				nMinLength = 0;
				break;
			}
			case MODE_YYYYMMDD :
			case MODE_DDMMYYYY :
			case MODE_MMDDYYYY :
			case MODE_HHMMSSCC :
			case MODE_HH_MM_SS : {
				break;
			}
			case MODE_YYMMDD : {
				nMinLength = 6;
				break;
			}
			case MODE_YYYY_MM_DD : {
				nMinLength = 10;
				break;
			}
			case MODE_DDMMYY : {
				nMinLength = 6;
				break;
			}
			case MODE_MMDDYY : {
				nMinLength = 6;
				break;
			}
			case MODE_DATETIME : {
				nMinLength = 14;
				break;
			}
			case MODE_HHMM : {
				nMinLength = 4;
				break;
			}
			case MODE_HHMMSS : {
				nMinLength = 6;
				break;
			}
			case MODE_DD_MM_YYYY : {
				nMinLength = 10;
				break;
			}
			case MODE_DATETIME_MILLIS : {
				nMinLength = 17;
				break;
			}
			default : {
				nMinLength = 0;
				break;
			}
		}
		if (pBufferText.length() >= nMinLength) {
			nRet = true;
		}
		return nRet;
	}

	/**
	 * Applies one edit from the TextEditor. An empty pBufferText deletes the range debut to fin;
	 * any other text is reduced to its first character. After a change the whole buffer is
	 * re-parsed into date and time and the owner's internal value is replaced. Any exception
	 * returns an empty string; otherwise the buffer's display text is returned.
	 */
	@Override
	public String format(TextEditor pEditeur, String pBufferText, int debut,
			int fin, MaskEditor pOldMask) {
		try {
			// Deletion bypasses validation: the range is cleared and the selection follows the
			// buffer's caret.
			if (pBufferText.equals("")) {
				inputBuffer.overwriteRange(debut, fin, pBufferText);
				if (dateEnabled) {
					date = parseDate(inputBuffer.getDisplayText());
					// Time is re-parsed alongside the date only in a combined editor; a time-only
					// editor skips the date.
					if (timeEnabled) {
						time = parseTime(inputBuffer.getDisplayText());
					}
				} else {
					time = parseTime(inputBuffer.getDisplayText());
				}
				// The previous mask is passed so formatDateTime can use its time-field limit or
				// its relative setting.
				owner.modifValeurInterne(formatDateTime(true, (DateTimeEditor) pOldMask));
				cursor = inputBuffer.getCaretPosition();
				cursorEnd = inputBuffer.getCaretPosition();
			} else {
				// The selection is preset to debut because the resolvers overwrite it. A rejected
				// key then restores the editor's own selection.
				cursor = debut;
				cursorEnd = debut;
				String newText = resolveToken(pBufferText.charAt(0), debut);
				if (newText.equals("")) {
					cursor = pEditeur.getDebutSelection();
					cursorEnd = pEditeur.getFinSelection();
				} else if (!newText.equals(LOOKUP_TABLE[71])) {
					inputBuffer.overwriteRange(debut, fin, newText);
					if (dateEnabled) {
						date = parseDate(inputBuffer.getDisplayText());
						if (timeEnabled) {
							time = parseTime(inputBuffer.getDisplayText());
						}
					} else {
						time = parseTime(inputBuffer.getDisplayText());
					}
					owner.modifValeurInterne(formatDateTime(true, (DateTimeEditor) pOldMask));
				}
			}
		} catch (Exception ex) {
			return "";
		}
		return inputBuffer.getDisplayText();
	}

	/**
	 * Validates an hour digit. In 12-hour mode a one-letter hour reuses month validation, which
	 * allows 1 to 12 when two digits are typed. A two-letter hour and every 24-hour field go
	 * through resolveMaskedToken with bounds from the table.
	 */
	public String resolveHourToken(char pCaractere, MaskSegment pToken,
			int pIndex, int cursorIndex) {
		String newText = "";
		if (meridian) {
			if (pToken.getType() == TOKEN_HOUR_1) {
				newText = resolveMonthToken(pCaractere, pToken, pIndex,
						cursorIndex);
			} else {
				newText = resolveMaskedToken(pCaractere, pToken, pIndex,
						cursorIndex, LOOKUP_TABLE[73],
						LOOKUP_TABLE[10]);
			}
		} else {
			newText = resolveMaskedToken(pCaractere, pToken, pIndex, cursorIndex,
					LOOKUP_TABLE[1], LOOKUP_TABLE[72]);
		}
		return newText;
	}

	/**
	 * Generic digit check against per-position bounds in pMinValue and pMaxValue. On the first
	 * position, a digit inside the first bounds is kept and the selection moves on. A digit
	 * outside them is written as the second digit, after the first character of pMinValue, and the
	 * selection skips ahead. On later positions the digits already shown plus the new one are
	 * compared as a number with pMaxValue. Any exception rejects the key.
	 */
	public String resolveMaskedToken(char pCaractere, MaskSegment pToken,
			int pIndex, int cursorIndex, String pMinValue, String pMaxValue) {
		try {
			int width = pToken.getWidth();
			char minDigit = pMinValue.charAt(cursorIndex);
			char maxDigit = pMaxValue.charAt(cursorIndex);
			// An accepted first digit selects the single following character: with pIndex 6,
			// cursor becomes 7 and cursorEnd 8.
			if (cursorIndex == 0) {
				if (pCaractere >= minDigit && pCaractere <= maxDigit) {
					cursor = pIndex + 1;
					cursorEnd = pIndex + 2;
					return "" + pCaractere;
				}
				// A one-wide field has no room for the implied leading digit, so the key is
				// rejected.
				if (width == 1) {
					return "";
				}
				// In a field wider than two, the out-of-range first digit fills two positions, so
				// the selection moves to the third. A two-wide field is now complete and moves to
				// the next field.
				if (width > 2) {
					cursor = pIndex + 2;
					cursorEnd = pIndex + 3;
				} else {
					updateCursor(pIndex, pToken);
				}
				return "" + pMinValue.charAt(0) + pCaractere;
			}
			// Text already typed in this field, from its first position up to pIndex, followed by
			// the new character.
			String pBufferText = inputBuffer.getDisplayText().substring(
					pIndex - cursorIndex, pIndex)
					+ pCaractere;
			String fullValue = StringUtils.pad(pBufferText, width, "");
			// Rejects the key when the value typed so far exceeds the maximum.
			if (Integer.parseInt(fullValue) > Integer.parseInt(pMaxValue)) {
				return "";
			}
			// Before the last position the next character is selected; at the last position the
			// selection jumps to the next field.
			if (cursorIndex + 1 < width) {
				cursor = pIndex + 1;
				cursorEnd = pIndex + 2;
			} else {
				updateCursor(pIndex, pToken);
			}
			return "" + pCaractere;
		} catch (Exception ex) {
			return "";
		}
	}

	@Override
	public String formatFull(TextEditor pEditeur, String pBufferText,
			int debut, int fin, boolean bMajLibelle, boolean bModeNonMasque,
			MaskEditor pOldMask) {
		return null;
	}

	/**
	 * Runs the full applyValue path with no new mask and returns the owner's resulting string. The
	 * cast requires the owner to be a ValueField.
	 */
	public String getFormattedValue(String pValue, boolean pbTransaction) {
		applyValue(pValue, pbTransaction, null);
		return ((ValueField) owner).getString();
	}

	/**
	 * Builds the compact value stored in the owner: digits in the order the mode dictates, with
	 * separators only in the dashed and colon modes. When pSpaceMask is true, time parts above the
	 * last time field of the mask are replaced by fill text from the table instead of the real
	 * value. It returns an empty string when the value the editor needs is null.
	 */
	private String formatDateTime(boolean pSpaceMask, DateTimeEditor pOldMask) {
		int nMaxTimeToken = maxTimeTokenType;
		// A different previous mask with relative formatting, or this editor in relative mode,
		// turns the fill off. Otherwise the previous mask's time limit is used.
		if (pOldMask != null && pOldMask != this) {
			if (pOldMask.relativeFormatter != null) {
				pSpaceMask = false;
			} else {
				nMaxTimeToken = pOldMask.maxTimeTokenType;
			}
		} else if (relativeFormatter != null) {
			pSpaceMask = false;
		}
		StringBuffer newText = new StringBuffer("");
		if (dateEnabled && date == null) {
			return "";
		}
		if (!dateEnabled && time == null) {
			return "";
		}
		String hourStr = "";
		if (time != null) {
			hourStr = time.getHour();
			// Converts the hour to 24-hour form from the meridian marker. With the LOOKUP_TABLE[5]
			// marker, an hour under 12 gets 12 added, so 3 becomes 15. With the LOOKUP_TABLE[3]
			// marker, an hour of 12 becomes LOOKUP_TABLE[1]. An hour that fails to parse is left
			// as given.
			try {
				if (time.getAmPm().equals(LOOKUP_TABLE[5])) {
					int hour24 = Integer.parseInt(time.getHour());
					if (hour24 < 12) {
						hour24 += 12;
						hourStr = hour24 + "";
					}
				} else if (time.getAmPm().equals(LOOKUP_TABLE[3])
						&& Integer.parseInt(time.getHour()) == 12) {
					hourStr = LOOKUP_TABLE[1];
				}
			} catch (Exception ex) {
				// No action intended.
			}
		}
		// fields after the last one typed so far are filled with default values
		switch (mode) {
			case MODE_NONE : {
				newText.append(inputBuffer.getDisplayText());
				break;
			}
			case MODE_YYYYMMDD : {
				newText.append(date.getYear()).append(date.getMonth()).append(
						date.getDay());
				break;
			}
			case MODE_YYMMDD : {
				// Two-digit year modes keep the last two characters of the year, so 2024 becomes
				// 24.
				newText.append(date.getYear().substring(2, 4))
						.append(date.getMonth()).append(date.getDay());
				break;
			}
			case MODE_YYYY_MM_DD : {
				newText.append(date.getYear()).append('-').append(
						date.getMonth()).append('-').append(date.getDay());
				break;
			}
			case MODE_DDMMYYYY : {
				newText.append(date.getDay()).append(date.getMonth()).append(
						date.getYear());
				break;
			}
			case MODE_DDMMYY : {
				newText.append(date.getDay()).append(date.getMonth()).append(
						date.getYear().substring(2, 4));
				break;
			}
			case MODE_MMDDYYYY : {
				newText.append(date.getMonth()).append(date.getDay()).append(
						date.getYear());
				break;
			}
			case MODE_MMDDYY : {
				newText.append(date.getMonth()).append(date.getDay()).append(
						date.getYear().substring(2, 4));
				break;
			}
			case MODE_DATETIME :
			case MODE_DATETIME_MILLIS : {
				newText.append(date.getYear()).append(date.getMonth()).append(
						date.getDay());
				// A combined mode with no time appends the table's fill text in place of the whole
				// time part.
				if (time == null) {
					newText.append(LOOKUP_TABLE[6]);
					break;
				}
				newText.append(hourStr);
				// A mask whose highest time field is the hour leaves maxTimeTokenType at 10 or 11,
				// below TOKEN_MINUTE, so minutes and seconds both get fill text.
				if (nMaxTimeToken < TOKEN_MINUTE && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getMinute());
				}
				if (nMaxTimeToken < TOKEN_SECOND && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getSecond());
				}
				// Only MODE_DATETIME_MILLIS goes on to the millisecond part.
				if (mode != MODE_DATETIME_MILLIS) {
					break;
				}
				if (nMaxTimeToken < TOKEN_MILLIS && pSpaceMask) {
					newText.append(LOOKUP_TABLE[4]);
				} else {
					newText.append(time.getMillis());
				}
				break;
			}
			case MODE_HHMM : {
				newText.append(hourStr);
				if (nMaxTimeToken < TOKEN_MINUTE && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getMinute());
				}
				break;
			}
			case MODE_HHMMSS : {
				newText.append(hourStr);
				if (nMaxTimeToken < TOKEN_MINUTE && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getMinute());
				}
				if (nMaxTimeToken < TOKEN_SECOND && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getSecond());
				}
				break;
			}
			case MODE_HHMMSSCC : {
				newText.append(hourStr);
				if (nMaxTimeToken < TOKEN_MINUTE && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getMinute());
				}
				if (nMaxTimeToken < TOKEN_SECOND && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getSecond());
				}
				if (nMaxTimeToken < TOKEN_HUNDREDTHS && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					// Hundredths are the first two characters of the millisecond text.
					newText.append(time.getMillis().substring(0, 2));
				}
				break;
			}
			case MODE_HH_MM_SS : {
				// The colon mode is the only time mode that writes separators into the compact
				// value.
				newText.append(hourStr).append(':');
				if (nMaxTimeToken < TOKEN_MINUTE && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getMinute());
				}
				newText.append(':');
				if (nMaxTimeToken < TOKEN_SECOND && pSpaceMask) {
					newText.append(LOOKUP_TABLE[1]);
				} else {
					newText.append(time.getSecond());
				}
				break;
			}
			case MODE_DD_MM_YYYY : {
				newText.append(date.getDay()).append('-').append(
						date.getMonth()).append('-').append(date.getYear());
				break;
			}
		}
		return newText.toString();
	}

	/**
	 * Moves the selection to the field after pToken. It scans forward from pIndex for the first
	 * non-null entry that is a different segment and selects all of that segment's positions. With
	 * entries Y,Y,Y,Y,null,M,M and pIndex 3 on the year, the scan stops at 5 and selects 5 to 7.
	 * With no later field, the selection collapses to pIndex plus the field width.
	 */
	private void updateCursor(int pIndex, MaskSegment pToken) {
		int nextIndex = pIndex;
		while (nextIndex < tokens.size()) {
			MaskSegment nextPart = tokens.get(nextIndex);
			if (nextPart != null && nextPart != pToken) {
				cursor = nextIndex;
				cursorEnd = nextIndex + nextPart.getWidth();
				break;
			}
			nextIndex++;
		}
		if (nextIndex == tokens.size()) {
			cursor = pIndex + pToken.getWidth();
			cursorEnd = pIndex + pToken.getWidth();
		}
	}

	/**
	 * Renders the current date and time as display text along a mask, either this editor's or
	 * pNewMask's. Two strings are built together. newText is the display, with names, literal
	 * characters and '_' for a missing time. sbBuffer holds only the digits that fill token
	 * positions and becomes the input buffer's content. Relative formatting bypasses the mask and
	 * returns buildText.
	 */
	public String applyValue(DateTimeEditor pNewMask) {
		if (pNewMask != null) {
			if (pNewMask.relativeFormatter != null) {
				// When switching masks, this editor's own buffer is first refreshed with its own
				// mask; the new mask is then rendered below.
				applyValue(null);
				return buildText(pNewMask.relativeFormatter);
			}
			applyValue(null);
		}
		if (relativeFormatter != null) {
			return buildText(relativeFormatter);
		}
		// With the needed value missing, the buffer is emptied and nothing is shown.
		if (dateEnabled && date == null) {
			if (inputBuffer != null) {
				inputBuffer.overwrite("");
			}
			return "";
		} else if (!dateEnabled && time == null) {
			if (inputBuffer != null) {
				inputBuffer.overwrite("");
			}
			return "";
		} else {
			StringBuffer newText = new StringBuffer();
			StringBuffer sbBuffer = new StringBuffer();
			String sDateMask;
			if (pNewMask != null) {
				sDateMask = pNewMask.toString();
			} else {
				sDateMask = mask;
			}
			String sMaskUpper = sDateMask.toUpperCase();
			StringCharacterIterator maskIterator = new StringCharacterIterator(
					sDateMask);
			char currentChar = maskIterator.first();
			while (maskIterator.getIndex() < maskIterator.getEndIndex()) {
				switch (currentChar) {
					case 'A' : {
						// The date path is taken in a date-only editor, or when the meridian
						// pattern does not start here; otherwise the meridian marker is written.
						if (dateEnabled && !timeEnabled
								|| sDateMask.indexOf(LOOKUP_TABLE[3],
										maskIterator.getIndex()) != maskIterator
										.getIndex()) {
							if (dateEnabled) {
								if (sDateMask.indexOf(LOOKUP_TABLE[38],
										maskIterator.getIndex()) == maskIterator
										.getIndex()) {
									newText.append(date.getYear());
									sbBuffer.append(date.getYear());
									maskIterator.setIndex(maskIterator.getIndex() + 3);
								} else if (sDateMask.indexOf(LOOKUP_TABLE[13],
										maskIterator.getIndex()) == maskIterator
										.getIndex()) {
									newText.append(date.getYear().substring(2, 4));
									sbBuffer.append(date.getYear().substring(2, 4));
									maskIterator.setIndex(maskIterator.getIndex() + 1);
								} else {
									newText.append('A');
								}
							} else {
								// A time-only editor keeps A in the display but writes the
								// LOOKUP_TABLE[3] marker into the raw text.
								newText.append('A');
								sbBuffer.append(LOOKUP_TABLE[3]);
							}
						} else {
							// Only the LOOKUP_TABLE[3] marker is kept as is. Any other value,
							// including an empty one, is shown as the LOOKUP_TABLE[5] marker.
							if (time.getAmPm().equals(LOOKUP_TABLE[3])) {
								newText.append(LOOKUP_TABLE[3]);
								sbBuffer.append(LOOKUP_TABLE[3]);
							} else if (time.getAmPm().equals(LOOKUP_TABLE[5])) {
								newText.append(LOOKUP_TABLE[5]);
								sbBuffer.append(LOOKUP_TABLE[5]);
							} else {
								newText.append(LOOKUP_TABLE[5]);
								sbBuffer.append(LOOKUP_TABLE[5]);
							}
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						}
						break;
					}
					case 'Y' : {
						if (dateEnabled) {
							if (sDateMask.indexOf(LOOKUP_TABLE[15], maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								newText.append(date.getYear());
								sbBuffer.append(date.getYear());
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[17],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getYear().substring(2, 4));
								sbBuffer.append(date.getYear().substring(2, 4));
								maskIterator.setIndex(maskIterator.getIndex() + 1);
							} else {
								newText.append('Y');
							}
						} else {
							newText.append('Y');
						}
						break;
					}
					case 'C' : {
						if (dateEnabled && !timeEnabled) {
							newText.append('C');
						} else if (sDateMask.indexOf(LOOKUP_TABLE[18],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							// With time enabled but no time yet, each millisecond position shows
							// '_' and nothing goes to the raw text.
							if (timeEnabled && time == null) {
								newText.append('_').append('_').append('_');
							} else {
								newText.append(time.getMillis());
								sbBuffer.append(time.getMillis());
							}
							maskIterator.setIndex(maskIterator.getIndex() + 2);
						} else if (sDateMask.indexOf(LOOKUP_TABLE[24],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							if (timeEnabled && time == null) {
								newText.append('_').append('_');
							} else {
								newText.append(time.getMillis().substring(0, 2));
								sbBuffer.append(time.getMillis().substring(0, 2));
							}
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else {
							newText.append('C');
						}
						break;
					}
					case 'D' :
					case 'd' : {
						if (dateEnabled) {
							// An exact-case pattern gives a capitalized day name; a pattern found
							// in the upper-cased mask gives the name as WDDate returns it. Names
							// add nothing to the raw text, because parseMask gave them no
							// positions.
							if (sDateMask.indexOf(LOOKUP_TABLE[40], maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								newText.append(StringUtils
										.capitalize(date.getDayName()));
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[16],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getDayName());
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[39],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(StringUtils
										.capitalize(date.getDayAbbreviation()));
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[27],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getDayAbbreviation());
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[11],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getDay());
								sbBuffer.append(date.getDay());
								maskIterator.setIndex(maskIterator.getIndex() + 1);
							} else if (sDateMask.indexOf("", maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								// A one-letter day drops a leading zero on screen, so 05 shows as
								// 5. The raw text still gets both digits, filling the two
								// positions of TOKEN_DAY_1.
								if (Integer.parseInt(date.getDay()) < 10) {
									newText.append(date.getDay().charAt(1));
								} else {
									newText.append(date.getDay());
								}
								sbBuffer.append(date.getDay());
							} else {
								newText.append(currentChar);
							}
						} else {
							newText.append(currentChar);
						}
						break;
					}
					case 'J' :
					case 'j' : {
						if (dateEnabled) {
							if (sDateMask.indexOf(LOOKUP_TABLE[25], maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								newText.append(StringUtils
										.capitalize(date.getDayName()));
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[20],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getDayName());
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[30],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								// An abbreviation whose first period is its last character loses
								// that period before display.
								String sDayOfMonth = StringUtils
										.capitalize(date.getDayAbbreviation());
								if (sDayOfMonth.indexOf('.') == sDayOfMonth
										.length() - 1) {
									sDayOfMonth = sDayOfMonth.substring(0,
											sDayOfMonth.length() - 1);
								}
								newText.append(sDayOfMonth);
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[21],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								String sDayOfMonth = date.getDayAbbreviation();
								if (sDayOfMonth.indexOf('.') == sDayOfMonth
										.length() - 1)
									sDayOfMonth = sDayOfMonth.substring(0, sDayOfMonth
											.length() - 1);
								newText.append(sDayOfMonth);
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[26],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getDay());
								sbBuffer.append(date.getDay());
								maskIterator.setIndex(maskIterator.getIndex() + 1);
							} else if (sDateMask.indexOf("", maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								if (Integer.parseInt(date.getDay()) < 10) {
									newText.append(date.getDay().charAt(1));
								} else
									newText.append(date.getDay());
								sbBuffer.append(date.getDay());
							} else {
								newText.append(currentChar);
							}
						} else {
							newText.append(currentChar);
						}
						break;
					}
					case 'M' :
					case 'm' : {
						if (dateEnabled) {
							if (sDateMask.indexOf(LOOKUP_TABLE[35], maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								newText.append(StringUtils
										.capitalize(date.getMonthName()));
								// Month names add the month digits to the raw text only without
								// autoFill. Only then did parseMask store them as a two-digit
								// month field with positions.
								if (!autoFill) {
									sbBuffer.append(date.getMonth());
								}
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[37],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getMonthName());
								if (!autoFill) {
									sbBuffer.append(date.getMonth());
								}
								maskIterator.setIndex(maskIterator.getIndex() + 3);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[19],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								String month = StringUtils
										.capitalize(date.getMonthAbbreviation());
								if (month.indexOf('.') == month.length() - 1) {
									month = month.substring(0, month.length() - 1);
								}
								newText.append(month);
								if (!autoFill) {
									sbBuffer.append(date.getMonth());
								}
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sMaskUpper.indexOf(LOOKUP_TABLE[29],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								String month = date.getMonthAbbreviation();
								if (month.indexOf('.') == month.length() - 1) {
									month = month.substring(0, month.length() - 1);
								}
								newText.append(month);
								if (!autoFill) {
									sbBuffer.append(date.getMonth());
								}
								maskIterator.setIndex(maskIterator.getIndex() + 2);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[31],
									maskIterator.getIndex()) == maskIterator
									.getIndex()) {
								newText.append(date.getMonth());
								sbBuffer.append(date.getMonth());
								maskIterator.setIndex(maskIterator.getIndex() + 1);
							} else if (sDateMask.indexOf(LOOKUP_TABLE[33],
									maskIterator.getIndex()) == maskIterator
									.getIndex()
									&& timeEnabled) {
								// Minutes inside a combined mask show two '_' until a time exists.
								if (time == null) {
									newText.append('_').append('_');
								} else {
									newText.append(time.getMinute());
									sbBuffer.append(time.getMinute());
								}
								maskIterator.setIndex(maskIterator.getIndex() + 1);
							} else if (sDateMask.indexOf("", maskIterator
									.getIndex()) == maskIterator.getIndex()) {
								if (Integer.parseInt(date.getMonth()) < 10) {
									newText.append(date.getMonth().charAt(1));
								} else
									newText.append(date.getMonth());
								sbBuffer.append(date.getMonth());
							} else {
								newText.append(currentChar);
							}
						} else if (sMaskUpper.indexOf(LOOKUP_TABLE[31],
								maskIterator.getIndex()) == maskIterator.getIndex()) {
							// A time-only editor renders this M pattern as minutes, taken from the
							// time.
							newText.append(time.getMinute());
							sbBuffer.append(time.getMinute());
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else {
							newText.append(currentChar);
						}
						break;
					}
					case 'H' : {
						if (dateEnabled && !timeEnabled) {
							newText.append('H');
						} else if (sDateMask.indexOf(LOOKUP_TABLE[22],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							if (timeEnabled && time == null) {
								newText.append('_').append('_');
							} else {
								newText.append(time.getHour());
								sbBuffer.append(time.getHour());
							}
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else if (timeEnabled && time == null) {
							newText.append('_');
						} else {
							// A one-letter hour drops its leading zero on screen only; the raw
							// text keeps both digits.
							if (Integer.parseInt(time.getHour()) < 10) {
								newText.append(time.getHour().charAt(1));
							} else {
								newText.append(time.getHour());
							}
							sbBuffer.append(time.getHour());
						}
						break;
					}
					case 'S' : {
						if (dateEnabled && !timeEnabled) {
							newText.append('S');
						} else if (sDateMask.indexOf(LOOKUP_TABLE[14],
								maskIterator.getIndex()) == maskIterator
								.getIndex()) {
							if (timeEnabled && time == null) {
								newText.append('_').append('_');
							} else {
								newText.append(time.getSecond());
								sbBuffer.append(time.getSecond());
							}
							maskIterator.setIndex(maskIterator.getIndex() + 1);
						} else {
							newText.append('S');
						}
						break;
					}
					default : {
						newText.append(currentChar);
						break;
					}
				}

				currentChar = maskIterator.next();
			}

			// Raw text goes to the new mask's buffer when one is given, so switching masks fills
			// the buffer whose tokens match the rendered mask.
			if (pNewMask != null && pNewMask.inputBuffer != null) {
				pNewMask.inputBuffer.overwrite(sbBuffer.toString());
			} else if (inputBuffer != null) {
				inputBuffer.overwrite(sbBuffer.toString());
			}
			return newText.toString();
		}
	}

	/**
	 * Parses a stored value into date and time according to mode. It then stores formatDateTime's
	 * compact form in the owner and returns the display text from applyValue(pNewMask). Most modes
	 * read the leading digits from extractDigits at fixed offsets; the dashed and colon modes read
	 * the raw string at fixed offsets. Short input leaves the value null or sets only the parts
	 * present.
	 */
	public String applyValue(String pValue, boolean pbTriggerEvents,
			DateTimeEditor pNewMask) {
		// Both values are cleared first, so a mode that sets only one of them leaves the other
		// null.
		time = null;
		date = null;
		switch (mode) {
			case MODE_NONE : {
				if (dateEnabled) {
					// MODE_NONE writes the value straight into the buffer and parses it along the
					// mask tokens.
					inputBuffer.overwrite(pValue);
					date = parseDate(inputBuffer.getDisplayText());
				} else {
					inputBuffer.overwrite(pValue);
					time = parseTime(inputBuffer.getDisplayText());
				}
				break;
			}
			case MODE_YYYYMMDD : {
				// '20240315' gives year 2024, month 03 and day 15. Fewer than eight leading digits
				// leave no date.
				pValue = extractDigits(pValue);
				if (pValue.length() < 8) {
					date = null;
				} else {
					date = new WDDate();
					date.setYear(Integer.parseInt(pValue.substring(0, 4)));
					date.setMonth(Integer.parseInt(pValue.substring(4, 6)));
					date.setDay(Integer.parseInt(pValue.substring(6, 8)));
				}
				break;
			}
			case MODE_YYMMDD : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 6)
					date = null;
				else {
					date = new WDDate();
					// Two-digit years go through toFullYear, so '950101' gives 1995.
					date.setYear(toFullYear(pValue.substring(0, 2)));
					date.setMonth(Integer.parseInt(pValue.substring(2, 4)));
					date.setDay(Integer.parseInt(pValue.substring(4, 6)));
				}
				break;
			}
			case MODE_YYYY_MM_DD : {
				// The dashed form is read by position, separators included: '2024-03-15' reads
				// 0-4, 5-7 and 8-10. A non-number there yields no date.
				if (pValue.length() < 10)
					date = null;
				else {
					date = new WDDate();
					try {
						date.setYear(Integer.parseInt(pValue.substring(0, 4)));
						date.setMonth(Integer.parseInt(pValue.substring(5, 7)));
						date.setDay(Integer.parseInt(pValue.substring(8, 10)));
					} catch (Exception ex) {
						date = null;
					}
				}
				break;
			}
			case MODE_DDMMYYYY : {
				pValue = extractDigits(pValue);
				// Day-first modes accept partial values: two digits set only the day, four add the
				// month, and eight, or six for the short year, add the year.
				if (pValue.length() < 2)
					date = null;
				else {
					date = new WDDate();
					date.setDay(Integer.parseInt(pValue.substring(0, 2)));
					if (pValue.length() >= 4) {
						date.setMonth(Integer.parseInt(pValue.substring(2, 4)));
						if (pValue.length() >= 8) {
							date.setYear(Integer.parseInt(pValue.substring(4, 8)));
						}
					}
				}
				break;
			}
			case MODE_DDMMYY : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 2)
					date = null;
				else {
					date = new WDDate();
					date.setDay(Integer.parseInt(pValue.substring(0, 2)));
					if (pValue.length() >= 4) {
						date.setMonth(Integer.parseInt(pValue.substring(2, 4)));
						if (pValue.length() >= 6) {
							date.setYear(toFullYear(pValue.substring(4, 6)));
						}
					}
				}
				break;
			}
			case MODE_MMDDYYYY : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 4)
					date = null;
				else {
					date = new WDDate();
					date.setMonth(Integer.parseInt(pValue.substring(0, 2)));
					date.setDay(Integer.parseInt(pValue.substring(2, 4)));
					if (pValue.length() >= 8)
						date.setYear(Integer.parseInt(pValue.substring(4, 8)));
				}
				break;
			}
			case MODE_MMDDYY : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 4)
					date = null;
				else {
					date = new WDDate();
					date.setMonth(Integer.parseInt(pValue.substring(0, 2)));
					date.setDay(Integer.parseInt(pValue.substring(2, 4)));
					if (pValue.length() >= 6) {
						date.setYear(toFullYear(pValue.substring(4, 6)));
					}
				}
				break;
			}
			case MODE_DATETIME :
			case MODE_DATETIME_MILLIS : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 8)
					date = null;
				else {
					date = new WDDate();
					date.setYear(Integer.parseInt(pValue.substring(0, 4)));
					date.setMonth(Integer.parseInt(pValue.substring(4, 6)));
					date.setDay(Integer.parseInt(pValue.substring(6, 8)));
				}
				// Fewer than ten digits means no hour, so time stays null even when the date was
				// read.
				if (pValue.length() < 10) {
					time = null;
					break;
				}
				time = new WDHeure();
				// In 12-hour mode the stored 24-hour value is split. 0 gives 12 with the
				// LOOKUP_TABLE[3] marker, and 12 gives 12 with the LOOKUP_TABLE[5] marker. Above
				// 12, 12 is subtracted and that second marker is used, so 15 gives 3. Hours 1 to
				// 11 keep the LOOKUP_TABLE[3] marker.
				if (meridian) {
					int nHour = Integer.parseInt(pValue.substring(8, 10));
					if (nHour == 0) {
						time.setHour(12);
						time.setAmPm(LOOKUP_TABLE[3]);
					} else if (nHour == 12) {
						time.setHour(12);
						time.setAmPm(LOOKUP_TABLE[5]);
					} else if (nHour > 12) {
						time.setHour(nHour - 12);
						time.setAmPm(LOOKUP_TABLE[5]);
					} else {
						time.setHour(nHour);
						time.setAmPm(LOOKUP_TABLE[3]);
					}
				} else {
					time.setHour(Integer.parseInt(pValue.substring(8, 10)));
				}
				// Missing minutes or seconds default to zero. Milliseconds come from digits 14 to
				// 17, and only in the millisecond mode.
				if (pValue.length() < 12) {
					time.setMinute(0);
					time.setSecond(0);
					break;
				}
				time.setMinute(Integer.parseInt(pValue.substring(10, 12)));
				if (pValue.length() < 14) {
					time.setSecond(0);
					break;
				}
				time.setSecond(Integer.parseInt(pValue.substring(12, 14)));
				if (mode == MODE_DATETIME_MILLIS) {
					if (pValue.length() < 17)
						time.setMillis(0);
					else
						time.setMillis(Integer.parseInt(pValue.substring(14, 17)));
				}
				break;
			}
			case MODE_HHMM : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 2)
					time = null;
				else {
					time = new WDHeure();
					if (meridian) {
						int nHour = Integer.parseInt(pValue.substring(0, 2));
						if (nHour == 0) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[3]);
						} else if (nHour == 12) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else if (nHour > 12) {
							time.setHour(nHour - 12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else {
							time.setHour(nHour);
							time.setAmPm(LOOKUP_TABLE[3]);
						}
					} else {
						time.setHour(Integer.parseInt(pValue.substring(0, 2)));
					}
					if (pValue.length() >= 4) {
						time.setMinute(Integer.parseInt(pValue.substring(2, 4)));
					} else {
						time.setMinute(0);
					}
					time.setSecond(0);
					time.setMillis(0);
				}
				break;
			}
			case MODE_HHMMSS : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 2)
					time = null;
				else {
					time = new WDHeure();
					if (meridian) {
						int nHour = Integer.parseInt(pValue.substring(0, 2));
						if (nHour == 0) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[3]);
						} else if (nHour == 12) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else if (nHour > 12) {
							time.setHour(nHour - 12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else {
							time.setHour(nHour);
							time.setAmPm(LOOKUP_TABLE[3]);
						}
					} else {
						time.setHour(Integer.parseInt(pValue.substring(0, 2)));
					}
					if (pValue.length() >= 4) {
						time.setMinute(Integer.parseInt(pValue.substring(2, 4)));
						if (pValue.length() >= 6) {
							time.setSecond(Integer.parseInt(pValue.substring(4, 6)));
						} else {
							time.setSecond(0);
						}
					} else {
						time.setMinute(0);
						time.setSecond(0);
					}
					time.setMillis(0);
				}
				break;
			}
			case MODE_HHMMSSCC : {
				pValue = extractDigits(pValue);
				if (pValue.length() < 2)
					time = null;
				else {
					time = new WDHeure();
					if (meridian) {
						int nHour = Integer.parseInt(pValue.substring(0, 2));
						if (nHour == 0) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[3]);
						} else if (nHour == 12) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else if (nHour > 12) {
							time.setHour(nHour - 12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else {
							time.setHour(nHour);
							time.setAmPm(LOOKUP_TABLE[3]);
						}
					} else {
						time.setHour(Integer.parseInt(pValue.substring(0, 2)));
					}
					if (pValue.length() >= 4) {
						time.setMinute(Integer.parseInt(pValue.substring(2, 4)));
						if (pValue.length() >= 6) {
							time.setSecond(Integer.parseInt(pValue.substring(4, 6)));
							if (pValue.length() >= 8) {
								// Two hundredths digits are scaled to milliseconds, so '25'
								// becomes 250.
								time.setMillis(Integer.parseInt(pValue
										.substring(6, 8)
										+ "") * 10);
							} else {
								time.setMillis(0);
							}
						} else {
							time.setSecond(0);
							time.setMillis(0);
						}
					} else {
						time.setMinute(0);
						time.setSecond(0);
						time.setMillis(0);
					}
				}
				break;
			}
			case MODE_HH_MM_SS : {
				// The colon form is read by position: '14:05:30' gives hour 0-2, minute 3-5 and
				// second 6-8. Any failure leaves no time.
				if (pValue.length() < 2) {
					time = null;
					break;
				}
				try {
					time = new WDHeure();
					if (meridian) {
						int nHour = Integer.parseInt(pValue.substring(0, 2));
						if (nHour == 0) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[3]);
						} else if (nHour == 12) {
							time.setHour(12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else if (nHour > 12) {
							time.setHour(nHour - 12);
							time.setAmPm(LOOKUP_TABLE[5]);
						} else {
							time.setHour(nHour);
							time.setAmPm(LOOKUP_TABLE[3]);
						}
					} else {
						time.setHour(Integer.parseInt(pValue.substring(0, 2)));
					}
					if (pValue.length() >= 5) {
						time.setMinute(Integer.parseInt(pValue.substring(3, 5)));
						if (pValue.length() >= 8) {
							time.setSecond(Integer.parseInt(pValue.substring(6, 8)));
						} else {
							time.setSecond(0);
						}
					} else {
						time.setMinute(0);
						time.setSecond(0);
					}
					time.setMillis(0);
				} catch (Exception ex) {
					time = null;
				}
				break;
			}
			case MODE_DD_MM_YYYY : {
				if (pValue.length() < 2)
					date = null;
				else {
					date = new WDDate();
					date.setDay(Integer.parseInt(pValue.substring(0, 2)));
					// The dashed day-first form '15-03-2024' reads day 0-2, month 3-5 and year
					// 6-10, each only when the string is long enough.
					if (pValue.length() >= 5) {
						date.setMonth(Integer.parseInt(pValue.substring(3, 5)));
						if (pValue.length() >= 10) {
							date.setYear(Integer.parseInt(pValue.substring(6, 10)));
						}
					}
				}
				break;
			}
			default : {
				break;
			}
		}

		// pbTriggerEvents is passed as formatDateTime's fill flag, so time parts missing from the
		// mask get fill text only when it is true.
		owner.modifValeurInterne(formatDateTime(pbTriggerEvents, pNewMask));
		return applyValue(pNewMask);
	}

	// Une année sur deux chiffres passe au siècle que le pivot MAX_YEAR lui donne
	private static int toFullYear(String twoDigits) {
		// '47' gives 47 + 2000 = 2047; '95' would give 2095, past 2089, so it becomes 95 + 1900 =
		// 1995.
		int year = Integer.parseInt(twoDigits);
		return year + (year + 2000 > MAX_YEAR ? DEFAULT_CENTURY : 2000);
	}

	/**
	 * Installs a new mask. It clears the token state, resolves the special keys to project date
	 * and time formats from WDProjet, then parses the mask and hands the result to inputBuffer.
	 * The relative key instead drops the input buffer, creates a RelativeDateFormatter and returns
	 * before parsing, leaving tokens empty.
	 */
	@Override
	public void setText(String pCurrentMask) {
		if (!buffer.equals("")) {
			buffer = new StringBuffer();
			tokens.clear();
		}
		maxDateTokenType = -1;
		maxTimeTokenType = -1;
		tokenStart = bufferStart = tokenEnd = bufferEnd = -1;
		relativeFormatter = null;
		nameMode = false;
		// Recreates the buffer that a previous relative mask set to null.
		if (inputBuffer == null) {
			inputBuffer = new MaskedTextBuffer();
		}
		// The LOOKUP_TABLE[2] key picks the combined, date or time project format according to the
		// editor's flags.
		if (pCurrentMask.equals(LOOKUP_TABLE[2])) {
			if (timeEnabled) {
				pCurrentMask = WDProjet.getInstance().getFormatMasqueDate() + " "
						+ WDProjet.getInstance().getFormatMasqueHeure();
			} else if (dateEnabled) {
				pCurrentMask = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				pCurrentMask = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if (pCurrentMask.equals(DATE_FORMAT_KEY)) {
			pCurrentMask = WDProjet.getInstance().getFormatMasqueDate();
			// These substitutions also set nameMode, which isMaskAutoFilled reports.
			nameMode = true;
		} else if (pCurrentMask.equals(TIME_FORMAT_KEY)) {
			pCurrentMask = WDProjet.getInstance().getFormatMasqueHeure();
			nameMode = true;
		} else if (pCurrentMask.equals(DATETIME_SPLIT_KEY)) {
			pCurrentMask = WDProjet.getInstance().getFormatMasqueDate() + " "
					+ WDProjet.getInstance().getFormatMasqueHeure();
		} else if (pCurrentMask.equals(DATETIME_FORMAT_KEY)) {
			inputBuffer = null;
			relativeFormatter = new RelativeDateFormatter();
			return;
		}
		// mask must be assigned before isDateFormat and isTimeFormat match against it, and before
		// hasMeridian below.
		mask = pCurrentMask;
		if (isDateFormat() || isTimeFormat()) {
			autoFill = true;
		} else {
			autoFill = false;
		}
		String rawText = parseMask(pCurrentMask);
		inputBuffer.setMask(rawText);
		// The meridian flag is computed after parsing; the resolvers and parsers read it on later
		// edits.
		meridian = hasMeridian();
	}

	/**
	 * Reads year, month and day from display text, cutting out each field at its recorded position
	 * less tokenStart. A complete field is used as is; a field whose second character is still '_'
	 * contributes its first digit. Empty month and year come from a new WDDate, and the three
	 * parts are joined into one WDDate. Any exception returns null.
	 */
	public WDDate parseDate(String pDateText) {
		try {
			String yearValue = "";
			String dayValue = "";
			String monthValue = "";

			Iterator<MaskSegment> tokenIterator = tokens.iterator();
			while (tokenIterator.hasNext()) {
				MaskSegment token = tokenIterator.next();
				if (token != null) {
					// With tokenStart 0 and a month recorded at 5, the month is the text from 5 to
					// 7.
					String part = pDateText.substring(
							token.getCursor() - tokenStart, token
									.getCursor()
									- tokenStart + token.getWidth());
					switch (token.getType()) {
						case TOKEN_YEAR_4 : {
							int placeHolderIndex = part
									.indexOf(PLACEHOLDER_CHAR);
							// A year missing only its last digit keeps its first three; any other
							// placeholder leaves the year as it was, normally empty, for the
							// default.
							yearValue = placeHolderIndex == -1 ? part : part.indexOf('_') == 3 ? part
									.substring(0, 3)
									+ ""
									: yearValue;

							// The field's repeated entries are skipped so each field is read once:
							// three more for a four-digit year, one more for two-position fields.
							tokenIterator.next();
							tokenIterator.next();
							tokenIterator.next();
							break;
						}

						case TOKEN_YEAR_2 : {
							// A complete two-digit year is prefixed with LOOKUP_TABLE[43].
							yearValue = part.indexOf(PLACEHOLDER_CHAR) == -1 ? LOOKUP_TABLE[43] + part
									: yearValue;
							tokenIterator.next();
							break;
						}

						case TOKEN_MONTH_2 : {
							monthValue = (part.indexOf(PLACEHOLDER_CHAR) == -1 ? part
									: part.charAt(0) != '_' ? ""
											+ part.charAt(0) : monthValue);
							tokenIterator.next();
							break;
						}

						case TOKEN_MONTH_1 : {
							monthValue = part.indexOf(PLACEHOLDER_CHAR) == -1 ? part
									: part.charAt(0) != '_' ? ""
											+ part.charAt(0) : monthValue;
							tokenIterator.next();
							break;
						}

						case TOKEN_DAY_2 : {
							dayValue = part.indexOf(PLACEHOLDER_CHAR) == -1 ? part
									: part.charAt(0) != '_' ? ""
											+ part.charAt(0) : dayValue;
							tokenIterator.next();
							break;
						}

						case TOKEN_DAY_1 : {
							dayValue = (part.indexOf(PLACEHOLDER_CHAR) == -1 ? part
									: part.charAt(0) != '_' ? ""
											+ part.charAt(0) : dayValue);
							tokenIterator.next();
							break;
						}
					}
				}
			}
			if (dayValue.equals("")) {
				int placeHolderIndex = mask.indexOf("");
				if (placeHolderIndex != -1) {
					return null;
				}
				dayValue = LOOKUP_TABLE[73];
			}
			if (monthValue.equals("")) {
				monthValue = getDefaultMonth();
			}

			if (yearValue.equals("")) {
				yearValue = getDefaultYear();
			}
			// Parts are joined in year, month, day order to build the WDDate.
			return new WDDate(yearValue + monthValue + dayValue);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Millisecond digits use the generic check with bounds LOOKUP_TABLE[4] and LOOKUP_TABLE[7].
	 */
	public String resolveMillisToken(char pChar, MaskSegment pSegment,
			int pSegmentOffset, int pOffsetInSegment) {
		return resolveMaskedToken(pChar, pSegment, pSegmentOffset,
				pOffsetInSegment, LOOKUP_TABLE[4], LOOKUP_TABLE[7]);
	}

	/**
	 * Drops every reference, including the owner, and the input buffer after clearing it. Later
	 * calls such as setText would then hit null fields.
	 */
	@Override
	public void clear() {
		mask = null;
		buffer = null;
		if (tokens != null) {
			tokens.clear();
			tokens = null;
		}
		date = null;
		time = null;
		owner = null;
		if (inputBuffer != null) {
			inputBuffer.clear();
			inputBuffer = null;
		}
	}

	/**
	 * Accepts a key only on the first position of the meridian field. A or P in either case writes
	 * the matching marker from the table and moves to the next field; anything else, including a
	 * key on the second position, is rejected.
	 */
	public String resolveAmPmToken(char pChar, MaskSegment pPart,
			int pIndexToken, int pOffset) {
		if (pOffset == 0) {
			if (Character.toUpperCase(pChar) == 'A') {
				updateCursor(pIndexToken, pPart);
				return LOOKUP_TABLE[3];
			}
			if (Character.toUpperCase(pChar) == 'P') {
				updateCursor(pIndexToken, pPart);
				return LOOKUP_TABLE[5];
			}
		}
		return "";
	}

	@Override
	public boolean isValid() {
		return false;
	}

	/**
	 * Selection start computed by the last format call.
	 */
	@Override
	public int getSelectionStart() {
		return cursor;
	}

	/**
	 * Selection end computed by the last format call.
	 */
	@Override
	public int getSelectionEnd() {
		return cursorEnd;
	}

	public int getStartIndex() {
		return 0;
	}

	/**
	 * Two-digit years share the generic check with bounds LOOKUP_TABLE[1] and LOOKUP_TABLE[8].
	 */
	public String resolveTwoDigitYearToken(char pChar, MaskSegment pToken,
			int pTokenOffset, int pCharacterOffset) {
		return resolveMaskedToken(pChar, pToken, pTokenOffset,
				pCharacterOffset, LOOKUP_TABLE[1], LOOKUP_TABLE[8]);
	}

	/**
	 * Hundredths use the same bounds as two-digit years.
	 */
	public String resolveHundredthsToken(char pChar,
			MaskSegment pToken, int pTokenOffset, int pCharacterOffset) {
		return resolveMaskedToken(pChar, pToken, pTokenOffset,
				pCharacterOffset, LOOKUP_TABLE[1], LOOKUP_TABLE[8]);
	}

	/**
	 * Reads hour, minute, second, hundredths, milliseconds and meridian from display text, field
	 * by field, with the same complete or first-digit rule as parseDate. No hour means no time;
	 * other missing parts take LOOKUP_TABLE[1]. Milliseconds win over hundredths, which are
	 * multiplied by 10. Text shorter than the token list, or any exception, gives null.
	 */
	public WDHeure parseTime(String pTimeText) {
		WDHeure newTime = null;
		try {
			String hourValue = "";
			String minuteValue = "";
			String secondValue = "";
			String hundredthsValue = "";
			String millisValue = "";
			String amPmValue = "";
			if (pTimeText.length() < tokens.size()) {
				return null;
			}

			Iterator<MaskSegment> tokenIterator = tokens.iterator();
			// Unlike parseDate, the loop does not skip repeated entries. Each field is cut and
			// assigned once per position, with the same result each time.
			while (tokenIterator.hasNext()) {
				MaskSegment part = tokenIterator.next();
				if (part != null) {
					String tokenValue = pTimeText.substring(part.getCursor()
							- tokenStart, part.getCursor() - tokenStart
							+ part.getWidth());
					int placeHolderIndex;
					switch (part.getType()) {
						case TOKEN_HOUR_2 :
						case TOKEN_HOUR_1 : {
							placeHolderIndex = tokenValue
									.indexOf(PLACEHOLDER_CHAR);
							hourValue = (placeHolderIndex == -1) ? tokenValue : (tokenValue
									.charAt(0) != '_') ? ""
									+ tokenValue.charAt(0) : hourValue;
							// With a meridian field, a 24-hour entry is folded to 12-hour form: 0
							// becomes LOOKUP_TABLE[10] and 17 becomes 5. A non-number empties the
							// hour, and the time then comes out null.
							if (meridian && !hourValue.equals("")) {
								try {
									int hour24 = Integer.parseInt(hourValue);
									if (hour24 == 0) {
										hourValue = LOOKUP_TABLE[10];
									} else if (hour24 > 12) {
										hourValue = hour24 - 12 + "";
									}
								} catch (Exception ex) {
									hourValue = "";
								}
							}
							break;
						}
						case TOKEN_MINUTE : {
							placeHolderIndex = tokenValue
									.indexOf(PLACEHOLDER_CHAR);
							minuteValue = (placeHolderIndex == -1) ? tokenValue
									: (tokenValue.charAt(0) != '_') ? ""
											+ tokenValue.charAt(0) : minuteValue;
							break;
						}
						case TOKEN_SECOND : {
							placeHolderIndex = tokenValue
									.indexOf(PLACEHOLDER_CHAR);
							if (placeHolderIndex == -1) {
								secondValue = tokenValue;
							} else if (tokenValue.charAt(0) != '_') {
								secondValue = "" + tokenValue.charAt(0);
							}
							break;
						}
						case TOKEN_HUNDREDTHS : {
							placeHolderIndex = tokenValue
									.indexOf(PLACEHOLDER_CHAR);
							if (placeHolderIndex == -1) {
								hundredthsValue = tokenValue;
							} else if (tokenValue.charAt(0) != '_') {
								hundredthsValue = ""
										+ tokenValue.charAt(0);
							}
							break;
						}

						case TOKEN_AM_PM : {
							if (tokenValue.equals(LOOKUP_TABLE[3])) {
								amPmValue = LOOKUP_TABLE[3];
							} else if (tokenValue.equals(LOOKUP_TABLE[5])) {
								amPmValue = LOOKUP_TABLE[5];
							} else
								amPmValue = "";
							break;
						}

						case TOKEN_MILLIS : {
							placeHolderIndex = tokenValue
									.indexOf(PLACEHOLDER_CHAR);
							// Milliseconds with only the first digit typed are prefixed with
							// LOOKUP_TABLE[1]. If only the second position is filled, that digit
							// alone is used.
							if (placeHolderIndex == -1) {
								millisValue = tokenValue;
							} else if (tokenValue.charAt(0) != '_') {
								millisValue = LOOKUP_TABLE[1]
										+ tokenValue.charAt(0);
							} else if (tokenValue.charAt(1) != '_') {
								millisValue = "" + tokenValue.charAt(1);
							}
							break;
						}
					}
				}
			}
			if (hourValue.equals("")) {
				return null;
			}

			if (minuteValue.equals("")) {
				minuteValue = LOOKUP_TABLE[1];
			}

			if (secondValue.equals("")) {
				secondValue = LOOKUP_TABLE[1];
			}
			if (hundredthsValue.equals("")) {
				hundredthsValue = LOOKUP_TABLE[1];
			}
			// Hour, minute and second are joined for WDHeure; meridian and milliseconds are set
			// afterwards.
			newTime = new WDHeure(hourValue + minuteValue + secondValue);
			newTime.setAmPm(amPmValue);
			int millis;
			if (!millisValue.equals("")) {
				millis = Integer.parseInt(millisValue);
			} else {
				millis = Integer.parseInt(hundredthsValue) * 10;
			}
			newTime.setMillis(millis);
			return newTime;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Validates a day digit. On the first position, 0 to 3 may start a two-digit day, so the
	 * selection moves to the second position; other digits are taken as the whole day and the
	 * selection jumps to the next field. On the second position the first digit is read back from
	 * the display text, and the pair must fall between 1 and 31: 3 then 1 gives 31 and is kept, 3
	 * then 5 gives 35 and is rejected.
	 */
	public String resolveDayToken(char pChar, MaskSegment pPart,
			int pPartIndex, int pCharacterOffset) {
		String newText = "";
		try {
			if (pCharacterOffset == 0) {
				if (pChar == '1' || pChar == '2' || pChar == '3'
						|| pChar == '0') {
					cursor = pPartIndex + 1;
					cursorEnd = pPartIndex + 2;
					newText = "" + pChar;
				} else {
					updateCursor(pPartIndex, pPart);
					newText = "" + pChar;
				}
			} else {
				char previousChar = inputBuffer.getDisplayText().charAt(
						pPart.getCursor() - tokenStart);
				if (previousChar != '_') {
					String dayString = "" + previousChar + pChar;
					int dayValue = Integer.parseInt(dayString);
					if (dayValue > 0 && dayValue <= 31) {
						updateCursor(pPartIndex, pPart);
						newText = "" + pChar;
					} else {
						newText = "";
					}
				} else {
					newText = "";
				}
			}
		} catch (Exception ex) {
			// No action intended.
		}
		return newText;
	}

	/**
	 * Reports whether setText substituted the project date or time format for its key.
	 */
	public final boolean isMaskAutoFilled() {
		return nameMode;
	}

	/**
	 * Validates the first digit of a four-digit year and may fill in a century. A 0 returns
	 * LOOKUP_TABLE[43] followed by it, and 3 to 9 return LOOKUP_TABLE[42] followed by the digit;
	 * both move the selection three positions on, to the year's last digit. 1 or 2 are written
	 * alone as the first digit. Other positions accept the character and advance by one until the
	 * fourth, which jumps to the next field.
	 */
	public String resolveYearToken(char pChar, MaskSegment pPart,
			int pPartIndex, int pCursorIndex) {
		if (pCursorIndex == 0) {
			switch (pChar) {
				case '0' : {
					cursor = pPartIndex + 3;
					cursorEnd = pPartIndex + 4;
					return LOOKUP_TABLE[43] + pChar;
				}
				case '3' :
				case '4' :
				case '5' :
				case '6' :
				case '7' :
				case '8' :
				case '9' : {
					cursor = pPartIndex + 3;
					cursorEnd = pPartIndex + 4;
					return LOOKUP_TABLE[42] + pChar;
				}
				case '1' :
				case '2' : {
					cursor = pPartIndex + 1;
					cursorEnd = pPartIndex + 2;
					return "" + pChar;
				}
			}
		}
		if (pCursorIndex < 3) {
			cursor = pPartIndex + 1;
			cursorEnd = pPartIndex + 2;
		} else {
			updateCursor(pPartIndex, pPart);
		}
		return "" + pChar;
	}

	/**
	 * Keeps the digits before the first non-digit: '12:30' gives '12', and '2024-03-15' gives
	 * '2024', too short for the eight-digit modes.
	 */
	public String extractDigits(String pValue) {
		StringBuffer digits = new StringBuffer("");
		int i = 0;
		for (; i < pValue.length(); i++) {
			char currentChar = pValue.charAt(i);
			if (!Character.isDigit(currentChar)) {
				return digits.toString();
			}
			digits.append(currentChar);
		}
		return digits.toString();
	}

	/**
	 * Validates a month digit. On the first position, 0 or 1 may start a two-digit month and the
	 * selection moves on by one; other digits are taken as the whole month and jump to the next
	 * field. On the second position the pair must fall between 1 and 12, so 1 then 2 is kept and 1
	 * then 3 rejected. A '_' in front, or an exception, rejects the key and collapses the
	 * selection at pIndex.
	 */
	public String resolveMonthToken(char pChar, MaskSegment pPart,
			int pIndex, int pDepth) {
		try {
			if (pDepth == 0) {
				if (pChar == '0' || pChar == '1') {
					cursor = pIndex + 1;
					cursorEnd = pIndex + 2;
					return "" + pChar;
				}
				updateCursor(pIndex, pPart);
				return "" + pChar;
			}
			char previousChar = inputBuffer.getDisplayText().charAt(
					pPart.getCursor() - tokenStart);
			if (previousChar != '_') {
				String monthStr = "" + previousChar + pChar;
				int monthValue = Integer.parseInt(monthStr);
				if (monthValue > 0 && monthValue <= 12) {
					updateCursor(pIndex, pPart);
					return "" + pChar;
				}
				return "";
			}
		} catch (Exception ex) {
			cursor = pIndex;
			cursorEnd = pIndex;
			return "";
		}
		cursor = pIndex;
		cursorEnd = pIndex;
		return "";
	}

	/**
	 * Minutes and seconds use the generic check with bounds LOOKUP_TABLE[1] and LOOKUP_TABLE[0].
	 */
	public String resolveMinuteOrSecondToken(char pChar,
			MaskSegment pToken, int pTokenOffset, int pCursorTokenOffset) {
		return resolveMaskedToken(pChar, pToken, pTokenOffset,
				pCursorTokenOffset, LOOKUP_TABLE[1], LOOKUP_TABLE[0]);
	}

	/**
	 * Joins the date and time string forms, each only when enabled and set, and lets the relative
	 * formatter produce the display text from them.
	 */
	private final String buildText(RelativeDateFormatter pFormatter) {
		StringBuilder sb = new StringBuilder();
		sb.append(dateEnabled && date != null ? date.getString() : "");
		sb.append(timeEnabled && time != null ? time.getString() : "");
		return pFormatter.formatRelativeDate(sb.toString());
	}

	/**
	 * True when the whole mask matches the table's time regular expression; String.matches
	 * requires a full match.
	 */
	public boolean isTimeFormat() {
		return mask.matches(LOOKUP_TABLE[9]);
	}

	public WDHeure getTime() {
		return time;
	}

	public WDDate getDate() {
		return date;
	}

	/**
	 * True when the whole mask matches the table's date regular expression; setText uses it with
	 * isTimeFormat to set autoFill.
	 */
	public boolean isDateFormat() {
		return mask.matches(LOOKUP_TABLE[41]);
	}

	/**
	 * Sets the mode from a mask name and enables time fields only for the combined modes. Call it
	 * before setText, because parseMask reads timeEnabled.
	 */
	public void setEditMode(String pSMode) {
		mode = getEditMode(pSMode);
		timeEnabled = isFullDateTimeMode();
	}

	public String getRawValue() {
		return inputBuffer.getDisplayText();
	}

	private boolean isFullDateTimeMode() {
		return mode == MODE_DATETIME || mode == MODE_DATETIME_MILLIS;
	}

	/**
	 * Year used when the typed date has none, taken from a newly constructed WDDate.
	 */
	private String getDefaultYear() {
		return new WDDate().getYear();
	}

	/**
	 * Month used when the typed date has none, taken from a newly constructed WDDate.
	 */
	private String getDefaultMonth() {
		return new WDDate().getMonth();
	}

	/**
	 * Turns a mode back into a table name; MODE_YYYYMMDD and any unknown value fall to the default
	 * LOOKUP_TABLE[62].
	 */
	public static String getMaskName(int pMode) {
		String strRet;
		switch (pMode) {
			case MODE_NONE: {
				strRet = "";
				break;
			}
			case MODE_YYMMDD : {
				strRet = LOOKUP_TABLE[56];
				break;
			}
			case MODE_YYYY_MM_DD : {
				strRet = LOOKUP_TABLE[63];
				break;
			}
			case MODE_DDMMYYYY : {
				strRet = LOOKUP_TABLE[52];
				break;
			}
			case MODE_DDMMYY : {
				strRet = LOOKUP_TABLE[65];
				break;
			}
			case MODE_MMDDYYYY : {
				strRet = LOOKUP_TABLE[48];
				break;
			}
			case MODE_MMDDYY : {
				strRet = LOOKUP_TABLE[57];
				break;
			}
			case MODE_DATETIME : {
				strRet = LOOKUP_TABLE[69];
				break;
			}
			case MODE_HHMM : {
				strRet = LOOKUP_TABLE[66];
				break;
			}
			case MODE_HHMMSS : {
				strRet = LOOKUP_TABLE[64];
				break;
			}
			case MODE_HHMMSSCC : {
				strRet = LOOKUP_TABLE[51];
				break;
			}
			case MODE_HH_MM_SS : {
				strRet = LOOKUP_TABLE[67];
				break;
			}
			case MODE_DD_MM_YYYY : {
				strRet = LOOKUP_TABLE[68];
				break;
			}
			case MODE_DATETIME_MILLIS : {
				strRet = LOOKUP_TABLE[70];
				break;
			}
			default : {
				strRet = LOOKUP_TABLE[62];
			}
		}
		return strRet;
	}

	/**
	 * Returns the mask in force, which applyValue uses when another editor renders with this one's
	 * mask.
	 */
	@Override
	public String toString() {
		return mask;
	}

	static {
		// Builds the four special keys and the 77-entry table once, when the class loads. Each
		// string passes through toCharKey and then decodeChars.
		DATE_FORMAT_KEY = decodeChars(toCharKey(""));
		DATETIME_FORMAT_KEY = decodeChars(toCharKey(""));
		DATETIME_SPLIT_KEY = decodeChars(toCharKey(""));
		TIME_FORMAT_KEY = decodeChars(toCharKey(""));
		LOOKUP_TABLE = new String[77];
		LOOKUP_TABLE[0] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[1] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[2] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[3] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[4] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[5] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[6] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[7] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[8] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[9] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[10] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[11] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[12] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[13] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[14] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[15] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[16] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[17] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[18] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[19] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[20] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[21] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[22] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[23] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[24] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[25] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[26] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[27] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[28] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[29] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[30] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[31] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[32] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[33] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[34] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[35] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[36] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[37] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[38] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[39] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[40] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[41] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[42] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[43] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[44] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[45] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[46] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[47] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[48] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[49] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[50] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[51] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[52] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[53] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[54] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[55] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[56] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[57] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[58] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[59] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[60] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[61] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[62] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[63] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[64] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[65] = decodeChars(toCharKey(""));

		LOOKUP_TABLE[66] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[67] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[68] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[69] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[70] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[71] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[72] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[73] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[74] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[75] = decodeChars(toCharKey(""));
		LOOKUP_TABLE[76] = decodeChars(toCharKey(""));

	}

	/**
	 * XORs each character of the array in place with one of five fixed values, picked by its index
	 * modulo 5, then returns the result as an interned String. The caller's array is changed.
	 */
	private static String decodeChars(char[] pKey) {
		int nLength = pKey.length;
		for (int i = 0; nLength > i; i++) {
			int xkey;
			switch (i % 5) {
				case 0:
					xkey = 63;
					break;
				case 1:
					xkey = 102;
					break;
				case 2:
					xkey = 103;
					break;
				case 3:
					xkey = 4;
					break;
				default:
					xkey = 82;
			}
			pKey[i] = ((char) (pKey[i] ^ xkey));
		}
		return new String(pKey).intern();
	}

	/**
	 * Converts the string to a char array. A one-character string has its character XORed with 82
	 * first; longer ones are left as they are.
	 */
	private static char[] toCharKey(String pKey) {
		char[] cKey = pKey.toCharArray();
		if (cKey.length == 1)
			cKey[0] = ((char) (cKey[0] ^ 82));
		return cKey;
	}
}
