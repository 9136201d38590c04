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
    * le type du segment
    */
   private int type = 15;
   /**
    * la largeur du segment
    */
   private int width = 0;

   /**
    * le constructeur
    *
    * @param p_nType  le type du segment
    * @param p_nWidth  la largeur du segment
    */
   public MaskSegment(DateTimeEditor p_dateTimeEditor, String s, int p_indexStart, final int p_nType, final int p_nWidth) {
	   this.dateTimeEditor = p_dateTimeEditor;
	   this.type = p_nType;
	   this.width = p_nWidth;
   }

   /**
    * @return renvoie le type du segment
    */
   public int getType() {
	   return this.type;
   }

   /**
    * @param n initialise la position du curseur
    */
   public void setCursor(final int n) {
	   this.cursor = n;
   }

   /**
    * @return renvoie la largeur du segment
    */
   public int getWidth() {
	   return this.width;
   }

   /**
    * @return renvoie la position du curseur
    */
   public int getCursor() {
	   return this.cursor;
   }
}
