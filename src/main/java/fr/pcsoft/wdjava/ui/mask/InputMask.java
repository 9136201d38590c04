/*
 * Configures and applies input masks for a text field, chosen by an integer mode. setMode first
 * resets every setting. Then, per mode, it compiles an acceptance pattern and optionally a
 * full-entry pattern, installs a live transform filter and a post-transform filter, sets a maximum
 * length and resolves an error message. On each edit, format/formatFull runs the live filter on
 * the inserted text, splices it into the field's displayed text, truncates to maxLength, and
 * returns INVALID_VALUE if the acceptance pattern rejects the result; with ignoreAccept it runs
 * only transformValue. Pattern and message-key constants are produced at class load by
 * prepareChars and decodeString, and the static SELECTION_BOUNDS array is shared by every instance
 * and reset by each formatFull.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.ui.champs.TextEditor;

import java.util.regex.Pattern;

/**
 * Classe permettant de déterminer le masque d'un champ saisie.
 */
public class InputMask implements MaskEditor
{
    /**
     * Masque type par défaut.
     */
    public static final int         MODE_0    = 0;
    /**
     * MODE_1 through MODE_63 each have their own case in setMode; setMode treats MODE_64 as an
     * exclusive upper bound, so MODE_64 itself, like any negative value, ends up as MODE_0.
     */
    public static final int         MODE_1    = 1;
    public static final int         MODE_2    = 2;
    public static final int         MODE_3    = 3;
    public static final int         MODE_4    = 4;
    public static final int         MODE_5    = 5;
    public static final int         MODE_6    = 6;
    public static final int         MODE_7    = 7;
    public static final int         MODE_8    = 8;
    public static final int         MODE_9    = 9;
    public static final int         MODE_10   = 10;
    public static final int         MODE_11   = 11;
    public static final int         MODE_12   = 12;
    public static final int         MODE_13   = 13;
    public static final int         MODE_14   = 14;
    public static final int         MODE_15   = 15;
    public static final int         MODE_16   = 16;
    public static final int         MODE_17   = 17;
    public static final int         MODE_18   = 18;
    public static final int         MODE_19   = 19;
    public static final int         MODE_20   = 20;
    public static final int         MODE_21   = 21;
    public static final int         MODE_22   = 22;
    public static final int         MODE_23   = 23;
    public static final int         MODE_24   = 24;
    public static final int         MODE_25   = 25;
    public static final int         MODE_26   = 26;
    public static final int         MODE_27   = 27;
    public static final int         MODE_28   = 28;
    public static final int         MODE_29   = 29;
    public static final int         MODE_30   = 30;
    public static final int         MODE_31   = 31;
    public static final int         MODE_32   = 32;
    public static final int         MODE_33   = 33;
    public static final int         MODE_34   = 34;
    public static final int         MODE_35   = 35;
    public static final int         MODE_36   = 36;
    public static final int         MODE_37   = 37;
    public static final int         MODE_38   = 38;
    public static final int         MODE_39   = 39;
    public static final int         MODE_40   = 40;
    public static final int         MODE_41   = 41;
    public static final int         MODE_42   = 42;
    public static final int         MODE_43   = 43;
    public static final int         MODE_44   = 44;
    public static final int         MODE_45   = 45;
    public static final int         MODE_46   = 46;
    public static final int         MODE_47   = 47;
    public static final int         MODE_48   = 48;
    public static final int         MODE_49   = 49;
    public static final int         MODE_50   = 50;
    public static final int         MODE_51   = 51;
    public static final int         MODE_52   = 52;
    public static final int         MODE_53   = 53;
    public static final int         MODE_54   = 54;
    public static final int         MODE_55   = 55;
    public static final int         MODE_56   = 56;
    public static final int         MODE_57   = 57;
    public static final int         MODE_58   = 58;
    public static final int         MODE_59   = 59;
    public static final int         MODE_60   = 60;
    public static final int         MODE_61   = 61;
    public static final int         MODE_62   = 62;
    public static final int         MODE_63   = 63;
    public static final int         MODE_64   = 64;

    private static final char       DECIMAL_POINT   = '.';

    /**
     * Like every String constant below, this is computed during class initialisation by passing a
     * literal through prepareChars and then decodeString, so it holds an interned String built at
     * runtime.
     */
    private static final String     DEFAULT_TEXT          = decodeString(prepareChars(""));

    private static final String     LABEL_TEXT          = decodeString(prepareChars(""));

    private static final String     SECONDARY_TEXT         = decodeString(prepareChars(""));

    private static final String     EXTRA_TEXT      = decodeString(prepareChars(""));

    private static final String     RESERVED_TEXT       = decodeString(prepareChars(""));

    /**
     * Valeur retournée lorsque le texte obtenu ne respecte pas l'expression régulière du masque.
     */
    public static final String     INVALID_VALUE        = decodeString(prepareChars(""));

    /**
     * Expression régulière d'acceptation du masque MODE_30.
     */
    private static final String MODE_30_ACCEPT_PATTERN                 = decodeString(prepareChars(""));

    private static final String   SPARE_TEXT                    = decodeString(prepareChars(""));

    /**
     * Chaines décodées utilisées par les masques (expressions régulières et clés de messages).
     */
    private static final String []  STRINGS = new String[] {

            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars(""))
    };

    /**
     * Bornes (début, fin) remises à -1 à chaque formatage.
     */
    static int[] SELECTION_BOUNDS = {-1,-1};

    /**
     * Type du masque.
     */
    private int mode = MODE_0;
    /**
     * Expression régulière vérifiant que le texte saisie passe les filtres dans le champ.
     */
    private Pattern acceptPattern = null;
    /**
     * Filtre de traitement du texte. Effectue des transformations sur le texte au fur et à mesure de la frappe.
     */
    private MaskFilter transform = null;

    /**
     * Expression régulière vérifiant que le texte saisie passe les filtres une fois que tout le texte a été saisie.
     */
    private Pattern fullPattern = null;
    /**
     * Filtre de transformation du texte appliqué par transformValue.
     */
    private MaskFilter postTransform   = null;
    /**
     * Taille max du contenu de la zone saisie, si inférieure à 0, aucune taille n'a été définie.
     */
    private int maxLength     = -1;
    /**
     * Message d'erreur relatif au masque.
     */
    private String errorMessage = "";
    /**
     * Dernière chaine transmise à postTransform, avant sa transformation.
     */
    private String lastInput = null;

    /**
     * Constructeur par défaut.
     */
    public InputMask()
    {
        // Delegates to the mode constructor so the default mask goes through the same reset in
        // setMode and ends with no patterns, no filters, no length limit and an empty message.
        this(MODE_0);
    }

    /**
     * Constructeur assignant le type de masque à la classe.
     *
     * @param mode type de masque de la classe.
     */
    public InputMask(final int mode)
    {
        // All configuration happens in setMode; an out-of-range mode falls back to MODE_0 instead
        // of throwing.
        setMode(mode);
    }

    /**
     * Construit l'expression régulière des masques MODE_27 et MODE_63.
     *
     * @param simple choisit la chaine de base STRINGS[3] (true) ou STRINGS[0] (false).
     * @param multilignes indique si la chaine de base est répétée entre STRINGS[1] et STRINGS[2].
     * @return expression régulière demandé.
     */
    private static final String buildPattern(final boolean simple,
            final boolean multilignes)
    {
        // Both branches build the same shape from different bases: simple selects STRINGS[3], used
        // as the acceptance pattern of MODE_27 and MODE_63, otherwise STRINGS[0], used as their
        // full-entry pattern.
        String value;
        if (simple)
        {
            value = STRINGS[3];
            if (multilignes)
            {
                // The right-hand side reads value before += stores it, so the result is base +
                // STRINGS[1] + base + STRINGS[2]; with base B and separators S1, S2 it becomes B
                // S1 B S2, the base appearing twice.
                value += STRINGS[1]+value+STRINGS[2];
            }
        }
        else
        {
            value = STRINGS[0];
            if (multilignes)
            {
                // Same construction as the simple branch, applied to STRINGS[0]; without
                // multilignes the base string is returned alone.
                value += STRINGS[1]+value+STRINGS[2];
            }
        }

        return value;
    }

    /**
     * Fonction qui retourne une chaine vide si le premier caractère du texte fait partie d'une liste de caractères particuliers.
     *
     * @param value chaine renseignée. Cette chaine doit être non null.
     * @return chaine après traitement.
     */
    private String stripSpecialPrefix(String value)
    {
        // Empty input is returned unchanged, which also keeps charAt(0) from throwing; formatFull
        // calls this only for MODE_5, before the live filter.
        if (0 < value.length())
        {
            // Any of the ten listed first characters discards the whole string, not just that
            // character, so the insertion becomes empty and only the displayed text minus the
            // replaced range is tested against the acceptance pattern; any other first character
            // leaves value untouched.
            switch (value.charAt(0))
            {
                case '"' :
                    value = "";
                    break;
                case '&' :
                    value = "";
                    break;
                case '\'' :
                    value = "";
                    break;
                case '(' :
                    value = "";
                    break;
                case '-' :
                    value = "";
                    break;
                case '_' :
                    value = "";
                    break;
                case '\u00E0' :
                    value = "";
                    break;
                case '\u00E7' :
                    value = "";
                    break;
                case '\u00E8' :
                    value = "";
                    break;
                case '\u00E9' :
                    value = "";
                    break;
                default :
                    break;
            }
        }
        return value;
    }

    /**
     * Fonction qui applique le filtre principal (transform) à la valeur renseignée.
     *
     * @param s chaine contenant le texte à traiter.
     * @param charIndex index du caractère en cours de traitement dans le texte saisie.
     * @param editor champ de saisie concerné.
     * @return <ul>
     *         <li>s : si transform == null</li>
     *         <li>chaine contenant le texte après avoir été traité par le filtre.</li>
     *         </ul>
     */
    private String applyPrimaryTransform(final String s,
            final int charIndex,
            final TextEditor editor)
    {
        // With no live filter the text passes through unchanged; MODE_4, MODE_5, MODE_6, MODE_9
        // and MODE_19, among others, leave transform null.
        return (transform != null) ? transform.filter(s, charIndex, editor) : s;
    }

    /**
     * @return objet de type MaskFilter.
     */
    private final MaskFilter newUpperCaseTransform()
    {
        // Returns a new filter on each call; MODE_2, MODE_7 and MODE_8 store the one returned
        // instance in both transform and postTransform.
        return new UppercaseFormatter(this);
    }

    /**
     * @return objet de type MaskFilter.
     */
    private final MaskFilter newLowerCaseTransform()
    {
        // Used by MODE_3, MODE_27 and MODE_63; MODE_3 shares the single instance between transform
        // and postTransform.
        return new LowerCaseFilter(this);
    }

    /**
     * Fonction permettant de décoder une chaine de caractère préparée par prepareChars(String)
     * @param codeChars le tableau de char à décoder
     * @return une instance de String de la chaine initiale
     */
    private final static String decodeString(final char[] codeChars)
    {
        char cl;
        int offset;
        final int len = codeChars.length;
        // Each char is XORed in place with one of five fixed keys chosen by its position modulo 5,
        // so the key sequence repeats every five characters; positions 0 and 5, for example, use
        // the same key.
        for(int i=0;len>i;i++)
        {
            cl=codeChars[i];
            switch(i%5)
            {
                case 0:
                    offset=53;
                    break;
                case 1:
                    offset=82;
                    break;
                case 2:
                    offset=21;
                    break;
                case 3:
                    offset=98;
                    break;
                default:
                    offset=3;
                    break;
            }
            // The caller's array is overwritten, so after this call it holds the decoded text, not
            // the prepared input; applying the same keys again would restore it.
            codeChars[i]=(char)(cl^offset);
        }
        // intern() returns the pooled canonical instance, so equal decoded constants share one
        // String object.
        return new String(codeChars).intern();
    }

    /**
     * Convertit la chaine en tableau de caractères à passer à decodeString(char[]).
     */
    private final static char[] prepareChars(final String in)
    {
        // toCharArray returns a new array, so decodeString's in-place changes never touch the
        // literal passed in.
        final char[] chars = in.toCharArray();
        // Only a one-character input gets an extra XOR with 3 on its single char before decoding;
        // empty and longer inputs are returned as produced by toCharArray.
        if(chars.length==1)
        {
            chars[0]^=3;
        }
        return chars;
    }

    /* (non-Javadoc)
     * @see fr.pcsoft.wdjava.ui.mask.MaskEditor#getSelectionStart()
     */
    @Override
    public final int getSelectionStart()
    {
        // Reads the static array, so the value reflects the last formatFull on any InputMask
        // instance; within this class the only values ever stored there are -1, by formatFull.
        return SELECTION_BOUNDS[0];
    }

    /**
     * Formate le texte inséré dans le champ en appelant formatFull sans ignorer l'expression régulière d'acceptation.
     *
     * @param editor champ de saisie concerné.
     * @param text chaine contenant le texte à traiter.
     * @param charIndex index du caractère en cours de traitement dans le texte saisie.
     * @param length nombre de caractères remplacés dans le texte affiché.
     * @return chaine contenant le texte après traitement, ou INVALID_VALUE.
     */
    @Override
    public String format(TextEditor editor,String text,int charIndex,int length,MaskEditor formatField)
    {
        // Passes ignoreAccept=false so the live filter and the acceptance check both run;
        // ignoreObjEnding is fixed to false, though formatFull reads neither it nor formatField.
        return formatFull(editor, text, charIndex, length,false,false,formatField);
    }

    /**
     * Si ignoreAccept vaut true, applique uniquement transformValue. Sinon applique le filtre principal puis vérifie le texte
     * reconstitué avec l'expression régulière d'acceptation ; retourne INVALID_VALUE s'il ne la respecte pas.
     */
    @Override
    public String formatFull(TextEditor editor,String text,int charIndex,int length, boolean ignoreAccept,boolean ignoreObjEnding,MaskEditor formatField)
    {
        String formatedText = null;
        String testValue;
        
        // Cleared on every call so that getLastInput only returns a value when this call reaches
        // transformValue with a post filter set.
        this.lastInput=null;
        
        // The bounds are static and shared by all instances, so a format call on any mask resets
        // the selection reported by getSelectionStart and getSelectionEnd.
        InputMask.SELECTION_BOUNDS[0]=-1;
        InputMask.SELECTION_BOUNDS[1]=-1;
        
        // This path skips the live filter, the MODE_5 prefix rule, the acceptance pattern and
        // maxLength truncation, returning only the post-filter result.
        if(ignoreAccept)
        {
            formatedText = transformValue(text, charIndex, editor);
        }
        else
        {
            // For MODE_5 the prefix rule runs before the live filter, so a listed first character
            // empties the insertion before transform sees it.
            testValue = applyPrimaryTransform((mode == MODE_5) ? stripSpecialPrefix(text) : text, charIndex, editor);
            
            // Without an acceptance pattern, as in MODE_0 to MODE_3 and MODE_18, the filtered text
            // is returned whatever it contains.
            if (this.acceptPattern != null)
            {
                // Reconstitue la chaine que l'on essaye de tester
                final String current = editor.getTexteAffiche();
                
                // The capacity is the final length: displayed text, minus the replaced range, plus
                // the insertion.
                final StringBuffer buffer=new StringBuffer(current.length()-length+testValue.length());
                // Splices the insertion over the replaced range: with displayed text "ABCDEF",
                // charIndex 2, length 1 and testValue "xy" the buffer becomes "AB"+"xy"+"DEF" =
                // "ABxyDEF"; charIndex and charIndex+length must lie within the displayed text or
                // substring throws.
                buffer.append(current.substring(0,charIndex)).append(testValue).append(current.substring(charIndex+length));
                
                // Truncation applies only when maxLength is positive, so the -1 default means no
                // limit and Integer.MAX_VALUE never cuts; with maxLength 5 the example becomes
                // "ABxyD". Only the tested candidate is shortened, while the value returned is
                // still the full insertion.
                if ((InputMask.this.maxLength > 0) && InputMask.this.maxLength < buffer.length())
                {
                    buffer.setLength(InputMask.this.maxLength);
                }
                
                // matches() requires the entire candidate to fit the pattern, not just a prefix;
                // on failure the returned value is INVALID_VALUE instead of the filtered
                // insertion.
                if (!acceptPattern.matcher(buffer.toString()).matches())
                {
                    testValue = InputMask.INVALID_VALUE;
                }
            }
            formatedText=testValue;
        }
        
        return formatedText;
    }

    /**
     * Applique le filtre postTransform au texte s'il existe, en mémorisant le texte d'origine.
     */
    public String transformValue(String text,int charIndex,TextEditor editor)
    {
        // When a post filter exists, the unfiltered text is kept in lastInput for getLastInput;
        // without one, lastInput keeps whatever it held and the text comes back unchanged.
        if(postTransform!=null)
        {
            this.lastInput=text;
            text= postTransform.filter(text, charIndex, editor);
        }
        return text;
    }

    /**
     * Fonction qui affecte le type de masque à la classe.
     *
     * @param mode Nouvelle valeur du masque.
     */
    public void setMode(final int mode)
    {
        // Negative values and values from MODE_64 up become MODE_0; setMode(70) and setMode(-1),
        // for example, both give MODE_0 with nothing configured.
        this.mode = (mode < MODE_0 || mode >= InputMask.MODE_64) ? InputMask.MODE_0 : mode;
        // All six settings are reset first, so a mode switch carries over no pattern, filter,
        // limit or message from the previous mode; each case then sets only what it needs.
        acceptPattern     = null;
        transform     = null;
        fullPattern    = null;
        postTransform = null;
        errorMessage = "";
        maxLength    = -1;

        // Each case sets some of acceptPattern, fullPattern, transform, postTransform, maxLength
        // and errorMessage; the rest keep the reset values null, -1 and "".
        switch (this.mode)
        {
            case MODE_63:
            {
                // MODE_63 and MODE_27 differ only in buildPattern's multilignes flag; both pair
                // the simple base for acceptance with the other base for the full pattern, use the
                // lowercase live filter and share message key STRINGS[111].
                acceptPattern     = Pattern.compile(buildPattern(true, true));
                fullPattern    = Pattern.compile(buildPattern(false, true));
                transform = newLowerCaseTransform();
                // Integer.MAX_VALUE is positive but never smaller than a buffer length, so
                // formatFull never truncates in this mode, while getMaxLength still reports a
                // limit.
                maxLength    = Integer.MAX_VALUE;
                // The message is resolved through MessageBundles once, when the mode is set, not
                // each time an entry fails.
                errorMessage = MessageBundles.formatMessage (STRINGS[111]);
                break;
            }

            case MODE_62:
            {
                // MODE_62 sets no full pattern, so matchesFull returns true for any text; its
                // message key STRINGS[64] is shared with MODE_17.
                acceptPattern     = Pattern.compile(STRINGS[59]);
                maxLength    = Integer.MAX_VALUE;
                errorMessage = MessageBundles.formatMessage (STRINGS[64]);
                break;
            }

            case MODE_61:
            {
                acceptPattern     = Pattern.compile(STRINGS[4]);
                fullPattern    = Pattern.compile(STRINGS[79]);
                // MODE_61 has distinct live and post filters: transform runs on each edit inside
                // formatFull, postTransform only when transformValue is called, directly or
                // through ignoreAccept.
                transform = new SpacedUpperCaseFilter(this);
                postTransform   = new TranslateFilterThree(this);
                maxLength    = 26;
                errorMessage = MessageBundles.formatMessage (STRINGS[19]);
                break;
            }

            case MODE_60:
            {
                acceptPattern     = Pattern.compile(STRINGS[94]);
                fullPattern    = Pattern.compile(STRINGS[118]);
                // MODE_60 installs CheckDigitFormatter as its live filter, whereas MODE_35 uses
                // the same class as its post filter.
                transform = new CheckDigitFormatter(this);
                maxLength    = 17;
                errorMessage = MessageBundles.formatMessage (STRINGS[14]);
                break;
            }

            case MODE_59:
            {
                // MODE_46, MODE_47, MODE_48 and MODE_59 share patterns STRINGS[103] and
                // STRINGS[25] and a limit of 4; they differ only in their message key.
                acceptPattern     = Pattern.compile(STRINGS[103]);
                fullPattern    = Pattern.compile(STRINGS[25]);
                maxLength    = 4;
                errorMessage = MessageBundles.formatMessage (STRINGS[67]);
                break;
            }

            case MODE_58:
            {
                acceptPattern     = Pattern.compile(STRINGS[49]);
                fullPattern    = Pattern.compile(STRINGS[12]);
                maxLength    = 6;
                errorMessage = MessageBundles.formatMessage (STRINGS[71]);
                break;
            }

            case MODE_57:
            {
                acceptPattern     = Pattern.compile(STRINGS[76]);
                fullPattern    = Pattern.compile(STRINGS[105]);
                transform = newUpperCaseTransform();
                // MODE_57 has the largest fixed limit set here apart from the 255-character and
                // Integer.MAX_VALUE modes.
                postTransform   = new ReversedTextFormatter(this);
                maxLength    = 38;
                errorMessage = MessageBundles.formatMessage (STRINGS[121]);
                break;
            }

            case MODE_56:
            {
                // MODE_29, MODE_51, MODE_52 and MODE_56 share patterns STRINGS[90] and STRINGS[52]
                // and a limit of 5; only the message key changes.
                acceptPattern     = Pattern.compile(STRINGS[90]);
                fullPattern    = Pattern.compile(STRINGS[52]);
                maxLength    = 5;
                errorMessage = MessageBundles.formatMessage (STRINGS[9]);
                break;
            }

            case MODE_55:
            {
                acceptPattern     = Pattern.compile(STRINGS[50]);
                fullPattern    = Pattern.compile(STRINGS[110]);
                postTransform   = new TranslateFilterEight(this);
                maxLength    = 9;
                errorMessage = MessageBundles.formatMessage (STRINGS[51]);
                break;
            }

            case MODE_54:
            {
                acceptPattern     = Pattern.compile(STRINGS[17]);
                fullPattern    = Pattern.compile(STRINGS[16]);
                maxLength    = 10;
                errorMessage = MessageBundles.formatMessage (STRINGS[22]);
                break;
            }

            case MODE_53:
            {
                acceptPattern     = Pattern.compile(STRINGS[41]);
                fullPattern    = Pattern.compile(STRINGS[57]);
                transform = newUpperCaseTransform();
                postTransform   = new TranslateFilterOne(this);
                maxLength    = 8;
                errorMessage = MessageBundles.formatMessage (STRINGS[21]);
                break;
            }

            case MODE_52:
            {
                acceptPattern     = Pattern.compile(STRINGS[90]);
                fullPattern    = Pattern.compile(STRINGS[52]);
                maxLength    = 5;
                errorMessage = MessageBundles.formatMessage (STRINGS[42]);
                break;
            }

            case MODE_51:
            {
                acceptPattern     = Pattern.compile(STRINGS[90]);
                fullPattern    = Pattern.compile(STRINGS[52]);
                maxLength    = 5;
                errorMessage = MessageBundles.formatMessage (STRINGS[62]);
                break;
            }

            case MODE_50:
            {
                acceptPattern     = Pattern.compile(STRINGS[34]);
                fullPattern    = Pattern.compile(STRINGS[113]);
                transform = newUpperCaseTransform();
                postTransform   = new TranslateFilterFour(this);
                maxLength    = 7;
                errorMessage = MessageBundles.formatMessage (STRINGS[77]);
                break;
            }

            case MODE_49:
            {
                acceptPattern     = Pattern.compile(STRINGS[32]);
                fullPattern    = Pattern.compile(STRINGS[7]);
                transform = newUpperCaseTransform();
                postTransform   = new WrappedTextFormatter(this);
                maxLength    = 7;
                errorMessage = MessageBundles.formatMessage (STRINGS[97]);
                break;
            }

            case MODE_48:
            {
                acceptPattern     = Pattern.compile(STRINGS[103]);
                fullPattern    = Pattern.compile(STRINGS[25]);
                maxLength    = 4;
                errorMessage = MessageBundles.formatMessage (STRINGS[69]);
                break;
            }

            case MODE_47:
            {
                acceptPattern     = Pattern.compile(STRINGS[103]);
                fullPattern    = Pattern.compile(STRINGS[25]);
                maxLength    = 4;
                errorMessage = MessageBundles.formatMessage (STRINGS[119]);
                break;
            }

            case MODE_46:
            {
                acceptPattern     = Pattern.compile(STRINGS[103]);
                fullPattern    = Pattern.compile(STRINGS[25]);
                maxLength    = 4;
                errorMessage = MessageBundles.formatMessage (STRINGS[55]);
                break;
            }

            case MODE_45:
            {
                acceptPattern     = Pattern.compile(STRINGS[10]);
                fullPattern    = Pattern.compile(STRINGS[18]);
                transform = newUpperCaseTransform();
                maxLength    = 6;
                errorMessage = MessageBundles.formatMessage (STRINGS[85]);
                break;
            }

            case MODE_44:
            {
                acceptPattern     = Pattern.compile(STRINGS[72]);
                fullPattern    = Pattern.compile(STRINGS[8]);
                transform = new DashSeparatedKeyFilter(this);
                maxLength    = 13;
                // MODE_44 reuses message key STRINGS[14] from MODE_60 with different patterns and
                // filter.
                errorMessage = MessageBundles.formatMessage (STRINGS[14]);
                break;
            }

            case MODE_43:
            {
                acceptPattern     = Pattern.compile(STRINGS[108]);
                fullPattern    = Pattern.compile(STRINGS[100]);
                maxLength    = 11;
                errorMessage = MessageBundles.formatMessage (STRINGS[86]);
                break;
            }

            case MODE_42:
            {
                acceptPattern     = Pattern.compile(STRINGS[6]);
                fullPattern    = Pattern.compile(STRINGS[48]);
                transform = newUpperCaseTransform();
                postTransform   = new PrefixedTextFormatter(this);
                maxLength    = 11;
                errorMessage = MessageBundles.formatMessage (STRINGS[93]);
                break;
            }

            case MODE_41:
            {
                // MODE_41 and MODE_24 share patterns STRINGS[117] and STRINGS[81] and a limit of
                // 9; MODE_24 adds a live and a post filter on top.
                acceptPattern     = Pattern.compile(STRINGS[117]);
                fullPattern    = Pattern.compile(STRINGS[81]);
                maxLength    = 9;
                errorMessage = MessageBundles.formatMessage (STRINGS[29]);
                break;
            }

            case MODE_40:
            {
                acceptPattern     = Pattern.compile(STRINGS[84]);
                fullPattern    = Pattern.compile(STRINGS[28]);
                transform = newUpperCaseTransform();
                postTransform   = new ReplaceFilterTwo(this);
                maxLength    = 20;
                errorMessage = MessageBundles.formatMessage (STRINGS[54]);
                break;
            }

            case MODE_39:
            {
                acceptPattern     = Pattern.compile(STRINGS[112]);
                fullPattern    = Pattern.compile(STRINGS[116]);
                transform = newUpperCaseTransform();
                postTransform   = new TranslateFilterSeven(this);
                maxLength    = 7;
                errorMessage = MessageBundles.formatMessage (STRINGS[20]);
                break;
            }

            case MODE_38:
            {
                acceptPattern     = Pattern.compile(STRINGS[63]);
                fullPattern    = Pattern.compile(STRINGS[33]);
                transform = newUpperCaseTransform();
                postTransform   = new TranslateFilterFive(this);
                maxLength    = 10;
                errorMessage = MessageBundles.formatMessage (STRINGS[56]);break;
            }

            case MODE_37:
            {
                acceptPattern     = Pattern.compile(STRINGS[73]);
                fullPattern    = Pattern.compile(STRINGS[47]);
                postTransform   = new ReplaceFilterOne(this);
                maxLength    = 13;
                errorMessage = MessageBundles.formatMessage (STRINGS[70]);
                break;
            }

            case MODE_36:
            {
                acceptPattern     = Pattern.compile(STRINGS[107]);
                fullPattern    = Pattern.compile(STRINGS[65]);
                maxLength    = 10;
                errorMessage = MessageBundles.formatMessage (STRINGS[43]);
                break;
            }

            case MODE_35:
            {
                acceptPattern     = Pattern.compile(STRINGS[13]);
                fullPattern    = Pattern.compile(STRINGS[36]);
                transform = new CheckDigitAppendFilter(this);
                postTransform   = new CheckDigitFormatter(this);
                maxLength    = 11;
                errorMessage = MessageBundles.formatMessage (STRINGS[80]);
                break;
            }

            case MODE_34:
            {
                acceptPattern     = Pattern.compile(STRINGS[39]);
                fullPattern    = Pattern.compile(STRINGS[24]);
                postTransform   = new ReplaceFilterFour(this);
                maxLength    = 11;
                errorMessage = MessageBundles.formatMessage (STRINGS[31]);
                break;
            }

            case MODE_33:
            {
                acceptPattern     = Pattern.compile(STRINGS[75]);
                fullPattern    = Pattern.compile(STRINGS[45]);
                transform = newUpperCaseTransform();
                postTransform   = new TranslateFilterSix(this);
                maxLength    = 13;
                errorMessage = MessageBundles.formatMessage (STRINGS[114]);
                break;
            }

            case MODE_32:
            {
                acceptPattern     = Pattern.compile(STRINGS[88]);
                fullPattern    = Pattern.compile(STRINGS[82]);
                postTransform   = new ReplaceFilterThree(this);
                maxLength    = 17;
                errorMessage = MessageBundles.formatMessage (STRINGS[87]);
                break;
            }

            case MODE_31:
            {
                acceptPattern     = Pattern.compile(STRINGS[89]);
                fullPattern    = Pattern.compile(STRINGS[23]);
                postTransform   = new SwappedTextFormatter(this);
                maxLength    = 19;
                errorMessage = MessageBundles.formatMessage (STRINGS[58]);
                break;
            }

            case MODE_30:
            {
                // MODE_30 takes its acceptance pattern from a dedicated constant instead of the
                // STRINGS table.
                acceptPattern     = Pattern.compile(MODE_30_ACCEPT_PATTERN);
                fullPattern    = Pattern.compile(STRINGS[96]);
                transform = new SpaceEveryFourFilter(this);
                postTransform   = new TrimmingReplaceFilter(this);
                maxLength    = 42;
                errorMessage = MessageBundles.formatMessage (STRINGS[5]);
                break;
            }

            case MODE_29:
            {
                acceptPattern     = Pattern.compile(STRINGS[90]);
                fullPattern    = Pattern.compile(STRINGS[52]);
                maxLength    = 5;
                errorMessage = MessageBundles.formatMessage (STRINGS[66]);
                break;
            }

            case MODE_28:
            {
                acceptPattern     = Pattern.compile(STRINGS[102]);
                fullPattern    = Pattern.compile(STRINGS[101]);
                transform = newUpperCaseTransform();
                maxLength    = Integer.MAX_VALUE;
                errorMessage = MessageBundles.formatMessage (STRINGS[11]);
                break;
            }

            case MODE_27:
            {
                acceptPattern     = Pattern.compile(buildPattern(true, false));
                fullPattern    = Pattern.compile(buildPattern(false, false));
                transform = newLowerCaseTransform();
                maxLength    = Integer.MAX_VALUE;
                errorMessage = MessageBundles.formatMessage (STRINGS[111]);
                break;
            }

            case MODE_26:
            {
                acceptPattern     = Pattern.compile(STRINGS[46]);
                fullPattern    = Pattern.compile(STRINGS[27]);
                postTransform   = new SuffixedTextFormatter(this);
                maxLength    = 17;
                errorMessage = MessageBundles.formatMessage (STRINGS[61]);
                break;
            }

            case MODE_25:
            {
                acceptPattern     = Pattern.compile(STRINGS[35]);
                fullPattern    = Pattern.compile(STRINGS[30]);
                transform = new DoubleCheckDigitAppendFilter(this);
                postTransform   = new GroupingSpaceFilter(this);
                maxLength    = 14;
                errorMessage = MessageBundles.formatMessage (STRINGS[99]);
                break;
            }

            case MODE_24:
            {
                acceptPattern     = Pattern.compile(STRINGS[117]);
                fullPattern    = Pattern.compile(STRINGS[81]);
                transform = new CheckDigitAppendAltFilter(this);
                postTransform   = new GroupingFormatter(this);
                maxLength    = 9;
                errorMessage = MessageBundles.formatMessage (STRINGS[74]);
                break;
            }

            case MODE_23:
            {
                acceptPattern     = Pattern.compile(STRINGS[15]);
                fullPattern    = Pattern.compile(STRINGS[91]);
                maxLength    = 39;
                errorMessage = MessageBundles.formatMessage (STRINGS[95]);
                break;
            }

            case MODE_22:
            {
                acceptPattern     = Pattern.compile(STRINGS[68]);
                fullPattern    = Pattern.compile(STRINGS[26]);
                transform = new DecimalInputFilter(this);
                maxLength    = 15;
                errorMessage = MessageBundles.formatMessage (STRINGS[44]);
                break;
            }

            case MODE_21:
            {
                // MODE_21 sets no full pattern or message, so matchesFull accepts any text and
                // getErrorMessage returns the reset empty string.
                acceptPattern     = Pattern.compile(STRINGS[98]);

                transform = new DecimalPointFilter(this);
                postTransform   = new DottedDigitPairsFilter(this);
                maxLength    = 14;
                break;
            }

            case MODE_20:
            {
                // MODE_19 and MODE_20 share pattern STRINGS[53], MODE_20 adding only the uppercase
                // live filter; neither sets a length, so formatFull never truncates for them.
                acceptPattern     = Pattern.compile(STRINGS[53]);

                transform = newUpperCaseTransform();
                break;
            }

            case MODE_19:
            {
                acceptPattern     = Pattern.compile(STRINGS[53]);
                break;
            }

            case MODE_18:
            {
                // MODE_18 has no acceptance pattern, so formatFull returns the live-filtered text
                // unchecked; its post filter is a different uppercase instance.
                transform = new UnaccentedUpperCaseFilter(this);
                postTransform   = newUpperCaseTransform();
                break;
            }

            case MODE_17:
            {
                // MODE_10, MODE_16 and MODE_17 all cap the candidate text at 255 characters, each
                // with its own pattern.
                acceptPattern     = Pattern.compile(STRINGS[38]);
                maxLength    = 255;
                errorMessage = MessageBundles.formatMessage (STRINGS[64]);
                break;
            }

            case MODE_16:
            {
                acceptPattern     = Pattern.compile(STRINGS[92]);
                maxLength    = 255;
                break;
            }

            case MODE_15:
            {
                acceptPattern     = Pattern.compile(STRINGS[83]);

                transform = new AmpersandToOneFilter(this);
                break;
            }

            case MODE_14:
            {
                // MODE_13 and MODE_14 share pattern STRINGS[109]; MODE_14 adds the uppercase live
                // filter.
                acceptPattern     = Pattern.compile(STRINGS[109]);

                transform = newUpperCaseTransform();
                break;
            }

            case MODE_13:
            {
                acceptPattern     = Pattern.compile(STRINGS[109]);
                break;
            }

            case MODE_12:
            {
                // MODE_11 and MODE_12 share pattern STRINGS[40] but cap the candidate at 13 and 15
                // characters respectively.
                acceptPattern     = Pattern.compile(STRINGS[40]);
                maxLength    = 15;
                errorMessage = MessageBundles.formatMessage (STRINGS[78]);
                break;
            }

            case MODE_11:
            {
                acceptPattern     = Pattern.compile(STRINGS[40]);
                maxLength    = 13;
                errorMessage = MessageBundles.formatMessage (STRINGS[106]);
                break;
            }

            case MODE_10:
            {
                acceptPattern     = Pattern.compile(STRINGS[104]);
                maxLength    = 255;
                break;
            }

            case MODE_9:
            {
                acceptPattern     = Pattern.compile(STRINGS[60]);
                break;
            }

            case MODE_8:
            {
                // MODE_6 and MODE_8 share pattern STRINGS[37], as MODE_4 and MODE_7 share
                // STRINGS[115]; the uppercase variants add the filter.
                acceptPattern     = Pattern.compile(STRINGS[37]);

                transform = newUpperCaseTransform();
                // The same filter instance serves both steps, so any state it holds is shared
                // between edit-time filtering and transformValue.
                postTransform   = transform;
                break;
            }

            case MODE_7:
            {
                acceptPattern     = Pattern.compile(STRINGS[115]);

                transform = newUpperCaseTransform();
                postTransform   = transform;
                break;
            }

            case MODE_6:
            {
                acceptPattern     = Pattern.compile(STRINGS[37]);
                break;
            }

            case MODE_5:
            {
                acceptPattern     = Pattern.compile(STRINGS[120]);
                break;
            }

            case MODE_4:
            {
                acceptPattern     = Pattern.compile(STRINGS[115]);
                break;
            }

            case MODE_3:
            {
                transform = newLowerCaseTransform();
                postTransform   = transform;
                break;
            }

            case MODE_2:
            {
                transform = newUpperCaseTransform();
                postTransform   = transform;
                break;
            }

            case MODE_1:
            {
                // Builds UppercaseFormatter directly, the same class newUpperCaseTransform
                // returns, so MODE_1 ends up configured like MODE_2.
                transform = new UppercaseFormatter(this);
                postTransform   = transform;
                break;
            }

            default:
            {
                // Only MODE_0 reaches this branch, because the range check maps everything outside
                // 1 to 63 to MODE_0 and each of those values has a case; all settings stay at
                // their reset values.
                this.mode = MODE_0;
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see fr.pcsoft.wdjava.ui.mask.MaskEditor#setText(java.lang.String)
     */
    @Override
    public void setText(final String text)
    {
        // Cette fonction ne fait rien !
    }

    /**
     * Fonction generique permettant d'indiquer a la classe qu'elle n'est plus utilisée et qu'elle doit libérer ses ressources.
     */
    @Override
    public void clear()
    {
        // Drops patterns, filters and cached input but keeps mode and maxLength; afterwards
        // matchesAccept and matchesFull return true, format returns the insertion unfiltered and
        // unchecked (MODE_5 still applies its prefix rule), and getErrorMessage returns null.
        this.acceptPattern=null;
        this.transform=null;
        this.fullPattern=null;
        this.postTransform=null;
        this.errorMessage=null;
        this.lastInput=null;
    }

    @Override
    public boolean isValid()
    {
        // Always reports valid; checking a complete entry is done separately through matchesFull.
        return true;
    }

    /**
     * Fonction qui vérifie que le texte saisie respecte l'expression régulière accepté par le masque.
     *
     * @param s chaine saisie
     * @return <ul>
     *         <li>false : si le texte ne respecte pas l'expression régulière</li>
     *         <li>true : si la chaine passe le filtre ou si il n'y a pas d'expression régulière</li>
     *         </ul>
     */
    public boolean matchesAccept(final String s)
    {
        // A null pattern, because the mode sets none or after clear, accepts any string; when a
        // pattern exists, s must not be null, since Pattern.matcher throws on null input.
        return acceptPattern!=null?acceptPattern.matcher(s).matches():true;
    }

    @Override
    public final int getSelectionEnd()
    {
        // Reads the same shared static array as getSelectionStart, so it is -1 after any
        // formatFull call on any instance.
        return InputMask.SELECTION_BOUNDS[1];
    }

    /**
     * Fonction qui vérifie que le texte saisie respecte l'expression régulière de saisie complète du masque.
     *
     * @param s chaine saisie
     * @return <ul>
     *         <li>false : si le texte ne respecte pas l'expression régulière</li>
     *         <li>true : si la chaine passe le filtre ou si il n'y a pas d'expression régulière</li>
     *         </ul>
     */
    public boolean matchesFull(final String s)
    {
        // fullPattern is consulted only here, as formatFull checks acceptPattern alone;
        // complete-entry validation happens only when this method is called.
        return fullPattern!=null?fullPattern.matcher(s).matches():true;
    }

    public final String getErrorMessage()
    {
        // Empty string for modes that set no message, null after clear.
        return errorMessage;
    }

    public final int getMaxLength()
    {
        // -1 when the mode sets no limit; Integer.MAX_VALUE for MODE_27, MODE_28, MODE_62 and
        // MODE_63.
        return maxLength;
    }

    public final int getMode()
    {
        // Returns the value normalised by setMode, so a rejected argument reads back as MODE_0.
        return mode;
    }

    public final String getLastInput()
    {
        // Set by transformValue when a post filter ran, holding the text before filtering;
        // formatFull resets it to null at its start.
        return this.lastInput;
    }
}
