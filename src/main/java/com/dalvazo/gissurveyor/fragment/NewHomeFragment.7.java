package com.dalvazo.gissurveyor.fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.mbtiles.ExpandedMBTilesTileProvider;
import com.dalvazo.gissurveyor.mbtiles.TileProviderFactory;
import com.dalvazo.gissurveyor.mbtiles.WMSTileProvider;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.webservice.NetworkAsyncTask;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.osmdroid.events.MapEventsReceiver;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    DataHelpManager db;

    private int wfsLoadPosition;
    private String activeSurveyId;
    private ArrayList<TileOverlay> tileOverlayArr;

    // Draws the stored features of the given layer on the currently selected map.
    private void showViewLayerData(String view_name) {
        String mapViewName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);

        try {
            ArrayList<LatLng> arrLatLngPoint, arrLatLngLine, arrLatLngPolygon;
            arrLatLngPoint = new ArrayList<LatLng>();
            arrLatLngLine = new ArrayList<LatLng>();
            arrLatLngPolygon = new ArrayList<LatLng>();
            ArrayList<String> surveyTemp = new ArrayList<String>();
            ArrayList<ModelAddPoint> arrViewLayer = new ArrayList<ModelAddPoint>();
            // Each row is one vertex, and layer_type picks its shape. Rows whose type is not
            // Point, Line or Polygon are skipped.
            arrViewLayer = db.fetchLayerViewData(view_name);

            String temp_id = "";
            if (arrViewLayer.size() > 0) {
                boolean isPointDraw = false;
                boolean isLineDraw = false;
                boolean isPolygonDraw = false;

                for (int l = 0; l < arrViewLayer.size(); l++) {
                    LatLng latLng;
                    String layer_type = arrViewLayer.get(l).getLayer_type();
                    if (layer_type.equalsIgnoreCase("Point")) {
                        latLng = new LatLng(Double.parseDouble(arrViewLayer.get(l).getLatitude()),
                                Double.parseDouble(arrViewLayer.get(l).getLongitude()));
                        arrLatLngPoint.add(latLng);
                        isPointDraw = true;
                    } else if (layer_type.equalsIgnoreCase("Line")) {
                        latLng = new LatLng(Double.parseDouble(arrViewLayer.get(l).getLatitude()),
                                Double.parseDouble(arrViewLayer.get(l).getLongitude()));

                        String temp_id1 = "";
                        temp_id1 = arrViewLayer.get(l).getId();


                        // For a Line, rows sharing an id are the vertices of one line, in row
                        // order. The rows of one line must be adjacent: once another id appears,
                        // the buffer is reset, and a later row with the first id starts a new
                        // line.
                        if (TextUtils.isEmpty(temp_id) || !temp_id.equalsIgnoreCase(temp_id1)) {
                            temp_id = arrViewLayer.get(l).getId();
                        }
                        if (!surveyTemp.contains(temp_id1)) {
                            if (surveyTemp.size() > 0) {

                                surveyTemp = new ArrayList<String>();
                                if (arrLatLngLine.size() > 0) {
                                    arrLatLngLine = new ArrayList<LatLng>();
                                }
                            }
                            surveyTemp.add(temp_id1);
                            arrLatLngLine.add(latLng);
                            if (!TextUtils.isEmpty(mapViewName)) {
                                if (mapViewName.equalsIgnoreCase("Google Map")) {
                                    // drawPolylineView runs after every vertex with the vertices
                                    // buffered so far. A line of three rows is drawn with 1, then
                                    // 2, then 3 points.
                                    drawPolylineView(mGoogleMap, arrLatLngLine, temp_id, arrViewLayer.get(l).getLayer_name(), arrViewLayer.get(l).getLayerTimeStamp());

                                }
                            }
                        } else {
                            surveyTemp.add(temp_id1);
                            arrLatLngLine.add(latLng);
                            if (!TextUtils.isEmpty(mapViewName)) {
                                if (mapViewName.equalsIgnoreCase("Google Map")) {
                                    drawPolylineView(mGoogleMap, arrLatLngLine, temp_id, arrViewLayer.get(l).getLayer_name(), arrViewLayer.get(l).getLayerTimeStamp());
                                }
                            }
                        }
                        isLineDraw = true;
                    } else if (layer_type.equalsIgnoreCase("Polygon")) {
                        latLng = new LatLng(Double.parseDouble(arrViewLayer.get(l).getLatitude()),
                                Double.parseDouble(arrViewLayer.get(l).getLongitude()));

                        String temp_id1 = "";
                        temp_id1 = arrViewLayer.get(l).getId();

                        // surveyTemp is never reset in this branch, so it collects every polygon
                        // id seen. A new id flushes the buffered polygon before the buffer is
                        // cleared.
                        if (!surveyTemp.contains(temp_id1)) {
                            if (arrLatLngPolygon.size() > 0) {
                                if (!TextUtils.isEmpty(mapViewName)) {
                                    if (mapViewName.equalsIgnoreCase("Google Map")) {
                                        // This flush runs before temp_id is changed, so the
                                        // buffered polygon is drawn under the previous id.
                                        drawPolygonView(mGoogleMap, arrLatLngPolygon, temp_id, arrViewLayer.get(l).getLayer_name(), arrViewLayer.get(l).getLayerTimeStamp());
                                    }
                                }
                                if (TextUtils.isEmpty(temp_id) || !temp_id.equalsIgnoreCase(temp_id1)) {
                                    temp_id = arrViewLayer.get(l).getId();
                                }
                                arrLatLngPolygon = new ArrayList<LatLng>();
                            }
                            surveyTemp.add(temp_id1);
                            arrLatLngPolygon.add(latLng);

                        } else {
                            arrLatLngPolygon.add(latLng);

                            // On Google Map, the last buffered polygon is drawn only here, when
                            // the final row of the list is reached and belongs to an id already
                            // seen.
                            if (l == arrViewLayer.size() - 1) {
                                if (!TextUtils.isEmpty(mapViewName)) {
                                    if (mapViewName.equalsIgnoreCase("Google Map")) {
                                        drawPolygonView(mGoogleMap, arrLatLngPolygon, temp_id, arrViewLayer.get(l).getLayer_name(), arrViewLayer.get(l).getLayerTimeStamp());
                                    }
                                }

                            }
                        }
                        isPolygonDraw = true;
                    }
                }
                if (isPointDraw) {
                    // The OSM test is case-sensitive. "OSM" must stand as a whole word, so "OSM
                    // Standard" matches but "OSMAND" and "osm" do not. Points go to Google Map for
                    // every other name, including an empty one.
                    if (!TextUtils.isEmpty(mapViewName) && (mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*"))) {
                        if (mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*")) {
                            drawPointViewOSM(arrViewLayer);
                        }
                    } else {
                        drawPointView(mGoogleMap, arrLatLngPoint, arrViewLayer);
                    }
                }
                if (isLineDraw) {
                    // Lines and polygons are drawn only for a non-empty map name. OSM gets just
                    // the vertices still buffered after the loop, which are those of the last line
                    // or polygon.
                    if (!TextUtils.isEmpty(mapViewName)) {

                        if ((mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*"))) {
                            if (mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*")) {
                                drawPolylineViewOSM(arrLatLngLine, temp_id);
                            }
                        }
                    }
                }
                if (isPolygonDraw) {
                    if (!TextUtils.isEmpty(mapViewName)) {
                        if ((mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*"))) {
                            if (mapViewName.equalsIgnoreCase("Open Street Map") || mapViewName.matches(".*\\bOSM\\b.*")) {
                                drawPolygonViewOSM(arrLatLngPolygon, temp_id);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed coordinate (NumberFormatException) or a null layer_type ends the whole
            // pass here. Shapes drawn before that point stay on the map.
            e.printStackTrace();
        }
    }

    private void loadMbTilesMap() {
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "offlineMapPathName"))) {
            File file = new File(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "offlineMapPathName"));
            // Tiles are read as 256 by 256 pixels. An empty path preference adds no overlay.
            ExpandedMBTilesTileProvider expandedMBTilesTileProvider = new ExpandedMBTilesTileProvider(file, 256, 256);
            mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(expandedMBTilesTileProvider));
        }
    }

    private void loadOverlayMap() {
        // Removes the overlays added by the last load, so reloading does not stack copies on the
        // map.
        if (tileOverlayArr != null && tileOverlayArr.size() > 0) {
            for (TileOverlay tileOverlay : tileOverlayArr) {
                tileOverlay.setVisible(false);
                tileOverlay.remove();
            }
        }
        tileOverlayArr = new ArrayList<>();

        if (!TextUtils.isEmpty(db.getEsriOverlayMapUrl())) {
            loadESRIMap();
        }
        if (db.getWMSOverlayMapUrl().size() > 0) {
            loadWMSMap();
        }

    }

    private void loadWMSMap() {
        ArrayList<String> wmsList = db.getWMSOverlayMapUrl();
        for (int i = 0; i < wmsList.size(); i++) {
            String[] wms_url_arr = wmsList.get(i).split("#");
            String tileUrl = wms_url_arr[0];
            float transparency = 0.0f;
            // Each entry must read "url#value" or the split index throws. "255" means no
            // transparency; any other value is a percent, so "40" gives 0.4. Values over 100 go
            // past the 0–1 range tile overlays take.
            if (!wms_url_arr[1].equalsIgnoreCase("255")) {
                transparency = Float.parseFloat(wms_url_arr[1]) / 100;
            }
            WMSTileProvider tileProvider = TileProviderFactory.getOsgeoWmsTileProvider(tileUrl);
            TileOverlay tileOverlay = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).transparency(transparency));
            tileOverlayArr.add(tileOverlay);
        }
    }

    private void loadESRIMap() {
        String esriUrl = db.getEsriOverlayMapUrl();
        String[] esri_url_arr = esriUrl.split("#");

        // The four %f placeholders are not filled here; the string goes to the tile provider with
        // them in place.
        String tileUrl = esri_url_arr[0].concat("/export?bbox=%f,%f,%f,%f&f=image");
        float transparency = 0.0f;
        if (!esri_url_arr[1].equalsIgnoreCase("255")) {
            transparency = Float.parseFloat(esri_url_arr[1]) / 100;
        }
        WMSTileProvider tileProvider = TileProviderFactory.getOsgeoWmsTileProvider(tileUrl);
        TileOverlay tileOverlay = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).transparency(transparency));
        tileOverlayArr.add(tileOverlay);
    }
    private void loadWFSMap(String latitude1, String longitude1, String latitude2, String longitude2) {
        ArrayList<OverlayWFSModel> wfsList = db.getWFSOverlayMapUrl();
        wfsLoadPosition = 0;

        for (int i = 0; i < wfsList.size(); i++) {
            wfsLoadPosition = i;
            String url_wfs = wfsList.get(i).getServiceUrl();
            // Values go into the URL without encoding, so they must already be URL-safe. Example:
            // version "2.0.0" and layer "ns:roads" give
            // "?service=WFS&version=2.0.0&request=GetFeature&typeNames=ns:roads&bbox=lat1,lon1,lat2,lon2&outputFormat=json".
            // The bbox order is the order of the arguments.
            String wfsUrl = url_wfs.concat("?service=WFS&version=")
                    .concat(wfsList.get(i).getWFSVersion().concat("&request=GetFeature&typeNames=")
                    .concat(wfsList.get(i).getLayerName()).concat("&bbox=").concat(latitude1).concat(",").concat(longitude1)
                    .concat(",").concat(latitude2).concat(",").concat(longitude2).concat("&outputFormat=json"));

            // One asynchronous request starts per configured layer, and the loop does not wait for
            // any reply.
            NetworkAsyncTask networkAsyncTask = new NetworkAsyncTask(fragmentHomeContext, wfsUrl, "Home");
            networkAsyncTask.execute();
        }
    }
    private void updateDraggableMarker(Marker marker, String layer_type, String layer_name) {
        // The tag must be non-null and read "id#..."; the part before the first '#' is the row id.
        String markerId = (marker.getTag().toString().split("#")[0]);
        double latitude = marker.getPosition().latitude;
        double longitude = marker.getPosition().longitude;

        // Saved with at most five decimals, rounded, with trailing zeros dropped: 12.3456789
        // becomes "12.34568" and 12.5 becomes "12.5". 1e-5 degrees of latitude is about 1.1 m.
        // DecimalFormat uses the default locale, so the separator can be a comma.
        db.updateDraggableMarkerLatLon(markerId, layer_name,new DecimalFormat("##.#####").format(latitude),new DecimalFormat("##.#####").format(longitude));

        Log.d("System out", "onMarkerDragEnd..." + marker.getPosition().latitude + "..." + marker.getPosition().longitude);
        draggableLatLon = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        // A new draggable marker is added at the dropped position. The dragged marker is not
        // removed in this method.
        mGoogleMap.addMarker(new MarkerOptions().position(draggableLatLon).icon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(layer_type, layer_name)))).draggable(true));
    }
    private ArrayList<ModelAddPoint> getParticularMarkerData(String timeStamp) {
        ArrayList<ModelAddPoint> addPointArrayList = new ArrayList<>();
        Cursor cursorSurvey = db.fetchSpecificPolygonLineData(timeStamp);
        // An empty cursor gives an empty list. Every column read below must be in the result,
        // because getColumnIndex returns -1 for a missing one and getString then throws.
        if (cursorSurvey.moveToFirst() && cursorSurvey.getCount() > 0) {
            do {
                ModelAddPoint addPoint = new ModelAddPoint();
                addPoint.setId(cursorSurvey.getString(cursorSurvey.getColumnIndex("id")));
                addPoint.setName(cursorSurvey.getString(cursorSurvey.getColumnIndex("name")));
                addPoint.setDescription((cursorSurvey.getString(cursorSurvey.getColumnIndex("description"))));
                addPoint.setAttribute_name(cursorSurvey.getString(cursorSurvey.getColumnIndex("attribute_name")));
                addPoint.setField_value((cursorSurvey.getString(cursorSurvey.getColumnIndex("field_value"))));
                addPoint.setField_name((cursorSurvey.getString(cursorSurvey.getColumnIndex("field_name"))));
                addPoint.setLayer_type(cursorSurvey.getString(cursorSurvey.getColumnIndex("layer_type")));
                addPoint.setLayer_name(cursorSurvey.getString(cursorSurvey.getColumnIndex("layer_name")));
                addPoint.setLatitude((cursorSurvey.getString(cursorSurvey.getColumnIndex("latitude"))));
                addPoint.setLongitude((cursorSurvey.getString(cursorSurvey.getColumnIndex("longitude"))));
                addPoint.setLayerTimeStamp(cursorSurvey.getString(cursorSurvey.getColumnIndex("layer_time_stamp")));
                addPoint.setPhoto(cursorSurvey.getString(cursorSurvey.getColumnIndex("photo")));
                addPoint.setSurveyStatus(cursorSurvey.getString(cursorSurvey.getColumnIndex("survey_status")));
                addPoint.setPhotoPathTimeStamp(cursorSurvey.getString(cursorSurvey.getColumnIndex("picture_path_time_stamp")));
                addPointArrayList.add(addPoint);
            } while (cursorSurvey.moveToNext());
        }
        return addPointArrayList;
    }
    /**
     * Static, so shared by every instance of this fragment and reachable from other classes.
     */
    public static GoogleMap mGoogleMap;
    static Context fragmentHomeContext;
    FragmentHomeBinding fragmentHomeBinding;
    String selectedLayerTypeEdit;
    SharedPreferenceCommon sharedPreferenceCommon;

    LatLng draggableLatLon;

    private void infoWindowClick(GoogleMap googleMap) {
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                ArrayList<ModelAddPoint> listAddPoint = new ArrayList<ModelAddPoint>();
                // Lines and polygons are looked up by activeSurveyId. Every other type uses the
                // marker tag as the time stamp. selectedLayerTypeEdit must not be null.
                if(selectedLayerTypeEdit.equalsIgnoreCase("Line")){
                    listAddPoint = getParticularMarkerData(activeSurveyId);
                }else if(selectedLayerTypeEdit.equalsIgnoreCase("Polygon")){
                    listAddPoint = getParticularMarkerData(activeSurveyId);
                }else {
                    listAddPoint = getParticularMarkerData(String.valueOf(marker.getTag()));
                }

                // Picks the row whose name matches the marker title, ignoring case. If no row
                // matches, the first row is used.
                int pos = 0;
                String name = marker.getTitle();
                if (listAddPoint.size() > 0) {
                    for (int m = 0; m < listAddPoint.size(); m++) {
                        if (listAddPoint.get(m).getName().equalsIgnoreCase(name)) {
                            pos = m;
                            break;
                        }
                    }
                }

                // Nothing opens when the lookup finds no rows.
                if (listAddPoint.size() > 0) {
                    if(selectedLayerTypeEdit.equalsIgnoreCase("Point")) {
                        Intent intentGotoLoadData = new Intent(getActivity(), AddPointActivity.class);
                        intentGotoLoadData.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentGotoLoadData.putExtra("Latitude", listAddPoint.get(pos).getLatitude());
                        intentGotoLoadData.putExtra("Longitude", listAddPoint.get(pos).getLongitude());
                        intentGotoLoadData.putExtra("Layer_type", "Point");
                        intentGotoLoadData.putExtra("Name", name);
                        intentGotoLoadData.putExtra("Create_Type", "Edit");
                        intentGotoLoadData.putExtra("Layer_Time_Stamp", listAddPoint.get(pos).getLayerTimeStamp());
                        intentGotoLoadData.putExtra("Photos", listAddPoint.get(pos).getPhoto());
                        intentGotoLoadData.putExtra("PhotosPathTimeStamp", listAddPoint.get(pos).getPhotoPathTimeStamp());
                        intentGotoLoadData.putExtra("Id", listAddPoint.get(pos).getId());
                        intentGotoLoadData.putExtra("Description", listAddPoint.get(pos).getDescription());
                        startActivity(intentGotoLoadData);
                    }else if(selectedLayerTypeEdit.equalsIgnoreCase("Line")){
                        Intent intentGotoLoadData = new Intent(getActivity(), AddPointActivity.class);
                        intentGotoLoadData.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentGotoLoadData.putExtra("Latitude", listAddPoint.get(pos).getLatitude());
                        intentGotoLoadData.putExtra("Longitude", listAddPoint.get(pos).getLongitude());
                        intentGotoLoadData.putExtra("Layer_type", "Line");
                        intentGotoLoadData.putExtra("Name", name);
                        intentGotoLoadData.putExtra("Create_Type", "Edit");
                        intentGotoLoadData.putExtra("Layer_Time_Stamp", listAddPoint.get(pos).getLayerTimeStamp());
                        intentGotoLoadData.putExtra("Photos", listAddPoint.get(pos).getPhoto());
                        intentGotoLoadData.putExtra("PhotosPathTimeStamp", listAddPoint.get(pos).getPhotoPathTimeStamp());
                        intentGotoLoadData.putExtra("Id", listAddPoint.get(pos).getId());
                        intentGotoLoadData.putExtra("Description", listAddPoint.get(pos).getDescription());
                        startActivity(intentGotoLoadData);
                    }else if(selectedLayerTypeEdit.equalsIgnoreCase("Polygon")){
                        Intent intentGotoLoadData = new Intent(getActivity(), AddPointActivity.class);
                        intentGotoLoadData.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentGotoLoadData.putExtra("Latitude", listAddPoint.get(pos).getLatitude());
                        intentGotoLoadData.putExtra("Longitude", listAddPoint.get(pos).getLongitude());
                        // The second "Longitude" extra replaces the first. The editor gets the
                        // text of the conversion field, not the stored longitude.
                        intentGotoLoadData.putExtra("Longitude", fragmentHomeBinding.conversionLongitude.getText().toString().trim());
                        intentGotoLoadData.putExtra("Layer_type", "Polygon");
                        intentGotoLoadData.putExtra("Name", name);
                        intentGotoLoadData.putExtra("Create_Type", "Edit");
                        intentGotoLoadData.putExtra("Layer_Time_Stamp", listAddPoint.get(pos).getLayerTimeStamp());
                        intentGotoLoadData.putExtra("Photos", listAddPoint.get(pos).getPhoto());
                        intentGotoLoadData.putExtra("PhotosPathTimeStamp", listAddPoint.get(pos).getPhotoPathTimeStamp());
                        intentGotoLoadData.putExtra("Id", listAddPoint.get(pos).getId());
                        intentGotoLoadData.putExtra("Description", listAddPoint.get(pos).getDescription());
                        startActivity(intentGotoLoadData);
                    }else {
                        // For any other layer type, a line or polygon drawing in progress blocks
                        // editing and asks to stop it first.
                        if(AddPointActivity.isDrawLineStart || AddPointActivity.isDrawPolygonStart){
                            dialogForStopEditingLayer();
                        }else {
                            // The point editor opens only when getPointLayerIsView returns false.
                            boolean right = db.getPointLayerIsView(listAddPoint.get(pos).getLayerTimeStamp(),listAddPoint.get(pos).getLayer_name());
                            if (!right) {
                                Intent intentGotoLoadData = new Intent(getActivity(), AddPointActivity.class);
                                intentGotoLoadData.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                                intentGotoLoadData.putExtra("Latitude", listAddPoint.get(pos).getLatitude());
                                intentGotoLoadData.putExtra("Longitude", listAddPoint.get(pos).getLongitude());
                                intentGotoLoadData.putExtra("Layer_type", "Point");
                                intentGotoLoadData.putExtra("Name", name);
                                intentGotoLoadData.putExtra("Create_Type", "Edit");
                                intentGotoLoadData.putExtra("Layer_Time_Stamp", listAddPoint.get(pos).getLayerTimeStamp());
                                intentGotoLoadData.putExtra("Photos", listAddPoint.get(pos).getPhoto());
                                intentGotoLoadData.putExtra("PhotosPathTimeStamp", listAddPoint.get(pos).getPhotoPathTimeStamp());
                                intentGotoLoadData.putExtra("Id", listAddPoint.get(pos).getId());
                                intentGotoLoadData.putExtra("Description", listAddPoint.get(pos).getDescription());
                                startActivity(intentGotoLoadData);
                            }
                        }

                    }
                }
            }
        });

    }
}
