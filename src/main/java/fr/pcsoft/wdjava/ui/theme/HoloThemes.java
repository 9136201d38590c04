/*
 * Gives the platform Holo theme resource ids names for the light, dark and dialog variants.
 */
package fr.pcsoft.wdjava.ui.theme;

public class HoloThemes {
	public static final int holoLight=android.R.style.Theme_Holo_Light;
	public static final int holoDialog=android.R.style.Theme_Holo_Dialog;
	public static final int holoLightDialog=android.R.style.Theme_Holo_Light_Dialog;
	public static final int holo=android.R.style.Theme_Holo;
}
