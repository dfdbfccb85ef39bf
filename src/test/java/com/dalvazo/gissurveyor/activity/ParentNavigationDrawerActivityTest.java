/*
 * Robolectric tests for the main drawer activity, each building a fresh instance after
 * AppTestSupport.launched() has prepared the app in the @Before step. They cover four things:
 * routing to email capture when the stored email is empty, the quit prompt on back, the settings
 * item in the drawer, and the GNSS panel. The tests reach views through the static binding field
 * on the activity class rather than through the instance. The GNSS test feeds the panel through
 * static GISSurveyorConstants fields, which stay alive between tests in the same JVM.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ParentNavigationDrawerActivityTest {

    /**
     * Runs before every test. The other tests depend on the state it leaves, where the main screen
     * stays open instead of redirecting; only the first test overrides that by blanking the stored
     * email.
     */
    @Before
    public void registered() {
        AppTestSupport.launched();
    }

    @Test
    public void withoutARegisteredEmailRegistrationComesFirst() {
        // Written before buildActivity so the value is already stored when setup() runs the
        // create, start and resume steps that decide where to go.
        new SharedPreferenceCommon().setPrefValue(RuntimeEnvironment.getApplication(), "regd_email", "");
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // Finishing together with the next started intent shows the activity handed off to
        // EmailCapturingActivity instead of staying open.
        assertTrue(main.isFinishing());
        assertEquals(EmailCapturingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeQuitting() {
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the labels are not white on the dialog's white
        assertNotEquals(Color.WHITE, ((Button) dialog.findViewById(R.id.btnNoQuitApp)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((Button) dialog.findViewById(R.id.btnYesQuitApp)).getCurrentTextColor());
        // "No" must close the dialog and leave the activity running, so a second back press is
        // still possible below.
        dialog.findViewById(R.id.btnNoQuitApp).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Each back press opens a new dialog, so the "Yes" button is looked up on the latest one
        // and not the dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesQuitApp).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawerOpensTheSettingsHub() {
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // Goes through the navigation menu as a drawer tap would; performIdentifierAction returns
        // true only when the item was handled.
        assertTrue(ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu()
                .performIdentifierAction(R.id.nav_settings, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGnssPanelShowsTheParsedReadings() {
        Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        // Set after setup so that the explicit bluetoothNMEAData call is what pulls these values
        // into the panel.
        GISSurveyorConstants.hdop = "0.9";
        GISSurveyorConstants.fixType = "RTK Fixed";
        // One "##"-separated entry in the list should produce exactly one bar view in llBarChart.
        GISSurveyorConstants.gpgsv_total_snrArrayList.add("12##45##30##120");
        ParentNavigationDrawerActivity.bluetoothNMEAData();
        // The activity prefixes the HDOP value with a space, hence " 0.9".
        assertEquals(" 0.9", ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvHdop.getText().toString());
        assertEquals("RTK Fixed", ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvQuality.getText().toString());
        assertEquals(1, ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.llBarChart.getChildCount());
        // The list is static, so it is cleared to keep this entry from reaching later tests in the
        // same JVM.
        GISSurveyorConstants.gpgsv_total_snrArrayList.clear();
    }
}
