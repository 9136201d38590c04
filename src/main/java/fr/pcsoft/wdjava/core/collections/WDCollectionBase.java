package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Base of the collection values: a value the collection API reaches.
 */
public abstract class WDCollectionBase extends WDObjet implements WDCollectionApi
{
  /**
   * Collection values are WDObjet values too, so a walk or a variable can hold one.
   */
  public WDCollectionBase()
  {
    super();
  }
}
