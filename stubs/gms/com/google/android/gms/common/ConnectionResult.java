// STAND-IN for Google Play services' ConnectionResult: no reachable package registry serves the
// Play services library, so this plain class gives DeviceInfo the constants it reads.
package com.google.android.gms.common;

public class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
}
