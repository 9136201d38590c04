/*
 * Exception bound to a WDObjet that turns an integer error code into display text. describe picks
 * one of twenty static templates by code and fills it through MessageBundles with the object's
 * type name, its string value, or a control's name. Codes outside 1000 to 1999 fall back to a
 * generic template filled with the type name and a label for the code. The same happens for any
 * code when isObjetAPCode is false. The superclass message is empty, so readable text comes only
 * from describe.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.ui.Control;

public class ObjectException extends MessageException
{
	private static final String[] messages = {
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
		decrypt(toChars("")), decrypt(toChars(""))};

	/**
	 * May be null, in which case describe yields an empty string.
	 */
	private WDObjet object = null;

	public ObjectException(WDObjet objet) {
		super("");
		object = objet;
	}

	private static String decrypt(char[] t) {
		int i = 0;
		for (int sz = t.length; sz > i; i++)
			t[i] = (char) (t[i] ^ ((char) (i % 5) == 0 ? 68 :
					(char) (i % 5) == 1 ? 107 :
					(char) (i % 5) == 2 ? 19 : (char) (i % 5) == 3 ? 27 : 36));
		return (new String(t)).intern();
	}

	private static char[] toChars(String s) {
		char[] t = s.toCharArray();
		if (t.length == 1)
			t[0] = (char) (t[0] ^ 36);
		return t;
	}

	/**
	 * For example, code 2500 skips the switch and yields template 12 filled with getNomType and
	 * ConversionUtils.getLabel(2500).
	 */
	public String describe(int code) {
		// Reports a null object through DebugLog.check with messages[13]; the null branch below
		// still returns an empty string when execution reaches it.
		DebugLog.check(null != object, messages[13]);
		String strMessage;
		if (null == object)
			strMessage = "";
		else {
			if (code >= 1000 && 2000 > code) {
				// Here the specific code is ignored and a fixed bundle message stands in for its
				// label.
				if (!object.isObjetAPCode()) {
					strMessage =
							MessageBundles.formatMessageWith2Args(messages[12], object.getNomType(),
									MessageBundles.getFormattedMessage(messages[8]));
				} else {
					// Every case except 1000 casts object to Control to read _getNom, so those
					// codes require a Control. Codes 1001, 1007, 1010 and 1012 share template 19
					// and differ only in the second bundle message.
					switch (code) {
						case 1000:
							strMessage = MessageBundles.formatMessageWithArgAlt(messages[9], object.getString());
							break;
						case 1001:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[19], ((Control) object)._getNom(),
											MessageBundles.getFormattedMessage(messages[16]));
							break;
						case 1005:
							strMessage = MessageBundles.formatMessageWithArgAlt(messages[15], ((Control) object)._getNom());
							break;
						case 1004:
							// Produces two lines joined by a newline: the first names the control,
							// the second gives the type name.
							strMessage = MessageBundles.formatMessageWithArgAlt(messages[17], ((Control) object)._getNom()) + "\n" +
									MessageBundles.formatMessageWithArgAlt(messages[10], object.getNomType());
							break;
						case 1007:
							strMessage =
								MessageBundles.formatMessageWith2Args(messages[19], ((Control) object)._getNom(),
										MessageBundles.getFormattedMessage(messages[11]));
							break;
						case 1008:
							strMessage =
									MessageBundles.formatMessageWithArgAlt(messages[7], ((Control) object)._getNom());
							break;
						case 1010:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[19], ((Control) object)._getNom(), MessageBundles.getFormattedMessage(messages[2]));
							break;
						case 1012:
							strMessage =
							MessageBundles.formatMessageWith2Args(messages[19], ((Control) object)._getNom(),
									MessageBundles.getFormattedMessage(messages[6]));
							break;
						case 1017:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[0], ((Control) object)._getNom(),
											MessageBundles.getFormattedMessage(messages[4]));
							break;
						case 1011:
						// These three codes share one template filled with the control name and
						// the type name.
						case 1019:
						case 1020:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[5], ((Control) object)._getNom(),
											object.getNomType());
							break;
						case 1018:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[3], ((Control) object)._getNom(),
											object.getNomType());
							break;
						case 1014:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[14], ((Control) object)._getNom(),
											object.getNomType());
							break;
						case 1015:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[18], ((Control) object)._getNom(),
											object.getNomType());
							break;
						case 1016:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[1], ((Control) object)._getNom(),
											object.getNomType());
							break;
						// Listed-out codes still in range, such as 1002, use template 19 with the
						// label ConversionUtils gives for the code.
						default:
							strMessage =
									MessageBundles.formatMessageWith2Args(messages[19], ((Control) object)._getNom(),
											ConversionUtils.getLabel(code));
							break;
					}
				}
			} else
				strMessage = MessageBundles.formatMessageWith2Args(messages[12], object.getNomType(),
						ConversionUtils.getLabel(code));
		}
		return strMessage;
	}
}
