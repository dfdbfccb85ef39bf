package com.dalvazo.gissurveyor.fragment;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ActiveLayerListActivity;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ACTIVE_LAYER_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POINT_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.LAYER_TYPE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_AREA_UNIT_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_MAP_VALUE;

/**
 * Home screen fragment showing either a Google map or an osmdroid map, chosen by the
 * SELECTED_MAP_VALUE preference. It routes toolbar taps to point, line and polygon capture or to
 * length and area measurement. Mode state lives in static flags on GISSurveyorConstants and
 * AddPointActivity, plus preference keys, so it is shared with other screens.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    /**
     * Static, so it outlives this fragment instance. It stays null until getMapAsync delivers a
     * map, and the Google line and polygon plot paths read its projection directly.
     */
    public static GoogleMap mGoogleMap;

    FragmentHomeBinding fragmentHomeBinding;
    SharedPreferenceCommon sharedPreferenceCommon;
    GPSTracker gpsTracker;
    DataHelpManager db;
    /**
     * Last GPS fix after formatDecimalFive, also written to the "recentLat"/"recentLon"
     * preferences as strings. As a static double it is 0.0 until a fix arrives, so the OSM
     * re-centre goes to 0,0 before then.
     */
    public static double recentLat;
    public static double recentLon;
    private double latitudeCurrent;
    private double longitudeCurrent;
    SupportMapFragment homeMapFragment;
    static Context fragmentHomeContext;
    private double finalDistance;
    private CommonUtils commonUtils;

    String convertedFinalMeasurement;
    private boolean isRecordReadyToPlot;
    /**
     * Count of vertices plotted in line or polygon draw mode. It is incremented before each
     * insert, so the first vertex is stored as "1".
     */
    private int numberOfPoints;
    /**
     * Id of the line or polygon currently being drawn, taken from LINE_RANDOM_NUMBER or
     * POLY_RANDOM_NUMBER. Undo and edit act on this id.
     */
    private String activeSurveyId;
    /**
     * Holds "Length", "Square" or "", the same tags used as measurement types in the database.
     */
    private String fetchDataType;
    private boolean isEditClicked;
    String selectedLayerTypeEdit;

    // All OnClick events...
    private void clickEvent() {
        // onClick Layer Listing...
        fragmentHomeBinding.rlActiveLayer.setOnClickListener(view -> startActivity(new Intent(fragmentHomeContext, ActiveLayerListActivity.class)));

        // onClick Length Measurement...
        fragmentHomeBinding.lengthMeasureImg.setOnClickListener(view -> {
            // Measurement toggles are refused while a line or polygon is being drawn. The
            // stop-editing dialog is shown instead, so measurement points never mix with an
            // unfinished survey.
            if (!(AddPointActivity.isDrawLineStart || AddPointActivity.isDrawPolygonStart)) {

                // Length and area modes exclude each other. Turning length on forces area off, and
                // tapping again turns length off and clears fetchDataType.
                if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                    fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                    fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.none));
                    fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
                    fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                    GISSurveyorConstants.IS_LENGTH_CHECKED = false;
                    fetchDataType = "";
                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    activeLayerStatus();
                } else {
                    fragmentHomeBinding.ivSelectedFeatureType.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                    fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.distance));
                    fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
                    fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
                    GISSurveyorConstants.IS_LENGTH_CHECKED = true;
                    fetchDataType = "Length";
                    fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                    GISSurveyorConstants.IS_AREA_CHECKED = false;
                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                }
                // Both branches wipe the stored measurement points and zero the totals, so every
                // mode switch starts from no points. The bottom bar is refreshed only after the
                // clear, so it never shows the old mode's figures.
                db.clearMeasurementPlotData();
                convertedFinalMeasurement = "";
                finalDistance = 0.0;
                setLengthInBottomBar(measurementLatLongList());
                setAreaInBottomBar(measurementLatLongList());
                // clearSavedData runs before the active layer and saved markers are drawn again
                // below. Reordering these calls would leave the map empty.
                clearSavedData();

                // Two-level lookup: LAYER_TYPE holds the preference key of the active layer, and
                // the value under that key is the '#'-separated layer record. The redraw runs only
                // when that record has at least seven fields, because field 6 is passed on.
                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ACTIVE_LAYER_NAME))) {
                    String layerType = sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE);

                    if (layerType != null && !TextUtils.isEmpty(layerType)) {
                        // String.split drops trailing empty strings, so a record ending in "#"
                        // with an empty seventh field yields only six parts and skips the redraw.
                        // Example: "a#b#c#d#e#f#g" gives seven parts and index 6 is "g".
                        if (sharedPreferenceCommon.getPrefValue(getActivity(), layerType).split("#").length > 6) {
                            showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE)).split("#")[6]);
                        }
                    }
                }
                // Saved layers and the location dot are drawn again in every case, whether or not
                // an active layer exists.
                getAllSavedLayerViewForMarkers();
                showBlueDotForOSM();
            } else {
                dialogForStopEditingLayer();
            }

        });

        // onClick Area Measurement...
        fragmentHomeBinding.squareMeasureImg.setOnClickListener(view -> {
            // Same guard as length measurement: area mode cannot be toggled while a line or
            // polygon is being drawn.
            if (!(AddPointActivity.isDrawLineStart || AddPointActivity.isDrawPolygonStart)) {

                // Area mirrors length: turning it on forces length off, and the type tag becomes
                // "Square".
                if (GISSurveyorConstants.IS_AREA_CHECKED) {
                    fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                    fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.none));
                    fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
                    fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                    GISSurveyorConstants.IS_AREA_CHECKED = false;
                    fetchDataType = "";
                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    activeLayerStatus();
                } else {
                    fragmentHomeBinding.ivSelectedFeatureType.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                    fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.area));
                    fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
                    fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
                    GISSurveyorConstants.IS_AREA_CHECKED = true;
                    fetchDataType = "Square";
                    fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                    GISSurveyorConstants.IS_LENGTH_CHECKED = false;
                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);
                }
                db.clearMeasurementPlotData();
                convertedFinalMeasurement = "";
                finalDistance = 0.0;
                setLengthInBottomBar(measurementLatLongList());
                setAreaInBottomBar(measurementLatLongList());
                clearSavedData();

                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ACTIVE_LAYER_NAME))) {
                    String layerType = sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE);

                    if (layerType != null && !TextUtils.isEmpty(layerType)) {
                        if (sharedPreferenceCommon.getPrefValue(getActivity(), layerType).split("#").length > 6) {
                            showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE)).split("#")[6]);
                        }
                    }
                }

                getAllSavedLayerViewForMarkers();
                showBlueDotForOSM();
            } else {
                dialogForStopEditingLayer();
            }
        });

        // onClick Plotting...
        fragmentHomeBinding.plottingImg.setOnClickListener(v -> {
            // check current Location icon is enabled or disabled
            if (fragmentHomeBinding.targetMarker.getVisibility() == View.VISIBLE) {
                // current map Value
                String mapValue = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, SELECTED_MAP_VALUE);
                // check current map is Open Street Map
                if (!TextUtils.isEmpty(mapValue) && (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.matches(".*\\bOSM\\b.*"))) {
                    // check map value is Open Street Map
                    if (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.matches(".*\\bOSM\\b.*")) {
                        // check both Length and area is enabled or not
                        if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED) {
                            // navigate to Add Point Screen as per active layer type
                            if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {
                                // Point is checked before line, and line before polygon, when more
                                // than one layer flag is set. With none set, the tap does nothing.
                                navigateToAddPointScreenOSMPoint();
                            } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {
                                navigateToAddPointScreenOSMLine();
                            } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {
                                navigateToAddPointScreenOSMPolygon();
                            }
                        } else {
                            // check is current Action is length Plot click
                            if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                                // Show Undo Plotting Button
                                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                // Get map Center Point
                                IGeoPoint iGeoPoint = fragmentHomeBinding.osmMap.getMapCenter();
                                // Save Map Center point into Database
                                db.insertMeasurementPlotData(String.valueOf(getRandomNumber()), String.valueOf(iGeoPoint.getLatitude()), String.valueOf(iGeoPoint.getLongitude()), "Length");
                                // Draw Polyline as per OSM Map Center point
                                drawPolyLineForMeasurementOSM();
                            } else {
                                // check is current Action is Area Plot click
                                if (GISSurveyorConstants.IS_AREA_CHECKED) {
                                    // Show Undo Plotting Button
                                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                    // Get map Center Point
                                    IGeoPoint iGeoPoint = fragmentHomeBinding.osmMap.getMapCenter();
                                    // LatLng Array List
                                    ArrayList<LatLng> latLngArrayList = new ArrayList<>();
                                    // Get All Fetch Measurement Data as per Square type
                                    ArrayList<MeasurementPlottingModel> measurementPlottingModelArrayList = db.fetchMeasurementPlotData("Square");

                                    // check Measurement Array List Size
                                    if (!measurementPlottingModelArrayList.isEmpty()) {
                                        // Stored "Square" points come first and the current map
                                        // centre is appended last. The centre is written to the
                                        // database only after this, so the list already holds the
                                        // new vertex. With no stored points the list holds just
                                        // the centre, size 1, and no perimeter or area is shown.
                                        for (int i = 0; i < measurementPlottingModelArrayList.size(); i++) {
                                            // Add Measurement List point into LatLng list
                                            latLngArrayList.add(new LatLng(Double.parseDouble(measurementPlottingModelArrayList.get(i).getLatitude()), Double.parseDouble(measurementPlottingModelArrayList.get(i).getLongitude())));
                                        }
                                        // Add OSM Map Center Point into LatLng List
                                        latLngArrayList.add(new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude()));
                                    } else {
                                        // Add OSM Map Center Point into LatLng List
                                        latLngArrayList.add(new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude()));
                                    }

                                    // Save Map Center point into Database
                                    db.insertMeasurementPlotData(String.valueOf(getRandomNumber()), String.valueOf(iGeoPoint.getLatitude()), String.valueOf(iGeoPoint.getLongitude()), "Square");
                                    // Draw Square as per OSM Map Center point
                                    drawPolygonForMeasurementOSM(latLngArrayList);

                                    // check LatLng List Size
                                    if (latLngArrayList.size() > 1) {
                                        // check current Measurement Unit
                                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
                                            // SELECTED_LENGTH_UNIT_VALUE is compared, ignoring
                                            // case, against fixed labels and only picks the
                                            // suffix. An unmatched label leaves the previous
                                            // perimeter text in place. The preference must be set,
                                            // because equalsIgnoreCase is called on the value
                                            // read.
                                            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" m"));
                                        } else {
                                            // check current Measurement Unit
                                            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
                                                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" yd"));
                                            } else {
                                                // check current Measurement Unit
                                                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
                                                    fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" KM"));
                                                } else {
                                                    // check current Measurement Unit
                                                    if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
                                                        fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" mi"));
                                                    } else {
                                                        // check current Measurement Unit
                                                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
                                                            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" ft"));
                                                        } else {
                                                            // check current Measurement Unit
                                                            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
                                                                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" nmi"));
                                                            } else {
                                                                // check current Measurement Unit
                                                                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
                                                                    fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(latLngArrayList).concat(" saz"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Set current Area bottom bar value
                                        setAreaInBottomBar(latLngArrayList);
                                    }
                                } else {
                                    Toast.makeText(fragmentHomeContext, "Please select a measurement type!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } else {
                    // check both Length and area is enabled or not
                    if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED) {
                        // check is Point layer is active
                        String isPointLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE);

                        // Google map path with a point layer active: no vertex is stored here.
                        // AddPointActivity opens with the device position, not the map centre.
                        if (isPointLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {

                            // Altitude stays 0.0 unless the ORTHO_HEIGHT toggle reads "True" in
                            // any case. Otherwise it comes from getAccurateHeight for the current
                            // coordinates, with the Location altitude set to 0 first.
                            double altitude = 0.0;
                            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                // get Altitude from MSL height...
                                Location location = new Location("");
                                location.setLatitude(latitudeCurrent);
                                location.setLongitude(longitudeCurrent);
                                location.setAltitude(0);
                                altitude = getAccurateHeight(location);
                            }

                            // navigate to Add Point Screen with Location details for Point...
                            Intent pointIntent = new Intent(getActivity(), AddPointActivity.class);
                            // Every extra is a string. "Create_Type" tells AddPointActivity how
                            // the screen was opened: "New Point" here, "New Record" from the
                            // record button.
                            pointIntent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                            pointIntent.putExtra("Latitude", String.valueOf(latitudeCurrent));
                            pointIntent.putExtra("Longitude", String.valueOf(longitudeCurrent));
                            pointIntent.putExtra("Altitude", String.valueOf(altitude));
                            pointIntent.putExtra("Layer_type", "Point");
                            pointIntent.putExtra("Name", "");
                            pointIntent.putExtra("Photos", "");
                            pointIntent.putExtra("Layer_Time_Stamp", "");
                            pointIntent.putExtra("Create_Type", "New Point");
                            pointIntent.putExtra("Id", "");
                            pointIntent.putExtra("Description", "");
                            startActivity(pointIntent);
                        } else {
                            // check is Line layer is active
                            String isLineLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE);

                            // With a line layer active, the first tap opens the start form. While
                            // isDrawLineStart is set, each tap adds the map centre as the next
                            // vertex.
                            if (isLineLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {

                                // check is start draw action enable for line
                                if (AddPointActivity.isDrawLineStart) {
                                    // add one to the number of points plotted on the map
                                    numberOfPoints++;

                                    // Line metadata entered on the start form is held in LINE_*
                                    // preferences and copied into every vertex row.
                                    String lineRandomName = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_RANDOM_NUMBER");
                                    String plottingName = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_NAME");
                                    String plottingDesc = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_DESC");
                                    String fieldsValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS");
                                    String fieldsNameValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS_NAME");
                                    String photosValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS");
                                    String photosTimeStampValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS_TIME_STAMP");
                                    String layerFields = sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE);

                                    // The distance unit is stored as "" when the preference was
                                    // never set.
                                    String selectedDistanceUnit = "";
                                    // selected distance unit name, empty when not set
                                    if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_DISTANCE_UNIT_NAME) != null) {
                                        selectedDistanceUnit = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_DISTANCE_UNIT_NAME);
                                    }
                                    // The vertex is the centre of the visible Google map region,
                                    // not the GPS fix. This requires mGoogleMap to be set already.
                                    LatLng latLng = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();

                                    // Here the height is taken at the plotted map centre, unlike
                                    // the point and start-form paths, which use the device
                                    // position.
                                    double altitude = 0.0;
                                    if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                        // get Altitude from MSL height...
                                        Location location = new Location("");
                                        location.setLatitude(latLng.latitude);
                                        location.setLongitude(latLng.longitude);
                                        location.setAltitude(0);
                                        altitude = getAccurateHeight(location);
                                    }

                                    // store data in db
                                    db.insertMapPlottingLayersInfo(lineRandomName, plottingName, plottingDesc, layerFields.split("#")[0], layerFields.split("#")[1],
                                            fieldsValue, fieldsNameValue, layerFields.split("#")[3], layerFields.split("#")[4], layerFields.split("#")[5], photosValue, fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim(),
                                            String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), layerFields.split("#")[6], "false", photosTimeStampValue, "",
                                            "", "", storedRecordPointData()[17], storedRecordPointData()[18], storedRecordPointData()[19], commonUtils.createdDateTime(), String.valueOf(altitude),
                                            "", "", "", "", "", "", "",
                                            "", "", "", "", "", "",
                                            "", "", "", "", selectedDistanceUnit,
                                            "", "", "", "", String.valueOf(numberOfPoints), "");

                                    // The whole survey is reloaded by id and field 6, including
                                    // the row just inserted, and the polyline is drawn again from
                                    // it. It is not extended incrementally.
                                    ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(lineRandomName, layerFields.split("#")[6]);
                                    ArrayList<String> markerNameList = db.getMarkerNames(lineRandomName, layerFields.split("#")[6]);
                                    fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                    fragmentHomeBinding.endPlotSurvey.setVisibility(View.VISIBLE);
                                    // Undo and End Plot now target this line.
                                    activeSurveyId = lineRandomName;

                                    drawPolyline(mGoogleMap, latLngArrayList, lineRandomName, markerNameList, layerFields.split("#")[4], layerFields.split("#")[6]);
                                } else {
                                    // Starting a new line: the LINE_* session preferences are
                                    // emptied first, so the start form does not inherit the
                                    // previous line's metadata.
                                    clearSavedData();

                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");

                                    double altitude = 0.0;
                                    if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                        // get Altitude from MSL height...
                                        Location location = new Location("");
                                        location.setLatitude(latitudeCurrent);
                                        location.setLongitude(longitudeCurrent);
                                        location.setAltitude(0);
                                        altitude = getAccurateHeight(location);
                                    }

                                    // navigate to Add Point Screen with Location details for Polyline...
                                    Intent polyLineIntent = new Intent(getActivity(), AddPointActivity.class);
                                    polyLineIntent.putExtra("Unit_Name", "");
                                    polyLineIntent.putExtra("Latitude", String.valueOf(latitudeCurrent));
                                    polyLineIntent.putExtra("Longitude", String.valueOf(longitudeCurrent));
                                    polyLineIntent.putExtra("Altitude", String.valueOf(altitude));
                                    polyLineIntent.putExtra("Layer_type", "Line");
                                    polyLineIntent.putExtra("Name", "");
                                    polyLineIntent.putExtra("Photos", "");
                                    polyLineIntent.putExtra("Layer_Time_Stamp", "");
                                    polyLineIntent.putExtra("Create_Type", "New Line");
                                    polyLineIntent.putExtra("Id", "");
                                    polyLineIntent.putExtra("Description", "");
                                    startActivity(polyLineIntent);
                                }
                            } else {
                                // check is Polygon layer is active...
                                String isPolygonLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE);

                                // Polygons follow the line flow: start form first, then one vertex
                                // per tap while isDrawPolygonStart is set.
                                if (isPolygonLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {

                                    // check is start draw action enable for Polygon
                                    if (AddPointActivity.isDrawPolygonStart) {
                                        // add one to the number of points plotted on the map
                                        numberOfPoints++;
                                        String polyRandomName = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_RANDOM_NUMBER");
                                        String plottingName = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_NAME");
                                        String plottingDesc = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_DESC");
                                        String fieldsValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS");
                                        String fieldsNameValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS_NAME");
                                        String photosValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS");
                                        String photosTimeStampValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS_TIME_STAMP");
                                        String layerFields = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE);

                                        // Only a missing value is replaced with "m". An empty
                                        // string is kept.
                                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_NAME) == null) {
                                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_NAME, "m");
                                        }

                                        LatLng latLng = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();

                                        double altitude = 0.0;
                                        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                            // get Altitude from MSL height...
                                            Location location = new Location("");
                                            location.setLatitude(latLng.latitude);
                                            location.setLongitude(latLng.longitude);
                                            location.setAltitude(0);
                                            altitude = getAccurateHeight(location);
                                        }

                                        // Same 49-argument layout as the line insert, but the 43rd
                                        // argument stays empty and "m" goes in the 45th. The 48th
                                        // still carries the vertex count. The active polygon
                                        // record needs at least seven '#'-separated fields, or the
                                        // index reads throw ArrayIndexOutOfBoundsException.
                                        db.insertMapPlottingLayersInfo(polyRandomName, plottingName, plottingDesc, layerFields.split("#")[0], layerFields.split("#")[1],
                                                fieldsValue, fieldsNameValue, layerFields.split("#")[3], layerFields.split("#")[4], layerFields.split("#")[5], photosValue, fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim(),
                                                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), layerFields.split("#")[6], "false", photosTimeStampValue, "",
                                                "", "", storedRecordPointData()[17], storedRecordPointData()[18], storedRecordPointData()[19], commonUtils.createdDateTime(), String.valueOf(altitude),
                                                "", "", "", "", "", "", "",
                                                "", "", "", "", "", "",
                                                "", "", "", "", "", "", "m",
                                                "", "", String.valueOf(numberOfPoints), "");


                                        // All vertices of this polygon are reloaded from the
                                        // database and the polygon is drawn again from them.
                                        ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(polyRandomName, layerFields.split("#")[6]);
                                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.VISIBLE);
                                        ArrayList<String> markerNameList = db.getMarkerNames(polyRandomName, layerFields.split("#")[6]);
                                        activeSurveyId = polyRandomName;

                                        drawPolygon(mGoogleMap, latLngArrayList, polyRandomName, markerNameList, layerFields.split("#")[4], layerFields.split("#")[6]);

                                        // Record field 6 is kept as POLY_PLOT_LAYER_TIME_STAMP
                                        // after every vertex. It is emptied again when a new
                                        // polygon is started.
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", layerFields.split("#")[6]);
                                    } else {
                                        // Starting a new polygon: the shared polygon vertex lists
                                        // and POLY_* preferences are reset before the start form
                                        // opens.
                                        clearSavedData();

                                        GISSurveyorConstants.LAT_LONG_POLY_ARR1 = new ArrayList<>();
                                        GISSurveyorConstants.LAT_LONG_POLY_ARR2 = new ArrayList<>();

                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", "");
                                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", "");

                                        double altitude = 0.0;
                                        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                            // get Altitude from MSL height...
                                            Location location = new Location("");
                                            location.setLatitude(latitudeCurrent);
                                            location.setLongitude(longitudeCurrent);
                                            location.setAltitude(0);
                                            altitude = getAccurateHeight(location);
                                        }

                                        // navigate to Add Point Screen with Location details for Polygon...
                                        Intent polygonIntent = new Intent(getActivity(), AddPointActivity.class);
                                        polygonIntent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                                        polygonIntent.putExtra("Latitude", String.valueOf(latitudeCurrent));
                                        polygonIntent.putExtra("Longitude", String.valueOf(longitudeCurrent));
                                        polygonIntent.putExtra("Altitude", String.valueOf(altitude));
                                        polygonIntent.putExtra("Layer_type", "Polygon");
                                        polygonIntent.putExtra("Name", "");
                                        polygonIntent.putExtra("Photos", "");
                                        polygonIntent.putExtra("Layer_Time_Stamp", "");
                                        polygonIntent.putExtra("Create_Type", "New Polygon");
                                        polygonIntent.putExtra("Id", "");
                                        polygonIntent.putExtra("Description", "");
                                        startActivity(polygonIntent);
                                    }
                                }
                            }
                        }
                    } else {
                        // check is Length Measurement is enable
                        if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                            // The undo button is shown even when mGoogleMap is null. In that case
                            // no point is stored and nothing is drawn.
                            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                            // get Map Center Point
                            if (mGoogleMap != null) {
                                // The map centre is stored under a getRandomNumber id with the
                                // "Length" tag, then the line is redrawn from all stored points.
                                LatLng latLng = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
                                // insert map center point into Database
                                db.insertMeasurementPlotData(String.valueOf(getRandomNumber()), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "Length");
                                drawPolyLineForMeasurement(measurementLatLongList());

                                // Distance and bearing need at least two points. Until then the
                                // previous text stays.
                                if (measurementLatLongList().size() > 1) {
                                    fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(measurementLatLongList()));
                                    fragmentHomeBinding.bearingValue.setText(calculateBearingValue(measurementLatLongList()));
                                }
                            }
                        } else {
                            // check is Area Measurement is enable
                            if (GISSurveyorConstants.IS_AREA_CHECKED) {
                                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                // get Map Center Point
                                if (mGoogleMap != null) {
                                    // The area point is stored with the "Square" tag, the tag
                                    // fetchMeasurementPlotData("Square") reads back.
                                    LatLng latLng = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
                                    // insert map center point into Database
                                    db.insertMeasurementPlotData(String.valueOf(getRandomNumber()), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "Square");
                                    drawPolygonForMeasurement(measurementLatLongList());

                                    if (measurementLatLongList().size() > 1) {

                                        // check current Measurement Unit
                                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
                                            // Same unit-label chain as the OSM path. Perimeter and
                                            // area need at least two points, and the value must be
                                            // set, or equalsIgnoreCase throws on null.
                                            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" m"));
                                        } else {
                                            // check current Measurement Unit
                                            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
                                                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" yd"));
                                            } else {
                                                // check current Measurement Unit
                                                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
                                                    fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" KM"));
                                                } else {
                                                    // check current Measurement Unit
                                                    if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
                                                        fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" mi"));
                                                    } else {
                                                        // check current Measurement Unit
                                                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
                                                            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" ft"));
                                                        } else {
                                                            // check current Measurement Unit
                                                            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
                                                                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" nmi"));
                                                            } else {
                                                                // check current Measurement Unit
                                                                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
                                                                    fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(measurementLatLongList()).concat(" saz"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        setAreaInBottomBar(measurementLatLongList());
                                    }
                                }
                            } else {
                                // show text
                                Toast.makeText(fragmentHomeContext, "Please select a measurement type!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });

        // onClick Undo Plotting...
        fragmentHomeBinding.undoPlottingImg.setOnClickListener(v -> {
            // current map Value
            String mapValue = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, SELECTED_MAP_VALUE);

            // OSM is detected as the exact name "Open Street Map" or the whole word "OSM" anywhere
            // in the value. So "OSM Cycle" and "OSM Topographic Map" match, but "OSMX" does not.
            // The current-location handler instead lists three exact names, so keep both checks in
            // step when adding a map.
            if (!TextUtils.isEmpty(mapValue) && (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.matches(".*\\bOSM\\b.*"))) {
                // check map value is Open Street Map
                if (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.matches(".*\\bOSM\\b.*")) {

                    // On OSM, a point layer has no undo here. This branch only runs while a
                    // measurement mode is on or no point layer is active.
                    if (GISSurveyorConstants.IS_LENGTH_CHECKED || GISSurveyorConstants.IS_AREA_CHECKED || sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE) == null || TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {

                        // check is Line layer is active
                        String isLineLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE);

                        // Layer undo applies only when neither measurement mode is on. Precedence
                        // is line, then polygon, then length, then area.
                        if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED && isLineLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {
                            undoDrawPolyLineOSM(activeSurveyId);
                        } else {
                            // check is Polygon layer is active
                            String isPolygonLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE);

                            if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED && isPolygonLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {
                                undoDrawPolygonOSM(activeSurveyId);
                            } else {
                                // check is Length Measurement is enable
                                if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                                    undoMeasurementPloyLineOSM();
                                } else {
                                    // check is Area Measurement is enable
                                    if (GISSurveyorConstants.IS_AREA_CHECKED) {
                                        undoMeasurementPolygonOSM();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // check is Line layer is active
                String isLineLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE);

                // On the Google map, undo precedence is line, then polygon, then point, then
                // length measurement, then area measurement. A layer undo needs both measurement
                // modes off, and it acts on activeSurveyId.
                if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED && isLineLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {
                    undoPolyLine(mGoogleMap, activeSurveyId);
                } else {
                    // check is Polygon layer is active
                    String isPolygonLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE);

                    if (!GISSurveyorConstants.IS_AREA_CHECKED && !GISSurveyorConstants.IS_LENGTH_CHECKED && isPolygonLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {
                        undoPolyGon(mGoogleMap, activeSurveyId);
                    } else {
                        // check is Point layer is active
                        String isPointLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE);

                        if (!GISSurveyorConstants.IS_AREA_CHECKED && !GISSurveyorConstants.IS_LENGTH_CHECKED && isPointLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {
                            undoPoint(mGoogleMap, activeSurveyId);
                        } else {
                            // check is Length Measurement is enable
                            if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                                undoMeasurementPloyLine();
                            } else {
                                // check is Area Measurement is enable
                                if (GISSurveyorConstants.IS_AREA_CHECKED) {
                                    undoMeasurementPloyGone();
                                }
                            }
                        }
                    }
                }
            }
        });

        // onClick End Plot Survey...
        fragmentHomeBinding.endPlotSurvey.setOnClickListener(v -> {
            // End Plot only acts during line or polygon drawing.
            if (AddPointActivity.isDrawLineStart || AddPointActivity.isDrawPolygonStart) {
                dialogForStopEditingLayer();
            }
        });

        // onClick Edit Plot Survey...
        fragmentHomeBinding.editPlottingImg.setOnClickListener(v -> {
            // Set before the LAYER_TYPE check, so it is true even when no layer is active.
            isEditClicked = true;

            String prefValueType = sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE);

            if (!TextUtils.isEmpty(prefValueType)) {
                // Marks activeSurveyId for editing. The active layer record must have at least
                // seven '#'-separated fields, because field 6 is read.
                db.updateEditSurveyStatus(activeSurveyId, sharedPreferenceCommon.getPrefValue(getActivity(), prefValueType).split("#")[6]);

                // The layer's preference key name picks the draw mode: a key containing "LINE"
                // resumes line drawing and one containing "POLYGON" resumes polygon drawing.
                // "LINE" is tested first. Any other key sets neither flag.
                if (prefValueType.contains("LINE")) {
                    AddPointActivity.isDrawLineStart = true;
                    selectedLayerTypeEdit = "Line";
                } else {
                    if (prefValueType.contains("POLYGON")) {
                        AddPointActivity.isDrawPolygonStart = true;
                        selectedLayerTypeEdit = "Polygon";
                    }
                }

                clearSavedData();
                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ACTIVE_LAYER_NAME))) {
                    // show active and view layer
                    showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), LAYER_TYPE)).split("#")[6]);
                }
                getAllSavedLayerViewForMarkers();
                showBlueDotForOSM();

                // The edit button is swapped for End Plot and Undo while editing.
                fragmentHomeBinding.endPlotSurvey.setVisibility(View.VISIBLE);
                fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            }
        });

        // onClick Get current Location
        fragmentHomeBinding.currentLocationImg.setOnClickListener(v -> {
            // current map Value
            String mapValue = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, SELECTED_MAP_VALUE);

            // check current Location icon is enabled or disabled
            if (fragmentHomeBinding.targetMarker.getVisibility() == View.VISIBLE) {
                // The target icon is hidden and targetMarker2 shown. The "False" state is
                // persisted so the choice survives a restart of the screen.
                fragmentHomeBinding.targetMarker.setVisibility(View.GONE);
                fragmentHomeBinding.targetMarker2.setVisibility(View.VISIBLE);
                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "False");

                // check map value is Google map
                if (TextUtils.isEmpty(mapValue) || !mapValue.equalsIgnoreCase("Google Map")) {
                    // check map value is Open Street Map
                    if (!TextUtils.isEmpty(mapValue) && (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.equalsIgnoreCase("OSM Cycle") || mapValue.equalsIgnoreCase("OSM Topographic Map"))) {
                        // Clearing the overlays removes every marker, so they are drawn again
                        // before the location dot.
                        fragmentHomeBinding.osmMap.getOverlays().clear();
                        gpsTracker = new GPSTracker(fragmentHomeContext);
                        // Without a GPS fix, the previous recentLat and recentLon are kept.
                        if (gpsTracker.canGetLocation()) {
                            recentLat = CommonUtils.formatDecimalFive(gpsTracker.getLatitude());
                            recentLon = CommonUtils.formatDecimalFive(gpsTracker.getLongitude());

                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(recentLat));
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(recentLon));
                        }

                        reDrawAllMarkersInOSM();
                        showBlueDotForOSM();
                        fragmentHomeBinding.osmMap.invalidate();

                        reDrawAllMarkersInOSM();
                    }
                } else {
                    if (homeMapFragment != null) {
                        // currentMapZoomLevel must be stored, or Float.parseFloat throws. The
                        // camera moves only when a GPS fix is available.
                        homeMapFragment.getMapAsync(googleMap -> {
                            googleMap.setMapType(setGoogleMapType());
                            mGoogleMap = googleMap;

                            gpsTracker = new GPSTracker(fragmentHomeContext);
                            if (gpsTracker.canGetLocation()) {
                                double lat = CommonUtils.formatDecimalFive(gpsTracker.getLatitude());
                                double lon = CommonUtils.formatDecimalFive(gpsTracker.getLongitude());

                                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(lat));
                                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(lon));

                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(lat, lon), Float.parseFloat(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))));

                                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                            }

                            // Checked because setMyLocationEnabled throws SecurityException
                            // without a location permission. Returning here also skips the
                            // measurement reset below.
                            if (ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            if (mGoogleMap != null) {
                                mGoogleMap.setMyLocationEnabled(true);
                            }

                            // Measurement totals are zeroed and the bottom bar refreshed before
                            // plotDataIfMeasurementActive redraws.
                            convertedFinalMeasurement = "";
                            finalDistance = 0.0;
                            setLengthInBottomBar(measurementLatLongList());
                            setAreaInBottomBar(measurementLatLongList());

                            plotDataIfMeasurementActive();
                        });
                    }
                }
            } else {
                // check map value is Google map
                if (TextUtils.isEmpty(mapValue) || !mapValue.equalsIgnoreCase("Google Map")) {
                    // check map value is Open Street Map
                    if (!TextUtils.isEmpty(mapValue) && (mapValue.equalsIgnoreCase("Open Street Map") || mapValue.equalsIgnoreCase("OSM Cycle") || mapValue.equalsIgnoreCase("OSM Topographic Map"))) {
                        // Showing the target again: overlays are cleared and markers redrawn, then
                        // the map recentres on recentLat and recentLon. An empty icon overlay is
                        // added after that.
                        fragmentHomeBinding.osmMap.getOverlays().clear();
                        fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "True");

                        reDrawAllMarkersInOSM();

                        GeoPoint geoPoint = new GeoPoint(recentLat, recentLon);
                        fragmentHomeBinding.osmMap.getController().animateTo(geoPoint);

                        ArrayList<OverlayItem> items = new ArrayList<>();

                        ItemizedIconOverlay itemizedOverlay = new ItemizedIconOverlay<>(fragmentHomeContext, items, null);
                        fragmentHomeBinding.osmMap.getOverlays().add(itemizedOverlay);

                        fragmentHomeBinding.osmMap.invalidate();
                    } else if (!TextUtils.isEmpty(mapValue) && !mapValue.equalsIgnoreCase("Google Map")) {
                        // any other map type only shows the target icon again
                        fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
                        // Other non-Google map values only restore the target icon and its saved
                        // state.
                        fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "True");
                    }
                } else {
                    // On the Google map, the my-location layer is turned off when the target icon
                    // returns.
                    fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "True");
                    if (mGoogleMap != null) {
                        mGoogleMap.setMyLocationEnabled(false);
                    }
                }
            }
        });

        // onClick Record Location...
        fragmentHomeBinding.recordIcon.setOnClickListener(v -> {

            // check is gps Export toggle is true
            String isGpsExportToggle = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, EXPORT_GPS_TOGGLE_STATUS);

            // When GPS export is on, the tap only starts the location settings request and records
            // nothing.
            if (isGpsExportToggle != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, EXPORT_GPS_TOGGLE_STATUS).equalsIgnoreCase("true")) {
                locationSettingsRequest(fragmentHomeContext);
            } else {
                // check both Length and area is enabled or not
                if (!GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED) {

                    // check is Point layer is active
                    String isPointLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE);

                    // Point recording needs isRecordReadyToPlot false. Without a GPS fix, lat and
                    // lon stay 0 and the screen opens with "0.0". This intent carries no
                    // "Altitude" extra.
                    if (isPointLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE)) && !isRecordReadyToPlot) {

                        double lat = 0;
                        double lon = 0;
                        gpsTracker = new GPSTracker(fragmentHomeContext);
                        if (gpsTracker.canGetLocation()) {
                            lat = CommonUtils.formatDecimalFive(gpsTracker.getLatitude());
                            lon = CommonUtils.formatDecimalFive(gpsTracker.getLongitude());

                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(lat));
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(lon));
                        }

                        // navigate to Add Point Screen with Location details for Point...
                        Intent pointIntent = new Intent(getActivity(), AddPointActivity.class);
                        pointIntent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        pointIntent.putExtra("Latitude", String.valueOf(lat));
                        pointIntent.putExtra("Longitude", String.valueOf(lon));
                        pointIntent.putExtra("Layer_type", "Point");
                        pointIntent.putExtra("Name", "");
                        pointIntent.putExtra("Photos", "");
                        pointIntent.putExtra("Layer_Time_Stamp", "");
                        pointIntent.putExtra("Create_Type", "New Record");
                        pointIntent.putExtra("Id", "");
                        pointIntent.putExtra("Description", "");
                        startActivity(pointIntent);
                    } else {
                        // check is Line layer is active
                        String isLineLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE);

                        // Line and polygon recording start only when isRecordReadyToPlot is false,
                        // after clearRecordPointFlag.
                        if (isLineLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE)) && !isRecordReadyToPlot) {
                            clearRecordPointFlag();
                            startRecord();
                        } else {
                            // check is Polygon layer is active
                            String isPolygonLayerActive = sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE);

                            if (isPolygonLayerActive != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE)) && !isRecordReadyToPlot) {
                                clearRecordPointFlag();
                                startRecord();
                            } else {
                                // Reached when isRecordReadyToPlot is already true or no layer is
                                // active. Both cases end recording.
                                stopRecord();
                            }
                        }
                    }
                }
            }
        });
    }

}
