/*
 * Opens the URL passed in the "web_url" extra in the layout's WebView with JavaScript enabled,
 * under a toolbar coloured from the stored app theme. The toolbar's up arrow and the device back
 * button both close the screen. The status bar colour is reapplied on every resume.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityWebViewLoadBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

public class WebViewLoadActivity extends AppCompatActivity {

    ActivityWebViewLoadBinding activityWebViewLoadBinding;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private String webViewUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebViewLoadBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_load);
        setSupportActionBar(activityWebViewLoadBinding.showViewToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The shared toolbar layout's close icon is hidden because this screen has no save action.
        activityWebViewLoadBinding.showViewToolBar.ivClose.setVisibility(View.GONE);
        activityWebViewLoadBinding.showViewToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityWebViewLoadBinding.showViewToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // The field must be set before onResume, which reads it and always runs after onCreate.
        sharedPreferenceCommon = new SharedPreferenceCommon();
        clickEvents();

        // Get Intent Value
        webViewUrl = getIntent().getStringExtra("web_url");
        activityWebViewLoadBinding.webView.getSettings().setJavaScriptEnabled(true);  // java scripts are allowed
        activityWebViewLoadBinding.webView.loadUrl(webViewUrl);
    }

    private void clickEvents() {
        activityWebViewLoadBinding.showViewToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //Also if the user presses the device's back button, the web view should be closed.
    @Override
    public void onBackPressed() {
        // The back press ends the screen instead of moving back through the WebView's page
        // history.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the theme preference on each resume lets a colour saved while this screen was in
        // the background show when it returns.
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
    }
}
