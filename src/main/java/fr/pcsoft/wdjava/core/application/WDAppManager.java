/*
 * Keeps one application Context, set by the launcher, and hands out what it gives: resources,
 * assets, preferences and directories. Every getter needs setContext to have run first; before
 * that the context is null.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Holds the application's Context for the runtime.
 */
public class WDAppManager
{
	private static Context context;

	public static void setContext(Context c)
	{
		// Keeps the application context rather than the activity, so the activity that called this
		// is not held after it ends.
		context = c.getApplicationContext();
	}

	public static Context getAppContext()
	{
		return context;
	}

	public static Context getContext()
	{
		return context;
	}

	public static SharedPreferences getSharedPreferences(String nom)
	{
		// Private mode: only this application can read the file.
		return context.getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	public static Resources getAppResources()
	{
		return context.getResources();
	}

	public static AssetManager getAssetManager()
	{
		return context.getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	public static ApplicationInfo getApplicationInfo()
	{
		return context.getApplicationInfo();
	}

	public static File getCacheDirectory()
	{
		return context.getCacheDir();
	}

	public static File getAppDirectory()
	{
		return context.getFilesDir();
	}

	public static File getRootDirectory()
	{
		// The parent of the files directory is the application's own data directory.
		return context.getFilesDir().getParentFile();
	}

	/** True for a file inside the application's own storage. */
	public static boolean isPrivateFile(File fichier)
	{
		// A plain text prefix test: with a data directory of /data/data/app,
		// /data/data/app/files/a.txt gives true.
		return fichier.getAbsolutePath().startsWith(getRootDirectory().getAbsolutePath());
	}
}
