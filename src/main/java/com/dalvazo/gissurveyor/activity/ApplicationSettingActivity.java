/*
 * Runs the settings screen, where each toggle, colour, theme, map style, language and outline
 * thickness is saved as a string through SharedPreferenceCommon. onCreate binds the layout, tints
 * the toolbar and status bar, sets the toggles from stored values and only then attaches the
 * listeners. onResume reads the colours, subscript texts, thickness and the live GPS provider
 * state again. Switching the GPS toggle on starts a chain of steps: a Play Services
 * location-settings check, an optional system resolution screen that returns in onActivityResult,
 * and then a fine-location permission check whose answer arrives in onRequestPermissionsResult.
 * Only the end of that chain stores True and shows the toggle as on.
 */
package com.dalvazo.gissurveyor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityApplicationSettingBinding;
import com.dalvazo.gissurveyor.utility.ApplicationSettingsCommonDialog;
import com.dalvazo.gissurveyor.utility.ColorPickerDialog;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

/**
 * Each on/off row follows one display rule: when the setting is on, the red disable text is shown,
 * and when it is off, the green enable text is shown.
 */
public class ApplicationSettingActivity extends AppCompatActivity {

    ActivityApplicationSettingBinding binding;
    /**
     * Holds the most recently created instance, assigned in onCreate. Both subscript-text methods
     * read their preferences through it, so it must be set before onResume runs.
     */
    public static ApplicationSettingActivity context;
    private CommonToast commonToast;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Request code 98 links requestPermissions in checkLocationPermission to the case that handles
     * the answer in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 98;
    /**
     * Never assigned, so it keeps the int default 0. That is the request code matched by case 0 in
     * onActivityResult when the location-settings resolution screen returns.
     */
    public static int REQUEST_CHECK_SETTINGS;

    /**
     * The order of steps matters: the context field and the preference helper are created first,
     * because the theme colour lookup and toggleStatus both read through them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = ApplicationSettingActivity.this;
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();

        // The generated binding holds every view used below, including the included toolbar under
        // binding.included.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_application_setting);

        setSupportActionBar(binding.included.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.application_settings));

        // The stored theme state is turned into a colour by ColorState, and that one colour tints
        // both the toolbar and the status bar.
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(ApplicationSettingActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(ApplicationSettingActivity.this)));
        new StatusBarColor().changeStatusBarColor(ApplicationSettingActivity.this, new ColorState(ApplicationSettingActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(ApplicationSettingActivity.this)));

        // Runs before clickListeners, so the stored states are pushed into the toggles while no
        // change listener is attached yet, and no handler writes a preference or starts the GPS
        // flow during setup.
        toggleStatus();

        clickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to the foreground, so the swatches, subscript texts, thickness and GPS
     * row always show the stored values and the current provider state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        new StatusBarColor().changeStatusBarColor(ApplicationSettingActivity.this, new ColorState(ApplicationSettingActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(ApplicationSettingActivity.this)));

        ColorDrawable colorDrawable = new ColorDrawable(new ColorState(ApplicationSettingActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(ApplicationSettingActivity.this)));
        binding.viewSelectAppTheme.setImageDrawable(colorDrawable);

        setAppThemeSubscriptText();
        setGoogleMapStyleSubscriptText();

        // The second argument is the fallback used when no line colour has been saved yet. The
        // polygon colour below works the same way.
        ColorDrawable polyLineColor = new ColorDrawable(sharedPreferenceCommon.featureLineColor(ApplicationSettingActivity.this, GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR));
        binding.viewCreateFeatureLineColor.setImageDrawable(polyLineColor);

        ColorDrawable polygonColor = new ColorDrawable(sharedPreferenceCommon.featurePolygonColor(ApplicationSettingActivity.this, GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR));
        binding.viewCreateFeaturePolygonColor.setImageDrawable(polygonColor);

        // The button shows the stored thickness as text, and the seek bar gets the same value
        // parsed as an int. The stored text must therefore be a whole number, or parseInt throws.
        binding.btnLinePolygonThickness.setText(""+sharedPreferenceCommon.linePolygonThickness(ApplicationSettingActivity.this, GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS));
        // The seek-bar listener is already attached in onCreate, so setting the progress here can
        // fire onProgressChanged, which writes the same thickness back to preferences.
        binding.seekBarLinePolygon.setProgress(Integer.parseInt(""+sharedPreferenceCommon.linePolygonThickness(ApplicationSettingActivity.this, GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS)));

        //check whether GPS is on to set the toggle
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Reads the live GPS provider state, so the stored toggle value is brought into line with
        // the device each time the screen resumes.
        boolean providerEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // This branch is for a first run with GPS on: no value has been stored, so the code seeds
        // True and shows the toggle as on.
        if (providerEnabled && (sharedPreferenceCommon.getPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)) == null) {
            sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
            binding.toggleGps.setToggleOn();
            binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.disable_internal_gps));
            binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));

        } else if (providerEnabled && (sharedPreferenceCommon.getPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)).equalsIgnoreCase("True") ) {
            sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
            binding.toggleGps.setToggleOn();
            binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.disable_internal_gps));
            binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "False");
            binding.toggleGps.setToggleOff();
            binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.enable_internal_gps));
            binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }
    }

    /**
     * finish is called after the default back handling; it ends this activity in the same way as
     * the toolbar's up arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Attaches every row listener. Each toggle handler writes its own preference key as the string
     * True or False, except the GPS one, which defers its True write.
     */
    private void clickListeners() {

        // Both colour rows open the same ColorPickerDialog, and the title string passed in is the
        // only difference between them.
        binding.rlCreateFeatureLineColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog(ApplicationSettingActivity.this).colorPicker(getResources().getString(R.string.create_feature_line_color));
            }
        });

        binding.rlCreateFeaturePolygonColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPickerDialog(ApplicationSettingActivity.this).colorPicker(getResources().getString(R.string.create_feature_polygon_fill_color));
            }
        });

        // Switching off takes effect at once. Switching on only starts the location-settings
        // check, and the preference is written later, when that flow succeeds.
        binding.toggleGps.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch(toggleStatus) {
                    // Stores False and tells the user GPS is disconnected. The device's own
                    // location setting is not changed here.
                    case off:

                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "False");
                        commonToast.mdToast(ApplicationSettingActivity.this, getResources().getString(R.string.gps_now_disconnected));
                        binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.enable_internal_gps));
                        binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));

                        break;
                    case on:
                        // The toggle is put back to off until location settings and permission are
                        // confirmed. checkLocationPermission or onRequestPermissionsResult then
                        // switches it on, while the label already shows the disable text.
                        binding.toggleGps.setToggleOff();
                        binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.disable_internal_gps));
                        binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));

                        displayLocationSettingsRequest(ApplicationSettingActivity.this);
                        break;

                }
            }
        });

        // The keep-screen-on, measurement, zoom-control and map-rotation toggles below only store
        // True or False and update their labels. They start no other action here.
        binding.toggleScreenOn.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch(toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.KEEP_SCREEN_TOGGLE_STATUS, "False");
                        binding.tvKeepScreenOnTitleValue.setText(getResources().getString(R.string.enable_to_keep_screen_on));
                        binding.tvKeepScreenOnTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.KEEP_SCREEN_TOGGLE_STATUS, "True");
                        binding.tvKeepScreenOnTitleValue.setText(getResources().getString(R.string.disable_to_keep_screen_on));
                        binding.tvKeepScreenOnTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        binding.toggleMeasurement.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch(toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.MEASUREMENT_TOGGLE_STATUS, "False");
                        binding.tvShowMeasurementBtnTitleValue.setText(getResources().getString(R.string.enable_to_hide_measurement_button));
                        binding.tvShowMeasurementBtnTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.MEASUREMENT_TOGGLE_STATUS, "True");
                        binding.tvShowMeasurementBtnTitleValue.setText(getResources().getString(R.string.disable_to_hide_measurement_button));
                        binding.tvShowMeasurementBtnTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        binding.toggleZoomControl.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch(toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.MAP_ZOOM_CONTROL_TOGGLE_STATUS, "False");
                        binding.tvMapZoomControlsTitleValue.setText(getResources().getString(R.string.enable_to_show_zoom_control));
                        binding.tvMapZoomControlsTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.MAP_ZOOM_CONTROL_TOGGLE_STATUS, "True");
                        binding.tvMapZoomControlsTitleValue.setText(getResources().getString(R.string.disable_to_hide_zoom_control));
                        binding.tvMapZoomControlsTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        binding.toggleMapRotation.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch(toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.GOOGLE_MAP_ROTATION_TOGGLE_STATUS, "False");
                        binding.tvGoogleMapRotationTitleValue.setText(getResources().getString(R.string.enable_to_rotate_map));
                        binding.tvGoogleMapRotationTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.GOOGLE_MAP_ROTATION_TOGGLE_STATUS, "True");
                        binding.tvGoogleMapRotationTitleValue.setText(getResources().getString(R.string.disable_to_rotate_map));
                        binding.tvGoogleMapRotationTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        // Both rows use the same dialog method. The title string passed in picks whether it edits
        // the app theme or the map style.
        binding.rlSelectAppTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApplicationSettingsCommonDialog(ApplicationSettingActivity.this).setAppThemeWithGoogleMapStyle(ApplicationSettingActivity.this, getResources().getString(R.string.application_theme));
            }
        });

        binding.rlSelectGoogleMapStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApplicationSettingsCommonDialog(ApplicationSettingActivity.this).setAppThemeWithGoogleMapStyle(ApplicationSettingActivity.this, getResources().getString(R.string.google_map_style));
            }
        });

        // The language row uses the same dialog class, through its language method.
        binding.rlSelectLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApplicationSettingsCommonDialog(ApplicationSettingActivity.this).setLanguage(getResources().getString(R.string.language));
            }
        });

        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Saves the thickness on every progress change, not just when the drag ends, and the drag
        // callbacks below do nothing.
        binding.seekBarLinePolygon.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A progress of 0 is shown and stored as "1", so the stored thickness is at least
                // 1. For example, progress 0 stores "1" and progress 7 stores "7".
                if (progress == 0){
                    binding.btnLinePolygonThickness.setText("1");
                } else {
                    binding.btnLinePolygonThickness.setText(""+progress);
                }

                // Stores the text read back from the button, so the stored value always matches
                // what is displayed.
                sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS, binding.btnLinePolygonThickness.getText().toString().trim());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //set polyline color
    public void setPolyLineColor(int selectedColor) {
        // Only updates the line-colour swatch; no preference is written here.
        ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
        binding.viewCreateFeatureLineColor.setImageDrawable(colorDrawable);
    }

    //set polygon color
    public void setPolygonColor(int selectedColor) {
        // Only updates the polygon-colour swatch, in the same way as the line colour.
        ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
        binding.viewCreateFeaturePolygonColor.setImageDrawable(colorDrawable);
    }

    //set application theme
    public void setAppThemeTlBarColor(int selectedColor){
        // Tints both the theme swatch and this screen's toolbar at once. The status bar is tinted
        // again only in onResume.
        ColorDrawable colorDrawable = new ColorDrawable(selectedColor);
        binding.viewSelectAppTheme.setImageDrawable(colorDrawable);
        binding.included.toolbarCommon.setBackgroundColor(selectedColor);
    }


    /**
     * Turns on each toggle whose stored flag is true and sets the matching label. Toggles are not
     * forced off here, so a false flag leaves a toggle in its layout state.
     */
    private void toggleStatus() {

        // Reads the five toggle flags from the same preference keys that the listeners in
        // clickListeners write.
        boolean statusValue = sharedPreferenceCommon.toggleStatus(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS);
        boolean statusValue1 = sharedPreferenceCommon.toggleStatus(ApplicationSettingActivity.this, GISSurveyorConstants.MEASUREMENT_TOGGLE_STATUS);
        boolean statusValue2 = sharedPreferenceCommon.toggleStatus(ApplicationSettingActivity.this, GISSurveyorConstants.KEEP_SCREEN_TOGGLE_STATUS);
        boolean statusValue3 = sharedPreferenceCommon.toggleStatus(ApplicationSettingActivity.this, GISSurveyorConstants.MAP_ZOOM_CONTROL_TOGGLE_STATUS);
        boolean statusValue4 = sharedPreferenceCommon.toggleStatus(ApplicationSettingActivity.this, GISSurveyorConstants.GOOGLE_MAP_ROTATION_TOGGLE_STATUS);

        // Only the GPS toggle is set here; its label is set in onResume, which also checks the
        // live provider state.
        if(statusValue){
            binding.toggleGps.setToggleOn(true);
        }

        if(statusValue1){
            binding.toggleMeasurement.setToggleOn(true);
            binding.tvShowMeasurementBtnTitleValue.setText(getResources().getString(R.string.disable_to_hide_measurement_button));
            binding.tvShowMeasurementBtnTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvShowMeasurementBtnTitleValue.setText(getResources().getString(R.string.enable_to_hide_measurement_button));
            binding.tvShowMeasurementBtnTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        if(statusValue2){
            binding.toggleScreenOn.setToggleOn(true);
            binding.tvKeepScreenOnTitleValue.setText(getResources().getString(R.string.disable_to_keep_screen_on));
            binding.tvKeepScreenOnTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvKeepScreenOnTitleValue.setText(getResources().getString(R.string.enable_to_keep_screen_on));
            binding.tvKeepScreenOnTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        if(statusValue3){
            binding.toggleZoomControl.setToggleOn(true);
            binding.tvMapZoomControlsTitleValue.setText(getResources().getString(R.string.disable_to_hide_zoom_control));
            binding.tvMapZoomControlsTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvMapZoomControlsTitleValue.setText(getResources().getString(R.string.enable_to_show_zoom_control));
            binding.tvMapZoomControlsTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        if(statusValue4){
            binding.toggleMapRotation.setToggleOn(true);
            binding.tvGoogleMapRotationTitleValue.setText(getResources().getString(R.string.disable_to_rotate_map));
            binding.tvGoogleMapRotationTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvGoogleMapRotationTitleValue.setText(getResources().getString(R.string.enable_to_rotate_map));
            binding.tvGoogleMapRotationTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }
    }

    /**
     * Asks Play Services whether the device location settings meet a high-accuracy request. If
     * they do, it goes on to the permission check. If they need changing, it opens the system
     * screen for that, whose result arrives in onActivityResult with request code 0.
     */
    public void displayLocationSettingsRequest(Context context) {
        // A client built for this one request only. It is disconnected in the callback once the
        // answer has arrived.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        // The settings being checked are high accuracy, with updates every 10000 ms and at most
        // every 5000 ms. This request is only checked here, never used to receive location
        // updates.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Asks for the resolution screen to be offered whenever settings fall short.
        builder.setAlwaysShow(true);

        // The check runs asynchronously, and control continues in onResult once Play Services
        // answers.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {

                final Status status = result.getStatus();
                // The client is disconnected as soon as the status is read, because it is not
                // needed after this one check.
                googleApiClient.disconnect();

                // Any status code other than these two matches no case, so no further step runs
                // and the GPS toggle stays off.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        checkLocationPermission();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {

                            // The context parameter is cast to Activity here. The caller in this
                            // class passes the activity itself, and the result comes back under
                            // request code 0.
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException e) {

                            // If the resolution screen can't be launched, the user is told GPS
                            // isn't enabled and the row shows the green enable text again.
                            e.printStackTrace();
                            commonToast.mdToast(ApplicationSettingActivity.this, getResources().getString(R.string.gps_not_enabled));
                            binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.enable_internal_gps));
                            binding.tvInternalGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));

                        }
                        break;
                }
            }
        });
    }

    /**
     * Handles results from the location-settings resolution screen under request code 0. Code 10
     * is consumed without action, and any other code is passed to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Request code 0 is the value of REQUEST_CHECK_SETTINGS. RESULT_OK means the user
            // accepted the settings change, so the flow goes on to the permission check.
            case 0:
                if(resultCode==Activity.RESULT_OK)
                {
                    checkLocationPermission();
                }
                else
                { commonToast.mdToast(this, getResources().getString(R.string.gps_not_enabled));
                    // The cancelled path resets the text and the toggle, but leaves the label
                    // colour and the stored preference as they were.
                    binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.enable_internal_gps));
                    binding.toggleGps.setToggleOff();
                }
                break;

            case 10:
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The last step of the GPS-on flow. If fine location is already granted, it stores True and
     * switches the toggle on. Otherwise it asks for the permission, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkLocationPermission() {

        // In both branches the permission is requested with code 98, whether or not a rationale
        // would be shown.
        if (ContextCompat.checkSelfPermission(ApplicationSettingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplicationSettingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(ApplicationSettingActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                ActivityCompat.requestPermissions(ApplicationSettingActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            }
        } else {
            // Only this path, and the matching path in onRequestPermissionsResult, store True for
            // the GPS toggle after the user has switched it on.
            sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
            commonToast.mdToast(this, getResources().getString(R.string.gps_is_connected));
            binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.disable_internal_gps));
            binding.toggleGps.setToggleOn(true);
        }
    }

    /**
     * Finishes the GPS-on flow after the permission dialog, and ignores any request code other
     * than 98.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks the permission once more before storing True, so the toggle is
                    // switched on only when the system reports fine location as granted.
                    if (ContextCompat.checkSelfPermission(ApplicationSettingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        sharedPreferenceCommon.setPrefValue(ApplicationSettingActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
                        commonToast.mdToast(this, getResources().getString(R.string.gps_is_connected));
                        binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.disable_internal_gps));
                        binding.toggleGps.setToggleOn(true);
                    }
                } else {
                    // On denial, the toggle and text go back to off. The stored flag is not
                    // written on this path.
                    commonToast.mdToastWarning(this, getString(R.string.permission_denied));
                    binding.toggleGps.setToggleOff();
                    binding.tvInternalGPSTitleValue.setText(getResources().getString(R.string.enable_internal_gps));
                }
                return;
            }
        }
    }

    /** set subscription text code for google map style */
    public void setGoogleMapStyleSubscriptText() {

        // Nothing is shown when no map style position has been stored, so the layout's default
        // text remains.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION))) {

            // The stored position must be numeric text, or parseInt throws NumberFormatException.
            int selectedItemPosition = Integer.parseInt(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION));

            // Positions 0 to 5 map to fixed style names; for example, a stored "3" shows Night.
            // Any other number matches no case, and the text is left unchanged.
            switch (selectedItemPosition) {
                case 0:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Standard");
                    break;
                case 1:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Dark");
                    break;
                case 2:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Aubergine");
                    break;
                case 3:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Night");
                    break;
                case 4:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Retro");
                    break;
                case 5:
                    binding.tvSelectGoogleMapStyleTitleValue.setText("Silver");
                    break;

            }

        }
    }
    /** set subscription text code application theme */
    public void setAppThemeSubscriptText() {

        // Works like the map-style method, but for the theme position. An empty stored value
        // leaves the text unchanged.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION))) {

            // Positions 0 to 4 map to fixed theme names; for example, a stored "2" shows
            // Wednesday. Numbers outside that range change nothing.
            int selectedItemPosition = Integer.parseInt(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION));

            switch (selectedItemPosition) {
                case 0:
                    binding.tvSelectAppThemeTitleValue.setText("Monday");
                    break;
                case 1:
                    binding.tvSelectAppThemeTitleValue.setText("Tuesday");
                    break;
                case 2:
                    binding.tvSelectAppThemeTitleValue.setText("Wednesday");
                    break;
                case 3:
                    binding.tvSelectAppThemeTitleValue.setText("Thursday");
                    break;
                case 4:
                    binding.tvSelectAppThemeTitleValue.setText("Friday");
                    break;

            }

        }
    }
}
