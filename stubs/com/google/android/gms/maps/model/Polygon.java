// Stand-in for the Google Maps SDK's Polygon (see GoogleMap): an area kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the options' points are copied; stroke, fill and z-index settings are never drawn, unlike
 * the SDK.
 */
public final class Polygon {
    private final List<Polygon> map;
    private List<LatLng> points;
    private int fillColor;
    private float zIndex;
    private Object tag;

    public Polygon(List<Polygon> map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
