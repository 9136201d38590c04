/*
 * Provides a growable, list-backed collection whose public positions are 1-based while getItem and
 * the backing List use 0-based indices. Subclasses create the backing list on demand and supply
 * new elements. insertAt is the single path that adds values: add appends through it, and getClone
 * and get with auto-add go through add. Every value is type-checked against getElementClass, and
 * its getClone result is what gets stored. Errors such as bad positions or incompatible types are
 * reported through WDErreurManager.signalError with messages built from the messageKeys constants.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class WDCollection<T extends WDObjet> extends WDCollectionBase implements Iterable<T>
{
  /**
   * messageKeys[0] formats type errors, messageKeys[1] is the label for a negative position and
   * messageKeys[2] formats an out-of-range position together with the current size.
   */
  private static final String[] messageKeys                        = new String[] { decode(prepare("")),
      decode(prepare("")), decode(prepare("")) };

  /**
   * The no-argument constructor turns this on, so only the boolean constructor can leave it false.
   */
  public boolean                autoAddNewItem = false;

  public WDCollection()
  {
    this(true);
  }

  public WDCollection(boolean _autoAddNewItem)
  {
    autoAddNewItem = _autoAddNewItem;
  }

  // XOR-decodes a string constant with a five-value rolling key
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 115;
          break;
        case 1:
          key = 49;
          break;
        case 2:
          key = 16;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 34;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] prepare(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length == 1)
    {
      chars[0] = (char) (chars[0] ^ 34);
    }
    return chars;
  }

  @Override
  public int invoke(int indice,WDObjet mp[])
  {
    // Invoking a member by index is not supported; it reports a type error naming this
    // collection's type and returns 0.
    WDErreurManager.signalError(new String[] { MessageBundles.formatMessageWithArgAlt(messageKeys[0], getNomType()) });
    return 0;
  }

  @Override
  public long size()
  {
    // A subclass may not have called initList yet, so a null list counts as size 0.
    return getList() != null ? getList().size() : 0L;
  }

  @Override
  public T getItem(long _index)
  {
    // Out-of-range indices, negative ones included, give null instead of an exception.
    return _index >= 0 && _index < size() ? getList().get((int) _index) : null;
  }

  @Override
  public WDObjet getByName(String _strName)
  {
    // The name is converted to an integer and treated as a 1-based position, so "1" reaches the
    // first element.
    return get(ConversionUtils.toInt(_strName));
  }

  @Override
  public IWDParcours createTraversal(WDObjet _parNext,WDObjet _parCurrent,WDObjet _posStart,WDObjet _posEnd,
      boolean _putPos,boolean _putVal)
  {
    // The collection is passed both as itself and as its WDCollectionApi; _posEnd is not
    // forwarded.
    return new WDCollectionTraversal(this, this, _parNext, _parCurrent, _posStart,_putPos,_putVal);
  }

  @Override
  public void setItem(int _position,WDObjet _valeur)
  {
    WDErreurManager.signalError(new String[] { MessageBundles.formatMessageWithArgAlt(messageKeys[0], getNomType()) });

  }

  @Override
  public void removeAt(WDObjet _posAsObjet)
  {
    // Converts the 1-based position to a list index; for example, position 3 with size 2 gives
    // index 2, which is not below 2, so the message reports 3 and 2.
    int index = _posAsObjet.getInt()-1;
    long nb = size();
    if (index < 0)
    {
      WDErreurManager.signalError(new String[] { MessageBundles.formatLabel(messageKeys[1]) });
    }
    if (index >= nb)
    {
      WDErreurManager.signalError(new String[] { MessageBundles.formatMessageWith2Args(messageKeys[2], String
          .valueOf(index + 1), String
          .valueOf(nb)) });
    }
    getList().remove(index);
  }

  @Override
  public void insertAt(WDObjet _WDValeur, WDObjet _posAsObjet)
  {
    // checkType yields null when the value does not fit getElementClass, which selects the error
    // branch below.
    WDObjet wdajout=(WDObjet) _WDValeur.checkType(getElementClass());
    
    if (wdajout!=null)
    {
      if (getList() == null)
        initList();
      // The position is clamped to [0, size]: with size 3, position 0 gives max(0, -1) = 0 (insert
      // at front), and position 10 gives min(9, 3) = 3 (append).
      int index = (int) Math.max(0, Math.min(_posAsObjet.getInt() - 1, size()));
      // What is stored is the getClone result of the checked value, not the value itself.
      getList().add(index, (T) wdajout.getClone());
    }
    else
    {
      WDErreurManager.signalError(new String[] { MessageBundles.formatMessageWithArgAlt(messageKeys[0], _WDValeur.getNomType()) });
    }
  }

  @Override
  public int add(WDObjet _WDValeur)
  {
    // Position size+1 clamps to index size in insertAt, so this always appends.
    insertAt(_WDValeur, new WDEntier(size()+1));
    return 0;
  }

  @Override
  public WDObjet newElement()
  {
    return createItem();
  }

  @Override
  public boolean isGrowable()
  {
    return true;
  }
 
  @Override
  public void removeAll()
  {
    // Removing from the last index down keeps every remaining index valid as the list shrinks.
    if (getList() != null)
      for (int i=getList().size()-1;i>=0;i--)
        getList().remove(i);
  }

  public abstract void initList();
  
  protected abstract T createItem();

  public abstract List<T> getList();

  @Override
  public WDObjet get(int _indice)
  {
    // Only negative positions are reported here; position 0 passes and getItem(-1) then returns
    // null.
    if (_indice < 0)
    {
      WDErreurManager.signalError(new String[] { MessageBundles.formatLabel(messageKeys[1]) });
    }

    long nb = size();
    if (_indice > nb)
    {
      // Exactly one element past the end may be created on read; for example, with size 2 and
      // auto-add on, get(3) appends a new item and returns it as getItem(2).
      if (_indice == nb + 1 && autoAddNewItem)
      {
        add(createItem());
      }
      else
      {
        WDErreurManager.signalError(new String[] { MessageBundles.formatMessageWith2Args(messageKeys[2], String.valueOf(_indice),
            String.valueOf(nb)) });
      }
    }
    return getItem(_indice - 1);
  }

  @Override
  public WDObjet getClone()
  {
    // The superclass clone comes first; when this collection has a list, the clone then gets its
    // own list and each element is added through add, so it passes the same type check.
    WDCollection<T> clone = (WDCollection<T>) super.getClone();
    List<T> liste=getList();
    if (liste != null)
    {
      // give the clone a list of its own, with cloned elements
      clone.initList();
      for (T wdObjetV : liste)
        clone.add(wdObjetV.getClone());
    }
    return clone;
  }

  @Override
  public void razVariable()
  {
  }

  @Override
  public Iterator<T> iterator()
  {
    // With no list yet, an empty iterator lets for-each loops run before initList is called.
    return getList()!=null ? getList().iterator() : Collections.<T>emptyIterator();
  }

}
