package com.dalvazo.gissurveyor.fragment;

import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ACTIVE_LAYER_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POINT_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.LAYER_TYPE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_AREA_UNIT_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_MAP_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.text.LineBreaker;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ActiveLayerListActivity;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothNMEAParser;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.databinding.ShowSubscriptionInfoLayoutBinding;
import com.dalvazo.gissurveyor.geoid.EGM96LocationExtend;
import com.dalvazo.gissurveyor.latlongconversion.BritishNationalGridConversion;
import com.dalvazo.gissurveyor.latlongconversion.DegreeDecimalToDMAndDMS;
import com.dalvazo.gissurveyor.latlongconversion.Lambert93France;
import com.dalvazo.gissurveyor.latlongconversion.UTMConversion;
import com.dalvazo.gissurveyor.latlongconversion.UTMMGRSNATO;
import com.dalvazo.gissurveyor.latlongconversion.UTMSAD69;
import com.dalvazo.gissurveyor.latlongconversion.UTM_ED50_ETRS89;
import com.dalvazo.gissurveyor.latlongconversion.WebMercatorConversion;
import com.dalvazo.gissurveyor.mbtiles.ExpandedMBTilesTileProvider;
import com.dalvazo.gissurveyor.mbtiles.TileProviderFactory;
import com.dalvazo.gissurveyor.mbtiles.WMSTileProvider;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.dalvazo.gissurveyor.webservice.NetworkAsyncTask;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;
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
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Hosts the map screen's measurement and record controls. Every resource and preference read below
 * goes through fragmentHomeContext, so it must be set before any of these methods run.
 *
 * Home map screen. It takes fused location fixes and Google API client callbacks, and records
 * points, lines and polygons.
 *
 * Home screen fragment that shows either the Google map or the osmdroid map, depending on the
 * stored map choice. mGoogleMap, recentLat, recentLon and fragmentHomeContext are static, so every
 * instance shares them.
 *
 * Home screen that draws saved survey layers on either the Google map or the OSM map, depending on
 * the saved map choice. It also keeps the measurement bar and the undo control in step with stored
 * data.
 *
 * Home map fragment that starts and stops survey recording for point, line and polygon layers. It
 * also receives location updates, Google API connection callbacks and map events.
 *
 * Home screen fragment showing either a Google map or an osmdroid map, chosen by the
 * SELECTED_MAP_VALUE preference. It routes toolbar taps to point, line and polygon capture or to
 * length and area measurement. Mode state lives in static flags on GISSurveyorConstants and
 * AddPointActivity, plus preference keys, so it is shared with other screens.
 *
 * Home screen fragment. It receives location updates, Google API client connection callbacks and
 * osmdroid map events, and shows the current position in the coordinate system chosen in
 * preferences.
 *
 * Home map fragment. It receives Google location callbacks and osmdroid map events, and tracks
 * whether a point, line or polygon is being recorded or edited.
 *
 * Map screen fragment. It receives Google location and connection callbacks and osmdroid map
 * events. It plots line and polygon vertices at the OSM map center and stores each vertex as a row
 * through DataHelpManager.
 *
 * The home map fragment draws measurement and view-layer lines and polygons on a Google map and
 * supports undoing the last plotted point.
 *
 * Home map fragment that draws measurement points, lines and polygons on the osmdroid map, with
 * undo, and receives location, Play services connection and map tap callbacks.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        MapEventsReceiver {
    // Global Variable
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "LocationActivity";
    private static final long INTERVAL = 2000;
    private static final long FASTEST_INTERVAL = 2000;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Location mCurrentLocation;
    SupportMapFragment homeMapFragment;
    /**
     * Static, so the map and the context are shared by all instances and outlive this fragment's
     * view.
     *
     * Static, so shared by every instance of this fragment and reachable from other classes.
     *
     * Static, so it outlives this fragment instance. It stays null until getMapAsync delivers a
     * map, and the Google line and polygon plot paths read its projection directly.
     */
    @SuppressLint("StaticFieldLeak")
    public static GoogleMap mGoogleMap;
    public static android.location.LocationListener locationListener;
    public static int RC_REQUEST = 10001;
    /**
     * This is not initialised, so the request code is 0 unless it is set elsewhere.
     */
    public static int REQUEST_CHECK_SETTINGS;
    /**
     * locationManager, locationListener, nmeaListener and mGoogleMap are static, so every instance
     * of this fragment shares the same manager, listeners and map.
     */
    @SuppressLint("StaticFieldLeak")
    public static LocationManager locationManager;
    public static GpsStatus.NmeaListener nmeaListener;
    private static GpsStatus.Listener gpsStatusListener;
    FragmentHomeBinding fragmentHomeBinding;
    DegreeDecimalToDMAndDMS convert_DD_DMS_with_decimal;
    WebMercatorConversion convert_web_mercator;
    BritishNationalGridConversion britishNationalGridConversion;
    UTMConversion utmConversion;
    Lambert93France lambert93France;
    UTMMGRSNATO utmmgrsnato;
    UTM_ED50_ETRS89 utm_ed50_etrs89;
    UTMSAD69 utmsad69;
    /**
     * Last known map centre or location fix. It is mirrored into the "recentLat" and "recentLon"
     * preferences so the next visit can reopen the map at the same spot.
     *
     * These hold the last map or GPS position, rounded through formatDecimalFive, and are mirrored
     * in the "recentLat" and "recentLon" preferences.
     *
     * Last GPS fix after formatDecimalFive, also written to the "recentLat"/"recentLon"
     * preferences as strings. As a static double it is 0.0 until a fix arrives, so the OSM
     * re-centre goes to 0,0 before then.
     */
    public static double recentLat;
    public static double recentLon;
    @SuppressLint("StaticFieldLeak")
    GPSTracker gpsTracker;
    @SuppressLint("StaticFieldLeak")
    CommonToast commonToast;
    @SuppressLint("StaticFieldLeak")
    private CommonUtils commonUtils;
    LengthConversionFromMeter lengthConversionFromMeter;

    AreaCalculation areaCalculation;
    DataHelpManager db;
    private EGM96LocationExtend egm96LocationExtend;
    /**
     * Static, so a single value is shared by every instance of this fragment, not held per
     * instance.
     *
     * Static, so every instance shares the context from the most recent onAttach.
     */
    @SuppressLint("StaticFieldLeak")
    static Context fragmentHomeContext;
    SharedPreferenceCommon sharedPreferenceCommon;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private MyLocationNewOverlay mLocationOverlay;
    private IMapController mapController;
    static BluetoothNMEAParser bluetoothNMEAParser;
    private ArrayList<GeoPoint> measLengthLatLongArrListOsm;
    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;

    private final int pointDotHeight = 40;
    private final int pointDotWidth = 40;
    String selectedLayerTypeEdit = "";
    LatLng draggableLatLon = null;
    String convertedFinalMeasurement = "";
    String convertedFinalBearing = "";
    private double latitudeCurrent = 0.0;
    private double longitudeCurrent = 0.0;
    /**
     * Held in meters. The meters branch prints it directly and every other unit passes it to a
     * meterTo conversion.
     */
    private double finalDistance = 0.0;
    private double finalPerimeter = 0.0;
    /**
     * Count of vertices plotted in line or polygon draw mode. It is incremented before each
     * insert, so the first vertex is stored as "1".
     */
    private int numberOfPoints = 0;
    private String currentPlot = "false";
    /**
     * At most one of these flags is true at a time. Each recognized layer name in
     * currentActiveLayerStatus sets its own flag and clears the other two.
     */
    private boolean isPointEnabledRecord = false;
    private boolean isLineEnabledRecord = false;
    private boolean isPolygonEnabledRecord = false;
    private boolean isRecordReadyToPlot = false;
    private boolean isEditClicked = false;
    private boolean isDragPoint = false;
    private boolean isMapLoaded = false;
    /**
     * Id of the line or polygon currently being drawn, taken from LINE_RANDOM_NUMBER or
     * POLY_RANDOM_NUMBER. Undo and edit act on this id.
     */
    private String activeSurveyId = "";
    /**
     * Holds "Length", "Square" or "", the same tags used as measurement types in the database.
     *
     * Measurement type used to load the plotted rows on undo.
     */
    private String fetchDataType = "";
    private ArrayList<Marker> pointMarkerArrView = new ArrayList<>();
    private ArrayList<MarkerOptions> pointMarkerOption = new ArrayList<>();
    private ArrayList<MarkerOptions> pointMarkerOptionView = new ArrayList<>();
    /**
     * Measurement, recorded and plotted lines are held here. They are removed and rebuilt on each
     * redraw.
     */
    private ArrayList<Polyline> polyLinesArr = new ArrayList<>();
    /**
     * View-layer lines are added here; only clearSavedData removes them.
     */
    private ArrayList<Polyline> polyLinesViewArr = new ArrayList<>();
    private ArrayList<Polygon> polygonArr = new ArrayList<>();
    private ArrayList<Polygon> polygonViewArr = new ArrayList<>();
    /**
     * Vertex markers for the current measurement or plotted shape are held here so the next redraw
     * can take them off the map.
     */
    private ArrayList<Marker> linePolygonMarkers = new ArrayList<>();
    private ArrayList<TileOverlay> tileOverlayArr = new ArrayList<>();
    private TileOverlay mbTilesOverlay;
    private ArrayList<Marker> intermediateDistanceMarker = new ArrayList<>();
    private ArrayList<MarkerOptions> intermediateDistanceMarkerOption = new ArrayList<>();
    private int wfsLoadPosition = 0;

    // Records the received position into whichever feature type is currently being recorded
    private BroadcastReceiver mGetCurrentLatlongReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra makes parseDouble throw, so senders must always include both
            // coordinates as strings.
            double latitude = Double.parseDouble(intent.getStringExtra("extra_latitude"));
            double longitude = Double.parseDouble(intent.getStringExtra("extra_longitude"));
            // A value of exactly 0.0 in either coordinate is treated as no fix, and nothing is
            // recorded.
            if (latitude != 0.0 && longitude != 0.0) {
                // At most one feature type receives the position. Point is checked before line,
                // and line before polygon.
                if (isPointEnabledRecord) {
                    recordPlotPoint(latitude, longitude);
                } else if (isLineEnabledRecord) {
                    recordPlotLine(latitude, longitude);
                } else if (isPolygonEnabledRecord) {
                    recordPlotPolygon(latitude, longitude);
                }
            }
        }
    };

    // Tracks the internal GPS provider being switched on or off
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // PROVIDERS_CHANGED_ACTION fires for any provider, so the GPS provider's state is read
            // directly instead of being taken from the intent.
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                LocationManager manager = (LocationManager) fragmentHomeContext.getSystemService(Context.LOCATION_SERVICE);
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // The toggle is stored as the strings "True" and "False", not as a boolean, so
                    // readers must compare text.
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "False");
                    // The tracker is rebuilt so it picks up the provider's new state before the
                    // map visibility is refreshed.
                    gpsTracker = new GPSTracker(fragmentHomeContext);
                    selectedMAPVisibility();
                } else {
                    sharedPreferenceCommon.setPrefValue(fragmentHomeContext, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
                    gpsTracker = new GPSTracker(fragmentHomeContext);
                    if (gpsTracker.getLocation() == null) {
                        gpsTracker = new GPSTracker(fragmentHomeContext);
                        selectedMAPVisibility();
                    } else {
                        selectedMAPVisibility();
                    }
                }
            }
        }
    };

    public NewHomeFragment() {
    }

    /**
     * Arguments go into the Bundle so that they survive the fragment being recreated and are read
     * back in onCreate.
     */
    public static NewHomeFragment newInstance(String param1, String param2) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static void registerListenerForNMEA() {
        // All callbacks are empty, so this listener takes no action on its own.
        locationListener = new android.location.LocationListener() {
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }

            public void onLocationChanged(Location pLocation) {
            }
        };

        nmeaListener = new GpsStatus.NmeaListener() {
            // The bytes arrive in one string, so several sentences and partly decoded garbage can
            // share a single callback; everything below reduces it to at most one sentence before
            // parsing.
            public void onNmeaReceived(long time, String nmeaData) {
                // Keep only the first NMEA message when several arrive in one trip,
                // and strip any corrupted prefix before the $GPGGA sentence
                String nmeaData1 = nmeaData;
                //if it is GP only
                if (nmeaData1.startsWith("$GPGGA") && nmeaData1.contains("\r\n")) {
                    String[] nmeaMsgList = nmeaData1.split("\r\n");
                    nmeaData1 = nmeaMsgList[0];
                }

                // Applies the same cut to messages that start with any other sentence, so only the
                // text before the first line break is kept.
                if (nmeaData1.contains("\r\n")) {
                    String[] nmeaMsgList = nmeaData1.split("\r\n");
                    nmeaData1 = nmeaMsgList[0];
                }
                if (nmeaData1.contains("\uFFFD") && nmeaData1.contains("$GPGGA")) {

                    String[] result = nmeaData1.split("\\$GPGGA");
                    String firstWard = result[0];
                    nmeaData1 = "$GPGGA" + result[1];

                } else if (nmeaData1.contains("\uFFFD") && !nmeaData1.contains("BIN")) {
                    // The empty string is still handed to the parser below rather than skipped.
                    nmeaData1 = "";

                }

                // The parser is created on first use and kept in a static field, so it lives
                // across fragment instances and needs fragmentHomeContext to be set already.
                if (bluetoothNMEAParser == null) {
                    bluetoothNMEAParser = new BluetoothNMEAParser(fragmentHomeContext);
                }
                //Call Parser Methods For NMEA
                bluetoothNMEAParser.parseNMEAMessage(nmeaData1);

            }
        };

        gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                // getGpsStatus needs the fine location permission, so status events are ignored
                // until it is granted.
                if (ActivityCompat.checkSelfPermission(fragmentHomeContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                GpsStatus status = locationManager.getGpsStatus(null);

                switch (event) {
                    case GpsStatus.GPS_EVENT_FIRST_FIX:
                        // getTimeToFirstFix is in milliseconds; this converts it to whole seconds,
                        // e.g. 4500 becomes 4.
                        int timetofix = status.getTimeToFirstFix() / 1000;
                        break;

                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                        Iterator<GpsSatellite> it = status.getSatellites().iterator();
                        int count = 0;
                        while (it.hasNext()) {
                            GpsSatellite oSat = it.next();
                            // Only satellites with a positive signal-to-noise ratio are counted,
                            // meaning ones actually being received rather than merely listed.
                            if (oSat.getSnr() > 0) {
                                count++;
                            }
                        }
                        break;

                    case GpsStatus.GPS_EVENT_STARTED:
                    case GpsStatus.GPS_EVENT_STOPPED:

                }
            }
        };
    }

    /**
     * Keeps the red, green and blue channels and scales only alpha by 0.4. An opaque color's alpha
     * of 255 becomes round(102.0) = 102.
     */
    public static int getColorWithAlpha(int color) {

        float ratio = 0.4F;

        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    public int getRandomNumber() {
        // nextInt(900000) yields 0 to 899999, so the result always has six digits, from 100000 to
        // 999999.
        return (new Random()).nextInt(900000) + 100000;
    }

    public Bitmap customMarker() {
        BitmapDrawable bitmapdraw;
        Bitmap originalBitmap;
        bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_pin_blue);
        originalBitmap = bitmapdraw.getBitmap();
        return originalBitmap;
    }

    /**
     * color is a decimal integer string holding a packed ARGB value. A null or empty value gives
     * the untinted dot; text that is not an integer makes parseInt throw.
     */
    public Bitmap customMarkerPoint(String color) {
        Bitmap bitmapdraw;
        Bitmap originalBitmap;
        bitmapdraw = BitmapFactory.decodeResource(getResources(), R.drawable.ic_dot_blue);

        if (!TextUtils.isEmpty(color)) {
            originalBitmap = Bitmap.createBitmap(bitmapdraw.getWidth(), bitmapdraw.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalBitmap);
            Paint paint = new Paint();
            int useColor = Integer.parseInt(color);
            // SRC_ATOP paints the color only where the dot is already opaque, so the dot's shape
            // and transparent edges are kept.
            ColorFilter filter = new PorterDuffColorFilter(useColor, PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(filter);
            canvas.drawBitmap(bitmapdraw, 0, 0, paint);
        } else {
            BitmapDrawable bD = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_dot_blue);
            originalBitmap = bD.getBitmap();
        }
        return originalBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        sharedPreferenceCommon = new SharedPreferenceCommon();
        db = new DataHelpManager(getActivity());
        // Uses the static fragmentHomeContext, which must already be assigned when this fragment
        // is created.
        gpsTracker = new GPSTracker(fragmentHomeContext);
        commonToast = new CommonToast();

        commonUtils = new CommonUtils();
        //Object Initialised
        convert_DD_DMS_with_decimal = new DegreeDecimalToDMAndDMS();
        convert_web_mercator = new WebMercatorConversion();
        britishNationalGridConversion = new BritishNationalGridConversion();
        utmConversion = new UTMConversion();
        lambert93France = new Lambert93France();
        utmmgrsnato = new UTMMGRSNATO();
        utm_ed50_etrs89 = new UTM_ED50_ETRS89();
        utmsad69 = new UTMSAD69();
        lengthConversionFromMeter = new LengthConversionFromMeter();
        areaCalculation = new AreaCalculation();
        //GPS CHECK
        getActivity().registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        View view = fragmentHomeBinding.getRoot();
        // initRef must run before the survey is restored, because restoring draws through the
        // binding set up here.
        initRef();
        // A previous survey is restored only when a layer type has been stored.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.LAYER_TYPE))) {

            updatePreviousPlottedSurvey(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.LAYER_TYPE));

        }

        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);

        clickEvent();
        return view;
    }

    private void activeLayerStatus() {
        // A stored active layer name takes precedence over the measurement mode. The mode is shown
        // only when no layer name is set.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME))) {
            boolean isActiveLayer = false;
            // Matching uses contains, so any stored value that includes "Point", "Line" or
            // "Polygon" counts. The point flag is checked first, then line, then polygon.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE).contains("Point")) {
                isActiveLayer = true;
                fragmentHomeBinding.ivSelectedFeatureType.setVisibility(View.VISIBLE);
                fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_header_point));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE).contains("Line")) {
                isActiveLayer = true;
                fragmentHomeBinding.ivSelectedFeatureType.setVisibility(View.VISIBLE);
                fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_header_line));
            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE).contains("Polygon")) {
                isActiveLayer = true;
                fragmentHomeBinding.ivSelectedFeatureType.setVisibility(View.VISIBLE);
                fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_header_polygon));
            } else {
                fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                isActiveLayer = false;
            }


            // The layer name is shown only when one of the three type flags matched. Otherwise
            // "None" is shown even though a name is stored.
            if (isActiveLayer) {
                fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.activelayer));
                fragmentHomeBinding.activeLayerStatus.setText(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME));
            } else {
                fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
                fragmentHomeBinding.activeLayerStatus.setText("None");
                fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.activelayer));

            }

        } else if (GISSurveyorConstants.IS_LENGTH_CHECKED || GISSurveyorConstants.IS_AREA_CHECKED) {
            // Length mode takes precedence over area mode if both flags are set.
            if (GISSurveyorConstants.IS_LENGTH_CHECKED) {
                fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.distance));
                fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
            } else if (GISSurveyorConstants.IS_AREA_CHECKED) {
                fragmentHomeBinding.activeLayerStatus.setText(fragmentHomeContext.getResources().getString(R.string.area));
                fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.measurement_mode));
            }
        } else {
            fragmentHomeBinding.ivSelectedFeatureType.setImageDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_rule_scale));
            fragmentHomeBinding.activeLayerStatus.setText("None");
            fragmentHomeBinding.activeLayerHeader.setText(fragmentHomeContext.getResources().getString(R.string.activelayer));

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    // To enable disable measure images
    private void enableDisableMeasurement() {
        // Enable only Length option and disable others
        if (GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED) {

            // Length mode only applies when area is unchecked. The two measurement modes are shown
            // as mutually exclusive.
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
            //Disable All other measurements
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));

        } else if (!GISSurveyorConstants.IS_LENGTH_CHECKED && GISSurveyorConstants.IS_AREA_CHECKED) {
            // Enable only Area option and disable others
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
            //Disable All other measurements
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
        } else {
            // Reached when neither flag is set and also when both are set, so checking both length
            // and area hides both panels and the undo button.
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));

            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        }
    }

    //region Set selected Length value in Bottom Bar
    private void setLengthInBottomBar(ArrayList<LatLng> pointsSelected) {

        // The stored unit is matched against the full display label, ignoring case. A value
        // matching no label leaves lengthValueTxt showing its previous text. The stored value must
        // be non-null, since equalsIgnoreCase is called on it directly.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

            // Gives at most two decimals and drops trailing zeros, using the default locale's
            // separator. For example, 3.14159 becomes "3.14", 12.50 becomes "12.5" and 7.0 becomes
            // "7".
            DecimalFormat formatedDistance = new DecimalFormat("#.##");
            fragmentHomeBinding.lengthValueTxt.setText(formatedDistance.format(finalDistance).concat(" m"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

            // The conversions take the distance as text. For example, 1500.0 is passed as
            // "1500.0".
            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToYards(String.valueOf(finalDistance)).concat(" yd"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToKiloMeter(String.valueOf(finalDistance)).concat(" KM"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToMiles(String.valueOf(finalDistance)).concat(" mi"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToFeet(String.valueOf(finalDistance)).concat(" ft"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToNauticalMile(String.valueOf(finalDistance)).concat(" nmi"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToSazhen(String.valueOf(finalDistance)).concat(" saz"));

        }

        //Check whether any points are selected for the perimeter
        if (pointsSelected != null && pointsSelected.size() > 0) {
            // The perimeter string is shown as returned, with only the suffix chosen by unit. No
            // unit conversion happens here, so the returned value must already be in the selected
            // unit.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" m"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" yd"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" KM"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" mi"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" ft"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" nmi"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" saz"));

            }
        } else {
            // A null or empty list shows a zero with the unit suffix and never calls
            // calculatePerimeter. An unmatched unit leaves the previous text.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

                fragmentHomeBinding.perimeterValue.setText("0 m");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

                fragmentHomeBinding.perimeterValue.setText("0 yd");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

                fragmentHomeBinding.perimeterValue.setText("0 KM");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

                fragmentHomeBinding.perimeterValue.setText("0 mi");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

                fragmentHomeBinding.perimeterValue.setText("0 ft");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

                fragmentHomeBinding.perimeterValue.setText("0 nmi");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

                fragmentHomeBinding.perimeterValue.setText("0 saz");

            }
        }
    }
    //endregion

    //region Set selected Area and bearing Value in Bottom Bar
    private void setAreaInBottomBar(ArrayList<LatLng> pointsSelected) {

        // The area conversions receive the point list itself rather than a distance. They are only
        // called with at least one point. A null or empty list falls through to the zero labels
        // below.
        if (pointsSelected != null && pointsSelected.size() > 0) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Meters - [m2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.defaultSquareMeter(pointsSelected).concat(" m2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Hectars - [ha]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToHector(pointsSelected).concat(" ha"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Areas - [a]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToAres(pointsSelected).concat(" a"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Kilometers - [km2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareKiloMeter(pointsSelected).concat(" km2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Miles - [mi2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareMiles(pointsSelected).concat(" mi2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Acres - [ac]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareAcres(pointsSelected).concat(" ac"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Feet - [ft2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareFeet(pointsSelected).concat(" ft2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Nautical Mile - [nmi2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareNauticalMiles(pointsSelected).concat(" nmi2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Sazhen - [saz2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareSazhen(pointsSelected).concat(" saz2"));

            }
        } else {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Meters - [m2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 m2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Hectars - [ha]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ha");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Areas - [a]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 a");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Kilometers - [km2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 km2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Miles - [mi2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 mi2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Acres - [ac]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ac");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Feet - [ft2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ft2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Nautical Mile - [nmi2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 nmi2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Sazhen - [saz2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 saz2");

            }
        }

        // A single point is enough to call calculateBearingValue. Only a null or empty list shows
        // the fixed zero bearing.
        if (pointsSelected != null && pointsSelected.size() > 0) {
            //calculate bearing value
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(pointsSelected));
        } else {
            fragmentHomeBinding.bearingValue.setText("0.0 °");
        }

    }
    //endregion

    //check record button visibility
    private boolean recordButtonVisibility() {

        // The layers are checked in a fixed order: point, then line, then polygon. The first flag
        // that is non-null and non-empty decides the outcome, even if later flags are also set.
        // The method returns true only when the record icon is made visible.
        if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {

            // The point layer needs both toggles to equal "True", ignoring case: showing the track
            // record button and enabling tracking for points.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True") && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                // This visibility check also has side effects. currentActiveLayerStatus may start
                // recording or clear saved data before true is returned.
                currentActiveLayerStatus("Point");
                return true;
            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }

        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                // Line and polygon layers need the show-track toggle plus
                // RECORD_POINT_ADD_SCREEN_ATTACHED equal to "true". They do not use the point
                // tracking toggle. Unlike the keys above, this value is not null-checked before
                // use.
                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED").equalsIgnoreCase("true")) {
                    fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                    currentActiveLayerStatus("Line");
                    return true;
                } else {
                    fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
                }

            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED").equalsIgnoreCase("true")) {
                    fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                    currentActiveLayerStatus("Polygon");
                    return true;
                } else {
                    fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
                }

            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }
        } else {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Records which layer is active and decides whether to start recording or clear saved data.
     * The name is matched ignoring case. Any name other than Point, Line or Polygon changes
     * nothing, including the three flags.
     */
    public void currentActiveLayerStatus(String currentActiveLayerName) {

        if (currentActiveLayerName.equalsIgnoreCase("Point")) {
            //for point layer

            isPointEnabledRecord = true;

            isLineEnabledRecord = false;
            isPolygonEnabledRecord = false;

            // Recording starts only when the add-point screen status is "true" and recordStarted
            // is empty or "false". If recording has already started, this branch clears the saved
            // data instead. A repeated call while recording therefore clears the data rather than
            // starting again.
            if (addPointScreenNavigationStatus() != null && addPointScreenNavigationStatus().equalsIgnoreCase("true")) {
                if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recordStarted")) || sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recordStarted").equalsIgnoreCase("false")) {
                    //startRecord
                    startRecord();
                } else {
                    clearSavedData();
                }
            } else {
                clearSavedData();
            }

        } else if (currentActiveLayerName.equalsIgnoreCase("Line")) {
            //for line layer

            isLineEnabledRecord = true;

            isPointEnabledRecord = false;
            isPolygonEnabledRecord = false;

            // The line and polygon layers never start recording from this method. They always
            // clear the saved data.
            clearSavedData();
        } else if (currentActiveLayerName.equalsIgnoreCase("Polygon")) {
            //for polygon layer

            isPolygonEnabledRecord = true;

            isLineEnabledRecord = false;
            isPointEnabledRecord = false;

            clearSavedData();

        }
    }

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
            outlineColor = fragmentHomeContext.getResources().getColor(R.color.color_friday);
            fillColor = fragmentHomeContext.getResources().getColor(R.color.color_tuesday);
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
                                // arguments are the south latitude and west longitude, then the
                                // north latitude and east longitude, of the visible region, passed
                                // as strings.
                                loadWFSMap(String.valueOf(mGoogleMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude),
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
                            if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS) == null ||
                                    TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS)) ||
                                    !sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                                // The marker is updated while dragging is not blocked, as drawPoint
                                // makes it draggable. Fields 4 and 6 of the active point layer record are passed along.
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
        // Removes the file's overlay added by the last load, as loadOverlayMap does for its own.
        if (mbTilesOverlay != null) {
            mbTilesOverlay.remove();
            mbTilesOverlay = null;
        }
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "offlineMapPathName"))) {
            File file = new File(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "offlineMapPathName"));
            // Tiles are read as 256 by 256 pixels. An empty path preference adds no overlay.
            ExpandedMBTilesTileProvider expandedMBTilesTileProvider = new ExpandedMBTilesTileProvider(file, 256, 256);
            mbTilesOverlay = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(expandedMBTilesTileProvider));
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

    /**
     * Ends recording. It clears the record flags, stops the location service, resets the plotting
     * controls and updates the status of the current line or polygon survey.
     */
    private void stopRecord() {
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED", "false");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recordStarted", "false");
        commonToast.mdToastInfo(fragmentHomeContext, "Record stopped");
        // Unregistering and stopService share one try block, so if unregistering throws, the
        // service is not stopped and the exception is ignored.
        if (mGetCurrentLatlongReceiver != null) {
            try {
                getActivity().unregisterReceiver(mGetCurrentLatlongReceiver);
                Intent intent = new Intent(getActivity(), GetCurrentLocationService.class);
                getActivity().stopService(intent);
            } catch (Exception e) {

            }

        }
        isRecordReadyToPlot = false;
        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
        fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
        // The first layer flag that is non-empty wins. Only an active point layer keeps the record
        // icon visible.
        if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
            fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        } else {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        }
        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);

        fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
        fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
        // Stored as "True" with a capital T, unlike the "false" values above, so readers must
        // compare with matching case.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "True");

        fragmentHomeBinding.plottingImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
        fragmentHomeBinding.plottingImg.setClickable(true);
        // If both flags are set, the line survey is updated and the polygon one is not. Each
        // survey is keyed by its random number and plot timestamp.
        if (isLineEnabledRecord) {
            db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                    sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));

        } else if (isPolygonEnabledRecord) {
            db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                    sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
        }

        // These are static flags on AddPointActivity, so clearing them affects every screen that
        // reads them.
        numberOfPoints = 0;
        AddPointActivity.isDrawLineStart = false;
        AddPointActivity.isDrawPolygonStart = false;
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME))) {
            // The LAYER_TYPE preference holds the key of another preference. That value is split
            // on "#", and field 6 is passed on, so it needs at least seven fields.
            showActiveAndViewLayer(db.getAllPlottedIdStatusData(),
                    (sharedPreferenceCommon.getPrefValue(getActivity(), (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)))).split("#")[6]);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentHomeContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the trimmed coordinate unit text so the next screen can restore it.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "record_unit", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
    }


    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mGpsSwitchStateReceiver);
        if (mGetCurrentLatlongReceiver != null) {
            try {
                getActivity().unregisterReceiver(mGetCurrentLatlongReceiver);
                Intent intent = new Intent(getActivity(), GetCurrentLocationService.class);
                getActivity().stopService(intent);
                // Nulling the receiver stops a later stopRecord from unregistering it again.
                mGetCurrentLatlongReceiver = null;
            } catch (Exception e) {

            }

        }
        super.onDestroy();
    }

    /**
     * Calls itself with a fresh GPSTracker until getLocation returns a location, then shows the
     * selected map.
     */
    private void getLocationAfterTurnOnGps() {
        gpsTracker = new GPSTracker(fragmentHomeContext);
        if (gpsTracker.getLocation() == null) {
            getLocationAfterTurnOnGps();
        } else {
            selectedMAPVisibility();
        }
    }

    private void updatePreviousPlottedSurvey(String layerString) {
        // Matches the layer name ignoring case. Any other name leaves the database unchanged.
        if (layerString.equalsIgnoreCase("IS_LINE_LAYER_ACTIVE")) {
            String LINE_RANDOM_NUMBER = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER");
            String LINE_PLOT_LAYER_TIME_STAMP = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP");
            // Updates only when both the random number and the timestamp are present.
            if (!TextUtils.isEmpty(LINE_RANDOM_NUMBER) && !TextUtils.isEmpty(LINE_PLOT_LAYER_TIME_STAMP)) {
                db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
            }
        } else if (layerString.equalsIgnoreCase("IS_POLYGON_LAYER_ACTIVE")) {
            String POLY_RANDOM_NUMBER = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER");
            String POLY_PLOT_LAYER_TIME_STAMP = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP");
            if (!TextUtils.isEmpty(POLY_RANDOM_NUMBER) && !TextUtils.isEmpty(POLY_PLOT_LAYER_TIME_STAMP)) {
                db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
            }
        }

    }

    /**
     * Method to initialize the reference
     */
    private void initRef() {

        // Marks the point-add screen as not attached, so a new fragment starts with no record
        // screen open.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED", "false");

    }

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

    /**  Geoid corrected altitude using the saved antenna height*/
    private double getAccurateHeight(Location location) {
        // Used whenever the antenna-height preference is empty.
        double height=1.3;// default value is set 1.3
        if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext,GISSurveyorConstants.ANTENNA_HEIGHT))){
            // A non-empty but non-numeric preference throws NumberFormatException here.
            height=Double.parseDouble(sharedPreferenceCommon.getPrefValue(fragmentHomeContext,GISSurveyorConstants.ANTENNA_HEIGHT));
        }
        // A new EGM96LocationExtend is built for every location, and the field always holds the
        // one for the latest call.
        egm96LocationExtend = new EGM96LocationExtend(location);
        return egm96LocationExtend.getAltitudeCorrected(height,true);
    }

    /**
     * Writes empty strings instead of removing the keys, so readers that test with
     * TextUtils.isEmpty see no pending record point. clearSavedData runs only after every key is
     * blanked.
     */
    private void clearRecordPointFlag() {
        // RecordPoint value refresh
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ID", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_NAME", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_DESCRIPTION", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ATTR_NAME", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ATTR_DESC", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_FIELD_VALUE", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_FIELD_NAME", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_TYPE", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_NAME", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_DESC", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_BITMAP", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_UNIT_NAME", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LATITUDE", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LONGITUDE", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_LAYER_TIME_STAMP", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_SURVEY_STATUS", "");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_PICTURE_PATH", "");
        clearSavedData();
    }

    /**  set target marker in map*/
    public void setTargetMarkerAfterSearch() {
        // Only one of the two target markers is visible at a time. After a search the first is
        // shown and the second hidden.
        fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
        fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
    }

    /**  Set Lat Long based on the selected coordinate system*/
    public void setCoOrdinateValueBasedOnConversionType(double latitude, double longitude) {

        // Each branch matches the stored coordinate-system label ignoring case, so the labels must
        // match the saved preference strings exactly apart from case. If no label matches, neither
        // the stored coordinates nor the views are touched.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("WGS84(lat,lon) - D.dd")) {
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            // A latitude of exactly 0 is treated as "no fix yet". The awaiting text is shown and
            // the longitude half is hidden, so a real point on the equator also displays as
            // awaiting.
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionLatitude.setText(String.valueOf(latitude));
                fragmentHomeBinding.conversionLongitude.setText(String.valueOf(longitude));
            }

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("WGS84(lat,lon) - DM'S")) {
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = convert_DD_DMS_with_decimal.convert_DD_DMS_with_decimal(latitude,longitude);
                // The converter returns the two parts joined by '#'. Index [1] needs that
                // separator, otherwise this throws ArrayIndexOutOfBoundsException.
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText(convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText(convertedDrawable[1]);
            }

        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("WGS84(lat,lon) - DM")) {
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = convert_DD_DMS_with_decimal.convert_DD_DM(latitude,longitude);
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText(convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText(convertedDrawable[1]);
            }
        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("Web Mercator")) {
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = convert_web_mercator.convert_web_mercator(latitude,longitude);
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText(convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText(convertedDrawable[1]);
            }
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("British National Grid")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = britishNationalGridConversion.convertValueBritishNG(latitude,longitude);
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText(convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText(convertedDrawable[1]);
            }
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("UTM NAD83")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = utmConversion.convertLatLongToUTM(latitude,longitude);
                String[] convertedDrawable = convertedValue.split("#");
                // The first part of the split is shown as the easting and the second as the
                // northing.
                fragmentHomeBinding.conversionLatitude.setText("E "+convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText("N "+convertedDrawable[1]);
            }
        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("Lambert93 (France)")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                String convertedValue = lambert93France.convertLatLongToLambert93(latitude,longitude);
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText("E "+convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText("N "+convertedDrawable[1]);
            }
        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("UTM MGRS NATO")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            // MGRS is a single string, so only conversionLatitude is used. The comma and the
            // longitude view stay hidden in both outcomes.
            fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
               String convertedValue = utmmgrsnato.convertLatLonToMGRSUTM(latitude,longitude);
                fragmentHomeBinding.conversionLatitude.setText(convertedValue);
            }
        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("UTM SAD69 (Brasil)")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
        }else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("UTM ED50(Turkey)")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            if (latitude == 0) {
                fragmentHomeBinding.conversionLatitude.setText(fragmentHomeContext.getResources().getString(R.string.awaiting_gps_location));
                fragmentHomeBinding.conversionComma.setVisibility(View.GONE);
                fragmentHomeBinding.conversionLongitude.setVisibility(View.GONE);
            } else {
                fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
                fragmentHomeBinding.conversionComma.setVisibility(View.VISIBLE);
                // latitudeCurrent and longitudeCurrent were just set to the arguments, so this
                // uses the same point as the other branches.
                String convertedValue = utm_ed50_etrs89.convertLatLongToUTM("ED50",latitudeCurrent,longitudeCurrent);
                String[] convertedDrawable = convertedValue.split("#");
                fragmentHomeBinding.conversionLatitude.setText("E "+convertedDrawable[0]);
                fragmentHomeBinding.conversionLongitude.setText("N "+convertedDrawable[1]);
            }
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase("ETRS89 TM06 (Portugual)")){
            latitudeCurrent=latitude;
            longitudeCurrent=longitude;
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
            fragmentHomeBinding.conversionLongitude.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * this method is used for plot old data if measurement is still running
     *
     */
    private void plotDataIfMeasurementActive() {
        // Reads the map type through a new SharedPreferenceCommon, not the field, so it works even
        // when the field is not set.
        String currentMapType =new SharedPreferenceCommon().getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);

        // Length mode is checked before area mode, so if both flags are set only the polyline is
        // drawn.
        if(GISSurveyorConstants.IS_LENGTH_CHECKED) {
            // The plot data is queried once for the size check and again for the points. A
            // measurement with no stored rows leaves the map and the bearing text untouched.
            if(db.fetchMeasurementPlotData(fetchDataType).size()>0) {
                ArrayList<LatLng> linePoints = new ArrayList<>();
                ArrayList<MeasurementPlottingModel> measurementPlottingModelArrayList = db.fetchMeasurementPlotData(fetchDataType);
                for (int i = 0; i < measurementPlottingModelArrayList.size(); i++) {
                    // Stored latitude and longitude are strings. A non-numeric value throws
                    // NumberFormatException and stops the whole replot.
                    linePoints.add(new LatLng(Double.parseDouble(measurementPlottingModelArrayList.get(i).getLatitude()), Double.parseDouble(measurementPlottingModelArrayList.get(i).getLongitude())));
                }

                //FOR LENGTH CALL FUNCTION TO DRAW POLYLINE
                if(!TextUtils.isEmpty(currentMapType) && (currentMapType.equalsIgnoreCase("Open Street Map") || currentMapType.matches(".*\\bOSM\\b.*")) ){
                    //  POLYLINE CALL FOR OSM MAP
                    drawPolyLineForMeasurementOSM();
                } else{
                    drawPolyLineForMeasurement(linePoints);
                }

                if(linePoints.size()>0) {
                    // get current bearing value and set in bearing localvalue so here set that value
                    fragmentHomeBinding.bearingValue.setText(calculateBearingValue(linePoints));
                }else {
                    fragmentHomeBinding.bearingValue.setText("0.0" + " °");
                }
            }
        }else if(GISSurveyorConstants.IS_AREA_CHECKED){

            if(db.fetchMeasurementPlotData(fetchDataType).size()>0) {
                ArrayList<LatLng> areaPoints = new ArrayList<>();
                ArrayList<MeasurementPlottingModel> measurementPlottingModelArrayList = db.fetchMeasurementPlotData(fetchDataType);
                for (int i = 0; i < measurementPlottingModelArrayList.size(); i++) {
                    areaPoints.add(new LatLng(Double.parseDouble(measurementPlottingModelArrayList.get(i).getLatitude()), Double.parseDouble(measurementPlottingModelArrayList.get(i).getLongitude())));
                }

                //FOR AREA CALL FUNCTION TO DRAW POLYGON
                if(!TextUtils.isEmpty(currentMapType) && (currentMapType.equalsIgnoreCase("Open Street Map") || currentMapType.matches(".*\\bOSM\\b.*")) ){
                    //  POLYGON CALL FOR OSM MAP
                    drawPolygonForMeasurementOSM(areaPoints);
                } else{
                    drawPolygonForMeasurement(areaPoints);
                }

                if(areaPoints.size()>0) {
                    // get current bearing value and set in bearing localvalue so here set that value
                    fragmentHomeBinding.bearingValue.setText(calculateBearingValue(areaPoints));
                }else {
                    fragmentHomeBinding.bearingValue.setText("0.0" + " °");
                }
            }
        }
    }

    /**
     * Returns the bearing of the final segment of the measured points, formatted with a degree
     * sign. It also caches the text in convertedFinalBearing.
     */
    private String calculateBearingValue(ArrayList<LatLng> linePoints){
        double bearingValue = 0.0;

        // Each pass overwrites bearingValue, so only the bearing of the last segment is returned.
        // With zero or one point the loop stops at once and the result stays 0.0.
        for (int i = 0; i < linePoints.size(); i++) {
            if (i == linePoints.size() - 1) {
                break;
            }
            LatLng source = linePoints.get(i);
            LatLng destination = linePoints.get(i + 1);

            // lon1 and lon2 hold the latitudes and lat1 and lat2 hold the longitudes, and the
            // formula below uses them in that sense. Swapping the names back without changing the
            // formula would change the result.
            double lon1 = Math.toRadians(source.latitude);
            double lon2 = Math.toRadians(destination.latitude);
            double lat1 = Math.toRadians(source.longitude);
            double lat2 = Math.toRadians(destination.longitude);

            // The longitude difference is taken as source minus destination, so atan2 gives the
            // bearing with its sign flipped. Subtracting from 360 below turns it back into the
            // clockwise-from-north bearing from source to destination.
            double a = Math.sin(lat1 - lat2) * Math.cos(lon2);
            double b = Math.cos(lon1) * Math.sin(lon2) - Math.sin(lon1) * Math.cos(lon2) * Math.cos(lat1 - lat2);

            double radians = Math.atan2(a, b);
            double degrees = Math.toDegrees(radians);

            // Normalize the bearing to the range [0, 360)
            double normalizedBearing = (degrees + 360) % 360;

            // revers the degree value
            bearingValue = 360-normalizedBearing;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros, so 45.678 becomes "45.68"
        // and 0.0 becomes "0". The default locale may use a comma as the decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String formattedNumber = decimalFormat.format(bearingValue);
        convertedFinalBearing = formattedNumber+" °";
        return convertedFinalBearing;
    }

    // Google map type constant for the selected map
    private int setGoogleMapType() {
        // These integers match the GoogleMap map type constants: 1 normal, 2 satellite, 3 terrain,
        // 4 hybrid. Non-Google labels such as OSM, and a null sharedPreferenceCommon, fall back to
        // normal.
        int setGoogleMapTypeValue = 1; // normal
        if(sharedPreferenceCommon!=null){
            String currentMapType =sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_MAP_VALUE);
            if (currentMapType.equalsIgnoreCase("Google Map")) {
                setGoogleMapTypeValue =1;}
            else if (currentMapType.equalsIgnoreCase("Google Map Hybrid")) {
                setGoogleMapTypeValue = 4;}
            else if (currentMapType.equalsIgnoreCase("Google Map Satellite")){
                setGoogleMapTypeValue = 2;}
            else if (currentMapType.equalsIgnoreCase("Google Map Terrain")){
                setGoogleMapTypeValue = 3;}
        }
        return setGoogleMapTypeValue;
    }

    public void locationSettingsRequest(final Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // High-accuracy updates every 10 s, and never faster than every 5 s.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // This shows the settings dialog even if the user declined it before.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Any status other than SUCCESS or RESOLUTION_REQUIRED is dropped, and no location
                // service is registered.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        registerLocationService();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The context is cast to Activity, so callers must pass an Activity
                            // here. The user's answer comes back through that Activity's
                            // onActivityResult with REQUEST_CHECK_SETTINGS as the request code.
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private String calculateDistance(ArrayList<LatLng> arrLatLng) {

        finalDistance = 0;
        // The points are summed as an open path: for points A, B, C this adds AB + BC. An empty or
        // one-point list gives 0.
        for (int i = 0; i < arrLatLng.size(); i++) {
            if (i != arrLatLng.size() - 1) {
                Location location1 = new Location("");
                location1.setLatitude(arrLatLng.get(i).latitude);
                location1.setLongitude(arrLatLng.get(i).longitude);
                Location location2 = new Location("");
                location2.setLatitude(arrLatLng.get(i + 1).latitude);
                location2.setLongitude(arrLatLng.get(i + 1).longitude);
                double distanceInMeters = location1.distanceTo(location2);
                finalDistance = finalDistance + distanceInMeters;
            } else {
                break;
            }
        }

        // Units are matched case-insensitively against the stored label. If no label matches, the
        // result from the previous call is returned unchanged, because convertedFinalMeasurement
        // is a field.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

            // Meters keep at most two decimals, e.g. 1234.567 becomes "1234.57 m".
            convertedFinalMeasurement = new DecimalFormat("#.##").format(finalDistance).concat(" m");

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToYards(String.valueOf(finalDistance)).concat(" yd");
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToKiloMeter(String.valueOf(finalDistance)).concat(" KM");
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToMiles(String.valueOf(finalDistance)).concat(" mi");
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToFeet(String.valueOf(finalDistance)).concat(" ft");
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToNauticalMile(String.valueOf(finalDistance)).concat(" nmi");
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToSazhen(String.valueOf(finalDistance)).concat(" saz");
        }

        return convertedFinalMeasurement;

    }

    private String calculatePerimeter(ArrayList<LatLng> arrLatLng) {
        // With fewer than three points there is no ring. The string returned here carries a
        // trailing space.
        if (arrLatLng.size() < 3) {
            return "0 ";
        }

        finalPerimeter = 0;
        double distInMt = 0;
        // The ring is closed by wrapping the last point back to index 0. For a square A, B, C, D
        // this sums AB + BC + CD + DA.
        for (int i = 0; i < arrLatLng.size(); i++) {
            Location location1 = new Location("");
            location1.setLatitude(arrLatLng.get(i).latitude);
            location1.setLongitude(arrLatLng.get(i).longitude);


            Location location2;
            if (i == arrLatLng.size() - 1) {
                location2 = new Location("");
                location2.setLatitude(arrLatLng.get(0).latitude);
                location2.setLongitude(arrLatLng.get(0).longitude);
            } else {
                location2 = new Location("");
                location2.setLatitude(arrLatLng.get(i + 1).latitude);
                location2.setLongitude(arrLatLng.get(i + 1).longitude);
            }

            distInMt = location1.distanceTo(location2);
            finalPerimeter = finalPerimeter + distInMt;
        }

        if (distInMt == 0) {
            finalPerimeter = 0.0;
        }

        String convertedFinalMeasurement = "";
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            // Meters keep at most three decimals here. Unlike calculateDistance, no unit suffix is
            // appended.
            convertedFinalMeasurement = String.valueOf(new DecimalFormat("#.###").format(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToYards(String.valueOf(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToKiloMeter(String.valueOf(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToMiles(String.valueOf(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToFeet(String.valueOf(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToNauticalMile(String.valueOf(finalPerimeter));
        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            convertedFinalMeasurement = lengthConversionFromMeter.meterToSazhen(String.valueOf(finalPerimeter));
        }

        return convertedFinalMeasurement;

    }

    public void loadEsriWFSMapFromGeoJson(String geoJsonData) {

        db = new DataHelpManager(fragmentHomeContext);
        ArrayList<OverlayWFSModel> esriMapUrl = db.getWFSOverlayMapUrl();

        // The same geoJsonData is parsed and added as a new layer once per stored overlay entry.
        for (int i = 0; i < esriMapUrl.size(); i++) {
            JSONObject arcGISJsonData = null;
            try {
                arcGISJsonData = new JSONObject(geoJsonData);

                GeoJsonLayer arcGISDataLayer = new GeoJsonLayer(mGoogleMap, arcGISJsonData);

                GeoJsonLineStringStyle arcGISStringStyle = arcGISDataLayer.getDefaultLineStringStyle();

                // Color and width are stored as strings and parsed as ints. A non-numeric value
                // throws NumberFormatException, which the JSONException catch does not handle.
                arcGISStringStyle.setColor(Integer.parseInt(esriMapUrl.get(wfsLoadPosition).getColor()));
                arcGISStringStyle.setWidth(Integer.parseInt(esriMapUrl.get(wfsLoadPosition).getLineWidth()));
                arcGISDataLayer.addLayerToMap();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    public void registerLocationService() {
        // The NMEA listener is set up before the permission check, so it runs even when no
        // location updates are requested.
        registerListenerForNMEA();
        locationManager = (LocationManager) this.fragmentHomeContext.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this.fragmentHomeContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.fragmentHomeContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without a location permission no updates are requested.
            return;
        }

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);

        try {
            // The listener method is looked up by reflection, so a platform without
            // addNmeaListener(GpsStatus.NmeaListener) throws into the catch below instead of
            // failing at link time.
            LocationManager.class.getMethod("addNmeaListener", GpsStatus.NmeaListener.class).invoke(locationManager, nmeaListener);
        } catch (Exception e) {
            // Ignored: the NMEA listener is optional.
        }

        // Recording starts only after permission is confirmed, and does not wait on GPS being
        // enabled.
        startRecord();
    }


    private String addPointScreenNavigationStatus() {
        // The stored preference string is returned as is, with no default applied.
        return (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED"));
    }

    public void redirectMapToSearchLocation(LatLng latlng) {
        if (mGoogleMap != null) {
            // The zoom level comes from a stored string. A missing or non-numeric value makes
            // parseFloat throw.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, Float.parseFloat(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "currentMapZoomLevel"))));

            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    public void measurementBtnVisibility(boolean visibility) {
        if (visibility) {
            fragmentHomeBinding.rlMeasureBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so surrounding views do not shift.
            fragmentHomeBinding.rlMeasureBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setMapStyle(int style) {
        MapStyleOptions mapStyleOptions = null;
        if (mGoogleMap != null) {
            // Indexed by style position: standard, dark, aubergine, night, retro, silver
            int[] mapStyles = {R.raw.style_standard, R.raw.style_dark, R.raw.style_aubergine,
                    R.raw.style_night, R.raw.style_retro, R.raw.style_silver};
            // style must be between 0 and 5. Any other index throws
            // ArrayIndexOutOfBoundsException.
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(getActivity(), mapStyles[style]);
            mGoogleMap.setMapStyle(mapStyleOptions);
        }
    }

    public void setMapZoomControl(boolean zoomControlStatus) {
        if (mGoogleMap != null) {
            // Nothing changes until both the map and its fragment exist.
            if (homeMapFragment != null) {
                if (zoomControlStatus) {
                    View view = homeMapFragment.getView().findViewById(1);
                    if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams myLocationButton = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        myLocationButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        myLocationButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Margins are in raw pixels: 20 from the right and 500 from the bottom.
                        myLocationButton.setMargins(0, 0, 20, 500);
                    }
                    mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
                } else {
                    mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                }
            }

        }

    }

    public void setMapRotationControl(boolean mapRotationControlStatus) {
        if (mGoogleMap != null) {
            if (mapRotationControlStatus) {
                try {

                    ViewGroup parent = (ViewGroup) homeMapFragment.getView().findViewWithTag("GoogleMapMyLocationButton").getParent();
                    // Posting defers the move until the views have been laid out, so the compass
                    // height read below is no longer 0.
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                int px = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 20,
                                        getResources().getDisplayMetrics()
                                );
                                View compassButton = parent.getChildAt(4);

                                // The replacement params are square, using the compass button's
                                // current height for both sides.
                                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                                        compassButton.getHeight(),
                                        compassButton.getHeight());

                                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

                                // These margins are raw pixels from the top-left corner of the
                                // parent.
                                rlp.setMargins(55, 450, 0, 0);


                                compassButton.setLayoutParams(rlp);

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rotate gestures and the compass are always switched on or off together.
                mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
                mGoogleMap.getUiSettings().setCompassEnabled(true);
            } else {
                mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
                mGoogleMap.getUiSettings().setCompassEnabled(false);
            }
        }

    }

    // Asks whether to stop editing the current line or polygon layer and, on yes, clears its state.
    public void dialogForStopEditingLayer() {
        // The static fragmentHomeContext must already be set before this is called, because both
        // the dialog and the inflater are built from it.
        Dialog stopFeaturedLayoutDialog = new Dialog(fragmentHomeContext);
        LayoutStopEditingFeatureBinding layoutStopEditingFeatureBinding = DataBindingUtil.inflate
                (LayoutInflater.from(fragmentHomeContext), com.dalvazo.gissurveyor.R.layout.layout_stop_editing_feature, null, false);
        stopFeaturedLayoutDialog.setContentView(layoutStopEditingFeatureBinding.getRoot());
        layoutStopEditingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFeaturedLayoutDialog.dismiss();
            }
        });
        layoutStopEditingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFeaturedLayoutDialog.dismiss();
                // With no recording flag set, the active layer is read from stored preferences. A
                // line check comes before a polygon check, so if both are stored, only the line is
                // stopped.
                if (!isPointEnabledRecord && !isLineEnabledRecord && !isPolygonEnabledRecord) {
                    if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null &&
                            !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
                        AddPointActivity.isDrawLineStart = false;
                        isEditClicked = false;
                        // This must run before LINE_RANDOM_NUMBER and LINE_PLOT_LAYER_TIME_STAMP
                        // are cleared below, since it reads both of them.
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"), sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
                        // The list is reloaded after the status update so that
                        // showActiveAndViewLayer sees the new status.
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        // The preference stored under the layer name is split on '#' and needs at
                        // least seven fields, because field index 6 is read. A missing value or a
                        // shorter one throws here.
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null &&
                            !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
                        AddPointActivity.isDrawPolygonStart = false;
                        isEditClicked = false;
                        // Same ordering as the line case: the POLY_ keys are read here and only
                        // cleared afterwards.
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    }
                    // On this path, saved layers are redrawn after the preferences are cleared.
                    // The recording path redraws them before clearing.
                    getAllSavedLayerViewForMarkers();
                    showBlueDotForOSM();
                } else {
                    // Only one of line or polygon is handled, with line checked first. If only
                    // point recording is on, neither branch runs, but the shared hiding and
                    // stopRecord below still do.
                    if (isLineEnabledRecord) {
                        AddPointActivity.isDrawLineStart = false;
                        isEditClicked = false;
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
                        // currentPlot holds the string "false", not a boolean. It is set only when
                        // stopping an active recording.
                        currentPlot = "false";
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        getAllSavedLayerViewForMarkers();
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    } else if (isPolygonEnabledRecord) {
                        // The polygon vertex lists are replaced with new empty lists only on the
                        // recording path. The path with no recording flag leaves them as they are.
                        GISSurveyorConstants.LAT_LONG_POLY_ARR1 = new ArrayList<>();
                        GISSurveyorConstants.LAT_LONG_POLY_ARR2 = new ArrayList<>();
                        AddPointActivity.isDrawPolygonStart = false;
                        isEditClicked = false;
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
                        currentPlot = "false";
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        getAllSavedLayerViewForMarkers();
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", "");
                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    }
                    // This hides endPlotSurvey again so it is hidden even when only point
                    // recording was active. The length and area panels are hidden only here on
                    // this path.
                    fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    stopRecord();
                }
                // Both paths reset the point count and the edit layer type, but only when the user
                // answers yes.
                numberOfPoints = 0;
                selectedLayerTypeEdit = "";
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(fragmentHomeContext);
        fullScreenDialog.setDialogWidth(stopFeaturedLayoutDialog);
    }

    // Opens the add point screen for the current OSM map centre.
    private void navigateToAddPointScreenOSMPoint() {
        IGeoPoint centerPoint = fragmentHomeBinding.osmMap.getMapCenter();
        // These rounded values are used only for the height lookup. The intent below carries the
        // unrounded centre coordinates.
        double tempLat = commonUtils.formatDecimalFive(centerPoint.getLatitude());
        double tempLongi = commonUtils.formatDecimalFive(centerPoint.getLongitude());
        // Altitude stays 0 unless the ortho height toggle is stored as "True", matched
        // case-insensitively.
        double thisAltitude = 0;
        // TextUtils.isEmpty also covers null, so the equalsIgnoreCase call below does not see null
        // as long as getPrefValue returns the same value both times.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                // This Location has an empty provider and zero altitude. It only carries the
                // rounded coordinates into getAccurateHeight.
                Location getGPSLocation = new Location("");
                getGPSLocation.setLatitude(tempLat);
                getGPSLocation.setLongitude(tempLongi);
                getGPSLocation.setAltitude(0);
                thisAltitude = getAccurateHeight(getGPSLocation);
            }
        }
        Intent intent = new Intent(getActivity(), AddPointActivity.class);
        // The unit name is taken from the text currently shown in CoordinateConversionFromTo, with
        // surrounding spaces trimmed.
        intent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
        intent.putExtra("Latitude", String.valueOf(centerPoint.getLatitude()));
        intent.putExtra("Longitude", String.valueOf(centerPoint.getLongitude()));
        // The altitude is sent as a string, like the coordinates. It is "0.0" when the ortho
        // toggle is off.
        intent.putExtra("Altitude", String.valueOf(thisAltitude));
        intent.putExtra("Layer_type", "Point");
        intent.putExtra("Name", "");
        intent.putExtra("Photos", "");
        intent.putExtra("Layer_Time_Stamp", "");
        // Create_Type "New Point", together with the empty Id, Name, Photos and Layer_Time_Stamp,
        // tells AddPointActivity to start a new point rather than open an existing one.
        intent.putExtra("Create_Type", "New Point");
        intent.putExtra("Id", "");
        intent.putExtra("Description", "");
        startActivity(intent);

    }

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

    /**
     * Places one distance label for the segment from (lat1, lon1) to (lat2, lon2). results[0]
     * receives the distance in meters. The label sits at the great-circle midpoint and is turned
     * by the heading from that midpoint to the second point.
     */
    private void distanceIntermediateLines(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        LatLng linePoints = new LatLng(lat2, lon2);
        // The longitude difference is taken as lon1 - lon2 and added to longitude2 below, so the
        // midpoint is measured from point 2. Example: (0, 10) and (0, 0) give bx = cos 10° ≈
        // 0.9848 and by = sin 10° ≈ 0.1736. The latitude is then atan2(0, …) = 0 and the longitude
        // is atan2(0.1736, 1.9848) ≈ 5°, so the midpoint is (0, 5).
        double longDiff = Math.toRadians(lon1 - lon2);
        double latitude2 = Math.toRadians(lat2);
        double latitude1 = Math.toRadians(lat1);
        double longitude2 = Math.toRadians(lon2);
        // great-circle midpoint between the two points
        double bx = Math.cos(latitude1) * Math.cos(longDiff);
        double by = Math.sin(longDiff) * Math.cos(latitude1);
        double latituderesult = Math.atan2(Math.sin(latitude1) + Math.sin(latitude2),
                Math.sqrt((Math.cos(latitude2) + bx) * (Math.cos(latitude2) + bx) + by * by));
        double longitudeResult = longitude2 + Math.atan2(by, Math.cos(latitude2) + bx);
        latituderesult = Math.toDegrees(latituderesult);
        longitudeResult = Math.toDegrees(longitudeResult);
        LatLng originPonits = new LatLng(latituderesult,longitudeResult);
        latLngArrayList.add(originPonits);
        latLngArrayList.add(linePoints);
        // computeHeading returns degrees clockwise from north in the range [-180, 180). It is
        // passed on as a String and parsed back to a number by both renderers.
        Double dDegree = SphericalUtil.computeHeading(originPonits,linePoints );
        String selectedMapName = new SharedPreferenceCommon().getPrefValue(fragmentHomeContext,GISSurveyorConstants.SELECTED_MAP_VALUE);
        // The OSM branch needs an exact, case-insensitive "Open Street Map" or the whole word
        // "OSM" (case-sensitive). An empty name, or any other name, goes to Google Maps. The
        // else-if is the exact complement, so exactly one branch runs.
        if (TextUtils.isEmpty(selectedMapName) || (!selectedMapName.equalsIgnoreCase("Open Street Map") && !selectedMapName.matches(".*\\bOSM\\b.*"))) {
            midPointBetweenMarker(createXMLBitmap(results), latituderesult, longitudeResult, String.valueOf(dDegree));
        } else if (selectedMapName.equalsIgnoreCase("Open Street Map") || selectedMapName.matches(".*\\bOSM\\b.*")) {
            org.osmdroid.views.overlay.Marker osmMarkerView = new org.osmdroid.views.overlay.Marker(fragmentHomeBinding.osmMap);
            osmMarkerView.setPosition(new GeoPoint(latituderesult,longitudeResult));
            osmMarkerView.setIcon(writeDistanceLevelOSM(results, Float.parseFloat(String.valueOf(dDegree))));
            fragmentHomeBinding.osmMap.getOverlays().add(osmMarkerView);
            fragmentHomeBinding.osmMap.invalidate();
        }
    }


    /**
     * Builds the OSM distance label as a bitmap that is already rotated. The same ±90 rule as
     * midPointBetweenMarker is applied to the bitmap itself, using valueDegree as the heading.
     */
    public BitmapDrawable writeDistanceLevelOSM(float[] distancedata, float valueDegree) {
        LinearLayout mainLinearDistanceValue = (LinearLayout) getLayoutInflater().inflate(R.layout.distance_marker_layout, null);
        mainLinearDistanceValue.setDrawingCacheEnabled(true);
        // The layout is inflated without a parent, so it has no size until it is measured and laid
        // out here. Both steps must happen before the drawing cache is built or read.
        mainLinearDistanceValue.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mainLinearDistanceValue.layout(0, 0, mainLinearDistanceValue.getMeasuredWidth(), mainLinearDistanceValue.getMeasuredHeight());
        mainLinearDistanceValue.buildDrawingCache(true);
        TextView bearingValue = (TextView) mainLinearDistanceValue.findViewById(R.id.positionDistance);
        // The label text depends on the selected length unit. Meters are shown with at most two
        // decimals, so 1234.567 becomes "1234.57 m". Other units are converted from the meter
        // value passed as a String. A unit that matches none of the names leaves the label empty.
        String distanceValue = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]") ? new DecimalFormat("#.##").format(distancedata[0]).concat(" m") :
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]") ? lengthConversionFromMeter.meterToYards(String.valueOf(distancedata[0])).concat(" yd") :
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]") ? lengthConversionFromMeter.meterToKiloMeter(String.valueOf(distancedata[0])).concat(" KM") :
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]") ? lengthConversionFromMeter.meterToMiles(String.valueOf(distancedata[0])).concat(" mi") :
                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]") ? lengthConversionFromMeter.meterToFeet(String.valueOf(distancedata[0])).concat(" ft") :
                                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]") ? lengthConversionFromMeter.meterToNauticalMile(String.valueOf(distancedata[0])).concat(" nmi") :
                                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]") ? lengthConversionFromMeter.meterToSazhen(String.valueOf(distancedata[0])).concat(" saz") : "";
        bearingValue.setText(distanceValue);
        Bitmap distanceBitmapValue = Bitmap.createBitmap(mainLinearDistanceValue.getDrawingCache(), 0, 0, mainLinearDistanceValue.getDrawingCache().getWidth(),mainLinearDistanceValue.getDrawingCache().getHeight());
        float degreeValue;
        // Subtracting 90 from a heading in [0, 180), or adding 90 to one in [-180, 0), always
        // gives an angle in [-90, 90). The text therefore follows the segment without turning
        // upside down. Heading 90 (east) gives 0, heading -30 gives 60, heading 0 gives -90.
        if (valueDegree < 0) {
            degreeValue = valueDegree + 90;
        } else {
            degreeValue = valueDegree - 90;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(Float.parseFloat(String.valueOf(degreeValue)));
        // Filtering smooths the rotated pixels. The rotated bitmap's bounds grow to hold the
        // turned label.
        Bitmap rotatedBitmap = Bitmap.createBitmap(distanceBitmapValue, 0, 0, distanceBitmapValue.getWidth(), distanceBitmapValue.getHeight(), matrix, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(rotatedBitmap);
        mainLinearDistanceValue.setDrawingCacheEnabled(false);
        return bitmapDrawable;
    }

    /**
     * Builds the same unit-formatted label as writeDistanceLevelOSM but does not rotate it. On
     * Google Maps the marker's own rotation turns it, in midPointBetweenMarker.
     */
    private BitmapDescriptor createXMLBitmap(float[] distancedata) {
        LinearLayout mainLinearDistanceValue = (LinearLayout) getLayoutInflater().inflate(R.layout.distance_marker_layout, null);
        mainLinearDistanceValue.setDrawingCacheEnabled(true);
        mainLinearDistanceValue.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mainLinearDistanceValue.layout(0, 0, mainLinearDistanceValue.getMeasuredWidth(), mainLinearDistanceValue.getMeasuredHeight());
        mainLinearDistanceValue.buildDrawingCache(true);
        TextView bearingValue = (TextView) mainLinearDistanceValue.findViewById(R.id.positionDistance);
        String distanceValue = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]") ? new DecimalFormat("#.##").format(distancedata[0]).concat(" m") :
                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]") ? lengthConversionFromMeter.meterToYards(String.valueOf(distancedata[0])).concat(" yd") :
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]") ? lengthConversionFromMeter.meterToKiloMeter(String.valueOf(distancedata[0])).concat(" KM") :
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]") ? lengthConversionFromMeter.meterToMiles(String.valueOf(distancedata[0])).concat(" mi") :
                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]") ? lengthConversionFromMeter.meterToFeet(String.valueOf(distancedata[0])).concat(" ft") :
                                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]") ? lengthConversionFromMeter.meterToNauticalMile(String.valueOf(distancedata[0])).concat(" nmi") :
                                                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]") ? lengthConversionFromMeter.meterToSazhen(String.valueOf(distancedata[0])).concat(" saz") : "";
        bearingValue.setText(distanceValue);
        Bitmap bearingBitmapValue = Bitmap.createBitmap(mainLinearDistanceValue.getDrawingCache(), 0, 0, mainLinearDistanceValue.getDrawingCache().getWidth(), mainLinearDistanceValue.getDrawingCache().getHeight());
        mainLinearDistanceValue.setDrawingCacheEnabled(false);
        return BitmapDescriptorFactory.fromBitmap(bearingBitmapValue);
    }
    private void midPointBetweenMarker(BitmapDescriptor result, double latValue, double lonValue, String lastIndexValue) {
        LatLng distMarker = new LatLng(latValue, lonValue);
        MarkerOptions distanceMarker = new MarkerOptions().position(distMarker);
        // lastIndexValue is the heading in degrees. The same ±90 rule keeps the rotation in [-90,
        // 90).
        if (Double.parseDouble(lastIndexValue) < 0)
            distanceMarker.rotation(Float.parseFloat(lastIndexValue) + 90);
        else
            distanceMarker.rotation(Float.parseFloat(lastIndexValue) - 90);
        Marker distanceLevelMarker = mGoogleMap.addMarker(distanceMarker);
        distanceLevelMarker.setIcon(result);
        // Kept in these lists so drawPolyline can remove the label on the next redraw.
        intermediateDistanceMarker.add(distanceLevelMarker);
        intermediateDistanceMarkerOption.add(distanceMarker);
    }
    /**
     * Adds one marker per position. When featureData is non-empty it is read at the same index as
     * positions, so it must be at least as long. The tag holds the feature id that undoPoint
     * matches against activeSurveyId.
     */
    private void drawPoint(GoogleMap googleMap, ArrayList<LatLng> positions, ArrayList<ModelAddPoint> featureData) {
        for (int i = 0; i < positions.size(); i++) {
            LatLng marker = positions.get(i);
            if (featureData != null && featureData.size() > 0) {
                MarkerOptions markerOption = new MarkerOptions().position(marker);
                Marker markerView = googleMap.addMarker(markerOption);
                markerView.setTitle(featureData.get(i).getName());
                markerView.setTag(featureData.get(i).getId());
                markerView.setIcon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(featureData.get(i).getLayer_name(),featureData.get(i).getLayerTimeStamp()))));
                // Dragging is blocked only when the preference equals "True", ignoring case. A
                // missing or any other value leaves the marker draggable.
                if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS)) && sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS).equalsIgnoreCase("True"))
                    markerView.setDraggable(false);
                else
                    markerView.setDraggable(true);
                linePolygonMarkers.add(markerView);
                pointMarkerOption.add(markerOption);
            } else {
                // Without feature data the marker is not added to any list, so nothing here
                // removes it later.
                googleMap.addMarker(new MarkerOptions().position(marker));
            }
        }
    }

    /**
     * View-only counterpart of drawPoint. Markers get the layer color but no title, tag or drag
     * setting, and they go into separate lists.
     */
    private void drawPointView(GoogleMap googleMap, ArrayList<LatLng> positions, ArrayList<ModelAddPoint> featureData) {
        for (int i = 0; i < positions.size(); i++) {
            LatLng marker = positions.get(i);
            if (featureData != null && featureData.size() > 0) {
                MarkerOptions makerOption = new MarkerOptions().position(marker);
                Marker markerView = googleMap.addMarker(makerOption);
                markerView.setIcon(BitmapDescriptorFactory.fromBitmap(customMarkerPoint(db.getFeatureLineColor(featureData.get(i).getLayer_name(),featureData.get(i).getLayerTimeStamp()))));
                pointMarkerArrView.add(markerView);
                pointMarkerOptionView.add(makerOption);
            } else {
                googleMap.addMarker(new MarkerOptions().position(marker));
            }
        }
    }
    //undo lines.
    public void undoPoint(GoogleMap googleMap, String featureLineType) {
        // Entries are "lat,lon" strings. The last entry is the most recently stored vertex, and
        // only that one is deleted.
        ArrayList<String> arrLatLong = db.fetchParticularSurveyModel(featureLineType);
        if (arrLatLong.size() >= 1) {
            String index = arrLatLong.get(arrLatLong.size() - 1);
            String lat = index.split(",")[0];
            String lon = index.split(",")[1];
            db.removeSelectedLineMarker(featureLineType, lat, lon);
        }
        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
        // removing selected marker.
        if (this.linePolygonMarkers == null && !(this.linePolygonMarkers.size() > 0))
            this.linePolygonMarkers = new ArrayList<>();
        else {
            for (int i = 0; i < this.linePolygonMarkers.size(); i++) {
                Marker currentMarker = this.linePolygonMarkers.get(i);
                if (currentMarker.getTag().equals(activeSurveyId)) {
                    currentMarker.remove();
                    this.linePolygonMarkers.remove(i);
                    this.pointMarkerOption.remove(i);
                }
            }
        }
        // Cleared so no marker counts as active before the layers are redrawn from the database.
        activeSurveyId = "";
        // The LAYER_TYPE value is itself used as a preference key. The value stored under that key
        // is '#'-separated, and its seventh field is passed on.
        showActiveAndViewLayer(db.getAllPlottedIdStatusData(),sharedPreferenceCommon.getPrefValue(getActivity(),sharedPreferenceCommon.getPrefValue(getActivity(),GISSurveyorConstants.LAYER_TYPE)).split("#")[6]);
    }
    /**
     * Removes the previously drawn polylines, vertex markers and distance labels before drawing,
     * so only the latest shape is shown.
     */
    private void drawPolyline(GoogleMap googleMap, ArrayList<LatLng> positions, String featureId, ArrayList<String> intermediateLabelVisibility, String layerName, String layerTimeStamp) {

        if (this.polyLinesArr == null && !(this.polyLinesArr.size() > 0)) {
            this.polyLinesArr = new ArrayList<>();
            this.linePolygonMarkers = new ArrayList<>();
            this.intermediateDistanceMarker = new ArrayList<>();
            this.intermediateDistanceMarkerOption = new ArrayList<>();
        }
        else {
            for (Polyline getPolyLines : this.polyLinesArr) {
                getPolyLines.remove();
            }
            for (Marker removeMarker : this.linePolygonMarkers) {
                removeMarker.remove();
            }
            if(this.intermediateDistanceMarker != null || this.intermediateDistanceMarker.size() > 0) {
                for (Marker removeMarker : this.intermediateDistanceMarker) {
                    removeMarker.remove();
                }
                this.intermediateDistanceMarkerOption = new ArrayList<>();
            }
        }
        // LinkedHashSet drops repeated vertices but keeps first-seen order, including repeats that
        // are not adjacent. A, B, A, C becomes A, B, C. Length and bearing are computed on this
        // reduced list.
        LinkedHashSet<LatLng> hashSet = new LinkedHashSet<>(positions);
        ArrayList<LatLng> removeDuplicate = new ArrayList<>(hashSet);
        // Sets the width and color for the polyline
        String lineWidth = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        // The stored layer color is parsed as an integer string. An empty value falls back to the
        // default.
        int lineColor = !TextUtils.isEmpty(db.getFeatureLineColor(layerName, layerTimeStamp)) ? Integer.parseInt(db.getFeatureLineColor(layerName, layerTimeStamp)) : R.color.color_friday;

        // thickness.
        int thickness = !TextUtils.isEmpty(lineWidth) ? Integer.parseInt(lineWidth) : Integer.parseInt(getActivity().getResources().getString(R.string.default_line_polygon_width));
        PolylineOptions polylineOpt;
        polylineOpt = new PolylineOptions();
        for (int i = 0; i < removeDuplicate.size(); i++) {
            LatLng latlng = removeDuplicate.get(i);
            polylineOpt.add(latlng);
            if (intermediateLabelVisibility != null && intermediateLabelVisibility.size() > 0) {
                // Every vertex marker takes its title from the first entry only. Only markers
                // created in this branch are tracked for removal.
                MarkerOptions marker = new MarkerOptions().position(latlng).title(intermediateLabelVisibility.get(0));
                Marker previousmarker = mGoogleMap.addMarker(marker);
                previousmarker.setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
                linePolygonMarkers.add(previousmarker);
                String ShowIntermediateDistance = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
                if (!TextUtils.isEmpty(ShowIntermediateDistance) && ShowIntermediateDistance.equalsIgnoreCase("True")) {
                    // A label covers the segment from vertex i to vertex i+1, so the last vertex
                    // adds none. n vertices give n-1 labels.
                    if (i != removeDuplicate.size() - 1) {
                        double lat1, lon1, lat2, lon2;
                        lat1 = removeDuplicate.get(i).latitude;
                        lon1 = removeDuplicate.get(i).longitude;
                        lat2 = removeDuplicate.get(i + 1).latitude;
                        lon2 = removeDuplicate.get(i + 1).longitude;
                        distanceIntermediateLines(lat1, lon1, lat2, lon2);
                    }
                }
            } else {
                // Without label data, vertex markers are added straight to the map and are not
                // tracked.
                googleMap.addMarker(new MarkerOptions().position(latlng)) .setIcon(BitmapDescriptorFactory.fromBitmap(customMarker()));
            }
        }
        // A geodesic line follows the great circle, which matches the midpoint formula used for
        // the distance labels. Clicks on the line are not reported.
        polylineOpt.width(thickness).color(lineColor).geodesic(true).clickable(false);
        Polyline polyline = googleMap.addPolyline(polylineOpt);
        polyline.setTag(featureId);
        // A z-index of 2000 draws this line above overlays with a lower z-index.
        polyline.setZIndex(2000);
        polyLinesArr.add(polyline);
        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        // Length and bearing need at least two distinct vertices. Otherwise zero is shown in the
        // selected unit. An unrecognized unit leaves the previous length text in place.
        if (removeDuplicate.size() > 1) {
            fragmentHomeBinding.lengthValueTxt.setText(calculateDistance(removeDuplicate));
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(removeDuplicate));
        } else {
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
    }

    // draw line for the plotted points to display the view layer lines
    private void drawPolylineView(GoogleMap googleMap, ArrayList<LatLng> mArrayPoint, String layerId, String layerName, String featureIds) {

        String getFeatureIID = layerName;
        String getFeatureId = featureIds;
        String tagId = layerId;
        ArrayList<LatLng> savedPoints = mArrayPoint;

        String lineWidthPref = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS);
        int mLineColor = fragmentHomeContext.getResources().getColor(com.dalvazo.gissurveyor.R.color.color_friday);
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
                strokeColor = fragmentHomeContext.getResources().getColor(com.dalvazo.gissurveyor.R.color.color_friday);
                fillColor = fragmentHomeContext.getResources().getColor(com.dalvazo.gissurveyor.R.color.color_tuesday);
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

    /*
     * Info window for map markers. Tapping it opens AddPointActivity to edit the
     * tapped point, line or polygon.
     */
    private class MyInfoWindow extends InfoWindow {
        /**
         * Position in modelPointMarkerList that this window shows. It must stay within the list's
         * bounds for as long as the window can open, because every get below uses it.
         */
        public int index = 0;
        private ArrayList<ModelAddPoint> modelPointMarkerList = new ArrayList<>();

        public MyInfoWindow(int mLayoutResId, MapView mapView, ArrayList<ModelAddPoint> modelPointMarkerList, int index) {
            super(mLayoutResId, mapView);
            // Stores the caller's list by reference, so later changes to that list change what
            // this window shows and edits.
            this.modelPointMarkerList = modelPointMarkerList;
            this.index = index;

        }

        @Override
        public void onOpen(Object item) {
            // mView is the layout inflated from mLayoutResId, so that layout must contain
            // ll_bubble and markerTitle. Otherwise findViewById returns null and the calls below
            // throw.
            LinearLayout layoutButton = (LinearLayout) mView.findViewById(R.id.ll_bubble);

            TextView title = (TextView) mView.findViewById(R.id.markerTitle);

            // The title is set again on every open, so it shows the entry's current name.
            title.setText(modelPointMarkerList.get(index).getName());

            // Setting the listener on each open replaces the previous one, so repeated opens never
            // stack handlers.
            layoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The layer type is matched ignoring case. A type other than Point, Line or
                    // Polygon makes the tap do nothing.
                    if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Point")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        // The unit name is read from the on-screen text at tap time and trimmed,
                        // not stored with the entry.
                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Point");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        // The receiving activity reads these extras by their exact key strings, so
                        // a renamed key breaks that hand-off.
                        intentAddPointActivity.putExtra("Create_Type", "Edit");
                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());
                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        // Closes every info window on the map, not just this one, then redraws so
                        // none stays visible behind the new activity.
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);

                        fragmentHomeBinding.osmMap.invalidate();
                    } else if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Line")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Line");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        intentAddPointActivity.putExtra("Create_Type", "Edit");

                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());

                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);
                        fragmentHomeBinding.osmMap.invalidate();

                    } else if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Polygon")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Polygon");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        intentAddPointActivity.putExtra("Create_Type", "Edit");
                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());

                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);
                        fragmentHomeBinding.osmMap.invalidate();
                    }
                }
            });

        }

        @Override
        public void onClose() {

        }
    }

}
