package com.dalvazo.gissurveyor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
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
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.events.MapEventsReceiver;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    private OnFragmentInteractionListener mListener;

    /**
     * This is not initialised, so the request code is 0 unless it is set elsewhere.
     */
    public static int REQUEST_CHECK_SETTINGS;
    SharedPreferenceCommon sharedPreferenceCommon;
    static Context fragmentHomeContext;
    DataHelpManager db;
    String convertedFinalMeasurement;
    private int wfsLoadPosition;
    LengthConversionFromMeter lengthConversionFromMeter;
    private double finalDistance;
    private double finalPerimeter;
    FragmentHomeBinding fragmentHomeBinding;
    /**
     * These fields are static, so every instance of this fragment shares the same manager,
     * listeners and map.
     */
    public static LocationManager locationManager;
    public static android.location.LocationListener locationListener;
    public static GpsStatus.NmeaListener nmeaListener;
    public static GoogleMap mGoogleMap;
    SupportMapFragment homeMapFragment;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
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
                    View view = (View) homeMapFragment.getView().findViewById(1);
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
}
