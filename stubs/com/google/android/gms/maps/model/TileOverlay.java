// Stand-in for the Google Maps SDK's TileOverlay (see GoogleMap): an overlay kept in its map's list until
// removed; nothing asks its provider for tiles.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> map;
    private final TileProvider tileProvider;
    private final float transparency;
    private boolean visible = true;

    public TileOverlay(List<TileOverlay> map, TileOverlayOptions options) {
        this.map = map;
        this.tileProvider = options.tileProvider;
        this.transparency = options.transparency;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Read-back for tests. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void remove() {
        map.remove(this);
    }
}
