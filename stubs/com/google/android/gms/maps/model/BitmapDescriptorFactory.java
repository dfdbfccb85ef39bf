// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (see GoogleMap).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Unlike the SDK, fromBitmap needs no prior map initialization.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_CYAN = 180.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
