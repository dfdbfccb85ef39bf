/*
 * Runs as a started Android service that keeps the fused location provider sending high-accuracy
 * fixes about every two seconds and turns selected fixes into survey records. onStartCommand
 * builds the Play services client and the preference and database helpers, and onConnected
 * requests updates once a location permission is present. onLocationChanged then filters each fix
 * by a time or distance interval read from shared preferences. A fix that passes goes to
 * insertDataIntoDataBase, which writes it into the point, line or polygon layer marked active in
 * preferences and broadcasts its coordinates to this app. The last recorded coordinates, the last
 * record time and a vertex counter live in fields shared across callbacks; onDestroy marks
 * recording as stopped and, while the client is connected, resets them.
 */
package com.dalvazo.gissurveyor.config;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.geoid.EGM96LocationExtend;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The service is its own connection and location listener, so one instance receives both the
 * client callbacks and the fixes, and all recording state below belongs to that instance.
 */
public class GetCurrentLocationService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * The action is the fully qualified class name with the suffix appended directly, with no
     * separator. Receivers must match it exactly and read both extras below as strings.
     */
    public static final String ACTION_LOCATION_BROADCAST = GetCurrentLocationService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    /**
     * Assigned in each onStartCommand. Every preference read in this class goes through it, so the
     * callbacks depend on a start having run first.
     */
    SharedPreferenceCommon sharedPreferenceCommon;
    private static final String TAG = GetCurrentLocationService.class.getSimpleName();
    /**
     * Also replaced on every start; used for the duplicate-coordinate check and for the layer
     * inserts.
     */
    DataHelpManager dataHelpManager;

    private static final String CHANNEL_NAME = "ForegroundServiceChannel";
    /**
     * This default instance is overwritten by createLocationRequest before any client is built, so
     * its settings are never the ones handed to the provider.
     */
    LocationRequest mLocationRequest = new LocationRequest();

    /*
     * Constants for location update parameters
     */
    // The update interval in milliseconds
    private static final long INTERVAL = 2000L;

    // The fastest update interval in milliseconds
    private static final long FASTEST_INTERVAL = 2000L;

    /**
     * Null until the first start, and rebuilt in onStartCommand only when the previous client is
     * neither connected nor connecting.
     */
    GoogleApiClient mLocationClient;

    /**
     * Coordinates of the last recorded point, as produced by String.valueOf(double). An empty
     * string means there is no reference yet, which makes the next qualifying fix the first
     * recorded point.
     */
    public String previousLat = "";
    public String previousLon = "";
    /**
     * Vertex counter for line and polygon records. It is incremented before each insert, so the
     * first stored vertex gets 1; point records never touch it.
     */
    private int numberOfPoints = 0;


    /**
     * Every channel this class creates uses this one id, so the channels made in
     * showRecordingNotification and onLocationChanged share it.
     */
    private static final String CHANNEL_ID = "11111";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * This runs on every startService call. Each call replaces both helpers, and a new client is
     * connected only when none is connected or connecting. START_STICKY asks the system to recreate the service after it is killed, and the
     * intent, which may then be null, is not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // isConnecting is checked too, so a second start while a connection is in progress does
        // not build a second client with its own listeners.
        if (mLocationClient == null || (!mLocationClient.isConnected() && !mLocationClient.isConnecting())) {
            googleApiClientInit();
        }
        // connect() is asynchronous, so the location callbacks that read these helpers arrive
        // after this method has already set them.
        sharedPreferenceCommon = new SharedPreferenceCommon();
        dataHelpManager = new DataHelpManager(this);
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers start the service and receive coordinates through the
        // broadcast.
        return null;
    }


    //NOtification Code


        public void showRecordingNotification() {
            // Posts a "Recording Started" notification under id 0. On Android 8.0 and later it
            // then promotes the service to the foreground with a separate notification under id 1
            // that has no content. On those versions a channel must exist before notify, which is
            // why the O branch creates it first.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_logo);
            NotificationCompat.Builder mBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, TAG,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                NotificationManager manager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }
            else{
                // Before Android 8.0 there are no channels, so the builder is made without a
                // channel id.
                mBuilder = new NotificationCompat.Builder(this);

            }
            mBuilder
                    .setContentText(String.format("Recording Started"))
                    .setAutoCancel(true)
                    .setLargeIcon(icon)
                    .setSound(null)
                    .setColor(
                            Color.RED)
                    .setSmallIcon(R.mipmap.ic_logo);

            NotificationManager mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 means a repeated call replaces the earlier recording notification
            // instead of adding another.
            mNotificationManager.notify(0, mBuilder.build());


            // Create the notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Creating a channel whose id already exists does not add a second channel.
                CharSequence channelName = TAG;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);

                NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);

                notificationManager.createNotificationChannel(notificationChannel);

                Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID);
                Notification notification = builder.build();
                // This is the same foreground id 1 that onLocationChanged uses, so whichever call
                // runs later replaces this foreground notification.
                startForeground(1, notification);

            }

        }

    /**
     * Initialize/Instantiate Google Play services API Client
     */
    private void googleApiClientInit() {
        // Availability is only logged. The client is still built and connect() is still attempted,
        // and a failure then arrives in onConnectionFailed.
        if (!isGooglePlayServicesAvailable()) {
            Log.d(TAG, "Google services not available");
        }

        // Use high accuracy
        createLocationRequest();
        // The request must already be built at this point, because onConnected hands
        // mLocationRequest to the fused provider. The service registers itself for both connection
        // callbacks.
        mLocationClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // Returns immediately; the outcome comes back through onConnected or onConnectionFailed.
        mLocationClient.connect();
    }

    /**
     * Create a request for continual updates and set the time interval for the requests.
     * It also defines how accurate the updates will be with setPriority().
     */
    protected void createLocationRequest() {

        // Both intervals are 2000 ms, so the provider delivers at most about one fix every two
        // seconds. The time and distance filters in onLocationChanged then decide which of those
        // fixes become records.
        mLocationRequest = new LocationRequest();
        /*
         * Set the update interval
         */
        mLocationRequest.setInterval(INTERVAL);
        /*
         * Explicitly set the fastest interval for location updates, if another app
         * already requested locations more frequently than the app's preferred rate
         */
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    /**
     * Verify that Google Play services is available before making a request.
     *
     * @return true if Google Play services is available, otherwise false
     */

    private boolean isGooglePlayServicesAvailable() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // If Google Play services is available
        return ConnectionResult.SUCCESS == resultCode;
    }

    /**
     * Marks recording as stopped in preferences first. Then, only while the client is connected,
     * it removes the listener, disconnects and clears the references, so a later start begins with
     * a fresh first point and a counter that restarts at 1.
     */
    @Override
    public void onDestroy() {
        //stop location sharing

        sharedPreferenceCommon.setPrefValue(GetCurrentLocationService.this, "recordStarted", "false");

        // If the client is still connecting or already disconnected, this block is skipped and the
        // recording fields keep their values.
        if (mLocationClient != null && mLocationClient.isConnected()) {
            // Updates are removed while the client is still connected, because this call takes the
            // client and runs through it.
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
            mLocationClient.disconnect();
            numberOfPoints = 0;
            lastRunTime = "";
            previousLat = "";
            previousLon = "";
        }

        super.onDestroy();
    }

    /**
     * Needs at least one of the fine or coarse location permissions. With neither it logs and
     * returns, and no updates are requested until a new client connects.
     */
    @Override
    public void onConnected(Bundle bundle) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "== Error On onConnected() Permission not granted");
            return;
        }
        // The service is passed as the listener, so every fix enters onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        Log.d(TAG, "Connected to Google API");
    }

    /*
     * Called by Location Services if the connection to the
     * location client is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; updates are not requested again here.
        Log.d(TAG, "Connection suspended");
    }


    /**
     * Returns the one-element array filled by Location.distanceBetween, whose first entry is the
     * distance in metres between the two coordinates. Callers read index 0.
     */
    private float[] distanceBetweenTwoPoints(double startLat, double startLon, double endLat, double endLon) {
        float[] results = new float[1];

        Location.distanceBetween(startLat, startLon, endLat, endLon, results);

        return results;
    }

    /**
     * Time of the last point recorded in time mode, in MM/dd/yyyy HH:mm:ss. An empty string means
     * no point has been recorded in that mode yet.
     */
    String lastRunTime = "";

    /**
     * Returns true once the time since timeRef reaches the stored interval. Both instants pass
     * through the same whole-second format, so the difference is always a multiple of 1000 ms; for
     * example, a reference of 10:00:00 and a current time of 10:00:03.7 give 3000. That
     * millisecond value is compared directly with the integer parsed from the interval preference.
     * A reference that cannot be parsed returns false.
     */
    private boolean calculateTimeDifference(String timeRef) {

        Date date = new Date();

        // Current time as a string in the same format as the reference time
        String currentDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);

        Date d1 = null;
        Date d2 = null;

        // Uses the same pattern that produced lastRunTime, which parse needs; neither formatter
        // sets a locale, so both use the device default.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        boolean pointCalculationAllow = false;

        try {

            d1 = format.parse(timeRef);
            d2 = format.parse(currentDate);

            long difference_In_Time
                    = d2.getTime() - d1.getTime();

            // The interval is read on every call, so a changed setting applies from the next fix.
            int differenceSeconds = Integer.parseInt(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL));

            if (difference_In_Time >= differenceSeconds) {
                pointCalculationAllow = true;
            } else {
                pointCalculationAllow = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return pointCalculationAllow;
    }

    /*
     * Called by Location Services when a new location is available.
     * Records the point according to the time or distance interval settings.
     */
    @Override
    public void onLocationChanged(Location location) {

        Log.d(TAG, "Location changed");
        // A null fix is ignored and no reference field changes.
        if (location != null) {
            Log.d(TAG, "== location != null");

            // Chooses the mode. An empty time toggle goes straight to distance mode in the outer
            // else. A non-empty toggle selects time mode only when it equals True, ignoring case;
            // any other value falls through to the distance check below.
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS))) {
                if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    // Time mode records when a reference time exists and the interval has passed.
                    // Otherwise control reaches the else, where only an empty reference leads to a
                    // record, so a fix that arrives before the interval is up is dropped.
                    if (!TextUtils.isEmpty(lastRunTime) && calculateTimeDifference(lastRunTime)) {

                        // Both the latitude and the longitude strings must differ from the last
                        // recorded ones. A fix that moved along only one axis, or not at all,
                        // records nothing and leaves lastRunTime unchanged, so the next fix is
                        // tested against the same reference time.
                        if (!TextUtils.isEmpty(previousLat) && !TextUtils.isEmpty(previousLon) && !previousLat.equalsIgnoreCase(String.valueOf(location.getLatitude())) && !previousLon.equalsIgnoreCase(String.valueOf(location.getLongitude()))) {

                            insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);

                            //refernce update
                            Date date = new Date();

                            String currentDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
                            // The reference time and coordinates move only after a record, so the
                            // interval is always measured from the last stored point.
                            lastRunTime = currentDate;
                            previousLat = String.valueOf(location.getLatitude());
                            previousLon = String.valueOf(location.getLongitude());

                        }

                    } else {


                        // First fix in time mode: it is stored at once, becomes the reference, and
                        // starts foreground mode.
                        if (TextUtils.isEmpty(lastRunTime)) {

                            Date date = new Date();

                            String currentDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
                            lastRunTime = currentDate;
                            previousLat = String.valueOf(location.getLatitude());
                            previousLon = String.valueOf(location.getLongitude());

                            insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);

                            // On Android 8.0 and later the foreground notification is raised with
                            // the first recorded point. The channel is created just before, so the
                            // builder has a valid channel id.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                // Create the notification channel
                                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                manager.createNotificationChannel(channel);


                                Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID);
                                Notification notification = builder.build();
                                startForeground(1, notification);
                            }

                        }
                    }
                } else {
                    // Distance mode is reached here because the time toggle is set but is not
                    // True. It still needs its own toggle to equal True; otherwise the fix is
                    // dropped.
                    if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS))) {

                        if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                            // The same both-axes change rule as in time mode. A fix that equals
                            // the reference in either coordinate reaches the else-if, which
                            // handles only the missing-reference case, so the fix is dropped.
                            if (!TextUtils.isEmpty(previousLat) && !TextUtils.isEmpty(previousLon) && !previousLat.equalsIgnoreCase(String.valueOf(location.getLatitude())) && !previousLon.equalsIgnoreCase(String.valueOf(location.getLongitude()))) {



                                // Converting each double to a string and back gives the same
                                // values, so the distance is measured between the stored reference
                                // and the raw fix.
                                float[] distanceValue = distanceBetweenTwoPoints(Double.parseDouble(previousLat), Double.parseDouble(previousLon), Double.parseDouble(String.valueOf(location.getLatitude())), Double.parseDouble(String.valueOf(location.getLongitude())));

                                // The threshold is read fresh for each fix and compared in metres
                                // with distanceValue[0].
                                float distanceInterval = Float.parseFloat(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL));

                                // Example: with a 10 m threshold, fixes 4 m and 8 m from the
                                // reference are dropped, and a fix 11 m away is stored and becomes
                                // the new reference. The reference moves only on a record, so the
                                // distance is measured from the last stored point, not from the
                                // previous fix.
                                if (distanceValue[0] >= distanceInterval) {
                                    insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);
                                    previousLat = String.valueOf(location.getLatitude());
                                    previousLon = String.valueOf(location.getLongitude());
                                }
                            } else if (TextUtils.isEmpty(previousLat) || TextUtils.isEmpty(previousLon)) {

                                // No reference yet: this fix is stored as the first point, becomes
                                // the reference and starts foreground mode, as in time mode.
                                previousLat = String.valueOf(location.getLatitude());
                                previousLon = String.valueOf(location.getLongitude());

                                insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Create the notification channel
                                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    manager.createNotificationChannel(channel);


                                    Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID);
                                    Notification notification = builder.build();

                                    startForeground(1, notification);
                                }
                            }
                        }
                    }
                }
            } else {
                // only distance interval enabled
                if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS))) {

                    // Reached when the time toggle is empty. This branch repeats the distance
                    // logic above with the same rules.
                    if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                        if (!TextUtils.isEmpty(previousLat) && !TextUtils.isEmpty(previousLon) && !previousLat.equalsIgnoreCase(String.valueOf(location.getLatitude())) && !previousLon.equalsIgnoreCase(String.valueOf(location.getLongitude()))) {

                            float[] distanceValue = distanceBetweenTwoPoints(Double.parseDouble(previousLat), Double.parseDouble(previousLon), Double.parseDouble(String.valueOf(location.getLatitude())), Double.parseDouble(String.valueOf(location.getLongitude())));

                            float distanceInterval = Float.parseFloat(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL));

                            // Same threshold test as above; the reference moves only when a point
                            // is stored.
                            if (distanceValue[0] >= distanceInterval) {
                                insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);
                                previousLat = String.valueOf(location.getLatitude());
                                previousLon = String.valueOf(location.getLongitude());
                            }
                        } else if (TextUtils.isEmpty(previousLat) || TextUtils.isEmpty(previousLon)) {

                            previousLat = String.valueOf(location.getLatitude());
                            previousLon = String.valueOf(location.getLongitude());

                            insertDataIntoDataBase(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Create the notification channel
                                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                manager.createNotificationChannel(channel);


                                Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID);
                                Notification notification = builder.build();

                                startForeground(1, notification);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Routes a fix to one layer by checking the active-layer preferences in the order point, line,
     * polygon, and the first non-empty one wins. If several are set, only the point layer gets the
     * fix. The broadcast goes out whether or not a layer was active or a row was inserted, so
     * listeners see every fix that passed the interval filter.
     */
    private void insertDataIntoDataBase(String lati, String longi, Location location) {

        if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))) {
            insertRecordPointData(lati, longi, location);
        } else if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
            insertRecordLineData(lati, longi, location);
        } else if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
            insertRecordPolygonData(lati, longi, location);
        }

        // The extras carry the same coordinate strings used for the insert, not doubles.
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, lati);
        intent.putExtra(EXTRA_LONGITUDE, longi);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Writes one point record unless the duplicate check finds these coordinates already stored
     * under the point id at index 0 and the layer timestamp at index 14. Each
     * storedRecordPointData() call reads all twenty preferences again, so values are taken at
     * insert time rather than captured once.
     */
    private void insertRecordPointData(String lati, String longi, Location location) {

        if (!dataHelpManager.checkLatlngExistance(storedRecordPointData()[0], storedRecordPointData()[14], lati, longi)) {
            // Ortho height defaults to 0.0 and is computed only when its toggle equals True,
            // ignoring case.
            double orthoHeightValue = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS))) {
                if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    orthoHeightValue = getAccurateHeight(location);
                }
            }
            // Indices 12, 13 and 15 of the stored array are not used. Latitude and longitude come
            // from the fix, and the slot after the timestamp is fixed to true, where line and
            // polygon records pass false. The quality fields are read from GISSurveyorConstants as
            // they stand when the insert runs.
            dataHelpManager.insertMapPlottingLayersInfo(storedRecordPointData()[0],
                    storedRecordPointData()[1],
                    storedRecordPointData()[2],
                    storedRecordPointData()[3],
                    storedRecordPointData()[4],
                    storedRecordPointData()[5],
                    storedRecordPointData()[6],
                    storedRecordPointData()[7],
                    storedRecordPointData()[8],
                    storedRecordPointData()[9],
                    storedRecordPointData()[10],
                    storedRecordPointData()[11],
                    String.valueOf(lati),
                    String.valueOf(longi),
                    storedRecordPointData()[14],
                    "true",
                    storedRecordPointData()[16],
                    "",
                    GISSurveyorConstants.heightMSL,
                    "",
                    storedRecordPointData()[17],
                    storedRecordPointData()[18],
                    storedRecordPointData()[19],
                    createdDateTime(),
                    String.valueOf(orthoHeightValue),
                    "",
                    GISSurveyorConstants.hdop,
                    GISSurveyorConstants.vdop,
                    GISSurveyorConstants.pdop,
                    "",
                    "",
                    GISSurveyorConstants.hrms,
                    GISSurveyorConstants.vrms,
                    "",
                    GISSurveyorConstants.diffeAge,
                    GISSurveyorConstants.fixType,
                    String.valueOf(GISSurveyorConstants.total_satellite_used),
                    String.valueOf(GISSurveyorConstants.total_satellite_in_view),
                    "",
                    "",
                    GISSurveyorConstants.geoidSeparation,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "Record");
        }
    }

    /**
     * Appends a vertex to the line being recorded, keyed by LINE_RANDOM_NUMBER and
     * LINE_PLOT_LAYER_TIME_STAMP. Nothing is written when the line id preference is empty, or when
     * the same coordinates already exist for that id and timestamp.
     */
    private void insertRecordLineData(String lati, String longi, Location location) {

        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_RANDOM_NUMBER")) && !dataHelpManager.checkLatlngExistance(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_RANDOM_NUMBER"), sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_LAYER_TIME_STAMP"), lati, longi)) {
            // The counter goes up before the insert, so the first vertex carries 1. It is shared
            // with polygon recording.
            numberOfPoints = numberOfPoints + 1;

            double orthoHeightValue = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS))) {
                if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    orthoHeightValue = getAccurateHeight(location);
                }
            }

            String randomNumber = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_RANDOM_NUMBER");
            String PLOT_NAME_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_NAME");
            String PLOT_DESC_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_DESC");
            String PLOTTING_FIELDS_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_FIELDS");
            String PLOTTING_FIELDS_NAME_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_FIELDS_NAME");
            String PLOTTING_PHOTO_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_PHOTOS");
            String PLOTTING_PHOTO_TIME_STAMP_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "LINE_PLOT_PHOTOS_TIME_STAMP");
            // The active-line preference is a '#'-separated string. Pieces 0, 1, 3, 4, 5 and 6 are
            // used and piece 2 is not, so the string must hold at least seven pieces.
            String PLOTTING_LAYER_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);

            // The picture fields at 17 to 19 come from the point preferences. The counter is
            // written as text in the slot marked POINT_COUNTER.
            dataHelpManager.insertMapPlottingLayersInfo(randomNumber,
                    PLOT_NAME_STR,
                    PLOT_DESC_STR,
                    PLOTTING_LAYER_STR.split("#")[0],
                    PLOTTING_LAYER_STR.split("#")[1],
                    PLOTTING_FIELDS_STR,
                    PLOTTING_FIELDS_NAME_STR,
                    PLOTTING_LAYER_STR.split("#")[3],
                    PLOTTING_LAYER_STR.split("#")[4],
                    PLOTTING_LAYER_STR.split("#")[5],
                    PLOTTING_PHOTO_STR,
                    sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "record_unit"),
                    String.valueOf(lati),
                    String.valueOf(longi),
                    PLOTTING_LAYER_STR.split("#")[6],
                    "false",
                    PLOTTING_PHOTO_TIME_STAMP_STR,
                    "",
                    GISSurveyorConstants.heightMSL,
                    "",
                    storedRecordPointData()[17],
                    storedRecordPointData()[18],
                    storedRecordPointData()[19],
                    createdDateTime(),
                    String.valueOf(orthoHeightValue),
                    "",
                    GISSurveyorConstants.hdop,
                    GISSurveyorConstants.vdop,
                    GISSurveyorConstants.pdop,
                    "",
                    "",
                    GISSurveyorConstants.hrms,
                    GISSurveyorConstants.vrms,
                    "",
                    GISSurveyorConstants.diffeAge,
                    GISSurveyorConstants.fixType,
                    String.valueOf(GISSurveyorConstants.total_satellite_used),
                    String.valueOf(GISSurveyorConstants.total_satellite_in_view),
                    "",
                    "",
                    GISSurveyorConstants.geoidSeparation,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    String.valueOf(numberOfPoints),/*POINT_COUNTER*/
                    "Record");
        }
    }

    /**
     * Works like the line method but is keyed by the POLY_ preferences and the active-polygon
     * string, which has the same seven-piece requirement.
     */
    private void insertRecordPolygonData(String lati, String longi, Location location) {

        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_RANDOM_NUMBER")) && !dataHelpManager.checkLatlngExistance(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_RANDOM_NUMBER"), sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_LAYER_TIME_STAMP"), lati, longi)) {
            // Uses the same counter as lines, so vertex numbers continue from any line vertices
            // recorded since the last reset.
            numberOfPoints = numberOfPoints + 1;
            double orthoHeightValue = 0.0;
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS))) {
                if (sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    orthoHeightValue = getAccurateHeight(location);
                }
            }

            String randomNumber = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_RANDOM_NUMBER");
            String PLOT_NAME_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_NAME");
            String PLOT_DESC_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_DESC");
            String PLOTTING_FIELDS_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_FIELDS");
            String PLOTTING_FIELDS_NAME_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_FIELDS_NAME");
            String PLOTTING_PHOTO_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_PHOTOS");
            String PLOTTING_PHOTO_TIME_STAMP_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "POLY_PLOT_PHOTOS_TIME_STAMP");
            String PLOTTING_LAYER_STR = sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);

            // Differs from the line call only in the keys it reads and in the constant m, passed
            // as the third argument before the counter.
            dataHelpManager.insertMapPlottingLayersInfo(randomNumber,
                    PLOT_NAME_STR,
                    PLOT_DESC_STR,
                    PLOTTING_LAYER_STR.split("#")[0],
                    PLOTTING_LAYER_STR.split("#")[1],
                    PLOTTING_FIELDS_STR,
                    PLOTTING_FIELDS_NAME_STR,
                    PLOTTING_LAYER_STR.split("#")[3],
                    PLOTTING_LAYER_STR.split("#")[4],
                    PLOTTING_LAYER_STR.split("#")[5],
                    PLOTTING_PHOTO_STR,
                    sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "record_unit"),
                    String.valueOf(lati),
                    String.valueOf(longi),
                    PLOTTING_LAYER_STR.split("#")[6],
                    "false",
                    PLOTTING_PHOTO_TIME_STAMP_STR,
                    "",
                    GISSurveyorConstants.heightMSL,
                    "",
                    storedRecordPointData()[17],
                    storedRecordPointData()[18],
                    storedRecordPointData()[19],
                    createdDateTime(),
                    String.valueOf(orthoHeightValue),
                    "",
                    GISSurveyorConstants.hdop,
                    GISSurveyorConstants.vdop,
                    GISSurveyorConstants.pdop,
                    "",
                    "",
                    GISSurveyorConstants.hrms,
                    GISSurveyorConstants.vrms,
                    "",
                    GISSurveyorConstants.diffeAge,
                    GISSurveyorConstants.fixType,
                    String.valueOf(GISSurveyorConstants.total_satellite_used),
                    String.valueOf(GISSurveyorConstants.total_satellite_in_view),
                    "",
                    "",
                    GISSurveyorConstants.geoidSeparation,
                    "",
                    "",
                    "",
                    "m",
                    "",
                    "",
                    String.valueOf(numberOfPoints),
                    "Record");/*POINT_COUNTER*/

        }
    }

    /**
     * Creation timestamp in yyyy-MM-dd HH:mm:ss. The US locale keeps the digits in ASCII whatever
     * the device settings are. Returns null if formatting throws.
     */
    public String createdDateTime() {
        String currentDateandTimeStr;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date currentDateandTime = new Date();
            currentDateandTimeStr = sdf.format(currentDateandTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return currentDateandTimeStr;
    }


    /**
     * Reads the twenty RECORD_POINT_ preferences into a new array on every call, indexed 0 to 19
     * in the order listed. The insert methods rely on the id at 0, the layer timestamp at 14 and
     * the picture fields at 16 to 19.
     */
    public String[] storedRecordPointData() {

        return new String[]{

                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_ID"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_DESCRIPTION"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_ATTR_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_ATTR_DESC"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_FIELD_VALUE"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_FIELD_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LAYER_TYPE"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LAYER_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LAYER_DESC"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_BITMAP"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_UNIT_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LATITUDE"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LONGITUDE"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_LAYER_TIME_STAMP"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_SURVEY_STATUS"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_PICTURE_PATH"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_PICTURE_FOLDER"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_PICTURE_NAME"),
                sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, "RECORD_POINT_PICTURE_FULL_PATH")
        };
    }

    /*
     * Called by Location Services if the attempt to
     * Location Services fails.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logged, with no retry. Updates stay off until a later start builds a new client,
        // which onStartCommand does because this client is neither connected nor connecting.
        Log.d(TAG, "Failed to connect to Google API");

    }

    /**
     * Returns the corrected altitude that the inserts store as ortho height. The antenna height
     * preference is parsed when it is non-empty, otherwise 1.3 is used. That value and true are
     * passed, together with the fix, to EGM96LocationExtend.getAltitudeCorrected.
     */
    private double getAccurateHeight(Location location) {

        double pushFrAngl;

        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ANTENNA_HEIGHT))) {
            pushFrAngl = Double.parseDouble(sharedPreferenceCommon.getPrefValue(GetCurrentLocationService.this, GISSurveyorConstants.ANTENNA_HEIGHT));
        } else {
            pushFrAngl = 1.3;
        }

        EGM96LocationExtend location1 = new EGM96LocationExtend(location);

        double correctedAltitude = location1.getAltitudeCorrected(pushFrAngl, true);

        return correctedAltitude;

    }
}
