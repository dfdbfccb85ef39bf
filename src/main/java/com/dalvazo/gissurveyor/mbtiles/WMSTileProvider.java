package com.dalvazo.gissurveyor.mbtiles;

import java.net.URL;

/**
 * Raster TileProvider for WMS (and ArcGIS export) servers, which are asked for a map image of a
 * bounding box. It shares EsriServerTileProvider's Web Mercator tile grid (getBoundingBox, MINX,
 * MINY, MAXX, MAXY); subclasses build the tile URL from it (see TileProviderFactory).
 */
public abstract class WMSTileProvider extends EsriServerTileProvider {

    public WMSTileProvider(int width, int height) {
        super(width, height, null);
    }

    @Override
    public abstract URL getTileUrl(int x, int y, int zoom);
}
