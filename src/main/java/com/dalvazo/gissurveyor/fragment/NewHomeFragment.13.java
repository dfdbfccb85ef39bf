package com.dalvazo.gissurveyor.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import java.util.ArrayList;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Map screen fragment. It receives Google location and connection callbacks and osmdroid map
 * events. It plots line and polygon vertices at the OSM map center and stores each vertex as a row
 * through DataHelpManager.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;
    private CommonUtils commonUtils;
    private ArrayList<MarkerOptions> pointMarkerOption, pointMarkerOptionView;
    private ArrayList<Marker> pointMarkerArrView, linePolygonMarkers, intermediateDistanceMarker;
    private ArrayList<Polyline> polyLinesArr, polyLinesViewArr;
    private ArrayList<Polygon> polygonArr, polygonViewArr;
    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption;
    private int numberOfPoints = 0;
    private String activeSurveyId;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;

    FragmentHomeBinding fragmentHomeBinding;
    static Context fragmentHomeContext;

    /**
     * Adds a line vertex at the OSM map center. If a line is already being drawn, it saves a new
     * vertex row and draws only the newest segment. Otherwise it clears the map state and opens
     * AddPointActivity to start a new line.
     */
    private void navigateToAddPointScreenOSMLine() {
        IGeoPoint positionMap = fragmentHomeBinding.osmMap.getMapCenter();
        // The rounding to five decimals applies only to the drawn vertex and the height lookup.
        // The database row and the intent get the raw center.
        double latitude = commonUtils.formatDecimalFive(positionMap.getLatitude());
        double longitude = commonUtils.formatDecimalFive(positionMap.getLongitude());
        if (AddPointActivity.isDrawLineStart) {
            // The counter starts at 0, so the first vertex added in this fragment is stored as
            // "1". It is incremented before the insert that records it.
            numberOfPoints = numberOfPoints + 1;
            String lineRandomId = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_RANDOM_NUMBER");
            String lineName = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_NAME");
            String lineDescription = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_DESC");
            String lineInputFieldsJson = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS");
            String lineInputFieldsName = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_FIELDS_NAME");
            String linePhotos = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS");
            String linePhotosTimeStamp = sharedPreferenceCommon.getPrefValue(getActivity(), "LINE_PLOT_PHOTOS_TIME_STAMP");
            // The active layer value is a '#'-separated string. Indices 0, 1 and 3 to 6 are read,
            // so it needs at least seven parts or the splits below throw. Index 6 identifies the
            // layer both for fetching vertices and when saving.
            String lineLayerId = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);
            String unitName = "";
            // A missing distance unit is stored as an empty string.
            if (!(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) == null)) {
                unitName = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME);
            } else {
                unitName = "";
            }
            // Altitude stays 0.0 unless the ortho height toggle is "true", compared
            // case-insensitively. When it is, the height comes from getAccurateHeight at the
            // rounded coordinates.
            double altitude = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAltitude(altitude);
                double altitudeFromGeoid = getAccurateHeight(location);
                altitude = altitudeFromGeoid;
            }

            // This list holds at most two points, the previous saved vertex and the new one. Only
            // the latest segment is passed to drawPolyLineOSM, not the whole line.
            ArrayList<LatLng> linePointArray = new ArrayList<>();

            // Continue the line from the last point already saved for this survey
            if (db.fetchParticularSurveyLatLong(lineRandomId, lineLayerId.split("#")[6]).size() > 0) {
                // The same query runs three times. The last element is the most recently saved
                // vertex, so the new segment starts where the line ended. This fetch must happen
                // before the insert below, or the list's last element would be the new vertex
                // itself and the segment would have zero length.
                linePointArray.add(db.fetchParticularSurveyLatLong(lineRandomId, lineLayerId.split("#")[6]).get(db.fetchParticularSurveyLatLong(lineRandomId, lineLayerId.split("#")[6]).size() - 1));

            }

            // Stores the unrounded map center, not the five-decimal values used for drawing and
            // the height lookup. The row is written with survey status "false", and numberOfPoints
            // is stored as its text value.
            db.insertMapPlottingLayersInfo(lineRandomId, lineName, lineDescription, lineLayerId.split("#")[0], lineLayerId.split("#")[1], lineInputFieldsJson, (lineInputFieldsName), lineLayerId.split("#")[3], lineLayerId.split("#")[4], lineLayerId.split("#")[5], linePhotos, fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim(), String.valueOf(positionMap.getLatitude()), String.valueOf(positionMap.getLongitude()), lineLayerId.split("#")[6], "false", linePhotosTimeStamp, "", "", "", storedRecordPointData()[17], storedRecordPointData()[18], storedRecordPointData()[19], commonUtils.createdDateTime(), String.valueOf(altitude), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    unitName, "", "", "", "", String.valueOf(numberOfPoints), "");


            linePointArray.add(new LatLng(latitude, longitude));


            // The undo and end controls appear only after a vertex has been saved.
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.endPlotSurvey.setVisibility(View.VISIBLE);
            activeSurveyId = lineRandomId;

            drawPolyLineOSM(linePointArray, lineRandomId, lineLayerId.split("#")[6], getModelAddPointDataOSM(lineRandomId));


        } else {

            // No line is in progress. Map objects and the per-line preferences are cleared so the
            // next line does not inherit data from the previous one.
            clearSavedData();
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");
            double altitude = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAltitude(altitude);
                double altitudeFromGeoid = getAccurateHeight(location);
                altitude = altitudeFromGeoid;

            }

            // The new-line screen receives the raw map center and the computed altitude. Unit_Name
            // is empty here, while the polygon flow passes the coordinate label text.
            Intent intent = new Intent(getActivity(), AddPointActivity.class);
            intent.putExtra("Unit_Name", "");
            intent.putExtra("Latitude", String.valueOf(positionMap.getLatitude()));
            intent.putExtra("Longitude", String.valueOf(positionMap.getLongitude()));
            intent.putExtra("Altitude", String.valueOf(altitude));
            intent.putExtra("Layer_type", "Line");
            intent.putExtra("Name", "");
            intent.putExtra("Photos", "");
            intent.putExtra("Layer_Time_Stamp", "");
            intent.putExtra("Create_Type", "New Line");
            intent.putExtra("Id", "");
            intent.putExtra("Description", "");
            startActivity(intent);

        }


    }

    /**
     * Polygon counterpart of the line flow. It does not draw a segment directly. Instead it
     * reloads all saved layers and re-renders them with the active one highlighted.
     */
    private void navigateToAddPointScreenOSMPolygon() {
        IGeoPoint positionMap = fragmentHomeBinding.osmMap.getMapCenter();
        double latitude = commonUtils.formatDecimalFive(positionMap.getLatitude());
        double longitude = commonUtils.formatDecimalFive(positionMap.getLongitude());
        if (AddPointActivity.isDrawPolygonStart) {
            numberOfPoints = numberOfPoints + 1;
            String polyRandomId = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_RANDOM_NUMBER");
            String polyName = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_NAME");
            String polyDescription = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_DESC");
            String polyInputFieldsJson = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS");
            String polyInputFieldsName = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_FIELDS_NAME");
            String polyPhotos = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS");
            String polyPhotosTimeStamp = sharedPreferenceCommon.getPrefValue(getActivity(), "POLY_PLOT_PHOTOS_TIME_STAMP");
            String polygonLayerId = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
            // Defaults the area unit preference to "m" when it is unset. The insert below always
            // passes "m" regardless of the stored preference.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_AREA_UNIT_NAME) == null) {
                sharedPreferenceCommon.setPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_AREA_UNIT_NAME, "m");
            }
            double altitude = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAltitude(altitude);
                double altitudeFromGeoid = getAccurateHeight(location);
                altitude = altitudeFromGeoid;

            }
            // The row must be inserted before getAllSavedLayerViewForMarkers, so the reload
            // already includes this vertex.
            db.insertMapPlottingLayersInfo(polyRandomId, polyName, polyDescription, polygonLayerId.split("#")[0], polygonLayerId.split("#")[1], polyInputFieldsJson, (polyInputFieldsName), polygonLayerId.split("#")[3], polygonLayerId.split("#")[4], polygonLayerId.split("#")[5], polyPhotos, fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim(), String.valueOf(positionMap.getLatitude()), String.valueOf(positionMap.getLongitude()), polygonLayerId.split("#")[6], "false", polyPhotosTimeStamp, "", "", "", storedRecordPointData()[17], storedRecordPointData()[18], storedRecordPointData()[19], commonUtils.createdDateTime(), String.valueOf(altitude), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "m", "", "", String.valueOf(numberOfPoints), "");

            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.endPlotSurvey.setVisibility(View.VISIBLE);
            activeSurveyId = polyRandomId;

            getAllSavedLayerViewForMarkers();
            // Two-step lookup: the value stored under LAYER_TYPE is itself a preference key. That
            // key's value must split on '#' into at least seven parts.
            showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);

            sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", polygonLayerId.split("#")[6]);


        } else {

            clearSavedData();
            // Resets the shared static polygon coordinate lists so a new polygon starts with no
            // vertices.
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
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAltitude(altitude);
                double altitudeFromGeoid = getAccurateHeight(location);
                altitude = altitudeFromGeoid;

            }

            Intent intent = new Intent(getActivity(), AddPointActivity.class);
            // Passes the current coordinate label text as the unit name.
            intent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
            intent.putExtra("Latitude", String.valueOf(positionMap.getLatitude()));
            intent.putExtra("Longitude", String.valueOf(positionMap.getLongitude()));
            intent.putExtra("Altitude", String.valueOf(altitude));
            intent.putExtra("Layer_type", "Polygon");
            intent.putExtra("Name", "");
            intent.putExtra("Photos", "");
            intent.putExtra("Layer_Time_Stamp", "");
            intent.putExtra("Create_Type", "New Polygon");
            intent.putExtra("Id", "");
            intent.putExtra("Description", "");
            startActivity(intent);

        }


    }

    /**
     * Maps each row for this id to a ModelAddPoint. If the cursor has no rows, moveToFirst fails
     * and an empty list is returned.
     */
    private ArrayList<ModelAddPoint> getModelAddPointDataOSM(String id) {

        ArrayList<ModelAddPoint> dataArrayList = new ArrayList<>();
        Cursor cursor = db.fetchSpecificPolygonLineData(id);
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            do {
                ModelAddPoint plottedModel = new ModelAddPoint();
                plottedModel.setId(cursor.getString(cursor.getColumnIndex("id")));
                plottedModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                plottedModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                plottedModel.setAttribute_name(cursor.getString(cursor.getColumnIndex("attribute_name")));
                plottedModel.setField_value(cursor.getString(cursor.getColumnIndex("field_value")));
                plottedModel.setField_name(cursor.getString(cursor.getColumnIndex("field_name")));
                plottedModel.setLayer_type(cursor.getString(cursor.getColumnIndex("layer_type")));
                plottedModel.setLayer_name(cursor.getString(cursor.getColumnIndex("layer_name")));
                plottedModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                plottedModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                plottedModel.setLayerTimeStamp(cursor.getString(cursor.getColumnIndex("layer_time_stamp")));
                plottedModel.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                plottedModel.setSurveyStatus(cursor.getString(cursor.getColumnIndex("survey_status")));
                plottedModel.setPhotoPathTimeStamp(cursor.getString(cursor.getColumnIndex("picture_path_time_stamp")));
                dataArrayList.add(plottedModel);
            } while (cursor.moveToNext());
        }
        return dataArrayList;
    }

    /**
     * Removes every tracked marker, polyline and polygon from the map. Each list is then replaced
     * with a new empty one, so no removed object is kept or removed twice. Null lists also end up
     * empty, so later code can add to them without null checks.
     */
    private void clearSavedData() {

        // Option lists hold no map objects and only need replacing.
        pointMarkerOption = new ArrayList<>();
        pointMarkerOptionView = new ArrayList<>();
        intermediateDistanceMarkerOption = new ArrayList<>();
        if (intermediateDistanceMarker != null && intermediateDistanceMarker.size() > 0) {
            for (Marker marker : intermediateDistanceMarker) {
                marker.remove();
            }
            intermediateDistanceMarker = new ArrayList<>();
        } else {
            intermediateDistanceMarker = new ArrayList<>();
        }
        if (pointMarkerArrView != null && pointMarkerArrView.size() > 0) {
            for (Marker marker : pointMarkerArrView) {
                marker.remove();
            }
            pointMarkerArrView = new ArrayList<>();
        } else {
            pointMarkerArrView = new ArrayList<>();
        }
        if (polyLinesArr != null && polyLinesArr.size() > 0) {
            for (Polyline polyline : polyLinesArr) {
                polyline.remove();
            }
            polyLinesArr = new ArrayList<>();
        } else {
            polyLinesArr = new ArrayList<>();
        }

        if (polyLinesViewArr != null && polyLinesViewArr.size() > 0) {
            for (Polyline polyline : polyLinesViewArr) {
                polyline.remove();
            }
            polyLinesViewArr = new ArrayList<>();
        } else {
            polyLinesViewArr = new ArrayList<>();
        }
        if (polygonArr != null && polygonArr.size() > 0) {
            for (Polygon polygon : polygonArr) {
                polygon.remove();
            }
            polygonArr = new ArrayList<>();
        } else {
            polygonArr = new ArrayList<>();
        }
        if (polygonViewArr != null && polygonViewArr.size() > 0) {
            for (Polygon polygon : polygonViewArr) {
                polygon.remove();
            }
            polygonViewArr = new ArrayList<>();
        } else {
            polygonViewArr = new ArrayList<>();
        }
        if (linePolygonMarkers != null && linePolygonMarkers.size() > 0) {
            for (Marker marker : linePolygonMarkers) {
                marker.remove();
            }
            linePolygonMarkers = new ArrayList<>();
        } else {
            linePolygonMarkers = new ArrayList<>();
        }
        String selectedMap = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);
        if (!TextUtils.isEmpty(selectedMap)) {
            // The regex accepts OSM only as a whole word and is case-sensitive. For example, "OSM
            // Topo" matches but "OSMX" does not.
            if (selectedMap.equalsIgnoreCase("Open Street Map") || selectedMap.matches(".*\\bOSM\\b.*")) {
                if (selectedMap.equalsIgnoreCase("Open Street Map") || selectedMap.matches(".*\\bOSM\\b.*")) {
                    // This removes every overlay on the OSM map, not only those created here.
                    fragmentHomeBinding.osmMap.getOverlays().clear();
                    // Forces a redraw so the cleared overlays disappear right away.
                    fragmentHomeBinding.osmMap.invalidate();
                }
            }
        }

    }

}
