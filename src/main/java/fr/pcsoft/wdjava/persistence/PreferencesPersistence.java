package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Map;
import java.util.StringTokenizer;

public class PreferencesPersistence extends AbstractPersistence {
	
	
	private static final String[] keys;
	private final SharedPreferences getPreferences()
	{
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}
	
	static {
		keys = new String[] {
			// 0
			decode(stringToChars("")),
			// 1
			decode(stringToChars("")),
			//2
			decode(stringToChars("")),
			// 3
			decode(stringToChars(""))
						};
	}

	public PreferencesPersistence(String params) {
		super();
	}

	private static String decode(char[] cs) {
		int tmp = cs.length;
		int key;
		for (int i = 0; tmp > i; i++) {
			switch (i % 5) {
				case 0:key = '$'; break;
				case 1: key = 'z';break;
				case 2: key = 'm';break;
				case 3: key = '?';break;
				default: key = '|';break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1)
			cs[0] = (char) (cs[0] ^ 0x7C);
		return cs;
	}

	@Override
	public int getPersistenceType() {
		return 0;
	}

	@Override
	public String readValue(FieldElement champ) {
		
		String noeud = getNodeName(champ);
		String res = null;
		SharedPreferences pref = getPreferences();
		if (pref != null){
			long QUID = pref.getLong(noeud + getSeparator() + keys[1], 0);
			String checkSum = pref.getString(noeud + getSeparator() + keys[2], "");
			if (QUID == champ.getQUID() && checkSum.equals(champ.getChecksum())) {
				// Récupération de la valeur.
				res = pref.getString(noeud + getSeparator() + keys[3], null);
			}
		}
		
		return res;
		
	}

	/** @see fr.pcsoft.wdjava.persistence.Persistence#getNodeName(UIElement) */
	@Override
	public String getNodeName(UIElement objet) {
		StringBuffer trace = new StringBuffer("");
		if (objet.isFenetre()) 
			trace.append(objet._getNom());
		 
		else if (objet.isColonne())  
				trace.append(getNodeSuffix(objet));
			
		else if (objet.isChamp()) {
					// Le chemin de persistance d'un champ commence obligatoirement
					// par le nom de la fenêtre à laquelle appartient ce champ.
					trace.append(objet.getFenetreMere().getNomFenetre());
					trace.append(prefixWithParents("", (FieldElement) objet,""));
					trace.append("").append(objet._getNom());
			
		}
		String nodeName = StringUtils.normalize(trace.toString());
		nodeName = nodeName.toLowerCase();
		objet.setNomNoeudPersistance(nodeName, getPersistenceType());

		return nodeName;
	}

	@Override
	public void writeValue(FieldElement champ, String value) {

		// Récupération du nom du noeud de persistance associé au champ courant.
		String noeud = champ.getNomNoeudPersistance();
		// Si le nom du noeud n'a pas été mémorisé, on calcule le nom du noeud
		// de persistance associé au champ. Sinon, on utilise le nom mémorisé.
		if (noeud.equals("") || champ.getTypeSupportPersistance() != getPersistenceType()) {
			noeud = getNodeName(champ);
			champ.setNomNoeudPersistance(noeud, getPersistenceType());
		}
		String texte = value == null ? "" : value;

		// Ecriture la valeur
		SharedPreferences pref = getPreferences();
		if (pref != null) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(noeud + getSeparator() + keys[3], texte);
			editor.putLong(noeud + getSeparator() + keys[1], champ.getQUID());
			editor.putString(noeud + getSeparator() + keys[2], champ.getChecksum());
			editor.commit();
		}



	}

	@Override
	public void writeValueAt(String nodeName, String value) {
		String[] path = splitPath(nodeName);
		String texte = value;
		SharedPreferences pref = getPreferences();
		if (pref != null){
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(path[0] + getSeparator() + path[1], texte);
			editor.commit();
		}

	}


	/**
	 * Ecriture les données de base d'un noeud (données communes à toutes les
	 * versions des données d'un objet).
	 */
	@Override
	public void writeNodeData(String qUID, String version, String qUID_SYSTEME,String objectType, String qUID_POSITION) {
		// Ne Fait Rien
	}

	/**
	 * Ecriture les données de base d'un champ (données communes à toutes les
	 * versions des données d'un objet).
	 */
	@Override
	public void writeFieldData(String nodeName,String nodeTID,String qUID,String qUID_SYSTEME,String position,String taille,String checksum,String qUID_POSITION, boolean forceCreateNode) {
		// Ne Fait Rien

	}

	@Override
	public void writeWindowInfo(String path,String nodeName,boolean rootDataUpdate,boolean taskBarButton,boolean idpEdition,boolean windowData) {
		// Ne Fait Rien

	}

	

	/**
	 * Supprime la valeur désignée par le chemin, ou à défaut toutes les
	 * valeurs du noeud.
	 */
	@Override
	public boolean deleteValue(String nodeName) {
		
		String[] path = splitPath(nodeName);
		boolean updated = false;
		SharedPreferences pref = getPreferences();
		if (pref != null){
			SharedPreferences.Editor editor = pref.edit();
			String key = path[0] + getSeparator() + path[1];
			if (pref.contains(key)){
				editor.remove(key);
				updated = true;
			} else {
				Map<String, ?> allKeys = pref.getAll();
				for (String toCheck : allKeys.keySet()){
					if (toCheck.startsWith(path[0])){
						int match = toCheck.lastIndexOf(getSeparator());
						if (match == path[0].length()){
							editor.remove(toCheck);
							updated = true;
						}
					}
				}
			}
			if (updated) editor.commit();
		}
		return updated;
		
	
	}
	
	
	/**
	 * Récupère les données d'une fenêtre.
	 * 
	 * @param fenetre
	 *            La fenêtre possédant les données à lire.
	 * @return null : non géré par ce type de persistance.
	 */
	@Override
	public WDEntier[] readWindowData(WDFenetre fenetre) {
		return null;
	}

	@Override
	public WDEntier readIntValue(FieldElement champ) {
		
		return null;
	}

	@Override
	public WDEntier[] readRootData() {
		return null;
	}


	/**
	 * Restitue les differentes parties composant un path
	 * @param path le path a splitter
	 * @return un tableau de chaine avec en rang 0 le path correspondant au noeud contenant la valeur, et en rang 1 le nom de la valeur
	 * @see fr.pcsoft.wdjava.persistence.Persistence#splitPath(java.lang.String)
	 */
	@Override
	public String[] splitPath(String path) {
		if (path == null)
			path = "";
		
		String nodeName = path.replaceAll(keys[0], "");
		StringTokenizer stringTokenizer = new StringTokenizer(nodeName, "");
		StringBuffer nodePath = new StringBuffer("");
		String nodeValue = "";
		String lastValue;

		// Analyse du chemin pour en extraire le nom du noeud et le nom de
		// l'attribut.
		while (stringTokenizer.hasMoreElements()) {
			lastValue = stringTokenizer.nextToken();
			if (stringTokenizer.countTokens() == 0)
				nodeValue = lastValue;
			else {
				if (!nodePath.equals("")) 
					nodePath.append("");
				
				nodePath.append(lastValue);
			}
		}// while
		nodeName = StringUtils.normalize(nodePath.toString());
		nodeValue = StringUtils.normalize(nodeValue.toString());
		return new String[] { nodeName.toLowerCase(), nodeValue.toLowerCase() };
	}

	@Override
	public String readRawValue(String nodeName) {
		
		
		String[] path = splitPath(nodeName);
		
		SharedPreferences pref = getPreferences();
		String res = null;
		if (pref != null){
			res = pref.getString(path[0] + getSeparator() + path[1], null);
		}
		return res;
	}

	/**
	 * Récupère les données d'un champ.
	 * 
	 * @param objet
	 *            Champ à analyser.
	 * @return null : non géré par ce type de persistance.
	 */
	@Override
	public WDEntier[] readFieldData(UIElement objet) {
		return  null;
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#getSeparator()
	 */
	@Override
	public String getSeparator() {
		return "";
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#clear()
	 */
	@Override
	public boolean clear() {
		boolean clear = false;
		SharedPreferences pref = getPreferences();
		if (pref != null){
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
			clear = true;
		}
		return clear;
	}
}
