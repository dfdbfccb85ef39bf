// Stand-in for the Google Maps SDK's Projection (see GoogleMap): the visible region is a box around the
// camera target, at most 90/2^zoom degrees each way, whose centre (LatLngBounds.getCenter) is exactly the
// target; it is narrower near the poles, the 180th meridian and the zero lines, where that needs it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng target = camera.target;
        double half = 90 / Math.pow(2, Math.max(0, camera.zoom));
        double[] lat = around(target.latitude, Math.min(half, 90 - Math.abs(target.latitude)));
        double[] lng = around(target.longitude, Math.min(half, 180 - Math.abs(target.longitude)));
        LatLng farLeft = new LatLng(lat[1], lng[0]);
        LatLng farRight = new LatLng(lat[1], lng[1]);
        return new VisibleRegion(farLeft, farRight,
                new LatLngBounds(new LatLng(lat[0], lng[0]), new LatLng(lat[1], lng[1])));
    }

    // {low, high} with (low + high) / 2 == value exactly in doubles: with a half span of at most twice
    // the value, 2 * value - high (or - low) has no rounding.
    private static double[] around(double value, double half) {
        if (value == 0) {
            return new double[]{-half, half};
        }
        double h = Math.min(half, 2 * Math.abs(value));
        if (value > 0) {
            double high = value + h;
            return new double[]{2 * value - high, high};
        }
        double low = value - h;
        return new double[]{low, 2 * value - low};
    }
}
