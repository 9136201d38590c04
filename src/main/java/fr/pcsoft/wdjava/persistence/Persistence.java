package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Where the values of persistent controls and windows are kept.
 */
public interface Persistence
{
	String prefixWithParents(String nomChamp, FieldElement champ, String separator);

	void reset();

	String getNodeSuffix(UIElement objet);

	void setPersistenceEnabled(FieldElement champ, boolean state);

	void clearWindowData(WDFenetre fenetre);

	int getPersistenceType();

	String readValue(FieldElement champ);

	String getNodeName(UIElement objet);

	void writeValue(FieldElement champ, String value);

	void writeValueAt(String nodeName, String value);

	void writeNodeData(String qUID, String version, String qUID_SYSTEME, String objectType, String qUID_POSITION);

	void writeFieldData(String nodeName, String nodeTID, String qUID, String qUID_SYSTEME, String position, String taille, String checksum, String qUID_POSITION, boolean forceCreateNode);

	void writeWindowInfo(String path, String nodeName, boolean rootDataUpdate, boolean taskBarButton, boolean idpEdition, boolean windowData);

	/** Deletes what the path names, a value or a node; true when there was one. */
	boolean deleteValue(String nodeName);

	WDEntier[] readWindowData(WDFenetre fenetre);

	WDEntier readIntValue(FieldElement champ);

	WDEntier[] readRootData();

	String[] splitPath(String path);

	/** The value kept under the node, or null. */
	String readRawValue(String nodeName);

	WDEntier[] readFieldData(UIElement objet);

	String getSeparator();

	boolean clear();
}
