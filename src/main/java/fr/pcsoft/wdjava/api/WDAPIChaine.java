package fr.pcsoft.wdjava.api;

import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * String functions of the language.
 */
public class WDAPIChaine
{
	public static WDObjet gauche(WDObjet chaine, int longueur)
	{
		String s = chaine.getString();
		// The length is clamped to 0 and to the text's length: gauche("abc", 5) gives "abc" and
		// gauche("abc", -1) gives "".
		return new WDChaineU(s.substring(0, Math.max(0, Math.min(longueur, s.length()))));
	}

	/** Upper case, whatever the device's language. */
	public static WDObjet majuscule(WDObjet chaine)
	{
		// Locale.ROOT keeps 'i' from turning into a dotted capital on a Turkish device.
		return new WDChaineU(chaine.getString().toUpperCase(Locale.ROOT));
	}

	/** The code of the first character; 0 for an empty text. */
	public static WDObjet asc(WDObjet chaine)
	{
		String s = chaine.getString();
		// The code is a UTF-16 unit, so a character outside the BMP gives its high surrogate.
		return new WDEntier(s.isEmpty() ? 0 : s.charAt(0));
	}

	public static WDObjet taille(WDObjet chaine)
	{
		return new WDEntier(chaine.getString().length());
	}

	/** Removes every blank: spaces, tabs and line breaks, inside the text as well as at its ends. */
	public static WDObjet sansEspace(WDObjet chaine)
	{
		return new WDChaineU(chaine.getString().replaceAll("\\s", ""));
	}

	/** The n-th field of the text, counted from 1, cut at the separator; empty past the last. */
	public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur)
	{
		// The separator is matched literally. The -1 keeps trailing empty fields, so "a;b;" has
		// three fields and the third is "".
		String[] champs = chaine.getString().split(java.util.regex.Pattern.quote(separateur.getString()), -1);
		return new WDChaineU(rang >= 1 && rang <= champs.length ? champs[rang - 1] : "");
	}

	public static WDObjet repete(WDObjet chaine, int fois)
	{
		// A negative count gives "".
		return new WDChaineU(chaine.getString().repeat(Math.max(0, fois)));
	}

	/** Replaces %1 ... %n with the text of the arguments. */
	public static WDObjet chaineConstruit(WDObjet modele, WDObjet... arguments)
	{
		String s = modele.getString();
		// Replacement runs from the highest number down, so with ten arguments %10 is replaced
		// before %1 can take its first two characters.
		for (int i = arguments.length; i >= 1; i--)
		{
			s = s.replace("%" + i, arguments[i - 1].getString());
		}
		return new WDChaineU(s);
	}

	/** The number the text holds, blanks ignored; 0 when it holds none. */
	public static WDObjet val(WDObjet chaine)
	{
		return new WDEntier(WDObjet.parseLong(chaine.getString()));
	}
}
