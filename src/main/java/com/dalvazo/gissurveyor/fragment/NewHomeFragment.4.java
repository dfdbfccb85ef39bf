package com.dalvazo.gissurveyor.fragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.databinding.ShowSubscriptionInfoLayoutBinding;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * Home screen fragment that shows either the Google map or the osmdroid map, depending on the
 * stored map choice. mGoogleMap, recentLat, recentLon and fragmentHomeContext are static, so every
 * instance shares them.
 */
public class NewHomeFragment extends Fragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {
    public static GoogleMap mGoogleMap;

    private ArrayList<Polygon> polygonArr;
    private ArrayList<Marker> linePolygonMarkers;
    private ArrayList<Marker> intermediateDistanceMarker;
    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption;
    /**
     * Last known map centre or location fix. It is mirrored into the "recentLat" and "recentLon"
     * preferences so the next visit can reopen the map at the same spot.
     */
    public static double recentLat, recentLon;
    DataHelpManager db;

    SharedPreferenceCommon sharedPreferenceCommon;
    static Context fragmentHomeContext;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;
    GPSTracker gpsTracker;
    private IMapController mapController;
    FragmentHomeBinding fragmentHomeBinding;
    SupportMapFragment homeMapFragment;


    /**
     * Redraws the single recorded polygon. Shapes drawn by an earlier call are removed from the
     * map first. Then one marker is added per vertex, plus optional edge distance labels, and the
     * perimeter and area in the bottom bar are refreshed.
     */
    private void drawRecordPolygon(ArrayList<LatLng> allLatLongArrayList, String newDate,
                                          String recordedName,
                                          String filePolygonLayerName, String selectedObjectClassId,
                                          double mSecondLatitude, double mSecondLongitude) {


        // A null polygonArr marks the first call, and all four lists are created together then.
        // From that point linePolygonMarkers is non-null whenever polygonArr is.
        if (polygonArr != null) {
            for (Polygon polygon : polygonArr) {
                polygon.remove();
            }
            for (Marker marker : linePolygonMarkers) {
                marker.remove();
            }
            if (intermediateDistanceMarker != null) {
                for (Marker marker : intermediateDistanceMarker) {
                    marker.remove();
                }
                intermediateDistanceMarkerOption = new ArrayList<>();
            }
        } else {
            polygonArr = new ArrayList<>();
            linePolygonMarkers = new ArrayList<>();
            intermediateDistanceMarker = new ArrayList<>();
            intermediateDistanceMarkerOption = new ArrayList<>();
        }
        // stored as "outlineColor#fillColor"
        String polygonColorPrefId = db.getFeaturePolygonColor(
                filePolygonLayerName, selectedObjectClassId);
        int outlineColor;
        int fillColor;
        if (TextUtils.isEmpty(polygonColorPrefId)) {
            outlineColor = R.color.color_friday;
            fillColor = R.color.color_tuesday;
        } else {
            // The stored value is split on '#' into outline and fill, each parsed as an int. A
            // value without a second part throws ArrayIndexOutOfBoundsException. A part that is
            // not a number throws NumberFormatException.
            outlineColor = Integer.parseInt(polygonColorPrefId.split("#")[0]);
            fillColor = Integer.parseInt(polygonColorPrefId.split("#")[1]);
        }
        PolygonOptions rectOptions = new PolygonOptions();
        MarkerOptions marker = new MarkerOptions();
        for (int i = 0; i < allLatLongArrayList.size(); i++) {
            rectOptions.add(allLatLongArrayList.get(i));
            marker.position(allLatLongArrayList.get(i));
            Marker popup = mGoogleMap.addMarker(new MarkerOptions().position(allLatLongArrayList.get(i)).title(newDate));
            popup.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            linePolygonMarkers.add(popup);

            // Edge labels appear only when the toggle preference equals "True", ignoring case, and
            // the shape has at least three vertices.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                    GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS) != null && sharedPreferenceCommon
                    .getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS)
                    .equalsIgnoreCase("True")
                    && allLatLongArrayList.size() >= 3
            ) {
                // The last vertex pairs with the first so the closing edge also gets a label. For
                // example, four vertices give edges 0-1, 1-2, 2-3 and 3-0.
                if (i == allLatLongArrayList.size() - 1) {
                    distanceIntermediateLines(allLatLongArrayList.get(i).latitude, allLatLongArrayList.get(i).longitude,
                            allLatLongArrayList.get(0).latitude, allLatLongArrayList.get(0).longitude);
                } else {
                    distanceIntermediateLines(allLatLongArrayList.get(i).latitude, allLatLongArrayList.get(i).longitude,
                            allLatLongArrayList.get(i + 1).latitude, allLatLongArrayList.get(i + 1).longitude);
                }
            }
        }

        rectOptions.strokeJointType(JointType.ROUND);
        rectOptions.strokeColor(outlineColor);
        //for outline thickness of polygon
        String polygonOutlineThickness = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        // A stored thickness is parsed as a float. The fallback string resource is parsed with
        // Integer.parseInt, so it must hold a whole number.
        if (!TextUtils.isEmpty(polygonOutlineThickness)) {
            rectOptions.strokeWidth(Float.parseFloat(polygonOutlineThickness));
        } else {
            String thicknessSize = getActivity().getResources().getString(R.string.default_line_polygon_width);
            rectOptions.strokeWidth(Integer.parseInt(thicknessSize));
        }
        // With no vertices, no polygon is added and the camera stays put. The camera centres on
        // the mSecond point, not on the shape.
        if (allLatLongArrayList.size() > 0) {
            Polygon polygon = mGoogleMap.addPolygon(rectOptions);
            polygon.setTag(recordedName);
            polygon.setFillColor(getColorWithAlpha(fillColor));
            // A z-index of 2000 draws the polygon above overlays that have a lower z-index.
            polygon.setZIndex(2000);
            polygonArr.add(polygon);

            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mSecondLatitude, mSecondLongitude)));
        }

        // The unit suffix follows the stored unit name, matched ignoring case. If no name matches,
        // the perimeter text keeps its previous value.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Meters - [m]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" m"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Yards - [yd]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" yd"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Kilometers - [km]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" KM"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Miles - [mi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" mi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Feet - [ft]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" ft"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Nautical Mile - [nmi]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" nmi"));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext,
                GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)
                .equalsIgnoreCase("Sazhen - [saz]")) {
            fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(allLatLongArrayList).concat(" saz"));
        }

        setAreaInBottomBar(allLatLongArrayList);
    }

    /**
     * Seeds the time interval with 3000 and the distance interval with 3. This happens only when
     * no value is stored, so values the user chose are never overwritten.
     */
    private void checkTimeDistanceInterval() {
        if (sharedPreferenceCommon
                .getPrefValue(fragmentHomeContext, GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL) == null) {
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext,
                    GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL, "3000");

        }

        if (sharedPreferenceCommon
                .getPrefValue(fragmentHomeContext, GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL) == null) {
            sharedPreferenceCommon.setPrefValue(fragmentHomeContext,
                    GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL, "3");

        }

    }

    /**
     * Shows exactly one map view for the stored choice. An empty or unrecognised choice falls
     * through to the Google map. "Bing Map" only hides both views.
     */
    public void selectedMAPVisibility() {
        String selectedMap = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);
        if (!TextUtils.isEmpty(selectedMap) && selectedMap.equalsIgnoreCase("Google Map")) {
            if (selectedMap.equalsIgnoreCase("Google Map") && homeMapFragment != null) {
                homeMapFragment.getView().setVisibility(View.VISIBLE);

            }
            if (fragmentHomeBinding.osmMap != null) {
                fragmentHomeBinding.osmMap.setVisibility(View.GONE);
            }

            fragmentHomeBinding.llZoomControl.setVisibility(View.GONE);
            recordButtonVisibility();

            checkTimeDistanceInterval();

            // The child fragment is looked up again on every call. Map setup continues in the
            // callback passed to getMapAsync.
            homeMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
            homeMapFragment.getMapAsync(onSurveyMapReadyCallback());

        } else if (!TextUtils.isEmpty(selectedMap) && (selectedMap.equalsIgnoreCase("Open Street Map") || selectedMap.matches(".*\\bOSM\\b.*"))) {
            if (homeMapFragment != null) {
                homeMapFragment.getView().setVisibility(View.GONE);
            }

            // osmdroid reads its settings from the default shared preferences. They must be loaded
            // before the view starts requesting tiles.
            Configuration.getInstance().load(fragmentHomeContext,
                    PreferenceManager.getDefaultSharedPreferences(fragmentHomeContext));
            fragmentHomeBinding.osmMap.setVisibility(View.VISIBLE);

            if (sharedPreferenceCommon
                    .toggleStatus(fragmentHomeContext,
                            GISSurveyorConstants.MAP_ZOOM_CONTROL_TOGGLE_STATUS)) {
                fragmentHomeBinding.llZoomControl.setVisibility(View.VISIBLE);
            } else {
                fragmentHomeBinding.llZoomControl.setVisibility(View.GONE);
            }

            if (selectedMap.equalsIgnoreCase("Open Street Map")) {
                fragmentHomeBinding.osmMap.setTileSource(TileSourceFactory.MAPNIK);
            } else if (selectedMap.equalsIgnoreCase("OSM Cycle")) {
                String[] urlArray = {
                        "https://a.tile.openstreetmap.org/",
                        "https://b.tile.openstreetmap.org/",
                        "https://c.tile.openstreetmap.org/"};
                String name = "Open Cycle Map";
                int zoomMinLevel = 0;
                // Zoom levels 0 to 19 at 512-pixel tiles for this source.
                int zoomMaxLevel = 19;
                int tileSizePixels = 512;
                String imageFilenameEnding = ".png?apikey=YOUR_API_KEY";
                String desc = "from open cycle map";
                XYTileSource CYCLEMAP = new XYTileSource(name, zoomMinLevel, zoomMaxLevel, tileSizePixels, imageFilenameEnding, urlArray, desc);

                fragmentHomeBinding.osmMap.setTileSource(CYCLEMAP);
            } else if (selectedMap.equalsIgnoreCase("OSM Topographic Map")) {
                fragmentHomeBinding.osmMap.setTileSource(TileSourceFactory.OpenTopo);
            }

            // The fragment's own llZoomControl buttons replace the built-in zoom controls. Turning
            // off vertical repetition stops the world from tiling above and below itself.
            fragmentHomeBinding.osmMap.setBuiltInZoomControls(false);
            fragmentHomeBinding.osmMap.setVerticalMapRepetitionEnabled(false);
            fragmentHomeBinding.osmMap.setAlwaysDrawnWithCacheEnabled(false);
            fragmentHomeBinding.osmMap.setMultiTouchControls(true);

            mapController = fragmentHomeBinding.osmMap.getController();

            // Restores the last saved zoom level, or uses 12 when none is stored.
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))) {
                mapController.setZoom(Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel")));
            } else {
                mapController.setZoom(12.0);
            }


            // A saved latitude of "0.0" counts as no saved position. In that case the current fix
            // is taken, passed through formatDecimalFive, and saved, and the zoom is reset to 12.
            if (gpsTracker.canGetLocation()) {
                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat"))
                        && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat") != null &&
                        !sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat").equalsIgnoreCase("0.0")) {
                    recentLat = Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLat"));
                    recentLon = Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recentLon"));


                    // Seeds the zoom only when it is missing, so a zoom the user set is kept.
                    if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))) {
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(12.0));
                    }

                } else {
                    recentLat = CommonUtils.formatDecimalFive(gpsTracker.getLatitude());
                    recentLon = CommonUtils.formatDecimalFive(gpsTracker.getLongitude());
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(recentLat));
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(recentLon));
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(12.0));
                }
            }

            fragmentHomeBinding.zoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentHomeBinding.osmMap.getController().zoomIn();
                }
            });

            fragmentHomeBinding.zoomOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentHomeBinding.osmMap.getController().zoomOut();
                }
            });

            // Every scroll or zoom, delivered by DelayedMapListener after 1 ms, saves the map
            // centre and zoom. This way the map reopens where it was left, and the coordinate
            // readout follows the map centre.
            fragmentHomeBinding.osmMap.setMapListener(new DelayedMapListener(new MapListener() {
                @Override
                public boolean onScroll(ScrollEvent event) {
                    IGeoPoint loc = fragmentHomeBinding.osmMap.getMapCenter();
                    recentLat = CommonUtils.formatDecimalFive(loc.getLatitude());
                    recentLon = CommonUtils.formatDecimalFive(loc.getLongitude());
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLat", String.valueOf(recentLat));
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recentLon", String.valueOf(recentLon));
                    setCoOrdinateValueBasedOnConversionType(recentLat, recentLon);
                    return true;
                }

                @Override
                public boolean onZoom(ZoomEvent event) {
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "currentMapZoomLevel", String.valueOf(event.getZoomLevel()));
                    return true;
                }
            }, 1));

            // LAYER_TYPE holds the key of another preference. That preference's value is
            // '#'-separated, and field 6 is passed to showActiveAndViewLayer.
            String pointCrs = sharedPreferenceCommon.getPrefValue(getActivity(),
                    GISSurveyorConstants.LAYER_TYPE);
            if (pointCrs != null && !TextUtils.isEmpty(pointCrs)) {
                if (sharedPreferenceCommon.getPrefValue(getActivity(), pointCrs).split("#").length >= 6) {
                    clearSavedData();
                    if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), pointCrs)
                            .split("#")[6])) {
                        if (plottedMarkerIdStatusModelArraylist.size() > 0) {
                            showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist,
                                    sharedPreferenceCommon.getPrefValue(getActivity(), pointCrs)
                                            .split("#")[6]);
                            plotDataIfMeasurementActive();
                        } else {
                            // With no plotted markers, the line and polygon drawing flags in
                            // AddPointActivity are cleared before saved data is redrawn.
                            AddPointActivity.isDrawLineStart = false;
                            AddPointActivity.isDrawPolygonStart = false;
                            clearSavedData();
                            plotDataIfMeasurementActive();
                        }

                        getAllSavedLayerViewForMarkers();
                    }
                } else {
                    AddPointActivity.isDrawLineStart = false;
                    AddPointActivity.isDrawPolygonStart = false;
                    clearSavedData();
                    getAllSavedLayerViewForMarkers();
                    plotDataIfMeasurementActive();
                }
            } else {
                AddPointActivity.isDrawLineStart = false;
                AddPointActivity.isDrawPolygonStart = false;
                clearSavedData();
                getAllSavedLayerViewForMarkers();
                plotDataIfMeasurementActive();
            }

            // Drawn after the layers are set up.
            showBlueDotForOSM();
        } else if (selectedMap.matches(".*\\bBing Map\\b.*")) {
            if (homeMapFragment != null) {
                homeMapFragment.getView().setVisibility(View.GONE);
            }
            if (fragmentHomeBinding.osmMap != null) {
                fragmentHomeBinding.osmMap.setVisibility(View.GONE);
            }

        } else {
            if (homeMapFragment != null) {
                homeMapFragment.getView().setVisibility(View.VISIBLE);
                fragmentHomeBinding.llZoomControl.setVisibility(View.GONE);
            }
            if (fragmentHomeBinding.osmMap != null) {
                fragmentHomeBinding.osmMap.setVisibility(View.GONE);
            }

            homeMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
            homeMapFragment.getMapAsync(onSurveyMapReadyCallback());
        }

    }


    /**
     * Builds the subscription info dialog. It cannot be cancelled, so only the OK button dismisses
     * it. IS_PRE_SUBSC_DIALOG is set as soon as the dialog is built.
     */
    public void dialogToShowSubscriptionInfo() {
        Dialog dialog = new Dialog(fragmentHomeContext);
        ShowSubscriptionInfoLayoutBinding showSubscriptionInfoLayoutBinding =
                DataBindingUtil.inflate(LayoutInflater.from(fragmentHomeContext)
                        , R.layout.show_subscription_info_layout, null, false);

        dialog.setContentView(showSubscriptionInfoLayoutBinding.getRoot());
        dialog.setCancelable(false);
        // Inter-word justification on a TextView needs API 26 (O) or later. Older devices keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showSubscriptionInfoLayoutBinding.tvSubscriptionInfo.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        // OR-ing in the underline flag keeps the paint flags the header already has.
        showSubscriptionInfoLayoutBinding.subscriptionInfoHeaderTv.setPaintFlags(showSubscriptionInfoLayoutBinding.subscriptionInfoHeaderTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        showSubscriptionInfoLayoutBinding.btnOkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        GISSurveyorConstants.IS_PRE_SUBSC_DIALOG = true;
        FullScreenDialog fullScreenDFr = new FullScreenDialog(fragmentHomeContext);
        fullScreenDFr.setDialogWidth(dialog);
    }

}
