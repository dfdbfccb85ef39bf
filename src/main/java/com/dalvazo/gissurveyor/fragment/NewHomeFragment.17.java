package com.dalvazo.gissurveyor.fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.webservice.NetworkAsyncTask;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {


    private String activeSurveyId;
    static Context fragmentHomeContext;

    FragmentHomeBinding fragmentHomeBinding;
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;

    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;

    /**
     * Draws the survey being edited: one marker with an info window per vertex, optional segment
     * distance labels, the line itself, and then the bottom-bar length and bearing.
     */
    private void drawPolyLineOSM(ArrayList<LatLng> latLngs, String currentSurveyId, String status, ArrayList<ModelAddPoint> modelAddPoints) {
        ArrayList<GeoPoint> geoPointArrayList = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = latLngs.get(i);
            GeoPoint geoPoint = new GeoPoint(latLng.latitude, latLng.longitude);
            geoPointArrayList.add(geoPoint);
            org.osmdroid.views.overlay.Marker planMarkers = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            planMarkers.setPosition(geoPoint);
            planMarkers.setIcon(new BitmapDrawable(getResources(), customMarker()));
            MyInfoWindow myInfoWindow = new MyInfoWindow(R.layout.osm_bubble_info_layout, fragmentHomeBinding.osmMap, modelAddPoints, i);
            planMarkers.setAnchor(0.5F, 1.0F);
            planMarkers.setInfoWindow(myInfoWindow);
            fragmentHomeBinding.osmMap.getOverlays().add(planMarkers);

            MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(fragmentHomeContext, this);
            // The overlay goes in at index 0 so that it draws first and receives taps last, after
            // markers and lines have had the chance to handle them. One is added for every vertex.
            fragmentHomeBinding.osmMap.getOverlays().add(0, mapEventsOverlay);
            String measureIntermediate = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
            if (!TextUtils.isEmpty(measureIntermediate)) {
                // The last vertex is skipped because it has no following point, which keeps the i
                // + 1 index in range. The toggle is stored as text and compared
                // case-insensitively.
                if (measureIntermediate.equalsIgnoreCase("True") && i != latLngs.size() - 1) {
                    double lat1 = latLngs.get(i).latitude;
                    double long1 = latLngs.get(i).longitude;
                    double lat2 = latLngs.get(i + 1).latitude;
                    double long2 = latLngs.get(i + 1).longitude;
                    distanceIntermediateLines(lat1, long1, lat2, long2);


                }
            }

        }
        org.osmdroid.views.overlay.Polyline polyline = new org.osmdroid.views.overlay.Polyline();
        polyline.setPoints(geoPointArrayList);
        String flag = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);

        polyline.setColor(sharedPreferenceCommon.featureLineColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));
        if (!TextUtils.isEmpty(flag)) {
            // The width is only parsed when the preference is non-empty, so an empty value keeps
            // the library's default width. Non-numeric text throws NumberFormatException.
            polyline.setWidth(Float.parseFloat(flag));
        }
        fragmentHomeBinding.osmMap.getOverlays().add(polyline);
        fragmentHomeBinding.osmMap.invalidate();

        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        // The length and bearing are computed from the stored survey points, not from the latLngs
        // argument. At least two points are needed to form a segment.
        ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(currentSurveyId, status);
        if (latLngArrayList.size() > 1) {
            fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(latLngArrayList));
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(latLngArrayList));

        } else {
            // With fewer than two points a zero length is shown in the selected unit. If the unit
            // text matches none of these options, the previous length text stays unchanged.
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
        getAllSavedLayerViewForMarkers();

    }

    /**
     * Draws a saved line without vertex markers. Tapping it can make that survey the active one.
     */
    private void drawPolylineViewOSM(ArrayList<LatLng> latLngs, String status) {
        ArrayList<GeoPoint> geoPointArrayList = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = latLngs.get(i);
            GeoPoint geoPoint = new GeoPoint(latLng.latitude, latLng.longitude);
            geoPointArrayList.add(geoPoint);

            String measureIntermediate = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
            if (!TextUtils.isEmpty(measureIntermediate)) {
                if (measureIntermediate.equalsIgnoreCase("True") && i != latLngs.size() - 1) {
                    double lat1 = latLngs.get(i).latitude;
                    double long1 = latLngs.get(i).longitude;
                    double lat2 = latLngs.get(i + 1).latitude;
                    double long2 = latLngs.get(i + 1).longitude;
                    distanceIntermediateLines(lat1, long1, lat2, long2);
                }
            }
        }
        org.osmdroid.views.overlay.Polyline polyline = new org.osmdroid.views.overlay.Polyline();
        polyline.setPoints(geoPointArrayList);
        // The overlay id carries the survey id, and the click listener below reads it back. Here
        // that value comes from the status argument.
        polyline.setId(status);
        String flag = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        polyline.setColor(sharedPreferenceCommon.featureLineColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));
        if (!TextUtils.isEmpty(flag)) {
            polyline.setWidth(Float.parseFloat(flag));
        }
        polyline.setOnClickListener(new org.osmdroid.views.overlay.Polyline.OnClickListener() {

            @Override
            public boolean onClick(org.osmdroid.views.overlay.Polyline polyline, MapView mapView, GeoPoint geoPoint) {
                // A tap only selects the feature for editing when the database reports true for
                // its id. Returning false leaves the tap unconsumed, so other overlays still see
                // it.
                if(db.fetchSurveyStatusById(polyline.getId())) {
                    fragmentHomeBinding.editPlottingImg.setVisibility(View.VISIBLE);
                    activeSurveyId = polyline.getId();
                    fragmentHomeBinding.osmMap.invalidate();
                }
                return false;
            }
        });
        fragmentHomeBinding.osmMap.getOverlays().add(polyline);
        fragmentHomeBinding.osmMap.invalidate();


    }

    private void undoDrawPolyLineOSM(String currentSurveyId) {
        // Every overlay is removed first, including the tap overlay and the other layers, so
        // showActiveAndViewLayer must rebuild the whole map after the point is deleted.
        fragmentHomeBinding.osmMap.getOverlays().clear();
        ArrayList<String> modelPointArrayList = db.fetchParticularSurveyModel(currentSurveyId);
        // Each stored model entry is "first,second,..." text, and its first two comma fields
        // identify the point to delete. Only the most recently stored entry is removed, so
        // repeated undos walk back in plotting order.
        if (modelPointArrayList.size() >= 1) {
            db.removeSelectedLineMarker(currentSurveyId, modelPointArrayList.get(modelPointArrayList.size() - 1).split(",")[0], modelPointArrayList.get(modelPointArrayList.size() - 1).split(",")[1]);
        }
        // The list was fetched before the removal, so a size of 1 means the last remaining point
        // has just been deleted and there is nothing left to undo.
        if (modelPointArrayList.size() == 1) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        // The LAYER_TYPE preference holds the key of another preference whose value is a
        // "#"-separated record. Its seventh field (index 6) is passed on, so that record must have
        // at least seven fields here.
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }

    /**
     * Polygon counterpart of drawPolyLineOSM. It shows the perimeter and area instead of length
     * and bearing and draws no segment distance labels.
     */
    private void drawPolygonOSM(ArrayList<LatLng> latLngs, String currentSurveyId, String status, ArrayList<ModelAddPoint> modelAddPoints) {
        ArrayList geoPoints = new ArrayList();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = latLngs.get(i);
            GeoPoint geoPoint = new GeoPoint(latLng.latitude, latLng.longitude);
            geoPoints.add(geoPoint);
            org.osmdroid.views.overlay.Marker planMarkers = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            planMarkers.setPosition(geoPoint);
            planMarkers.setIcon(new BitmapDrawable(getResources(), customMarker()));
            MyInfoWindow myInfoWindow = new MyInfoWindow(R.layout.osm_bubble_info_layout, fragmentHomeBinding.osmMap, modelAddPoints, i);
            planMarkers.setAnchor(0.5F, 1.0F);
            planMarkers.setInfoWindow(myInfoWindow);
            fragmentHomeBinding.osmMap.getOverlays().add(planMarkers);

            MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(fragmentHomeContext, this);
            fragmentHomeBinding.osmMap.getOverlays().add(0, mapEventsOverlay);
            String measureIntermediate = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);


        }
        org.osmdroid.views.overlay.Polygon polygon = new org.osmdroid.views.overlay.Polygon();
        polygon.setFillColor(getColorWithAlpha(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR)));

        String strokeFlag = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);


        if (!TextUtils.isEmpty(strokeFlag)) {
            polygon.setStrokeWidth(Float.parseFloat(strokeFlag));
        } else {
            // The fallback width comes from a string resource parsed with Integer.parseInt, so
            // that resource must hold whole-number text such as "5".
            polygon.setStrokeWidth(Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width)));
        }
        polygon.setStrokeColor(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));

        ArrayList holes = new ArrayList();
        holes.add(geoPoints);
        polygon.setHoles(holes);
        fragmentHomeBinding.osmMap.getOverlayManager().add(polygon);
        fragmentHomeBinding.osmMap.invalidate();

        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);
        ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(currentSurveyId, status);
        // Unlike the line case, nothing is written when there are fewer than two stored points,
        // and the perimeter and area labels keep their old values.
        if (latLngArrayList.size() > 1) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" m"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" yd"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" KM"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" mi"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" ft"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" nmi"));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" saz"));
            }
            setAreaInBottomBar(latLngArrayList);
        }
        getAllSavedLayerViewForMarkers();
    }

    /**
     * Draws a saved polygon without vertex markers. Tapping it can make that survey the active
     * one.
     */
    private void drawPolygonViewOSM(ArrayList<LatLng> latLngs, String status) {
        ArrayList geoPoints = new ArrayList();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = latLngs.get(i);
            GeoPoint geoPoint = new GeoPoint(latLng.latitude, latLng.longitude);
            geoPoints.add(geoPoint);

            String measureIntermediate = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);

        }
        org.osmdroid.views.overlay.Polygon polygon = new org.osmdroid.views.overlay.Polygon();
        polygon.setFillColor(getColorWithAlpha(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR)));

        String strokeFlag = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);

        if (!TextUtils.isEmpty(strokeFlag)) {
            polygon.setStrokeWidth(Float.parseFloat(strokeFlag));
        } else {
            polygon.setStrokeWidth(Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width)));
        }

        polygon.setStrokeColor(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));

        ArrayList holes = new ArrayList();
        holes.add(geoPoints);
        polygon.setHoles(holes);
        polygon.setId(status);

        polygon.setOnClickListener(new org.osmdroid.views.overlay.Polygon.OnClickListener() {
            @Override
            public boolean onClick(org.osmdroid.views.overlay.Polygon polygon, MapView mapView, GeoPoint eventPos) {
                if (db.fetchSurveyStatusById(polygon.getId())) {
                    fragmentHomeBinding.editPlottingImg.setVisibility(View.VISIBLE);
                    activeSurveyId = polygon.getId();
                    fragmentHomeBinding.osmMap.invalidate();
                }
                return false;
            }
        });

        fragmentHomeBinding.osmMap.getOverlays().add(polygon);
        fragmentHomeBinding.osmMap.invalidate();
    }

    /**
     * Same undo steps as undoDrawPolyLineOSM, applied to a polygon survey.
     */
    private void undoDrawPolygonOSM(String currentSurveyId) {
        fragmentHomeBinding.osmMap.getOverlays().clear();
        ArrayList<String> modelPointArrayList = db.fetchParticularSurveyModel(currentSurveyId);
        if (modelPointArrayList.size() >= 1) {
            db.removeSelectedLineMarker(currentSurveyId, modelPointArrayList.get(modelPointArrayList.size() - 1).split(",")[0], modelPointArrayList.get(modelPointArrayList.size() - 1).split(",")[1]);
        }
        if (modelPointArrayList.size() == 1) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }

    private void reDrawAllMarkersInOSM() {
        String currentLTag = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
        if (currentLTag != null && !TextUtils.isEmpty(currentLTag)) {
            // Records with fewer than six "#" fields are ignored, and in that case the saved data
            // is not cleared either.
            if (sharedPreferenceCommon.getPrefValue(getActivity(), currentLTag).split("#").length >= 6) {

                clearSavedData();
                // the seventh field may be missing when it was saved empty
                if (sharedPreferenceCommon.getPrefValue(getActivity(), currentLTag).split("#").length > 6
                        && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), currentLTag).split("#")[6])) {
                    if (plottedMarkerIdStatusModelArraylist.size() > 0) {
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), currentLTag).split("#")[6]);
                    }
                }
            }
        }
        // These run even when no layer is selected, so measurement data and saved layers are
        // always redrawn.
        plotDataIfMeasurementActive();
        getAllSavedLayerViewForMarkers();
    }

    /**
     * Minimal cluster item that exposes only a position. The title and snippet are reported as
     * null.
     */
    static class StringClusterItem implements ClusterItem {

        public StringClusterItem(String s, LatLng latLng) {
            this.title = s;
            this.latLng = latLng;
        }

        final String title;
        final LatLng latLng;

        @Override
        public LatLng getPosition() {
            return latLng;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

    public class CustomClusterRenderer extends DefaultClusterRenderer<StringClusterItem> {
        private final Context mContext;

        public CustomClusterRenderer(Context context, GoogleMap map,
                                     ClusterManager<StringClusterItem> clusterManager) {
            super(context, map, clusterManager);
            mContext = context;
        }

        @Override
        protected void onBeforeClusterItemRendered(StringClusterItem item, MarkerOptions markerOptions) {
            // Every single item uses the same custom bitmap. Cluster bubbles keep the default
            // rendering.
            final BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(customMarker());
            markerOptions.icon(markerDescriptor);
        }
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        // Any tap that no marker or shape consumed closes the open info windows. Returning true
        // stops the tap here.
        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);
        fragmentHomeBinding.osmMap.invalidate();
        return true;
    }

    @Override
    public boolean longPressHelper(GeoPoint p) {
        // Long presses are not consumed and pass on to other receivers.
        return false;
    }

    private double getAltitude(Double latitude, Double longitude) {
        new DefaultHttpClient();
        new BasicHttpContext();
        String url = "https://api.open-elevation.com/api/v1/lookup"
                + "?locations=" + latitude
                + "," + longitude;
        // The lookup runs asynchronously, so this method always returns 0.0. Any elevation is
        // delivered through NetworkAsyncTask, not through this return value.
        new NetworkAsyncTask(fragmentHomeContext, url, "ALL").execute();
        return 0.0;
    }

    /**
     * Maps a magnitude value to a marker hue.
     */
    private static float magnitudeToColor(double magnitude) {
        // The upper bounds are exclusive: 0.9 gives cyan, 1.0 gives green, 2.5 gives yellow, and
        // 4.5 or higher gives red. NaN fails every comparison and also gives red.
        if (magnitude < 1.0)
            return BitmapDescriptorFactory.HUE_CYAN;
        if (magnitude < 2.5)
            return BitmapDescriptorFactory.HUE_GREEN;
        if (magnitude < 4.5)
            return BitmapDescriptorFactory.HUE_YELLOW;
        return BitmapDescriptorFactory.HUE_RED;
    }

}
