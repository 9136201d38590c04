/*
 * Single-method contract: it maps inserted text, given its offset and host field, to replacement
 * text.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

interface MaskFilter
{
  public abstract String filter(String paramString, int textOffset, TextEditor hostField);
}
