/*
 * Chooses and sets an activity's theme from its window's template name, dark flag, maximised state
 * and action-bar setting. Material themes are used when the device is at least Lollipop and the
 * project enables Material Design; otherwise Holo themes are used. Maximised windows without an
 * extended action bar first try a style looked up in the app's own resources. needsVersionCheck
 * uses a version-name prefix and the template to decide whether a Honeycomb compatibility check
 * applies.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.encoding.DeviceInfo;
import fr.pcsoft.wdjava.core.encoding.StringUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowDescriptor;

public class ThemeApplier {

	/**
	 * Template names compared case-insensitively by applyTheme and isRestrictedGabarit, plus the
	 * prefix tested by needsVersionCheck.
	 */
	public static final String gabaritPrefix = decrypt(toKeyChars(""));
	public static final String	restrictedGabarit	= decrypt(toKeyChars(""));
	public static final String	ignoredGabarit	= decrypt(toKeyChars(""));
	public static final String	otherRestrictedGabarit	= decrypt(toKeyChars(""));
	
	/**
	 * Names for getIdentifier. Entries 0 and 1 are the style names for the dark and light cases,
	 * and entry 2 is the resource type.
	 */
	private final static String[] keys=new String[]{
		decrypt(toKeyChars("")),
		decrypt(toKeyChars("")),
		decrypt(toKeyChars(""))
	};

	public static final void applyTheme(Activity _activite,WDFenetre _fenetre)
	{
		// Below Honeycomb the method returns without changing the theme.
		if ( DeviceInfo.isApiLevelAtLeast(  AndroidVersion.HONEYCOMB ) )
		{
			String gabarit = _fenetre.getNomGabarit();
			// A missing template, or the ignored one, leaves the activity theme as it is.
			if ( StringUtils.isEmpty(gabarit) || gabarit.equalsIgnoreCase( ignoredGabarit ) ) {
				return;
			}

			int idTheme = 0;
			// Material needs both Lollipop on the device and the project's Material Design
			// setting; if either is missing, Holo is chosen.
			boolean version5 = DeviceInfo.isApiLevelAtLeast(  AndroidVersion.LOLLIPOP ) && WDProjet.getInstance().isActiveThemeMaterialDesign();
			if ( _fenetre.isThemeDark() )
			{
				// thème sombre
				if ( _fenetre.isMaximisee() )
				{
					if ( !_fenetre.isAvecActionBarExt() )
					{
						if ( version5 )
						{
							idTheme = android.R.style.Theme_Material_NoActionBar;
						}
						else
						{
							// getIdentifier returns 0 when the app has no such style, and the
							// check below then falls back to standard Holo.
							idTheme = _activite.getResources().getIdentifier( keys[0], keys[2], _activite.getPackageName() );
						}
					}
					// Also reached when the window has an extended action bar, which then gets the
					// full theme with an action bar.
					if ( idTheme == 0 )
					{
						if ( version5 )
						{
							idTheme = android.R.style.Theme_Material;
						}
						else
						{
							idTheme =  android.R.style.Theme_Holo;
						}
					}
				}
				else
				{
					// Windows that are not maximised get a dialog theme.
					if ( version5 )
					{
						idTheme = android.R.style.Theme_Material_Dialog;
					}
					else
					{
						idTheme =  android.R.style.Theme_Holo_Dialog;
					}
				}
			}
			else
			{
				// thème clair
				if ( _fenetre.isMaximisee() )
				{
					if ( !_fenetre.isAvecActionBarExt() )
					{
						if ( version5 )
						{
							idTheme = android.R.style.Theme_Material_Light_NoActionBar;
						}
						else
						{
							// Same lookup as in the dark branch, using the light style name. A 0
							// result leads to Holo Light.
							idTheme = _activite.getResources().getIdentifier( keys[1], keys[2], _activite.getPackageName() );
						}
					}
					if ( idTheme == 0 ) {
						if ( version5 )
						{
							idTheme = android.R.style.Theme_Material_Light;
						}
						else
						{
							idTheme = android.R.style.Theme_Holo_Light;
						}
					}
				}
				else
				{
					if ( version5 )
					{
						idTheme = android.R.style.Theme_Material_Light_Dialog;
					}
					else
					{
						idTheme = android.R.style.Theme_Holo_Light_Dialog;
					}
				}
			}
			if ( idTheme > 0 )
			{
				// The same id is recorded on the window so that later code can tell which theme
				// the activity uses.
				_activite.setTheme( idTheme );
				_fenetre.setIdThemeActivity( idTheme );				
			}
		}
	}

	private final static boolean isRestrictedGabarit(WindowDescriptor _fenetre)
	{
		String gabarit = _fenetre.getNomGabarit();
		// A null template name throws here, and both comparisons ignore case.
		return gabarit.equalsIgnoreCase( otherRestrictedGabarit ) || gabarit.equalsIgnoreCase( restrictedGabarit );		
	}

	public final static boolean needsVersionCheck(String _nomVersion,WindowDescriptor _fenetre)
	{
		// Version names without the prefix give false. With the prefix, the restricted templates
		// depend on the project's Honeycomb compatibility, and any other template gives true.
		if ( _nomVersion.startsWith( gabaritPrefix ))
		{
			if ( isRestrictedGabarit(_fenetre)) {
				return WDProjet.getInstance().isVersionCompatible( AndroidVersion.HONEYCOMB.getNumero());									
			}
			return true;
		}
		return false;
	}
	
	// XOR decoding of the obfuscated strings
	private static String decrypt(char[] s) {
		// Same in-place scheme as FontStyle.decrypt, but with its own cycle of five values. The
		// result is interned.
		for ( int i = 0, l = s.length; l > i; i++ ) {
			switch ( i % 5 ) {
			case 0:
				s[i] ^= 0x58;
				break;
			case 1:
				s[i] ^= 0x63;
				break;
			case 2:
				s[i] ^= 0x38;
				break;
			case 3:
				s[i] ^= 0x1f;
				break;
			case 4:
			default:
				s[i] ^= 0x5c;
				break;
			}
		}
		return new String(s).intern();
	}
	
	private static char[] toKeyChars ( String s ) {
		char[] cl = s.toCharArray();
		// A one-character input gets one extra pass with the index-4 value.
		if ( cl.length == 1 ) {
			cl[0]^=0x5c;
		}
		return cl;
	}
}
