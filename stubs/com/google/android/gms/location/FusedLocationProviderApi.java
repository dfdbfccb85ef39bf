// Stand-in for Play services' FusedLocationProviderApi: updates come from Android's GPS provider through
// LocationManager, no faster than the request's fastest interval, on the main looper; they end with
// removeLocationUpdates or when the client disconnects.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        final LocationManager manager = locationManager(client);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected()) {
                    listener.onLocationChanged(location);
                } else {
                    manager.removeUpdates(this);
                    forwarders.remove(listener);
                }
            }
        };
        forwarders.put(listener, forwarder);
        // Only GPS, paced by the fastest interval, on the main looper; the real fused provider
        // mixes sources, paces by the interval and calls back on the caller's looper thread.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0, forwarder, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager(client).removeUpdates(forwarder);
        }
    }

    static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
