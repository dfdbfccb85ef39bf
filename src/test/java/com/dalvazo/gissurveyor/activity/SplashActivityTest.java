/*
 * Runs SplashActivity under Robolectric against a stub ApiServer that is started before each test
 * and stopped after it. The tests cover the startup settings it seeds and its move to the main
 * screen. They also cover the version-check dialogs (recommended and skippable, or forced), a
 * skipped version that is remembered, a server that fails or cannot be reached, and a device with
 * no network. Each test builds a new activity with setup(), so create, start and resume run before
 * any assertion.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.stub.ApiServer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A fresh stub per test; some tests stop it early to make the server unreachable.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startApiServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchSeedsSettingsAndReachesTheMainScreen() {
        // A non-default value, so the assertion below proves the splash resets the HDOP reading to
        // "00.0" rather than leaving what was there.
        GISSurveyorConstants.hdop = "1.2";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferenceCommon prefs = new SharedPreferenceCommon();
        assertEquals(splash.getString(R.string.google_map_txt), prefs.getPrefValue(splash, GISSurveyorConstants.SELECTED_MAP_VALUE));
        assertEquals("Meters - [m]", prefs.getPrefValue(splash, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
        // The zoom level is stored as the string "12.0", not as a number.
        assertEquals("12.0", prefs.getPrefValue(splash, "currentMapZoomLevel"));
        assertEquals("00.0", GISSurveyorConstants.hdop);

        Intent next = AppTestSupport.nextStartedActivity(splash);
        assertEquals(ParentNavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        // The subscription price is checked only after the next activity has been obtained, once
        // the splash has moved on.
        assertEquals("4.99", prefs.getPrefValue(splash, "monthly_sub"));
        assertTrue(splash.isFinishing()); // back from the main screen leaves the app
    }

    @Test
    public void aHigherRecommendedVersionCanBeSkippedAndIsRemembered() {
        // The server's default version is the installed one (see the test below), so 2.5 is higher
        // and triggers the dialog.
        server.setAppVersion("2.5");
        server.setRecommendedStatus("true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the version answer arrives, so the looper is run until it
        // exists.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While the dialog is open the splash has not yet moved to the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((Button) dialog.findViewById(R.id.btn_skip)).performClick();
        // The skip handling is posted to the main looper; idling runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The skipped version goes to the "APP_VERSION" preferences under "app_version", the entry
        // the test below seeds by hand.
        assertEquals("2.5", splash.getSharedPreferences("APP_VERSION", 0).getString("app_version", ""));
        assertEquals(ParentNavigationDrawerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedVersionShowsADialogThatCannotBeLeft() {
        server.setAppVersion("3.0");
        server.setForcibleStatus("true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update cannot be cancelled, so pressing back leaves the dialog on screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ((Button) dialog.findViewById(R.id.btn_update_now)).performClick();
        // "Update now" starts a view intent (the store page).
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Nothing else is started after the store intent, so a forced update never reaches the
        // main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aVersionSkippedBeforeTheInstalledOneAsksNoMore() {
        // commit() writes synchronously, so the remembered 0.5 is in place before the splash reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_VERSION", 0).edit().putString("app_version", "0.5").commit();
        server.setForcibleStatus("true"); // the server's 1.0 is the installed version
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ParentNavigationDrawerActivity.class.getName(), AppTestSupport.nextStartedActivity(splash).getComponent().getClassName());
        // The forced flag alone shows no dialog when the server's version is not higher than the
        // installed one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anErrorAnswerOrAnUnreachableServerGoesStraightOn() {
        // The server answers with an error first; the second half stops it so the request cannot
        // connect at all.
        server.setFailing(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ParentNavigationDrawerActivity.class.getName(), AppTestSupport.nextStartedActivity(splash).getComponent().getClassName());

        server.stop();
        // A second splash in the same test, now with no server behind it.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ParentNavigationDrawerActivity.class.getName(), AppTestSupport.nextStartedActivity(again).getComponent().getClassName());
    }

    @Test
    public void withoutANetworkOnlyAToastIsShown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
