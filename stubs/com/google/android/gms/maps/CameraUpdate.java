// Stand-in for the Google Maps SDK's CameraUpdate (see GoogleMap): a camera target and, if set, a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    // NaN keeps the present zoom
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
