// Stand-in for the Google Maps SDK's PolygonOptions (see GoogleMap).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults match the SDK's black, 10 px stroke, but Polygon reads only the points.
 */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int strokeJointType = JointType.DEFAULT;
    int strokeColor = 0xff000000;
    float strokeWidth = 10;
    boolean clickable;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        this.strokeJointType = jointType;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
