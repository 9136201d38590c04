/*
 * Declares what a caller can do with one field of a data file: read and match its key, change its
 * value, label and enabled state, track and reset modification, and reach its definition, owner
 * file and raw value.
 */
package fr.pcsoft.wdjava.database.hf.field;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.DataFile;
import fr.pcsoft.wdjava.database.hf.HfField;

/**
 * Interface servant pour l'accès aux champ 
 */
public interface HfFieldAccess {

	public abstract String getKey();
	
	public abstract void setEnabled(boolean actif);
	
	public abstract boolean matchesKey(String key);

	public abstract HfField getDefinition();
	
	public abstract void setValue(String valeur);
	
	public abstract void setLabel(String libelle);

	public abstract boolean isModified();
	
	public abstract void reset();

	public abstract DataFile getOwner();

	public abstract boolean isAvailable();

	public abstract WDObjet getRawValue();
	
	public abstract String getTitle();

	public abstract String getDescription();

	public abstract HfField getField();
}
