package fr.pcsoft.wdjava.ui.mask;

/**
 * Classe gérant un segment
 *
 *
 */
class MaskSegment {
   /**
    * le champ contenant le segment
    */
   final DateTimeEditor dateTimeEditor;
   /**
    * la position du curseur
    */
   private int cursor = 0;
   /**
    * la largeur maximale du segment
    */
   private int maxLength = 15;
   /**
    * la largeur minimale du segment
    */
   private int minLength = 0;

   /**
    * le constructeur
    *
    * @param p_lMaxLength  la largeur maximale du segment
    * @param p_lMinLength  la largeur minimale du segment
    */
   public MaskSegment(DateTimeEditor p_dateTimeEditor, String s, int p_indexStart, final int p_lMaxLength, final int p_lMinLength) {
	   this.dateTimeEditor = p_dateTimeEditor;
	   int n = this.cursor;
	   this.maxLength = p_lMaxLength;
	   this.minLength = p_lMinLength;
   }

   /**
    * @return renvoie la largeur maximale du segment
    */
   public int getMaxLength() {
	   return this.maxLength;
   }

   /**
    * @param n initialise la position du curseur
    */
   public void setCursor(final int n) {
	   this.cursor = n;
   }

   /**
    * @return renvoie la largeur minimum du segment
    */
   public int getMinLength() {
	   return this.minLength;
   }

   /**
    * @return renvoie la position du curseur
    */
   public int getCursor() {
	   return this.cursor;
   }
}
