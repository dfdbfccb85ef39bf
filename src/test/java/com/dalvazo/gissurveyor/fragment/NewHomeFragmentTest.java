/*
 * Robolectric tests for the home screen. Each test writes preferences through
 * SharedPreferenceCommon, and sometimes stored layers, before opening the main screen with
 * AppTestSupport.mainScreen. It may feed location fixes through feedFix, then checks the static
 * NewHomeFragment.mGoogleMap, the fragment's binding views and the preferences the screen writes
 * back. Preferences and layers must be in place before mainScreen, because the assertions show the
 * screen reads them when it opens. Clicks and broadcasts are followed by idling the main looper so
 * that posted work has run before anything is checked.
 */
package com.dalvazo.gissurveyor.fragment;

import static com.dalvazo.gissurveyor.AppTestSupport.feedFix;
import static com.dalvazo.gissurveyor.AppTestSupport.home;
import static com.dalvazo.gissurveyor.AppTestSupport.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.latlongconversion.BritishNationalGridConversion;
import com.dalvazo.gissurveyor.latlongconversion.UTMConversion;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /**
     * Application from Robolectric's environment; every preference and database call in these
     * tests goes through it.
     */
    private Application app;
    private SharedPreferenceCommon prefs;
    /**
     * Used only to switch the GPS provider through its Robolectric shadow in gpsSwitchIsFollowed.
     */
    private LocationManager locationManager;

    /**
     * Runs AppTestSupport's shared setup before each test, then takes the application, a
     * preference helper and the location service from the Robolectric environment.
     */
    @Before
    public void launchedWithLocation() {
        AppTestSupport.launchedWithLocation();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }




    /** The chosen base map sets the map type, and the readout shows the centre in the chosen system. */
    @Test
    public void theChosenMapAndCoordinateSystemReachTheMapAndReadout() {
        // Map choices are picked by their index in the app's value array, so reordering that array
        // changes what these tests select.
        String[] maps = app.getResources().getStringArray(R.array.choose_map_arr_value);
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_MAP_VALUE, maps[1]); // Google Map Satellite
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_COORDINATES_VALUE, "UTM NAD83");
        prefs.setPrefValue(app, "recentLat", "40.71234");
        prefs.setPrefValue(app, "recentLon", "-74.00567");
        // The fed fix differs from the stored recent position, so the exact camera check below
        // shows that the camera opens on recentLat/recentLon and not on the fix.
        feedFix(40.7, -74.0);

        NewHomeFragment home = home(mainScreen());

        // The map is read through a static field, so it holds whatever map the fragment created
        // during this test's launch.
        GoogleMap map = NewHomeFragment.mGoogleMap;
        assertEquals(2, map.getMapType()); // the SDK's GoogleMap.MAP_TYPE_SATELLITE
        LatLng target = map.getCameraPosition().target;
        assertEquals(40.71234, target.latitude, 1e-9);
        assertEquals(-74.00567, target.longitude, 1e-9);
        // The expected text comes from the app's own UTMConversion, split at "#" into easting and
        // northing. This checks only that the readout prefixes "E " and "N ", not the conversion's
        // accuracy.
        String[] utm = new UTMConversion().convertLatLongToUTM(40.71234, -74.00567).split("#");
        assertEquals("E " + utm[0], home.fragmentHomeBinding.conversionLatitude.getText().toString());
        assertEquals("N " + utm[1], home.fragmentHomeBinding.conversionLongitude.getText().toString());
    }

    /** An OSM choice shows the osmdroid view instead of the Google map. */
    @Test
    public void anOsmChoiceShowsTheOsmdroidMap() {
        String[] maps = app.getResources().getStringArray(R.array.choose_map_arr_value);
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_MAP_VALUE, maps[4]); // Open Street Map
        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_COORDINATES_VALUE, "British National Grid");
        prefs.setPrefValue(app, "recentLat", "51.50135");
        prefs.setPrefValue(app, "recentLon", "-0.14189");
        feedFix(51.5, -0.14);

        NewHomeFragment home = home(mainScreen());

        assertEquals(View.VISIBLE, home.fragmentHomeBinding.osmMap.getVisibility());
        // "Mapnik" is osmdroid's standard OpenStreetMap tile source.
        assertEquals("Mapnik", home.fragmentHomeBinding.osmMap.getTileProvider().getTileSource().name());
        // the readout follows the centre of the OSM map
        home.setCoOrdinateValueBasedOnConversionType(51.50135, -0.14189);
        // Unlike the UTM readout, British National Grid values are shown without the "E "/"N "
        // prefixes.
        String[] bng = new BritishNationalGridConversion().convertValueBritishNG(51.50135, -0.14189).split("#");
        assertEquals(bng[0], home.fragmentHomeBinding.conversionLatitude.getText().toString());
        assertEquals(bng[1], home.fragmentHomeBinding.conversionLongitude.getText().toString());
    }

    /** The currentLocationImg button switches between the crosshair and the my-location layer. */
    @Test
    public void theLocationButtonTogglesCrosshairAndMyLocation() {
        // The app keeps flags as the strings "True" and "False", not as booleans.
        prefs.setPrefValue(app, "TARGET_ICON_VISIBILITY", "True");
        NewHomeFragment home = home(mainScreen());
        // The fix arrives after the screen is open, and the first click below moves the camera to
        // it (latitude 48.85837).
        feedFix(48.85837, 2.29448);
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.targetMarker.getVisibility());

        home.fragmentHomeBinding.currentLocationImg.performClick();
        // Idling the main looper lets posted work from the click finish before visibility and map
        // state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.fragmentHomeBinding.targetMarker.getVisibility());
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.targetMarker2.getVisibility());
        assertEquals("False", prefs.getPrefValue(app, "TARGET_ICON_VISIBILITY"));
        assertTrue(NewHomeFragment.mGoogleMap.isMyLocationEnabled());
        assertEquals(48.85837, NewHomeFragment.mGoogleMap.getCameraPosition().target.latitude, 1e-9);

        // A second click reverses every change: crosshair shown, flag back to "True", my-location
        // layer off.
        home.fragmentHomeBinding.currentLocationImg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.targetMarker.getVisibility());
        assertEquals("True", prefs.getPrefValue(app, "TARGET_ICON_VISIBILITY"));
        assertFalse(NewHomeFragment.mGoogleMap.isMyLocationEnabled());
    }

    /**
     * Stores one layer row and one plotting row per vertex, all sharing the timestamp ts. Every
     * vertex gets the feature id type + "-1", so the vertices of a layer form one feature in
     * insertion order.
     */
    private void storeLayer(DataHelpManager db, String type, String ts, String viewKey, String statusKey, double[][] vertices) {
        // colours as the layer form stores them (colour ints); the KML import's empty colours break polygons
        db.insertManageLayers(type + " layer", "", "Attr", "", "1", type, "false", "false", "", "-16776961", "-16776961", "-65536", "true", ts);
        // Each vertex is stored as text via String.valueOf, which is why the exact double
        // comparisons in the test can succeed after the values are parsed back.
        for (double[] v : vertices) {
            db.insertMapPlottingLayersInfo(type + "-1", type + " feature", "", "Attr", "", "", "", type, type + " layer", "",
                    "", "", String.valueOf(v[0]), String.valueOf(v[1]), ts, "false", "", "", "", "", "", "", "", "2024-01-01 10:00:00", "0.0",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        }
        // The timestamp is stored under the layer's view key and as the only entry of its status
        // list. storedFeaturesOfVisibleLayersAreDrawn relies on these two preferences for the
        // layer to count as visible.
        prefs.setPrefValue(app, viewKey, ts);
        prefs.setPrefListValue(app, statusKey, new ArrayList<>(Arrays.asList(ts)));
    }

    /** Stored features of the visible layers are drawn when the screen opens. */
    @Test
    public void storedFeaturesOfVisibleLayersAreDrawn() {
        // All three layers go into the app database before mainScreen, so they are present when
        // the screen first draws.
        DataHelpManager db = new DataHelpManager(app);
        storeLayer(db, "Point", "1700000000001", GISSurveyorConstants.POINT_LAYER_VIEW, GISSurveyorConstants.POINT_LAYER_VIEW_STATUS,
                new double[][]{{12.9, 77.6}});
        storeLayer(db, "Line", "1700000000002", GISSurveyorConstants.LINE_LAYER_VIEW, GISSurveyorConstants.LINE_LAYER_VIEW_STATUS,
                new double[][]{{12.9, 77.6}, {12.91, 77.61}});
        storeLayer(db, "Polygon", "1700000000003", GISSurveyorConstants.POLYGON_LAYER_VIEW, GISSurveyorConstants.POLYGON_LAYER_VIEW_STATUS,
                new double[][]{{12.9, 77.6}, {12.91, 77.6}, {12.91, 77.61}});
        prefs.setPrefValue(app, "recentLat", "12.9");
        prefs.setPrefValue(app, "recentLon", "77.6");
        feedFix(12.9, 77.6);

        mainScreen();

        GoogleMap map = NewHomeFragment.mGoogleMap;
        // Exact equality holds because "12.9" and "77.6" parse back to the same doubles that were
        // stored.
        assertTrue(map.getMarkers().stream().anyMatch(m -> m.getPosition().latitude == 12.9 && m.getPosition().longitude == 77.6));
        // a line is drawn once per buffered vertex (1, then 2 points): the whole line is among them
        assertTrue(map.getPolylines().stream().anyMatch(line -> line.getPoints().size() == 2
                && line.getPoints().get(1).latitude == 12.91 && line.getPoints().get(1).longitude == 77.61));
        // This guard is needed because allMatch on an empty list is true, so the next assertion
        // alone would pass with no polygon drawn.
        assertFalse(map.getPolygons().isEmpty());
        // Unlike lines, every polygon must carry all three vertices with (12.91, 77.61) last, so
        // no partial polygon may remain on the map.
        assertTrue(map.getPolygons().stream().allMatch(polygon -> polygon.getPoints().size() == 3
                && polygon.getPoints().get(2).latitude == 12.91 && polygon.getPoints().get(2).longitude == 77.61));
    }

    /** Switching the GPS provider off and on is followed in INTERNAL_GPS_TOGGLE_STATUS. */
    @Test
    public void gpsSwitchIsFollowed() {
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();

        // The provider change is followed by an explicit PROVIDERS_CHANGED_ACTION broadcast and a
        // looper idle, so the receiver has run before the preference is read.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.get().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("False", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.get().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("True", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));
    }

    /** The subscription info shows once per launch, not again on the next resume. */
    @Test
    public void subscriptionInfoShowsOncePerLaunch() {
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();
        // The subscription dialog must already be showing right after launch, and the static
        // IS_PRE_SUBSC_DIALOG flag must be set.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertTrue(GISSurveyorConstants.IS_PRE_SUBSC_DIALOG);
        info.findViewById(R.id.btnOkInfo).performClick();
        assertFalse(info.isShowing());
        // Counts every dialog shown so far. An unchanged count after pause and resume proves that
        // no new dialog was opened.
        int shown = ShadowDialog.getShownDialogs().size();

        main.pause().resume().postResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** With auto-move on, a new fix moves the camera and is saved. */
    @Test
    public void autoMoveFollowsTheFix() {
        prefs.setPrefValue(app, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, "recentLat", "40.0");
        prefs.setPrefValue(app, "recentLon", "-3.0");
        // The starting fix equals the stored recent position, so only the second fix can move the
        // camera.
        feedFix(40.0, -3.0);
        mainScreen();

        feedFix(40.41678, -3.70379);

        // The new fix is saved as text exactly as given, with the same five decimals.
        assertEquals("40.41678", prefs.getPrefValue(app, "recentLat"));
        assertEquals("-3.70379", prefs.getPrefValue(app, "recentLon"));
        LatLng target = NewHomeFragment.mGoogleMap.getCameraPosition().target;
        assertEquals(40.41678, target.latitude, 1e-9);
        assertEquals(-3.70379, target.longitude, 1e-9);
        // Scrolling is turned off while auto-move is on.
        assertFalse(NewHomeFragment.mGoogleMap.getUiSettings().isScrollGesturesEnabled());
    }
}
