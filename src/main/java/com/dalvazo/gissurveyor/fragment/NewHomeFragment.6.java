package com.dalvazo.gissurveyor.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Home screen that draws saved survey layers on either the Google map or the OSM map, depending on
 * the saved map choice. It also keeps the measurement bar and the undo control in step with stored
 * data.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    FragmentHomeBinding fragmentHomeBinding;
    SupportMapFragment homeMapFragment;
    /**
     * Static, so the map and the context are shared by all instances and outlive this fragment's
     * view.
     */
    public static GoogleMap mGoogleMap;
    static Context fragmentHomeContext;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;
    private boolean isEditClicked;
    DataHelpManager db;
    private int numberOfPoints;
    private String fetchDataType;
    SharedPreferenceCommon sharedPreferenceCommon;
    GPSTracker gpsTracker;
    private BroadcastReceiver mGpsSwitchStateReceiver;

    @Override
    public void onResume() {
        super.onResume();
        // Listens for location provider changes, such as GPS being toggled, from each resume
        // onward.
        getActivity().registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // Reloaded on every resume so that layers saved elsewhere since the last pause are
        // included.
        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
        // The default is the string "False" and is written only when no value exists yet, so a
        // saved choice is kept.
        if(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY") == null){
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "False");
        }
        homeMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapFragment);
        fragmentHomeBinding.CoordinateConversionFromTo.setText(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE));
        activeLayerStatus();
        enableDisableMeasurement();
        if (GISSurveyorConstants.IS_LENGTH_CHECKED || GISSurveyorConstants.IS_AREA_CHECKED){
            // Each call reloads the measurement rows from the database, so this fetches them
            // twice.
            setLengthInBottomBar(measurementLatLongList());
            setAreaInBottomBar(measurementLatLongList());
        }
        // This visibility is provisional. The length and area blocks below overwrite it whenever
        // either measurement is on, even after an edit click. With a line or polygon in progress
        // and zero points, the current visibility is left unchanged.
        if (isEditClicked) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
        } else if (AddPointActivity.isDrawLineStart || AddPointActivity.isDrawPolygonStart) {
            if (numberOfPoints > 0) {
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            }
        } else {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        if (!GISSurveyorConstants.IS_LENGTH_CHECKED) {
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
        } else {
            ArrayList<MeasurementPlottingModel> plotDataModels = db.fetchMeasurementPlotData(fetchDataType);
            // The undo button is shown only while measurement rows exist for fetchDataType.
            if (plotDataModels.size() == 0) {
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            }
        }

        if (!GISSurveyorConstants.IS_AREA_CHECKED) {
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        } else {
            ArrayList<MeasurementPlottingModel> plotDataModels = db.fetchMeasurementPlotData(fetchDataType);
            if (plotDataModels.size() == 0) {
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            }
        }
        if (GISSurveyorConstants.IS_MAP_FRAGMENT) {
            selectedMAPVisibility();
        }


    }

    /**
     * Keeps the order of the stored measurement rows. A null or non-numeric coordinate throws
     * instead of being skipped.
     */
    private ArrayList<LatLng> measurementLatLongList() {
        ArrayList<LatLng> measurementLatLangList = new ArrayList<>();
        ArrayList<MeasurementPlottingModel> plotDataModels = db.fetchMeasurementPlotData(fetchDataType);
        for (int i = 0; i < plotDataModels.size(); i++) {
            measurementLatLangList.add(new LatLng(Double.parseDouble(plotDataModels.get(i).getLatitude()),Double.parseDouble(plotDataModels.get(i).getLongitude())));
        }
        return  measurementLatLangList;
    }


    /**
     * Builds a new GPSTracker on each call and does nothing when no location is available. Each
     * call appends another overlay to the OSM map and removes none.
     */
    private void showBlueDotForOSM() {
        gpsTracker = new GPSTracker(fragmentHomeContext);
        if (gpsTracker.canGetLocation()){
            double lattitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            double latadjust = CommonUtils.formatDecimalFive(lattitude);
            double lonadjust = CommonUtils.formatDecimalFive(longitude);

            // The last known position is stored as text for later reads. It is updated only when a
            // location was obtained.
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(latadjust));
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(lonadjust));

            GeoPoint myPosition = new GeoPoint(latadjust, lonadjust);
            OverlayItem marker = new OverlayItem("", "Current City", myPosition);
            marker.setMarker(getResources().getDrawable(R.drawable.ic_dot_blue));
            fragmentHomeBinding.osmMap.getController().animateTo(myPosition);
            ArrayList<OverlayItem> geoItems = new ArrayList<>();
            geoItems.add(marker);
            ItemizedIconOverlay<OverlayItem> currentLocationOverlay = new ItemizedIconOverlay<>(fragmentHomeContext, geoItems, null);
            fragmentHomeBinding.osmMap.getOverlays().add(currentLocationOverlay);
        }
    }

    private void showMBTileOverLayMap() {
        loadMbTilesMap();
        loadOverlayMap();
    }

    /**
     * Draws every layer whose layer timestamp matches selectedTimeStamp, ignoring case.
     * selectedTimeStamp must be non-null.
     */
    private void showActiveAndViewLayer(ArrayList<PlottedMarkerIdStatusModel>plottedMarkerIdStatusModels,
                                        String selectedTimeStamp) {
        // Runs before the match loop, so it takes effect even when no entry matches.
        clearSavedData();
        ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModels1 = new ArrayList<>();
        String rndmId = "";
        for (int i = 0; i < plottedMarkerIdStatusModels.size(); i++) {
            // Only runs of adjacent entries with the same rndmId, compared ignoring case, collapse
            // to their first entry. The same id appearing again after a different one is kept
            // again. After an entry with an empty or null id, the next entry is always kept.
            if (TextUtils.isEmpty(rndmId) || !rndmId.equalsIgnoreCase(plottedMarkerIdStatusModels.get(i).getRndmId())) {
                rndmId = plottedMarkerIdStatusModels.get(i).getRndmId();
                plottedMarkerIdStatusModels1.add(plottedMarkerIdStatusModels.get(i));
            }
        }
        for (int i = 0; i < plottedMarkerIdStatusModels1.size(); i++) {
            if (selectedTimeStamp.equalsIgnoreCase(plottedMarkerIdStatusModels1.get(i).getLayerTimeStamp())) {
                showActiveLayerData(plottedMarkerIdStatusModels1.get(i).getRndmId());
            }
        }
    }

    /**
     * Reads all rows for one rndmId into point models and coordinate lists. It then draws them as
     * a point, line or polygon layer on either OSM or the Google map. Each row must supply numeric
     * latitude and longitude and a non-null layer type, or the layer is skipped.
     */
    private void showActiveLayerData(String s) {
        ArrayList<LatLng> MapLineLatLng, polyLineLatLngs;
        ArrayList<ModelAddPoint> pointAddedList;
        ArrayList<String> lineMarkerNameList;
        Cursor cursor;
        try {
            polyLineLatLngs = new ArrayList<>();
            pointAddedList = new ArrayList<>();
            lineMarkerNameList = new ArrayList<>();
            MapLineLatLng = new ArrayList<>();
            cursor = db.fetchSpecificPolygonLineData(s);
            // An empty result makes moveToFirst false, so nothing is drawn or saved and the cursor
            // is still closed below.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                String id, name, desc, attributeName, field_value, field_name, layer_type, layerName;
                String lattitude, longitude, layerTimeStamp, photo, surveyStatus, photoPathTime;
                do {
                    final ModelAddPoint mModelAddPoint = new ModelAddPoint();
                    id = cursor.getString(cursor.getColumnIndex("id"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    desc = cursor.getString(cursor.getColumnIndex("description"));
                    attributeName = cursor.getString(cursor.getColumnIndex("attribute_name"));

                    field_value = cursor.getString(cursor.getColumnIndex("field_value"));
                    field_name = cursor.getString(cursor.getColumnIndex("field_name"));
                    layer_type = cursor.getString(cursor.getColumnIndex("layer_type"));
                    layerName = cursor.getString(cursor.getColumnIndex("layer_name"));

                    lattitude = cursor.getString(cursor.getColumnIndex("latitude"));
                    longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                    layerTimeStamp = cursor.getString(cursor.getColumnIndex("layer_time_stamp"));
                    photo = cursor.getString(cursor.getColumnIndex("photo"));
                    surveyStatus = cursor.getString(cursor.getColumnIndex("survey_status"));
                    photoPathTime = cursor.getString(cursor.getColumnIndex("picture_path_time_stamp"));
                    mModelAddPoint.setId(id);
                    mModelAddPoint.setName(name);
                    mModelAddPoint.setDescription(desc);
                    mModelAddPoint.setAttribute_name(attributeName);
                    mModelAddPoint.setField_value(field_value);
                    mModelAddPoint.setField_name(field_name);
                    mModelAddPoint.setLayer_type(layer_type);
                    mModelAddPoint.setLayer_name(layerName);
                    mModelAddPoint.setLatitude(lattitude);
                    mModelAddPoint.setLongitude(longitude);
                    mModelAddPoint.setLayerTimeStamp(layerTimeStamp);
                    mModelAddPoint.setPhoto(photo);
                    mModelAddPoint.setSurveyStatus(surveyStatus);
                    mModelAddPoint.setPhotoPathTimeStamp(photoPathTime);
                    pointAddedList.add(mModelAddPoint);
                    // Coordinates are stored as strings. A null or non-numeric value throws, the
                    // whole layer is abandoned in the catch below, and nothing is drawn.
                    // Timestamps already written for earlier rows stay in preferences.
                    LatLng mapMarkerLatLon = new LatLng(Double.parseDouble(lattitude), Double.parseDouble(longitude));
                    polyLineLatLngs.add(mapMarkerLatLon);
                    MapLineLatLng.add(mapMarkerLatLon);
                    if (layer_type.equalsIgnoreCase("Point")) {
                        // Written once per row, so the timestamp of the last row of each layer
                        // type is what remains.
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POINT_PLOT_LAYER_TIME_STAMP", layerTimeStamp);
                    } else if (layer_type.equalsIgnoreCase("Line")) {
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", layerTimeStamp);
                    } else if (layer_type.equalsIgnoreCase("Polygon")) {
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", layerTimeStamp);
                    }
                    lineMarkerNameList.add(name);
                } while (cursor.moveToNext());

                // The layer is drawn with the values read from the last row
                String defaultMap = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);
                if (polyLineLatLngs.size() > 0) {
                    if (layer_type.equalsIgnoreCase("Point")) {
                        // The view flag for this timestamp and layer name decides between the
                        // read-only and the editable point drawing.
                        if(db.getPointLayerIsView(layerTimeStamp, layerName)){
                            // The OSM drawing path is taken when the saved map name equals "Open
                            // Street Map" ignoring case, or contains "OSM" as a whole,
                            // case-sensitive word. For example, "OSM Topo" matches, while
                            // "OSMTopo" and "osm" do not. A null or empty value falls through to
                            // the Google map.
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                                                    || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map") || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPointViewOSM(pointAddedList);
                                }

                            }else{
                                drawPointView(mGoogleMap, MapLineLatLng, pointAddedList);
                            }

                        }else{
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                                                || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map") || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPointOSM(pointAddedList);
                                }
                            }else{
                                drawPoint(mGoogleMap, MapLineLatLng, pointAddedList);
                            }
                        }
                        // Only point layers hide the end-survey control. Line and polygon layers
                        // leave it as it was.
                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                    } else if (layer_type.equalsIgnoreCase("Line")) {
                        // Survey status is compared as text. "false" in any case gives the
                        // editable drawing and saves the layer's details. Any other non-null value
                        // gives the read-only view. A null value throws into the catch.
                        if(surveyStatus.equalsIgnoreCase("false")){
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                                                || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map") || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPolyLineOSM(polyLineLatLngs, id, layerTimeStamp, pointAddedList);
                                }
                            }else{
                                drawPolyline(mGoogleMap, MapLineLatLng, id, lineMarkerNameList, layerName, layerTimeStamp);
                            }

                            // Every value here comes from the last row read, including id, which
                            // the drawing call above also received.
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", id);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", name);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", desc);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", field_value);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS_NAME", field_name);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", photo);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", photoPathTime);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", layerTimeStamp);
                        }else{
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                    || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map") || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPolylineViewOSM(polyLineLatLngs, id);
                                }

                            }else{
                                drawPolylineView(mGoogleMap, MapLineLatLng, id, layerName, layerTimeStamp);
                            }
                        }
                    } else if (layer_type.equalsIgnoreCase("Polygon")) {
                        if(surveyStatus.equalsIgnoreCase("false")){
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                    || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map") || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPolygonOSM(polyLineLatLngs, id, layerTimeStamp, pointAddedList);
                                }
                            }else{
                                drawPolygon(mGoogleMap, MapLineLatLng, id, lineMarkerNameList, layerName, layerTimeStamp);
                            }
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", id);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", name);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", desc);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", field_value);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS_NAME", field_name);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", photo);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", photoPathTime);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", layerTimeStamp);
                        }else{
                            if(!TextUtils.isEmpty(defaultMap) && (defaultMap.equalsIgnoreCase("Open Street Map")
                                                                || defaultMap.matches(".*\\bOSM\\b.*"))){
                                if(defaultMap.equalsIgnoreCase("Open Street Map")
                                        || defaultMap.matches(".*\\bOSM\\b.*")){
                                    drawPolygonViewOSM(polyLineLatLngs, id);
                                }
                            }else{
                                drawPolygonView(mGoogleMap, MapLineLatLng, id, layerName, layerTimeStamp);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves the close step below unreached.
            return;
        }
        // Close is guarded separately so that a failure while closing is only logged.
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the checked timestamps of the point, line and polygon layer views and shows each
     * one once. A type's statuses are read only when both its view value and its status set are
     * non-null.
     */
    private void getAllSavedLayerViewForMarkers() {
        ArrayList<String> pointLayerStatusList = new ArrayList<>();
        ArrayList<String> lineLayerStatusList = new ArrayList<>();
        ArrayList<String> polygonLayerStatusList = new ArrayList<>();
        ArrayList<String> allStatusList = new ArrayList<>();

        String  pointSavedLayerView = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.POINT_LAYER_VIEW);
        String  lineSavedLayerView = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.LINE_LAYER_VIEW);
        String  polygonSavedLayerView = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.POLYGON_LAYER_VIEW);
        if (pointSavedLayerView != null && sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.POINT_LAYER_VIEW_STATUS) != null) {
            Set<String> pointLayerChecked = sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.POINT_LAYER_VIEW_STATUS);
            pointLayerStatusList.addAll(pointLayerChecked);
            allStatusList.addAll(pointLayerChecked);
        }

        if (lineSavedLayerView != null && sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.LINE_LAYER_VIEW_STATUS) != null) {
            Set<String> lineLayerChecked = sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.LINE_LAYER_VIEW_STATUS);
            lineLayerStatusList.addAll(lineLayerChecked);
            allStatusList.addAll(lineLayerChecked);
        }

        if (polygonSavedLayerView != null && sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.POLYGON_LAYER_VIEW_STATUS) != null) {
            Set<String> polygonLayerChecked = sharedPreferenceCommon.getPrefListValue(fragmentHomeContext, GISSurveyorConstants.POLYGON_LAYER_VIEW_STATUS);
            polygonLayerStatusList.addAll(polygonLayerChecked);
            allStatusList.addAll(polygonLayerChecked);
        }

        // Removes timestamps shared between types while keeping first-seen order. Point entries
        // come first, then line, then polygon. For example, point {A, B} and line {B, C} show A,
        // B, C.
        LinkedHashSet<String> hs = new LinkedHashSet<>(allStatusList);
        for (String layerTimeStamp : hs) {
            showViewLayerData(layerTimeStamp);
        }
    }
}
