// Stand-in for Play services' ConnectionResult (Play services work only through the Play services app;
// here the location calls hand on to Android's LocationManager, see LocationServices).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
