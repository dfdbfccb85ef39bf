package com.dalvazo.gissurveyor.fragment;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.geoid.EGM96LocationExtend;
import com.dalvazo.gissurveyor.latlongconversion.BritishNationalGridConversion;
import com.dalvazo.gissurveyor.latlongconversion.DegreeDecimalToDMAndDMS;
import com.dalvazo.gissurveyor.latlongconversion.Lambert93France;
import com.dalvazo.gissurveyor.latlongconversion.UTMConversion;
import com.dalvazo.gissurveyor.latlongconversion.UTMMGRSNATO;
import com.dalvazo.gissurveyor.latlongconversion.UTM_ED50_ETRS89;
import com.dalvazo.gissurveyor.latlongconversion.WebMercatorConversion;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.LatLng;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Home screen fragment. It receives location updates, Google API client connection callbacks and
 * osmdroid map events, and shows the current position in the coordinate system chosen in
 * preferences.
 */
public class NewHomeFragment extends Fragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
        MapEventsReceiver {

    // Global Variable
    FragmentHomeBinding fragmentHomeBinding;
    /**
     * Static, so every instance of this fragment shares the last context assigned here.
     */
    static Context fragmentHomeContext;
    SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager db;
    private double longitudeCurrent;
    private double latitudeCurrent;
    DegreeDecimalToDMAndDMS convert_DD_DMS_with_decimal;
    WebMercatorConversion convert_web_mercator;
    BritishNationalGridConversion britishNationalGridConversion;
    UTMConversion utmConversion;
    Lambert93France lambert93France;
    private EGM96LocationExtend egm96LocationExtend;
    String convertedFinalBearing;
    private String fetchDataType;
    UTM_ED50_ETRS89 utm_ed50_etrs89;
    UTMMGRSNATO utmmgrsnato;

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
}
