/*
 * Checks three tile sources for the Google Maps tile overlay. The first is an MBTiles SQLite file
 * read with its TMS row numbering flipped to map rows. The second is a WMS URL whose bbox
 * placeholders receive the tile's Web Mercator box. The third is an Esri URL template filled with
 * {z}/{y}/{x} plus the matching bounding box. Worked tile boxes are given in multiples of R3.
 */
package com.dalvazo.gissurveyor.mbtiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TileProvidersTest {

    // One tile side at zoom 3 in Web Mercator metres: 40075016.69578488 / 8.
    private static final double R3 = 5009377.08697311;

    /**
     * Gives each test a fresh folder that is deleted afterwards, so the MBTiles file never
     * outlives its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mbTilesAreReadWithTheRowFlipped() throws Exception {
        File file = folder.newFile("map.mbtiles");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only the tiles table with these four columns is created, and the provider has to find
        // its tile through it.
        db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
        ContentValues row = new ContentValues();
        row.put("zoom_level", 2);
        row.put("tile_column", 1);
        row.put("tile_row", 3); // TMS: top row of zoom 2, map row 0
        row.put("tile_data", new byte[]{1, 2, 3});
        db.insert("tiles", null, row);
        db.close();

        ExpandedMBTilesTileProvider provider = new ExpandedMBTilesTileProvider(file, 256, 256);
        // Map row 0 at zoom 2, with four rows, is TMS row 2^2 - 1 - 0 = 3, which is the stored
        // row.
        Tile tile = provider.getTile(1, 0, 2);
        assertArrayEquals(new byte[]{1, 2, 3}, tile.data);
        assertEquals(256, tile.width);
        // Map row 3 flips to TMS row 0, which is empty, so the shared NO_TILE instance comes back.
        // Column 0 likewise has no data.
        assertSame(TileProvider.NO_TILE, provider.getTile(1, 3, 2));
        assertSame(TileProvider.NO_TILE, provider.getTile(0, 0, 2));
    }

    @Test
    public void theWmsUrlCarriesTheTileBoxAsMinxMinyMaxxMaxy() throws Exception {
        // Each %f is formatted with six decimals, which is what the expected URL's numbers show.
        WMSTileProvider provider = TileProviderFactory.getOsgeoWmsTileProvider(
                "http://127.0.0.1/wms?REQUEST=GetMap&CRS=EPSG:3857&bbox=%f,%f,%f,%f&WIDTH=256&HEIGHT=256");
        // Zoom 3, x 1, y 1: x from -3 to -2 tile sides, y from 2 to 3 tile sides (rows count down
        // from the top edge at 4 tile sides).
        assertEquals("http://127.0.0.1/wms?REQUEST=GetMap&CRS=EPSG:3857"
                        + "&bbox=-15028131.260919,10018754.173946,-10018754.173946,15028131.260919&WIDTH=256&HEIGHT=256",
                provider.getTileUrl(1, 1, 3).toString());
    }

    @Test
    public void theEsriProviderFillsTheTemplateAndBoxesTheTile() {
        EsriServerTileProvider provider = new EsriServerTileProvider(256, 256,
                "http://127.0.0.1/MapServer/tile/{z}/{y}/{x}") {
        };
        // {z}=3, {y}=2 and {x}=1 are substituted, in the order the template gives them.
        assertEquals("http://127.0.0.1/MapServer/tile/3/2/1", provider.getTileUrl(1, 2, 3).toString());
        // For x 1: minx = -4·R3 + R3 = -3·R3 and maxx = -2·R3. For y 2: maxy = 4·R3 - 2·R3 = 2·R3
        // and miny = R3. The array is therefore ordered minx, miny, maxx, maxy.
        double[] box = provider.getBoundingBox(1, 2, 3);
        assertArrayEquals(new double[]{-3 * R3, R3, -2 * R3, 2 * R3}, box, 1e-6);
    }
}
