package com.dalvazo.gissurveyor.fragment;

import static com.dalvazo.gissurveyor.AppTestSupport.featureValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ActiveLayerListActivity;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

/** Feature capture from the main map: the active layer, the form, drawing, finishing and editing. */
@RunWith(RobolectricTestRunner.class)
public class FeatureCaptureTest {

    private static final String TS = "1700000000001";

    private Application app;
    private SharedPreferenceCommon prefs;
    private DataHelpManager db;
    private ActivityController<ParentNavigationDrawerActivity> main;

    @Before
    public void launchedWithTheCrosshairAt12_9N77_6E() {
        AppTestSupport.launchedWithLocation();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        db = new DataHelpManager(app);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9);
        fix.setLongitude(77.6);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        prefs.setPrefValue(app, "TARGET_ICON_VISIBILITY", "True");
        prefs.setPrefValue(app, "recentLat", "12.9");
        prefs.setPrefValue(app, "recentLon", "77.6");
    }

    private NewHomeFragment home() {
        return (NewHomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainer);
    }

    private NewHomeFragment mainScreen() {
        main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home();
    }

    /** Back from another screen: the main screen resumes and hands the map over again. */
    private void backOnMap() {
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The header opens the layer list; a tap on a row (newest layer first) picks it and closes the list. */
    private void pickLayer(int row) {
        home().fragmentHomeBinding.rlActiveLayer.performClick();
        Intent intent = AppTestSupport.nextStartedActivity(main.get());
        assertEquals(ActiveLayerListActivity.class.getName(), intent.getComponent().getClassName());
        ActiveLayerListActivity list = Robolectric.buildActivity(ActiveLayerListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvActiveLayerList);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(list.isFinishing());
        backOnMap();
    }

    /** The main screen with a new layer of the type picked as the active one. */
    private void activeLayer(String type) {
        AppTestSupport.storeLayer(type, type + "s", "No Attributes", TS);
        mainScreen();
        pickLayer(0);
    }

    /** Taps the plotting button and saves the form it opens as "Feature 1"; returns the feature's id. */
    private String saveForm() {
        home().fragmentHomeBinding.plottingImg.performClick();
        AddPointActivity form = Robolectric.buildActivity(AddPointActivity.class, AppTestSupport.nextStartedActivity(main.get())).setup().get();
        ((TextView) form.findViewById(R.id.etName)).setText("Feature 1");
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(form.isFinishing());
        return ((TextView) form.findViewById(R.id.tvId)).getText().toString().substring("ID:".length());
    }

    /** A feature of the type started (or, for a point, saved) at the crosshair, back on the map; returns its id. */
    private String started(String type) {
        activeLayer(type);
        String id = saveForm();
        backOnMap();
        return id;
    }

    /** Moves the map so the crosshair is at the place and taps the plotting button. */
    private static void vertexAt(NewHomeFragment home, double lat, double lon) {
        NewHomeFragment.mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
        home.fragmentHomeBinding.plottingImg.performClick();
    }

    private static Marker marker(String id) {
        return NewHomeFragment.mGoogleMap.getMarkers().stream().filter(m -> id.equals(m.getTag())).reduce((a, b) -> b).get();
    }

    private static Polyline line(String id) {
        return NewHomeFragment.mGoogleMap.getPolylines().stream().filter(l -> id.equals(l.getTag())).reduce((a, b) -> b).get();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    private static double number(TextView text) {
        return Double.parseDouble(text.getText().toString().split(" ")[0]);
    }

    private static Dialog stopEditingDialog() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The tapped layer becomes the only active one, its type's key holds it and the header shows it. */
    @Test
    public void theLayerPickedInTheListBecomesActive() {
        AppTestSupport.storeLayer("Point", "Trees", "No Attributes", TS);
        AppTestSupport.storeLayer("Line", "Roads", "No Attributes", "1700000000002");
        NewHomeFragment home = mainScreen();
        assertEquals("None", home.fragmentHomeBinding.activeLayerStatus.getText().toString());

        pickLayer(1);
        assertEquals("Trees", db.getActiveLayerData().getLayerName());
        assertEquals("No Attributes##1#Point#Trees##" + TS, prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE));
        assertEquals(GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, prefs.getPrefValue(app, GISSurveyorConstants.LAYER_TYPE));
        assertEquals("Trees", home.fragmentHomeBinding.activeLayerStatus.getText().toString());

        // another pick turns the first layer off and empties the other types' keys
        pickLayer(0);
        assertEquals("Roads", db.getActiveLayerData().getLayerName());
        assertEquals("", prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE));
        assertEquals("No Attributes##1#Line#Roads##1700000000002", prefs.getPrefValue(app, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE));
        assertEquals("Roads", home.fragmentHomeBinding.activeLayerStatus.getText().toString());
    }

    /** The active layer picked again is switched off; no type key holds it, so plotting opens no form. */
    @Test
    public void theActiveLayerPickedAgainIsSwitchedOff() {
        activeLayer("Point");
        pickLayer(0);
        assertNull(db.getActiveLayerData());
        assertEquals("", prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE));
        home().fragmentHomeBinding.plottingImg.performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /** The point is stored at the crosshair with the geoid-corrected height, handed to the map and drawn. */
    @Test
    public void aPointIsAddedAtTheCrosshair() throws Exception {
        // a WW15MGH.DAC of zeros but for the cell around 45.1 N, 0.05 W, as in EGM96LocationExtendTest: N = 22.96 m
        ByteBuffer grid = ByteBuffer.allocate(2 * 721 * 1440);
        grid.putShort(2 * (179 * 1440 + 1439), (short) 4000).putShort(2 * (179 * 1440), (short) -2000);
        grid.putShort(2 * (180 * 1440 + 1439), (short) 4200).putShort(2 * (180 * 1440), (short) 4400);
        File file = new File(Environment.getExternalStorageDirectory(), "GIS Surveyor/Resources/WW15MGH.DAC");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), grid.array());
        prefs.setPrefValue(app, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS, "True");
        prefs.setPrefValue(app, GISSurveyorConstants.ANTENNA_HEIGHT, "1.5");
        prefs.setPrefValue(app, "recentLat", "45.1");
        prefs.setPrefValue(app, "recentLon", "-0.05");
        activeLayer("Point");
        NewHomeFragment.recentLat = 0;
        NewHomeFragment.recentLon = 0;

        String id = saveForm();
        assertEquals("45.1", featureValue(id, "latitude"));
        assertEquals("-0.05", featureValue(id, "longitude"));
        assertEquals(0 - 22.96 - 1.5, Double.parseDouble(featureValue(id, "altitude")), 1e-6);
        assertEquals("true", featureValue(id, "survey_status"));
        // the form hands the point's place to the map
        assertEquals(45.1, NewHomeFragment.recentLat, 0);
        assertEquals(-0.05, NewHomeFragment.recentLon, 0);

        backOnMap();
        assertEquals("Feature 1", marker(id).getTitle());
        assertEquals(new LatLng(45.1, -0.05), marker(id).getPosition());
    }

    /** Each tap adds the crosshair as a vertex; the bar shows the length and the last bearing, with segment labels. */
    @Test
    public void aLineIsDrawnVertexByVertex() {
        prefs.setPrefValue(app, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS, "True");
        String id = started("Line");
        assertTrue(AddPointActivity.isDrawLineStart);
        NewHomeFragment home = home();

        vertexAt(home, 12.91, 77.6);
        vertexAt(home, 12.91, 77.61);

        assertEquals(Arrays.asList(new LatLng(12.9, 77.6), new LatLng(12.91, 77.6), new LatLng(12.91, 77.61)),
                db.fetchParticularSurveyLatLong(id, TS));
        assertEquals(db.fetchParticularSurveyLatLong(id, TS), line(id).getPoints());
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.endPlotSurvey.getVisibility());
        assertEquals(metres(12.9, 77.6, 12.91, 77.6) + metres(12.91, 77.6, 12.91, 77.61), number(home.fragmentHomeBinding.lengthValueTxt), 0.01);
        assertEquals("90 \u00B0", home.fragmentHomeBinding.bearingValue.getText().toString());
        assertEquals(2, NewHomeFragment.mGoogleMap.getMarkers().stream().filter(m -> m.getTitle() == null).count());
    }

    /** A polygon's vertices give its perimeter (the closed ring) and its area in the bar. */
    @Test
    public void aPolygonIsDrawnVertexByVertex() {
        String id = started("Polygon");
        assertTrue(AddPointActivity.isDrawPolygonStart);
        NewHomeFragment home = home();

        vertexAt(home, 12.91, 77.6);
        vertexAt(home, 12.91, 77.61);

        Polygon shape = NewHomeFragment.mGoogleMap.getPolygons().stream().filter(p -> id.equals(p.getTag())).findFirst().get();
        assertEquals(3, shape.getPoints().size());
        double north = metres(12.9, 77.6, 12.91, 77.6);
        double east = metres(12.91, 77.6, 12.91, 77.61);
        assertEquals(north + east + metres(12.91, 77.61, 12.9, 77.6), number(home.fragmentHomeBinding.perimeterValue), 0.01);
        // a right triangle; the app's sphere is within 1 % of the ellipsoid here
        assertEquals(north * east / 2, number(home.fragmentHomeBinding.areaValueTxt), north * east / 100);
    }

    /** Undo takes off the last vertex and redraws; with no vertex left the button goes. */
    @Test
    public void undoRemovesTheLastVertex() {
        String id = started("Line");
        NewHomeFragment home = home();
        vertexAt(home, 12.91, 77.6);
        vertexAt(home, 12.91, 77.61);
        View undo = home.fragmentHomeBinding.undoPlottingImg;

        undo.performClick();
        assertEquals(Arrays.asList(new LatLng(12.9, 77.6), new LatLng(12.91, 77.6)), db.fetchParticularSurveyLatLong(id, TS));
        assertEquals(2, line(id).getPoints().size());

        undo.performClick();
        undo.performClick();
        assertTrue(db.fetchParticularSurveyLatLong(id, TS).isEmpty());
        assertEquals(View.GONE, undo.getVisibility());
    }

    /** Ending asks first (as a measure button does mid-drawing); yes marks the line finished, drawn read-only. */
    @Test
    public void finishingALineStopsTheDrawing() {
        String id = started("Line");
        NewHomeFragment home = home();
        vertexAt(home, 12.91, 77.6);

        home.fragmentHomeBinding.lengthMeasureImg.performClick();
        assertEquals("Do you want to stop editing this feature?",
                ((TextView) stopEditingDialog().findViewById(R.id.tvStopEditing)).getText().toString());
        stopEditingDialog().findViewById(R.id.btnNoStopEditing).performClick();
        assertFalse(GISSurveyorConstants.IS_LENGTH_CHECKED);
        assertTrue(AddPointActivity.isDrawLineStart);

        home.fragmentHomeBinding.endPlotSurvey.performClick();
        stopEditingDialog().findViewById(R.id.btnYesStopEditing).performClick();

        assertTrue(db.fetchSurveyStatusById(id));
        assertFalse(AddPointActivity.isDrawLineStart);
        assertEquals("", prefs.getPrefValue(app, "LINE_RANDOM_NUMBER"));
        assertEquals(View.GONE, home.fragmentHomeBinding.endPlotSurvey.getVisibility());
        assertEquals(2, line(id).getPoints().size());
        assertFalse(NewHomeFragment.mGoogleMap.getMarkers().stream().anyMatch(m -> "Feature 1".equals(m.getTitle())));
    }

    /** Tapping a finished line of the active layer offers editing, which resumes the drawing. */
    @Test
    public void aFinishedLineIsReopenedForEditing() {
        String id = started("Line");
        NewHomeFragment home = home();
        vertexAt(home, 12.91, 77.6);
        home.fragmentHomeBinding.endPlotSurvey.performClick();
        stopEditingDialog().findViewById(R.id.btnYesStopEditing).performClick();

        NewHomeFragment.mGoogleMap.getOnPolylineClickListener().onPolylineClick(line(id));
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.editPlottingImg.getVisibility());
        home.fragmentHomeBinding.editPlottingImg.performClick();

        assertFalse(db.fetchSurveyStatusById(id));
        assertTrue(AddPointActivity.isDrawLineStart);
        assertEquals(View.VISIBLE, home.fragmentHomeBinding.endPlotSurvey.getVisibility());
        vertexAt(home, 12.91, 77.61);
        assertEquals(3, db.fetchParticularSurveyLatLong(id, TS).size());
        assertEquals(3, line(id).getPoints().size());
    }

    private static void assertOpensForEdit(Intent form, String id) {
        assertEquals(AddPointActivity.class.getName(), form.getComponent().getClassName());
        String[] keys = {"Create_Type", "Id", "Name", "Layer_Time_Stamp", "Latitude", "Longitude"};
        String[] values = {"Edit", id, "Feature 1", TS, "12.9", "77.6"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], form.getStringExtra(keys[i]));
        }
    }

    /** A point's info window opens its form for editing, on the Google map and in the OSM bubble. */
    @Test
    public void aPointsInfoWindowOpensItsForm() {
        String id = started("Point");

        GoogleMap map = NewHomeFragment.mGoogleMap;
        map.getOnMarkerClickListener().onMarkerClick(marker(id));
        assertTrue(marker(id).isInfoWindowShown());
        map.getOnInfoWindowClickListener().onInfoWindowClick(marker(id));
        assertOpensForEdit(AppTestSupport.nextStartedActivity(main.get()), id);

        prefs.setPrefValue(app, GISSurveyorConstants.SELECTED_MAP_VALUE, app.getResources().getStringArray(R.array.choose_map_arr_value)[4]);
        backOnMap();
        org.osmdroid.views.overlay.Marker pin = (org.osmdroid.views.overlay.Marker) home().fragmentHomeBinding.osmMap.getOverlays().stream()
                .filter(o -> o instanceof org.osmdroid.views.overlay.Marker).findFirst().get();
        pin.showInfoWindow();
        pin.getInfoWindow().getView().performClick();
        assertOpensForEdit(AppTestSupport.nextStartedActivity(main.get()), id);
    }

    /** A drag is saved (to 5 decimals) while BLOCK_DRAG_FOR_POINTS is not "True"; blocked, the point can't be dragged. */
    @Test
    public void aDraggedPointIsSavedUnlessDraggingIsBlocked() {
        String id = started("Point");
        Marker point = marker(id);
        assertTrue(point.isDraggable());
        point.setPosition(new LatLng(12.9051234, 77.6051234));
        NewHomeFragment.mGoogleMap.getOnMarkerDragListener().onMarkerDragEnd(point);
        assertEquals("12.90512", featureValue(id, "latitude"));
        assertEquals("77.60512", featureValue(id, "longitude"));

        prefs.setPrefValue(app, GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS, "True");
        backOnMap();
        point = marker(id);
        assertFalse(point.isDraggable());
        point.setPosition(new LatLng(12.95, 77.65));
        NewHomeFragment.mGoogleMap.getOnMarkerDragListener().onMarkerDragEnd(point);
        assertEquals("12.90512", featureValue(id, "latitude"));
    }

    /** The list left without a pick keeps the active layer, whose row may lie below the screen. */
    @Test
    public void theLayerListLeftWithoutAPickKeepsTheActiveLayer() {
        activeLayer("Point");
        for (int i = 2; i <= 30; i++) {
            AppTestSupport.storeLayer("Line", "Road " + i, "No Attributes", String.valueOf(1700000000000L + i));
        }
        home().fragmentHomeBinding.rlActiveLayer.performClick();
        ActiveLayerListActivity list = Robolectric.buildActivity(ActiveLayerListActivity.class, AppTestSupport.nextStartedActivity(main.get())).setup().get();
        list.onBackPressed();
        assertTrue(list.isFinishing());
        backOnMap();

        assertEquals("Points", db.getActiveLayerData().getLayerName());
        assertEquals("No Attributes##1#Point#Points##" + TS, prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE));
        assertEquals("Points", home().fragmentHomeBinding.activeLayerStatus.getText().toString());
    }
}
