/*
 * Contract for a single callback that takes a DataFile and a boolean bAvecTables; implementations
 * decide what is done with them.
 */
package fr.pcsoft.wdjava.core.session;

import fr.pcsoft.wdjava.database.hf.DataFile;

public abstract interface FileBinder
{
	public abstract void binderFichier(DataFile fichier,boolean bAvecTables);
}
