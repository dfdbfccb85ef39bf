// Stand-in for android-maps-utils' GeoJsonLineStringStyle (see GeoJsonLayer): colour and width of lines.
package com.google.maps.android.data.geojson;

public class GeoJsonLineStringStyle {
    int color = 0xff000000;
    float width = 10;

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
