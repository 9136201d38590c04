package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.champs.PopupAnchor;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FilePersistence extends AbstractPersistence {
	private static final String[] keys;
	private static final String defaultNode;
	private static final String rootPath;

	static {
		defaultNode = decode(stringToChars(""));
		rootPath = decode(stringToChars(""));
		keys = new String[] {
				decode(stringToChars("")),  //0
				decode(stringToChars("")), //1
				decode(stringToChars("")), //2
				decode(stringToChars("")), //3
				decode(stringToChars("")), //4
				decode(stringToChars("")), //5
				decode(stringToChars("")), //6
				decode(stringToChars("")), //7
				decode(stringToChars("")), //8
				decode(stringToChars("")), //9
				decode(stringToChars("")), //10
				decode(stringToChars("")), //11
				decode(stringToChars("")), //12
				decode(stringToChars("")), //13
				decode(stringToChars("")), //14
				decode(stringToChars("")), //15
				decode(stringToChars("")), //16
				decode(stringToChars("")), //17
				decode(stringToChars("")), //18
				decode(stringToChars(""))  //19
		};
	}

	private String filePath = "";

	/**
	 * @param chemin
	 *            chemin du fichier de persistance.
	 * @wdbloc Constructeur protégé.
	 */
	protected FilePersistence(String chemin) {
		// Mémorisation du chemin complet du fichier de persistance.
		filePath = FileUtils.getFullPath(chemin);
	}

	private static String decode(char[] cs) {
		int time = cs.length;
		int key;
		for (int i = 0; time > i; i++) {
			switch (i % 5) {
				case 0 : key = '8'; break;
				case 1 : key = 'k'; break;
				case 2 : key = '\u000B'; break;
				case 3 : key = '\u0005'; break;
				default : key = '\u001D'; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1)
			cs[0] = (char) (cs[0] ^ 0x1D);
		return cs;
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#getPersistenceType()
	 */
	@Override
	public int getPersistenceType() {
		return 3;
	}

	@Override
	public String readValue(FieldElement champ) {
		String res = null;
		
		// le noeud cherché
		String nodeName = getNodeName(champ);
		
		// récupération des infos complèmentaires
		String qUIDNoeud =		fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[7],"",filePath);
		String checkSum =	fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[9],"",filePath);
		
		// Le QUID et le checksum doivent matcher avec les valeurs du champ.
		if (qUIDNoeud.equals("" + champ.getQUID()) && checkSum.equals(champ.getChecksum())) 
			// Récupération de la valeur.
			res = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName, keys[6], null, filePath);
		
		// on remplace les caractères de substitution par \n et \r
		if (res != null) 
			res = res.replaceAll(keys[8], "\n").replaceAll(keys[10], "\r");
		
		return res;
	}

	/** @see fr.pcsoft.wdjava.persistence.Persistence#getNodeName(UIElement) */
	@Override
	public String getNodeName(UIElement objet) {
		StringBuffer trace = new StringBuffer("");
		if (objet.isFenetre()) 
			trace.append(objet._getNom());
		else {
			if (objet.isColonne()) {
				trace.append(getNodeName((UIElement) objet.getPere()));
				trace.append("").append(objet._getNom());
			} else {
				if (objet.isChamp()) {
					// Le chemin de persistance d'un champ commence obligatoirement
					// par le nom de la fenêtre à laquelle appartient ce champ.
					trace.append(objet.getFenetreMere().getNomFenetre());
					trace.append(prefixWithParents("", (PopupAnchor) objet,""));
					trace.append("").append(objet._getNom());
				}
			}
		}
		String nodeName = StringUtils.normalize(trace.toString());
		objet.setNomNoeudPersistance(nodeName, getPersistenceType());

		return nodeName;
	}

	/**
	 * Enregistre une valeur dans le fichier de persistance.
	 * 
	 * @param champ
	 *            champ dont on veut enregistrer la valeur dans le fichier de
	 *            persistance.
	 * @param value
	 *            valeur à enregistrer dans le fichier de persistance.
	 */
	@Override
	public void writeValue(FieldElement champ, String value) {
		// Récupération du nom du noeud de persistance associé au champ courant.
		String nodeName = champ.getNomNoeudPersistance();
		// Si le nom du noeud n'a pas été mémorisé, on calcule le nom du noeud
		// de persistance associé au champ. Sinon, on utilise le nom mémorisé.
		if (nodeName.equals("") ||
				champ.getTypeSupportPersistance() != getPersistenceType()) {
			nodeName = getNodeName(champ);
			champ.setNomNoeudPersistance(nodeName, getPersistenceType());
		}

		// on remplace tous les \n par un caractère de substitution
		String texte = value.replaceAll("\n", keys[11]).replaceAll("\r", keys[12]);
		// Ecriture de la valeur.
		fr.pcsoft.wdjava.text.SettingsFile.write(nodeName, new WDChaine(keys[6]), new WDChaine(texte), filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[7]),new WDChaine("" + champ.getQUID()),filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(nodeName, new WDChaine(keys[9]),new WDChaine(champ.getChecksum()),filePath);
	}

	@Override
	public void writeValueAt(String nodeName, String value) {
		String[] path = splitPath(nodeName);
		// on remplace tous les \n par un caractère de substitution
		String texte = value.replaceAll("\n", keys[11]).replaceAll("\r", keys[12]);
		// Ecriture de la valeur.
		fr.pcsoft.wdjava.text.SettingsFile.write(path[0], new WDChaine(path[1]), new WDChaine(texte), filePath);

	}

	/**
	 * Ecriture les données de base d'un noeud (données communes à toutes les
	 * versions des données d'un objet).
	 */
	@Override
	public void writeNodeData(String qUID, String version, String qUID_SYSTEME,String objectType, String qUID_POSITION) {
		fr.pcsoft.wdjava.text.SettingsFile.write( qUID, new WDChaine(keys[4]),new WDChaine(version), filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(qUID, new WDChaine(keys[4]),new WDChaine(version), filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(qUID,new WDChaine(keys[3]),new WDChaine(qUID_SYSTEME),filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(qUID,new WDChaine(keys[1]),new WDChaine(objectType),filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write( qUID,new WDChaine(keys[9]),new WDChaine(qUID_POSITION),filePath);
	}

	/**
	 * Ecriture les données de base d'un champ (données communes à toutes les
	 * versions des données d'un objet).
	 * 
	 * @see fr.pcsoft.wdjava.persistence.Persistence#writeFieldData(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
	@Override
	public void writeFieldData(String nodeName,String nodeTID,String qUID,String qUID_SYSTEME,String position,	String taille,String checksum,String qUID_POSITION, boolean forceCreateNode) {
		if (!forceCreateNode) {
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName, new WDChaine(keys[18]), new WDChaine(nodeTID), filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[9]), new WDChaine(qUID_POSITION), filePath);
		} else {
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[16]),new WDChaine(qUID),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[15]),new WDChaine(qUID_SYSTEME),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[13]), new WDChaine(position),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[17]),new WDChaine(taille),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(nodeName,new WDChaine(keys[14]),new WDChaine(checksum),filePath);
		}
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#writeWindowInfo(java.lang.String, java.lang.String, boolean, boolean, boolean, boolean)
	 */
	@Override
	public void writeWindowInfo(String path,String nodeName,boolean rootDataUpdate,boolean taskBarButton,boolean idpEdition,boolean update) {
		// Ecriture dans le noeud principal de la version du projet
		if (update) {
			fr.pcsoft.wdjava.text.SettingsFile.write(rootPath,new WDChaine(keys[4]),new WDChaine(path),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(rootPath,new WDChaine(keys[3]),new WDChaine(nodeName),filePath);
			fr.pcsoft.wdjava.text.SettingsFile.write(rootPath,new WDChaine(keys[1]),new WDChaine(rootDataUpdate),filePath);
		}
		fr.pcsoft.wdjava.text.SettingsFile.write(rootPath,new WDChaine(keys[0]),new WDChaine(taskBarButton),filePath);
		
		fr.pcsoft.wdjava.text.SettingsFile.write(rootPath, new WDChaine(keys[5]),new WDChaine(idpEdition),filePath);
		fr.pcsoft.wdjava.text.SettingsFile.write(rootPath, new WDChaine(keys[2]),new WDChaine(update),filePath);	
	}

	
	/**
	 * Supprime le noeud désigné par le chemin, ou à défaut la valeur.
	 */
	@Override
	public boolean deleteValue(String nodeName) {
		boolean res;
		String[] path = splitPath(nodeName);
		res = fr.pcsoft.wdjava.text.SettingsFile.write(path[0] + "" + path[1],WDObjet.NULL,WDObjet.NULL, filePath);
		if (!res) 
			res = fr.pcsoft.wdjava.text.SettingsFile.write(path[0], new WDChaine(path[1]),WDObjet.NULL, filePath);
	
		return res;
	}
	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#readWindowData(fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre)
	 */
	@Override
	public WDEntier[] readWindowData(WDFenetre window) {
		WDEntier[] res = null;

		// le noeud cherché
		String nodeName = getNodeName(window);

		// récupération des infos complèmentaires
		WDEntier[] buf = new WDEntier[5];
		String key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[9],"",filePath);
		// Le checksum doit matcher avec celui de la fenêtre.
		if (key.equals(window.getChecksum())) {
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[4],null,filePath);
			if (key != null) {
				String[] values = key.split("");
				if (values.length >= 2) {
					buf[0] = new WDEntier(values[0]);
					buf[1] = new WDEntier(values[1]);
				}
			}
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[3],null,filePath);
			if (key != null) {
				String[] values = key.split("");
				if (values.length >= 2) {
					buf[2] = new WDEntier(values[0]);
					buf[3] = new WDEntier(values[1]);
				}
			}
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[1],null,filePath);
			if (key != null) 
				buf[4] = new WDEntier(key);

			res = buf;
		}

		return res;

	}

	@Override
	public WDEntier readIntValue(FieldElement champ) {

		WDEntier res = null;

		// le noeud cherché
		String nomNoeud = getNodeName(champ);

		// récupération des infos complèmentaires
		WDChaine buf;
		String chk = fr.pcsoft.wdjava.text.SettingsFile.read(nomNoeud,keys[9],"", filePath);

		// Le checksum doit matcher avec celui du champ.
		if (chk.equals(champ.getChecksum())) {
			// Récupération de la valeur.
			String valeur = fr.pcsoft.wdjava.text.SettingsFile.read(nomNoeud, keys[18],null,filePath);
			buf = valeur != null ? new WDChaine(valeur) : null;


			if (buf != null) {
				String texte = buf.getString();
				res = new WDEntier(texte);
			}
		}

		return res;
	}

	@Override
	public WDEntier[] readRootData() {
		
		WDEntier[] res = new WDEntier[8];

		// le noeud cherché
		String nodeName = rootPath;

		String key;
		 
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[4],null,filePath);
		if (key != null) {
			String[] values = key.split("");
			if (values.length >= 2) {
				res[0] = new WDEntier(values[0]);
				res[1] = new WDEntier(values[1]);
			}
		}
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[3],null,filePath);
		if (key != null) {
			String[] values = key.split("");
			if (values.length >= 2) {
				res[2] = new WDEntier(values[0]);
				res[3] = new WDEntier(values[1]);
			}
		}
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[1],null,filePath);
		if (key != null) 
			res[4] = new WDEntier(key);
		
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[0],null,filePath);
		if (key != null)
			res[5] = new WDEntier(key);
		
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[5],null,filePath);
		if (key != null)
			res[6] = new WDEntier(key);
		
		key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[2],null,filePath);
		if (key != null)
			res[7] = new WDEntier(key);

		return res;
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#splitPath(java.lang.String)
	 */
	@Override
	public String[] splitPath(String path) {
		
		String node;
		String field;
		int lastIndex;
	
		if (path == null) path = "";
		path = path.replaceAll(keys[19], "");
		
		
		lastIndex = path.lastIndexOf("");
		if (lastIndex > -1) {
			node = path.substring(0,lastIndex);
			field = path.substring(lastIndex+1,path.length());
		} else {
			node = defaultNode;
			field = path;
		}
		

		return new String[] { node, field };
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#readRawValue(java.lang.String)
	 */
	@Override
	public String readRawValue(String nodeName) {
		String res = null;
		String[] path = splitPath(nodeName);
		res = fr.pcsoft.wdjava.text.SettingsFile.read(path[0], path[1],null, filePath);
		// on remplace les caractères de substitution par \n et \r
		if (res != null) { 
			res = res.replaceAll(keys[8], "\n");
			res = res.replaceAll(keys[10], "\r");
		}
		return res;
	}

	/**
	 * @see fr.pcsoft.wdjava.persistence.Persistence#readFieldData(UIElement)
	 */
	@Override
	public WDEntier[] readFieldData(UIElement objet) {
		// le noeud cherché
		String nodeName = getNodeName(objet);

		// récupération des infos complèmentaires
		WDEntier[] buf = new WDEntier[5];
		String key;
	
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[16],null,filePath);
			if (key != null)
				buf[0] = new WDEntier(key);
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[15],null,filePath);
			if (key != null)
				buf[1] = new WDEntier(key);
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[13],null,filePath);
			if (key != null) 
				buf[2] = new WDEntier(key);
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[17],null,filePath);
			if (key != null)
				buf[3] = new WDEntier(key);
			key = fr.pcsoft.wdjava.text.SettingsFile.read(nodeName,keys[14],null,filePath);
			if (key != null)
				buf[4] = new WDEntier(key);
		

		return buf;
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
		File f = new File(filePath);
		if (f.exists())
			return f.delete();
		
		return false;
	}
}
