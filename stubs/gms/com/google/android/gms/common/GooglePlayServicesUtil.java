// STAND-IN for Google Play services' GooglePlayServicesUtil: no reachable package registry serves the
// Play services library, so this plain class answers as a device without those services
// (never SUCCESS, never recoverable by the user).
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil
{
	/**
	 * Always SERVICE_MISSING, unlike the real check.
	 */
	public static int isGooglePlayServicesAvailable(Context context)
	{
		return ConnectionResult.SERVICE_MISSING;
	}

	public static String getErrorString(int errorCode)
	{
		return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
	}

	public static boolean isUserRecoverableError(int errorCode)
	{
		return false;
	}
}
