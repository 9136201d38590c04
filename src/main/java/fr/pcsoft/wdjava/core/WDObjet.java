package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Base of every value the generated code handles: variables, structures and controls.
 * Operators work on getValeur(), so a control or a structure stands where a value is expected.
 * A number compares with a text as numbers when the text holds one; a boolean counts as 1 or 0.
 */
public abstract class WDObjet implements Cloneable
{
	/**
	 * NULL is a different instance from WDVarNonAllouee.ref, so test with isNull(), not with ==.
	 */
	public static final WDObjet NULL = new WDVarNonAllouee();

	public abstract String getString();

	public WDObjet getValeur()
	{
		return this;
	}

	/** True for values held as numbers (integers, booleans). */
	public boolean isNumerique()
	{
		return false;
	}

	public long getLong()
	{
		return parseLong(getString());
	}

	public int getInt()
	{
		// The long is cut to its low 32 bits.
		return (int) getValeur().getLong();
	}

	public boolean getBoolean()
	{
		// Any number other than 0 is true. The text "abc" reads as 0, so it is false.
		return getValeur().getLong() != 0;
	}

	public void setValeur(WDObjet valeur)
	{
		// Every assignment reaches setValeur(String) as text unless a subclass overrides this
		// method.
		setValeur(valeur.getString());
	}

	public void setValeur(String valeur)
	{
		// A type must override this to be assignable. Otherwise assigning to it throws.
		throw new UnsupportedOperationException(getNomType());
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public boolean isNull()
	{
		return false;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public Object checkType(Class<?> classe)
	{
		// A type mismatch returns null and does not throw.
		return classe.isInstance(this) ? this : null;
	}

	public WDObjet getClone()
	{
		try
		{
			// Object.clone is shallow, so fields that refer to objects are shared with the copy.
			return (WDObjet) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void razVariable()
	{
	}

	public WDObjet get(int indice)
	{
		return null;
	}

	public int getTypeVarExt()
	{
		return 0;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return getString();
	}

	/** Compares as numbers when one side is a number and the other reads as one, else as texts. */
	private int comparer(WDObjet autre)
	{
		WDObjet a = getValeur();
		WDObjet b = autre.getValeur();
		// 9 compared with "10" compares as numbers (9 < 10). "9" with "10", both texts, compares
		// as text ("10" < "9").
		if ((a.isNumerique() || b.isNumerique()) && isNumber(a) && isNumber(b))
		{
			return Long.compare(a.getLong(), b.getLong());
		}
		return a.getString().compareTo(b.getString());
	}

	private static boolean isNumber(WDObjet o)
	{
		// " +5 " counts as a number once trimmed. "5.0" does not, so it compares as text.
		return o.isNumerique() || o.getString().trim().matches("[+-]?\\d+");
	}

	/** The number a text starts with, blanks ignored; 0 when it holds none. */
	public static long parseLong(String texte)
	{
		// "  -42abc" gives -42, and "" or "abc" gives 0. A run of digits beyond the long range
		// throws NumberFormatException.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*([+-]?\\d+)").matcher(texte);
		return m.find() ? Long.parseLong(m.group(1)) : 0;
	}

	public boolean opEgal(WDObjet autre)
	{
		return comparer(autre) == 0;
	}

	public boolean opEgal(String autre)
	{
		return opEgal(new WDChaineU(autre));
	}

	public boolean opEgal(int autre)
	{
		return opEgal(new WDEntier(autre));
	}

	public boolean opEgal(boolean autre)
	{
		return opEgal(new WDBooleen(autre));
	}

	public boolean opDiff(String autre)
	{
		return !opEgal(autre);
	}

	public boolean opInf(WDObjet autre)
	{
		return comparer(autre) < 0;
	}

	public boolean opInf(int autre)
	{
		return opInf(new WDEntier(autre));
	}

	public boolean opSup(WDObjet autre)
	{
		return comparer(autre) > 0;
	}

	public boolean opSup(int autre)
	{
		return opSup(new WDEntier(autre));
	}

	public boolean opInfEgal(WDObjet autre)
	{
		return comparer(autre) <= 0;
	}

	public boolean opInfEgal(int autre)
	{
		return opInfEgal(new WDEntier(autre));
	}

	/** Adds to a number; joins the argument's text to a text. */
	public WDObjet opPlus(WDObjet autre)
	{
		// The left side decides. The number 5 plus "3" gives 8, the text "5" plus 3 gives "53",
		// and 5 plus "abc" gives 5.
		WDObjet a = getValeur();
		if (a.isNumerique())
		{
			return new WDEntier(a.getLong() + autre.getValeur().getLong());
		}
		return new WDChaineU(a.getString() + autre.getString());
	}

	public WDObjet opPlus(String autre)
	{
		return opPlus(new WDChaineU(autre));
	}

	public WDObjet opPlus(int autre)
	{
		return opPlus(new WDEntier(autre));
	}

	public WDObjet opMoins(WDObjet autre)
	{
		// Both sides are read as numbers; a text that holds none counts as 0.
		return new WDEntier(getValeur().getLong() - autre.getValeur().getLong());
	}

	public WDObjet opMoins(int autre)
	{
		return opMoins(new WDEntier(autre));
	}

	public void opInc()
	{
		// The new value is assigned through setValeur(WDObjet), so it reaches setValeur(String) as
		// text.
		setValeur(opPlus(1));
	}

	/** The n-th character, counted from 1; empty outside the text. */
	public WDObjet extraireChaine(int position)
	{
		String s = getString();
		return new WDChaineU(position >= 1 && position <= s.length() ? s.substring(position - 1, position) : "");
	}
}
