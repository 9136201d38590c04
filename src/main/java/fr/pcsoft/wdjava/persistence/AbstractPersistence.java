package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundles;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.champs.PopupAnchor;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class AbstractPersistence implements Persistence {
	private static final String[] keys;
	
	static {
		keys = new String[] {
				decode(stringToChars("")), // 0
				decode(stringToChars(""))// 1
		};
	}

	protected AbstractPersistence() {
	}

	/**
	 * Cree une nouvelle intance de la classe d'implémentation de la persistance
	 * "persistance".
	 * 
	 * <p>
	 * 
	 * @param persistenceType
	 *            Type de persistance souhaité.
	 * @param persistenceParam
	 *            Paramètre de persistance. Ce paramètre est spécifique à chaque
	 *            type de persistance.
	 * @return Instance de la classe d'implémentation correspondant au type de
	 *         persistance requis, ou null si le type de persistance
	 *         "persistenceType" n'est pas considéré (une erreur est alors
	 *         signalée).
	 */
	public static Persistence create(int persistenceType, Object persistenceParam) {
		Persistence res = null;
		switch (persistenceType) {
			case 1 :
				res = new PreferencesPersistence(persistenceParam.toString());
				break;
			case 2 :
				res = new FilePersistence(persistenceParam.toString());
				break;
			case 3 :
				if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
					WDErreurManager.raiseError(new String[] { MessageBundles.formatLabel(keys[1]) });
				res = new FroyoPersistence(persistenceParam, 0);
				break;
			case 4 :
				if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
					WDErreurManager.raiseError(new String[] { MessageBundles.formatLabel(keys[1]) });
				res = new FroyoPersistence(persistenceParam, 1);
				break;
			default :
				WDErreurManager.raiseError(new String[] { MessageBundles.formatLabel(keys[0]) });
				break;
		}
		return res;
	}

	
	private static String decode(char[] cs) {
		int time = cs.length;
		int key;
		
		for (int i = 0; time > i; i++) {
			switch (i % 5) {
				case 0 : key = '\"'; break;
				case 1 : key = '%'; break;
				case 2 : key = '<'; break;
				case 3 : key = '#'; break;
				default : key = 'L'; break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	

	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1)
			cs[0] = (char) (cs[0] ^ 0x4C);
		
		return cs;
	}

	
	/**
	 * Préfixe le nom de champ par les noms de ses champs parents.
	 * <p>
	 * Si le champ n'a pas de père, le nom est retourné tel quel.
	 * <p>
	 * 
	 * @param nomChamp
	 *            nom de champ à préfixer.
	 * @param champ
	 *            champ dont on remonte la relation de parenté.
	 * @param separator
	 *            Séparateur des noms de champ.
	 */
	@Override
	public String prefixWithParents(String nomChamp, FieldElement champ,String separator) {
		PopupAnchor mere = champ.getSuperChamp();
		if (null != mere) 
			return prefixWithParents(separator + mere.getNom() + nomChamp, mere, separator);
		return nomChamp;
	}


	@Override
	public void reset() {
		
	}


	@Override
	public String getNodeSuffix(UIElement objet) {
		return "";
	}


	@Override
	public void setPersistenceEnabled(FieldElement champ, boolean state) {
		
	}


	@Override
	public void clearWindowData(WDFenetre instance) {
		
	}
}
