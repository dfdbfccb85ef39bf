/*
 * Tests measuring on the map and recording a GPS track, under Robolectric. The measure tests open
 * the main screen, switch on a measure mode, and move the camera and tap the plotting button for
 * each vertex. They then compare the bottom bar with text built from the same conversion classes
 * the app uses. The track tests start GetCurrentLocationService and feed it fixes, then count
 * broadcasts or stored rows. The tests share the static measure flags in GISSurveyorConstants and
 * the static NewHomeFragment.mGoogleMap, so the flags are cleared before each test.
 */
package com.dalvazo.gissurveyor.fragment;

import static com.dalvazo.gissurveyor.AppTestSupport.feedFix;
import static com.dalvazo.gissurveyor.AppTestSupport.home;
import static com.dalvazo.gissurveyor.AppTestSupport.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** Measuring on the map and recording a GPS track. */
@RunWith(RobolectricTestRunner.class)
public class MeasureAndTrackTest {

    private Application app;
    private SharedPreferenceCommon prefs;

    @Before
    public void launchedWithLocation() {
        AppTestSupport.launchedWithLocation();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        prefs.setPrefValue(app, "TARGET_ICON_VISIBILITY", "True"); // crosshair mode
        // lengthModeMeasuresTheDistanceBetweenTaps checks that one click sets IS_LENGTH_CHECKED to
        // true, which only proves the click if the flag starts out false.
        GISSurveyorConstants.IS_LENGTH_CHECKED = false; // statics start afresh with each app process
        GISSurveyorConstants.IS_AREA_CHECKED = false;
    }



    /**
     * The camera move puts the crosshair on the given place before the tap, and idling the main
     * looper lets the work the tap posts run before any assertion reads the map or the bar.
     */
    private static void plotAt(NewHomeFragment home, double lat, double lon) {
        NewHomeFragment.mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
        home.fragmentHomeBinding.plottingImg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Two taps in length mode give the distance in the chosen unit. */
    @Test
    public void lengthModeMeasuresTheDistanceBetweenTaps() {
        // The unit is stored before the screen opens, and the expected label ends in " KM" for
        // this unit.
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE, "Kilometers - [km]");
        NewHomeFragment home = home(mainScreen());

        home.fragmentHomeBinding.lengthMeasureImg.performClick();
        assertTrue(GISSurveyorConstants.IS_LENGTH_CHECKED);
        assertTrue(AppTestSupport.showsPlatformIcon(home.fragmentHomeBinding.lengthMeasureImg, android.R.drawable.ic_menu_sort_by_size));
        plotAt(home, 51.5, -0.1);
        plotAt(home, 51.6, -0.1);

        // The expected text runs the same path as the app: Location.distanceBetween gives the
        // metres, and meterToKiloMeter formats them. Here 0.1 degree of latitude comes to about
        // 11.1 km.
        float[] metres = new float[1];
        Location.distanceBetween(51.5, -0.1, 51.6, -0.1, metres);
        assertEquals(new LengthConversionFromMeter().meterToKiloMeter(String.valueOf((double) metres[0])) + " KM",
                home.fragmentHomeBinding.lengthValueTxt.getText().toString());
        // Each tap in length mode stores one row under "Length", so two taps leave two rows.
        assertEquals(2, new DataHelpManager(app).fetchMeasurementPlotData("Length").size());
    }

    /** Three taps in area mode give the area and the perimeter. */
    @Test
    public void areaModeMeasuresAreaAndPerimeter() {
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE, "Hectars - [ha]");
        NewHomeFragment home = home(mainScreen());

        home.fragmentHomeBinding.squareMeasureImg.performClick();
        assertTrue(AppTestSupport.showsPlatformIcon(home.fragmentHomeBinding.squareMeasureImg, android.R.drawable.ic_menu_crop));
        plotAt(home, 0.0, 10.0);
        plotAt(home, 0.01, 10.0);
        plotAt(home, 0.01, 10.01);

        // The three taps form a right triangle near the equator with legs of about 1.1 km, and its
        // area is computed from the same vertices in tap order.
        String area = new AreaCalculation().squareMeterToHector(new ArrayList<>(Arrays.asList(
                new LatLng(0.0, 10.0), new LatLng(0.01, 10.0), new LatLng(0.01, 10.01))));
        assertEquals(area + " ha", home.fragmentHomeBinding.areaValueTxt.getText().toString());
        // The perimeter is only checked to be non-zero, so its unit and format are not fixed by
        // this test.
        assertTrue(!home.fragmentHomeBinding.perimeterValue.getText().toString().startsWith("0 "));
    }

    /** The unit conversions the bottom bar uses, against known values. */
    @Test
    public void unitConversionsMatchKnownValues() {
        LengthConversionFromMeter length = new LengthConversionFromMeter();
        // 1609.344 m is exactly one statute mile. So the kilometre value shows rounding to two
        // decimals, and the mile value shows that a whole number is printed without decimals.
        assertEquals("1.61", length.meterToKiloMeter("1609.344"));
        assertEquals("1", length.meterToMiles("1609.344"));
        assertEquals("109.4", length.meterToYards("100")); // the rounded factors the code uses
        assertEquals("328.1", length.meterToFeet("100"));
        assertEquals("1", length.meterToNauticalMile("1852"));
        // a square of 0.01 degree at the equator on the 6 371 000 m sphere: (1111.95 m)^2
        ArrayList<LatLng> square = new ArrayList<>(Arrays.asList(new LatLng(0, 0), new LatLng(0.01, 0),
                new LatLng(0.01, 0.01), new LatLng(0, 0.01)));
        AreaCalculation area = new AreaCalculation();
        // 1111.95 squared is about 1 236 432, so 200 m² allows for rounding. The same area is
        // 123.64 ha after dividing by 10 000, and about 305.5 acres at about 4046.86 m² per acre.
        assertEquals(1236431.7, Double.parseDouble(area.defaultSquareMeter(square)), 200);
        assertEquals(123.64, Double.parseDouble(area.squareMeterToHector(square)), 0.05);
        assertEquals(305.5, Double.parseDouble(area.squareMeterToSquareAcres(square)), 0.1);
    }

    /** In distance mode a fix on the meridian of the last kept one still waits for the interval. */
    @Test
    public void aTrackFixOnTheSameMeridianWaitsForTheDistanceInterval() {
        // The distance filter is on with a 50 m interval. The service gets an intent with no
        // extras, so only these preferences shape what it keeps.
        prefs.setPrefValue(app, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL, "50");
        Robolectric.buildService(GetCurrentLocationService.class).create().startCommand(0, 1);
        // The first fix is always broadcast. The second is 0.0001 degree of latitude further
        // north, about 11 m, so it stays under the interval and is dropped.
        feedFix(12.9, 77.6);
        feedFix(12.9001, 77.6); // about 11 m north: under the interval
        // Only broadcasts with the service's own action are counted, so any other broadcast the
        // app sends does not change the count.
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> GetCurrentLocationService.ACTION_LOCATION_BROADCAST.equals(intent.getAction())).count());
    }

    /** A point track, started from the record button, keeps fixes at the distance interval. */
    @Test
    public void aRecordedPointTrackIsSavedAndDrawn() {
        DataHelpManager db = new DataHelpManager(app);
        // The point layer row gets the timestamp key 1700000000009. The preferences below mark
        // that layer as the active point layer and as visible, without going through the layer
        // list.
        db.insertManageLayers("Track", "", "Attr", "", "1", "Point", "true", "true", "", "-16776961", "-16776961", "-65536", "true", "1700000000009");
        prefs.setPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "Attr# #1#Point#Track# #1700000000009");
        prefs.setPrefValue(app, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);
        prefs.setPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME, "Track");
        prefs.setPrefValue(app, GISSurveyorConstants.POINT_LAYER_VIEW, "1700000000009");
        prefs.setPrefListValue(app, GISSurveyorConstants.POINT_LAYER_VIEW_STATUS, new ArrayList<>(Arrays.asList("1700000000009")));
        prefs.setPrefValue(app, GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL, "50");
        feedFix(12.9, 77.6);
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();
        NewHomeFragment home = home(main);

        assertTrue(AppTestSupport.showsPlatformIcon(home.fragmentHomeBinding.recordIcon, android.R.drawable.ic_media_play));
        // With tracking enabled for the point layer, the record button opens the form in "New
        // Record" mode. Saving the form and resuming the main screen switches the icon to pause.
        home.fragmentHomeBinding.recordIcon.performClick();
        Intent form = AppTestSupport.nextStartedActivity(main.get());
        assertEquals("New Record", form.getStringExtra("Create_Type"));
        AddPointActivity addPoint = Robolectric.buildActivity(AddPointActivity.class, form).setup().get();
        addPoint.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.showsPlatformIcon(home.fragmentHomeBinding.recordIcon, android.R.drawable.ic_media_pause));

        // Saving the record started the location service, so the service is built from that very
        // intent to run with the extras the app put in it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GetCurrentLocationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(GetCurrentLocationService.class, start).create().startCommand(0, 1);
        // The first fix is kept. The second, about 15 m away, is under the 50 m interval and
        // dropped. The third is about 150 m from the last kept fix, so it is kept. That gives two
        // rows for the layer and a marker at the third fix.
        feedFix(12.9, 77.6);
        feedFix(12.9001, 77.6001); // about 15 m: under the interval
        feedFix(12.901, 77.601);   // about 150 m from the last kept fix

        assertEquals(2, db.fetchLayerViewData("1700000000009").size());
        assertTrue(NewHomeFragment.mGoogleMap.getMarkers().stream()
                .anyMatch(m -> m.getPosition().latitude == 12.901 && m.getPosition().longitude == 77.601));

        home.fragmentHomeBinding.recordIcon.performClick(); // tapping again stops it
        // The stopped state is stored as the string "false" under "recordStarted".
        assertEquals("false", prefs.getPrefValue(app, "recordStarted"));
    }
}
