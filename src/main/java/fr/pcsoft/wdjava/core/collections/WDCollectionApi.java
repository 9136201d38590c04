/*
 * Declares the operations that a collection offers to the traversal and runtime code. WDCollection
 * passes itself as this type when it creates a traversal.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public interface WDCollectionApi
{
  int invoke(int indice,WDObjet mp[]);

  long size();

  WDObjet getItem(long _index);

  WDObjet getByName(String _strName);

  IWDParcours createTraversal(WDObjet _parNext, WDObjet _parCurrent, WDObjet _posStart, WDObjet _posEnd, boolean _putPos, boolean _putVal);

  void setItem(int _position, WDObjet _valeur);

  void removeAt(WDObjet _param);

  void insertAt(WDObjet _WDValeur, WDObjet _pos);

  int getTypeCode();

  int add(WDObjet _WDValeur);

  WDObjet newElement();

  boolean isGrowable();

  void removeAll();
  
  /**
   * WDCollection.insertAt checks every inserted value against this class.
   */
  Class getElementClass();

}
