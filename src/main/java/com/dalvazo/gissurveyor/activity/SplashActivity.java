/*
 * Runs as the launch screen: onCreate resets stored map and unit preferences, survey and
 * measurement data, and the static GNSS readouts held in GISSurveyorConstants. Each onResume with
 * a connection then asks the server for the latest app version. The reply's subscription values
 * are saved, and its version is compared with the installed versionName and with any version the
 * user skipped earlier. The result either shows an update dialog or opens
 * ParentNavigationDrawerActivity and finishes. The fields set in onCreate (api client, preferences
 * editor, toast helper) must exist before onResume and the dialog handlers use them.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.stetho.Stetho;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.apimodel.AppversionRequestModel;
import com.dalvazo.gissurveyor.apimodel.AppversionResponseModel;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ShowAppExpiryBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.webservice.APIClient;
import com.dalvazo.gissurveyor.webservice.ApiInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private int IDLE_TIME = 3000;
    SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager db;
    private ApiInterface apiInterface;
    /**
     * Separate preference file "APP_VERSION", apart from SharedPreferenceCommon's store; the skip
     * button writes "app_version" and "is_skip_selected" here through the editor created once in
     * onCreate, and getAppVersion reads "app_version" back on later checks.
     */
    private SharedPreferences appVersionPref;
    private SharedPreferences.Editor editor;
    /**
     * Holds whichever update dialog was built last; onResume tests it so that the version check is
     * not run again while that dialog is on screen.
     */
    Dialog updateDialog = null;
    CommonToast commonToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setDefaultValue below reads and writes through sharedPreferenceCommon and db, so both
        // must be built before it is called.
        sharedPreferenceCommon = new SharedPreferenceCommon();
        db = new DataHelpManager(SplashActivity.this);
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        appVersionPref = getSharedPreferences("APP_VERSION", 0);
        editor = appVersionPref.edit();
        commonToast = new CommonToast();
        // Preference defaults and database resets run first, then the static GNSS state is
        // cleared; both happen once per creation, not on every resume.
        setDefaultValue();
        clearAllFields();
        Stetho.initializeWithDefaults(this);

    }

    /**
     * Adds a "Crash!" button on top of the splash layout whose click throws an uncaught
     * RuntimeException, ending the process with that exception.
     */
    private void forceCrash() {
        Button crashButton = new Button(this);
        crashButton.setText("Crash!");
        crashButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                throw new RuntimeException("Test Crash"); // Force a crash
            }
        });

        addContentView(crashButton, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs in onResume, so the check repeats every time the activity comes back to the
        // foreground, unless an update dialog is still showing, e.g. after returning from the store.
        // redirection() finishes this activity, so navigating back does not return here.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // When offline only a toast is shown and no navigation happens, so the splash stays up
        // until a later onResume finds a connection.
        if (CheckInternetConnection.checkInternetConnectionStatus(this)) {
            getAppVersion();
        } else {
            commonToast.mdToastError(SplashActivity.this, "Please check your internet connection");
        }
    }

    private void getAppVersion() {
        AppversionRequestModel appversionRequestModel = new AppversionRequestModel();
        appversionRequestModel.setDevice_type("Android");
        // Retrofit's enqueue sends the request in the background and delivers onResponse or
        // onFailure on the main thread, which is why the callbacks can build dialogs and start
        // activities directly.
        Call<AppversionResponseModel> call = apiInterface.getAppVersion(appversionRequestModel);
        call.enqueue(new Callback<AppversionResponseModel>() {
            @Override
            public void onResponse(Call<AppversionResponseModel> call, Response<AppversionResponseModel> response) {
                // body() is null for a non-success HTTP status or an empty body; in that case the
                // version check is skipped and the user goes straight on.
                AppversionResponseModel object = response.body();
                if (object != null) {
                    String appVersion = object.getApp_version();
                    String forcible_status = object.getForcible_status();
                    String recommendedVersion = object.getRecommended_status();

                    // The three subscription values are stored on every non-null reply, before and
                    // regardless of the version decision.
                    sharedPreferenceCommon.setPrefValue(SplashActivity.this, "monthly_sub", object.getMonthly_subscription());
                    sharedPreferenceCommon.setPrefValue(SplashActivity.this, "quarterly_sub", object.getQuarterly_subscription());
                    sharedPreferenceCommon.setPrefValue(SplashActivity.this, "yearly_sub", object.getYearly_subscription());

                    String app_version_nav = "";
                    PackageManager manager = getPackageManager();
                    PackageInfo info = null;
                    try {
                        // Reads the installed versionName and saves it under "app_version_nav" so
                        // other screens can display it.
                        info = manager.getPackageInfo(getPackageName(), 0);
                        app_version_nav = info.versionName;
                        sharedPreferenceCommon.setPrefValue(SplashActivity.this, "app_version_nav", app_version_nav);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Once the user has skipped a version, the higher of that skipped version and
                    // the installed one becomes the baseline. The dialog then comes back only when
                    // the server offers something newer than both.
                    if (appVersionPref != null && appVersionPref.contains("app_version")) {
                        String skipVersion = appVersionPref.getString("app_version", "");
                        // Version strings are compared as whole decimal numbers, so each must
                        // parse as a double. Example: server "1.5", skipped "1.4", installed "1.3"
                        // gives max 1.4, and 1.5 > 1.4 shows the dialog; server "1.4" is not
                        // greater, so redirection runs.
                        if (Double.parseDouble(appVersion) > Math.max(Double.parseDouble(skipVersion), Double.parseDouble(app_version_nav))) {
                            displayAppUpdateDialog(recommendedVersion, forcible_status, appVersion);
                        } else {
                            redirection();
                        }
                    } else {
                        // Without a skip record only the installed version counts: installed
                        // "2.0", server "2.1" shows the dialog, while server "2.0" redirects
                        // because equal is not greater.
                        if (Double.parseDouble(appVersion) > Double.parseDouble(app_version_nav)) {
                            displayAppUpdateDialog(recommendedVersion, forcible_status, appVersion);
                        } else {
                            redirection();
                        }
                    }
                } else {
                    redirection();
                }
            }

            @Override
            public void onFailure(Call<AppversionResponseModel> call, Throwable t) {
                // A network or parsing failure never blocks entry: the call is cancelled and the
                // user is sent on as if no update existed.
                call.cancel();
                redirection();
            }
        });
    }

    /**
     * finish() takes the splash off the back stack, so pressing back in the drawer activity does
     * not reopen it or repeat the version check.
     */
    private void redirection() {
        Intent i = new Intent(SplashActivity.this, ParentNavigationDrawerActivity.class);
        startActivity(i);
        finish();
    }


    /**
     * The recommended layout is chosen only when recommendedVersion is "true" and forcibleVersion
     * is "false", ignoring case; every other pair, including both "true" or both "false", gets the
     * forced layout. Both strings must be non-null because equalsIgnoreCase is called on them.
     * Each branch replaces updateDialog and makes it non-cancelable, so the back key and outside
     * taps do nothing and only the buttons act.
     */
    public void displayAppUpdateDialog(String recommendedVersion, String forcibleVersion, final String strAppVersion) {
        if (recommendedVersion.equalsIgnoreCase("true") && forcibleVersion.equalsIgnoreCase("false")) {
            updateDialog = new Dialog(SplashActivity.this);
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setContentView(R.layout.layout_recommended_update);

            TextView tvNewVersionInfo = updateDialog.findViewById(R.id.tv_new_version_info);

            Button btnSkip = updateDialog.findViewById(R.id.btn_skip);
            Button btnUpdate = updateDialog.findViewById(R.id.btn_update);
            recommendedClick(btnSkip, btnUpdate, strAppVersion, updateDialog);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            // A dialog shown on an activity that is already finishing has no valid window to
            // attach to, so showing is skipped in that case.
            if (!isFinishing()) {
                updateDialog.show();
            }
        } else {
            updateDialog = new Dialog(SplashActivity.this);
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setContentView(R.layout.layout_forceble_update);

            TextView tvUpdateversion = updateDialog.findViewById(R.id.tv_update_version);
            TextView tvUpdateInfo = updateDialog.findViewById(R.id.tv_update_info);

            Button btnUpdateNow = updateDialog.findViewById(R.id.btn_update_now);

            // Example: strAppVersion "2.1" is shown as "Version 2.1".
            tvUpdateversion.setText("Version " + strAppVersion);

            forcebleClick(btnUpdateNow, updateDialog);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            if (!isFinishing()) {
                updateDialog.show();
            }
        }
    }

    /**
     * Skip saves the version that was offered, not the installed one, so the max() baseline in
     * getAppVersion suppresses that exact version later. Update leaves the dialog open. On return
     * from the store, onResume sees it still showing and does not start a second check.
     */
    public void recommendedClick(Button skip, Button update, final String strAppVersion, final Dialog dialog) {
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, so a later read of "app_version" already sees the new value.
                editor.putString("app_version", strAppVersion);
                editor.putBoolean("is_skip_selected", true);
                editor.apply();
                redirection();

            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToPlayStore();
            }
        });
    }

    /**
     * The forced dialog has only the update button and cannot be dismissed, so the user can leave
     * it only by going to the store or leaving the app; onResume keeps it in place because it is
     * still showing.
     */
    public void forcebleClick(Button update, final Dialog dialog) {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToPlayStore();
            }
        });
    }

    /**
     * The market: scheme is tried first; if no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same listing is opened as a web page instead.
     */
    public void redirectToPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalvazo.gissurveyor")));
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvazo.gissurveyor")));
        }
    }

    /**
     * Some keys are reset on every launch (selected Bluetooth device position, zoom level, last
     * latitude and longitude), while map, coordinate system, length unit, area unit and outline
     * thickness are written only when empty, so choices the user made earlier survive restarts.
     */
    private void setDefaultValue() {
        sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION, "");
        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_MAP_VALUE))) {
            sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_MAP_VALUE, getResources().getString(R.string.google_map_txt));
        }

        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_COORDINATES_VALUE))) {
            sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_COORDINATES_VALUE, "WGS84(lat,lon) - D.dd");
        }
        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE))) {
            sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE, "Meters - [m]");
        }
        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE))) {
            sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE, "Square Meters - [m2]");
        }

        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SplashActivity.this, GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS))) {
            // Stored as the string "4", like every value written through SharedPreferenceCommon
            // here.
            sharedPreferenceCommon.setPrefValue(SplashActivity.this, GISSurveyorConstants.LINE_POLYGON_OUTLINE_THICKNESS, "4");
        }

        // String.valueOf(12.0) stores the text "12.0".
        sharedPreferenceCommon.setPrefValue(SplashActivity.this, "currentMapZoomLevel", String.valueOf(12.0));
        sharedPreferenceCommon.setPrefValue(SplashActivity.this, "recentLat", "");
        sharedPreferenceCommon.setPrefValue(SplashActivity.this, "recentLon", "");

        // Every launch also updates the survey status rows and clears the measurement plot data in
        // the database, then clears both static subscription dialog flags so those dialogs can
        // appear again in this run.
        db.UpdateAllSurveyStatusFalse("true");
        db.clearMeasurementPlotData();
        GISSurveyorConstants.IS_PRE_SUBSC_DIALOG = false;
        GISSurveyorConstants.IS_SUBSC_DIALOG = false;
    }

    /**
     * Resets the static GNSS readouts to empty strings or zero-padded placeholders such as
     * "00.000" and "00", which screens show until new receiver data arrives. The result is the
     * same no matter how many times a field is assigned.
     */
    public void clearAllFields() {
        GISSurveyorConstants.latitude = "";
        GISSurveyorConstants.longitude = "";
        GISSurveyorConstants.Local_Time = "";
        GISSurveyorConstants.UTC_Time = "";
        GISSurveyorConstants.connecteddeviceName = "";

        GISSurveyorConstants.heightMSL = "00.000";
        GISSurveyorConstants.geoidSeparation = "00.000";
        GISSurveyorConstants.hdop = "00.0";
        GISSurveyorConstants.vdop = "00.0";
        GISSurveyorConstants.pdop = "00.0";
        GISSurveyorConstants.diffeAge = "000";
        GISSurveyorConstants.hrms = "00.000";
        GISSurveyorConstants.vrms = "00.000";
        GISSurveyorConstants.threeDAccuracy = "00.000";
        GISSurveyorConstants.gps_used = "00";
        GISSurveyorConstants.gps_in_view = "00";
        GISSurveyorConstants.bds_used = "00";
        GISSurveyorConstants.bds_in_view = "00";
        GISSurveyorConstants.glo_used = "00";
        GISSurveyorConstants.glo_in_view = "00";
        GISSurveyorConstants.gal_used = "00";
        GISSurveyorConstants.gal_in_view = "00";
        GISSurveyorConstants.qzss_used = "00";
        GISSurveyorConstants.qzss_in_view = "00";
        GISSurveyorConstants.sbas_used = "00";
        GISSurveyorConstants.sbas_in_view = "00";
        GISSurveyorConstants.course_over_ground = "000";
        GISSurveyorConstants.speed = "00.0";

        // The Bluetooth connect flag is cleared only while NTRIP is not marked connected; an
        // active NTRIP session keeps it as it was.
        if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
            GISSurveyorConstants.bt_device_connect_disconnect = false;
        }

        GISSurveyorConstants.Local_Time = "";
        GISSurveyorConstants.UTC_Time = "";
        GISSurveyorConstants.gpggaTimeStamp = "";
        GISSurveyorConstants.latitude = "";
        GISSurveyorConstants.longitude = "";
        GISSurveyorConstants.connecteddeviceName = "";
        GISSurveyorConstants.BIN_Message = "";
        GISSurveyorConstants.latitude = "";
        GISSurveyorConstants.longitude = "";
        GISSurveyorConstants.Local_Time = "";
        GISSurveyorConstants.UTC_Time = "";

        GISSurveyorConstants.heightMSL = "00.000";
        GISSurveyorConstants.geoidSeparation = "00.000";
        GISSurveyorConstants.hdop = "00.0";
        GISSurveyorConstants.vdop = "00.0";
        GISSurveyorConstants.pdop = "00.0";
        GISSurveyorConstants.diffeAge = "000";
        GISSurveyorConstants.hrms = "00.000";
        GISSurveyorConstants.vrms = "00.000";
        GISSurveyorConstants.threeDAccuracy = "00.000";
        GISSurveyorConstants.gps_used = "00";
        GISSurveyorConstants.gps_in_view = "00";
        GISSurveyorConstants.bds_used = "00";
        GISSurveyorConstants.bds_in_view = "00";
        GISSurveyorConstants.glo_used = "00";
        GISSurveyorConstants.glo_in_view = "00";
        GISSurveyorConstants.gal_used = "00";
        GISSurveyorConstants.gal_in_view = "00";
        GISSurveyorConstants.qzss_used = "00";
        GISSurveyorConstants.qzss_in_view = "00";
        GISSurveyorConstants.sbas_used = "00";
        GISSurveyorConstants.sbas_in_view = "00";
        GISSurveyorConstants.course_over_ground = "000";
        GISSurveyorConstants.speed = "00.0";

        // clear() first empties the existing list objects, so any other code still holding a
        // reference to them sees them empty. The assignments below then point the static fields at
        // new lists, and later readers never get the old objects.
        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.sbas_gpgsv_total_snrArrayList.clear();
        GISSurveyorConstants.gpgsv_total_snrArrayList.clear();
        GISSurveyorConstants.glgsv_total_ArrayList.clear();
        GISSurveyorConstants.gbgsv_total_ArrayList.clear();
        GISSurveyorConstants.gagsv_total_ArrayList.clear();
        GISSurveyorConstants.gqgsv_total_ArrayList.clear();
        GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.sbas_gpgsv_total_snrArrayList = new ArrayList<>();
        GISSurveyorConstants.glgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gbgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gagsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gqgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gpgsv_total_snrArrayList = new ArrayList<>();

        // Per-signal satellite values are reset to "0", unlike the zero-padded placeholders above.
        GISSurveyorConstants.satellite_gps_L1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";
        GISSurveyorConstants.satellite_gps_L5_value = "0";
        GISSurveyorConstants.satellite_glonass_G1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";
        GISSurveyorConstants.satellite_beidou_B1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";
        GISSurveyorConstants.satellite_galilio_E1B_value = "0";
        GISSurveyorConstants.satellite_galilio_E5A_value = "0";
        GISSurveyorConstants.satellite_galilio_E5B_value = "0";
        GISSurveyorConstants.satellite_qzss_QL1_value = "0";
        GISSurveyorConstants.satellite_qzss_QL2_value = "0";
    }

    /**
     * Parses a fixed start date, adds 15 days, and compares the result with the current time. Once
     * that moment has passed, the expiry dialog is shown instead of the version check. Otherwise
     * it runs the same connectivity test and version request as onResume. A ParseException is only
     * logged, and then neither path runs.
     */
    private void calculateSevenDays() {
        String strAppStartDate = "2020-06-16";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        try {
            date1 = sdf.parse(strAppStartDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            cal.add(Calendar.DAY_OF_MONTH, 15);
            Calendar mCheckCalendar = Calendar.getInstance();

            // compareTo < 0 means the cutoff lies before now; a cutoff equal to now still counts
            // as not expired.
            if (cal.getTime().compareTo(mCheckCalendar.getTime()) < 0) {
                showAppExpiryDialog();
            } else {
                if (CheckInternetConnection.checkInternetConnectionStatus(this)) {
                    getAppVersion();
                } else {
                    commonToast.mdToastError(SplashActivity.this, "Please check your internet connection");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog from the data-bound expiry layout and hands it to
     * FullScreenDialog for its full-width setup; this method itself never calls show().
     */
    private void showAppExpiryDialog() {
        final Dialog dialog = new Dialog(this);
        ShowAppExpiryBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.show_app_expiry, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking isShowing ties finish() to a dialog that is still on screen, so the OK
                // button only closes the activity from a visible dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });

        FullScreenDialog dialogD = new FullScreenDialog(this);
        dialogD.setFullWidthDialog(dialog);
    }

}
