package com.dalvazo.gissurveyor.mbtiles;

import com.google.android.gms.maps.model.UrlTileProvider;

/**
 * Raster TileProvider for WMS (and ArcGIS export) servers, which are asked for a map image of a
 * bounding box. Subclasses build the tile URL from getBoundingBox (see TileProviderFactory).
 * Boxes are in Web Mercator (EPSG:3857) metres.
 */
public abstract class WMSTileProvider extends UrlTileProvider {

    // The minimum X coordinate.
    protected static final int MINX = 0;

    // The minimum Y coordinate.
    protected static final int MINY = 1;

    // The maximum X coordinate.
    protected static final int MAXX = 2;

    // The maximum Y coordinate.
    protected static final int MAXY = 3;

    // The size of the world in meters.
    private static final double MAP_SIZE = 40075016.69578488;

    // Index of the X component in TILE_ORIGIN.
    private static final int ORIG_X = 0;

    // Index of the Y component in TILE_ORIGIN.
    private static final int ORIG_Y = 1;

    // Top-left origin of the tile grid in meters.
    private static final double TILE_ORIGIN[] = {MAP_SIZE / -2.0, MAP_SIZE / 2.0};

    public WMSTileProvider(int width, int height) {
        super(width, height);
    }

    /**
     * Generates BBOX of the dimensions supplied.
     *
     * @param x    The tile's x coordinate.
     * @param y    The tile's y coordinate (rows count down from the top).
     * @param zoom The zoom level.
     * @return {minx, miny, maxx, maxy}, read through MINX, MINY, MAXX and MAXY.
     */
    protected double[] getBoundingBox(int x, int y, int zoom) {
        double res = MAP_SIZE / Math.pow(2, zoom);

        double minx = TILE_ORIGIN[ORIG_X] + x * res;
        double maxx = TILE_ORIGIN[ORIG_X] + (x + 1) * res;
        double miny = TILE_ORIGIN[ORIG_Y] - (y + 1) * res;
        double maxy = TILE_ORIGIN[ORIG_Y] - y * res;

        return new double[]{minx, miny, maxx, maxy};
    }
}
