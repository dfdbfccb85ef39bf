// Stand-in for android-maps-utils' GeoJsonLayer (the library needs the real Maps SDK): parses a GeoJSON
// object (FeatureCollection, Feature or geometry) and, on addLayerToMap, adds its points as markers, its
// lines as polylines (default line style) and its polygons as polygons (outer ring) to the map.
package com.google.maps.android.data.geojson;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsing happens once in the constructor and keeps only coordinates, so feature properties are
 * lost. Nothing reaches the map until addLayerToMap, which reads the default line style only at
 * that moment. Each call adds a fresh set of map objects, and there is no way to take them off
 * again, unlike the library, which can remove the layer.
 */
public class GeoJsonLayer {
    private final GoogleMap map;
    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> lines = new ArrayList<>();
    private final List<List<LatLng>> polygons = new ArrayList<>();
    private final GeoJsonLineStringStyle defaultLineStringStyle = new GeoJsonLineStringStyle();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        this.map = map;
        try {
            parse(geoJsonFile);
        } catch (JSONException e) {
            Log.w("GeoJsonLayer", "GeoJSON could not be parsed: " + e);
        }
    }

    public GeoJsonLineStringStyle getDefaultLineStringStyle() {
        return defaultLineStringStyle;
    }

    public void addLayerToMap() {
        for (LatLng point : points) {
            map.addMarker(new MarkerOptions().position(point));
        }
        for (List<LatLng> line : lines) {
            PolylineOptions options = new PolylineOptions()
                    .color(defaultLineStringStyle.color).width(defaultLineStringStyle.width);
            for (LatLng point : line) {
                options.add(point);
            }
            map.addPolyline(options);
        }
        for (List<LatLng> ring : polygons) {
            PolygonOptions options = new PolygonOptions();
            for (LatLng point : ring) {
                options.add(point);
            }
            map.addPolygon(options);
        }
    }

    private void parse(JSONObject object) throws JSONException {
        String type = object.getString("type");
        if (type.equals("FeatureCollection")) {
            JSONArray features = object.getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                // like the library, a broken feature is skipped
                try {
                    parse(features.getJSONObject(i));
                } catch (JSONException e) {
                    Log.w("GeoJsonLayer", "Feature could not be parsed: " + e);
                }
            }
        } else if (type.equals("Feature")) {
            if (!object.isNull("geometry")) {
                parse(object.getJSONObject("geometry"));
            }
        } else if (type.equals("GeometryCollection")) {
            JSONArray geometries = object.getJSONArray("geometries");
            for (int i = 0; i < geometries.length(); i++) {
                parse(geometries.getJSONObject(i));
            }
        } else {
            JSONArray coordinates = object.getJSONArray("coordinates");
            switch (type) {
                case "Point":
                    points.add(toLatLng(coordinates));
                    break;
                case "MultiPoint":
                    points.addAll(toLatLngs(coordinates));
                    break;
                case "LineString":
                    lines.add(toLatLngs(coordinates));
                    break;
                case "MultiLineString":
                    for (int i = 0; i < coordinates.length(); i++) {
                        lines.add(toLatLngs(coordinates.getJSONArray(i)));
                    }
                    break;
                case "Polygon":
                    // Inner rings are dropped, whereas the library draws them as holes in the
                    // polygon.
                    polygons.add(toLatLngs(coordinates.getJSONArray(0)));
                    break;
                case "MultiPolygon":
                    for (int i = 0; i < coordinates.length(); i++) {
                        polygons.add(toLatLngs(coordinates.getJSONArray(i).getJSONArray(0)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // GeoJSON positions are [longitude, latitude(, altitude)]
    private static LatLng toLatLng(JSONArray position) throws JSONException {
        return new LatLng(position.getDouble(1), position.getDouble(0));
    }

    private static List<LatLng> toLatLngs(JSONArray positions) throws JSONException {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < positions.length(); i++) {
            latLngs.add(toLatLng(positions.getJSONArray(i)));
        }
        return latLngs;
    }
}
