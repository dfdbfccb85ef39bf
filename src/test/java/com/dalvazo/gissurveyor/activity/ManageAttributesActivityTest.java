/*
 * Robolectric tests that drive the attribute-set screens the way a user does: from the navigation
 * drawer into the set list, then into editing a set, adding and editing its fields, importing sets
 * from JSON files and deleting sets. The checks cover both what the screens show and what the
 * DataHelpManager stored. Each step goes through the small helpers: manageAttributes reaches the
 * list through the drawer, open builds whichever screen the previous one started from the intent
 * it recorded, and back replays returning to a screen. After every tap the main looper is idled so
 * that posted work runs before the next assertion. Tests seed sets straight into the database with
 * storeSet and read results back through the same manager, and the static adapter flags are
 * cleared before each test.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Under Robolectric, activities, dialogs and toasts are shadowed, and the main looper only
 * advances when a test idles it, which is why nearly every helper ends with an idle call.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAttributesActivityTest {

    private Application app;
    /**
     * The database manager shared by a test's seeding, its screens' writes and its read-back
     * checks.
     */
    private DataHelpManager db;

    @Before
    public void launched() {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        // A new manager is built on the application for each test.
        db = new DataHelpManager(app);
        // Building new activities does not reset static fields, so both click flags are cleared
        // here to keep one test's taps from leaking into the next.
        GISSurveyorConstants.isAttributeAdapterClicked = false;
        GISSurveyorConstants.isFieldAdapterClicked = false;
    }

    /** The drawer's Manage Attributes entry, opened. */
    private ActivityController<ManageAttributesActivity> manageAttributes() {
        // setup() takes the drawer activity through create, start and resume, so its menu exists
        // before it is tapped.
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // The drawer menu is reached through the binding held in a static field of the activity
        // class, not through main. performIdentifierAction returns true only if the item was
        // handled, so a missing or unhandled entry fails here.
        assertTrue(ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu()
                .performIdentifierAction(R.id.nav_manage_attributes, 0));
        // The tap only records an intent on main; open turns that intent into the real screen.
        return open(ManageAttributesActivity.class, main);
    }

    /** The activity the given one started, set up. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Activity from) {
        // Takes the intent that from started, so each screen is reached only by the navigation the
        // app itself performed.
        Intent next = AppTestSupport.nextStartedActivity(from);
        // Checking the target class makes a wrong navigation fail here, not at some later cast or
        // missing view.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built with the recorded intent, so any extras the previous screen put on
        // it reach the new one.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Back on a screen after the one it started has finished. */
    private static void back(ActivityController<?> screen) {
        // Only the lifecycle calls of coming back are replayed; the activity is not recreated, so
        // any refresh has to come from its resume path.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A toolbar menu item, tapped while it is shown. */
    private static void menu(Menu menu, int id) {
        // Checked first so that a test cannot pass by tapping an item the user could not see.
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's up arrow. */
    private static void up(Toolbar toolbar) {
        // Every ImageButton child is clicked; the toolbar's navigation (up) button is such a
        // child, so this triggers the screen's up handling.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows, in adapter order. */
    private static List<String> rows(RecyclerView list) {
        // Idling first lets pending adapter updates lay out, so the holders read below match the
        // current data.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Every row must be bound on screen: a position with no laid-out holder makes
        // findViewHolderForAdapterPosition return null and this fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Assumes each row's root is a ViewGroup whose first child is the TextView carrying
            // the row's label.
            texts.add(((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    private static void tapRow(RecyclerView list, String text) {
        List<String> texts = rows(list);
        // The failure message prints the rows actually shown next to the missing text.
        assertTrue(texts + " lacks " + text, texts.contains(text));
        // indexOf picks the first row with that text, so with duplicate labels the upper one is
        // tapped.
        list.findViewHolderForAdapterPosition(texts.indexOf(text)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** A set as the screens store it: one row per field, sharing name and sequence, keyed by time stamp. */
    private void storeSet(String name, String seq, String... fieldsAndStamps) {
        // Arguments come in name/stamp pairs; for example "Species","1000","Height","1001" stores
        // two rows, and an odd count fails on the last missing stamp.
        for (int i = 0; i < fieldsAndStamps.length; i += 2) {
            // Every other column is left empty; only the set name, field name, time stamp and
            // sequence are filled.
            db.insertManageAttributes(name, "", fieldsAndStamps[i], "", "", "", "", "", fieldsAndStamps[i + 1], seq);
        }
    }

    private List<String> fieldNames(String name, String seq) {
        List<String> names = new ArrayList<>();
        // Names come back in the order the manager returns the set's rows.
        for (ModelField field : db.fetchFieldsForParticularAttributes(name, seq)) {
            names.add(field.getFieldName());
        }
        return names;
    }

    /** The set's row tapped and Edit chosen. */
    private ActivityController<EditAttributeActivity> editSet(ManageAttributesActivity attrs, String name) {
        // Selecting the row first is what makes the Edit item act on this set.
        tapRow(attrs.binding.rvManageAttributesList, name);
        menu(attrs.addAttrMenu, R.id.action_attr_edit);
        return open(EditAttributeActivity.class, attrs);
    }

    /** Sets are listed by name; a second set of the same name (case and spaces aside) is refused. */
    @Test
    public void setsAreCreatedAndListedAndANameIsTakenOnce() {
        ManageAttributesActivity attrs = manageAttributes().get();
        assertEquals(View.VISIBLE, attrs.binding.tvInfo.getVisibility());

        // Four tries: Trees, Poles with an empty description, " trees " which only differs from
        // Trees in case and spaces, and a blank name. Only the first two should be saved.
        for (String[] set : new String[][]{{"Trees", "Street trees"}, {"Poles", ""}, {" trees ", "again"}, {"", "no name"}}) {
            menu(attrs.addAttrMenu, R.id.actionAddAttributes);
            Dialog dialog = ShadowDialog.getLatestDialog();
            type(dialog, R.id.rtAttributeName, set[0]);
            type(dialog, R.id.rtAttributeDescription, set[1]);
            dialog.findViewById(R.id.btnSave).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The blank-name toast is the latest because its try came last; the earlier duplicate
        // toast is found with showedToast instead.
        assertEquals("Name can't be blank", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Attribute Name already exists!"));

        // The hint text is hidden once the list has sets.
        assertEquals(View.GONE, attrs.binding.tvInfo.getVisibility());
        assertEquals(Arrays.asList("Trees", "Poles"), rows(attrs.binding.rvManageAttributesList));
        Cursor stored = db.fetchManageAttributesData();
        assertEquals(2, stored.getCount());
        // The test expects the first stored row to be Trees, the first set saved.
        stored.moveToFirst();
        assertEquals("Street trees", stored.getString(stored.getColumnIndex("attribute_description")));
        // Each new set is given a sequence six characters long.
        assertEquals(6, stored.getString(stored.getColumnIndex("same_attribute_sequence")).length());
        stored.close();
    }

    /** A set is renamed and described on leaving its edit screen; its fields are reordered by dragging. */
    @Test
    public void aSetIsRenamedDescribedAndItsFieldsDragged() {
        // Two fields of one set share sequence 123456 and differ by time stamp.
        storeSet("Trees", "123456", "Species", "1000", "Height", "1001");
        ActivityController<ManageAttributesActivity> attrs = manageAttributes();
        ActivityController<EditAttributeActivity> editing = editSet(attrs.get(), "Trees");
        editing.pause().resume(); // back from another screen, such as adding a field
        shadowOf(Looper.getMainLooper()).idle();
        EditAttributeActivity edit = editing.get();
        assertEquals("Trees", edit.activityEditAttributeBinding.editAttrNameValue.getText().toString());
        RecyclerView fields = edit.activityEditAttributeBinding.rvAttrFieldList;
        assertEquals(Arrays.asList("Species", "Height"), rows(fields));

        // long press on the first row, then drag it down over the second
        View first = fields.findViewHolderForAdapterPosition(0).itemView;
        // Touch point: the row's horizontal middle, five pixels below its top.
        float x = first.getWidth() / 2f, y = first.getTop() + 5;
        // All events share one down time so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        fields.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting one second outlasts the platform long-press timeout, so the press becomes a drag
        // before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten moves of an eighth of a row each carry the finger 10/8 = 1.25 rows down, past the
        // middle of the second row, which is what makes the rows swap.
        for (int step = 1; step <= 10; step++) {
            fields.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 8f, 0));
        }
        // The finger lifts where the last move ended, at 1.25 row heights below the start.
        fields.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.25f, 0));
        // Lets the drop finish settling before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Height", "Species"), rows(fields));

        // Name and description are only typed here; the assertions after the up tap show they are
        // stored when the screen is left.
        edit.activityEditAttributeBinding.editAttrNameValue.setText("Street trees");
        edit.activityEditAttributeBinding.editAttrDescriptionValue.setText("Along the roads");
        up(edit.activityEditAttributeBinding.editAttributeToolBar.toolbarCommon);
        assertTrue(edit.isFinishing());

        // Both fields moved under the new name and kept sequence 123456.
        assertEquals(2, db.fetchFieldsForParticularAttributes("Street trees", "123456").size());
        Cursor stored = db.fetchManageAttributesData();
        // The test expects the last stored row to carry the new description.
        stored.moveToLast();
        assertEquals("Along the roads", stored.getString(stored.getColumnIndex("attribute_description")));
        stored.close();
        // The list shows the new name once the screen is back in front.
        back(attrs);
        assertEquals(Arrays.asList("Street trees"), rows(attrs.get().binding.rvManageAttributesList));
    }

    /** A required value list and a text box with type and default are added and edited; a point layer's form shows them. */
    @Test
    public void fieldsAreAddedAndEditedAndReachTheFeatureForm() {
        storeSet("Trees", "123456", "", "1000"); // a new set: one row without a field
        ActivityController<EditAttributeActivity> edit = editSet(manageAttributes().get(), "Trees");

        // Add on the edit screen opens an empty field screen.
        menu(edit.get().addDeleteAttrMenu, R.id.action_attr_add);
        AddFieldActivity field = open(AddFieldActivity.class, edit.get()).get();
        field.activityAddFieldBinding.addFieldNameValue.setText("Species");
        // Marks the field as required, stored later as "true".
        field.activityAddFieldBinding.cbFieldTypeRequired.performClick();
        for (String value : new String[]{"Oak", "Elm"}) {
            menu(field.addDeleteAttrMenu, R.id.action_attr_add);
            // null means a fresh add, whose dialog box must open empty.
            enterValue(null, value);
        }
        // Editing a selected value reopens the dialog pre-filled with it, here Elm, which is
        // replaced by Ash in place.
        tapRow(field.activityAddFieldBinding.rvFieldList, "Elm");
        menu(field.addDeleteAttrMenu, R.id.action_attr_edit);
        enterValue("Elm", "Ash");
        assertEquals(Arrays.asList("Oak", "Ash"), rows(field.activityAddFieldBinding.rvFieldList));
        // Leaving with up saves the field and finishes the screen.
        up(field.activityAddFieldBinding.addFieldToolBar.toolbarCommon);
        assertTrue(field.isFinishing());
        back(edit);

        menu(edit.get().addDeleteAttrMenu, R.id.action_attr_add);
        field = open(AddFieldActivity.class, edit.get()).get();
        field.activityAddFieldBinding.addFieldNameValue.setText("Height");
        field.activityAddFieldBinding.cbFieldTypeTextbox.performClick();
        // Choosing a text box shows the default-value area.
        assertEquals(View.VISIBLE, field.activityAddFieldBinding.llTextBoxValue.getVisibility());
        // A text box takes no list of values, so the add item is hidden.
        assertFalse(field.addDeleteAttrMenu.findItem(R.id.action_attr_add).isVisible());
        // Position 1 of the type spinner is the one read back as "Number" when the field is
        // edited.
        field.activityAddFieldBinding.fieldTypeSpinner.setSelection(1);
        field.activityAddFieldBinding.edtDefaultValue.setText("10");
        up(field.activityAddFieldBinding.addFieldToolBar.toolbarCommon);
        back(edit);
        RecyclerView fields = edit.get().activityEditAttributeBinding.rvAttrFieldList;
        assertEquals(Arrays.asList("Species", "Height"), rows(fields));

        // Editing a stored field reopens it with its saved type and default.
        tapRow(fields, "Height");
        menu(edit.get().addDeleteAttrMenu, R.id.action_attr_edit);
        field = open(AddFieldActivity.class, edit.get()).get();
        assertEquals("Number", field.activityAddFieldBinding.fieldTypeSpinner.getSelectedItem());
        assertEquals("10", field.activityAddFieldBinding.edtDefaultValue.getText().toString());
        field.activityAddFieldBinding.edtDefaultValue.setText("12");
        // The changed default is stored on leaving, without returning to the edit screen first.
        up(field.activityAddFieldBinding.addFieldToolBar.toolbarCommon);

        List<ModelField> stored = db.fetchFieldsForParticularAttributes("Trees", "123456");
        // Values are stored joined, each followed by a comma, so Oak and Ash give "Oak,Ash,".
        assertEquals(Arrays.asList("Species", "true", "Oak,Ash,"),
                Arrays.asList(stored.get(0).getFieldName(), stored.get(0).getFieldRequired(), stored.get(0).getFieldValue()));
        assertEquals(Arrays.asList("Height", "true", "Number", "12"), Arrays.asList(stored.get(1).getFieldName(),
                stored.get(1).getFieldTextbox(), stored.get(1).getFieldDataType(), stored.get(1).getDefaultValue()));

        // a point layer using the set, made active as the layer screen does
        db.insertManageLayers("Tree layer", "", "Trees", "", "123456", "Point", "true", "false", "", "-16776961", "-16776961", "-65536", "true", "1700000000001");
        // The '#'-separated value repeats the set name, sequence, layer type, layer name and time
        // stamp of the layer row just stored.
        new SharedPreferenceCommon().setPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "Trees# #123456#Point#Tree layer# #1700000000001");
        Intent point = new Intent(app, AddPointActivity.class).putExtra("Unit_Name", "").putExtra("Latitude", "12.9")
                .putExtra("Longitude", "77.6").putExtra("Altitude", "0.0").putExtra("Layer_type", "Point").putExtra("Name", "")
                .putExtra("Photos", "").putExtra("Layer_Time_Stamp", "").putExtra("Create_Type", "New Point").putExtra("Id", "")
                .putExtra("Description", "");
        // llField holds the form built from the active point layer's set.
        ViewGroup form = Robolectric.buildActivity(AddPointActivity.class, point).setup().get().findViewById(R.id.llField);
        // One form row per field: Species and Height.
        assertEquals(2, form.getChildCount());
        Spinner species = form.getChildAt(0).findViewById(R.id.fieldSpinner);
        // The spinner lists the two stored values, with Ash at index 1 where Elm was.
        assertEquals(2, species.getAdapter().getCount());
        assertEquals("Ash", species.getAdapter().getItem(1));
        // The text box starts from the stored default, 12.
        assertEquals("12", ((EditText) form.getChildAt(1).findViewById(R.id.fieldEditText)).getText().toString());
    }

    /** The value dialog: its box (pre-filled when editing) given a value and saved. */
    private static void enterValue(String shown, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText box = dialog.findViewById(R.id.addValuesEdit);
        // An add opens with an empty box; an edit opens with the value being changed.
        assertEquals(shown == null ? "" : shown, box.getText().toString());
        box.setText(value);
        // Saving then idling lets the list and the database update before the caller checks them.
        dialog.findViewById(R.id.addValuesSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A value of a field added beside another is edited and deleted in that field's own row. */
    @Test
    public void aSecondFieldsValuesChangeInItsOwnRow() {
        storeSet("Trees", "123456", "Species", "1000");
        ActivityController<EditAttributeActivity> edit = editSet(manageAttributes().get(), "Trees");
        // Species already exists, so Colour is added beside it.
        menu(edit.get().addDeleteAttrMenu, R.id.action_attr_add);
        AddFieldActivity field = open(AddFieldActivity.class, edit.get()).get();
        field.activityAddFieldBinding.addFieldNameValue.setText("Colour");
        for (String value : new String[]{"Red", "Blue", "Grey"}) {
            menu(field.addDeleteAttrMenu, R.id.action_attr_add);
            enterValue(null, value);
        }
        // Blue becomes Green, then Red is deleted.
        tapRow(field.activityAddFieldBinding.rvFieldList, "Blue");
        menu(field.addDeleteAttrMenu, R.id.action_attr_edit);
        enterValue("Blue", "Green");
        tapRow(field.activityAddFieldBinding.rvFieldList, "Red");
        menu(field.addDeleteAttrMenu, R.id.action_attr_delete);

        List<ModelField> stored = db.fetchFieldsForParticularAttributes("Trees", "123456");
        // Species keeps an empty value list, so none of Colour's values leaked into the first row.
        assertEquals(Arrays.asList("Species", ""), Arrays.asList(stored.get(0).getFieldName(), stored.get(0).getFieldValue()));
        // Of Red, Blue and Grey only Green and Grey remain, in that order.
        assertEquals(Arrays.asList("Colour", "Green,Grey,"), Arrays.asList(stored.get(1).getFieldName(), stored.get(1).getFieldValue()));
    }

    /** The selected field is deleted from its set. */
    @Test
    public void aFieldIsDeleted() {
        storeSet("Trees", "123456", "Species", "1000", "Height", "1001");
        EditAttributeActivity edit = editSet(manageAttributes().get(), "Trees").get();
        // Selecting Height and deleting it leaves only Species, in the database and in the list.
        tapRow(edit.activityEditAttributeBinding.rvAttrFieldList, "Height");
        menu(edit.addDeleteAttrMenu, R.id.action_attr_delete);

        assertEquals(Arrays.asList("Species"), fieldNames("Trees", "123456"));
        assertEquals(Arrays.asList("Species"), rows(edit.activityEditAttributeBinding.rvAttrFieldList));
        // With nothing selected after the delete, the delete item is hidden.
        assertFalse(edit.addDeleteAttrMenu.findItem(R.id.action_attr_delete).isVisible());
    }

    /** Deleting a set a layer uses is refused with a warning; an unused set is deleted. */
    @Test
    public void aSetInUseIsKeptAndAnUnusedOneDeleted() {
        storeSet("Trees", "111111", "Species", "1000");
        storeSet("Poles", "222222", "Material", "2000");
        // The layer refers to Trees by sequence 111111, so Trees is in use and Poles is not.
        db.insertManageLayers("Tree layer", "", "Trees", "", "111111", "Point", "true", "false", "", "-16776961", "-16776961", "-65536", "true", "1700000000001");
        ManageAttributesActivity attrs = manageAttributes().get();

        // The confirmation is accepted, yet a used set is still refused with a warning that counts
        // its layers.
        deleteSet(attrs, "Trees");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("This attribute is used in 1 layer.You can not delete this attribute. Delete the respective layer and proceed.",
                shadowOf(warning).getMessage().toString());
        // Dismissing the warning leaves the set and its fields as they were, and the screen stays
        // open.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("Species"), fieldNames("Trees", "111111"));
        assertFalse(attrs.isFinishing());

        // An unused set is deleted with all its rows.
        deleteSet(attrs, "Poles");
        assertTrue(fieldNames("Poles", "222222").isEmpty());
        assertTrue(attrs.isFinishing()); // and opens itself again
        assertEquals(ManageAttributesActivity.class.getName(), AppTestSupport.nextStartedActivity(attrs).getComponent().getClassName());
    }

    private static void deleteSet(ManageAttributesActivity attrs, String name) {
        tapRow(attrs.binding.rvManageAttributesList, name);
        menu(attrs.addAttrMenu, R.id.action_attr_delete);
        // The confirmation dialog's yes button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A set is imported from a JSON file in Import/Attributes; a malformed file imports nothing. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSetIsImportedFromJsonButNotFromAMalformedFile() throws IOException {
        // Files are placed where the import screen reads them: the app name folder's
        // Import/Attributes under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Import/Attributes");
        // mkdirs returns true only if the folder did not exist before, so storage starts empty.
        assertTrue(folder.mkdirs());
        // A set with two fields: a required value list and a number text box with a default.
        Files.write(new File(folder, "trees.json").toPath(), ("{\"name\":\"Trees\",\"description\":\"Street trees\",\"fields\":["
                + "{\"name\":\"Species\",\"values\":[\"Oak\",\"Elm\"],\"required\":true},"
                + "{\"name\":\"Height\",\"fieldType\":\"Number\",\"isTextBox\":true,\"defaultValue\":\"10\"}]}").getBytes(StandardCharsets.UTF_8));
        // The JSON ends after an open array, so parsing fails.
        Files.write(new File(folder, "broken.json").toPath(), "{\"name\":\"Broken\",\"fields\":[".getBytes(StandardCharsets.UTF_8));
        ActivityController<ManageAttributesActivity> attrs = manageAttributes();
        // The screen size and native graphics set above are the conditions under which the toolbar
        // title is checked.
        assertTrue(AppTestSupport.showsTitleWhole(attrs.get().binding.manageAttributesToolBar.toolbarCommon));
        menu(attrs.get().addAttrMenu, R.id.actionImportFromFile);
        ImportAttributeActivity imports = open(ImportAttributeActivity.class, attrs.get()).get();
        RecyclerView files = imports.activityImportAttributeBinding.rvImportedAttrList;

        // Importing the broken file keeps the import screen open and stores no set named Broken.
        tapRow(files, "broken.json");
        menu(imports.importJsonFileMenu, R.id.action_import_file);
        assertFalse(imports.isFinishing());
        assertFalse(db.isNameExistForAttribute("Broken"));

        // A good file is imported and the screen finishes.
        tapRow(files, "trees.json");
        menu(imports.importJsonFileMenu, R.id.action_import_file);
        assertTrue(imports.isFinishing());
        back(attrs);
        assertEquals(Arrays.asList("Trees"), rows(attrs.get().binding.rvManageAttributesList));
        // Import makes its own sequence, so it is looked up by name.
        List<ModelField> stored = db.fetchFieldsForParticularAttributes("Trees", db.getAttributeSeqByName("Trees"));
        assertEquals(Arrays.asList("Species", "Oak,Elm,", "true"),
                Arrays.asList(stored.get(0).getFieldName(), stored.get(0).getFieldValue(), stored.get(0).getFieldRequired()));
        assertEquals(Arrays.asList("Height", "true", "Number", "10"), Arrays.asList(stored.get(1).getFieldName(),
                stored.get(1).getFieldTextbox(), stored.get(1).getFieldDataType(), stored.get(1).getDefaultValue()));
        // each imported field has its own time stamp, the key by which the edit screen deletes one
        db.deleteField(stored.get(1).getTimeStamp());
        // Deleting by the second field's time stamp leaves one row, so each field has a stamp of
        // its own.
        assertEquals(1, db.fetchFieldsForParticularAttributes("Trees", db.getAttributeSeqByName("Trees")).size());
    }

    /** A set selected before the screen went to the background is the one deleted after it returns. */
    @Test
    public void theSelectedSetIsDeletedAfterTheScreenResumes() {
        storeSet("Trees", "111111", "Species", "1000");
        storeSet("Poles", "222222", "Material", "2000");
        ActivityController<ManageAttributesActivity> attrs = manageAttributes();
        // The selection is made before the pause and resume, and the delete comes after them.
        tapRow(attrs.get().binding.rvManageAttributesList, "Trees");
        back(attrs);
        menu(attrs.get().addAttrMenu, R.id.action_attr_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();

        // Only the selected Trees set is gone; Poles keeps its field.
        assertTrue(fieldNames("Trees", "111111").isEmpty());
        assertEquals(Arrays.asList("Material"), fieldNames("Poles", "222222"));
    }

    /** A value typed under the name of a field the set has goes to that field's own row. */
    @Test
    public void aValueForAnExistingFieldNameGoesToThatField() {
        storeSet("Trees", "123456", "Species", "1000", "Height", "1001");
        ActivityController<EditAttributeActivity> edit = editSet(manageAttributes().get(), "Trees");
        menu(edit.get().addDeleteAttrMenu, R.id.action_attr_add);
        AddFieldActivity field = open(AddFieldActivity.class, edit.get()).get();
        // Height is the name of the set's second field, stored with stamp 1001.
        field.activityAddFieldBinding.addFieldNameValue.setText("Height");
        menu(field.addDeleteAttrMenu, R.id.action_attr_add);
        enterValue(null, "Oak");

        // Species, stamp 1000, gets nothing, and Height's row gets the value, so the typed name
        // picked the row.
        assertEquals("", db.fetchExistingValues("1000"));
        assertEquals("Oak,", db.fetchExistingValues("1001"));
    }

    /** A field added to a stored set joins its sequence, so it is listed and deleted with the set. */
    @Test
    public void aFieldAddedToAStoredSetJoinsItsSequence() {
        storeSet("Trees", "123456", "Species", "1000");
        // The call takes the set name but no sequence, yet the new row joins sequence 123456.
        db.insertFieldUnderExistingAttribute("Trees", "", "Height", "", "", "", "", "", "1001");
        assertEquals(Arrays.asList("Species", "Height"), fieldNames("Trees", "123456"));

        // Deleting by sequence also removes the added row, so no row keeps the name Trees.
        db.deleteAttributesRecords("123456");
        assertFalse(db.isNameExistForAttribute("Trees"));
    }
}
