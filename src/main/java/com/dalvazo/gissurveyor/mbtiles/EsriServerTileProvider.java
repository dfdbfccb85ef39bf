package com.dalvazo.gissurveyor.mbtiles;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Raster TileProvider which extends the UrlTileProvider.
 * Tile URLs are built from a base URL containing {z}, {x} and {y} placeholders.
 */
public abstract class EsriServerTileProvider extends UrlTileProvider {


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

    /**
     * Index of the X component in TILE_ORIGIN.
     */
    private static final int ORIG_X = 0;

    /**
     * Index of the Y component in TILE_ORIGIN.
     */
    private static final int ORIG_Y = 1;

    // Top-left origin of the tile grid in meters.
    private static final double TILE_ORIGIN[] = {MAP_SIZE / -2.0, MAP_SIZE / 2.0};

    private String baseUrl;

    public EsriServerTileProvider(int width, int height, String baseUrl) {
        super(width, height);
        this.baseUrl = baseUrl;
    }

    /**
     * Generates BBOX of the dimensions supplied.
     *
     * @param x The tile's x coordinate.
     * @param y The tile's y coordinate.
     * @param l The zoom level.
     * @return A Double array of the bounding boxes.
     */
    protected double[] getBoundingBox(int x, int y, int l) {

        // Side length of one tile in meters at zoom l. For example, at l = 1 it is
        // 40075016.69578488 / 2 = 20037508.35 m.
        double res = MAP_SIZE / Math.pow(2, l);

        double minx = TILE_ORIGIN[ORIG_X] + x * res;
        double maxx = TILE_ORIGIN[ORIG_X] + (x + 1) * res;
        // Tile rows count downward from the top origin, so the lower edge uses y + 1. Tile (0, 0)
        // at l = 1 spans x from -20037508.35 to 0 and y from 0 to 20037508.35.
        double miny = TILE_ORIGIN[ORIG_Y] - (y + 1) * res;
        double maxy = TILE_ORIGIN[ORIG_Y] - y * res;

        return new double[]{minx, miny, maxx, maxy};
    }


    /**
     * Overrides the Google's implementation by overriding the URL creation.
     *
     * @param x The tile's x coordinate.
     * @param y The tile's y coordinate.
     * @param z Zoom level
     * @return URL to fetch the tile from specified location.
     */
    @Override
    public URL getTileUrl(int x, int y, int z) {
        URL url = null;
        String tileUrl = baseUrl;

        try {
            // Every occurrence of each placeholder is replaced. A base URL without a placeholder
            // passes through unchanged.
            tileUrl = tileUrl.replace("{z}", z + "");
            tileUrl = tileUrl.replace("{x}", x + "");
            tileUrl = tileUrl.replace("{y}", y + "");
            url = new URL(tileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Stays null when the built string is not a valid URL.
        return url;

    }
}
