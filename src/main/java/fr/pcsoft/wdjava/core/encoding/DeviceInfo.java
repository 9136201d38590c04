package fr.pcsoft.wdjava.core.encoding;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.errors.CodeException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.dialogue.DialogueManager;

import java.io.File;

/**
 * <p>
 * Fournit des informations sur le mat&eacute;riel/OS utilis&eacute; afin d'adapter le code en fonction des spécificités matérielles.
 * </p>
 */
public class DeviceInfo {
	public static final long getStorageSize(int sizeType) {
		long Storage_Size = 0;
		File fFichierExt = getExternalStorageDir();
		if (fFichierExt != null && fFichierExt.exists()) {
			StatFs statFs = new StatFs(fFichierExt.getPath());
			if (statFs != null) {
				if (sizeType == 4) {
					// Calcul de la taille totale
					Storage_Size = (long) statFs.getBlockCount() * (long) statFs.getBlockSize();
				} else {
					// Calcul de la taille disponible
					Storage_Size = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
				}
			}
		}
		return Storage_Size;
	}

	public final static String getBuildInfo() {
		StringBuffer bi = new StringBuffer();
		// marque, produit et appareil, dans cet ordre
		bi.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
		return bi.toString();
	}

	/**
	 * Trace un message dans le LogCat.
	 * <p>
	 * Cette méthode se charge d'appeler la méthode de trace associée (v / d / i / w / e)
	 * </p>
	 *
	 * @param msg le message à ajouter au log.
	 * @param logLevel le niveau de log à utiliser parmis Log.VERBOSE|DEBUG|INFO|WARN|ERROR
	 */
	public final static void logMessage(String msg, int logLevel) {
		final String debugTag = WDProjet.getInstance().getNomApplication();
		if (msg == null) {
			msg = "";
		}
		switch (logLevel) {
			default: {
				// niveau inconnu : on le signale puis on trace en verbose
				DebugLog.reportError(STRINGS[0x07]);
			}
			case Log.VERBOSE: {
				Log.v(debugTag, msg);
				break;
			}
			case Log.DEBUG: {
				Log.d(debugTag, msg);
				break;
			}
			case Log.INFO: {
				Log.i(debugTag, msg);
				break;
			}
			case Log.WARN: {
				Log.w(debugTag, msg);
				break;
			}
			case Log.ERROR: {
				Log.e(debugTag, msg);
				break;
			}
		}
	}

	/**
	 * Indique si la version du SDK est au moins celle indiquée.
	 *
	 * @return true si la version du SDK est suffisante
	 */
	public final static boolean isApiLevelAtLeast(AndroidVersion sdk) {
		return getSdkVersion() >= sdk.getNumero();
	}

	/**
	 * Method testing DeviceTypes.
	 *
	 * @param deviceType
	 * @return boolean
	 */
	public final static boolean isDeviceModel(DeviceModel deviceType) {
		switch (deviceType) {
			case Transformer:
				return getBuildInfo().equals(STRINGS[0x02]);
			case Tacteo:
				return Build.MODEL.equals(STRINGS[0x04]);
			case Kindle:
				return Build.MODEL.equals(STRINGS[0x03]);
			case Galaxy:
				return Build.MODEL.equals(STRINGS[0x01]);
			default:
				break;
		}
		return false;
	}

	public final static String getVersionName(int sdk) {
		switch (sdk) {
			case Build.VERSION_CODES.CUPCAKE: {
				return STRINGS[0x0E];
			}
			case Build.VERSION_CODES.DONUT: {
				return STRINGS[0x0D];
			}
			case Build.VERSION_CODES.ECLAIR:
			case Build.VERSION_CODES.ECLAIR_0_1:
			case Build.VERSION_CODES.ECLAIR_MR1: {
				return STRINGS[0x10];
			}
			case Build.VERSION_CODES.FROYO: {
				return STRINGS[0x0B];
			}
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1: {
				return STRINGS[0x0F];
			}
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2: {
				return STRINGS[0x13];
			}
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1: {
				return STRINGS[0x12];
			}
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
			case Build.VERSION_CODES.JELLY_BEAN_MR2: {
				return STRINGS[0x11];
			}
			case Build.VERSION_CODES.KITKAT:
			case Build.VERSION_CODES.KITKAT_WATCH: {
				return STRINGS[0x14];
			}
			case Build.VERSION_CODES.LOLLIPOP: {
				return STRINGS[0x15];
			}
			default: {
				return STRINGS[0x0C];
			}
		}
	}

	/**
	 * Indique si la classe principale est disponible.
	 *
	 * @return boolean
	 */
	public final static boolean isPrimaryLibraryPresent() {
		try {
			Class.forName(STRINGS[0x05]);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Method retrieveCurrentVersionName.
	 *
	 * @return String
	 */
	public final static String getCurrentVersionName() {
		return getVersionName(getSdkVersion());
	}

	/**
	 * Method getReleaseVersion.
	 *
	 * @return String
	 */
	public final static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Method getDeviceId.
	 *
	 * @return String
	 */
	public final static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) WDAppManager.getContext().getSystemService(STRINGS[0]);
		if (tm == null) {
			return "";
		}
		return tm.getDeviceId();
	}

	/**
	 * <p>
	 * Permet de donner l'état de la media storage externe.
	 * </p>
	 *
	 * @return 1, 2 ou 0 selon l'état du stockage externe.
	 * @see Environment
	 */
	public final static int getStorageState() {
		String state = Environment.getExternalStorageState();
		if (STRINGS[0x09].equals(state)) {
			return 1;
		} else if (STRINGS[0x0A].equals(state)) {
			return 2;
		}
		return 0;
	}

	/**
	 * Donne la version du SDK
	 *
	 * @return version du SDK
	 *
	 * @see Build.VERSION.SDK_INT
	 */
	public final static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Vérifie la disponibilité des services Google Play. Lève une CodeException si ils ne sont pas disponibles
	 * et que l'erreur n'a pas été résolue par l'utilisateur.
	 */
	public final static void checkPlayServices() throws CodeException {
		int gpsr = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if (gpsr != ConnectionResult.SUCCESS) {
			String gpsmsg = GooglePlayServicesUtil.getErrorString(gpsr);
			if (GooglePlayServicesUtil.isUserRecoverableError(gpsr)) {
				if (DialogueManager.getInstance().showErrorDialog(gpsr, gpsmsg)) {
					return;
				}
			}
			throw new CodeException(gpsmsg, gpsr);
		}
		// ok c'est bon on est good!
	}

	/**
	 * Donne un  objet file representant une ref vers le stockage externe.
	 */
	public final static File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Donne la valeur d'un paramètre système.
	 * @return la valeur, ou une chaîne vide si elle n'est pas disponible
	 */
	public final static String getSystemSetting() {
		final ContentResolver resolver = WDAppManager.getContentResolver();
		String id = "";
		if (resolver != null) {
			id = Settings.System.getString(resolver, STRINGS[0x06]);
			if (id == null) {
				id = "";
			}
		}
		return id;
	}

	/**
	 * Indique si la classe secondaire est disponible.
	 *
	 * @return boolean
	 */
	public final static boolean isSecondaryLibraryPresent() {
		try {
			Class.forName(STRINGS[0x08]);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	static final private String[] STRINGS = new String[] {
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	};

	// décode une chaîne masquée par XOR
	private static String decode(char[] din) {
		final int length = din.length;
		for (int i = 0; length > i; ++i) {
			int mask = 0;
			switch (i % 5) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 19;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 6;
					break;
				default:
					mask = 14;
					break;
			}
			din[i] = (char) ((int) din[i] ^ mask);
		}
		return new String(din).intern();
	}

	// prépare une chaîne masquée pour le décodage
	private static char[] toChars(final String chars) {
		final char[] chars2 = chars.toCharArray();
		if (chars2.length == 1) {
			chars2[0] = (char) ((int) chars2[0] ^ 14);
		}
		return chars2;
	}
}
