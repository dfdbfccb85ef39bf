/*
 * Runs the app's main screen. It first checks that a registered e-mail is stored, then sets up the
 * toolbar, the navigation drawer and the home map fragment, and fills the GNSS panel from the
 * values that NMEA parsing stores in GISSurveyorConstants. When registration is still needed,
 * onCreate finishes early and newHomeFragment stays null, so onResume and onPostResume test it and
 * return. The static binding lets bluetoothNMEAData run from outside the activity; each call
 * rewrites the text fields, the skyplot and the bar chart from scratch. A back press closes the
 * drawer first and otherwise asks before leaving the app.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityParentNavigationDrawerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutQuitAppBinding;
import com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBinding;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.model.ChartModel;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * The main screen: the drawer, the place of the home map and the GNSS panel. The binding is
 * static because the Bluetooth screens refresh the GNSS panel through it.
 */
public class ParentNavigationDrawerActivity extends AppCompatActivity {

    /**
     * Assigned only in onCreate, after the registration check, and not cleared in this class;
     * bluetoothNMEAData reads null as the screen not existing yet.
     */
    public static ActivityParentNavigationDrawerBinding activityParentNavigationDrawerBinding;
    /**
     * A new dialog is stored here on each back press that reaches the quit prompt; the button
     * listeners dismiss whichever dialog the field holds when clicked.
     */
    Dialog quitDialog = null;
    /**
     * Null until onCreate passes the registration check; onResume and onPostResume skip their work
     * while it is null.
     */
    NewHomeFragment newHomeFragment;
    // Holds the wake lock while "keep the screen on" is set in the application settings.
    private final SharedPreferenceCommon screenKeeper = new SharedPreferenceCommon();
    /**
     * The last keep-screen setting passed on to screenKeeper, so screenKeepOn runs only when that
     * setting changes between resumes.
     */
    private boolean screenKeptOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app is used with a registered e-mail: until one is verified, registration comes first.
        if (TextUtils.isEmpty(new SharedPreferenceCommon().getPrefValue(this, "regd_email"))) {
            startActivity(new Intent(this, EmailCapturingActivity.class));
            finish();
            return;
        }
        activityParentNavigationDrawerBinding = DataBindingUtil.setContentView(this, R.layout.activity_parent_navigation_drawer);

        setSupportActionBar(activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        // The shared toolbar layout includes a close icon; the main screen hides it and opens the
        // drawer from the toggle instead.
        activityParentNavigationDrawerBinding.parentToolBar.ivClose.setVisibility(View.GONE);
        activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));

        // Ties the toolbar's navigation icon to the drawer; syncState runs after the listener is
        // added so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, activityParentNavigationDrawerBinding.drawerLayout,
                activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon, R.string.nav_open_txt, R.string.nav_close_txt);
        activityParentNavigationDrawerBinding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        activityParentNavigationDrawerBinding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer is shut before the chosen screen starts, so it is closed when the
                // user comes back; the return value tells NavigationView whether to show the item
                // as selected.
                activityParentNavigationDrawerBinding.drawerLayout.closeDrawer(GravityCompat.START);
                return openDrawerItem(item.getItemId());
            }
        });

        // The home map fills the main screen.
        GISSurveyorConstants.IS_MAP_FRAGMENT = true;
        newHomeFragment = NewHomeFragment.newInstance("", "");
        // commitNow runs the replacement synchronously, so the fragment is attached before
        // onCreate returns and before onResume calls into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeFragmentContainer, newHomeFragment).commitNow();

        // Fills the panel once with the values already stored instead of waiting for the next
        // Bluetooth sentence.
        bluetoothNMEAData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when onCreate sent the user to registration and finished, so none of the bound
        // views exist.
        if (newHomeFragment == null) {
            return;
        }
        // The theme colour may have been changed in the application settings meanwhile.
        int themeColor = new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this));
        activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon.setBackgroundColor(themeColor);
        new StatusBarColor().changeStatusBarColor(this, themeColor);
        // The map UI choices of the application settings that the main screen applies itself.
        newHomeFragment.measurementBtnVisibility(screenKeeper.toggleStatus(this, GISSurveyorConstants.MEASUREMENT_TOGGLE_STATUS));
        // screenKeepOn is called only when the stored setting differs from screenKeptOn: with the
        // setting switched on and screenKeptOn false, the flag becomes true and screenKeepOn runs
        // once, and later resumes with the same setting skip it.
        if (screenKeeper.toggleStatus(this, GISSurveyorConstants.KEEP_SCREEN_TOGGLE_STATUS) != screenKeptOn) {
            screenKeptOn = !screenKeptOn;
            screenKeeper.screenKeepOn(this, GISSurveyorConstants.KEEP_SCREEN_TOGGLE_STATUS);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Once per launch, the subscription information is shown over the map.
        if (newHomeFragment != null && !GISSurveyorConstants.IS_PRE_SUBSC_DIALOG) {
            // IS_PRE_SUBSC_DIALOG is only read here; while it is false, every post-resume asks the
            // fragment for the dialog.
            newHomeFragment.dialogToShowSubscriptionInfo();
        }
    }

    /**
     * Hands the WFS answer (GeoJSON, or "" on failure) of the home map's camera-idle request on to
     * the map.
     */
    public void getEsriWFSMapFromGeoJson(String geoJson) {
        // Precondition: onCreate got past the registration check, since newHomeFragment is null
        // otherwise.
        newHomeFragment.loadEsriWFSMapFromGeoJson(geoJson);
    }

    /*==============================================================================================
        Drawer entries open the screens that nothing else starts
    ==============================================================================================*/
    private boolean openDrawerItem(int itemId) {
        // Each known id starts its screen and returns true; any other id returns false, so
        // NavigationView does not mark it selected.
        switch (itemId) {
            case R.id.nav_choose_map:
                startActivity(new Intent(this, ChooseMapActivity.class));
                return true;
            case R.id.nav_manage_layers:
                startActivity(new Intent(this, ManageLayerActivity.class));
                return true;
            case R.id.nav_manage_attributes:
                startActivity(new Intent(this, ManageAttributesActivity.class));
                return true;
            case R.id.nav_overlays:
                startActivity(new Intent(this, ManageGoogleOverlayActivity.class));
                return true;
            case R.id.nav_offline_map:
                startActivity(new Intent(this, OfflineMapActivity.class));
                return true;
            case R.id.nav_terminal:
                startActivity(new Intent(this, TerminalActivity.class));
                return true;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return false;
    }

    /*==============================================================================================
        GNSS panel, refreshed from the values the NMEA parser keeps in GISSurveyorConstants
    ==============================================================================================*/
    public static void bluetoothNMEAData() {
        // Called for every Bluetooth sentence, also when the main screen has not been created.
        if (activityParentNavigationDrawerBinding == null) {
            return;
        }
        LayoutSkyplotBarchartBinding panel = activityParentNavigationDrawerBinding.includeChildSkyplot;
        // The DOP values get a leading space; latitude and longitude are followed by their stored
        // direction field, and altitude and accuracy by " m".
        panel.tvHdop.setText(" " + GISSurveyorConstants.hdop);
        panel.tvVdop.setText(" " + GISSurveyorConstants.vdop);
        panel.tvPdop.setText(" " + GISSurveyorConstants.pdop);
        panel.tvQuality.setText(GISSurveyorConstants.fixType);
        panel.tvCorrectionAge.setText(GISSurveyorConstants.diffeAge);
        panel.tvStationId.setText(String.valueOf(GISSurveyorConstants.diffID));
        panel.tvLatitude.setText(GISSurveyorConstants.latitude + " " + GISSurveyorConstants.latitudeN);
        panel.tvLongitude.setText(GISSurveyorConstants.longitude + " " + GISSurveyorConstants.longitudeW);
        panel.tvAltitude.setText(GISSurveyorConstants.heightMSL + " m");
        panel.tvAccuracy.setText(GISSurveyorConstants.threeDAccuracy + " m");
        panel.tvHrms.setText(GISSurveyorConstants.hrms);
        panel.tvVrms.setText(GISSurveyorConstants.vrms);
        panel.tvInUsed.setText(String.valueOf(GISSurveyorConstants.total_satellite_used));
        panel.tvInView.setText(String.valueOf(GISSurveyorConstants.total_satellite_in_view));
        panel.providerNameTv.setText(GISSurveyorConstants.connecteddeviceName);

        // One column per satellite, coloured by constellation: "PRN##SNR##elevation##azimuth".
        ArrayList<ChartModel> chartModels = new ArrayList<>();
        // The lists are appended in this fixed order, each with its own colour, so the chart shows
        // each constellation as one consecutive group of columns.
        addChartColumns(chartModels, GISSurveyorConstants.gpgsv_total_snrArrayList, "#2E7D32");
        addChartColumns(chartModels, GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList, "#C62828");
        addChartColumns(chartModels, GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList, "#EF6C00");
        addChartColumns(chartModels, GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList, "#1565C0");
        addChartColumns(chartModels, GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList, "#6A1B9A");
        addChartColumns(chartModels, GISSurveyorConstants.sbas_gpgsv_total_snrArrayList, "#546E7A");
        // The skyplot gets the same models, which carry elevation and azimuth as well as the SNR.
        panel.ctmSkyplot.setSatellites(chartModels);

        // Old columns are removed first because the chart is rebuilt from the full list on every
        // call; otherwise columns would pile up.
        panel.llBarChart.removeAllViews();
        for (ChartModel chartModel : chartModels) {
            View column = new View(panel.llBarChart.getContext());
            column.setBackgroundColor(Color.parseColor(chartModel.getColoumnColor()));
            // A width of 0 with weight 1 gives each column an equal share of the row's width; the
            // height is set on the next line.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1);
            // The SNR (0-99 dB-Hz) gives the column height, a tenth of it in pixels per unit.
            params.height = Math.max(1, (int) (Double.parseDouble(chartModel.getColoumnValue()) * 2));
            // The height computed above is the SNR times two with a floor of 1 pixel: "45" gives
            // 90, and the "0" used for a missing SNR gives 1, so each satellite keeps a visible
            // column. BOTTOM lines the columns up on the bottom edge.
            params.gravity = android.view.Gravity.BOTTOM;
            params.setMargins(1, 0, 1, 0);
            panel.llBarChart.addView(column, params);
        }
    }

    /**
     * Turns each "PRN##SNR##elevation##azimuth" string into a ChartModel of the given colour and
     * appends it. The SNR part is cut at the first "*" and becomes "0" when absent or empty, and a
     * missing angle becomes "". For example "07##38##45##210" gives x "07", value "38", elevation
     * "45", azimuth "210", while "07##" splits to just ["07"] because split drops trailing empty
     * strings, giving value "0" and empty angles.
     */
    private static void addChartColumns(ArrayList<ChartModel> chartModels, ArrayList<String> satellites, String color) {
        for (String satellite : satellites) {
            String[] values = satellite.split("##");
            ChartModel chartModel = new ChartModel();
            chartModel.setColoumnXaxis(values[0]);
            chartModel.setColoumnValue(values.length > 1 && !values[1].split("\\*")[0].isEmpty() ? values[1].split("\\*")[0] : "0");
            chartModel.setElevation(values.length > 2 ? values[2] : "");
            chartModel.setAzimuth(values.length > 3 ? values[3] : "");
            chartModel.setColoumnColor(color);
            chartModels.add(chartModel);
        }
    }

    /*==============================================================================================
        Quit dialog on back
    ==============================================================================================*/
    @Override
    public void onBackPressed() {
        // When the drawer is open, a back press only closes it.
        if (activityParentNavigationDrawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityParentNavigationDrawerBinding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // A new dialog and binding are built on each press. "No" only dismisses the dialog; "yes"
        // also calls finishAffinity, which finishes this activity and those below it in the task
        // that share its affinity.
        quitDialog = new Dialog(this);
        LayoutQuitAppBinding layoutQuitAppBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_quit_app, null, false);
        quitDialog.setContentView(layoutQuitAppBinding.getRoot());
        layoutQuitAppBinding.btnYesQuitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitDialog.dismiss();
                finishAffinity();
            }
        });
        layoutQuitAppBinding.btnNoQuitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitDialog.dismiss();
            }
        });
        // Sizing and display of the dialog are left to FullScreenDialog.
        new FullScreenDialog(this).setFullWidthDialog(quitDialog);
    }
}
