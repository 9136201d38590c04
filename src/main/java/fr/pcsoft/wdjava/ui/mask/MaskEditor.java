package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextEditor;

/**
 *  interface associée aux masques
 *
 *
 * 
 */
public interface MaskEditor {
   /**
    *
    * @return position de fin de la sélection
    */
   public int getSelectionEnd();

   /**
    * @return true si la longueur de la chaine respecte le masque
    */
   public boolean isValid();

   /**
    * @return position de début de la sélection
    */
   public int getSelectionStart();

   /**
    * formatte un texte en fonction du curseur de saisie
    * @param champ
    * @param texte texte d'origine
    * @param cursor position du curseur
    * @param selEnd fin de la sélection
    * @param p_masque masque
    * @return texte formatté
    */
   public String format(TextEditor champ, String texte, int cursor, int selEnd, MaskEditor p_masque);
   
   
   /**
    * formatte un texte de manière unilatérale (mise en forme de données à afficher)
    * @param champ
    * @param texte
    * @param cursor
    * @param selEnd
    * @param p_bAllowPartial
    * @param p_bAllowFillMask
    * @param p_masque masque
    * @return texte formatté
    */
   public String formatFull(TextEditor champ, String texte, int cursor, int selEnd, boolean p_bAllowPartial, boolean p_bAllowFillMask, MaskEditor p_masque);
   
   
   /**
    * initialise le texte
    * @param p_strText
    */
   public void setText(String p_strText);
   
   
   /**
    * remet à blanc l'interface
    */
   public void clear();
   
}
