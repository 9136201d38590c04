package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDCollectionApi;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Tableau
 */
public interface Tableau extends WDCollectionApi {

    public long readLong(final int elementPos);
    
    public void assign(Tableau tab) throws WDException;

    /**
     * Permet de remplir un tableau depuis un tableau d'entiers.
     *
     * @param tab tableau d'entiers source
     * @param offsetElement
     */
    public void fillFrom(int[] tab, int offsetElement);
    
    WDObjet getElement(long posElement);
    
    int getLength();
    
    boolean isResizable();
    
    boolean isReadOnly();
    
    boolean isTableau();
    
    boolean isTableauAssociatif();

    boolean isIndexed();
    
    /**
     * Permet de récupérer la capacité.
     */
    long getCapacity();

    /**
     * Permet de récuperer la dimension de la collection.
     */
    int getDimension();

    String getName();
    
    
    int getElementCount();

    /**
     * Permet de retourner si la variable est valide.
     *
     * @return booleen indiquant la validité
     */
    public boolean isValid();
    
        
}
