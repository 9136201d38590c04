/*
 * Names the six platform Material theme resource ids and lets callers test whether a theme id is
 * one of them.
 */
package fr.pcsoft.wdjava.ui.theme;

public class MaterialThemes
{
	public static final int	materialLightDialog		= android.R.style.Theme_Material_Light_Dialog;
	public static final int	materialNoActionBar		= android.R.style.Theme_Material_NoActionBar;
	public static final int	material				= android.R.style.Theme_Material;
	public static final int	materialLight			= android.R.style.Theme_Material_Light;
	public static final int	materialLightNoActionBar	= android.R.style.Theme_Material_Light_NoActionBar;
	public static final int	materialDialog			= android.R.style.Theme_Material_Dialog;

	public final static boolean isMaterialTheme(int _themeId)
	{		
		// Only exact matches against the six constants return true, so Holo or app-defined theme
		// ids give false.
		return _themeId==materialLight || _themeId==materialLightDialog || _themeId==materialLightNoActionBar || _themeId==material || _themeId==materialDialog || _themeId==materialNoActionBar;
	}

}
