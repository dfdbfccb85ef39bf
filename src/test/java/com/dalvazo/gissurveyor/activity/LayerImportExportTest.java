/*
 * Drives the Manage Layers screen under Robolectric to check layer import from the Import folder
 * (CSV, KML, GeoJSON), export in six formats, exports fed back through import, sending an export
 * to FTP, Google Drive, Dropbox and a share target, and the subscription paywall that sits in
 * front of export. Each test seeds the database through DataHelpManager, opens the screen from the
 * navigation drawer, and taps menu items, dialog rows and list rows found by their visible text,
 * idling the main looper after each so posted work runs. Every export first needs the paywall
 * answered, so passGate records a purchase and returns the paywall's result before a format is
 * chosen. Results are checked by reading files under the app folder on external storage, or the
 * stored rows through storedRow.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import com.android.billingclient.api.BillingClient;
import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.apache.ftpserver.FtpServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Import a layer from the Import folder, export one, send the export; the subscription gate before export. */
@RunWith(RobolectricTestRunner.class)
public class LayerImportExportTest {

    /**
     * Both the Survey layer and its points are keyed by this stamp; storedRow and
     * fetchSelectedLayerInfo look rows up by it. The Valves test reuses it for its own layer.
     */
    private static final String SURVEY = "1700000000100"; // time stamp of the layer "Survey"

    /**
     * JUnit deletes this folder after each test; it holds the FTP server's home and the Dropbox
     * target folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private SharedPreferenceCommon prefs;
    /**
     * Controller of the Manage Layers screen last opened by fromDrawer, kept so the Dropbox test
     * can pause and resume that screen.
     */
    private ActivityController<ManageLayerActivity> screen;
    private DataHelpManager db;
    /**
     * Root under which the tests write Import files and read Export files; set from the external
     * storage directory and the app name string.
     */
    private File appFolder;

    @Before
    public void launched() throws Exception {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        db = new DataHelpManager(app);
        prefs = new SharedPreferenceCommon();
        // Storage is granted up front so import and export do not stop at a permission prompt;
        // exportAsksAgainForStorageOnceRefused takes write access back itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        appFolder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // With no recorded purchase each test starts unpaid, so every export has to pass the
        // paywall through passGate or answer.
        BillingClient.clearPurchases();
        GISSurveyorConstants.SELECTED_LAYER_EDIT = null; // statics live as long as the JVM
        GISSurveyorConstants.isAdapterLayerClicked = false;
        ManageLayerActivity.isDropboxClicked = false;
        // Clears any token a previous test's Dropbox sign-in left, so the send test always goes
        // through Dropbox's sign-in screen.
        signOutOfDropbox();
    }

    /** The Dropbox stand-in keeps its token in a static, as the SDK keeps it in memory. */
    static void signOutOfDropbox() throws ReflectiveOperationException {
        // The field is private and static, so it is opened by reflection and set with a null
        // receiver.
        java.lang.reflect.Field token = AuthActivity.class.getDeclaredField("accessToken");
        token.setAccessible(true);
        token.set(null, null);
    }

    /** A CSV, a KML and a GeoJSON file in the Import folder each become a point layer. */
    @Test
    public void importsCsvKmlAndGeoJsonFilesFromTheImportFolder() throws Exception {
        // the CSV layout the CSV export writes, with the attribute column Depth
        write("Wells.csv", "ObjectId,Lat,Lon,Alt,name,description,Depth,changed,pictureFolder,pictureName,picturePath,created,altitude,accuracy\n"
                + "101,12.97,77.59,900,W1,north well,30,,,,,2024-01-01,900,2.5\n"
                + "102,12.98,77.60,901,W2,south well,45,,,,,2024-01-02,901,3.0\n");
        // The CSV import starts a fresh Manage Layers screen, so the list is read from that
        // started screen, not from this one.
        ManageLayerActivity layers = importFile(fromDrawer(), ".csv", "Wells.csv");
        // the CSV import restarts the screen, whose list then shows the layer and its two points
        ManageLayerActivity restarted = Robolectric.buildActivity(ManageLayerActivity.class, AppTestSupport.nextStartedActivity(layers)).setup().get();
        // Lets the list adapter bind its rows before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The text view holding the layer name sits inside the row; its parent is the row, which
        // also holds the point count.
        View wells = (View) withText(restarted.findViewById(R.id.rvPointLayerList), "Wells").getParent();
        // Two data rows in the file give a count of "(2)".
        assertEquals("(2)", ((TextView) wells.findViewById(R.id.tvPlottedLayerCount)).getText().toString());
        // The Depth value 30 is stored as "30," (the value followed by a comma), and accuracy 2.5
        // comes from the accuracy column, not from Alt.
        assertEquals(List.of("W1", "12.97", "77.59", "30,", "2.5", "Wells"), storedRow("Wells", 0));
        assertEquals(List.of("W2", "12.98", "77.60", "45,", "3.0", "Wells"), storedRow("Wells", 1));
        // without attribute columns "changed" follows "description"
        write("Posts.csv", "ObjectId,Lat,Lon,Alt,name,description,changed,pictureFolder,pictureName,picturePath,created,altitude,accuracy\n"
                + "103,12.99,77.61,902,P1,gate post,,,,,2024-01-03,902,1.5\n");
        // Imported from the screen the first import restarted, which is still in the foreground.
        importFile(restarted, ".csv", "Posts.csv");
        // With no attribute column the stored field value is empty, which shows the importer did
        // not read "changed" as a field.
        assertEquals(List.of("P1", "12.99", "77.61", "", "1.5", "Posts"), storedRow("Posts", 0));

        write("Poles.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>Poles</name><description>Power poles</description>"
                + "<Placemark><name>P1</name><ExtendedData><Data name=\"AttrName\"><value>Pole</value></Data>"
                + "<Data name=\"AttrDesc\"><value>pole data</value></Data><Data name=\"AttrSeqNo\"><value>000777</value></Data>"
                + "<Data name=\"FieldProp\"><value>Height#Height#10#Number#EditText#false#</value></Data></ExtendedData>"
                + "<Point><coordinates>77.61,12.99</coordinates><ExtendedData><Data name=\"Field\"><displayName>Height</displayName>"
                + "<value>12</value></Data></ExtendedData></Point></Placemark></Document></kml>");
        // FieldProp carries the Height field's definition and the Point's Field entry its value
        // 12, stored as "12,"; the file has no accuracy, so that column is empty.
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".kml", "Poles.kml");
        assertEquals(List.of("P1", "12.99", "77.61", "12,", "", "Poles"), storedRow("Poles", 0));
        // The sequence number is kept as the string "000777", leading zeros included.
        assertEquals("000777", db.getAttributeSeqByName("Pole"));

        // a GeoJSON position is longitude first
        write("Trees.geojson", "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"name\":\"T1\","
                + "\"description\":\"oak\",\"layer_description\":\"Trees\",\"created\":\"2024-01-03\"},"
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[77.62,13.01]}}]}");
        // The position [77.62,13.01] is stored as latitude 13.01 and longitude 77.62.
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".geojson", "Trees.geojson");
        assertEquals(List.of("T1", "13.01", "77.62", "", "", "Trees"), storedRow("Trees", 0));
        // Only the latest toast is checked, so this covers the GeoJSON import.
        assertEquals("Layer imported Successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** A layer exported as GeoJSON is written longitude first and imports back where it was. */
    @Test
    public void aGeoJsonExportIsLongitudeFirstAndImportsBack() throws Exception {
        // The first feature's coordinates come back as [77.59,12.97]: S1's longitude first, then
        // its latitude.
        assertEquals("[77.59,12.97]", exportGeoJsonAndImportAs(surveyLayerSelected(), "Survey", "Sites"));
        // The layer imported from Sites.geojson takes the file's name, and S1 keeps its position.
        assertEquals(List.of("S1", "12.97", "77.59", "", "", "Sites"), storedRow("Sites", 0));
    }

    /** Storage once refused: export asks for it again, and once granted writes the file. */
    @Test
    public void exportAsksAgainForStorageOnceRefused() throws Exception {
        // Denied with a rationale to show, so export has to ask for the permission rather than
        // write straight away.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ManageLayerActivity layers = surveyLayerSelected();
        passGate(layers);
        exportAs(layers, "CSV");
        // The request is read back from the shadow so its own request code can be handed to the
        // result callback.
        ShadowActivity.PermissionsRequest request = shadowOf(layers).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the granted result is what lets the export go on; the file exists only after
        // this call.
        layers.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(appFolder, "Export/Survey.csv").exists());
    }

    /** A polygon layer exported as GeoJSON holds its vertices as one ring, and imports back. */
    @Test
    public void aPolygonLayerExportedAsGeoJsonIsOneRingThatImportsBack() throws Exception {
        // All three vertices share id 401, so together they form one polygon F1, and the same rows
        // go into the line layer too.
        linesAndPolygons(new String[]{"401", "F1", "12.97", "77.59", ""}, new String[]{"401", "F1", "12.98", "77.59", ""}, new String[]{"401", "F1", "12.98", "77.60", ""});
        // Tab 2 lists polygon layers.
        ManageLayerActivity layers = selected(2, R.id.rvPolygonLayerList, "Polygons");
        // One ring of three positions, each longitude first; 77.60 is written as the JSON number
        // 77.6.
        assertEquals("[[[77.59,12.97],[77.59,12.98],[77.6,12.98]]]", exportGeoJsonAndImportAs(layers, "Polygons", "Fields"));
        // Row 2 is the third vertex; its longitude reads "77.6" because the import took it from
        // the JSON number.
        assertEquals(List.of("F1", "12.98", "77.6", "", "", "Fields"), storedRow("Fields", 2));
    }

    /** A polygon whose stored vertices end on the first one, as an imported KML ring does, is exported with its whole perimeter. */
    @Test
    public void aClosedRingIsExportedWithItsWholePerimeter() throws Exception {
        // The fourth vertex repeats the first, closing the ring.
        linesAndPolygons(new String[]{"401", "F1", "12.97", "77.59", ""}, new String[]{"401", "F1", "12.98", "77.59", ""},
                new String[]{"401", "F1", "12.98", "77.60", ""}, new String[]{"401", "F1", "12.97", "77.59", ""});
        // ArcGIS JSON puts per-feature measurements in the attributes object of each feature.
        JSONObject attributes = new JSONObject(export(2, R.id.rvPolygonLayerList, "Polygons", "ArcGIS JSON", ".json")).getJSONArray("features").getJSONObject(0).getJSONObject("attributes");
        // The pattern accepts only values from 3000 to just under 4000. In metres, the two
        // 0.01-degree edges measure about 1,110 m and 1,080 m and the closing diagonal about 1,550
        // m, near 3,750 in all, while a perimeter that dropped the closing edge would be near
        // 2,200 and fail.
        assertTrue(attributes.getString("perimeter"), attributes.getString("perimeter").matches("3\\d{3}\\.\\d+"));
    }

    /** The same line GeoJSON file imported twice stays one layer with its rows; the second time says it exists. */
    @Test
    public void aLineGeoJsonFileImportedTwiceStaysOneLayer() throws Exception {
        // One LineString feature with two positions, each longitude first.
        write("Ditches.geojson", "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"name\":\"D1\","
                + "\"description\":\"\",\"layer_description\":\"Ditches\",\"created\":\"2024-01-03\"},"
                + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[77.62,13.01],[77.63,13.02]]}}]}");
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".geojson", "Ditches.geojson");
        // A second screen imports the same file again under the same layer name.
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".geojson", "Ditches.geojson");
        // The second import reports the existing layer instead of adding another.
        assertEquals("Layer with same name and same attribute already exists.", ShadowToast.getTextOfLatestToast());
        try (Cursor layers = db.fetchAllLayerListData()) {
            // Still one layer after two imports.
            assertEquals(1, layers.getCount());
            layers.moveToFirst();
            // Two stored rows, one per vertex of the single import, so the second import added
            // none.
            assertEquals(2, db.fetchLayerViewData(layers.getString(layers.getColumnIndex("time_stamp"))).size());
        }
    }

    /** Exports the selected layer as GeoJSON, imports the file back as newName, and gives the first feature's coordinates. */
    private String exportGeoJsonAndImportAs(ManageLayerActivity layers, String layer, String newName) throws Exception {
        // Export is only offered once the paywall has answered with a purchase.
        passGate(layers);
        exportAs(layers, "GeoJSON");
        String geoJson = read(new File(appFolder, "Export/" + layer + ".geojson"));
        // Copied into the Import folder under the new name, which becomes the imported layer's
        // name.
        write(newName + ".geojson", geoJson);
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".geojson", newName + ".geojson");
        // The JSON array's text form is returned so callers can compare positions and nesting in
        // one assertion.
        return new JSONObject(geoJson).getJSONArray("features").getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").toString();
    }

    /** A captured line layer exported as CSV, a row a vertex, imports back as a line. */
    @Test
    public void aLineLayerExportedAsCsvImportsBack() throws Exception {
        // A line layer with no attribute set; the stamp links it to the vertex rows inserted
        // below.
        db.insertManageLayers("Pipes", "Water pipes", "No Attributes", "", "", "Line", "false", "false", "", "", "", "", "false", "1700000000200");
        // the rows the capture writes: the form's first vertex has no number, the map's next ones count from 1
        for (String[] vertex : new String[][]{{"", "12.97", "77.59"}, {"1", "12.98", "77.60"}}) {
            String e = "";
            // The vertex number goes in the second-last argument; both rows share id 301 and name
            // P1, so they make one line.
            db.insertMapPlottingLayersInfo("301", "P1", e, "No Attributes", e, e, e, "Line", "Pipes", "Water pipes", e, e, vertex[1], vertex[2],
                    "1700000000200", "true", e, e, e, e, e, e, e, "2024-05-01", e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, vertex[0], e);
        }
        // Tab 1 lists line layers.
        ManageLayerActivity layers = selected(1, R.id.rvLineLayerList, "Pipes");
        passGate(layers);
        exportAs(layers, "CSV");
        // The exported CSV is copied unchanged into the Import folder as Mains.csv.
        write("Mains.csv", read(new File(appFolder, "Export/Pipes.csv")));

        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".csv", "Mains.csv");
        // Row 1 is the second vertex, so both CSV rows came back as vertices of one line layer
        // named Mains.
        assertEquals(List.of("P1", "12.98", "77.60", "", "", "Mains"), storedRow("Mains", 1));
    }

    /** The selected layer is written as CSV, KML, GeoJSON, GPX, ArcGIS JSON and a shapefile zip. */
    @Test
    public void exportsTheSelectedLayerInEveryFormat() throws Exception {
        ManageLayerActivity layers = surveyLayerSelected();
        passGate(layers);
        File export = new File(appFolder, "Export");

        exportAs(layers, "GPX"); // first, while the Export folder is not there yet
        String gpx = read(new File(export, "Survey.gpx"));
        // A GPX waypoint carries latitude and longitude as attributes; S2's name shows the second
        // point was written too.
        assertTrue(gpx.contains("<wpt lat=\"12.97\" lon=\"77.59\">") && gpx.contains("<name>S2</name>"));

        exportAs(layers, "CSV");
        String[] csv = read(new File(export, "Survey.csv")).split("\n");
        assertTrue(csv[0].startsWith("ObjectId,Lat,Lon,Alt,name,description"));
        assertTrue(csv[1].contains(",12.97,77.59,") && csv[1].contains(",S1,"));
        // A header plus one line per point; split drops the trailing empty string after the last
        // newline, so two points give 3.
        assertEquals(3, csv.length);

        exportAs(layers, "KML");
        String kml = read(new File(export, "Survey.kml"));
        assertTrue(kml.contains("<coordinates>77.59,12.97</coordinates>") && kml.contains("<name>S2</name>"));

        exportAs(layers, "GeoJSON");
        JSONArray features = new JSONObject(read(new File(export, "Survey.geojson"))).getJSONArray("features");
        assertEquals(2, features.length());
        // The first GeoJSON position is longitude, S1's 77.59, compared exactly.
        assertEquals(77.59, features.getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").getDouble(0), 0);

        exportAs(layers, "ArcGIS JSON");
        JSONObject arcGis = new JSONObject(read(new File(export, "Survey.json")));
        // A point layer is exported with the point geometry type.
        assertEquals("esriGeometryPoint", arcGis.getString("geometryType"));
        // In ArcGIS JSON x is longitude; the second feature is S2 at 77.60.
        assertEquals(77.60, arcGis.getJSONArray("features").getJSONObject(1).getJSONObject("geometry").getDouble("x"), 0);

        exportAs(layers, "SHP File");
        // Each zip entry is read whole into a buffer, keyed by its file name.
        Map<String, ByteBuffer> zip = unzip(new File(export, "Survey.zip"));
        // The point coordinates and shape type in a .shp record and the counts in a .dbf header
        // are little-endian, so both buffers are read that way.
        ByteBuffer shp = zip.get("Survey.shp").order(ByteOrder.LITTLE_ENDIAN), dbf = zip.get("Survey.dbf").order(ByteOrder.LITTLE_ENDIAN);
        // That is 100 + 56 = 156 bytes.
        assertEquals(100 + 2 * 28, shp.limit()); // the header, then two records of 8 + 20 bytes
        // Offset 108 is 100 for the file header plus 8 for the first record's header, where the
        // shape type sits; 1 means a point.
        assertEquals(1, shp.getInt(108)); // a point
        // x (longitude) follows the 4-byte shape type at 112, and y (latitude) at 120.
        assertEquals(77.59, shp.getDouble(112), 1e-9);
        assertEquals(12.97, shp.getDouble(120), 1e-9);
        // The second record starts at 128; its y sits 8 + 4 + 8 = 20 bytes further, at 148, and
        // holds S2's latitude.
        assertEquals(12.98, shp.getDouble(128 + 20), 1e-9);
        // Bytes 4 to 7 of the .dbf header hold the record count, two points here.
        assertEquals(2, dbf.getInt(4));
        // NAME, the first column of the second record, after its deletion flag
        assertEquals("S2", new String(dbf.array(), dbf.getShort(8) + dbf.getShort(10) + 1, 254, StandardCharsets.UTF_8).trim());
    }

    /** The shapefile zip takes only the layer's own files; another file in the Export folder stays there. */
    @Test
    public void aShapefileExportLeavesOtherFilesAlone() throws Exception {
        ManageLayerActivity layers = surveyLayerSelected();
        passGate(layers);
        // A projection file of another layer, placed in the Export folder before the shapefile
        // export runs.
        File roads = new File(appFolder, "Export/Roads.prj");
        roads.getParentFile().mkdirs();
        Files.write(roads.toPath(), "GEOGCS[\"WGS 84\"]".getBytes(StandardCharsets.UTF_8));

        exportAs(layers, "SHP File");
        // The export leaves the other layer's file where it was.
        assertTrue(roads.exists());
        // Exactly these four entries: Roads.prj was not swept into the zip.
        assertEquals(new HashSet<>(Arrays.asList("Survey.shp", "Survey.shx", "Survey.dbf", "Survey.cpg")),
                unzip(new File(appFolder, "Export/Survey.zip")).keySet());
    }

    /** A blank field, first or last, is exported empty beside its name, and the other values keep theirs. */
    @Test
    public void blankFieldsAreExportedInPlace() throws Exception {
        // Valves uses the attribute set "Pipes", and its points list three field names.
        db.insertManageLayers("Valves", "", "Pipes", "", "", "Point", "false", "false", "", "", "", "", "false", SURVEY);
        // A's first value is blank: the values ",7,Steel," line up with the names
        // "Condition,Pressure,Material,".
        addPoint("211", "A", "12.97", "77.59", "Pipes", ",7,Steel,", "Condition,Pressure,Material,", "Valves", SURVEY);
        // B's last value, Material, is blank.
        addPoint("212", "B", "12.98", "77.60", "Pipes", "good,5,,", "Condition,Pressure,Material,", "Valves", SURVEY);
        ManageLayerActivity layers = fromDrawer();
        tap(layers.findViewById(R.id.rvPointLayerList), "Valves");
        passGate(layers);
        File export = new File(appFolder, "Export");

        exportAs(layers, "CSV");
        String[] csv = read(new File(export, "Valves.csv")).split("\n");
        // A limit of -1 keeps trailing empty strings, so a blank last field still has its column
        // and the indexes line up with the header.
        List<String> header = Arrays.asList(csv[0].split(",", -1));
        String[] a = csv[1].split(",", -1), b = csv[2].split(",", -1);
        // Values are joined with "|" so a blank first value shows as a leading "|".
        assertEquals("|7|Steel", a[header.indexOf("Condition")] + "|" + a[header.indexOf("Pressure")] + "|" + a[header.indexOf("Material")]);
        assertEquals("good|5|", b[header.indexOf("Condition")] + "|" + b[header.indexOf("Pressure")] + "|" + b[header.indexOf("Material")]);

        exportAs(layers, "KML");
        String kml = read(new File(export, "Valves.kml"));
        // The KML description lists each field as "name: value" on its own line, empty after the
        // colon when blank.
        assertTrue(kml.contains("Condition: \nPressure: 7\nMaterial: Steel\n") && kml.contains("Condition: good\nPressure: 5\nMaterial: \n"));

        exportAs(layers, "GeoJSON");
        JSONArray features = new JSONObject(read(new File(export, "Valves.geojson"))).getJSONArray("features");
        JSONObject first = features.getJSONObject(0).getJSONObject("properties"), second = features.getJSONObject(1).getJSONObject("properties");
        assertEquals("|7|Steel", first.getString("Condition") + "|" + first.getString("Pressure") + "|" + first.getString("Material"));
        assertEquals("good|5|", second.getString("Condition") + "|" + second.getString("Pressure") + "|" + second.getString("Material"));

        // Renamed so the import makes a new layer Valves2 instead of meeting the existing Valves.
        write("Valves2.kml", kml.replaceFirst("<name>Valves</name>", "<name>Valves2</name>")); // imports back with every field
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".kml", "Valves2.kml");
        // Index 3 of storedRow is the field value, restored exactly as first stored.
        assertEquals(",7,Steel,", storedRow("Valves2", 0).get(3));
        assertEquals("good,5,,", storedRow("Valves2", 1).get(3));
    }

    /** The exported file goes to the FTP server, Google Drive, Dropbox and a share target. */
    @Test
    public void sendsTheExportToFtpDriveDropboxAndShare() throws Exception {
        // Files uploaded over FTP land under ftpHome; Dropbox uploads under the dropbox folder.
        File ftpHome = tmp.newFolder("ftp"), dropbox = tmp.newFolder("dropbox");
        // The server is started by the helper of RemoteConnectionAndCloudTest and stopped in the
        // finally block.
        FtpServer server = RemoteConnectionAndCloudTest.ftpServer(tmp, ftpHome);
        try {
            ManageLayerActivity layers = surveyLayerSelected();
            passGate(layers);
            File csv = new File(appFolder, "Export/Survey.csv");
            exportAs(layers, "CSV");
            // what the Remote Connection screen leaves after a good connect
            prefs.setPrefValue(app, "ftp_server_ip", "127.0.0.1");
            prefs.setPrefValue(app, "ftp_server_port", RemoteConnectionAndCloudTest.port(server));
            prefs.setPrefValue(app, "ftp_server_username", "surveyor");
            prefs.setPrefValue(app, "ftp_server_password", "secret");
            prefs.setPrefValue(app, "ftp_connectstatus", "true");
            // After an export the latest dialog offers where to send the file; FTP uses the
            // connection settings saved just above.
            tap(dialog(), "FTP");
            // The upload is placed in a folder named after the layer.
            File uploaded = new File(ftpHome, "Survey/Survey.csv");
            // The upload runs off the main thread, so the test idles until the file reaches the
            // exported size.
            AppTestSupport.idleUntil(() -> uploaded.length() == csv.length());
            // A wrong password makes the next upload fail and report it in a toast.
            prefs.setPrefValue(app, "ftp_server_password", "wrong");
            // Each send follows a fresh export, which opens the send dialog again.
            exportAs(layers, "CSV");
            tap(dialog(), "FTP");
            AppTestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("FTP upload failed."));

            exportAs(layers, "CSV");
            // Marks Google Drive as connected, so tapping it goes to the sign-in flow.
            prefs.setPrefValue(app, "google_drive_connectstatus", "true"); // left by Cloud Accounts
            tap(dialog(), "Google Drive");
            // The sign-in intent is run as its own activity, and its result is handed back to the
            // screen by hand.
            Intent signIn = AppTestSupport.nextStartedActivity(layers);
            SignInHubActivity chooser = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
            chooser.findViewById(android.R.id.button1).performClick();
            shadowOf(layers).receiveResult(signIn, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            // The Drive upload is checked as a file under the app's files directory, in the app
            // name and layer folders.
            File inDrive = new File(app.getFilesDir(), "google-drive/GIS Surveyor/Survey/Survey.csv");
            AppTestSupport.idleUntil(() -> inDrive.length() == csv.length());

            // Points Dropbox uploads at the temporary folder.
            System.setProperty("gissurveyor.dropbox.dir", dropbox.getPath());
            exportAs(layers, "CSV");
            tap(dialog(), "Dropbox"); // no token yet: Dropbox's sign-in first, the upload when the screen is back
            // Confirming in Dropbox's sign-in screen sets the token the upload needs.
            Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                    .findViewById(android.R.id.button1).performClick();
            // Pausing and resuming the screen stands for returning from sign-in; the upload starts
            // on resume.
            screen.pause().resume();
            File inDropbox = new File(dropbox, "GIS Surveyor/Survey/Survey.csv");
            AppTestSupport.idleUntil(() -> inDropbox.length() == csv.length());

            exportAs(layers, "CSV");
            tap(dialog(), "Share with");
            // The started intent is a chooser; the ACTION_SEND intent is inside it as
            // EXTRA_INTENT.
            Intent send = AppTestSupport.nextStartedActivity(layers).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared URI comes from the app's FileProvider authority, not from a file path.
            assertEquals(app.getString(R.string.file_provider_authority), shared.getAuthority());
            // Querying the URI shows the provider resolves it to the exported file, with its name
            // and size.
            try (Cursor file = app.getContentResolver().query(shared, null, null, null, null)) { // the provider finds the file
                file.moveToFirst();
                assertEquals("Survey.csv", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(csv.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            }
        } finally {
            // Stops the FTP server even when an assertion above fails, so its port is not left
            // open.
            server.stop();
        }
    }

    /** The gate: unpaid, the paywall answers "false" and export stays shut; after a purchase export opens. */
    @Test
    public void exportWaitsBehindTheSubscription() {
        ManageLayerActivity layers = surveyLayerSelected();
        // Unpaid, Export starts the paywall instead of showing formats.
        menu(layers, R.id.actionExport);
        Intent paywall = AppTestSupport.nextStartedActivity(layers);
        assertEquals(CheckShowSubscription.class.getName(), paywall.getComponent().getClassName());
        CheckShowSubscription unpaid = Robolectric.buildActivity(CheckShowSubscription.class, paywall).setup().get();
        // Lets the paywall finish loading the offers it shows before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // With no purchase recorded the purchase sheet closes without one, and the paywall says so
        // in a toast.
        tap(unpaid.getWindow().getDecorView(), "Monthly"); // Play's sheet closes unpaid
        assertEquals("Subscription not purchased.", ShadowToast.getTextOfLatestToast());
        // Backing out is what sets the paywall's result.
        unpaid.onBackPressed();
        assertEquals("false", shadowOf(unpaid).getResultIntent().getStringExtra("Purchase_status"));
        // Hands the refused result back to the screen as if the paywall had returned.
        shadowOf(layers).receiveResult(paywall, shadowOf(unpaid).getResultCode(), shadowOf(unpaid).getResultIntent());
        menu(layers, R.id.actionExport); // still refused: the paywall again, no format choice
        paywall = AppTestSupport.nextStartedActivity(layers);
        assertEquals(CheckShowSubscription.class.getName(), paywall.getComponent().getClassName());

        // A purchase recorded now is found by the next paywall.
        BillingClient.recordPurchase("monthly_sub");
        // Answers the second paywall, which finds the purchase and returns "true".
        answer(layers, paywall);
        menu(layers, R.id.actionExport);
        // With the gate passed, Export shows the format dialog, here found by its shapefile row.
        assertTrue(withText(dialog(), "SHP File") != null);
        // A passed paywall saves "true" in subscription_status, which the export helper checks.
        assertEquals("true", prefs.getPrefValue(app, "subscription_status"));
    }

    private ManageLayerActivity fromDrawer() {
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // Taps Manage Layers in the drawer menu; the helper asserts the item was handled.
        assertTrue(ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu()
                .performIdentifierAction(R.id.nav_manage_layers, 0));
        // The screen is built from the intent the drawer started, so it gets the same extras a
        // real launch would.
        screen = Robolectric.buildActivity(ManageLayerActivity.class, AppTestSupport.nextStartedActivity(main)).setup();
        // Lets the screen load its layer lists before a row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Manage Layers with the point layer "Survey" (two points) tapped in the list. */
    private ManageLayerActivity surveyLayerSelected() {
        // The layer row lists no attributes and carries the SURVEY stamp that links it to its
        // points.
        db.insertManageLayers("Survey", "Site survey", "No Attributes", "", "", "Point", "false", "false", "", "", "", "", "false", SURVEY);
        addPoint("201", "S1", "12.97", "77.59");
        addPoint("202", "S2", "12.98", "77.60");
        ManageLayerActivity layers = fromDrawer();
        tap(layers.findViewById(R.id.rvPointLayerList), "Survey");
        return layers;
    }

    private void addPoint(String id, String name, String lat, String lon) {
        // Defaults for a Survey point with no attribute set and no field values.
        addPoint(id, name, lat, lon, "No Attributes", "", "", "Survey", SURVEY);
    }

    /** A point as the feature form stores it: the attribute set, its field values and names, the layer. */
    private void addPoint(String id, String name, String lat, String lon, String attribute, String values, String names, String layer, String stamp) {
        String e = "";
        // The attribute set, values and names go in arguments 4, 6 and 7, the type and layer in 8
        // and 9, latitude and longitude in 13 and 14, and "1" in the second-last position.
        db.insertMapPlottingLayersInfo(id, name, e, attribute, e, values, names, "Point", layer, "Site survey", e, e, lat, lon, stamp,
                "true", e, e, e, e, e, e, e, "2024-05-01", e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, "1", e);
    }

    /** Records a purchase and passes the paywall that the Export action opens. */
    private void passGate(ManageLayerActivity layers) {
        // Recorded before Export is tapped, so the paywall it opens finds the purchase.
        BillingClient.recordPurchase("monthly_sub");
        menu(layers, R.id.actionExport);
        // The intent the screen just started is the paywall's.
        answer(layers, AppTestSupport.nextStartedActivity(layers));
    }

    /** Runs the paywall the screen started, which finds the purchase, and hands its "true" back. */
    private static void answer(ManageLayerActivity layers, Intent paywall) {
        CheckShowSubscription paid = Robolectric.buildActivity(CheckShowSubscription.class, paywall).setup().get();
        // The paywall finishes itself once it finds the purchase, which may take several looper
        // turns.
        AppTestSupport.idleUntil(paid::isFinishing);
        assertEquals("true", shadowOf(paid).getResultIntent().getStringExtra("Purchase_status"));
        // Returns the paid result to the screen, which then lets Export show its formats.
        shadowOf(layers).receiveResult(paywall, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
    }

    private void exportAs(ManageLayerActivity layers, String format) {
        // Assumes the gate is already passed; otherwise this opens the paywall and the tap below
        // fails.
        menu(layers, R.id.actionExport);
        // Picks the format row in the dialog by its text; the export then writes the file under
        // Export.
        tap(dialog(), format);
    }

    private static View dialog() {
        // The decor view covers the whole dialog, so rows are found by text anywhere in it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tap(View root, String text) {
        // When no view has the text, withText returns null and the click throws, failing the test.
        withText(root, text).performClick();
        // Runs what the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Import from file → the file type → the file in the list → Import. */
    private ManageLayerActivity importFile(ManageLayerActivity layers, String type, String fileName) {
        // Opens the dialog of file types.
        menu(layers, R.id.actionImportFromFile);
        tap(dialog(), type);
        // The Import list shows the files of the chosen type that write put in the Import folder.
        tap(layers.findViewById(R.id.rvImportFileList), fileName);
        // Import takes the file tapped in the list.
        menu(layers, R.id.actionFileImport);
        return layers;
    }

    private static void menu(ManageLayerActivity layers, int itemId) {
        // Idling before the tap lets the toolbar menu be inflated and earlier posted work finish.
        shadowOf(Looper.getMainLooper()).idle();
        // performIdentifierAction returns false when no enabled item with that id exists, which
        // fails the test.
        assertTrue(((Toolbar) layers.findViewById(R.id.manageAttributesToolBar)).getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; the first
     * match in child order wins and null means none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof check in the loop condition stops at leaf views without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Name, latitude, longitude, attribute values, accuracy and layer of a stored row (a point, or a vertex) of a layer. */
    private List<String> storedRow(String layer, int row) {
        // Stays null when no layer has the given name, which then reaches fetchSelectedLayerInfo.
        String timeStamp = null, type = null;
        try (Cursor layers = db.fetchAllLayerListData()) {
            // Stops at the first layer with the given name; type is read in the same pass, so it
            // belongs to that layer.
            while (timeStamp == null && layers.moveToNext()) {
                timeStamp = layer.equals(layers.getString(layers.getColumnIndex("layer_name"))) ? layers.getString(layers.getColumnIndex("time_stamp")) : null;
                type = layers.getString(layers.getColumnIndex("layer_type"));
            }
        }
        List<String> values = new ArrayList<>();
        // Rows are fetched by the layer's stamp and type, then the requested one is read by its
        // position.
        try (Cursor rows = db.fetchSelectedLayerInfo(timeStamp, type)) {
            rows.moveToPosition(row);
            // These six columns give the order of every expected list in the tests.
            for (String column : new String[]{"name", "latitude", "longitude", "field_value", "accuracy", "layer_name"}) {
                values.add(rows.getString(rows.getColumnIndex(column)));
            }
        }
        return values;
    }

    private void write(String name, String text) throws Exception {
        // Files go into the Import folder, which the import list reads.
        File file = new File(appFolder, "Import/" + name);
        // The Import folder may not exist yet in a fresh test.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, ByteBuffer> unzip(File file) throws Exception {
        Map<String, ByteBuffer> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file.toPath()))) {
            // Each getNextEntry moves to the next entry, and readAllBytes reads only up to that
            // entry's end.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), ByteBuffer.wrap(zip.readAllBytes()));
            }
        }
        return entries;
    }

    private static String read(File file) throws Exception {
        // Exports are read as UTF-8 text.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** In a KML export each line's values come from its own rows, not from the next line's first row. */
    @Test
    public void eachExportedLineKeepsItsOwnValues() throws Exception {
        linesAndPolygons(new String[]{"401", "F1", "12.97", "77.59", "1.5"}, new String[]{"401", "F1", "12.98", "77.60", "1.5"},
                new String[]{"402", "F2", "12.99", "77.61", "2.5"}, new String[]{"402", "F2", "13.00", "77.62", "2.5"});
        // The XML parser keeps tag-name case, so selectors such as LineString and Placemark match
        // the KML.
        Document kml = Jsoup.parse(exportKml(1, R.id.rvLineLayerList, "Lines"), "", Parser.xmlParser());
        // "~" picks the ExtendedData elements that follow LineString inside the same Placemark, so
        // only line-level data is read.
        assertEquals("1.5", kml.select("Placemark").get(0).select("LineString ~ ExtendedData Data[name=accuracy] value").text());
        assertEquals("2.5", kml.select("Placemark").get(1).select("LineString ~ ExtendedData Data[name=accuracy] value").text());
    }

    /** A line or polygon layer whose last feature has one vertex is still exported as KML, that vertex with it. */
    @Test
    public void aLastFeatureOfOneVertexIsExportedAsKml() throws Exception {
        // Feature B has a single vertex and comes last.
        linesAndPolygons(new String[]{"501", "A", "12.97", "77.59", ""}, new String[]{"501", "A", "12.98", "77.60", ""},
                new String[]{"502", "B", "12.99", "77.61", ""});
        Document lines = Jsoup.parse(exportKml(1, R.id.rvLineLayerList, "Lines"), "", Parser.xmlParser());
        // B's lone vertex is still written, longitude first.
        assertEquals("77.61,12.99", lines.select("Placemark").get(1).select("LineString coordinates").text());
        Document polygons = Jsoup.parse(exportKml(2, R.id.rvPolygonLayerList, "Polygons"), "", Parser.xmlParser());
        // The polygon layer gets the same rows, and its last ring holds that vertex too.
        assertEquals("77.61,12.99", polygons.select("Placemark").get(1).select("Polygon LinearRing coordinates").text());
    }

    /** A KML polygon's description shows the perimeter and area and their units, as its ExtendedData does. */
    @Test
    public void aKmlPolygonDescriptionShowsItsMeasurements() throws Exception {
        // Three vertices with id 601 make one polygon in the polygon layer.
        linesAndPolygons(new String[]{"601", "P1", "12.97", "77.59", ""}, new String[]{"601", "P1", "12.98", "77.59", ""},
                new String[]{"601", "P1", "12.98", "77.60", ""});
        Document kml = Jsoup.parse(exportKml(2, R.id.rvPolygonLayerList, "Polygons"), "", Parser.xmlParser());
        String measured = "";
        // Builds the expected "name: value" lines from the values the Polygon's ExtendedData
        // holds.
        for (String name : new String[]{"perimeter", "perimeterUnit", "area", "areaUnit"}) {
            measured += name + ": " + kml.select("Polygon Data[name=" + name + "] value").text() + "\n";
        }
        // wholeText keeps the newlines, so the lines must appear in order; the assertion message
        // shows what was expected.
        assertTrue(measured, kml.select("Placemark > description").first().wholeText().contains(measured));
    }

    /** In a KML, ArcGIS JSON or GPX export each line's distance and each polygon's area are measured on its own vertices, not the first feature's. */
    @Test
    public void eachExportedFeatureIsMeasuredOnItsOwnVertices() throws Exception {
        // Each of B's offsets from the first vertex is twice A's: 0.02 against 0.01 degree.
        linesAndPolygons(new String[]{"701", "A", "12.97", "77.59", ""}, new String[]{"701", "A", "12.98", "77.59", ""},
                new String[]{"701", "A", "12.98", "77.60", ""}, // B is A drawn twice as large
                new String[]{"702", "B", "12.97", "77.59", ""}, new String[]{"702", "B", "12.99", "77.59", ""},
                new String[]{"702", "B", "12.99", "77.61", ""});
        List<String> distances = Jsoup.parse(exportKml(1, R.id.rvLineLayerList, "Lines"), "", Parser.xmlParser())
                .select("LineString ~ ExtendedData Data[name=distance] value").eachText();
        // Doubling every offset doubles the length: B's distance over A's should be 2, within
        // 0.01.
        assertEquals(2, Double.parseDouble(distances.get(1)) / Double.parseDouble(distances.get(0)), 0.01);
        List<String> areas = Jsoup.parse(exportKml(2, R.id.rvPolygonLayerList, "Polygons"), "", Parser.xmlParser())
                .select("Polygon Data[name=area] value").eachText();
        // Doubling both sides of the triangle gives four times the area.
        assertEquals(4, Double.parseDouble(areas.get(1)) / Double.parseDouble(areas.get(0)), 0.01);

        JSONArray lines = new JSONObject(export(1, R.id.rvLineLayerList, "Lines", "ArcGIS JSON", ".json")).getJSONArray("features");
        // The same ratios are checked in ArcGIS JSON feature attributes.
        assertEquals(2, lines.getJSONObject(1).getJSONObject("attributes").getDouble("distance") / lines.getJSONObject(0).getJSONObject("attributes").getDouble("distance"), 0.01);
        JSONArray polygons = new JSONObject(export(2, R.id.rvPolygonLayerList, "Polygons", "ArcGIS JSON", ".json")).getJSONArray("features");
        assertEquals(4, polygons.getJSONObject(1).getJSONObject("attributes").getDouble("area") / polygons.getJSONObject(0).getJSONObject("attributes").getDouble("area"), 0.01);

        // GPX has no ExtendedData here, so the measurement is read from each track's description
        // text.
        List<String> tracks = Jsoup.parse(export(1, R.id.rvLineLayerList, "Lines", "GPX", ".gpx"), "", Parser.xmlParser()).select("trk > description").eachText();
        assertEquals(2, measure(tracks.get(1), "distance") / measure(tracks.get(0), "distance"), 0.01);
        tracks = Jsoup.parse(export(2, R.id.rvPolygonLayerList, "Polygons", "GPX", ".gpx"), "", Parser.xmlParser()).select("trk > description").eachText();
        assertEquals(4, measure(tracks.get(1), "area") / measure(tracks.get(0), "area"), 0.01);
    }

    /** The number after "name: " in a GPX track description. */
    private static double measure(String description, String name) {
        // Captures the digits and dots after "name: "; a missing match fails with the description
        // as the message.
        Matcher matcher = Pattern.compile(name + ": ([0-9.]+)").matcher(description);
        assertTrue(description, matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    /** Line and polygon layers exported as KML import back, a row a vertex with its line's or polygon's values. */
    @Test
    public void lineAndPolygonLayersExportedAsKmlImportBack() throws Exception {
        // Two lines of two vertices each, with accuracies 1.5 and 2.5.
        linesAndPolygons(new String[]{"801", "A", "12.97", "77.59", "1.5"}, new String[]{"801", "A", "12.98", "77.60", "1.5"},
                new String[]{"802", "B", "12.99", "77.61", "2.5"}, new String[]{"802", "B", "13.00", "77.62", "2.5"});
        // Renaming the document makes the import create a new layer Mains rather than meet Lines.
        write("Mains.kml", exportKml(1, R.id.rvLineLayerList, "Lines").replaceFirst("<name>Lines</name>", "<name>Mains</name>"));
        write("Plots.kml", exportKml(2, R.id.rvPolygonLayerList, "Polygons").replaceFirst("<name>Polygons</name>", "<name>Plots</name>"));
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".kml", "Mains.kml");
        assertEquals("Layer imported Successfully.", ShadowToast.getTextOfLatestToast());
        importFile(Robolectric.buildActivity(ManageLayerActivity.class).setup().get(), ".kml", "Plots.kml");
        assertEquals(List.of("A", "12.97", "77.59", "", "1.5", "Mains"), storedRow("Mains", 0));
        // Row 3 is the second vertex of B, which kept its own accuracy 2.5.
        assertEquals(List.of("B", "13.00", "77.62", "", "2.5", "Mains"), storedRow("Mains", 3));
        // The polygon layer comes back with the same four rows, a row a vertex.
        assertEquals(List.of("B", "13.00", "77.62", "", "2.5", "Plots"), storedRow("Plots", 3));
    }

    /** The layers "Lines" and "Polygons", each with the given vertices (id, name, latitude, longitude, accuracy) as the capture stores them. */
    private void linesAndPolygons(String[]... vertices) {
        String e = "";
        // The same vertices go into both a Line layer and a Polygon layer.
        for (String[] layer : new String[][]{{"Line", "1700000000200"}, {"Polygon", "1700000000300"}}) {
            String type = layer[0], stamp = layer[1]; // each layer its own time stamp, as the app gives it
            // The layer name is the type plus "s", giving Lines and Polygons.
            db.insertManageLayers(type + "s", e, "No Attributes", e, e, type, "false", "false", e, e, e, e, "false", stamp);
            for (String[] v : vertices) {
                // Latitude and longitude are arguments 13 and 14, accuracy argument 26, and "1"
                // the second-last.
                db.insertMapPlottingLayersInfo(v[0], v[1], e, "No Attributes", e, e, e, type, type + "s", e, e, e, v[2], v[3], stamp,
                        "true", e, e, e, e, e, e, e, "2024-05-01", e, v[4], e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, "1", e);
            }
        }
    }

    /** Manage Layers from the drawer, with the layer listed in the given tab tapped. */
    private ManageLayerActivity selected(int tab, int list, String layer) {
        ManageLayerActivity layers = fromDrawer();
        ((TabLayout) layers.findViewById(R.id.slidingTabs)).getTabAt(tab).select();
        // Lets the chosen tab's list bind its rows before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(layers.findViewById(list), layer);
        return layers;
    }

    /** Exports the layer listed in the given tab as KML and returns the file's text. */
    private String exportKml(int tab, int list, String layer) throws Exception {
        return export(tab, list, layer, "KML", ".kml");
    }

    /** Exports the layer listed in the given tab in the given format and returns the file's text. */
    private String export(int tab, int list, String layer, String format, String extension) throws Exception {
        ManageLayerActivity layers = selected(tab, list, layer);
        // subscription_status is "true" once a paywall has passed, so a test exporting several
        // times pays only once.
        if (!"true".equals(prefs.getPrefValue(app, "subscription_status"))) {
            passGate(layers); // once: later screens find the purchase
        }
        exportAs(layers, format);
        // The export file is named after the layer plus the format's extension.
        return read(new File(appFolder, "Export/" + layer + extension));
    }
}
