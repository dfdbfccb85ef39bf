/*
 * Robolectric tests for the rows of SettingsActivity that open other screens. The support row must
 * start UserFeedbackActivity. The guide and about rows must pass an asset URL in the "web_url"
 * extra, which WebViewLoadActivity then loads into its WebView. Each test builds its own
 * SettingsActivity and reads the started intents from its shadow.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theSupportRowOpensFeedback() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.activitySettingsBinding.rlSupport.performClick();
        assertEquals(UserFeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideAndAboutRowsOpenTheirShippedPages() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // For each of the three rows, the test clicks the row and reads the intent. It checks that
        // the shipped page exists, then builds WebViewLoadActivity from that same intent.
        for (android.view.View row : new android.view.View[]{settings.activitySettingsBinding.rlUserGuide,
                settings.activitySettingsBinding.rlAboutUs, settings.activitySettingsBinding.rlAboutGnssPro}) {
            row.performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            String url = intent.getStringExtra("web_url");
            try (InputStream page = settings.getAssets().open(url.substring("file:///android_asset/".length()))) {
                // Expecting '<' as the first byte shows the page is markup and not empty; an empty
                // file would read -1.
                assertEquals('<', page.read());
            }
            WebViewLoadActivity web = Robolectric.buildActivity(WebViewLoadActivity.class, intent).setup().get();
            WebView webView = web.activityWebViewLoadBinding.webView;
            // The loaded URL equals the extra, so the activity passes it on unchanged.
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        }
    }
}
