package com.dalvazo.gissurveyor.mbtiles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.File;

/**
 * Offline TileProvider reading the tiles of an MBTiles file (an SQLite database with a table
 * tiles(zoom_level, tile_column, tile_row, tile_data)). MBTiles numbers rows from the bottom
 * (TMS), the map from the top, so the row is flipped.
 */
public class ExpandedMBTilesTileProvider implements TileProvider {

    private static final String TAG = "MBTilesTileProvider";

    private final int mTileWidth;
    private final int mTileHeight;
    // Stays null when the file can't be opened; every tile is then NO_TILE.
    private SQLiteDatabase mDatabase;

    public ExpandedMBTilesTileProvider(File mbTilesFile, int tileWidth, int tileHeight) {
        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
        try {
            mDatabase = SQLiteDatabase.openDatabase(mbTilesFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            Log.e(TAG, "Can't open " + mbTilesFile, e);
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        if (mDatabase == null) {
            return NO_TILE;
        }
        int tmsRow = (1 << zoom) - 1 - y;
        String[] args = {String.valueOf(zoom), String.valueOf(x), String.valueOf(tmsRow)};
        try (Cursor cursor = mDatabase.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?", args)) {
            if (cursor.moveToFirst()) {
                return new Tile(mTileWidth, mTileHeight, cursor.getBlob(0));
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "Can't read tile " + zoom + "/" + x + "/" + y, e);
        }
        return NO_TILE;
    }
}
