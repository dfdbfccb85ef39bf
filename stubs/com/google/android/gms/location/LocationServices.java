// Stand-in for Play services' LocationServices (fused location works only through the Play services app):
// its APIs hand on to Android's LocationManager, which Robolectric's ShadowLocationManager feeds.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
