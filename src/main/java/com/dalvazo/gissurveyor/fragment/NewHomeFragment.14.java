package com.dalvazo.gissurveyor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {
    static Context fragmentHomeContext;
    public static GoogleMap mGoogleMap;
    private ArrayList<Polyline> polyLinesArr;
    private ArrayList<Marker> pointMarkerArrView;
    private ArrayList<MarkerOptions> pointMarkerOption, pointMarkerOptionView;
    private ArrayList<Marker> linePolygonMarkers;
    private ArrayList<Marker> intermediateDistanceMarker;
    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption;
    DataHelpManager db;
    LengthConversionFromMeter lengthConversionFromMeter;
    SharedPreferenceCommon sharedPreferenceCommon;
    FragmentHomeBinding fragmentHomeBinding;
    private String activeSurveyId;



    /**
     * Places one distance label for the segment from (lat1, lon1) to (lat2, lon2). results[0]
     * receives the distance in meters. The label sits at the great-circle midpoint and is turned
     * by the heading from that midpoint to the second point.
     */
    private void distanceIntermediateLines(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        LatLng linePoints = new LatLng(lat2, lon2);
        // The longitude difference is taken as lon1 - lon2 and added to longitude2 below, so the
        // midpoint is measured from point 2. Example: (0, 10) and (0, 0) give bx = cos 10° ≈
        // 0.9848 and by = sin 10° ≈ 0.1736. The latitude is then atan2(0, …) = 0 and the longitude
        // is atan2(0.1736, 1.9848) ≈ 5°, so the midpoint is (0, 5).
        double longDiff = Math.toRadians(lon1 - lon2);
        double latitude2 = Math.toRadians(lat2);
        double latitude1 = Math.toRadians(lat1);
        double longitude2 = Math.toRadians(lon2);
        // great-circle midpoint between the two points
        double bx = Math.cos(latitude1) * Math.cos(longDiff);
        double by = Math.sin(longDiff) * Math.cos(latitude1);
        double latituderesult = Math.atan2(Math.sin(latitude1) + Math.sin(latitude2),
                Math.sqrt((Math.cos(latitude2) + bx) * (Math.cos(latitude2) + bx) + by * by));
        double longitudeResult = longitude2 + Math.atan2(by, Math.cos(latitude2) + bx);
        latituderesult = Math.toDegrees(latituderesult);
        longitudeResult = Math.toDegrees(longitudeResult);
        LatLng originPonits = new LatLng(latituderesult,longitudeResult);
        latLngArrayList.add(originPonits);
        latLngArrayList.add(linePoints);
        // computeHeading returns degrees clockwise from north in the range [-180, 180). It is
        // passed on as a String and parsed back to a number by both renderers.
        Double dDegree = SphericalUtil.computeHeading(originPonits,linePoints );
        String selectedMapName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext,GISSurveyorConstants.SELECTED_MAP_VALUE);
        // The OSM branch needs an exact, case-insensitive "Open Street Map" or the whole word
        // "OSM" (case-sensitive). An empty name, or any other name, goes to Google Maps. The
        // else-if is the exact complement, so exactly one branch runs.
        if (TextUtils.isEmpty(selectedMapName) || (!selectedMapName.equalsIgnoreCase("Open Street Map") && !selectedMapName.matches(".*\\bOSM\\b.*"))) {
            midPointBetweenMarker(createXMLBitmap(results), latituderesult, longitudeResult, String.valueOf(dDegree));
        } else if (selectedMapName.equalsIgnoreCase("Open Street Map") || selectedMapName.matches(".*\\bOSM\\b.*")) {
            org.osmdroid.views.overlay.Marker osmMarkerView = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            osmMarkerView.setPosition(new GeoPoint(latituderesult,longitudeResult));
            osmMarkerView.setIcon(writeDistanceLevelOSM(results, Float.parseFloat(String.valueOf(dDegree))));
            fragmentHomeBinding.osmMap.getOverlays().add(osmMarkerView);
            fragmentHomeBinding.osmMap.invalidate();
        }
    }


    /**
     * Builds the OSM distance label as a bitmap that is already rotated. The same ±90 rule as
     * midPointBetweenMarker is applied to the bitmap itself, using valueDegree as the heading.
     */
    public BitmapDrawable writeDistanceLevelOSM(float[] distancedata, float valueDegree) {
        LinearLayout mainLinearDistanceValue = (LinearLayout) getLayoutInflater().inflate(R.layout.distance_marker_layout, null);
        mainLinearDistanceValue.setDrawingCacheEnabled(true);
        // The layout is inflated without a parent, so it has no size until it is measured and laid
        // out here. Both steps must happen before the drawing cache is built or read.
        mainLinearDistanceValue.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mainLinearDistanceValue.layout(0, 0, mainLinearDistanceValue.getMeasuredWidth(), mainLinearDistanceValue.getMeasuredHeight());
        mainLinearDistanceValue.buildDrawingCache(true);
        TextView bearingValue = (TextView) mainLinearDistanceValue.findViewById(R.id.positionDistance);
        // The label text depends on the selected length unit. Meters are shown with at most two
        // decimals, so 1234.567 becomes "1234.57 m". Other units are converted from the meter
        // value passed as a String. A unit that matches none of the names leaves the label empty.
        String distanceValue = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]") ? new DecimalFormat("#.##").format(distancedata[0]).concat(" m") :
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]") ? lengthConversionFromMeter.meterToYards(String.valueOf(distancedata[0])).concat(" yd") :
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]") ? lengthConversionFromMeter.meterToKiloMeter(String.valueOf(distancedata[0])).concat(" KM") :
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]") ? lengthConversionFromMeter.meterToMiles(String.valueOf(distancedata[0])).concat(" mi") :
                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]") ? lengthConversionFromMeter.meterToFeet(String.valueOf(distancedata[0])).concat(" ft") :
                                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]") ? lengthConversionFromMeter.meterToNauticalMile(String.valueOf(distancedata[0])).concat(" nmi") :
                                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]") ? lengthConversionFromMeter.meterToSazhen(String.valueOf(distancedata[0])).concat(" saz") : "";
        bearingValue.setText(distanceValue);
        Bitmap distanceBitmapValue = Bitmap.createBitmap(mainLinearDistanceValue.getDrawingCache(), 0, 0, mainLinearDistanceValue.getDrawingCache().getWidth(),mainLinearDistanceValue.getDrawingCache().getHeight());
        float degreeValue;
        // Subtracting 90 from a heading in [0, 180), or adding 90 to one in [-180, 0), always
        // gives an angle in [-90, 90). The text therefore follows the segment without turning
        // upside down. Heading 90 (east) gives 0, heading -30 gives 60, heading 0 gives -90.
        if (valueDegree < 0) {
            degreeValue = valueDegree + 90;
        } else {
            degreeValue = valueDegree - 90;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(Float.parseFloat(String.valueOf(degreeValue)));
        // Filtering smooths the rotated pixels. The rotated bitmap's bounds grow to hold the
        // turned label.
        Bitmap rotatedBitmap = Bitmap.createBitmap(distanceBitmapValue, 0, 0, distanceBitmapValue.getWidth(), distanceBitmapValue.getHeight(), matrix, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(rotatedBitmap);
        mainLinearDistanceValue.setDrawingCacheEnabled(false);
        return bitmapDrawable;
    }

    /**
     * Builds the same unit-formatted label as writeDistanceLevelOSM but does not rotate it. On
     * Google Maps the marker's own rotation turns it, in midPointBetweenMarker.
     */
    private BitmapDescriptor createXMLBitmap(float[] distancedata) {
        LinearLayout mainLinearDistanceValue = (LinearLayout) getLayoutInflater().inflate(R.layout.distance_marker_layout, null);
        mainLinearDistanceValue.setDrawingCacheEnabled(true);
        mainLinearDistanceValue.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mainLinearDistanceValue.layout(0, 0, mainLinearDistanceValue.getMeasuredWidth(), mainLinearDistanceValue.getMeasuredHeight());
        mainLinearDistanceValue.buildDrawingCache(true);
        TextView bearingValue = (TextView) mainLinearDistanceValue.findViewById(R.id.positionDistance);
        String distanceValue = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]") ? new DecimalFormat("#.##").format(distancedata[0]).concat(" m") :
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]") ? lengthConversionFromMeter.meterToYards(String.valueOf(distancedata[0])).concat(" yd") :
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]") ? lengthConversionFromMeter.meterToKiloMeter(String.valueOf(distancedata[0])).concat(" KM") :
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]") ? lengthConversionFromMeter.meterToMiles(String.valueOf(distancedata[0])).concat(" mi") :
                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]") ? lengthConversionFromMeter.meterToFeet(String.valueOf(distancedata[0])).concat(" ft") :
                                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]") ? lengthConversionFromMeter.meterToNauticalMile(String.valueOf(distancedata[0])).concat(" nmi") :
                                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]") ? lengthConversionFromMeter.meterToSazhen(String.valueOf(distancedata[0])).concat(" saz") : "";
        bearingValue.setText(distanceValue);
        Bitmap bearingBitmapValue = Bitmap.createBitmap(mainLinearDistanceValue.getDrawingCache(), 0, 0, mainLinearDistanceValue.getDrawingCache().getWidth(), mainLinearDistanceValue.getDrawingCache().getHeight());
        mainLinearDistanceValue.setDrawingCacheEnabled(false);
        return BitmapDescriptorFactory.fromBitmap(bearingBitmapValue);
    }
    private void midPointBetweenMarker(BitmapDescriptor result, double latValue, double lonValue, String lastIndexValue) {
        LatLng distMarker = new LatLng(latValue, lonValue);
        MarkerOptions distanceMarker = new MarkerOptions().position(distMarker);
        // lastIndexValue is the heading in degrees. The same ±90 rule keeps the rotation in [-90,
        // 90).
        if (Double.parseDouble(lastIndexValue) < 0)
            distanceMarker.rotation(Float.parseFloat(lastIndexValue) + 90);
        else
            distanceMarker.rotation(Float.parseFloat(lastIndexValue) - 90);
        Marker distanceLevelMarker = mGoogleMap.addMarker(distanceMarker);
        distanceLevelMarker.setIcon(result);
        // Kept in these lists so drawPolyline can remove the label on the next redraw.
        intermediateDistanceMarker.add(distanceLevelMarker);
        intermediateDistanceMarkerOption.add(distanceMarker);
    }
    /**
     * Adds one marker per position. When featureData is non-empty it is read at the same index as
     * positions, so it must be at least as long. The tag holds the feature id that undoPoint
     * matches against activeSurveyId.
     */
    private void drawPoint(GoogleMap googleMap, ArrayList<LatLng> positions, ArrayList<ModelAddPoint> featureData) {
        for (int i = 0; i < positions.size(); i++) {
            LatLng marker = positions.get(i);
            if (featureData != null && featureData.size() > 0) {
                MarkerOptions markerOption = new MarkerOptions().position(marker);
                Marker markerView = googleMap.addMarker(markerOption);
                markerView.setTitle(featureData.get(i).getName());
                markerView.setTag(featureData.get(i).getId());
                markerView.setIcon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(featureData.get(i).getLayer_name(),featureData.get(i).getLayerTimeStamp()))));
                // Dragging is blocked only when the preference equals "True", ignoring case. A
                // missing or any other value leaves the marker draggable.
                if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS).equalsIgnoreCase("True"))
                    markerView.setDraggable(false);
                else
                    markerView.setDraggable(true);
                linePolygonMarkers.add(markerView);
                pointMarkerOption.add(markerOption);
            } else {
                // Without feature data the marker is not added to any list, so nothing here
                // removes it later.
                googleMap.addMarker(new MarkerOptions().position(marker));
            }
        }
    }

    /**
     * View-only counterpart of drawPoint. Markers get the layer color but no title, tag or drag
     * setting, and they go into separate lists.
     */
    private void drawPointView(GoogleMap googleMap, ArrayList<LatLng> positions, ArrayList<ModelAddPoint> featureData) {
        for (int i = 0; i < positions.size(); i++) {
            LatLng marker = positions.get(i);
            if (featureData != null && featureData.size() > 0) {
                MarkerOptions makerOption = new MarkerOptions().position(marker);
                Marker markerView = googleMap.addMarker(makerOption);
                markerView.setIcon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(featureData.get(i).getLayer_name(),featureData.get(i).getLayerTimeStamp()))));
                pointMarkerArrView.add(markerView);
                pointMarkerOptionView.add(makerOption);
            } else {
                googleMap.addMarker(new MarkerOptions().position(marker));
            }
        }
    }
    //undo lines.
    public void undoPoint(GoogleMap googleMap, String featureLineType) {
        // Entries are "lat,lon" strings. The last entry is the most recently stored vertex, and
        // only that one is deleted.
        ArrayList<String> arrLatLong = db.fetchParticularSurveyModel(featureLineType);
        if (arrLatLong.size() >= 1) {
            String index = arrLatLong.get(arrLatLong.size() - 1);
            String lat = index.split(",")[0];
            String lon = index.split(",")[1];
            db.removeSelectedLineMarker(featureLineType, lat, lon);
        }
        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        // removing selected marker.
        if (this.linePolygonMarkers == null && !(this.linePolygonMarkers.size() > 0))
            this.linePolygonMarkers = new ArrayList<>();
        else {
            for (int i = 0; i < this.linePolygonMarkers.size(); i++) {
                Marker currentMarker = this.linePolygonMarkers.get(i);
                if (currentMarker.getTag().equals(activeSurveyId)) {
                    currentMarker.remove();
                    this.linePolygonMarkers.remove(i);
                    this.pointMarkerOption.remove(i);
                }
            }
        }
        // Cleared so no marker counts as active before the layers are redrawn from the database.
        activeSurveyId = "";
        // The LAYER_TYPE value is itself used as a preference key. The value stored under that key
        // is '#'-separated, and its seventh field is passed on.
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(),sharedPreferenceCommon.getPrefValue(getActivity(),sharedPreferenceCommon.getPrefValue(getActivity(),GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }
    /**
     * Removes the previously drawn polylines, vertex markers and distance labels before drawing,
     * so only the latest shape is shown.
     */
    private void drawPolyline(GoogleMap googleMap, ArrayList<LatLng> positions, String featureId, ArrayList<String> intermediateLabelVisibility, String layerName, String layerTimeStamp) {

        if (this.polyLinesArr == null && !(this.polyLinesArr.size() > 0)) {
            this.polyLinesArr = new ArrayList<>();
            this.linePolygonMarkers = new ArrayList<>();
            this.intermediateDistanceMarker = new ArrayList<>();
            this.intermediateDistanceMarkerOption = new ArrayList<>();
        }
        else {
            for (Polyline getPolyLines : this.polyLinesArr) {
                getPolyLines.remove();
            }
            for (Marker removeMarker : this.linePolygonMarkers) {
                removeMarker.remove();
            }
            if(this.intermediateDistanceMarker != null || this.intermediateDistanceMarker.size() > 0) {
                for (Marker removeMarker : this.intermediateDistanceMarker) {
                    removeMarker.remove();
                }
                this.intermediateDistanceMarkerOption = new ArrayList<>();
            }
        }
        // LinkedHashSet drops repeated vertices but keeps first-seen order, including repeats that
        // are not adjacent. A, B, A, C becomes A, B, C. Length and bearing are computed on this
        // reduced list.
        LinkedHashSet<LatLng> hashSet = new LinkedHashSet<>(positions);
        ArrayList<LatLng> removeDuplicate = new ArrayList<>(hashSet);
        // Sets the width and color for the polyline
        String lineWidth = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        // The stored layer color is parsed as an integer string. An empty value falls back to the
        // default.
        int lineColor = !TextUtils.isEmpty(db.getFeatureLineColor(layerName, layerTimeStamp)) ? Integer.parseInt(db.getFeatureLineColor(layerName, layerTimeStamp)) : R.color.color_friday;

        // thickness.
        int thickness = !TextUtils.isEmpty(lineWidth) ? Integer.parseInt(lineWidth) : Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width));
        PolylineOptions polylineOpt;
        polylineOpt = new PolylineOptions();
        for (int i = 0; i < removeDuplicate.size(); i++) {
            LatLng latlng = removeDuplicate.get(i);
            polylineOpt.add(latlng);
            if (intermediateLabelVisibility != null && intermediateLabelVisibility.size() > 0) {
                // Every vertex marker takes its title from the first entry only. Only markers
                // created in this branch are tracked for removal.
                MarkerOptions marker = new MarkerOptions().position(latlng).title(intermediateLabelVisibility.get(0));
                Marker previousmarker = mGoogleMap.addMarker(marker);
                previousmarker.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
                linePolygonMarkers.add(previousmarker);
                String ShowIntermediateDistance = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
                if (!TextUtils.isEmpty(ShowIntermediateDistance) && ShowIntermediateDistance.equalsIgnoreCase("True")) {
                    // A label covers the segment from vertex i to vertex i+1, so the last vertex
                    // adds none. n vertices give n-1 labels.
                    if (i != removeDuplicate.size() - 1) {
                        double lat1, lon1, lat2, lon2;
                        lat1 = removeDuplicate.get(i).latitude;
                        lon1 = removeDuplicate.get(i).longitude;
                        lat2 = removeDuplicate.get(i + 1).latitude;
                        lon2 = removeDuplicate.get(i + 1).longitude;
                        distanceIntermediateLines(lat1, lon1, lat2, lon2);
                    }
                }
            } else {
                // Without label data, vertex markers are added straight to the map and are not
                // tracked.
                googleMap.addMarker(new MarkerOptions().position(latlng)) .setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            }
        }
        // A geodesic line follows the great circle, which matches the midpoint formula used for
        // the distance labels. Clicks on the line are not reported.
        polylineOpt.width(thickness).color(lineColor).geodesic(true).clickable(false);
        Polyline polyline = googleMap.addPolyline(polylineOpt);
        polyline.setTag(featureId);
        // A z-index of 2000 draws this line above overlays with a lower z-index.
        polyline.setZIndex(2000);
        polyLinesArr.add(polyline);
        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        // Length and bearing need at least two distinct vertices. Otherwise zero is shown in the
        // selected unit. An unrecognized unit leaves the previous length text in place.
        if (removeDuplicate.size() > 1) {
            fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(removeDuplicate));
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(removeDuplicate));
        } else {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 m");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 yd");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 KM");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 mi");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 ft");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 nmi");
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
                fragmentHomeBinding.lengthValueTxt.setText("0 saz");
            }
            fragmentHomeBinding.bearingValue.setText("0 °");
        }
    }
}
