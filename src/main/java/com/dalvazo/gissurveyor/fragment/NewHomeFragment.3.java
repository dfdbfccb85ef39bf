package com.dalvazo.gissurveyor.fragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Home map screen. It takes fused location fixes and Google API client callbacks, and records
 * points, lines and polygons.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {


    public static GoogleMap mGoogleMap;

    static Context fragmentHomeContext;



    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    Location mCurrentLocation;



    SharedPreferenceCommon sharedPreferenceCommon;
    CommonToast commonToast;
    FragmentHomeBinding fragmentHomeBinding;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;







    private boolean isPointEnabledRecord;
    private boolean isLineEnabledRecord;
    private boolean isPolygonEnabledRecord;
    private boolean isRecordReadyToPlot;

    private BroadcastReceiver mGetCurrentLatlongReceiver;








    private String activeSurveyId;

    DataHelpManager db;




    private ArrayList<Polyline> polyLinesArr;

    private ArrayList<MarkerOptions> pointMarkerOption;

    private ArrayList<Marker> linePolygonMarkers;

    private ArrayList<Marker> intermediateDistanceMarker;

    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption;

    /**
     * Sets up the recording UI, receiver and location service for the enabled record mode.
     */
    private void startRecord() {

        // Recording starts only when point, line or polygon recording is enabled; otherwise
        // nothing happens.
        if ((isPointEnabledRecord)  || (isLineEnabledRecord) || ( isPolygonEnabledRecord)) {
            // addPointScreenNavigationStatus is null-checked before the comparison. Any value
            // other than "true" stops recording instead.
            if (addPointScreenNavigationStatus() != null && addPointScreenNavigationStatus().equalsIgnoreCase("true")) {
                fragmentHomeBinding.targetMarker.setVisibility(View.GONE);
                fragmentHomeBinding.targetMarker2.setVisibility(View.VISIBLE);
                // Flags are stored as text, for example "False" here and "true" for recordStarted.
                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "False");

                fragmentHomeBinding.plottingImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
                fragmentHomeBinding.plottingImg.setClickable(false);
                fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);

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

                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recordStarted", "true");

                // The receiver is registered before the service starts, so the service's first
                // location broadcast is not missed.
                getActivity().registerReceiver(mGetCurrentLatlongReceiver, new IntentFilter(GetCurrentLocationService.ACTION_LOCATION_BROADCAST));

                Intent startIntent = new Intent(getActivity(), GetCurrentLocationService.class);
                // From Android O onward a background start uses startForegroundService, and the
                // service must then promote itself to the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(startIntent);
                } else {
                    getActivity().startService(startIntent);
                }

                // The fragment is marked ready to plot only after the receiver and service are
                // running.
                isRecordReadyToPlot = true ;


                // Two-step lookup: the LAYER_TYPE preference holds the key of another preference,
                // whose value is '#'-separated. That value needs at least seven fields, because
                // field 6 is used.
                showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(),sharedPreferenceCommon.getPrefValue(getActivity(),GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
                getAllSavedLayerViewForMarkers();



            } else {
                stopRecord();
            }
        }



    }



    private void googleApiClientInit() {

        // A missing Play services install only warns; setup still goes on.
        if (!isGooglePlayServicesAvailable()) {
            commonToast.mdToastWarning(fragmentHomeContext, "Google services not available");
        }
        // The request must exist before connect, because onConnected uses it to start updates.
        createLocationRequest();
        mGoogleApiClient = new GoogleApiClient.Builder(fragmentHomeContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mGoogleApiClient.connect();


    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Interval and fastest interval are both 2000 ms, so updates come about every 2 s and
        // never faster.
        mLocationRequest.setInterval(2000L);
        mLocationRequest.setFastestInterval(2000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(fragmentHomeContext);

        if (ConnectionResult.SUCCESS == status) {
            return true;
        } else {
            // The error dialog uses request code 0 and is shown before false is returned.
            GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0).show();
            return false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationActivity", "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
        startLocationUpdates();
    }

    protected void startLocationUpdates() {
        // Updates start if either fine or coarse permission is granted. With both denied this
        // returns silently and no location arrives.
        if (ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragmentHomeContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d("LocationActivity", "Location update started ..............: ");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(fragmentHomeContext, "Connection suspended: ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LocationActivity", "Connection failed: " + connectionResult.toString());
        Toast.makeText(fragmentHomeContext, "Connection failed: ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationActivity", "Firing onLocationChanged..............................................");
        mCurrentLocation = location;


         // Each fix is stored as text and then centres the camera. The zoom preference must hold a
         // parseable float, or parseFloat throws.
         double latitude = mCurrentLocation.getLatitude();
         double longitude = mCurrentLocation.getLongitude();




            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(latitude));
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(longitude));


            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), Float.parseFloat(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))));


    }


    /**
     * Callers index this array by position: 0 id, 1 name, 8 layer name, 14 layer timestamp, 15
     * survey status, 16 picture path. Reordering keys shifts every reader. Each call reads all
     * twenty preferences again.
     */
    public String[] storedRecordPointData() {

        return new String[]{

                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ID"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_DESCRIPTION"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ATTR_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ATTR_DESC"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_FIELD_VALUE"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_FIELD_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_TYPE"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_DESC"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_BITMAP"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_UNIT_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LATITUDE"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LONGITUDE"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_TIME_STAMP"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_SURVEY_STATUS"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_PICTURE_PATH"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_PICTURE_FOLDER"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_PICTURE_NAME"),
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_PICTURE_FULL_PATH"),


        };

    }

    private void recordPlotPoint(double latitude, double longitude) {

        // Nothing is plotted until a point id has been stored.
        if (!TextUtils.isEmpty(storedRecordPointData()[0])) {
            String mapName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);

            // OSM is detected by the exact name "Open Street Map" in any case, or "OSM" as a whole
            // word. "OSM Standard" matches; "OSMAND" and "MyOSM" do not.
            if (!TextUtils.isEmpty(mapName) && (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*"))) {

                if (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*")) {

                    // On OSM the point takes the given coordinates, not the stored latitude and
                    // longitude, and is passed as a one-element list.
                    ModelAddPoint contact = new ModelAddPoint();
                    ArrayList<ModelAddPoint> points = new ArrayList<ModelAddPoint>();

                    contact.setId(storedRecordPointData()[0]);
                    contact.setName(storedRecordPointData()[1]);
                    contact.setDescription(storedRecordPointData()[2]);
                    contact.setAttribute_name(storedRecordPointData()[3]);
                    contact.setField_value(storedRecordPointData()[5]);
                    contact.setField_name(storedRecordPointData()[6]);
                    contact.setLayer_type(storedRecordPointData()[7]);
                    contact.setLayer_name(storedRecordPointData()[8]);
                    contact.setLatitude(String.valueOf(latitude));
                    contact.setLongitude(String.valueOf(longitude));
                    contact.setLayerTimeStamp(storedRecordPointData()[14]);
                    contact.setPhoto(storedRecordPointData()[10]);
                    contact.setSurveyStatus(storedRecordPointData()[15]);
                    contact.setPhotoPathTimeStamp(storedRecordPointData()[16]);
                    points.add(contact);

                    drawPointOSM(points);
                }

            } else {

                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude));
                Marker marker = mGoogleMap.addMarker(markerOptions);
                marker.setTitle(storedRecordPointData()[1]);
                marker.setTag(storedRecordPointData()[0]);
                // The marker colour is looked up by layer name and layer timestamp. The tag
                // carries the point id so the marker can be matched later.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(storedRecordPointData()[8],storedRecordPointData()[14]))));

                /*CODE FOR MAINTAINING PLOTTING POINTS*/


                if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS) == null || TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS)) || !sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    // Dragging stays enabled unless the block-drag toggle reads "True" in any
                    // case. A missing or empty value counts as not blocked.
                    marker.setDraggable(true);
                } else {
                    marker.setDraggable(false);
                }
                // Point markers share this list with line markers, so drawRecordLine's removal
                // loop clears them too.
                linePolygonMarkers.add(marker);

                pointMarkerOption.add(markerOptions);

                /*CODE FOR MOVE THE CAMERA TO PLOTTED POINT*/
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
            }

        }
    }

    /**
     * Plots one recorded fix on the active line, on the OSM or the Google map.
     */
    private void recordPlotLine(double latitude, double longitude) {

        String lineComingRandomNumberValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_RANDOM_NUMBER");
        String lineNameValue = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_NAME");
        sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_DESC");
        sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS");
        sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS_NAME");
        sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS");
        sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS_TIME_STAMP");


        String isLineLayerActiveOrNot = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);

        String mapName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);

        // Stored coordinates are fetched by survey id and by field 6, the layer name, of the
        // active-line-layer string.
        ArrayList<LatLng> allPointsLatLng = db.fetchParticularSurveyLatLong(lineComingRandomNumberValue, isLineLayerActiveOrNot.split("#")[6]);

        if (!TextUtils.isEmpty(mapName) && (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*"))) {

            if (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*")) {

                ArrayList<LatLng> latlngListOSM = new ArrayList<LatLng>();
                if(allPointsLatLng.size() > 0){
                    latlngListOSM.add(allPointsLatLng.get(allPointsLatLng.size() - 1));
                }


                // On OSM the new fix is appended before drawing, so the line ends at the current
                // position.
                allPointsLatLng.add(new LatLng(latitude, longitude));

                // The active survey id is set before the OSM model data for that survey is loaded.
                activeSurveyId = lineComingRandomNumberValue;

                ArrayList<ModelAddPoint> modelAddPoints = getModelAddPointDataOSM(lineComingRandomNumberValue);


                drawPolyLineOSM(allPointsLatLng, lineComingRandomNumberValue, isLineLayerActiveOrNot.split("#")[6],modelAddPoints);
            }


        } else {
            // On the Google map the line is built only from the stored points; latitude and
            // longitude only move the camera. Field 4 of the active-layer string is the layer type
            // and field 6 the layer name.
            drawRecordLine(allPointsLatLng, lineNameValue, lineComingRandomNumberValue, isLineLayerActiveOrNot.split("#")[4], isLineLayerActiveOrNot.split("#")[6],latitude, longitude);
        }
    }

    /**
     * Replaces the previous recorded line, its vertex markers and its distance labels with a fresh
     * set.
     */
    private void drawRecordLine(ArrayList<LatLng> allPointsLatLng, String lineNameValue, String lineComingRandomNumberValue, String lineLayerType, String lineLayerName,double latitude, double longitude) {

        // Each call redraws the whole line from scratch. Duplicates are dropped by exact LatLng
        // equality while keeping first-seen order, so [A, B, A, C] becomes [A, B, C].
        Set<LatLng> uniqueLatLngSet = new LinkedHashSet<>(allPointsLatLng);


        ArrayList<LatLng> allPointsLatLngUnique = new ArrayList<>(uniqueLatLngSet);

        // A non-null polyline list means an earlier draw, so the old overlays are removed from the
        // map. The first call only creates the lists.
        if (polyLinesArr != null) {

            for (Polyline prevRecordLine : polyLinesArr) {

                prevRecordLine.remove();
            }

            for (Marker singleLineMarker : linePolygonMarkers) {
                singleLineMarker.remove();
            }

            if (intermediateDistanceMarker != null){
                for (Marker singleInteriateLineMarker: intermediateDistanceMarker) {
                    singleInteriateLineMarker.remove();
                }
                intermediateDistanceMarkerOption = new ArrayList<>();
            }


        } else {
            polyLinesArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();
            intermediateDistanceMarker = new ArrayList<>();
            intermediateDistanceMarkerOption = new ArrayList<>();

        }


        String lineWidthValue = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        int colorStyleValue = 0;
        String colorStringValue = null;
        int lineWidthNewValue;

        // The colour is stored per layer type and name as a decimal integer string, and parseInt
        // throws on anything else.
        colorStringValue = db.getFeatureLineColor(lineLayerType,lineLayerName);

        if (!TextUtils.isEmpty(colorStringValue)) {
            colorStyleValue = Integer.parseInt(colorStringValue);
        } else {
            colorStyleValue = R.color.color_friday;
        }

        // Thickness comes from preferences, or from the default string resource when unset. Both
        // must parse as an integer.
        if (!TextUtils.isEmpty(lineWidthValue)) {
            lineWidthNewValue = Integer.parseInt(lineWidthValue);
        } else {
            lineWidthNewValue = Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width));
        }


        PolylineOptions polylineOptions = new PolylineOptions();

        for (int i = 0; i < allPointsLatLngUnique.size(); i++) {


            polylineOptions.add(allPointsLatLngUnique.get(i));
            MarkerOptions markerSingleLineOptions = new MarkerOptions().position(allPointsLatLngUnique.get(i));
            Marker markerLines = mGoogleMap.addMarker(markerSingleLineOptions.title(lineNameValue));
            markerLines.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            linePolygonMarkers.add(markerLines);



            /*Code to draw the distance label between two neighbouring points*/
            String enableDisableDistanceLabelsStatus = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);

            // Distance labels are drawn only when the toggle reads "True". The last point has no
            // successor, so n points get n - 1 labels.
            if (!TextUtils.isEmpty(enableDisableDistanceLabelsStatus) && enableDisableDistanceLabelsStatus.equalsIgnoreCase("True")) {

                if (i != allPointsLatLngUnique.size() - 1) {
                    distanceIntermediateLines(allPointsLatLngUnique.get(i).latitude, allPointsLatLngUnique.get(i).longitude, allPointsLatLngUnique.get(i + 1).latitude, allPointsLatLngUnique.get(i + 1).longitude);
                }
            }

        }


        // Geodesic segments follow the great circle between points.
        polylineOptions.width(lineWidthNewValue).color(colorStyleValue).geodesic(true);

        Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
        // The tag holds the survey id, so the polyline can be matched to its survey.
        polyline.setTag(lineComingRandomNumberValue);
        // The high z-index keeps the recorded line above overlays with a lower z-index.
        polyline.setZIndex(2000.0f);
        polyLinesArr.add(polyline);



        /*CODE FOR MOVE THE CAMERA TO PLOTTED POINT*/
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));

        // Length and bearing need at least two points. Length uses every unique point. The last
        // point is then removed, so bearing sees one point fewer: with two points it gets only the
        // first. Keep this order.
        if(allPointsLatLngUnique.size() > 1){

            fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(allPointsLatLngUnique));

            allPointsLatLngUnique.remove(allPointsLatLngUnique.size() - 1);

            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(allPointsLatLngUnique));

        }


    }

    /**
     * Plots one recorded fix on the active polygon, on the OSM or the Google map.
     */
    private void recordPlotPolygon(double latitude, double longitude) {

        String polygonComingRandomNumberValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_RANDOM_NUMBER");
        String polygonNameValue = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_NAME");
        sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_DESC");
        sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS");
        sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS_NAME");
        sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS");
        sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS_TIME_STAMP");


        String isPolygonLayerActiveOrNot = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);

        String mapName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);


        // The fetch runs for both map types but only the Google map branch uses the result.
        ArrayList<LatLng> allPointsLatLng = db.fetchParticularSurveyLatLong(polygonComingRandomNumberValue,isPolygonLayerActiveOrNot.split("#")[6]);

        if (!TextUtils.isEmpty(mapName) && (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*"))) {

            if (mapName.equalsIgnoreCase("Open Street Map") || mapName.matches(".*\\bOSM\\b.*")) {

                // On OSM the polygon is not drawn here. The layers are refreshed from the
                // plotted-marker list instead.
                showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist,sharedPreferenceCommon.getPrefValue(getActivity(),sharedPreferenceCommon.getPrefValue(getActivity(),GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);

            }


        }else{
            // The name comes after the id here, the reverse of the drawRecordLine call, so the
            // argument order must match drawRecordPolygon.
            drawRecordPolygon(allPointsLatLng, polygonComingRandomNumberValue, polygonNameValue, isPolygonLayerActiveOrNot.split("#")[4], isPolygonLayerActiveOrNot.split("#")[6],latitude, longitude);

        }
    }
}
