/*
 * Walks a WDCollection through the WDParcoursCollection machinery and adds one check on top. Each
 * time the current element is refreshed, its extended type code must match the collection's type
 * code, or an error is reported.
 */
package fr.pcsoft.wdjava.core.collections;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.collection.WDParcoursCollection;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;

class WDCollectionTraversal extends WDParcoursCollection
{

  /**
   * A format message taking the element's type name and the collection's type name.
   */
  private static final String messageKey                           = decode(prepare(""));

  /**
   * Kept separately from the WDCollectionApi passed to the superclass because the check below
   * reads getTypeCode from it.
   */
  final WDCollection          _collection;

  WDCollectionTraversal(WDCollection<?> _collection,WDCollectionApi _collectionApi,WDObjet _parNext,WDObjet _parCurrent,WDObjet _posStart,boolean _putPos,boolean _putVal)
  {
    // The collection is handed up as its WDCollectionApi together with the start position and the
    // flags for writing position and value.
    super(_collectionApi, _parNext, _parCurrent, _posStart,_putPos,_putVal);
    this._collection = _collection;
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
          key = 100;
          break;
        case 1:
          key = 21;
          break;
        case 2:
          key = 35;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 82;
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
      chars[0] = (char) (chars[0] ^ 82);
    }
    return chars;
  }

  @Override
  protected void updateCurrentElement()
  {
    super.updateCurrentElement();
    // Runs after the superclass has set currentElement, so the comparison always sees the element
    // for the current step.
    if (currentElement.getTypeVarExt() != _collection.getTypeCode())
    {
      // Reports the element's type name and the name ConversionUtils gives the collection's type
      // code.
      WDErreurManager.signalError(MessageBundles.formatMessageWith2Args(messageKey, currentElement.getNomType(), ConversionUtils.getTypeName(_collection.getTypeCode())));
    }
  }
}
