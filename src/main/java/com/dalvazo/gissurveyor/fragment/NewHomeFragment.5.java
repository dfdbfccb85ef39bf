package com.dalvazo.gissurveyor.fragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import java.util.ArrayList;
import org.osmdroid.events.MapEventsReceiver;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {


    /**
     * Being static, this context and the map and position fields below are shared by every
     * instance of the fragment.
     */
    static Context fragmentHomeContext;
    public static GoogleMap mGoogleMap;
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * These hold the last map or GPS position, rounded through formatDecimalFive, and are mirrored
     * in the "recentLat" and "recentLon" preferences.
     */
    public static double recentLat, recentLon;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;
    String selectedLayerTypeEdit;
    private boolean isPointEnabledRecord;
    private boolean isLineEnabledRecord;
    private boolean isPolygonEnabledRecord;
    private boolean isRecordReadyToPlot;
    private boolean isEditClicked;
    private String activeSurveyId;
    private boolean isDragPoint;
    GoogleApiClient mGoogleApiClient;
    private BroadcastReceiver mGetCurrentLatlongReceiver;
    FragmentHomeBinding fragmentHomeBinding;
    GPSTracker gpsTracker;
    private boolean isMapLoaded;

    /**
     * Builds the callback that sets up the Google map and its listeners once the map is ready.
     */
    public OnMapReadyCallback onSurveyMapReadyCallback() {
        // The map reference is stored before anything else because every listener below reads the
        // static field rather than the callback argument.
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                // The location broadcast receiver is registered only while point, line or polygon
                // recording is enabled.
                if (isPointEnabledRecord || isLineEnabledRecord || isPolygonEnabledRecord) {
                    getActivity().registerReceiver(mGetCurrentLatlongReceiver,
                            new IntentFilter(GetCurrentLocationService.ACTION_LOCATION_BROADCAST));
                    // addPointScreenNavigationStatus() is called twice. It must return the same
                    // value both times for the null check to protect equalsIgnoreCase.
                    if (addPointScreenNavigationStatus() != null && addPointScreenNavigationStatus().equalsIgnoreCase("true") && isRecordReadyToPlot) {
                        // target marker visible false
                        fragmentHomeBinding.targetMarker.setVisibility(View.GONE);
                        fragmentHomeBinding.targetMarker2.setVisibility(View.VISIBLE);
                        // Writing "False" here makes the check further down take its else branch.
                        // That hides targetMarker, shows targetMarker2 and turns the my-location
                        // layer on.
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "False");
                        fragmentHomeBinding.plottingImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                        fragmentHomeBinding.plottingImg.setClickable(false);
                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        // Only one measurement panel is shown. If both line and polygon recording
                        // are enabled, the line length panel wins.
                        if (isLineEnabledRecord) {
                            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
                            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                        } else if (isPolygonEnabledRecord) {
                            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                        }
                        fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_start));
                    }
                }

                mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {

                        // Both camera listeners ignore events until this flag is set. That stops
                        // the map's initial camera from overwriting the saved recentLat and
                        // recentLon before they are read below.
                        isMapLoaded = true;
                        if (gpsTracker.canGetLocation()) {
                            // A saved latitude of "0.0" counts as no saved position, so the GPS
                            // fallback below is used instead. Only the latitude is checked before
                            // recentLon is parsed.
                            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat")) &&
                                    sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat") != null
                                    && !sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat").equalsIgnoreCase("0.0")) {
                                recentLat = Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat"));
                                recentLon = Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLon"));

                                // A missing zoom level is seeded with "12.0", so the check that
                                // follows always passes on this branch.
                                if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))) {
                                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(12.0));
                                }
                                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))) {
                                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                            new LatLng(recentLat, recentLon),
                                            Float.parseFloat(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))));
                                }
                            } else {
                                // current loc from gps tracker
                                recentLat = CommonUtils.formatDecimalFive(gpsTracker.getLatitude());
                                recentLon = CommonUtils.formatDecimalFive(gpsTracker.getLongitude());
                                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(recentLat));
                                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(recentLon));
                                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(12.0));
                                // After a marker has been dragged, the camera is not moved back to
                                // the GPS position. The position and zoom are still saved.
                                if (!isDragPoint && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))) {
                                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                            new LatLng(recentLat, recentLon),
                                            Float.parseFloat(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))));
                                }
                            }
                        }
                        // This runs on every path, including when the tracker cannot get a
                        // location. In that case the static values kept from earlier are
                        // displayed.
                        recentLat = CommonUtils.formatDecimalFive(recentLat);
                        recentLon = CommonUtils.formatDecimalFive(recentLon);
                        setCoOrdinateValueBasedOnConversionType(recentLat, recentLon);

                        // Returning here only ends onMapLoaded. Without either location
                        // permission, the map type, map style, auto-move handling and the MBTiles
                        // overlay are all skipped. The camera move and coordinate display above
                        // have already happened.
                        if (ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragmentHomeContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mGoogleMap.setMapType(setGoogleMapType());
                        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                                GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION))) {
                            setMapStyle(Integer.parseInt(sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                                    GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION)));
                        }

                        // With auto-move on, the API client is created only once and map scrolling
                        // is disabled. In the else branch, scrolling is re-enabled only when a
                        // connected client existed to disconnect.
                        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS) != null &&
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS)
                                        .equalsIgnoreCase("True")) {
                            if (mGoogleApiClient == null) {
                                googleApiClientInit();
                                mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
                            }
                        } else {
                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                mGoogleApiClient.disconnect();
                                mGoogleApiClient = null;
                                mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
                            }
                        }

                        showMBTileOverLayMap();
                    }
                });

                //setting camera listener on google map
                mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        if (isMapLoaded) {
                            // The camera target becomes the recorded position and is written to
                            // preferences on every move frame. The zoom level is saved only when
                            // the camera goes idle.
                            LatLng locationMove = mGoogleMap.getCameraPosition().target;
                            recentLat = CommonUtils.formatDecimalFive(locationMove.latitude);
                            recentLon = CommonUtils.formatDecimalFive(locationMove.longitude);
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(recentLat));
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(recentLon));

                            //lat holding from map camera position
                            recentLat = CommonUtils.formatDecimalFive(locationMove.latitude);
                            //long holding from map camera position
                            recentLon = CommonUtils.formatDecimalFive(locationMove.longitude);
                            // The coordinate readout follows the camera only in crosshair mode,
                            // when targetMarker is visible.
                            if (fragmentHomeBinding.targetMarker.getVisibility() == View.VISIBLE) {
                                setCoOrdinateValueBasedOnConversionType(recentLat, recentLon);
                            }
                        }
                    }
                });

                mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        if (isMapLoaded) {
                            //get user moving map to get recent map zoom
                            float recentMapZoomLevel = mGoogleMap.getCameraPosition().zoom;
                            //store map zoom level
                            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(recentMapZoomLevel));
                            if (db.getWFSOverlayMapUrl().size() > 0) {
                                // The WFS overlay is reloaded only when overlay URLs exist. The
                                // arguments are the far-left latitude and longitude, then the
                                // far-right latitude and longitude, of the visible region, passed
                                // as strings.
                                loadWFSMap(String.valueOf(mGoogleMap.getProjection().getVisibleRegion().farLeft.latitude),
                                        String.valueOf(mGoogleMap.getProjection().getVisibleRegion().farLeft.longitude),
                                        String.valueOf(mGoogleMap.getProjection().getVisibleRegion().farRight.latitude),
                                        String.valueOf(mGoogleMap.getProjection().getVisibleRegion().farRight.longitude));
                            }
                        }
                    }
                });

                //restore the plotted data for the selected layer type
                String selectedLayer = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                if (selectedLayer != null && !TextUtils.isEmpty(selectedLayer)) {
                    // The layer preference is a '#'-separated record, and at least six fields are
                    // needed to restore anything. Java's split drops trailing empty fields, so
                    // "a#b#c#d#e#f#" gives six fields. In that case there is no index 6,
                    // activeStatus is empty, and only clearSavedData has run.
                    if (sharedPreferenceCommon.getPrefValue(getActivity(), selectedLayer).split("#").length >= 6) {
                        clearSavedData();
                        String[] layerParts = sharedPreferenceCommon.getPrefValue(getActivity(), selectedLayer).split("#");
                        // Index 6 is the active status. It is read only when a seventh field
                        // exists.
                        String activeStatus = layerParts.length > 6 ? layerParts[6] : "";
                        if (!TextUtils.isEmpty(activeStatus)) {
                            // With plotted markers present, the active and viewed layers are shown
                            // using status field 6. Otherwise the saved plot is cleared and only
                            // measurement data is replotted.
                            if (plottedMarkerIdStatusModelArraylist.size() > 0) {
                                showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), selectedLayer).split("#")[6]);
                                plotDataIfMeasurementActive();
                            } else {
                                if (mGoogleMap != null) {
                                    // Clearing these static AddPointActivity flags stops line or
                                    // polygon drawing from resuming when there is nothing to
                                    // restore.
                                    AddPointActivity.isDrawLineStart = false;
                                    AddPointActivity.isDrawPolygonStart = false;
                                    clearSavedData();
                                    plotDataIfMeasurementActive();
                                }
                            }
                            getAllSavedLayerViewForMarkers();
                        }
                    } else {
                        if (mGoogleMap != null) {
                            AddPointActivity.isDrawLineStart = false;
                            AddPointActivity.isDrawPolygonStart = false;
                            clearSavedData();
                            getAllSavedLayerViewForMarkers();
                            plotDataIfMeasurementActive();
                        }
                    }
                } else {
                    if (mGoogleMap != null) {
                        AddPointActivity.isDrawLineStart = false;
                        AddPointActivity.isDrawPolygonStart = false;
                        clearSavedData();
                        getAllSavedLayerViewForMarkers();
                        plotDataIfMeasurementActive();
                    }
                }

                infoWindowClick(mGoogleMap);

                mGoogleMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                    @Override
                    public void onPolygonClick(Polygon polygon) {
                        if (!isEditClicked) {
                            // The shape tag carries the survey id. The edit button appears only
                            // for an active layer and never while an edit is in progress.
                            if (db.getIsActiveLayer(polygon.getTag().toString())) {
                                fragmentHomeBinding.editPlottingImg.setVisibility(View.VISIBLE);
                                activeSurveyId = polygon.getTag().toString();
                            }
                        }
                    }
                });

                mGoogleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                    @Override
                    public void onPolylineClick(Polyline polyline) {
                        if (!isEditClicked) {
                            if (polyline.getTag() != null) {
                                if (db.getIsActiveLayer(polyline.getTag().toString())) {
                                    fragmentHomeBinding.editPlottingImg.setVisibility(View.VISIBLE);
                                    activeSurveyId = polyline.getTag().toString();
                                }
                            }
                        }
                    }
                });

                mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Point, line and polygon layers are checked in that order, and only a
                        // point layer selects the marker's survey for editing and undo. A marker
                        // without a tag in point mode gets no info window.
                        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))) {
                            if (marker.getTag() != null) {
                                activeSurveyId = marker.getTag().toString();
                                selectedLayerTypeEdit = "Point";
                                fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
                                marker.showInfoWindow();
                            }
                        } else if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
                            marker.showInfoWindow();
                        } else if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
                            marker.showInfoWindow();
                        }
                        // Returning true consumes the click, so the map's default marker handling
                        // does not run. The info window is shown explicitly instead.
                        return true;
                    }
                });

                // The drag listener is installed only if a point layer is active when the map
                // becomes ready. Activating one later does not add it here.
                if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))) {
                    mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                        @Override
                        public void onMarkerDragStart(Marker marker) {
                            Toast toast = Toast.makeText(fragmentHomeContext, "Drag marker to desired location", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                        @Override
                        public void onMarkerDrag(Marker marker) {

                        }

                        @Override
                        public void onMarkerDragEnd(Marker marker) {
                            // isDragPoint is set before the toggle check, so any completed drag
                            // stops the GPS recentering on the next map load.
                            isDragPoint = true;
                            if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS) != null &&
                                    !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS)) &&
                                    sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                // The marker is updated only when this toggle is "True". Fields 4
                                // and 6 of the active point layer record are passed along.
                                updateDraggableMarker(marker,
                                        sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE).split("#")[4],
                                        sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE).split("#")[6]);
                            }
                        }
                    });
                }

                // In crosshair mode the my-location dot is turned off, and otherwise it is turned
                // on. A missing permission returns early, which also skips the zoom and rotation
                // controls and the search redirect below.
                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY") != null
                        && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY").equalsIgnoreCase("True")) {
                    fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
                    if (mGoogleMap != null) {
                        if (ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragmentHomeContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mGoogleMap.setMyLocationEnabled(false);
                    }
                } else {
                    fragmentHomeBinding.targetMarker.setVisibility(View.GONE);
                    fragmentHomeBinding.targetMarker2.setVisibility(View.VISIBLE);
                    if (mGoogleMap != null) {
                        if (ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragmentHomeContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mGoogleMap.setMyLocationEnabled(true);
                    }
                }


                setMapZoomControl(sharedPreferenceCommon.toggleStatus(fragmentHomeContext, GISSurveyorConstants.MAP_ZOOM_CONTROL_TOGGLE_STATUS));
                setMapRotationControl(sharedPreferenceCommon.toggleStatus(fragmentHomeContext, GISSurveyorConstants.GOOGLE_MAP_ROTATION_TOGGLE_STATUS));

                // A pending search location moves the map there. Otherwise the flag is normalised
                // to "false".
                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "ZOOM_CHECKED")) &&
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "ZOOM_CHECKED").equalsIgnoreCase("true")) {
                    redirectMapToSearchLocation(new LatLng(Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext
                            , "ZOOM_LAT")), Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "ZOOM_LON"))));
                } else {
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "ZOOM_CHECKED", "false");
                }
            }
        };
    }

}
