// Stand-in for the Google Maps SDK's Polyline (see GoogleMap): a line kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, colour and width are kept for read-back; nothing is drawn, and the options' geodesic and
 * clickable flags are dropped.
 */
public final class Polyline {
    private final List<Polyline> map;
    private List<LatLng> points;
    private final int color;
    private final float width;
    private float zIndex;
    private Object tag;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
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
