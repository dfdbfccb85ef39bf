// Stand-in for the Google Maps SDK's Marker (see GoogleMap): a marker kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Nothing is drawn: remove() only deletes this marker from the list it was given, and
 * showInfoWindow just sets the flag that isInfoWindowShown reads back.
 */
public final class Marker {
    private final List<Marker> map;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean draggable;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The SDK moves a dragged marker here before onMarkerDragEnd. */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.remove(this);
    }
}
