/*
 * Declares session operations without any implementation. They cover open, start, pause, resume,
 * stop and reset; state queries such as getState, isReady, isActive and isClosed; indexed items
 * through getItem and getCount; and procedure execution by name. flush is the only method declared
 * to throw WDException.
 */
package fr.pcsoft.wdjava.core.session;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public abstract interface Session
{
	public abstract Object getItem(int indice);
	public abstract void reset();
	public abstract void open(String nom);
	public abstract void execute(String nomProcedure,String[] parametres,String nomFichierSessionSource,boolean bUniquementLocal);
	public abstract void setMode(int nouveauMode);
	public abstract boolean isReady();
	public abstract WDObjet getObject();
	public abstract int getCount();
	public abstract SessionState getState();
	public abstract boolean isActive();
	public abstract void start();
	public abstract void stop();
	public abstract void pause();
	public abstract void resume();
	public abstract boolean isClosed();
	public abstract int getIndex();
	public abstract void flush() throws WDException;
}
