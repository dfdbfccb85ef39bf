// Stand-in for Play services' LocationSettingsResult (see SettingsApi).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/**
 * Holds only the Status from SettingsApi.checkLocationSettings; unlike the real class, it keeps no
 * location settings states.
 */
public final class LocationSettingsResult {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
