package com.dalvazo.gissurveyor.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothNMEAParser;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.geoid.EGM96LocationExtend;
import com.dalvazo.gissurveyor.latlongconversion.BritishNationalGridConversion;
import com.dalvazo.gissurveyor.latlongconversion.DegreeDecimalToDMAndDMS;
import com.dalvazo.gissurveyor.latlongconversion.Lambert93France;
import com.dalvazo.gissurveyor.latlongconversion.UTMConversion;
import com.dalvazo.gissurveyor.latlongconversion.UTMMGRSNATO;
import com.dalvazo.gissurveyor.latlongconversion.UTMSAD69;
import com.dalvazo.gissurveyor.latlongconversion.UTM_ED50_ETRS89;
import com.dalvazo.gissurveyor.latlongconversion.WebMercatorConversion;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        MapEventsReceiver {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "LocationActivity";
    private static final long INTERVAL = 2000;
    private static final long FASTEST_INTERVAL = 2000;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Location mCurrentLocation;
    SupportMapFragment homeMapFragment;
    @SuppressLint("StaticFieldLeak")
    public static GoogleMap mGoogleMap;
    public static android.location.LocationListener locationListener;
    public static int RC_REQUEST = 10001;
    public static int REQUEST_CHECK_SETTINGS;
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
    private double finalDistance = 0.0;
    private double finalPerimeter = 0.0;
    private int numberOfPoints = 0;
    private String currentPlot = "false";
    private boolean isPointEnabledRecord = false;
    private boolean isLineEnabledRecord = false;
    private boolean isPolygonEnabledRecord = false;
    private boolean isRecordReadyToPlot = false;
    private boolean isEditClicked = false;
    private boolean isDragPoint = false;
    private boolean isMapLoaded = false;
    private String activeSurveyId = "";
    private String fetchDataType = "";
    private ArrayList<Marker> pointMarkerArrView = new ArrayList<>();
    private ArrayList<MarkerOptions> pointMarkerOption = new ArrayList<>();
    private ArrayList<MarkerOptions> pointMarkerOptionView = new ArrayList<>();
    private ArrayList<Polyline> polyLinesArr = new ArrayList<>();
    private ArrayList<Polyline> polyLinesViewArr = new ArrayList<>();
    private ArrayList<Polygon> polygonArr = new ArrayList<>();
    private ArrayList<Polygon> polygonViewArr = new ArrayList<>();
    private ArrayList<Marker> linePolygonMarkers = new ArrayList<>();
    private ArrayList<TileOverlay> tileOverlayArr = new ArrayList<>();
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
                            GpsSatellite oSat = (GpsSatellite) it.next();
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

}
