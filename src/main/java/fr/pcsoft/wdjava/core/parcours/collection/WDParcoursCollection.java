package fr.pcsoft.wdjava.core.parcours.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollectionApi;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Walks the elements of a collection in order, from a start position (counted from 1).
 * Each element is put in the walk's variable (putVal) and its position in the position variable (putPos).
 */
public class WDParcoursCollection implements IWDParcours
{
	private final WDCollectionApi collection;
	private final WDObjet variable;
	private final WDObjet position;
	private final boolean putPos;
	private final boolean putVal;
	private long indice;

	protected WDObjet currentElement = null;

	public WDParcoursCollection(WDCollectionApi collection, WDObjet parNext, WDObjet parCurrent, WDObjet posStart, boolean putPos, boolean putVal)
	{
		this.collection = collection;
		this.variable = parNext;
		this.position = parCurrent;
		this.putPos = putPos;
		this.putVal = putVal;
		// One before the first index read, since testParcours increments first. A start of 3 gives
		// 1, so the walk begins at index 2, position 3; a start of 1 or less begins at the first
		// element.
		this.indice = posStart != null ? Math.max(0, posStart.getInt() - 1) - 1 : -1;
	}

	/** Takes the element at the current index and puts it, and its position, in the variables. */
	protected void updateCurrentElement()
	{
		// getItem takes a 0-based index; the position given to the variable is 1-based.
		currentElement = collection.getItem(indice);
		if (putVal && variable != null)
		{
			variable.setValeur(currentElement);
		}
		if (putPos && position != null)
		{
			position.setValeur(new WDEntier(indice + 1));
		}
	}

	@Override
	public boolean testParcours()
	{
		indice++;
		// Past the last element, the current element is cleared and the walk ends.
		if (indice >= collection.size())
		{
			currentElement = null;
			return false;
		}
		updateCurrentElement();
		return true;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		// Without a walk variable to fill, the element itself is the walk's value.
		return putVal && variable != null ? variable : currentElement;
	}

	@Override
	public void finParcours()
	{
		// At the size, the next increment is past the end, so testParcours returns false.
		indice = collection.size();
		currentElement = null;
	}
}
