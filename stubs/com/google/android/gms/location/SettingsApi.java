// Stand-in for Play services' SettingsApi: the settings satisfy a request when Android's GPS provider is
// on; otherwise they need resolving (Status.startResolutionForResult opens the location settings).
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        boolean gpsOn = FusedLocationProviderApi.locationManager(client).isProviderEnabled(LocationManager.GPS_PROVIDER);
        int code = gpsOn ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        return new PendingResult<>(new LocationSettingsResult(new Status(code)));
    }
}
