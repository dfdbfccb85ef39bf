/*
 * Builds the form for creating or editing one point, line or polygon, with its name, description,
 * attribute fields and camera photos. onCreate first calls getIntentInfo, which reads the intent
 * extras and picks a #-separated layer record from shared preferences by layer type. That record
 * then decides which field rows getAllFields builds, whether the line or polygon summary is shown,
 * and which Save path runs. Photos are kept as a comma list of Base64 JPEG strings in sbPhotos,
 * with a comma list of file names in sbPhotosPathTimeStamp in the same order; the camera callback
 * and the gallery dialog edit both lists together. In New mode, Save writes line and polygon data
 * to shared-preference keys and static flags, and after a duplicate-name check it inserts a row or
 * records the data; in Edit mode it updates the stored row. Either way it then writes or deletes
 * JPEG files under external storage.
 */
package com.dalvazo.gissurveyor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.CustomPagerAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityAddPointBinding;
import com.dalvazo.gissurveyor.databinding.LayoutCapturedPhotoBinding;
import com.dalvazo.gissurveyor.databinding.LayoutFieldsAddPointBinding;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * All working state lives in instance fields filled by onCreate and the camera callback, and the
 * listeners read those fields at click time. Several public static fields are written here and are
 * visible to other classes.
 */
public class AddPointActivity extends AppCompatActivity {

    /**
     * Root binding of activity_add_point. The gallery dialog declares a local binding with the
     * same name, so inside the dialog this one must be reached as AddPointActivity.this.binding.
     */
    ActivityAddPointBinding binding;

    private CommonToast commonToast ;
    private SharedPreferenceCommon sharedPreferenceCommon ;
    private DataHelpManager db;
    private ArrayList<ModelField> modelFieldArrayList;
    /**
     * Binding of the most recently inflated field row. getAllFields reuses it for each row and
     * adds that row's root to llField before inflating the next one.
     */
    LayoutFieldsAddPointBinding binding2;
    /**
     * Comma list of field values, each followed by a comma. getAllFields seeds it with option or
     * default values, readFieldValues rebuilds it from the widgets on Save, and Save passes it on
     * as the feature's field values.
     */
    StringBuilder sbSpinnerFieldValues = new StringBuilder();
    /**
     * Comma list of field names, built only in getAllFields. A field with both options and a
     * default appears twice, which matches the two values that field contributes.
     */
    StringBuilder sbSpinnerFieldNames = new StringBuilder();
    /**
     * String form of randomIdNumber, set on New saves. It becomes the inserted row's id, the
     * subfolder that holds the photos and the value stored under the RANDOM_NUMBER preference
     * keys.
     */
    String randomNumberForSavePicture = "";
    /**
     * Public static, so its last value outlives this screen. Save copies one of the three
     * layer-active preference keys into it and then stores that key under LAYER_TYPE.
     */
    public static  String layerTypeSharedPref = "";

    /**
     * Set only by getRandomNumber, which getIntentInfo calls when no Id extra arrived. When an Id
     * is present it keeps the value 0.
     */
    int randomIdNumber = 0 ;
    /**
     * #-separated layer record read from preferences in getIntentInfo. Elements 0 and 2 select the
     * field set. Elements 0, 1, 4, 5 and 6 go into inserts and updates. Element 3 is the layer
     * type compared with Point, Line or Polygon, element 4 is the photo folder under Pictures, and
     * element 6 is the layer time stamp. When the record contains "No Attributes#", no field rows
     * are built.
     */
    private String attributeInfo = "";
    /**
     * Comma list of Base64 JPEG strings, one per photo and each followed by a comma. Its order
     * matches sbPhotosPathTimeStamp, and code that removes photos relies on that.
     */
    private StringBuilder sbPhotos = new StringBuilder();
    /**
     * Comma list of photo file names of the form id_millis.jpg. onActivityResult, the gallery
     * dialog and saveCapturedImagesInFolder keep it in step with sbPhotos.
     */
    private StringBuilder sbPhotosPathTimeStamp = null;
    /**
     * Comma list of absolute paths of the photo files written so far. It is only appended to,
     * never cleared, while this screen is alive.
     */
    private StringBuilder sbPhotosFullPath = null;

    /**
     * Names of photos removed in the gallery dialog. An Edit save passes them to
     * deletePhotosFromFolder so the matching files are deleted.
     */
    private StringBuilder deletePhotosPathTimeStamp = null;

    /**
     * Number shown in the pictures title. It starts from the comma count of the Photos extra and
     * rises by one with each camera capture.
     */
    private int photoCount = 0;
    private String unitName = "";
    private String latitude = "";
    private String longitude = "";
    private String altitude = "";

    private String name ="";
    private String photos = "";
    private String photosPathTimeStamp = "";
    /**
     * Create_Type extra. Save tests it with contains("New") to choose insert over update,
     * nameExistForPoint tests it with contains("Record"), and the value "Edit" turns on
     * stored-value loading and the line or polygon summary.
     */
    private String create_Type = "";
    private String layer_Time_Stamp = "";
    private String id = "";
    private String description = "";
    private String prefixPoint = "";
    private String prefixLine = "";
    private String prefixPolygon = "";
    private String layerTypeSelected = "";

    /**
     * Public static flags that are set to true when a New polygon or line is saved. This class
     * only sets them.
     */
    public static boolean isDrawPolygonStart = false ;
    public static boolean isDrawLineStart = false ;
    /**
     * Set by the duplicate-name checks. While it is true, Save writes no photo files and does not
     * finish, so the user can change the name and save again.
     */
    private boolean isNameExist = false ;

    private CommonUtils commonUtils;

    private boolean isShowGallery =false;



    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. The camera launch
     * and its callbacks must use the same constant.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Order matters here. The action bar must exist before getIntentInfo sets its title.
     * getIntentInfo must run before the layout branches, because it fills attributeInfo,
     * create_Type, id and layer_Time_Stamp, which those branches read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_point);

        setSupportActionBar(binding.addPointToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.addPointToolBar.ivClose.setVisibility(View.VISIBLE);
        binding.addPointToolBar.ivClose.setImageResource(android.R.drawable.ic_menu_camera);
        binding.addPointToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.addPointToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        sharedPreferenceCommon = new SharedPreferenceCommon();
        db = new DataHelpManager(this);
        commonToast = new CommonToast();
        sbPhotos = new StringBuilder();
        sbPhotosPathTimeStamp = new StringBuilder();
        sbPhotosFullPath = new StringBuilder();
        deletePhotosPathTimeStamp = new StringBuilder();
        commonUtils = new CommonUtils();
        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
        // Besides reading the extras, this call sets the generated or stored name, the coordinate
        // row, the photo state and the ID label.
        getIntentInfo();



        // Both branches read element 3 of attributeInfo, so the stored layer record must hold at
        // least four #-fields, or this throws ArrayIndexOutOfBoundsException. The two branches
        // make the same coordinate-row and summary choices and differ only in whether field rows
        // are built.
        if(!attributeInfo.contains("No Attributes#")) {
            getAllFields(attributeInfo.split("#")[0],attributeInfo.split("#")[2]);
            if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                binding.rlLatLongUnit.setVisibility(View.GONE);
                showExtraInfoLinePolygon(create_Type,attributeInfo.split("#")[3]);
            }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")){
                binding.rlLatLongUnit.setVisibility(View.GONE);
                showExtraInfoLinePolygon(create_Type,attributeInfo.split("#")[3]);
            }else{
                // This runs after displaySavedData, so for points the coordinate row is shown even
                // when displaySavedData hid it because latitude and longitude were empty.
                binding.rlLatLongUnit.setVisibility(View.VISIBLE);
                binding.llExtraDataPointAdded.setVisibility(View.GONE);
            }
            binding.llField.setVisibility(View.VISIBLE);
            descriptionFieldVisibility();
        }else {
            binding.llField.setVisibility(View.GONE);


            if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                binding.rlLatLongUnit.setVisibility(View.GONE);
                showExtraInfoLinePolygon(create_Type,attributeInfo.split("#")[3]);
            }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")){
                binding.rlLatLongUnit.setVisibility(View.GONE);
                showExtraInfoLinePolygon(create_Type,attributeInfo.split("#")[3]);
            }else {
                binding.rlLatLongUnit.setVisibility(View.VISIBLE);
                binding.llExtraDataPointAdded.setVisibility(View.GONE);
            }
            descriptionFieldVisibility();
        }
        clickEvents();
    }

    /**
     * Sums the distance in metres between each consecutive pair of points using
     * Location.distanceTo. No closing leg back to the first point is added, and an empty or
     * single-point list gives 0. The total is then formatted for the stored length-unit label; a
     * label that matches none of the listed ones gives an empty string. Example: legs of 120.456 m
     * and 79.1 m add up to 199.556, shown in Meters as "199.56 m".
     */
    private String calculateDistance(ArrayList<LatLng> arrayList) {
        double totalDistancePoint = 0;
        LengthConversionFromMeter lengthConversionFromMeter = new LengthConversionFromMeter();

        String distanceMsg = "";
        // The break at the last index stops the loop before get(i + 1) would read past the end of
        // the list.
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == (arrayList.size() - 1)) {
                break;
            }
            Location locationA = new Location("");
            locationA.setLatitude(arrayList.get(i).latitude);
            locationA.setLongitude(arrayList.get(i).longitude);
            Location locationB = new Location("");
            locationB.setLatitude(arrayList.get(i + 1).latitude);
            locationB.setLongitude(arrayList.get(i + 1).longitude);
            totalDistancePoint += locationA.distanceTo(locationB);
        }
        if (totalDistancePoint > 0) {
            totalDistancePoint = totalDistancePoint + 0;
        } else {
            totalDistancePoint = 0 + 0;
        }
        if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            // Meters are formatted here with at most two decimals. Every other unit is converted
            // and formatted by LengthConversionFromMeter, which receives the metre total as a
            // string.
            DecimalFormat formatter = new DecimalFormat("#.##");
            distanceMsg = formatter.format(totalDistancePoint).concat(" m");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            distanceMsg = lengthConversionFromMeter.meterToYards(String.valueOf(totalDistancePoint)).concat(" yd");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            distanceMsg = lengthConversionFromMeter.meterToKiloMeter(String.valueOf(totalDistancePoint)).concat(" KM");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            distanceMsg = lengthConversionFromMeter.meterToMiles(String.valueOf(totalDistancePoint)).concat(" mi");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            distanceMsg = lengthConversionFromMeter.meterToFeet(String.valueOf(totalDistancePoint)).concat(" ft");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            distanceMsg = lengthConversionFromMeter.meterToNauticalMile(String.valueOf(totalDistancePoint)).concat(" nmi");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            distanceMsg = lengthConversionFromMeter.meterToSazhen(String.valueOf(totalDistancePoint)).concat(" saz");
        }
        // The unit label is compared case-insensitively with the full display text, for example
        // "Feet - [ft]", so the stored preference must hold exactly one of these labels.
        return distanceMsg;

    }

    /**
     * Measures every vertex to the next one, and the last vertex back to the first, so the ring
     * closes without the caller repeating the start point. Fewer than three points return "0 "
     * with no unit. Meters keep up to three decimals, against two in calculateDistance. Example:
     * legs of 100, 50, 100 and 50 m sum to 300, shown as "300 m".
     */
    private String calculatePerimeter(ArrayList<LatLng> arrayList) {
        double totalDistance = 0;
        LengthConversionFromMeter lengthConversionFromMeter = new LengthConversionFromMeter();
        String perimeterMsg = "";

        if (arrayList.size() < 3) {
            return "0 ";
        }

        double distanceInMeters = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Location locationA = new Location("");
            locationA.setLatitude(arrayList.get(i).latitude);
            locationA.setLongitude(arrayList.get(i).longitude);

            Location locationB = new Location("");
            // Wrap-around: the last vertex is paired with index 0, which closes the polygon.
            if (i == (arrayList.size() - 1)) {
                locationB.setLatitude(arrayList.get(0).latitude);
                locationB.setLongitude(arrayList.get(0).longitude);
            } else {
                locationB.setLatitude(arrayList.get(i + 1).latitude);
                locationB.setLongitude(arrayList.get(i + 1).longitude);
            }
            distanceInMeters = locationA.distanceTo(locationB);

            totalDistance = totalDistance + distanceInMeters;
        }

        if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {
            DecimalFormat formatter = new DecimalFormat("#.###");
            perimeterMsg = String.valueOf(formatter.format(totalDistance)).concat(" m");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {
            perimeterMsg = lengthConversionFromMeter.meterToYards(String.valueOf(totalDistance)).concat(" yd");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {
            perimeterMsg = lengthConversionFromMeter.meterToKiloMeter(String.valueOf(totalDistance)).concat(" KM");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {
            perimeterMsg = lengthConversionFromMeter.meterToMiles(String.valueOf(totalDistance)).concat(" mi");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {
            perimeterMsg = lengthConversionFromMeter.meterToFeet(String.valueOf(totalDistance)).concat(" ft");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {
            perimeterMsg = lengthConversionFromMeter.meterToNauticalMile(String.valueOf(totalDistance)).concat(" nmi");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {
            perimeterMsg = lengthConversionFromMeter.meterToSazhen(String.valueOf(totalDistance)).concat(" saz");
        }
        return perimeterMsg;


    }


    /**
     * Only the Edit create type shows the summary, because only a stored row identified by id and
     * layer_Time_Stamp has vertices to fetch; any other create type hides it. Polygons show the
     * point count, area and perimeter. Lines show the point count, length and the bearing of the
     * last segment. Types other than Polygon or Line leave the views unchanged.
     */
    private void showExtraInfoLinePolygon(String createType, String type) {
        if (type.equalsIgnoreCase("Polygon")) {
            if (createType.equalsIgnoreCase("Edit")) {
                // Vertices come from the database for this row and layer time stamp, not from the
                // intent.
                ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(id,layer_Time_Stamp);
                binding.llExtraDataPointAdded.setVisibility(View.VISIBLE);
                binding.rlLengthBearing.setVisibility(View.GONE);
                binding.rlAreaPerimeter.setVisibility(View.VISIBLE);
                binding.noOfPointCountTv.setText(String.valueOf(latLngArrayList.size()).concat(" Points"));
                binding.areaValuePolygonTv.setText("Area: ".concat(calculateArea(latLngArrayList)).concat(","));
                binding.perimeterValuePolyTv.setText("Perimeter: ".concat(calculatePerimeter(latLngArrayList)).concat(","));
            } else {
                binding.llExtraDataPointAdded.setVisibility(View.GONE);
            }
        } else if (type.equalsIgnoreCase("Line")) {
            if (createType.equalsIgnoreCase("Edit")) {
                ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(id,layer_Time_Stamp);
                binding.llExtraDataPointAdded.setVisibility(View.VISIBLE);
                binding.rlLengthBearing.setVisibility(View.VISIBLE);
                binding.rlAreaPerimeter.setVisibility(View.GONE);
                binding.noOfPointCountTv.setText(String.valueOf(latLngArrayList.size()).concat(" Points"));
                binding.lengthValueLineTv.setText("Length: ".concat(calculateDistance(latLngArrayList)).concat(","));
                binding.bearingValueLineTv.setText("Bearing: ".concat(calculateBearingValue(latLngArrayList)).concat(","));
            } else {
                binding.llExtraDataPointAdded.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each loop pass overwrites bearing, so the result is the initial bearing of the last segment
     * only, not an average. Lists with fewer than two points return "0 °". dLon is the first
     * longitude minus the second, which flips the sign of y; the final "360 minus" step flips it
     * back. The result is a clockwise-from-north bearing in (0, 360], so due north reads 360.
     * Example: from (0,0) to (0,1), dLon is -0.01745 rad, y is -0.01745 and x is 0. atan2 gives
     * -90°, (-90 + 360) % 360 = 270, and 360 - 270 = 90.
     */
    private String calculateBearingValue(ArrayList<LatLng> arrayList) {
        double bearing = 0.0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == (arrayList.size() - 1)) {
                break;
            }
            double lat1 = Math.toRadians(arrayList.get(i).latitude);
            double lat2 = Math.toRadians(arrayList.get(i + 1).latitude);
            double dLon = Math.toRadians(arrayList.get(i).longitude - arrayList.get(i + 1).longitude);
            double y = Math.sin(dLon) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);

            double brng = Math.atan2(y, x);
            bearing = Math.toDegrees(brng);
            // The % 360 step maps negative atan2 angles into 0 to 360 before they are subtracted
            // from 360.
            bearing = (360 - ((bearing + 360) % 360));
        }
        DecimalFormat formatter = new DecimalFormat("#.##");
        return String.valueOf(formatter.format(bearing) + " \u00B0");

    }

    /**
     * Passes both the area calculation and the unit conversion to AreaCalculation, with the method
     * chosen by the stored area-unit label. An unmatched label returns an empty string, and the
     * caller then shows "Area: ,".
     */
    private String calculateArea(ArrayList<LatLng> arrayList) {
        AreaCalculation areaCalculation = new AreaCalculation();
        String msg = "";
        if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Meters - [m2]")) {
            msg = areaCalculation.defaultSquareMeter(arrayList).concat(" m2");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Hectars - [ha]")) {
            msg = areaCalculation.squareMeterToHector(arrayList).concat(" ha");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Areas - [a]")) {
            msg = areaCalculation.squareMeterToAres(arrayList).concat(" a");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Kilometers - [km2]")) {
            msg = areaCalculation.squareMeterToSquareKiloMeter(arrayList).concat(" km2");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Miles - [mi2]")) {
            msg = areaCalculation.squareMeterToSquareMiles(arrayList).concat(" mi2");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Acres - [ac]")) {
            msg = areaCalculation.squareMeterToSquareAcres(arrayList).concat(" ac");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Feet - [ft2]")) {
            msg = areaCalculation.squareMeterToSquareFeet(arrayList).concat(" ft2");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Nautical Mile - [nmi2]")) {
            msg = areaCalculation.squareMeterToSquareNauticalMiles(arrayList).concat(" nmi2");
        } else if (sharedPreferenceCommon.getPrefValue(AddPointActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Sazhen - [saz2]")) {
            msg = areaCalculation.squareMeterToSquareSazhen(arrayList).concat(" saz2");
        }

        return msg;
    }


    /**
     * Only lines check the description toggle. A missing preference hides the description, "True"
     * shows it and "False" hides it; any other stored text leaves the layout's own visibility.
     * Points and polygons always show the description.
     */
    private void descriptionFieldVisibility() {
        if (attributeInfo.split("#")[3].equalsIgnoreCase("Line")){
            // The null test comes first so that equalsIgnoreCase is never called on a missing
            // preference.
            if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS)==null){
                binding.rlDescription.setVisibility(View.GONE);
            }else if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS).equalsIgnoreCase("True")){
                binding.rlDescription.setVisibility(View.VISIBLE);
            }else if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS).equalsIgnoreCase("False")){
                binding.rlDescription.setVisibility(View.GONE);
            }
        }else{
            binding.rlDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads each extra as a String, and extras that are absent leave the fields null. Whenever
     * Layer_type is one of the three types, Create_Type must be present, because equalsIgnoreCase
     * is called on it. The layer type decides which preference supplies attributeInfo and which
     * title is shown.
     */
    private void getIntentInfo() {
        layerTypeSelected = getIntent().getStringExtra("Layer_type");
        unitName = getIntent().getStringExtra("Unit_Name");
        latitude = getIntent().getStringExtra("Latitude");
        longitude = getIntent().getStringExtra("Longitude");
        altitude = getIntent().getStringExtra("Altitude");
        name = getIntent().getStringExtra("Name");
        photos = getIntent().getStringExtra("Photos");
        photosPathTimeStamp = getIntent().getStringExtra("PhotosPathTimeStamp");
        create_Type = getIntent().getStringExtra("Create_Type");
        layer_Time_Stamp = getIntent().getStringExtra("Layer_Time_Stamp");
        id = getIntent().getStringExtra("Id");
        description = getIntent().getStringExtra("Description");

        if(!TextUtils.isEmpty(layerTypeSelected)) {
            if (layerTypeSelected.equalsIgnoreCase("Point")) {
                attributeInfo = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);
                if(create_Type.equalsIgnoreCase("Edit")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_point));
                }else {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_point));
                }
            } else if (layerTypeSelected.equalsIgnoreCase("Line")) {
                attributeInfo = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);
                if(create_Type.equalsIgnoreCase("Edit")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_line));
                }else {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_line));
                }
            } else if (layerTypeSelected.equalsIgnoreCase("Polygon")) {
                attributeInfo = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
                if(create_Type.equalsIgnoreCase("Edit")){
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_polygon));
                }else {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_polygon));
                }
            }
        }

        // displayPrefix first fills the name with a prefix and three digits. displaySavedData then
        // replaces that name with the Name extra when it is non-empty, so an edit keeps its stored
        // name; swapping these two calls would overwrite stored names.
        displayPrefix(layerTypeSelected);
        displaySavedData(name,latitude,longitude,unitName,photos,photosPathTimeStamp);
        binding.etDescription.setText(description);

        // Without an Id extra, a new six-digit number is shown and kept in randomIdNumber, and New
        // saves use it as the row id.
        if(!TextUtils.isEmpty(id)){
            binding.tvId.setText("ID:".concat(id));
        }else {
            binding.tvId.setText("ID:".concat(String.valueOf(getRandomNumber())));
        }

    }
    /**
     * Registers every listener on the main screen. Each handler reads the activity fields when it
     * is clicked, so photos captured or deleted after registration are still seen by Save.
     */
    private void clickEvents() {
        binding.addPointToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The camera icon was placed on ivClose in onCreate. Below API 23 permissions are granted
        // at install, so the capture intent starts at once. On later versions CAMERA is requested
        // first, and onRequestPermissionsResult sends the intent once it is granted.
        binding.addPointToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                MY_CAMERA_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save has two paths. Create types containing "New" insert or hand off a new feature;
        // every other create type updates the row given by id and layer_Time_Stamp.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contains is used rather than equals, so any create type whose text includes
                // "New" takes this path. nameExistForPoint separately looks for "Record" in the
                // same value.
                if(create_Type.contains("New")){
                    readFieldValues();

                    String pointName = binding.etName.getText().toString().trim();
                    String pointDescription = binding.etDescription.getText().toString().trim();

                    // Maps the layer type to its layer-active preference key and to the static
                    // ACTIVE_LAYER_TYPE. A type outside the three leaves layerTypeSharedPref at
                    // its previous static value, and that value is then stored.
                    if(attributeInfo.split("#")[3].equalsIgnoreCase("Point")){
                        layerTypeSharedPref = GISSurveyorConstants.IS_POINT_LAYER_ACTIVE;
                        GISSurveyorConstants.ACTIVE_LAYER_TYPE = "Point";
                    }else  if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")){
                            layerTypeSharedPref = GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
                            GISSurveyorConstants.ACTIVE_LAYER_TYPE = "Line";

                    }else  if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                            layerTypeSharedPref = GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE;
                        GISSurveyorConstants.ACTIVE_LAYER_TYPE = "Polygon";
                    }

                    // The key is stored on every New save, whatever the layer type.
                    sharedPreferenceCommon.setPrefValue(AddPointActivity.this, GISSurveyorConstants.LAYER_TYPE,layerTypeSharedPref);

                    if (!attributeInfo.contains("No Attributes#")) {


                        // The new feature's id is the random number generated in getIntentInfo,
                        // and the same string later names its photo subfolder.
                        randomNumberForSavePicture = String.valueOf(randomIdNumber);

                        // For lines and polygons, each value is written under a POLY_* or LINE_*
                        // preference key, with empty field strings when no values were read;
                        // points write nothing here. TextUtils.isEmpty accepts the StringBuilder
                        // because it is a CharSequence. The two branches differ only in whether
                        // field values and names are copied.
                        if(!TextUtils.isEmpty(sbSpinnerFieldValues)){


                            if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")) {
                                isDrawPolygonStart = true;
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_RANDOM_NUMBER",randomNumberForSavePicture);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_NAME",pointName);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_DESC",pointDescription);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS",sbSpinnerFieldValues.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS_NAME",sbSpinnerFieldNames.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_PHOTOS",sbPhotos.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "POLY_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                            }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")) {
                                isDrawLineStart = true;
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_RANDOM_NUMBER",randomNumberForSavePicture);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_NAME",pointName);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_DESC",pointDescription);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS",sbSpinnerFieldValues.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS_NAME",sbSpinnerFieldNames.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_PHOTOS",sbPhotos.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "LINE_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                            }

                        }
                        else {

                            if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")) {
                                isDrawPolygonStart = true;
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_RANDOM_NUMBER",randomNumberForSavePicture);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_NAME",pointName);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_DESC",pointDescription);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS","");
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS_NAME","");
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_PHOTOS",sbPhotos.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "POLY_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                            }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")) {
                                isDrawLineStart = true;
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_RANDOM_NUMBER",randomNumberForSavePicture);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_NAME",pointName);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_DESC",pointDescription);
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS","");
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS_NAME","");
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_PHOTOS",sbPhotos.toString());
                                sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "LINE_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                            }

                        }

                        // Lines and polygons use a name check that also takes the new id, while
                        // points check the name within the layer time stamp only. Both set
                        // isNameExist, which the photo step and the finish call below depend on.
                        if (attributeInfo.split("#")[3].equalsIgnoreCase("Line") || attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                            nameExistForLinePolygon(randomNumberForSavePicture ,pointName,pointDescription,unitName);
                        }else {
                            nameExistForPoint(randomNumberForSavePicture, pointName, pointDescription, unitName);
                        }
                    }else if (attributeInfo.contains("No Attributes#")){
                        // With no attributes, llField is hidden, so readFieldValues left
                        // sbSpinnerFieldValues empty and getAllFields never filled the names. The
                        // inserts made by the name checks therefore also get empty field strings.
                        randomNumberForSavePicture = String.valueOf(randomIdNumber);
                        if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")) {
                            isDrawPolygonStart = true;
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_RANDOM_NUMBER",randomNumberForSavePicture);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_NAME",pointName);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_DESC",pointDescription);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS","");
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_FIELDS_NAME","");
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_PHOTOS",sbPhotos.toString());
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "POLY_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                        }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")) {
                            isDrawLineStart = true;
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_RANDOM_NUMBER",randomNumberForSavePicture);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_NAME",pointName);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_DESC",pointDescription);
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS","");
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_FIELDS_NAME","");
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_PHOTOS",sbPhotos.toString());
                            sharedPreferenceCommon.setPrefValue(AddPointActivity.this, "LINE_PLOT_LAYER_TIME_STAMP",attributeInfo.split("#")[6]);

                        }

                        if (attributeInfo.split("#")[3].equalsIgnoreCase("Line") || attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                            nameExistForLinePolygon(randomNumberForSavePicture ,pointName,pointDescription,unitName);
                        }else {
                            nameExistForPoint(randomNumberForSavePicture, pointName, pointDescription, unitName);
                        }
                    }
                    // Photo files are written only after the name check passes, so a duplicate
                    // name leaves no files behind. The split pattern also removes the whitespace
                    // around commas, such as the trailing newline that Base64.DEFAULT adds to each
                    // string, and String.split drops the trailing empty item. For example, AAA
                    // newline comma BBB newline comma gives [AAA, BBB].
                    if(!TextUtils.isEmpty(sbPhotos.toString()) && !isNameExist) {
                        List<String> imageData = Arrays.asList(sbPhotos.toString().split("\\s*,\\s*"));
                        ArrayList<String> arrayList = new ArrayList<String>(imageData);

                        // Element 4 of attributeInfo is the layer folder, the new id names the
                        // subfolder, and element 6 is passed on as the layer time stamp for the
                        // photo rows.
                        saveCapturedImagesInFolder(arrayList,attributeInfo.split("#")[4],randomNumberForSavePicture,attributeInfo.split("#")[6]);

                    }

                } else{
                    // Edit updates the row in place. Lines and polygons update the name,
                    // description, field values and photos. Points also rewrite the attribute ids,
                    // layer details, unit and coordinates. Photo files are written after the row
                    // update, and files removed in the gallery are deleted last.
                    if(!attributeInfo.contains("No Attributes#")) {
                        String pointName = binding.etName.getText().toString().trim();
                        String pointDescription = binding.etDescription.getText().toString().trim();
                        readFieldValues();

                        // readFieldValues ran just above, so the updated field string reflects the
                        // current widgets.
                        if(attributeInfo.split("#")[3].equalsIgnoreCase("Line") || attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")) {
                            db.updateLinePolygonLayersInfo(id, pointName, pointDescription, sbSpinnerFieldValues.toString(), sbPhotos.toString(), layer_Time_Stamp);

                        }else {
                            db.updateMapPlottingLayersInfo(id, pointName, pointDescription, attributeInfo.split("#")[0], attributeInfo.split("#")[1], sbSpinnerFieldValues.toString(), attributeInfo.split("#")[3], attributeInfo.split("#")[4], attributeInfo.split("#")[5], sbPhotos.toString(), unitName, latitude, longitude, layer_Time_Stamp);
                        }
                        if(!TextUtils.isEmpty(sbPhotos.toString())){
                            updateCapturedImagesInFolder(id,attributeInfo.split("#")[4],layer_Time_Stamp,sbPhotosPathTimeStamp.toString(),sbPhotos.toString());
                        }
                        // A non-empty delete list exists only if photos were removed in the
                        // gallery dialog during this visit.
                        if(!TextUtils.isEmpty(deletePhotosPathTimeStamp)){
                            deletePhotosFromFolder(id,attributeInfo.split("#")[4],layer_Time_Stamp,deletePhotosPathTimeStamp.toString(),sbPhotosPathTimeStamp.toString());
                        }
                    }else if (attributeInfo.contains("No Attributes#")){
                        // No field values are read on this path, so the row's field values are set
                        // to an empty string.
                        String pointName = binding.etName.getText().toString().trim();
                        String pointDescription = binding.etDescription.getText().toString().trim();
                        if(attributeInfo.split("#")[3].equalsIgnoreCase("Line") || attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")) {
                            db.updateLinePolygonLayersInfo(id, pointName, pointDescription, "", sbPhotos.toString(), layer_Time_Stamp);

                        }else {
                            db.updateMapPlottingLayersInfo(id, pointName, pointDescription, attributeInfo.split("#")[0], attributeInfo.split("#")[1],"", attributeInfo.split("#")[3], attributeInfo.split("#")[4], attributeInfo.split("#")[5], sbPhotos.toString(), unitName, latitude, longitude, layer_Time_Stamp);
                        }
                        if(!TextUtils.isEmpty(sbPhotos.toString())){
                            updateCapturedImagesInFolder(id,attributeInfo.split("#")[4],layer_Time_Stamp,sbPhotosPathTimeStamp.toString(),sbPhotos.toString());
                        }
                        if(!TextUtils.isEmpty(deletePhotosPathTimeStamp)){
                            deletePhotosFromFolder(id,attributeInfo.split("#")[4],layer_Time_Stamp,deletePhotosPathTimeStamp.toString(),sbPhotosPathTimeStamp.toString());
                        }
                    }
                }
                // The screen closes after every Save, whichever branch ran, except after a
                // duplicate-name toast.
                if (!isNameExist) {
                    finish();
                }
            }
        });
        // The dialog receives new lists split from sbPhotos and sbPhotosPathTimeStamp, and
        // deletions made there rebuild both builders from those lists.
        binding.rlShowPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty builder can still split to nothing: a string of separators only,
                // such as ",", gives an empty array, which the size check below guards against.
                if(sbPhotos.length() >0){
                    List<String> imageData = Arrays.asList(sbPhotos.toString().split("\\s*,\\s*"));
                    ArrayList<String> arrayList = new ArrayList<String>(imageData);

                    // Names are split the same way and must line up with the photos index for
                    // index, because the dialog removes both at the pager's current position.
                    List<String> imageDataPathTimeStamp = Arrays.asList(sbPhotosPathTimeStamp.toString().split("\\s*,\\s*"));
                    ArrayList<String> arrayListPathTimeStamp = new ArrayList<String>(imageDataPathTimeStamp);
                    if(arrayList.size()>0) {
                        capturedPhotoDialog(arrayList,arrayListPathTimeStamp);
                    }

                }
            }
        });
    }

    /**
     * Values are rebuilt from the widgets on every Save, New or Edit, which replaces the
     * defaults gathered in getAllFields. sbSpinnerFieldNames is kept as getAllFields left it.
     */
    private void readFieldValues() {
        // A fresh builder on every call, so saving again after a duplicate-name toast does not
        // append the values a second time.
        sbSpinnerFieldValues = new StringBuilder();
        // With no attribute rows llField is hidden, and the builder stays empty.
        if(binding.llField.getVisibility() == View.VISIBLE) {

            // Walks the rows built by getAllFields as llField > RelativeLayout >
            // RelativeLayout > EditText or Spinner. Only views at exactly this depth
            // are read; a field placed deeper or shallower is not collected. Each
            // value gets a trailing comma; a shown text box adds its value even when
            // blank, and a list row's hidden text box adds none.
            int size = binding.llField.getChildCount();
            for (int i = 0; i < size; i++) {
                View childView = binding.llField.getChildAt(i);
                if(childView instanceof RelativeLayout) {
                    RelativeLayout linearLayout1 = (RelativeLayout) childView;

                    int count = linearLayout1.getChildCount();
                    for(int j =0 ;j< count ;j++) {
                        View vw = linearLayout1.getChildAt(j);
                        if(vw instanceof  RelativeLayout){
                            RelativeLayout linearLayout2 = (RelativeLayout) vw;
                            int countCheck = linearLayout2.getChildCount();
                            for(int k =0 ;k< countCheck ;k++) {
                                View vww = linearLayout2.getChildAt(k);
                                if(vww instanceof  EditText){
                                    EditText et = (EditText)vww;
                                    if(et != null) {
                                        if (linearLayout2.getVisibility() == View.VISIBLE) {
                                            sbSpinnerFieldValues.append(et.getText().toString()).append(",");
                                        }
                                    }
                                }else if(vww instanceof   Spinner){
                                    Spinner spinner = (Spinner)vww;
                                    // Spinners are read whatever the visibility of their
                                    // container. A field with both options and a default therefore
                                    // gives its selected option here as well as its text box
                                    // value.
                                    if(spinner.getSelectedItem() != null) {
                                        sbSpinnerFieldValues.append(spinner.getSelectedItem().toString()).append(",");
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the name against the points of the layer time stamp in element 6, then takes one of
     * two paths for a free name. Create types without "Record" insert a row with status "true" and
     * the creation time, and move NewHomeFragment's recent position to this point. "Record" types
     * only copy the data into RECORD_POINT_* preferences, and only when the point tracking toggle
     * reads True. A name that is already taken shows a toast and sets isNameExist.
     */
    private void nameExistForPoint(String randomNumber, String pointName, String pointDescription, String unit_name) {
        // The null checks below only matter if a builder was set to null; on the normal path both
        // builders already exist.
        if (!db.isNameExistForPoint(pointName, attributeInfo.split("#")[6])) {
            isNameExist = false;
            if (sbSpinnerFieldValues == null) {
                sbSpinnerFieldValues = new StringBuilder();
            }
            if(sbSpinnerFieldNames == null){
                sbSpinnerFieldNames = new StringBuilder();
            }
            if(!create_Type.contains("Record")) {
                // Latitude and longitude are parsed as doubles before they are stored, so a
                // missing or non-numeric extra throws here. The round trip also normalises text,
                // so "12.50" is stored as "12.5". The long run of empty strings fills the
                // remaining parameters of insertMapPlottingLayersInfo.
                db.insertMapPlottingLayersInfo(randomNumber, pointName, pointDescription, attributeInfo.split("#")[0], attributeInfo.split("#")[1], sbSpinnerFieldValues.toString(),sbSpinnerFieldNames.toString(), attributeInfo.split("#")[3], attributeInfo.split("#")[4], attributeInfo.split("#")[5], sbPhotos.toString(), unit_name, String.valueOf(Double.parseDouble(latitude)), String.valueOf(Double.parseDouble(longitude)), attributeInfo.split("#")[6], "true", "", "", "", "", "", "", "", commonUtils.createdDateTime(), String.valueOf(altitude),"","","","","","","","","","","","","","","","","","","","","","","","");

                // The recent position is updated only when a row is actually inserted.
                NewHomeFragment.recentLat = Double.parseDouble(latitude);
                NewHomeFragment.recentLon = Double.parseDouble(longitude);
            }else{
                // TextUtils.isEmpty covers a null or empty preference before equalsIgnoreCase
                // runs. With the toggle off or unset nothing is stored, yet Save still writes the
                // photo files and finishes.
                if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(AddPointActivity.this,GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS))){
                    if(sharedPreferenceCommon.getPrefValue(AddPointActivity.this,GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS).equalsIgnoreCase("True")){

                        recordPointData(randomNumber,pointName,pointDescription, attributeInfo.split("#")[0], attributeInfo.split("#")[1], sbSpinnerFieldValues.toString(), sbSpinnerFieldNames.toString(), attributeInfo.split("#")[3], attributeInfo.split("#")[4], attributeInfo.split("#")[5], sbPhotos.toString(), unit_name, String.valueOf(Double.parseDouble(latitude)), String.valueOf(Double.parseDouble(longitude)), attributeInfo.split("#")[6], "true", "");
                    }
                }


            }

        }else {
            commonToast.mdToastError(AddPointActivity.this,"Name already exist");
            isNameExist = true;
        }
    }

    /**
     * Copies one point's data into RECORD_POINT_* preferences instead of the database, and sets
     * RECORD_POINT_ADD_SCREEN_ATTACHED to true. The caller passes attributeInfo elements 0 and 1
     * as id and attrName, which are stored under RECORD_POINT_ATTR_NAME and
     * RECORD_POINT_ATTR_DESC. The Base64 photo list is stored under RECORD_POINT_BITMAP.
     */
    private void recordPointData(String randomNumber, String pointName, String pointDescription, String id, String attrName, String fieldValue, String fieldName,
                                 String layerType, String layerName, String layerDesc, String photo, String unitName, String lat, String lon, String timeStamp, String status, String picturePath) {
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_ID",randomNumber);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_NAME",pointName);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_DESCRIPTION",pointDescription);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_ATTR_NAME",id);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_ATTR_DESC",attrName);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_FIELD_VALUE",fieldValue);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_FIELD_NAME",fieldName);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LAYER_TYPE",layerType);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LAYER_NAME",layerName);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LAYER_DESC",layerDesc);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_BITMAP",photo);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_UNIT_NAME",unitName);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LATITUDE",lat);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LONGITUDE",lon);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_LAYER_TIME_STAMP",timeStamp);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_SURVEY_STATUS",status);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_PICTURE_PATH",picturePath);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_ADD_SCREEN_ATTACHED","true");
    }
    /**
     * Stores the comma lists of full paths and file names, plus the photo folder id.
     * saveCapturedImagesInFolder calls it after each written photo, so these keys hold the lists
     * built so far, or empty strings when no path was recorded.
     */
    private void recordAdditionalPointData(StringBuilder sbPhotosFullPath, String sbPhotosPathTimeStamp, String id) {
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_PICTURE_FULL_PATH",sbPhotosFullPath.toString());
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_PICTURE_NAME",sbPhotosPathTimeStamp);
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_PICTURE_FOLDER",id);
    }

    /**
     * Called for lines and polygons in place of an insert when the track-record button toggle is
     * on; it sets only the attached flag.
     */
    private void recordLinePolygonData() {
        sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"RECORD_POINT_ADD_SCREEN_ATTACHED","true");
    }

    /**
     * The duplicate check also receives the new id. Unlike the point path, recentLat and recentLon
     * are updated before the choice between recording and inserting, and the insert stores status
     * "false" rather than "true". Latitude and longitude are parsed on both paths, so lines and
     * polygons also need numeric coordinate extras.
     */
    private void nameExistForLinePolygon(String randomNumber, String pointName, String pointDescription, String unit_name) {
        if (!db.isNameExistForLinePolygon(pointName, randomNumber, attributeInfo.split("#")[6])) {
            isNameExist = false;
            if (sbSpinnerFieldValues == null) {
                sbSpinnerFieldValues = new StringBuilder();
            }
            if(sbSpinnerFieldNames == null){
                sbSpinnerFieldNames = new StringBuilder();
            }



            NewHomeFragment.recentLat = Double.parseDouble(latitude);
            NewHomeFragment.recentLon = Double.parseDouble(longitude);

            // The short-circuit && keeps equalsIgnoreCase from running on a null preference.
            if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(AddPointActivity.this,GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS))
                    && sharedPreferenceCommon.getPrefValue(AddPointActivity.this,GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True")){
                recordLinePolygonData();
            }
            else{
                // The same column layout as the point insert; only the status argument differs.
                db.insertMapPlottingLayersInfo(randomNumber, pointName, pointDescription, attributeInfo.split("#")[0], attributeInfo.split("#")[1], sbSpinnerFieldValues.toString(),sbSpinnerFieldNames.toString(), attributeInfo.split("#")[3], attributeInfo.split("#")[4], attributeInfo.split("#")[5], sbPhotos.toString(), unit_name, String.valueOf(Double.parseDouble(latitude)), String.valueOf(Double.parseDouble(longitude)), attributeInfo.split("#")[6], "false", "", "", "", "", "", "", "", commonUtils.createdDateTime(), String.valueOf(altitude),"","","","","","","","","","","","","","","","","","","","","","","","");
            }


        }else {
            commonToast.mdToastError(AddPointActivity.this,"Name already exist");
            isNameExist = true;
        }
    }

    /**
     * s is the layer folder. For each removed name whose file still exists under Pictures/s/id,
     * the file is deleted, the list of remaining names is saved to the row, and the folder is
     * removed once it is empty. A name with no file changes nothing, so a photo captured and
     * removed before any save is skipped.
     */
    private void deletePhotosFromFolder(String id, String s, String layerTimeStamp, String deletePhotosPathTimeStamp, String sbPhotosPathTimeStamp) {
        if (!TextUtils.isEmpty(deletePhotosPathTimeStamp)) {
            List<String> imageData = Arrays.asList(deletePhotosPathTimeStamp.split("\\s*,\\s*"));
            ArrayList<String> arrayList = new ArrayList<String>(imageData);

            for (int k = 0; k < arrayList.size(); k++) {
                File imgFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Pictures/" + s + "/" + id + "/" + arrayList.get(k));
                if (imgFile.exists()) {
                    imgFile.delete();

                    // The same list of remaining names is saved after each deletion. It comes from
                    // sbPhotosPathTimeStamp, which the gallery dialog already rebuilt without the
                    // removed names.
                    db.saveImagePathAfterDelete(id, layerTimeStamp, sbPhotosPathTimeStamp.toString());

                    File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Pictures/" + s + "/" + id);
                    File[] dir_contents = dir.listFiles();

                    // listFiles returns null when the path is not a readable directory, and that
                    // case is treated like an empty folder.
                    if (dir_contents == null || dir_contents.length == 0) {
                        dir.delete();
                    }

                }
            }
        }
    }

    /**
     * Writes Edit-mode photos to disk. When a names list exists, name k is paired with Base64
     * photo k, and only names without a file on disk are written, so existing files are not
     * rewritten. There must be at least as many photos as names, or get(k) throws
     * IndexOutOfBoundsException. Example: with names 7_1.jpg,7_2.jpg and 7_1.jpg already on disk,
     * only photo 1 is written, as 7_2.jpg.
     */
    private void updateCapturedImagesInFolder(String id, String s, String layerTimeStamp,String sbPhotosPathTimeStamp,String sbPhotos) {

        List<String> imageData = Arrays.asList(sbPhotos.toString().split("\\s*,\\s*"));
        ArrayList<String> arrayList = new ArrayList<String>(imageData);

        // An empty names list sends every photo to the branch below, where each one gets a new
        // name.
        if(!TextUtils.isEmpty(sbPhotosPathTimeStamp)) {

            List<String> imageDataPathTimeStamp = Arrays.asList(sbPhotosPathTimeStamp.split("\\s*,\\s*"));
            ArrayList<String> arrayListPathTimeStamp = new ArrayList<String>(imageDataPathTimeStamp);

            for (int k = 0; k < arrayListPathTimeStamp.size(); k++) {
                File imgFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Pictures/" + s + "/" + id + "/" + arrayListPathTimeStamp.get(k));
                if (!imgFile.exists()) {
                    // A missing file decodes its Base64 string and re-encodes it as JPEG at
                    // quality 100.
                    byte[] decodedString = Base64.decode(arrayList.get(k), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Pictures/" + s + "/" + id);
                    // The two branches differ only in creating the folder first. Each appends the
                    // full path, writes the file and saves the names and path lists to the row.
                    if (!myDir.exists()) {
                        myDir.mkdirs();


                        try {
                            File file = new File(myDir, arrayListPathTimeStamp.get(k));
                            String path = file.getAbsolutePath();

                            sbPhotosFullPath.append(path).append(",");

                            FileOutputStream out = new FileOutputStream(file);

                            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);

                            out.flush();
                            out.close();
                            db.savePhotoTimeStamp(id, layerTimeStamp, sbPhotosPathTimeStamp, sbPhotosFullPath.toString(),sbPhotosPathTimeStamp, String.valueOf(id));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            File file = new File(myDir, arrayListPathTimeStamp.get(k));
                            String path = file.getAbsolutePath();

                            sbPhotosFullPath.append(path).append(",");

                            FileOutputStream out = new FileOutputStream(file);

                            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);

                            out.flush();
                            out.close();
                            db.savePhotoTimeStamp(id, layerTimeStamp, sbPhotosPathTimeStamp, sbPhotosFullPath.toString(),sbPhotosPathTimeStamp, String.valueOf(id));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }else {
            // With no names to pair, every photo gets a new name. The row receives the empty names
            // string that was passed in, together with the growing path list.
            for (int k = 0; k < arrayList.size(); k++) {
                byte[] decodedString = Base64.decode(arrayList.get(k), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                // The name has the form id_millis.jpg and uses the same scheme as
                // onActivityResult.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String imageFileName = id + "_" + timeStamp + ".jpg";


                File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/Pictures/" + s + "/" + id);

                myDir.mkdirs();


                try {
                    File file = new File(myDir, imageFileName);
                    String path = file.getAbsolutePath();

                    sbPhotosFullPath.append(path).append(",");

                    FileOutputStream out = new FileOutputStream(file);

                    decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                    out.close();
                    db.savePhotoTimeStamp(id, layerTimeStamp, sbPhotosPathTimeStamp, sbPhotosFullPath.toString(),sbPhotosPathTimeStamp, String.valueOf(id));

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


    }

    /**
     * Writes each Base64 photo of a New save to Pictures/s/id/id_millis.jpg under external
     * storage, and rebuilds sbPhotosPathTimeStamp from the names actually written. After each
     * successful write it stores the names so far under POLY_ or LINE_PLOT_PHOTOS_TIME_STAMP for
     * those layer types, saves names and paths to the row through savePhotoTimeStamp, and mirrors
     * them with recordAdditionalPointData. A photo whose write throws IOException is skipped, and
     * its name is not recorded.
     */
    private void saveCapturedImagesInFolder(ArrayList<String> arrayList,String s,String id,String layerTimeStamp) {
        // Names built in onActivityResult are dropped here, because each file gets a new time
        // stamp when it is written.
        sbPhotosPathTimeStamp = new StringBuilder();
        for(int k=0;k<arrayList.size();k++){
            byte[] decodedString = Base64.decode(arrayList.get(k), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if(!new File(Environment.getExternalStorageDirectory().toString()+"/"+getResources().getString(R.string.app_name)+"/Pictures/"+s).exists()){
                new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name)+"/Pictures/"+s+"/"+id).mkdirs();
            }else{
                File dir = new File(Environment.getExternalStorageDirectory().toString()+"/"+getResources().getString(R.string.app_name)+"/Pictures/"+s);
                File sdCardFile = new File(dir+"/"+id);
                if(!sdCardFile.exists()) {
                    sdCardFile.mkdirs();
                }
            }

            // The millisecond time makes the name; it is taken again for each photo in the loop.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String imageFileName = id + "_" + timeStamp   + ".jpg";


            File myDir = new File(Environment.getExternalStorageDirectory().toString()+"/"+getResources().getString(R.string.app_name)+"/Pictures/"+s+"/"+id);

            myDir.mkdirs();


            try {
                File file = new File(myDir, imageFileName);
                String path = file.getAbsolutePath();

                FileOutputStream out = new FileOutputStream(file);

                decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
                out.close();

                // The path is added only after close succeeds, and the name is added just below,
                // so paths and names stay in step.
                sbPhotosFullPath.append(path).append(",");
            } catch (IOException e) {
                e.printStackTrace();
                // continue skips the name, the preference and the database updates for a photo
                // that could not be written.
                continue;
            }
            // The names list is cumulative, so each preference and database write below holds
            // every name written so far.
            sbPhotosPathTimeStamp.append(imageFileName).append(",");

            if(attributeInfo.split("#")[3].equalsIgnoreCase("Polygon")){
                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"POLY_PLOT_PHOTOS_TIME_STAMP",sbPhotosPathTimeStamp.toString());
            }else if(attributeInfo.split("#")[3].equalsIgnoreCase("Line")){
                sharedPreferenceCommon.setPrefValue(AddPointActivity.this,"LINE_PLOT_PHOTOS_TIME_STAMP",sbPhotosPathTimeStamp.toString());
            }
            db.savePhotoTimeStamp(id, layerTimeStamp, sbPhotosPathTimeStamp.toString(),sbPhotosFullPath.toString(),sbPhotosPathTimeStamp.toString(), String.valueOf(id));

            // sbPhotosFullPath is created in onCreate and never set to null, so after a successful
            // write this branch records the paths; the else branch passes empty values.
            if(sbPhotosFullPath!=null && !TextUtils.isEmpty(sbPhotosFullPath.toString())) {
                recordAdditionalPointData(sbPhotosFullPath, sbPhotosPathTimeStamp.toString(), String.valueOf(id));
            }else {
                recordAdditionalPointData(new StringBuilder(), "", "");
            }

        }
    }

    /**
     * Builds one form row per stored field. A non-empty fieldValue is a comma list of spinner
     * options, and its first option is recorded as the initial value. A non-empty defaultValue
     * gives a text box pre-filled with it; a field with neither is an empty text box. When both are set, the text box is shown, and both add
     * a name and a value. Any exception is printed, and the rows built so far stay on screen.
     */
    private void getAllFields(String attributeId, String attributeName) {
        // The fetched list replaces the empty one. With zero fields no rows are built, and the
        // value and name builders keep their previous contents.
        try {
            modelFieldArrayList = new ArrayList<>();
            modelFieldArrayList = db.fetchFieldsForParticularAttributes(attributeId, attributeName);
            if (modelFieldArrayList.size() > 0) {
                sbSpinnerFieldValues = new StringBuilder();
                sbSpinnerFieldNames = new StringBuilder();
                // Outside Edit the array is empty, so the stored-value step below never applies.
                String[] storedValues = create_Type.equalsIgnoreCase("Edit") ? storedFieldValues() : new String[0];
                int storedIndex = 0;
                for (int i = 0; i < modelFieldArrayList.size(); i++) {
                    binding2 = LayoutFieldsAddPointBinding.inflate(getLayoutInflater());
                    if(!TextUtils.isEmpty(modelFieldArrayList.get(i).getFieldValue())){
                        binding2.rlFieldSpinner.setVisibility(View.VISIBLE);
                        binding2.rlFieldEditText.setVisibility(View.GONE);

                        // Options are split on commas with the surrounding spaces trimmed, so
                        // "Red, Green ,Blue" gives the three items Red, Green and Blue.
                        List<String> item = Arrays.asList(modelFieldArrayList.get(i).getFieldValue().split("\\s*,\\s*"));
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddPointActivity.this, android.R.layout.simple_spinner_item, item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        binding2.fieldSpinner.setAdapter(adapter);

                        binding2.tvFieldNameSpinner.setText(modelFieldArrayList.get(i).getFieldName());
                        sbSpinnerFieldNames.append(modelFieldArrayList.get(i).getFieldName()).append(",");

                        sbSpinnerFieldValues.append(item.get(0)).append(",");

                        // The listener reads the selected item and discards it; readFieldValues
                        // collects the chosen value on Save.
                        binding2.fieldSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                parent.getItemAtPosition(position).toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                    // True when a default exists or when there are no options. For options "x,y"
                    // with default "z", the text box is shown, the spinner is hidden, and the
                    // builders gain x and then z as values and the field name twice.
                    if(!TextUtils.isEmpty(modelFieldArrayList.get(i).getDefaultValue()) || TextUtils.isEmpty(modelFieldArrayList.get(i).getFieldValue())){
                        binding2.rlFieldEditText.setVisibility(View.VISIBLE);
                        binding2.rlFieldSpinner.setVisibility(View.GONE);

                        binding2.tvFieldNameEditText.setText(modelFieldArrayList.get(i).getFieldName());
                        binding2.fieldEditText.setText(modelFieldArrayList.get(i).getDefaultValue());
                        sbSpinnerFieldValues.append(modelFieldArrayList.get(i).getDefaultValue()).append(",");
                        sbSpinnerFieldNames.append(modelFieldArrayList.get(i).getFieldName()).append(",");
                    }
                    // Editing shows the feature's stored value of each field, in field order.
                    // A field with both options and a default stored two values, the option first.
                    int storedOffset = !TextUtils.isEmpty(modelFieldArrayList.get(i).getFieldValue()) && !TextUtils.isEmpty(modelFieldArrayList.get(i).getDefaultValue()) ? 1 : 0;
                    // Example: field A has options "red, blue", B has default 5, and C has options
                    // "x,y" with default z. The stored "blue,7,y,9," becomes [blue, 7, y, 9, ""].
                    // A reads index 0 and selects blue at position 1. B reads index 1 and shows 7.
                    // C has offset 1 and shows index 3, which is 9. storedIndex ends at 4.
                    if (create_Type.equalsIgnoreCase("Edit") && storedIndex + storedOffset < storedValues.length) {
                        if (binding2.rlFieldEditText.getVisibility() == View.VISIBLE) {
                            binding2.fieldEditText.setText(storedValues[storedIndex + storedOffset]);
                        } else {
                            // indexOf returns -1 for a stored value that is not among the options,
                            // and Math.max turns that into the first option.
                            binding2.fieldSpinner.setSelection(Math.max(0, Arrays.asList(modelFieldArrayList.get(i).getFieldValue().split("\\s*,\\s*")).indexOf(storedValues[storedIndex])));
                        }
                    }
                    // The index moves past every value the field stored, two for a field that has
                    // both options and a default.
                    storedIndex += storedOffset + 1;

                    // Rows are added in field order, which readFieldValues depends on when it
                    // walks llField.
                    binding.llField.addView(binding2.getRoot());
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }
    /** The edited feature's stored field values, a comma list in field order. */
    private String[] storedFieldValues() {
        // try-with-resources closes the cursor even when reading throws, and any exception reaches
        // the catch in getAllFields. Only the first row is used; no row, or a null field_value,
        // gives an empty array, and every field then keeps its default.
        try (Cursor cursor = db.fetchSpecificPolygonLineData(id)) {
            String values = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("field_value")) : null;
            // The -1 limit keeps empty values in place, so "a,,b," becomes [a, "", b, ""] and the
            // positions still match the fields.
            return values == null ? new String[0] : values.split(",", -1);
        }
    }
    /**
     * Only the camera request is handled. A denial, or an empty result such as an interrupted
     * request, does nothing, so the user must tap the camera button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }

        }
    }
    /**
     * With no output URI given, the camera app returns a small thumbnail Bitmap in the "data"
     * extra, and that thumbnail is what gets stored. Each capture adds one Base64 string to
     * sbPhotos and one name to sbPhotosPathTimeStamp, which keeps the two lists the same length. A
     * cancelled capture or another request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            // Every item, including the last, is followed by a comma, which the later comma splits
            // expect.
            sbPhotos.append(getBitmapAsByteArray(photo)).append(",");
            photoCount = photoCount + 1;
            binding.tvPicturesTitle.setText("This point has " + photoCount + " pictures attached. They are saved in: /GIS Surveyor/Pictures/" + attributeInfo.split("#")[4]);
            binding.tvPicturesTitle.setVisibility(View.VISIBLE);
            binding.rlShowPictures.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);

            if (create_Type.equalsIgnoreCase("Edit")) {
                // In Edit, an empty name list is seeded from the names passed in the intent, and
                // the new name is appended after them.
                if (!TextUtils.isEmpty(photosPathTimeStamp) && sbPhotosPathTimeStamp.length() == 0 && deletePhotosPathTimeStamp.length() == 0) {
                    sbPhotosPathTimeStamp = new StringBuilder();
                    List<String> imageData = Arrays.asList(photosPathTimeStamp.split("\\s*,\\s*"));
                    ArrayList<String> arrayList = new ArrayList<String>(imageData);
                    for (int k = 0; k < arrayList.size(); k++) {
                        sbPhotosPathTimeStamp.append(arrayList.get(k)).append(",");
                    }
                }
                // In Edit the name uses the stored id, so new files land in the row's existing
                // photo folder.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String imageFileName = id + "_" + timeStamp + ".jpg";
                sbPhotosPathTimeStamp.append(imageFileName).append(",");

            } else {
                // In New, id holds the Id extra rather than the generated number, but
                // saveCapturedImagesInFolder replaces these names when it writes the files.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String imageFileName = id + "_" + timeStamp + ".jpg";
                sbPhotosPathTimeStamp.append(imageFileName).append(",");

            }
        }
    }

    /**
     * Returns a Base64 string, not a byte array: the bitmap is compressed to JPEG at quality 100
     * and encoded with Base64.DEFAULT. That encoding wraps long lines and ends with a newline,
     * which is why callers split lists with a pattern that trims whitespace around commas.
     */
    public String getBitmapAsByteArray(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }
    /**
     * Scales to a fixed 250 by 250 pixels, stretching each axis on its own, so the aspect ratio is
     * not kept. For example, a 1000 by 500 image is scaled by 0.25 and 0.5.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaleWidth = 250;
        int scaleHeight = 250;

        Matrix matrix = new Matrix();

        float scaleX = (float) scaleWidth / width;
        float scaleY = (float) scaleHeight / height;
        matrix.postScale(scaleX, scaleY);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // The input bitmap is recycled, so the caller must not draw or read it after this call.
        bitmap.recycle();

        return resizedBitmap;
    }
    /**
     * nextInt(900000) gives 0 to 899999, and adding 100000 gives six digits from 100000 to 999999.
     * The value is also stored in randomIdNumber, which New saves use as the id.
     */
    public int getRandomNumber() {
        Random rand = new Random();
        randomIdNumber = rand.nextInt(900000) + 100000;
        return randomIdNumber;
    }

    /**
     * Shows the photos in a full-width pager dialog with a delete button. It makes the dialog's
     * toolbar the activity's support action bar. Deleting a photo removes the current page from
     * both lists, adds its name to deletePhotosPathTimeStamp and rebuilds sbPhotos and
     * sbPhotosPathTimeStamp, so Save sees the change however the dialog is closed.
     */
    private void capturedPhotoDialog(ArrayList<String> arrayList, ArrayList<String> arrayListPathTimeStamp) {
        final Dialog dialog = new Dialog(AddPointActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater layoutInflater = LayoutInflater.from(AddPointActivity.this);
        LayoutCapturedPhotoBinding binding = DataBindingUtil.inflate(layoutInflater,R.layout.layout_captured_photo,null,false);

        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        isShowGallery = true;
        setSupportActionBar(binding.capturedPhoto.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        invalidateOptionsMenu();
        binding.capturedPhoto.toolbarCommon.setTitle("Photo Gallery");
        binding.capturedPhoto.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.capturedPhoto.toolbarCommon.setBackgroundColor(new ColorState(AddPointActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(AddPointActivity.this)));
        binding.capturedPhoto.ivClose.setVisibility(View.VISIBLE);
        binding.capturedPhoto.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete));
        CustomPagerAdapter adapter = new CustomPagerAdapter(this, arrayList);
        binding.pager.setAdapter(adapter);

        binding.capturedPhoto.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check stops a delete tap on an empty pager.
                if(arrayList.size()>0){
                    // The current page index does not change until the adapter is replaced, so
                    // both remove calls and the name lookup use the same position. The names list
                    // must be at least as long as the photo list, or get throws
                    // IndexOutOfBoundsException.
                    arrayList.remove(binding.pager.getCurrentItem());
                    deletePhotosPathTimeStamp.append(arrayListPathTimeStamp.get(binding.pager.getCurrentItem())).append(",");
                    arrayListPathTimeStamp.remove(binding.pager.getCurrentItem());

                    // Both builders are rebuilt from the trimmed lists, each item followed by a
                    // comma, the same format the rest of the class parses.
                    sbPhotos = new StringBuilder();
                    sbPhotosPathTimeStamp = new StringBuilder();

                    for(int i=0;i<arrayList.size();i++){
                        sbPhotos.append(arrayList.get(i)).append(",");
                    }
                    for(int i=0;i<arrayListPathTimeStamp.size();i++){
                        sbPhotosPathTimeStamp.append(arrayListPathTimeStamp.get(i)).append(",");
                    }
                    // A new adapter is set instead of notifying the old one, and the ViewPager
                    // then returns to the first page.
                    CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(AddPointActivity.this, arrayList);
                    binding.pager.setAdapter(pagerAdapter);
                }
            }
        });

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Back arrow on the dialog toolbar. When every photo has been deleted, the pictures title,
        // button and divider on the main screen are hidden before the dialog closes.
        binding.capturedPhoto.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(arrayList.size() == 0) {
                    AddPointActivity.this.binding.tvPicturesTitle.setVisibility(View.GONE);
                    AddPointActivity.this.binding.rlShowPictures.setVisibility(View.GONE);
                    AddPointActivity.this.binding.view2.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });

        new FullScreenDialog(AddPointActivity.this).setFullWidthDialog(dialog);
    }

    /**
     * Fills the form from the extras. An empty name keeps the generated one. When both coordinates
     * are empty the coordinate row is hidden; otherwise it shows unitName and "lat, lon".
     * Non-empty photos seed sbPhotos and the names list, and the count comes from a comma split,
     * so "A,B," counts 2 because the trailing empty item is dropped.
     */
    private void displaySavedData(String name, String latitude, String longitude, String unitName, String photos, String photosPathTimeStamp) {
        if (!TextUtils.isEmpty(name)){
            binding.etName.setText(name);
        }if(TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)){
            binding.rlLatLongUnit.setVisibility(View.GONE);
        }else{
            binding.tvLatLonTitle.setText(unitName);
            binding.tvLatLonValue.setText(latitude.concat(", ").concat(longitude));
        }if(!TextUtils.isEmpty(photos)){
            // A new builder replaces the one from onCreate, so the extra's photos become the
            // starting list.
            sbPhotos = new StringBuilder();
            sbPhotos.append(photos);
            binding.tvPicturesTitle.setText("This point has " + photos.split(",").length + " pictures attached. They are saved in: /GIS Surveyor/Pictures/" +attributeInfo.split("#")[4]);
            photoCount = photos.split(",").length;


            sbPhotosPathTimeStamp = new StringBuilder();
            sbPhotosPathTimeStamp.append(photosPathTimeStamp);
        }else{
            // With no photos, the title, the show-pictures row and the divider stay hidden until
            // the first capture makes them visible.
            binding.tvPicturesTitle.setVisibility(View.GONE);
            binding.rlShowPictures.setVisibility(View.GONE);
            binding.view2.setVisibility(View.GONE);
        }

    }
    /**
     * The first time a layer type is seen, when its preference is null, the default prefix GPT,
     * LINE or POLY is stored; later calls use whatever prefix is stored. The name becomes the
     * prefix followed by a three-digit number, for example GPT482.
     */
    private void displayPrefix(String layer_type) {
        if(!TextUtils.isEmpty(layer_type)) {
            if (layer_type.equalsIgnoreCase("Point")) {
                if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_POINT)==null){
                    sharedPreferenceCommon.setPrefValue(AddPointActivity.this,GISSurveyorConstants.PREFIX_POINT,"GPT");
                    binding.etName.setText("GPT".concat(String.valueOf(get3RandomNumber())));
                }else{
                    binding.etName.setText(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_POINT).concat(String.valueOf(get3RandomNumber())));
                }
            }else if(layer_type.equalsIgnoreCase("Line")){
                if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_LINE)==null){
                    sharedPreferenceCommon.setPrefValue(AddPointActivity.this,GISSurveyorConstants.PREFIX_LINE,"LINE");
                    binding.etName.setText("LINE".concat(String.valueOf(get3RandomNumber())));
                }else{
                    binding.etName.setText(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_LINE).concat(String.valueOf(get3RandomNumber())));
                }

            }else if(layer_type.equalsIgnoreCase("Polygon")){
                if(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_POLYGON)==null){
                    sharedPreferenceCommon.setPrefValue(AddPointActivity.this,GISSurveyorConstants.PREFIX_POLYGON,"POLY");
                    binding.etName.setText("POLY".concat(String.valueOf(get3RandomNumber())));
                }else{
                    binding.etName.setText(sharedPreferenceCommon.getPrefValue(this,GISSurveyorConstants.PREFIX_POLYGON).concat(String.valueOf(get3RandomNumber())));
                }

            }
        }

    }

    /**
     * nextInt(900) gives 0 to 899, and adding 100 gives 100 to 999, so the number always has three
     * digits.
     */
    private int get3RandomNumber() {
        Random rand = new Random();
        return rand.nextInt(900)+100;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Reads the theme colour preference again on each resume, so a colour changed while this
     * screen was in the background shows when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));

    }
}
