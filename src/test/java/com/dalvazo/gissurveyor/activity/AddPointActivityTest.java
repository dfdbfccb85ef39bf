/*
 * Drives the feature form (AddPointActivity) under Robolectric, starting it with the same extras
 * the map's plotting button or a feature's info window would pass, and checks both what it shows
 * and what it writes to the database. Before each test a point layer "Trees" with two attribute
 * fields is stored and marked active through preferences, so every form opened reads those fields.
 * newForm builds a form for a new feature at a fixed coordinate, and editForm rebuilds the intent
 * from a stored row. save types a name, clicks save and reads back the id the form displays, and
 * the assertions then read stored columns through featureValue.
 */
package com.dalvazo.gissurveyor.activity;

import static com.dalvazo.gissurveyor.AppTestSupport.featureValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The feature form, opened with the extras the map hands it (see FeatureCaptureTest). */
@RunWith(RobolectricTestRunner.class)
public class AddPointActivityTest {

    /**
     * The layer's stamp, passed to storeLayer, to the active-layer preference string and to
     * getPlottingCount, so all three refer to the same layer.
     */
    private static final String TS = "1700000000001";

    private Application app;
    private SharedPreferenceCommon prefs;
    private DataHelpManager db;

    /**
     * Runs before each test. Species gets a value list and no default, and Height gets a default
     * and no list. The tests expect the form's field rows in the order these inserts are made:
     * Species at child 0 and Height at child 1.
     */
    @Before
    public void pointLayerWithFieldsActive() {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        db = new DataHelpManager(app);
        AppTestSupport.storeLayer("Point", "Trees", "Survey", TS);
        // a value list (a spinner) and a default value (a text box), as the attribute screens store them
        db.insertManageAttributes("Survey", "", "Species", "", "true", "Text", "", "Oak, Pine", "1700000000101", "1");
        db.insertManageAttributes("Survey", "", "Height", "", "false", "Number", "10", "", "1700000000102", "1");
        // The active-layer value joins the attribute set, "1", the type, the layer name and the
        // stamp with '#' separators, in the shape the active-layer list stores. Its name and stamp
        // must match the layer stored just above.
        active(GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "Survey##1#Point#Trees##" + TS);
    }

    /** The preferences the active-layer list leaves (see FeatureCaptureTest). */
    private void active(String typeKey, String layer) {
        // The layer string goes under the per-type key, and LAYER_TYPE records which of those
        // per-type keys is current. Both are written so the form opens on the intended layer type.
        prefs.setPrefValue(app, typeKey, layer);
        prefs.setPrefValue(app, GISSurveyorConstants.LAYER_TYPE, typeKey);
    }

    /** The form as the plotting button opens it for a new feature at the crosshair. */
    private AddPointActivity newForm(String type) {
        // A fixed coordinate of 12.9, 77.6 with "New " plus the type as Create_Type. The empty
        // Name, Id and Photos extras describe a feature that has nothing stored yet, as for a
        // fresh plot.
        Intent intent = new Intent(app, AddPointActivity.class).putExtra("Unit_Name", "WGS84(lat,lon) - D.dd")
                .putExtra("Latitude", "12.9").putExtra("Longitude", "77.6").putExtra("Altitude", "0.0").putExtra("Layer_type", type)
                .putExtra("Name", "").putExtra("Photos", "").putExtra("Layer_Time_Stamp", "").putExtra("Create_Type", "New " + type)
                .putExtra("Id", "").putExtra("Description", "");
        // setup() takes the activity through create, start and resume, so its views and field rows
        // exist before the test reads them.
        return Robolectric.buildActivity(AddPointActivity.class, intent).setup().get();
    }

    /** The form as a feature's info window opens it, from the stored row. */
    private AddPointActivity editForm(String id) {
        Intent intent = new Intent(app, AddPointActivity.class).putExtra("Create_Type", "Edit");
        // try-with-resources closes the cursor even when an assertion fails. moveToFirst must
        // succeed, so the id must already have a stored row. For a polygon with several vertex
        // rows, only the first row's values become extras.
        try (Cursor row = db.fetchSpecificPolygonLineData(id)) {
            assertTrue(row.moveToFirst());
            // Each pair maps an intent extra to the stored column it is read from.
            // getColumnIndexOrThrow fails the test outright if a column name no longer exists.
            String[][] extras = {{"Layer_type", "layer_type"}, {"Unit_Name", "unit_name"}, {"Latitude", "latitude"}, {"Longitude", "longitude"}, {"Name", "name"},
                    {"Layer_Time_Stamp", "layer_time_stamp"}, {"Photos", "photo"}, {"PhotosPathTimeStamp", "picture_path_time_stamp"},
                    {"Id", "id"}, {"Description", "description"}};
            for (String[] extra : extras) {
                intent.putExtra(extra[0], row.getString(row.getColumnIndexOrThrow(extra[1])));
            }
        }
        return Robolectric.buildActivity(AddPointActivity.class, intent).setup().get();
    }

    /** Types the name (and a description unless null), saves, and returns the id the form shows. */
    private static String save(AddPointActivity form, String name, String description) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        // A null description leaves the box as the form filled it. This lets the edit test check
        // that a stored description survives a later save.
        if (description != null) {
            ((EditText) form.findViewById(R.id.etDescription)).setText(description);
        }
        // Clicking save is the only step that writes the feature. Every value the test wants
        // stored must be set before this click.
        form.findViewById(R.id.btnSave).performClick();
        // A finishing form is the sign that the save was accepted. A refused save keeps the form
        // open (see aNameTakenInTheLayerIsRefused).
        assertTrue(form.isFinishing());
        // The label reads "ID:" followed by the id, so cutting the three-character prefix leaves
        // the bare id; for example, "ID:42" gives "42".
        return ((TextView) form.findViewById(R.id.tvId)).getText().toString().substring("ID:".length());
    }

    /** A new point gets a prefixed name, the layer's fields (value list, default) and saves what the form shows. */
    @Test
    public void aNewPointSavesItsNameDescriptionAndFields() {
        AddPointActivity form = newForm("Point");
        // The title shows "Add" plus the layer type for a new feature.
        assertEquals("Add Point", form.getSupportActionBar().getTitle().toString());
        // A new point's name is prefilled as "GPT" followed by three digits.
        assertTrue(((EditText) form.findViewById(R.id.etName)).getText().toString().matches("GPT\\d{3}"));
        LinearLayout fields = form.findViewById(R.id.llField);
        // There is one row per attribute field of the active layer, so two here: Species and
        // Height.
        assertEquals(2, fields.getChildCount());
        Spinner species = fields.getChildAt(0).findViewById(R.id.fieldSpinner);
        EditText height = fields.getChildAt(1).findViewById(R.id.fieldEditText);
        // The value list "Oak, Pine" becomes the spinner entries, and its first entry is selected.
        // The height box starts with the field's default of "10".
        assertEquals("Oak", species.getSelectedItem());
        assertEquals("10", height.getText().toString());

        species.setSelection(1);
        height.setText("12");
        String id = save(form, "Oak 1", "Big one");

        assertEquals("Oak 1", featureValue(id, "name"));
        assertEquals("Big one", featureValue(id, "description"));
        // Names and values are stored as comma-joined lists, each item followed by a comma, in row
        // order. So "Pine,12," pairs position by position with "Species,Height,".
        assertEquals("Species,Height,", featureValue(id, "field_name"));
        assertEquals("Pine,12,", featureValue(id, "field_value"));
        assertEquals("Trees", featureValue(id, "layer_name"));
    }

    /** A name already used in the layer (in any case) is refused and the form stays open; another layer may use it. */
    @Test
    public void aNameTakenInTheLayerIsRefused() {
        // The first save stores "Oak 1" in Trees.
        save(newForm("Point"), "Oak 1", "");

        AddPointActivity form = newForm("Point");
        ((EditText) form.findViewById(R.id.etName)).setText("OAK 1");
        // "OAK 1" differs from the stored name only in letter case.
        form.findViewById(R.id.btnSave).performClick();
        assertFalse(form.isFinishing()); // kept open for another name
        // The refused form still shows the id it would have used, and no stored row under that id
        // has a name.
        String refused = ((TextView) form.findViewById(R.id.tvId)).getText().toString().substring("ID:".length());
        assertEquals("Name already exist", ShadowToast.getTextOfLatestToast());
        assertNull(featureValue(refused, "name"));
        // The layer with stamp TS still holds exactly one point.
        assertEquals(1, db.getPlottingCount("Point", TS));

        // A second point layer is stored with its own stamp and made active. The same name is
        // accepted there because the check is made within one layer.
        AppTestSupport.storeLayer("Point", "Shrubs", "Survey", "1700000000002");
        active(GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "Survey##1#Point#Shrubs##1700000000002");
        save(newForm("Point"), "Oak 1", "");
        assertEquals(1, db.getPlottingCount("Point", "1700000000002"));
    }

    /** A line's form has its own prefix, no coordinate row, and a description only when the setting asks for it. */
    @Test
    public void aLinesDescriptionFollowsTheSetting() {
        // A line layer whose attribute set has no fields stored in this test.
        AppTestSupport.storeLayer("Line", "Roads", "No Attributes", "1700000000002");
        active(GISSurveyorConstants.IS_LINE_LAYER_ACTIVE, "No Attributes##1#Line#Roads##1700000000002");

        AddPointActivity form = newForm("Line");
        assertTrue(((EditText) form.findViewById(R.id.etName)).getText().toString().matches("LINE\\d{3}"));
        // Lines hide the latitude/longitude/unit row that points show.
        assertEquals(View.GONE, form.findViewById(R.id.rlLatLongUnit).getVisibility());
        // The description row stays hidden until SHOW_DESCRIPTION_TOGGLE_STATUS is "True".
        assertEquals(View.GONE, form.findViewById(R.id.rlDescription).getVisibility());

        prefs.setPrefValue(app, GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS, "True");
        // A new form is opened after the preference is set, so it is built with the new value.
        assertEquals(View.VISIBLE, newForm("Line").findViewById(R.id.rlDescription).getVisibility());
    }

    /** A polygon stored as a closed ring, its first vertex repeated last as imported rings are, shows its whole perimeter. */
    @Test
    public void aClosedRingShowsItsWholePerimeter() {
        String stamp = "1700000000004";
        AppTestSupport.storeLayer("Polygon", "Plots", "Survey", stamp);
        active(GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE, "Survey##1#Polygon#Plots##" + stamp);
        // Four vertex rows share id "401", and the last repeats the first, so together they
        // describe a closed triangle.
        for (String[] vertex : new String[][]{{"12.9", "77.6"}, {"12.91", "77.6"}, {"12.91", "77.61"}, {"12.9", "77.6"}}) {
            String e = "";
            db.insertMapPlottingLayersInfo("401", "Plot", e, "Survey", e, e, e, "Polygon", "Plots", e, e, e, vertex[0], vertex[1],
                    stamp, "true", e, e, e, e, e, e, e, "2024-05-01", e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e, e);
        }
        // editForm copies only the first vertex row's values into the extras. The perimeter shown
        // must therefore come from the form reading the vertex rows for "401" itself.
        TextView perimeter = editForm("401").findViewById(R.id.perimeterValuePolyTv);
        // The legs are about 1112 m (0.01° of latitude) and 1085 m (0.01° of longitude at about
        // 12.9°), and the closing side is about 1554 m. Their sum is about 3751 m, which matches
        // "3" followed by three more digits. Leaving out the closing side would give about 2197 m
        // and fail the pattern. The first argument shows the actual text if the check fails.
        assertTrue(perimeter.getText().toString(), perimeter.getText().toString().matches("Perimeter: 3\\d{3}(\\.\\d+)? m,"));
    }

    /** Editing shows the stored feature and its field values, and updates its row with what the form holds. */
    @Test
    public void editingUpdatesTheStoredFeature() {
        // a field with neither a value list nor a default is a labelled text box
        db.insertManageAttributes("Survey", "", "Use", "", "false", "Text", "", "", "1700000000103", "1");
        AddPointActivity added = newForm("Point");
        LinearLayout fields = added.findViewById(R.id.llField);
        // The third row, "Use", has neither a list nor a default, and it shows its name in the
        // text-box label.
        assertEquals("Use", ((TextView) fields.getChildAt(2).findViewById(R.id.tvFieldNameEditText)).getText().toString());
        ((Spinner) fields.getChildAt(0).findViewById(R.id.fieldSpinner)).setSelection(1);
        ((EditText) fields.getChildAt(1).findViewById(R.id.fieldEditText)).setText("");
        ((EditText) fields.getChildAt(2).findViewById(R.id.fieldEditText)).setText("shady");
        // Species is set to Pine, Height is cleared and Use holds "shady" when this save runs.
        String id = save(added, "Oak 1", "Big one");
        assertEquals("Species,Height,Use,", featureValue(id, "field_name"));
        // the blank text box keeps its place; the list row's hidden text box adds nothing
        assertEquals("Pine,,shady,", featureValue(id, "field_value"));

        // The edit form is rebuilt from the row just saved.
        AddPointActivity form = editForm(id);
        // The title switches to "Edit" plus the layer type when Create_Type is "Edit".
        assertEquals("Edit Point", form.getSupportActionBar().getTitle().toString());
        // The form shows the stored id rather than a new one.
        assertEquals("ID:" + id, ((TextView) form.findViewById(R.id.tvId)).getText().toString());
        assertEquals("Big one", ((EditText) form.findViewById(R.id.etDescription)).getText().toString());
        fields = form.findViewById(R.id.llField);
        Spinner species = fields.getChildAt(0).findViewById(R.id.fieldSpinner);
        EditText height = fields.getChildAt(1).findViewById(R.id.fieldEditText);
        // Each field row gets its stored value back: the list selection, the blank height and
        // Use's text.
        assertEquals("Pine", species.getSelectedItem());
        assertEquals("", height.getText().toString());
        assertEquals("shady", ((EditText) fields.getChildAt(2).findViewById(R.id.fieldEditText)).getText().toString());
        species.setSelection(0);
        height.setText("15");
        // A null description keeps the stored "Big one". Getting the same id back shows that the
        // edit updated the row instead of adding one.
        assertEquals(id, save(form, "Oak 2", null));

        assertEquals("Oak 2", featureValue(id, "name"));
        assertEquals("Big one", featureValue(id, "description"));
        assertEquals("Oak,15,shady,", featureValue(id, "field_value"));
        // There is still one point in the layer, so no duplicate row was added.
        assertEquals(1, db.getPlottingCount("Point", TS));
    }

    /** A field with both a value list and a default stores two values; editing still shows each later field its own. */
    @Test
    public void editingShowsEachFieldItsValueAfterAListWithADefault() {
        // "Use" has both a default of "none" and a list of "Wild, Planted". The test's summary
        // says such a field stores two values.
        db.insertManageAttributes("Survey", "", "Use", "", "false", "Text", "none", "Wild, Planted", "1700000000103", "1");
        // "Note" comes after Use, so any extra stored value from Use would sit before Note's
        // value.
        db.insertManageAttributes("Survey", "", "Note", "", "false", "Text", "", "", "1700000000104", "1");
        AddPointActivity added = newForm("Point");
        ((EditText) ((LinearLayout) added.findViewById(R.id.llField)).getChildAt(3).findViewById(R.id.fieldEditText)).setText("leaning");
        // Only the Note box (child 3) is typed; the other rows keep what the form gave them.
        String id = save(added, "Oak 1", null);

        LinearLayout fields = editForm(id).findViewById(R.id.llField);
        // Use's text box shows its default again after editing.
        assertEquals("none", ((EditText) fields.getChildAt(2).findViewById(R.id.fieldEditText)).getText().toString());
        // Note still shows its own "leaning", not a neighbour's value. This checks that the extra
        // value from Use does not shift later fields.
        assertEquals("leaning", ((EditText) fields.getChildAt(3).findViewById(R.id.fieldEditText)).getText().toString());
    }

    /** The camera's thumbnail is attached, shown in the gallery and saved as a file; deleting it removes both. */
    @Test
    public void aPhotoIsTakenShownSavedAndDeleted() {
        AddPointActivity form = newForm("Point");
        // On this form ivClose is the camera button; its platform camera icon is checked next.
        ImageView cameraButton = form.findViewById(R.id.ivClose);
        assertTrue(AppTestSupport.showsPlatformIcon(cameraButton, android.R.drawable.ic_menu_camera));
        cameraButton.performClick();
        // The click first asks for the CAMERA permission. Robolectric does not call the result
        // callback by itself, so the test grants the permission in the shadow application and
        // replays onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, the form starts the image-capture intent for a result.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera app hands back its thumbnail
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        // The title counts the attached pictures and names the folder, which ends in the layer
        // name.
        assertEquals("This point has 1 pictures attached. They are saved in: /GIS Surveyor/Pictures/Trees",
                ((TextView) form.findViewById(R.id.tvPicturesTitle)).getText().toString());
        form.findViewById(R.id.rlShowPictures).performClick();
        // The gallery dialog's pager has one page for the one picture.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager)).getAdapter().getCount());

        String id = save(form, "Oak 1", null);
        // The picture is saved under external storage in GIS Surveyor/Pictures/<layer>/<feature
        // id>.
        File folder = new File(Environment.getExternalStorageDirectory(), "GIS Surveyor/Pictures/Trees/" + id);
        String[] files = folder.list();
        assertEquals(1, files.length);
        // The file is named after the feature id, an underscore and digits, with a .jpg extension.
        assertTrue(files[0].matches(id + "_\\d+\\.jpg"));
        // picture_path_time_stamp lists the file names, each followed by a comma.
        assertEquals(files[0] + ",", featureValue(id, "picture_path_time_stamp"));
        assertFalse(featureValue(id, "photo").isEmpty());

        // deleted in the gallery of the edit form, then saved
        AddPointActivity edit = editForm(id);
        edit.findViewById(R.id.rlShowPictures).performClick();
        Dialog gallery = ShadowDialog.getLatestDialog();
        // In the gallery, ivClose carries the platform delete icon.
        assertTrue(AppTestSupport.showsPlatformIcon(gallery.findViewById(R.id.ivClose), android.R.drawable.ic_menu_delete));
        gallery.findViewById(R.id.ivClose).performClick();
        // The pager is empty right after the delete.
        assertEquals(0, ((ViewPager) gallery.findViewById(R.id.pager)).getAdapter().getCount());
        // After this save, the assertions below find the feature's picture folder gone and both
        // picture columns empty.
        save(edit, "Oak 1", null);

        assertFalse(folder.exists());
        assertEquals("", featureValue(id, "picture_path_time_stamp"));
        assertEquals("", featureValue(id, "photo"));
    }
}
