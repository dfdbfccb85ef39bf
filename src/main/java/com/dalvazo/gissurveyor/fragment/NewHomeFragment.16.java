package com.dalvazo.gissurveyor.fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Home map fragment that draws measurement points, lines and polygons on the osmdroid map, with
 * undo, and receives location, Play services connection and map tap callbacks.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {
    static Context fragmentHomeContext;
    FragmentHomeBinding fragmentHomeBinding;
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * Measurement type used to load the plotted rows on undo.
     */
    private String fetchDataType;

    /*measurement undo functionality*/
    public void undoMeasurementPloyGone() {

        ArrayList<MeasurementPlottingModel> listplotingData = db.fetchMeasurementPlotData(fetchDataType);
        ArrayList<LatLng> arrayList = new ArrayList<>();

        for (int i = 0; i < listplotingData.size(); i++) {
            // Coordinates are stored as strings; a non-numeric value makes parseDouble throw
            // NumberFormatException and aborts the undo.
            arrayList.add(new LatLng(Double.parseDouble(listplotingData.get(i).getLatitude()), Double.parseDouble(listplotingData.get(i).getLongitude())));
        }
        // Undo removes the last vertex in three places: the local list, the shared measurement
        // list and the database row of the last fetched record. With no rows nothing is removed,
        // and the empty list is still redrawn.
        if (arrayList.size() >= 1) {
            arrayList.remove(arrayList.size() - 1);
            measurementLatLongList().remove(measurementLatLongList().size() - 1);
            db.removeParticularMeasPlotData(listplotingData.get(listplotingData.size() - 1).getRndmId());
        }
        drawPolygonForMeasurement(arrayList);
        if (arrayList.size() == 0) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        // The unit suffix is picked by a case-insensitive match on the stored display text. If no
        // entry matches, the perimeter text keeps its previous value.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" m"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" yd"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" KM"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" mi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" ft"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" nmi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" saz"));
        }
        // The area is refreshed from the same shortened list as the perimeter.
        setAreaInBottomBar(arrayList);
    }

    /*for measurement polyline */
    private void drawPolyLineForMeasurementOSM() {
        // With no active layer name, saved layer data is cleared instead of redrawing the active
        // layer.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME))) {
            String fetchActiveLayerData = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
            if (fetchActiveLayerData != null && !TextUtils.isEmpty(fetchActiveLayerData)) {
                if (sharedPreferenceCommon.getPrefValue(getActivity(), fetchActiveLayerData).split("#").length > 6) {
                    // Field 6 of the '#'-separated layer value is the layer timestamp; the length
                    // check above guarantees it exists, e.g. "a#b#c#d#e#f#g" splits into seven
                    // parts and index 6 gives "g". LAYER_TYPE is read again here, so it names the
                    // same key as fetchActiveLayerData.
                    String timeStamp = sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6];
                    showActiveAndViewLayer(db.getAllPlottedIdStatusData(), timeStamp);
                }
            }
        } else {
            clearSavedData();
        }
        // The polyline always loads the "Length" rows, whatever fetchDataType holds.
        ArrayList<MeasurementPlottingModel> plottingModels = db.fetchMeasurementPlotData("Length");
        ArrayList<LatLng> arrayList = new ArrayList<>();
        for (MeasurementPlottingModel polyPlotData : plottingModels) {
            arrayList.add(new LatLng(Double.parseDouble(polyPlotData.getLatitude()), Double.parseDouble(polyPlotData.getLongitude())));
        }

        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {

            GeoPoint startPoint = new GeoPoint(arrayList.get(i).latitude, arrayList.get(i).longitude);
            geoPoints.add(startPoint);


            OverlayItem overlayitem = new OverlayItem(
                    "Bhubaneswar",
                    "City",
                    startPoint
            );

            Drawable icon = fragmentHomeContext.getResources().getDrawable(R.drawable.ic_pin_blue);
            overlayitem.setMarker(icon);

            // Each vertex gets its own one-item overlay, so n points add n overlays plus the line.
            ArrayList<OverlayItem> arrayList1 = new ArrayList<OverlayItem>();
            arrayList1.add(overlayitem);

            ItemizedIconOverlay currentLocation = new ItemizedIconOverlay(fragmentHomeContext, arrayList1, null);
            fragmentHomeBinding.osmMap.getOverlays().add(currentLocation);

            String setDistanceLabel = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
            if (!TextUtils.isEmpty(setDistanceLabel)) {
                if (setDistanceLabel.equalsIgnoreCase("True")) {
                    // Distance labels join each point to the next one, so the last point has no
                    // successor; n points give n - 1 labels.
                    if (i != arrayList.size() - 1) {

                        distanceIntermediateLines(arrayList.get(i).latitude, arrayList.get(i).longitude,
                                arrayList.get(i + 1).latitude, arrayList.get(i + 1).longitude);
                    }
                }
            }
        }


        org.osmdroid.views.overlay.Polyline polyline = new org.osmdroid.views.overlay.Polyline();
        polyline.setPoints(geoPoints);
        String thickness = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);

        polyline.setColor(sharedPreferenceCommon.featureLineColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));

        // Without a stored thickness the polyline keeps its default width. The polygon instead
        // falls back to the width held in a string resource.
        if (!TextUtils.isEmpty(thickness)) {
            polyline.setWidth(Float.parseFloat(thickness));
        }
        fragmentHomeBinding.osmMap.getOverlays().add(polyline);
        // invalidate forces a redraw so the new overlays appear at once.
        fragmentHomeBinding.osmMap.invalidate();

        // A length or bearing needs at least two points; with fewer, both texts keep their
        // previous values.
        if (arrayList.size() > 1) {
            fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(arrayList));
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(arrayList));
        }

        getAllSavedLayerViewForMarkers();
    }

    /*measurement undo functionality for polyline*/
    private void undoMeasurementPloyLineOSM() {

        // Drawing only ever adds overlays, so everything is cleared first; otherwise the removed
        // vertex's pin and the old line would stay on the map.
        fragmentHomeBinding.osmMap.getOverlays().clear();
        ArrayList<MeasurementPlottingModel> listplotingData = db.fetchMeasurementPlotData(fetchDataType);
        ArrayList<LatLng> arrayList = new ArrayList<>();

        for (int i = 0; i < listplotingData.size(); i++) {
            arrayList.add(new LatLng(Double.parseDouble(listplotingData.get(i).getLatitude()), Double.parseDouble(listplotingData.get(i).getLongitude())));
        }
        if (arrayList.size() >= 1) {
            arrayList.remove(arrayList.size() - 1);
            db.removeParticularMeasPlotData(listplotingData.get(listplotingData.size() - 1).getRndmId());
        }
        // The redraw re-reads the "Length" rows from the database, so it must run after the row
        // delete above to show the shortened line.
        drawPolyLineForMeasurementOSM();
        if (arrayList.size() == 0) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }

        // Length and bearing are set from the shortened list whatever its size, unlike the draw
        // method, which only sets them for two or more points.
        fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(arrayList));
        fragmentHomeBinding.bearingValue.setText(calculateBearingValue(arrayList));
    }


    /*Draw polygon for measurement on the OSM map*/
    private void drawPolygonForMeasurementOSM(ArrayList<LatLng> arrayList) {
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME))) {
            String fetchActiveLayerData = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
            if (fetchActiveLayerData != null && !TextUtils.isEmpty(fetchActiveLayerData)) {
                if (sharedPreferenceCommon.getPrefValue(getActivity(), fetchActiveLayerData).split("#").length > 6) {
                    String timeStamp = sharedPreferenceCommon.getPrefValue(getActivity(), sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)).split("#")[6];
                    showActiveAndViewLayer(db.getAllPlottedIdStatusData(), timeStamp);
                }
            }
        } else {
            clearSavedData();
        }


        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {

            GeoPoint startPoint = new GeoPoint(arrayList.get(i).latitude, arrayList.get(i).longitude);
            geoPoints.add(startPoint);


            OverlayItem overlayitem = new OverlayItem(
                    "Bhubaneswar",
                    "City",
                    startPoint
            );

            Drawable icon = fragmentHomeContext.getResources().getDrawable(R.drawable.ic_pin_blue);
            overlayitem.setMarker(icon);

            ArrayList<OverlayItem> arrayList1 = new ArrayList<OverlayItem>();
            arrayList1.add(overlayitem);

            ItemizedIconOverlay currentLocation = new ItemizedIconOverlay(fragmentHomeContext, arrayList1, null);
            fragmentHomeBinding.osmMap.getOverlays().add(currentLocation);

            String setDistanceLabel = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
            if (!TextUtils.isEmpty(setDistanceLabel)) {
                if (setDistanceLabel.equalsIgnoreCase("True")) {
                    if (i != arrayList.size() - 1) {

                        distanceIntermediateLines(arrayList.get(i).latitude, arrayList.get(i).longitude,
                                arrayList.get(i + 1).latitude, arrayList.get(i + 1).longitude);
                    }
                }
            }
        }

        org.osmdroid.views.overlay.Polygon polygon = new org.osmdroid.views.overlay.Polygon();
        polygon.setFillColor(getColorWithAlpha(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR)));

        String thickness = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        if (!TextUtils.isEmpty(thickness)) {
            polygon.setStrokeWidth(Float.parseFloat(thickness));
        } else {
            // The resource string is parsed as an integer, so it must hold a whole number.
            polygon.setStrokeWidth(Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width)));
        }

        polygon.setStrokeColor(sharedPreferenceCommon.featurePolygonColor(getActivity(), GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));


        List<List<GeoPoint>> holes = new ArrayList<>();
        // The vertices are passed as the single ring given to setHoles; no outer ring is set on
        // this polygon.
        holes.add(geoPoints);
        polygon.setHoles(holes);
        fragmentHomeBinding.osmMap.getOverlayManager().add(polygon);
        fragmentHomeBinding.osmMap.invalidate();

        getAllSavedLayerViewForMarkers();
    }

    /*measurement polygon undo OSM*/
    private void undoMeasurementPolygonOSM() {

        fragmentHomeBinding.osmMap.getOverlays().clear();
        ArrayList<MeasurementPlottingModel> listplotingData = db.fetchMeasurementPlotData(fetchDataType);
        ArrayList<LatLng> arrayList = new ArrayList<>();

        for (int i = 0; i < listplotingData.size(); i++) {
            arrayList.add(new LatLng(Double.parseDouble(listplotingData.get(i).getLatitude()), Double.parseDouble(listplotingData.get(i).getLongitude())));
        }
        if (arrayList.size() >= 1) {
            arrayList.remove(arrayList.size() - 1);
            db.removeParticularMeasPlotData(listplotingData.get(listplotingData.size() - 1).getRndmId());
        }
        // Unlike the polyline undo, the polygon is redrawn from the in-memory list that already
        // has its last vertex removed, not from a fresh database read.
        drawPolygonForMeasurementOSM(arrayList);
        if (arrayList.size() == 0) {
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        }
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" m"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" yd"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" KM"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" mi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" ft"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" nmi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(arrayList).concat(" saz"));
        }
        setAreaInBottomBar(arrayList);
    }

    /*Draw Point on openStreetMap*/
    private void drawPointOSM(ArrayList<ModelAddPoint> arrayList) {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        for (int i = 0; i < arrayList.size(); i++) {
            GeoPoint startPoint = new GeoPoint(Double.parseDouble(arrayList.get(i).getLatitude()), Double.parseDouble(arrayList.get(i).getLongitude()));
            points.add(new GeoPoint(Double.parseDouble(arrayList.get(i).getLatitude()), Double.parseDouble(arrayList.get(i).getLongitude())));

            org.osmdroid.views.overlay.Marker startMarker = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            startMarker.setPosition(new GeoPoint(Double.parseDouble(arrayList.get(i).getLatitude()),
                    Double.parseDouble(arrayList.get(i).getLongitude())));

            // The pin colour comes from the line colour of the point's layer, looked up by layer
            // name and layer timestamp.
            startMarker.setIcon(new BitmapDrawable(getResources(), customMarkerPoint(db.getFeatureLineColor(arrayList.get(i).getLayer_name(), arrayList.get(i).getLayerTimeStamp()))));
            // The info window receives the whole list and this point's index.
            MyInfoWindow infoWindow = new MyInfoWindow(R.layout.osm_bubble_info_layout, fragmentHomeBinding.osmMap, arrayList, i);
            // Anchor (0.5, 1) centres the pin horizontally and puts its bottom tip on the
            // coordinate.
            startMarker.setAnchor(0.5f, 1f);
            startMarker.setInfoWindow(infoWindow);
            fragmentHomeBinding.osmMap.getOverlays().add(startMarker);

            MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(fragmentHomeContext, this);

            // Inserting the events overlay at index 0 keeps it beneath the markers; osmdroid hands
            // taps to the topmost overlay first, so a marker tap reaches its info window before
            // the map-wide receiver sees it.
            fragmentHomeBinding.osmMap.getOverlays().add(0, mapEventsOverlay);
        }
        fragmentHomeBinding.osmMap.invalidate();
    }

    /**
     * This is the view-only variant of drawPointOSM: the same coloured pins, but with no info
     * window and no map events overlay.
     */
    private void drawPointViewOSM(ArrayList<ModelAddPoint> arrayList) {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        for (int i = 0; i < arrayList.size(); i++) {
            points.add(new GeoPoint(Double.parseDouble(arrayList.get(i).getLatitude()), Double.parseDouble(arrayList.get(i).getLongitude())));

            org.osmdroid.views.overlay.Marker startMarker = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            startMarker.setPosition(new GeoPoint(Double.parseDouble(arrayList.get(i).getLatitude()),
                    Double.parseDouble(arrayList.get(i).getLongitude())));
            startMarker.setIcon(new BitmapDrawable(getResources(), customMarkerPoint(db.getFeatureLineColor(arrayList.get(i).getLayer_name(), arrayList.get(i).getLayerTimeStamp()))));

            startMarker.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, MapView mapView) {

                    // Replacing the default click listener means these view-only markers open no
                    // info window, and returning false leaves the tap unconsumed for the overlays
                    // below.
                    return false;
                }
            });
            fragmentHomeBinding.osmMap.getOverlays().add(startMarker);
        }
        fragmentHomeBinding.osmMap.invalidate();
    }


}
