// Stand-in for android-maps-utils' SphericalUtil (the library needs the real Maps SDK): spherical geometry
// on LatLng, computed as the library does.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {

    private SphericalUtil() {
    }

    /** Heading from one point to another along the great circle, in degrees clockwise from north, in [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double toLat = Math.toRadians(to.latitude);
        double toLng = Math.toRadians(to.longitude);
        double dLng = toLng - fromLng;
        double heading = Math.atan2(Math.sin(dLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
        double degrees = Math.toDegrees(heading);
        return degrees >= -180 && degrees < 180 ? degrees : ((degrees + 180) % 360 + 360) % 360 - 180;
    }
}
