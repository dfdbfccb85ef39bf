package com.dalvazo.gissurveyor.mbtiles;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class TileProviderFactory {

    public static WMSTileProvider getOsgeoWmsTileProvider(final String WMS_FORMAT_STRING) {
        return new WMSTileProvider(256, 256) {
            @Override
            public synchronized URL getTileUrl(int x, int y, int zoom) {
                double[] bbox = getBoundingBox(x, y, zoom);
                // Locale.US keeps '.' as the decimal separator whatever the device locale is. The
                // format string receives minx, miny, maxx, maxy in that order, as WMS GetMap and
                // ArcGIS export take bbox.
                String s = String.format(Locale.US, WMS_FORMAT_STRING, bbox[MINX], bbox[MINY], bbox[MAXX], bbox[MAXY]);
                Log.d("WMSDEMO", s);
                URL url = null;
                try {
                    url = new URL(s);
                } catch (MalformedURLException e) {
                    // Here a malformed URL is rethrown rather than returned as null.
                    throw new AssertionError(e);
                }
                return url;
            }
        };
    }
}
