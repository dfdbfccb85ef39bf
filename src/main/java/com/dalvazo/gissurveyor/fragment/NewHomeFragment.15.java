package com.dalvazo.gissurveyor.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import org.osmdroid.events.MapEventsReceiver;

/**
 * The home map fragment draws measurement and view-layer lines and polygons on a Google map and
 * supports undoing the last plotted point.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    static Context fragmentHomeContext;
    public static GoogleMap mGoogleMap;
    DataHelpManager db;
    FragmentHomeBinding fragmentHomeBinding;
    SharedPreferenceCommon sharedPreferenceCommon;
    private String fetchDataType;
    /**
     * Measurement lines are held here. They are removed and rebuilt on each measurement redraw.
     */
    private ArrayList<Polyline> polyLinesArr;
    /**
     * View-layer lines are added here and never removed in this class.
     */
    private ArrayList<Polyline> polyLinesViewArr;
    private ArrayList<Polygon> polygonArr;
    private ArrayList<Polygon> polygonViewArr;
    /**
     * Vertex markers for the current measurement or plotted shape are held here so the next redraw
     * can take them off the map.
     */
    private ArrayList<Marker> linePolygonMarkers;
    private ArrayList<Marker> intermediateDistanceMarker;
    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption;

    // draw line for the plotted points to display the view layer lines
    private void drawPolylineView(GoogleMap googleMap, ArrayList<LatLng> mArrayPoint, String layerId, String layerName, String featureIds) {

        String getFeatureIID = layerName;
        String getFeatureId = featureIds;
        String tagId = layerId;
        ArrayList<LatLng> savedPoints = mArrayPoint;

        String lineWidthPref = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        int mLineColor = com.dalvazo.gissurveyor.R.color.color_friday;
        if (!TextUtils.isEmpty(db.getFeatureLineColor(getFeatureIID, getFeatureId))) {
            // The stored line colour must be an integer string, or parseInt throws. When it is
            // empty, the colour stays at the resource value set above.
            mLineColor = Integer.parseInt(db.getFeatureLineColor(getFeatureIID, getFeatureId));
        }
        // The outline-thickness preference wins over the default resource. Here it must be an
        // integer string, whereas the polygon paths below parse the same preference as a float.
        int defLineWidth = !TextUtils.isEmpty(lineWidthPref) ? Integer.parseInt(lineWidthPref)
                : Integer.parseInt(getActivity().getResources().getString(com.dalvazo.gissurveyor.R.string.default_line_polygon_width));

        PolylineOptions polylineOptions = new PolylineOptions();
        // The LinkedHashSet drops repeated points but keeps first-seen order. For example, [A, B,
        // A, C] becomes [A, B, C]. A line whose last point equals its first is therefore drawn
        // open.
        LinkedHashSet<LatLng> hashSet = new LinkedHashSet<>(savedPoints);
        ArrayList<LatLng> listWithoutDup = new ArrayList<>(hashSet);
        for (int i = 0; i < listWithoutDup.size(); i++) {
            polylineOptions.add(listWithoutDup.get(i));
        }
        polylineOptions
                .width(defLineWidth)
                .color(mLineColor)
                .geodesic(true)
                .clickable(true);
        Polyline polyline = googleMap.addPolyline(polylineOptions);
        // The tag carries layerId. Because the line is clickable, click events on it reach the
        // map's polyline click listener.
        polyline.setTag(tagId);
        polyline.setPoints(listWithoutDup);
        // A z-index of 2000 keeps view lines above overlays left at the default of 0.
        polyline.setZIndex(2000);
        polyLinesViewArr.add(polyline);
    }

    // Undo button to undo the last plotted point on the line plot
    public void undoPolyLine(GoogleMap mGoogleMap, String finalMAddRequiredValue) {
        //Remove the lat long list
        ArrayList<String> mlayerAndFeatureIdsList = db.fetchParticularSurveyModel(finalMAddRequiredValue);
        if (mlayerAndFeatureIdsList.size() >= 1) {
            // Each entry is "layerId,featureId" and the last entry is the one undone. An entry
            // without a comma makes index 1 throw.
            String layerIdUndoMarker = mlayerAndFeatureIdsList.get(mlayerAndFeatureIdsList.size() - 1).split(",")[0];
            String featureIdUndoMarker = mlayerAndFeatureIdsList.get(mlayerAndFeatureIdsList.size() - 1).split(",")[1];
            db.removeSelectedLineMarker(finalMAddRequiredValue, layerIdUndoMarker, featureIdUndoMarker);
        }
        // The list was fetched before the removal, so a size of 1 means no plotted entries remain
        // and the undo button is hidden.
        if (mlayerAndFeatureIdsList.size() == 1) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        // The LAYER_TYPE preference holds another preference key. The value stored under that key
        // is '#'-separated and must have at least seven fields, since field 6 is passed on.
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }

    // polygon plot function
    private void drawPolygon(GoogleMap googleMap, ArrayList<LatLng> saveAreaPoints, String tagID, ArrayList<String> converyMarkerName, String featureIId, String featureId) {
        // On the first call, or when no polygon is held yet, all marker and label lists are
        // created. Otherwise the previous polygons and markers are taken off the map before
        // redrawing.
        if (polygonArr == null || polygonArr.size() <= 0) {
            polygonArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();
            intermediateDistanceMarker = new ArrayList<>();
            intermediateDistanceMarkerOption = new ArrayList<>();
        } else {
            //for removing the polygon polyline and marker drawn in measurement mode.
            for (Polygon polygon : polygonArr) {
                polygon.remove();
            }
            for (Marker marker : linePolygonMarkers) {
                marker.remove();
            }
            if (intermediateDistanceMarker != null || intermediateDistanceMarker.size() > 0) {
                for (Marker marker : intermediateDistanceMarker) {
                    marker.remove();
                }
                intermediateDistanceMarkerOption = new ArrayList<>();
            }
        }

        String mgetFillColor = "";
        mgetFillColor = db.getFeaturePolygonColor(featureIId, featureId);
        int fillColorRes = 0;
        int strokeColorRes = 0;
        PolygonOptions polylineOptions = new PolygonOptions();
        MarkerOptions areaMarkerOption = new MarkerOptions();
        for (int i = 0; i < saveAreaPoints.size(); i++) {
            polylineOptions.add(saveAreaPoints.get(i));
            areaMarkerOption.position(saveAreaPoints.get(i));

            // Only when marker names are given are vertex markers titled with the first name and
            // kept in linePolygonMarkers. In the else branch, markers are not tracked and are not
            // removed by the next call.
            if (converyMarkerName != null && converyMarkerName.size() > 0) {
                Marker areaMarkerss = mGoogleMap.addMarker(new MarkerOptions().position(saveAreaPoints.get(i)).title(converyMarkerName.get(0)));
                areaMarkerss.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
                linePolygonMarkers.add(areaMarkerss);
                //for showing distance labels
                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS) != null
                        && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS).equalsIgnoreCase("True")
                        && saveAreaPoints.size() >= 3) {
                    // Edge labels include the closing edge from the last point back to the first.
                    // For example, 4 points give edges 0-1, 1-2, 2-3 and 3-0. Fewer than 3 points
                    // get no labels.
                    if (i != saveAreaPoints.size() - 1) {
                        distanceIntermediateLines(saveAreaPoints.get(i).latitude, saveAreaPoints.get(i).longitude, saveAreaPoints.get(i + 1).latitude, saveAreaPoints.get(i + 1).longitude);
                    } else {
                        distanceIntermediateLines(saveAreaPoints.get(i).latitude, saveAreaPoints.get(i).longitude, saveAreaPoints.get(0).latitude, saveAreaPoints.get(0).longitude);
                    }
                }
            } else {
                Marker areaMarkerss = googleMap.addMarker(new MarkerOptions().position(saveAreaPoints.get(i)));
                areaMarkerss.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            }
        }

        if (TextUtils.isEmpty(mgetFillColor)) {
            fillColorRes = com.dalvazo.gissurveyor.R.color.color_tuesday;
            strokeColorRes = com.dalvazo.gissurveyor.R.color.color_friday;

        } else {
            // The stored polygon colour is "stroke#fill", both integer strings. A value without
            // '#' makes index 1 throw.
            strokeColorRes = Integer.parseInt(mgetFillColor.split("#")[0]);
            fillColorRes = Integer.parseInt(mgetFillColor.split("#")[1]);
        }

        polylineOptions.strokeJointType(JointType.ROUND);
        polylineOptions.strokeColor(strokeColorRes);

        String polygonOutlineColor = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        if (!TextUtils.isEmpty((polygonOutlineColor))) {
            polylineOptions.strokeWidth(Float.parseFloat(polygonOutlineColor));
        } else {
            polylineOptions.strokeWidth(Integer.parseInt(getActivity().getResources().getString(
                    com.dalvazo.gissurveyor.R.string.default_line_polygon_width)));
        }

        // With no points, no polygon is added, but the length/area panels, perimeter and area are
        // still updated.
        if (saveAreaPoints.size() > 0) {
            Polygon polygonVar = googleMap.addPolygon(polylineOptions);
            polygonVar.setTag(tagID);
            polygonVar.setFillColor(getColorWithAlpha(fillColorRes));
            polygonVar.setZIndex(2000);
            polygonArr.add(polygonVar);
        }
        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);

        // The unit preference is matched against these exact labels. If it matches none, the
        // perimeter text is left unchanged.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" m"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" yd"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" KM"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" mi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" ft"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" nmi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(saveAreaPoints).concat(" saz"));
        }
        setAreaInBottomBar(saveAreaPoints);
    }

    // for displaying view layer
    private void drawPolygonView(GoogleMap googleMap, ArrayList<LatLng> mArrayPoint, String tagID, String featureIId, String featureId) {
        int strokeColor = 0;
        int fillColor = 0;

        String mgetFillColor = "";
        mgetFillColor = db.getFeaturePolygonColor(featureIId, featureId);

        ArrayList<LatLng> savedPoints = mArrayPoint;

        MarkerOptions areaMarkerOption;
        // View polygons are drawn only with at least 3 points. With fewer, nothing is added and
        // polygonViewArr is unchanged.
        if (savedPoints.size() >= 3) {
            PolygonOptions polylineOptions = new PolygonOptions();
            areaMarkerOption = new MarkerOptions();
            for (int i = 0; i < savedPoints.size(); i++) {
                polylineOptions.add(savedPoints.get(i));

                areaMarkerOption.position(savedPoints.get(i));
            }

            if (TextUtils.isEmpty(mgetFillColor)) {
                strokeColor = com.dalvazo.gissurveyor.R.color.color_friday;
                fillColor = com.dalvazo.gissurveyor.R.color.color_tuesday;
            } else {
                strokeColor = Integer.parseInt(mgetFillColor.split("#")[0]);
                fillColor = Integer.parseInt(mgetFillColor.split("#")[1]);

            }

            polylineOptions.strokeJointType(JointType.ROUND);
            polylineOptions.strokeColor(strokeColor);

            String polygonOutlineColor = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
            if (!TextUtils.isEmpty((polygonOutlineColor))) {
                polylineOptions.strokeWidth(Float.parseFloat(polygonOutlineColor));
            } else {
                polylineOptions.strokeWidth(Integer.parseInt(getActivity().getResources().getString(
                        com.dalvazo.gissurveyor.R.string.default_line_polygon_width)));
            }

            polylineOptions.clickable(true);

            // This is added to the static mGoogleMap, not to the googleMap argument.
            Polygon polygonVar = mGoogleMap.addPolygon(polylineOptions);
            polygonVar.setTag(tagID);
            polygonVar.setFillColor(getColorWithAlpha(fillColor));
            // setPoints replaces the points with the same list already given to the options.
            polygonVar.setPoints(savedPoints);
            polygonVar.setZIndex(2000);
            polygonViewArr.add(polygonVar);
        }
    }

    // Undo button to undo the last plotted point on the polygon plot
    public void undoPolyGon(GoogleMap mGoogleMap, String finalMAddRequiredValue) {
        // Remove the lat long list
        final ArrayList<String> mlayerAndFeatureIdsList = db.fetchParticularSurveyModel(finalMAddRequiredValue);
        if (mlayerAndFeatureIdsList.size() >= 1) {
            String layerIdUndoMarker = mlayerAndFeatureIdsList.get(mlayerAndFeatureIdsList.size() - 1).split(",")[0];
            String featureIdUndoMarker = mlayerAndFeatureIdsList.get(mlayerAndFeatureIdsList.size() - 1).split(",")[1];
            db.removeSelectedLineMarker(finalMAddRequiredValue, layerIdUndoMarker, featureIdUndoMarker);
        }
        if (mlayerAndFeatureIdsList.size() == 1) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(), sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }

    // draw polyline in measurement section
    private void drawPolyLineForMeasurement(ArrayList<LatLng> mArrLatLng) {

        // Each call rebuilds the measurement line from scratch. The old line, vertex markers and
        // distance labels are removed from the map, then fresh lists are filled by the redraw.
        if (polyLinesArr != null && polyLinesArr.size() > 0) {
            for (Polyline polyline : polyLinesArr) {
                polyline.remove();
            }

            for (Marker marker : linePolygonMarkers) {
                marker.remove();
            }

            if (intermediateDistanceMarker != null || intermediateDistanceMarker.size() > 0) {
                for (Marker marker : intermediateDistanceMarker) {
                    marker.remove();
                }
                intermediateDistanceMarkerOption = new ArrayList<>();
            }

            polyLinesArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();

            reDrawPolylineMeasurement(mArrLatLng);

        } else {
            // First call: the lists are created before anything is drawn into them.
            polyLinesArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();
            intermediateDistanceMarker = new ArrayList<>();
            intermediateDistanceMarkerOption = new ArrayList<>();
            reDrawPolylineMeasurement(mArrLatLng);
        }
    }

    // redraw the polyline
    private void reDrawPolylineMeasurement(ArrayList<LatLng> mArrLatLng) {
        int defLineWidth;
        // The resource default is parsed first and replaced below when the thickness preference is
        // set.
        defLineWidth = Integer.parseInt(getActivity().getResources().getString(com.dalvazo.gissurveyor.R.string.default_line_polygon_width));
        String getLineWidth = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);

        int lineColor = sharedPreferenceCommon.featureLineColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR);


        PolylineOptions polylineOptions = new PolylineOptions();

        if (!TextUtils.isEmpty(getLineWidth)) {
            defLineWidth = Integer.parseInt(getLineWidth);
        }

        // The loop bound comes from measurementLatLongList() but markers are placed from
        // mArrLatLng. The two lists must be the same length, or get(i) throws.
        for (int i = 0; i < measurementLatLongList().size(); i++) {
            polylineOptions.add(measurementLatLongList().get(i));
            Marker areaMarkeres = mGoogleMap.addMarker(new MarkerOptions().position(mArrLatLng.get(i)));
            areaMarkeres.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            linePolygonMarkers.add(areaMarkeres);

            //for adding the distance intermediate values
            String labelsToggleValue = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
            if (!TextUtils.isEmpty(labelsToggleValue) && labelsToggleValue.equalsIgnoreCase("True")) {
                // A measurement line is open, so n points give n-1 labels and there is no closing
                // edge.
                if (i != (measurementLatLongList().size() - 1)) {
                    distanceIntermediateLines((measurementLatLongList().get(i)).latitude, (measurementLatLongList().get(i)).longitude, measurementLatLongList().get(i + 1).latitude, (measurementLatLongList().get(i + 1).longitude));
                }
            }
        }

        polylineOptions
                .width(defLineWidth)
                .color(lineColor)
                .geodesic(true);

        Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
        polyline.setZIndex(2000);
        polyLinesArr.add(polyline);
    }

    // Undo button to undo the last plotted point on the measurement line
    public void undoMeasurementPloyLine() {
        // fetchDataType selects which stored measurement rows are read.
        ArrayList<MeasurementPlottingModel> lineSavedPoints = db.fetchMeasurementPlotData(fetchDataType);
        ArrayList<LatLng> mArrLatLng = new ArrayList<>();

        //Get the lat long from the database
        for (int i = 0; i < lineSavedPoints.size(); i++) {
            mArrLatLng.add(new LatLng(Double.parseDouble(lineSavedPoints.get(i).getLatitude()),
                    Double.parseDouble(lineSavedPoints.get(i).getLongitude())));
        }

        //Remove the lat long list
        if (mArrLatLng.size() >= 1) {
            mArrLatLng.remove(mArrLatLng.size() - 1);
            measurementLatLongList().remove(measurementLatLongList().size() - 1);
            db.removeParticularMeasPlotData(lineSavedPoints.get(lineSavedPoints.size() - 1).getRndmId());
        }

        // The line is redrawn from the shortened in-memory list, not from mArrLatLng.
        drawPolyLineForMeasurement(measurementLatLongList());

        // The undo button is hidden once no measurement points remain.
        if (mArrLatLng.size() == 0) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }

        // Length and bearing are recomputed from the remaining points, so one point or none yields
        // whatever these helpers give for that case.
        fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(mArrLatLng));
        fragmentHomeBinding.bearingValue.setText(calculateBearingValue(mArrLatLng));
    }

    // polygon in the measurement section
    public void drawPolygonForMeasurement(ArrayList<LatLng> saveAreaPoints) {
        //for removing the polygon polyline and marker drawn in measurement mode.
        if (polygonArr != null && polygonArr.size() > 0) {
            // Old measurement polygons, vertex markers and labels are removed before the redraw,
            // so repeated calls do not stack shapes.
            for (Polygon polygon : polygonArr) {
                polygon.remove();
            }

            for (Marker marker : linePolygonMarkers) {
                marker.remove();
            }

            if (intermediateDistanceMarker != null || intermediateDistanceMarker.size() > 0) {
                for (Marker marker : intermediateDistanceMarker) {
                    marker.remove();
                }
                intermediateDistanceMarkerOption = new ArrayList<>();
            }

            polygonArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();

            reDrawPolygonMeasurement(saveAreaPoints);

        } else {
            // First call: all lists are created before the redraw fills them.
            polygonArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();
            intermediateDistanceMarker = new ArrayList<>();
            intermediateDistanceMarkerOption = new ArrayList<>();
            reDrawPolygonMeasurement(saveAreaPoints);
        }
    }

    // redraw the polygon
    private void reDrawPolygonMeasurement(ArrayList<LatLng> saveAreaPoints) {
        PolygonOptions polylineOptions = new PolygonOptions();
        for (int i = 0; i < saveAreaPoints.size(); i++) {
            polylineOptions.add(saveAreaPoints.get(i));
            Marker areaMarkeres = mGoogleMap.addMarker(new MarkerOptions().position(saveAreaPoints.get(i)));
            areaMarkeres.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            linePolygonMarkers.add(areaMarkeres);

        }

        // The stroke uses featurePolygonColor with the line-colour key, while the fill below uses
        // the polygon-colour key.
        int strokeColor = sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR);

        polylineOptions.strokeJointType(JointType.ROUND);
        polylineOptions.strokeColor(strokeColor);

        String polygonOutlineColor = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        if (!TextUtils.isEmpty((polygonOutlineColor))) {
            polylineOptions.strokeWidth(Float.parseFloat(polygonOutlineColor));
        } else {
            polylineOptions.strokeWidth(Integer.parseInt(getActivity().getResources().getString(
                    com.dalvazo.gissurveyor.R.string.default_line_polygon_width)));
        }

        // With no points, no polygon is added, but vertex markers have already been added for
        // none.
        if (saveAreaPoints.size() > 0) {
            Polygon polygonVar = mGoogleMap.addPolygon(polylineOptions);
            polygonVar.setFillColor(getColorWithAlpha(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR)));
            polygonVar.setZIndex(2000);
            polygonArr.add(polygonVar);
        }
        //for adding the distance intermediate values
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS) != null
                && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS).equalsIgnoreCase("True")
                && saveAreaPoints.size() >= 3) {
            // Polygon labels cover every edge including the closing one, so n points give n
            // labels, and only when n is at least 3.
            for (int i = 0; i < saveAreaPoints.size(); i++) {
                if (i != saveAreaPoints.size() - 1) {
                    distanceIntermediateLines(saveAreaPoints.get(i).latitude, saveAreaPoints.get(i).longitude, saveAreaPoints.get(i + 1).latitude, saveAreaPoints.get(i + 1).longitude);
                } else {
                    distanceIntermediateLines(saveAreaPoints.get(i).latitude, saveAreaPoints.get(i).longitude, saveAreaPoints.get(0).latitude, saveAreaPoints.get(0).longitude);
                }

            }
        }
        getAllSavedLayerViewForMarkers();
    }

}
