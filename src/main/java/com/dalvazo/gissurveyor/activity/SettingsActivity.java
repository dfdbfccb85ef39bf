/*
 * Shows the settings hub. onCreate sets up the toolbar with an up arrow and wires every row once:
 * rows for app screens go through openScreen, and the help and about rows go through openWebPage,
 * which opens WebViewLoadActivity with a page bundled in the app's assets.
 */
package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivitySettingsBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

/**
 * The Settings hub, opened from the drawer: each row opens one settings screen.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate before clickEvents and onResume read it.
     */
    ActivitySettingsBinding activitySettingsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        setSupportActionBar(activitySettingsBinding.included.toolbarCommon);
        // Shows the up arrow; the navigation listener in clickEvents handles its click.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.nav_settings_txt));
        activitySettingsBinding.included.ivClose.setVisibility(View.GONE);
        activitySettingsBinding.included.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));

        clickEvents();
    }

    /*==============================================================================================
        Click Events Listner for the rows and the Navigation Button
    ==============================================================================================*/
    private void clickEvents() {
        // The toolbar's navigation button finishes this screen, which returns to the screen that
        // started it.
        activitySettingsBinding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        openScreen(activitySettingsBinding.rlApplicationSetting, ApplicationSettingActivity.class);
        openScreen(activitySettingsBinding.rlSurvey, SurveySettingActivity.class);
        openScreen(activitySettingsBinding.rlUnitsCoordinates, UnitsCoordinatesActivity.class);
        openScreen(activitySettingsBinding.rlMiscellaneousSetting, MiscellaneousSettingsActivity.class);
        openScreen(activitySettingsBinding.rlExternalGnss, ExternalGNSSActivity.class);
        openScreen(activitySettingsBinding.rlRemoteConnection, RemoteConnectionActivity.class);
        openScreen(activitySettingsBinding.rlCloudAccounts, CloudAccountSetUpActivity.class);
        openScreen(activitySettingsBinding.rlBackUpManagement, BackUpDatabaseActivity.class);
        openScreen(activitySettingsBinding.rlSupport, UserFeedbackActivity.class);
        // These rows open local pages from the assets folder in WebViewLoadActivity instead of
        // separate screens.
        openWebPage(activitySettingsBinding.rlUserGuide, "file:///android_asset/user_guide.html");
        openWebPage(activitySettingsBinding.rlAboutUs, "file:///android_asset/about_us.html");
        openWebPage(activitySettingsBinding.rlAboutGnssPro, "file:///android_asset/about.html");
    }

    /**
     * Binds one row to start the given activity class. The parameter is final so the anonymous
     * listener can capture it, and each click builds a new Intent.
     */
    private void openScreen(View row, final Class<?> screen) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, screen));
            }
        });
    }

    /**
     * Binds one row to open WebViewLoadActivity, passing the page address under the extra key
     * "web_url".
     */
    private void openWebPage(View row, final String webUrl) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, WebViewLoadActivity.class).putExtra("web_url", webUrl));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so a theme colour changed in a settings
        // screen opened from here is applied when the user comes back.
        int themeColor = new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this));
        activitySettingsBinding.included.toolbarCommon.setBackgroundColor(themeColor);
        new StatusBarColor().changeStatusBarColor(this, themeColor);
    }
}
