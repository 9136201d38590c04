package fr.pcsoft.wdjava.storage.external;

import java.io.File;

import android.os.Environment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.encoding.DeviceInfo;
import fr.pcsoft.wdjava.core.errors.ContextException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;

/**
 * The removable external storage (SD card).
 */
public class ExternalStorageManager
{
	private static final ExternalStorageManager instance = new ExternalStorageManager();

	public static ExternalStorageManager getInstance()
	{
		return instance;
	}

	/**
	 * The application's directory on the removable storage, or null when no such storage is mounted.
	 * @throws ContextException before Lollipop, where a removable volume cannot be told apart
	 */
	public String getRootPath() throws ContextException
	{
		// getExternalFilesDirs and isExternalStorageRemovable(File) are not on older levels, so
		// this check has to come first.
		if (!DeviceInfo.isApiLevelAtLeast(AndroidVersion.LOLLIPOP))
		{
			throw new ContextException(AndroidVersion.LOLLIPOP);
		}
		for (File dir : WDAppManager.getAppContext().getExternalFilesDirs(null))
		{
			// An entry is null for a volume that is unavailable. The first removable volume found
			// wins.
			if (dir != null && Environment.isExternalStorageRemovable(dir))
			{
				return dir.getPath();
			}
		}
		return null;
	}
}
