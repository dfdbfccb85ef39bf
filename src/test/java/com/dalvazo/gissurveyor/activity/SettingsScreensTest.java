/*
 * Robolectric tests that open each settings screen through fromHub, change a choice, and then
 * check the place that reads it: the main map, the layer form, the terminal or the location
 * service. The choices travel through SharedPreferenceCommon and through static fields such as
 * NewHomeFragment.mGoogleMap and the screens' static bindings. For that reason, @Before resets the
 * static flags that would otherwise carry over from earlier tests. The helpers set up the scene:
 * centreAt saves and feeds a fix, activeLayer stores and activates a layer, plot taps the plotting
 * button at a chosen centre, and tapRow finds a dialog list row by its text.
 */
package com.dalvazo.gissurveyor.activity;

import static com.dalvazo.gissurveyor.AppTestSupport.feedFix;
import static com.dalvazo.gissurveyor.AppTestSupport.home;
import static com.dalvazo.gissurveyor.AppTestSupport.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivitySettingsBinding;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.latlongconversion.WebMercatorConversion;
import com.dalvazo.gissurveyor.stub.MapServer;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Function;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

/** Each settings screen opened from the Settings hub, its choice read back by the job that uses it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Passed to storeLayer and also placed at the end of the active-layer preference, so both
     * refer to the same layer.
     */
    private static final String TS = "1700000000007";

    private Application app;
    private SharedPreferenceCommon prefs;
    private LocationManager locationManager;

    @Before
    public void launched() {
        AppTestSupport.launchedWithLocation();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        prefs.setPrefValue(app, "TARGET_ICON_VISIBILITY", "True"); // crosshair mode
        // These statics outlive a single test. They are reset so that measuring, pause,
        // connected-device and line-drawing state from an earlier test cannot change this one.
        GISSurveyorConstants.IS_LENGTH_CHECKED = false;
        GISSurveyorConstants.IS_AREA_CHECKED = false;
        GISSurveyorConstants.isPauseClicked = false;
        GISSurveyorConstants.connecteddeviceName = "";
        AddPointActivity.isDrawLineStart = false;
    }

    /** Opens a settings screen through its row of the Settings hub. */
    private static <T extends Activity> T fromHub(Function<ActivitySettingsBinding, View> row, Class<T> screen) {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row.apply(hub.activitySettingsBinding).performClick();
        // Asserts the target class before building it, and builds it from the same intent the hub
        // started.
        Intent intent = AppTestSupport.nextStartedActivity(hub);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void centreAt(double lat, double lon) {
        // Stores the saved position as strings and also feeds a live fix at the same point, so
        // code that starts from the saved position and code that follows fixes both see one
        // location.
        prefs.setPrefValue(app, "recentLat", String.valueOf(lat));
        prefs.setPrefValue(app, "recentLon", String.valueOf(lon));
        feedFix(lat, lon);
    }

    private void activeLayer(String type) {
        // For example, activeLayer("Line") stores a layer named "Lines" and writes "No
        // Attributes##1#Line#Lines##" plus TS under IS_LINE_LAYER_ACTIVE, then records that key as
        // LAYER_TYPE. Any type other than "Point" uses the line key.
        AppTestSupport.storeLayer(type, type + "s", "No Attributes", TS);
        String key = type.equals("Point") ? GISSurveyorConstants.IS_POINT_LAYER_ACTIVE : GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
        prefs.setPrefValue(app, key, "No Attributes##1#" + type + "#" + type + "s##" + TS);
        prefs.setPrefValue(app, GISSurveyorConstants.LAYER_TYPE, key);
    }

    private static View view(NewHomeFragment home, int id) {
        // requireView throws if the fragment has no view yet, so these helpers need the main
        // screen already set up.
        return home.requireView().findViewById(id);
    }

    private static String text(NewHomeFragment home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }

    /** The plotting button at the crosshair; returns the form it opens. */
    private static Intent plot(ActivityController<ParentNavigationDrawerActivity> main, double lat, double lon) {
        // Moves the camera so the crosshair sits on the target. The looper is then idled so posted
        // work runs before the next started activity is read, which is null when the tap only adds
        // a measurement vertex.
        NewHomeFragment.mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
        view(home(main), R.id.plottingImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** The content of the latest dialog, measured and laid out on a 1080 x 1920 screen. */
    private static View laidOutDialog() {
        // List rows in a dialog exist as child views only after layout, so the content is measured
        // and laid out at a fixed size before it is searched.
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        return content;
    }

    /** Taps the row with the given text in the latest dialog's list. */
    private static void tapRow(String text) {
        TextView row = withText(laidOutDialog(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
    }

    private static TextView withText(View view, String text) {
        // Searches depth-first and checks the view itself before its children, returning the first
        // exact match or null. For example, "Night" does not match a row reading "Night mode".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chosen coordinate system, length and area units reach the readout and the bottom bar. */
    @Test
    public void unitsAndCoordinateSystemReachTheMap() {
        fromHub(b -> b.rlUnitsCoordinates, UnitsCoordinatesActivity.class);
        // The screen's binding is static, so its rows are clicked through the class field after
        // fromHub has set the screen up.
        UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.llCoordinateSystem.performClick();
        tapRow("Web Mercator");
        UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.llLengthUnit.performClick();
        tapRow("Feet - [ft]");
        UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.llAreaUnit.performClick();
        tapRow("Acres - [ac]");
        assertEquals("Selected : Web Mercator", UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.coordinatesValueTv.getText().toString());
        // The stored unit name drops the brackets that the row text shows, turning "Feet - [ft]"
        // into "Feet - ft".
        assertEquals("Feet - ft", prefs.getPrefValue(app, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));

        centreAt(48.85837, 2.29448);
        NewHomeFragment home = home(mainScreen());

        // The expected readout is computed with the same WebMercatorConversion and split on "#"
        // into its two coordinates.
        String[] mercator = new WebMercatorConversion().convert_web_mercator(48.85837, 2.29448).split("#");
        assertEquals("Web Mercator", text(home, R.id.CoordinateConversionFromTo));
        assertEquals(mercator[0], text(home, R.id.conversionLatitude));
        assertEquals(mercator[1], text(home, R.id.conversionLongitude));
        // With no points plotted, area measuring shows zeros, which is enough to check that each
        // value carries the chosen unit.
        view(home, R.id.squareMeasureImg).performClick();
        assertEquals("0 ft", text(home, R.id.lengthValueTxt));
        assertEquals("0 ft", text(home, R.id.perimeterValue));
        assertEquals("0 ac", text(home, R.id.areaValueTxt));
    }

    /** Switching the internal GPS on goes through the location settings and the permission. */
    @Test
    public void internalGpsGoesThroughSettingsAndPermission() {
        // Both the permission and the GPS provider start off, so switching on has to pass through
        // both steps.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ApplicationSettingActivity settings = fromHub(b -> b.rlApplicationSetting, ApplicationSettingActivity.class);
        assertEquals("False", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));

        settings.binding.toggleGps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap does not flip the toggle; it sends the user to the system location
        // settings and waits for a result.
        ShadowActivity.IntentForResult resolution = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
        // the user switches the GPS on in the system settings and comes back: the permission is asked
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(settings).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // The preference stays "False" while the permission request is pending.
        assertEquals("False", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));

        // Robolectric does not deliver the permission callback by itself, so the grant is recorded
        // on the shadow and the callback is called directly with the activity's own request code.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings.onRequestPermissionsResult(ApplicationSettingActivity.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("True", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));
        assertEquals(TriStateToggleButton.ToggleStatus.on, settings.binding.toggleGps.getToggleStatus());

        // the terminal takes the internal GPS as a source to pause
        TerminalActivity terminal = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        terminal.findViewById(R.id.btnPause).performClick();
        // With the internal GPS on, the terminal's pause button sets the static flag that @Before
        // resets.
        assertTrue(GISSurveyorConstants.isPauseClicked);

        settings.binding.toggleGps.performClick(); // off at once
        assertEquals("False", prefs.getPrefValue(app, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));
    }

    /** The measurement button, zoom control, rotation and keep-screen-on toggles reach the main screen. */
    @Test
    public void mapUiTogglesReachTheMainScreen() {
        ApplicationSettingActivity settings = fromHub(b -> b.rlApplicationSetting, ApplicationSettingActivity.class);
        // Each tap switches one toggle from its default state to on.
        settings.binding.toggleMeasurement.performClick();
        settings.binding.toggleZoomControl.performClick();
        settings.binding.toggleMapRotation.performClick();
        settings.binding.toggleScreenOn.performClick();

        // The main screen is built after the toggles, so it reads them when it starts.
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();

        View measureButton = view(home(main), R.id.rlMeasureBtn);
        assertEquals(View.VISIBLE, measureButton.getVisibility());
        GoogleMap map = NewHomeFragment.mGoogleMap;
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
        assertTrue(map.getUiSettings().isRotateGesturesEnabled());
        // The rotation toggle turns on the compass as well as rotate gestures.
        assertTrue(map.getUiSettings().isCompassEnabled());
        // Keep-screen-on is checked through whether the latest wake lock is held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // switched off while the main screen is behind the settings
        main.pause();
        // The same measureButton view is checked after resume, so the change must apply to the
        // existing screen and not only when one is created.
        settings.binding.toggleMeasurement.performClick();
        settings.binding.toggleScreenOn.performClick();
        main.resume();
        assertEquals(View.INVISIBLE, measureButton.getVisibility());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The theme colour reaches the main screen's bar, the style the map; only English is offered. */
    @Test
    public void themeMapStyleAndLanguage() {
        ApplicationSettingActivity settings = fromHub(b -> b.rlApplicationSetting, ApplicationSettingActivity.class);
        settings.binding.rlSelectAppTheme.performClick();
        // The theme rows are named by weekday. The asserts below expect "Wednesday" to give
        // toolBarThemeColor(2) and "Thursday" to give toolBarThemeColor(3).
        tapRow("Wednesday");
        settings.binding.rlSelectGoogleMapStyle.performClick();
        tapRow("Night");
        settings.binding.rlSelectLanguage.performClick();
        tapRow("Spanish");
        // The language row offers only English, so picking Spanish only shows this toast.
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());

        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();

        assertEquals(new ColorState(app).toolBarThemeColor(2), ((ColorDrawable) ParentNavigationDrawerActivity
                .activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon.getBackground()).getColor());
        // The map style is compared by its JSON against the raw style_night resource.
        assertEquals(MapStyleOptions.loadRawResourceStyle(app, R.raw.style_night).getJson(),
                NewHomeFragment.mGoogleMap.getMapStyle().getJson());

        // another theme, chosen while the main screen waits behind the settings, reaches its bar on return
        main.pause();
        settings.binding.rlSelectAppTheme.performClick();
        tapRow("Thursday");
        main.resume();
        int thursday = new ColorState(app).toolBarThemeColor(3);
        assertEquals(thursday, ((ColorDrawable) ParentNavigationDrawerActivity
                .activityParentNavigationDrawerBinding.parentToolBar.toolbarCommon.getBackground()).getColor());
        // The status bar takes the same colour as the toolbar.
        assertEquals(thursday, main.get().getWindow().getStatusBarColor());
    }

    /** The line colour (Friday's until one is picked) and outline thickness reach the new-layer form and the map. */
    @Test
    public void defaultFeatureColourAndThickness() throws Exception {
        ApplicationSettingActivity settings = fromHub(b -> b.rlApplicationSetting, ApplicationSettingActivity.class);
        // Before any pick, the line colour preview shows color_friday.
        assertEquals(app.getColor(R.color.color_friday), ((ColorDrawable) settings.binding.viewCreateFeatureLineColor.getDrawable()).getColor());
        settings.binding.rlCreateFeatureLineColor.performClick();
        // The colour picker dialog is laid out first so the picker has a size when a colour is
        // selected on it.
        View picker = laidOutDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(0xFFFF8000);
        picker.findViewById(R.id.btnColor).performClick();
        // The button shows the seek bar's progress as the thickness, and the same 9 later becomes
        // the polyline width.
        settings.binding.seekBarLinePolygon.setProgress(9);
        assertEquals("9", settings.binding.btnLinePolygonThickness.getText().toString());

        // This static tab decides which kind of layer the new-layer form in ManageLayerActivity is
        // for.
        GISSurveyorConstants.SELECTED_LAYER_TAB = "Line";
        ManageLayerActivity layers = Robolectric.buildActivity(ManageLayerActivity.class).setup().get();
        shadowOf(layers).clickMenuItem(R.id.actionAddLayer);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.btnFeatureColor);
        assertEquals(0xFFFF8000, ((GradientDrawable) form.getBackground()).getColor().getDefaultColor());

        centreAt(51.5, -0.1);
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();
        // In length-measure mode, two plots add two vertices. The last polyline on the map is the
        // measured line, which should carry the picked colour and width.
        view(home(main), R.id.lengthMeasureImg).performClick();
        plot(main, 51.5, -0.1);
        plot(main, 51.6, -0.1);
        Polyline line = NewHomeFragment.mGoogleMap.getPolylines().get(NewHomeFragment.mGoogleMap.getPolylines().size() - 1);
        assertEquals(0xFFFF8000, line.getColor());
        assertEquals(9f, line.getWidth(), 0);
    }

    /** The survey toggles, each read where it is used. */
    @Test
    public void surveyTogglesReachTheirJobs() {
        SurveySettingActivity survey = fromHub(b -> b.rlSurvey, SurveySettingActivity.class);
        // each toggle's text names what tapping it does, off and on
        assertEquals("Show description for layer|Activate check for auto move|Show dialog when switching layers|Include GPS data in exports", surveyTexts(survey));
        survey.binding.toggleShowDescription.performClick();
        survey.binding.toggleCheckForAutoMove.performClick();
        survey.binding.toggleWarningDialog.performClick();
        survey.binding.toggleExportGps.performClick();
        String on = "Hide description for layer|Deactivate check for auto move|Hide dialog when switching layers|Leave GPS data out of exports";
        assertEquals(on, surveyTexts(survey));
        // A newly built settings screen shows the same texts, so the toggles were saved and not
        // only displayed.
        assertEquals(on, surveyTexts(Robolectric.buildActivity(SurveySettingActivity.class).setup().get()));

        // switching the active layer in the layer list asks first
        AppTestSupport.storeLayer("Point", "Trees", "No Attributes", "1700000000008");
        GISSurveyorConstants.SELECTED_LAYER_TAB = "Point";
        ManageLayerActivity layers = Robolectric.buildActivity(ManageLayerActivity.class).setup().get();
        withText(layers.getWindow().getDecorView(), "Trees").performClick();
        shadowOf(layers).clickMenuItem(R.id.actionCheckUnCheck);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnYesWarningDialog));

        activeLayer("Line");
        centreAt(12.9, 77.6);
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();
        // the camera follows the fix, so the map does not scroll
        assertFalse(NewHomeFragment.mGoogleMap.getUiSettings().isScrollGesturesEnabled());
        // a new line's form has the description
        AddPointActivity form = Robolectric.buildActivity(AddPointActivity.class, plot(main, 12.9, 77.6)).setup().get();
        // The description row is visible because the show-description toggle was switched on
        // above.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlDescription).getVisibility());
        // recording with GPS export asks the settings and listens to the internal GPS instead of opening the form
        view(home(main), R.id.recordIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null next activity means the form was not opened. The GPS request with a 5000 ms
        // interval shows that the internal GPS listener was started instead.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).stream()
                .anyMatch(request -> request.getIntervalMillis() == 5000));
    }

    /**
     * Joins the four labels with "|" in a fixed order so one comparison covers them all.
     */
    private static String surveyTexts(SurveySettingActivity survey) {
        return survey.binding.tvShowDescriptionFieldValue.getText() + "|" + survey.binding.tvCheckForAutoMove.getText() + "|"
                + survey.binding.tvWarningDialogValue.getText() + "|" + survey.binding.tvExportGPSTitleValue.getText();
    }

    /** EGM96 is downloaded through the settings; a point added on the map gets the geoid-corrected height. */
    @Test
    public void geoidModelAndAntennaHeightCorrectANewPoint() throws Exception {
        MapServer server = new MapServer();
        // The node value 2·lat + lon is linear, so bilinear interpolation reproduces it exactly
        // between nodes. At 40.1 N, 10.1 E this gives N = 90.3.
        server.setGeoid((lat, lon) -> 2 * lat + lon); // whole centimetres at the grid nodes
        server.start(0);
        // The proxy properties send the download's HTTP traffic to the local MapServer, which
        // records the requested URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The downloaded grid is written to this file, so its folder is created before the
        // download starts.
        File grid = new File(Environment.getExternalStorageDirectory(), "GIS Surveyor/Resources/WW15MGH.DAC");
        grid.getParentFile().mkdirs();
        try {
            SurveySettingActivity survey = fromHub(b -> b.rlSurvey, SurveySettingActivity.class);
            survey.binding.toggleOrthHeight.performClick();
            survey.binding.rlGeoIdModel.performClick();
            tapRow("EGM96");
            AppTestSupport.idleUntil(() -> survey.binding.tvGeoIdTitle.getText().toString().endsWith("(EGM96)"));
            // The grid's quarter-degree spacing gives 721 latitude rows (0 to 180 in steps of
            // 0.25) by 1440 longitude columns (360 / 0.25). Each node takes 2 bytes.
            assertEquals(2 * 721 * 1440, grid.length());
            assertTrue(server.getRequests().contains("http://earth-info.nga.mil" + MapServer.GEOID_PATH));

            survey.binding.rlGpsAntenna.performClick();
            Dialog antenna = ShadowDialog.getLatestDialog();
            ((TextView) antenna.findViewById(R.id.antennaHeightEdt)).setText("2.0");
            antenna.findViewById(R.id.btnAntennaOk).performClick();
            assertEquals("2.0", survey.binding.tvGpsAntennavalue.getText().toString());
        } finally {
            // Cleared in finally so later tests' HTTP is not redirected, even if the download
            // fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }

        activeLayer("Point");
        centreAt(40.1, 10.1);
        Intent form = plot(mainScreen(), 40.1, 10.1);
        // the form gets 0 m - N - antenna; N interpolated between 40/40.25 N and 10/10.25 E is 2 * 40.1 + 10.1
        assertEquals(0 - (2 * 40.1 + 10.1) - 2.0, Double.parseDouble(form.getStringExtra("Altitude")), 1e-6);
    }

    /** The track settings (seconds stored as ms) set the interval at which the recording service keeps fixes; point tracking switches on. */
    @Test
    public void trackTimeIntervalReachesTheRecordingService() throws Exception {
        MiscellaneousSettingsActivity misc = fromHub(b -> b.rlMiscellaneousSetting, MiscellaneousSettingsActivity.class);
        misc.binding.toggleTrackRecordButton.performClick(); // switches the time interval on
        // Progress 0 stores 1000 and progress 3 stores 3000, so the lowest step still keeps an
        // interval of one second.
        misc.binding.seekBarTimeInterval.setProgress(0);
        assertEquals("1000", prefs.getPrefValue(app, GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL));
        misc.binding.seekBarTimeInterval.setProgress(3);
        assertEquals("3000", prefs.getPrefValue(app, GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL));
        assertEquals("True", prefs.getPrefValue(app, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS));
        // point tracking, stored off, shows off; the first tap switches it on
        assertEquals(TriStateToggleButton.ToggleStatus.off, misc.binding.toggleEnableTrackingForPointLayer.getToggleStatus());
        misc.binding.toggleEnableTrackingForPointLayer.performClick();
        assertEquals("True", prefs.getPrefValue(app, GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS));

        // Starts the recording service directly with start id 1, so the fixes below go to it
        // without the main screen.
        Robolectric.buildService(GetCurrentLocationService.class).create().startCommand(0, 1);
        feedFix(12.9, 77.6);    // the first fix starts the track
        feedFix(12.901, 77.601); // within the 3 s (of the wall clock the service reads)
        // Sleeps in real time because the service reads the wall clock and not Robolectric's
        // clock.
        Thread.sleep(3100);
        feedFix(12.902, 77.602);
        // Only two broadcasts are expected: the first fix and the one after the 3 s gap. The fix
        // that arrived inside the interval is dropped.
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> GetCurrentLocationService.ACTION_LOCATION_BROADCAST.equals(intent.getAction())).count());
    }

    /** The point prefix names the next point; blocked dragging and distance labels reach the map. */
    @Test
    public void featureTogglesAndNamePrefix() {
        MiscellaneousSettingsActivity misc = fromHub(b -> b.rlMiscellaneousSetting, MiscellaneousSettingsActivity.class);
        misc.binding.rlDefaultPrefixForPoint.performClick();
        Dialog prefix = ShadowDialog.getLatestDialog();
        ((TextView) prefix.findViewById(R.id.etPointPrefix)).setText("TREE");
        prefix.findViewById(R.id.btnOkPointPrefix).performClick();
        // The title shows the point-prefix label followed by the prefix that was entered.
        assertEquals(app.getString(R.string.default_prefix_for_point_feature) + ": TREE",
                misc.binding.tvDefaultPrefixForPointTitle.getText().toString());
        // Before the toggle is tapped, the row names the action of blocking.
        assertEquals("Block dragging of point features", misc.binding.tvCheckForDuplicateValue.getText().toString());
        misc.binding.toggleBlockDragPoints.performClick();
        misc.binding.toggleDistanceLabels.performClick();
        // each row then offers the way back
        assertEquals("Allow dragging of point features", misc.binding.tvCheckForDuplicateValue.getText().toString());
        assertEquals("Hide intermediate distance", misc.binding.tvDistanceLabelsValue.getText().toString());

        activeLayer("Point");
        centreAt(12.9, 77.6);
        ActivityController<ParentNavigationDrawerActivity> main = mainScreen();
        AddPointActivity form = Robolectric.buildActivity(AddPointActivity.class, plot(main, 12.9, 77.6)).setup().get();
        // The next point's default name is the prefix followed by three digits.
        assertTrue(((TextView) form.findViewById(R.id.etName)).getText().toString().matches("TREE\\d{3}"));
        form.findViewById(R.id.btnSave).performClick();
        // The id label reads "ID:" followed by the value that the map uses as the marker's tag.
        String id = ((TextView) form.findViewById(R.id.tvId)).getText().toString().substring("ID:".length());
        // Pausing and resuming makes the map reload its markers, including the saved point; idling
        // runs the posted work.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no marker has that tag, so a missing point fails the test
        // here as well.
        assertFalse(NewHomeFragment.mGoogleMap.getMarkers().stream().filter(m -> id.equals(m.getTag())).findFirst().get().isDraggable());

        // a measured line gets its length label half-way
        view(home(main), R.id.lengthMeasureImg).performClick();
        plot(main, 12.9, 77.6);
        plot(main, 12.92, 77.6);
        // The midpoint of 12.9 and 12.92 is 12.91. A marker within 1e-3 of that point on the same
        // longitude is the distance label.
        assertTrue(NewHomeFragment.mGoogleMap.getMarkers().stream()
                .anyMatch(m -> Math.abs(m.getPosition().latitude - 12.91) < 1e-3 && Math.abs(m.getPosition().longitude - 77.6) < 1e-3));
    }
}
