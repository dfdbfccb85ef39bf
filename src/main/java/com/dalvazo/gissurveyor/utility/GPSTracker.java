package com.dalvazo.gissurveyor.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's position from Android's GPS and network providers. It never waits for a fix:
 * getLocation gives the newest last known one, or null.
 */
public class GPSTracker implements LocationListener {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * The newest last known fix of the enabled GPS and network providers, or null when there is
     * none or no location permission. With no fix it asks each enabled provider for one single
     * update, which onLocationChanged keeps; a single update ends by itself.
     */
    public Location getLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null && (location == null || lastKnown.getTime() > location.getTime())) {
                    location = lastKnown;
                }
            }
        }
        if (location == null) {
            for (String provider : providers) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                }
            }
        }
        return location;
    }

    /** True once a fix is known. */
    public boolean canGetLocation() {
        return location != null;
    }

    /** Latitude of the fix, 0 without one. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    // Still abstract in LocationListener before API 30.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
