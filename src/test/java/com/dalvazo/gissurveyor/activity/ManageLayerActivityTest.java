/*
 * Robolectric tests that drive the Manage layers screen as a user would: it is opened from the
 * navigation drawer, then its toolbar menu, add and edit dialogs, colour picker and per-type lists
 * are used. Each test then checks the stored layer and feature rows, shared preferences, picture
 * folders on external storage or the main screen. Setup resets the static GISSurveyorConstants
 * fields and preferences and stores one attribute set, so every test starts from the same state.
 * The helpers always idle the main looper before reading views, because list binding, menu
 * rebuilds and dialog results are posted rather than applied at once.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Runs on the JVM against Robolectric's simulated Android framework, so activities, dialogs,
 * toasts and the database work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageLayerActivityTest {

    /**
     * Created fresh before each test; the tests read layer and feature rows straight from db and
     * preference values through prefs to check what the screen did.
     */
    private Application app;
    private SharedPreferenceCommon prefs;
    private DataHelpManager db;

    @Before
    public void launched() {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        db = new DataHelpManager(app);
        // With no layer preselected, the screen opens with Add in its menu and no Edit, which
        // browseLayersByType asserts.
        GISSurveyorConstants.SELECTED_LAYER_EDIT = null;
        GISSurveyorConstants.isAdapterLayerClicked = false;
        // Statics keep their values between tests, so they are reset here to keep one test's
        // selections and timestamps out of the next.
        GISSurveyorConstants.POINT_TIME_STAMP = "";
        GISSurveyorConstants.LINE_TIME_STAMP = "";
        GISSurveyorConstants.POLYGON_TIME_STAMP = "";
        GISSurveyorConstants.IS_LENGTH_CHECKED = false;
        GISSurveyorConstants.IS_AREA_CHECKED = false;
        // With the warning off, activating a layer takes effect at once; makeALayerTheActiveOne
        // turns it on later to reach the Yes and No dialog.
        prefs.setPrefValue(app, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS, "False");
        // Off means clearing a layer keeps its pictures, which the first half of clearALayer
        // relies on.
        prefs.setPrefValue(app, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS, "False");
        // an attribute set "Tree" with one field "Species"
        db.insertManageAttributes("Tree", "Trees", "Species", "true", "false", "Text", "", "", "1700000000100", "000042");
    }

    /**
     * Robolectric queues main-thread work, so this runs every pending task; without it, list rows,
     * menu changes and dialog results may not exist yet when a test reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's Manage layers entry, started as the app starts it. */
    private ManageLayerActivity fromDrawer() {
        // setup() drives the drawer activity through create, start and resume, so its binding and
        // navigation menu are ready.
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // performIdentifierAction returns true only when the menu has an item with that id and
        // runs it, so a missing drawer entry fails here.
        assertTrue(ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu()
                .performIdentifierAction(R.id.nav_manage_layers, 0));
        // The screen is built from the intent the drawer actually started, so it gets whatever
        // extras the app sends rather than an empty intent.
        ManageLayerActivity screen = Robolectric.buildActivity(ManageLayerActivity.class, AppTestSupport.nextStartedActivity(main)).setup().get();
        idle();
        return screen;
    }

    /**
     * Idles first so a menu change posted after a selection is applied before the toolbar menu is
     * read.
     */
    private static Menu menu(ManageLayerActivity screen) {
        idle();
        return ((Toolbar) screen.findViewById(R.id.manageAttributesToolBar)).getMenu();
    }

    /** The bar shows only actions with an icon, the others wait in the overflow, so the title is not cut. */
    private static void assertTitleHasRoom(Menu menu) {
        // An item fails when it asks for an action button yet has no icon; its title becomes the
        // failure message, naming the item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItemImpl item = (MenuItemImpl) menu.getItem(i);
            assertTrue(item.getTitle().toString(), item.getIcon() != null || !item.requestsActionButton());
        }
    }

    /**
     * Fails when the current menu state has no item with that id, for example Edit before any
     * layer is selected.
     */
    private static void menuAction(ManageLayerActivity screen, int id) {
        assertTrue(menu(screen).performIdentifierAction(id, 0));
        idle();
    }

    /**
     * Only children the RecyclerView has laid out are returned, so a row scrolled out of view
     * would be missing; the tests keep each list short.
     */
    private static List<View> rows(ManageLayerActivity screen, int listId) {
        idle();
        RecyclerView list = screen.findViewById(listId);
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).collect(Collectors.toList());
    }

    private static View row(ManageLayerActivity screen, int listId, String name) {
        // get() throws when no row shows that name, which fails the test at this point.
        return rows(screen, listId).stream().filter(row -> name.equals(text(row, R.id.tvLayerName))).findFirst().get();
    }

    private static void select(ManageLayerActivity screen, int listId, String name) {
        // The click goes to the name TextView, the view whose click selects the layer here.
        row(screen, listId, name).findViewById(R.id.tvLayerName).performClick();
        idle();
    }

    /** Picks a colour with the picker a colour button opens. */
    private static void pickColour(Dialog form, int button, int colour) throws Exception {
        form.findViewById(button).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(colour);
        picker.findViewById(R.id.btnColor).performClick();
    }

    /**
     * The button id picks the answer, so the same helper confirms or refuses, such as
     * btnYesWarningDialog versus btnNoWarningDialog.
     */
    private static void confirmLatestDialog(int yes) {
        ShadowDialog.getLatestDialog().findViewById(yes).performClick();
        idle();
    }

    /** Fills the add-layer dialog; attribute 0 is "No Attributes", 1 is "Tree". */
    private Dialog fillAddLayer(ManageLayerActivity screen, String name, int type, int attribute, boolean tickActive) {
        menuAction(screen, R.id.actionAddLayer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvNameAddLayer)).setText(name);
        ((EditText) dialog.findViewById(R.id.tvDescriptionAddLayer)).setText(name + " survey");
        ((Spinner) dialog.findViewById(R.id.layerTypeSpinner)).setSelection(type);
        ((Spinner) dialog.findViewById(R.id.spinnerAttributesLayer)).setSelection(attribute);
        // Idles so the spinners' selection listeners run before the checkbox is read, for example
        // before the label-field spinner is used.
        idle();
        // The checkbox is clicked only when its state differs from the one wanted, so the helper
        // works whatever the dialog's default is. The dialog is returned unsaved, and the caller
        // clicks Save.
        if (tickActive != ((CheckBox) dialog.findViewById(R.id.cbActiveLayer)).isChecked()) {
            dialog.findViewById(R.id.cbActiveLayer).performClick();
        }
        return dialog;
    }

    /**
     * Walks every layer row until layer_name equals the name exactly; the empty loop body only
     * moves the cursor. If no row matches, the cursor ends after the last row and null is
     * returned, which deleteALayer relies on. With two same-named layers, the first row wins.
     */
    private String column(String name, String column) {
        try (Cursor c = db.fetchAllLayerListData()) {
            while (c.moveToNext() && !name.equals(c.getString(c.getColumnIndex("layer_name")))) {
                // the row of that layer
            }
            return c.isAfterLast() ? null : c.getString(c.getColumnIndex(column));
        }
    }

    private void storeLayer(String name, String type, boolean active, boolean view, String ts) {
        // Writes a layer row directly, without the dialog; active and view go in as "true" or
        // "false" strings, and ts is the key its features are stored and counted under.
        db.insertManageLayers(name, name + " survey", "No Attributes", "", "", type, String.valueOf(active), "false", "",
                "-16776961", "-16776961", "-65536", String.valueOf(view), ts);
    }

    private void storePoint(String layer, String ts, String id, double lat, double lon) {
        // Stores one Point feature in the layer, named from the layer and id, with its coordinates
        // as strings; the same ts as the layer links the two.
        db.insertMapPlottingLayersInfo(id, layer + " " + id, "", "No Attributes", "", "", "", "Point", layer, "", "", "", String.valueOf(lat),
                String.valueOf(lon), ts, "true", "", "", "", "", "", "", "", "2024-01-01 10:00:00", "0.0",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    private File pictures(String layer) throws IOException {
        // The layer's picture folder is the app name, then Pictures, then the layer under external
        // storage; one file goes into subfolder 7, so the folder lists exactly one entry.
        // createNewFile returns false if the file already exists, which would fail the assertion.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Pictures/" + layer);
        File photo = new File(folder, "7/IMG_1.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        return folder;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each tab lists its type's layers with feature counts and marks; tapping one switches the menu. */
    @Test
    public void browseLayersByType() {
        // Wells is the active Point layer and Trees the shown one; Roads is the only Line layer.
        storeLayer("Wells", "Point", true, false, "1700000000001");
        storeLayer("Trees", "Point", false, true, "1700000000002");
        storeLayer("Roads", "Line", false, false, "1700000000003");
        // Two features for Wells and none for Trees give the counts "(2)" and "(0)" below.
        storePoint("Wells", "1700000000001", "1", 12.9, 77.6);
        storePoint("Wells", "1700000000001", "2", 12.91, 77.61);
        ManageLayerActivity screen = fromDrawer();

        View wells = row(screen, R.id.rvPointLayerList, "Wells");
        View trees = row(screen, R.id.rvPointLayerList, "Trees");
        assertEquals("(2)", text(wells, R.id.tvPlottedLayerCount));
        assertEquals("(0)", text(trees, R.id.tvPlottedLayerCount));
        assertEquals(View.VISIBLE, wells.findViewById(R.id.ivActiveLayer).getVisibility());
        assertEquals(View.GONE, trees.findViewById(R.id.ivActiveLayer).getVisibility());
        assertEquals(View.VISIBLE, trees.findViewById(R.id.ivViewLayer).getVisibility());
        assertEquals("Roads", text(rows(screen, R.id.rvLineLayerList).get(0), R.id.tvLayerName));
        // With nothing selected, the menu offers Add and not Edit.
        assertNotNull(menu(screen).findItem(R.id.actionAddLayer));
        assertNull(menu(screen).findItem(R.id.actionEdit));
        assertTitleHasRoom(menu(screen));

        select(screen, R.id.rvPointLayerList, "Trees");

        // Selecting a row stores it in the static SELECTED_LAYER_EDIT and saves its timestamp in
        // the export preference.
        assertEquals("Trees", GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName());
        assertEquals("1700000000002", prefs.getPrefValue(app, GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP));
        // After a selection, the menu swaps Add for Edit.
        assertNotNull(menu(screen).findItem(R.id.actionEdit));
        assertNull(menu(screen).findItem(R.id.actionAddLayer));
        assertTitleHasRoom(menu(screen));
    }

    /** A layer made through the add dialog, with attribute set, label field and a picked colour. */
    @Test
    public void createALayer() throws Exception {
        ManageLayerActivity screen = fromDrawer();
        // Point type, the Tree attribute set, ticked active.
        Dialog dialog = fillAddLayer(screen, "Wells", 0, 1, true);
        // Ticking Show labels enables the label-field spinner; position 1 is Species, the only
        // field of the Tree set, as the label_based_field check shows.
        dialog.findViewById(R.id.cbShowLabels).performClick();
        ((Spinner) dialog.findViewById(R.id.labelBasedFieldSpinner)).setSelection(1);
        idle();
        // The picked colour is stored as its signed int in decimal, hence the
        // String.valueOf(0xFF00FF00) comparison below.
        pickColour(dialog, R.id.btnFeatureColor, 0xFF00FF00);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Point", column("Wells", "layer_type"));
        assertEquals("Wells survey", column("Wells", "layer_description"));
        assertEquals("Tree", column("Wells", "attribute_name"));
        // The sequence number comes from the stored Tree attribute set, not from the dialog.
        assertEquals("000042", column("Wells", "attribute_sequence_number"));
        assertEquals("true", column("Wells", "is_active_layer"));
        assertEquals("true", column("Wells", "is_show_labels"));
        assertEquals("Species", column("Wells", "lable_based_field"));
        assertEquals(String.valueOf(0xFF00FF00), column("Wells", "layer_feature_color"));
        assertEquals(View.VISIBLE, row(screen, R.id.rvPointLayerList, "Wells").findViewById(R.id.ivActiveLayer).getVisibility());
        assertEquals("Wells", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));

        // an active line layer made from the Point tab makes lines the type the map captures
        fillAddLayer(screen, "Pipes", 1, 0, true).findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("Pipes", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));
        // LAYER_TYPE holds the IS_LINE_LAYER_ACTIVE constant itself as the tag for line capture.
        assertEquals(GISSurveyorConstants.IS_LINE_LAYER_ACTIVE, prefs.getPrefValue(app, GISSurveyorConstants.LAYER_TYPE));
    }

    /** The new-layer rules: blank names and special characters are refused; the same type, name and attribute set only once. */
    @Test
    public void nameRuleAndSameLayerCheck() {
        // No Wells layer exists, so this preset only shows that refused or inactive saves leave
        // the preference alone.
        prefs.setPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME, "Wells");
        ManageLayerActivity screen = fromDrawer();
        // A name of only spaces counts as blank.
        fillAddLayer(screen, "  ", 2, 0, true).findViewById(R.id.btnSave).performClick();
        assertEquals("Name can't be blank", ShadowToast.getTextOfLatestToast());
        // The hyphen is refused, and neither refused save stores a row.
        fillAddLayer(screen, "Road-1", 2, 0, false).findViewById(R.id.btnSave).performClick();
        assertEquals("Name can't contain special character", ShadowToast.getTextOfLatestToast());
        try (Cursor c = db.fetchAllLayerListData()) {
            assertEquals(0, c.getCount());
        }

        // Underscore, digit and space pass the rule.
        fillAddLayer(screen, "Parks_2 North", 2, 1, false).findViewById(R.id.btnSave).performClick();
        idle();
        // The same name in other case, with the same type and attribute set, counts as a
        // duplicate, so the check ignores case.
        fillAddLayer(screen, "parks_2 north", 2, 1, true).findViewById(R.id.btnSave).performClick();
        // startsWith is used so any text after this prefix in the toast does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Same Layer with same attribute exists!"));
        // neither a refused nor an inactive layer names the active one
        assertEquals("Wells", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));
        // the same name with another attribute set is another layer
        fillAddLayer(screen, "Parks_2 North", 2, 0, false).findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(2, rows(screen, R.id.rvPolygonLayerList).size());
        try (Cursor c = db.fetchLayerRecordsBasedOnType("Polygon")) {
            while (c.moveToNext()) { // neither ticked active
                assertEquals("false", c.getString(c.getColumnIndex("is_active_layer")));
            }
        }
    }

    /** The edit dialog changes description and colour and keeps the rest (inactive, labels shown). */
    @Test
    public void editALayer() throws Exception {
        // The eighth argument stores labels as shown ("true") with the layer inactive, so the
        // checks below show the edit kept both.
        db.insertManageLayers("Roads", "", "No Attributes", "", "", "Line", "false", "true", "", "-16776961", "", "", "false", "1700000000003");
        ManageLayerActivity screen = fromDrawer();
        ((TabLayout) screen.findViewById(R.id.slidingTabs)).getTabAt(1).select();
        select(screen, R.id.rvLineLayerList, "Roads");
        menuAction(screen, R.id.actionEdit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name field is disabled when editing, so the name cannot change.
        assertFalse(dialog.findViewById(R.id.tvNameAddLayer).isEnabled());
        ((EditText) dialog.findViewById(R.id.tvDescriptionAddLayer)).setText("Paved roads");
        pickColour(dialog, R.id.btnFeatureColor, 0xFFFF0000);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Paved roads", column("Roads", "layer_description"));
        assertEquals(String.valueOf(0xFFFF0000), column("Roads", "layer_feature_color"));
        assertEquals("false", column("Roads", "is_active_layer"));
        assertEquals("true", column("Roads", "is_show_labels"));
        // The timestamp is unchanged, so the features linked by it still belong to the layer.
        assertEquals("1700000000003", column("Roads", "time_stamp"));
    }

    /** Activating a layer deactivates the type's other one; with the warning on, No keeps things, Yes switches. */
    @Test
    public void makeALayerTheActiveOne() {
        storeLayer("Wells", "Point", true, false, "1700000000001");
        storeLayer("Trees", "Point", false, true, "1700000000002");
        ManageLayerActivity screen = fromDrawer();

        select(screen, R.id.rvPointLayerList, "Trees");
        menuAction(screen, R.id.actionCheckUnCheck);

        assertEquals("true", column("Trees", "is_active_layer"));
        assertEquals("false", column("Wells", "is_active_layer"));
        // Trees was shown before, and activating it sets its view flag to false.
        assertEquals("false", column("Trees", "is_layer_view"));
        assertEquals("Trees", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));
        assertEquals(GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, prefs.getPrefValue(app, GISSurveyorConstants.LAYER_TYPE));
        // The preference is a '#'-joined record; only its ending, type, name, description and
        // timestamp, is checked.
        assertTrue(prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE).endsWith("#Point#Trees#Trees survey#1700000000002"));

        prefs.setPrefValue(app, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS, "True");
        select(screen, R.id.rvPointLayerList, "Wells");
        menuAction(screen, R.id.actionCheckUnCheck);
        // Refusing the warning leaves Wells inactive.
        confirmLatestDialog(R.id.btnNoWarningDialog);
        assertEquals("false", column("Wells", "is_active_layer"));

        // Wells is still selected, so the same action asks again.
        menuAction(screen, R.id.actionCheckUnCheck);
        confirmLatestDialog(R.id.btnYesWarningDialog);
        assertEquals("true", column("Wells", "is_active_layer"));
        assertEquals("false", column("Trees", "is_active_layer"));
        assertEquals("Wells", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));
    }

    /** The one-active-layer rule: an unticked new layer leaves the active one; a ticked one takes over. */
    @Test
    public void aNewActiveLayerTakesOverFromTheActiveOne() {
        storeLayer("Wells", "Point", true, false, "1700000000001");
        ManageLayerActivity screen = fromDrawer();
        // Unticked, so Wells stays the active Point layer.
        fillAddLayer(screen, "Hydrants", 0, 0, false).findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("false", column("Hydrants", "is_active_layer"));
        assertEquals("true", column("Wells", "is_active_layer"));

        fillAddLayer(screen, "Valves", 0, 0, true).findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("true", column("Valves", "is_active_layer"));
        assertEquals("false", column("Wells", "is_active_layer"));
        assertEquals("false", column("Hydrants", "is_active_layer"));
    }

    /** Show or hide flips a layer's view flag, the main map draws a shown layer; the active layer is left as it is. */
    @Test
    public void showOrHideALayer() {
        storeLayer("Wells", "Point", true, false, "1700000000001");
        storeLayer("Trees", "Point", false, false, "1700000000002");
        storePoint("Trees", "1700000000002", "5", 12.95, 77.65);
        ManageLayerActivity screen = fromDrawer();

        select(screen, R.id.rvPointLayerList, "Trees");
        // Trees starts hidden, so this turns its view flag on and adds its timestamp to the point
        // view-status list.
        menuAction(screen, R.id.actionViewLayer);
        assertEquals("true", column("Trees", "is_layer_view"));
        assertEquals(View.VISIBLE, row(screen, R.id.rvPointLayerList, "Trees").findViewById(R.id.ivViewLayer).getVisibility());
        assertTrue(prefs.getPrefListValue(app, GISSurveyorConstants.POINT_LAYER_VIEW_STATUS).contains("1700000000002"));

        select(screen, R.id.rvPointLayerList, "Wells");
        // Wells is the active layer, so its view flag stays false after the action.
        menuAction(screen, R.id.actionViewLayer);
        assertEquals("false", column("Wells", "is_layer_view"));

        // A new drawer activity draws the map; the marker at Trees' stored coordinates proves the
        // shown layer is plotted.
        Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        idle();
        assertTrue(NewHomeFragment.mGoogleMap.getMarkers().stream()
                .anyMatch(m -> m.getPosition().latitude == 12.95 && m.getPosition().longitude == 77.65));

        // The same action on Trees again hides it.
        select(screen, R.id.rvPointLayerList, "Trees");
        menuAction(screen, R.id.actionViewLayer);
        assertEquals("false", column("Trees", "is_layer_view"));
    }

    /** Clearing drops the features and, with REMOVE_PICTURE_CLEAR_LAYER on, the pictures; the layer stays. */
    @Test
    public void clearALayer() throws IOException {
        storeLayer("Wells", "Point", false, false, "1700000000001");
        storeLayer("Trees", "Point", false, false, "1700000000002");
        storePoint("Wells", "1700000000001", "1", 12.9, 77.6);
        storePoint("Trees", "1700000000002", "2", 12.9, 77.6);
        File wellsPictures = pictures("Wells");
        File treesPictures = pictures("Trees");
        ManageLayerActivity screen = fromDrawer();

        select(screen, R.id.rvPointLayerList, "Trees");
        menuAction(screen, R.id.actionClear);
        // Clear is confirmed with btnYesStopEditing.
        confirmLatestDialog(R.id.btnYesStopEditing);
        assertEquals(0, db.getPlottingCount("Point", "1700000000002"));
        // With picture removal off, the one picture entry survives.
        assertEquals(1, treesPictures.list().length);

        prefs.setPrefValue(app, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS, "True");
        select(screen, R.id.rvPointLayerList, "Wells");
        menuAction(screen, R.id.actionClear);
        confirmLatestDialog(R.id.btnYesStopEditing);
        assertEquals(0, db.getPlottingCount("Point", "1700000000001"));
        // With removal on, the folder is kept but emptied, unlike delete, which removes it.
        assertTrue(wellsPictures.isDirectory());
        assertEquals(0, wellsPictures.list().length);
        // The row's count refreshes to "(0)" after clearing.
        assertEquals("(0)", text(row(screen, R.id.rvPointLayerList, "Wells"), R.id.tvPlottedLayerCount));
    }

    /** Deleting removes the layer, its features and pictures, and resets the active-layer settings. */
    @Test
    public void deleteALayer() throws IOException {
        storeLayer("Wells", "Point", true, false, "1700000000001");
        storePoint("Wells", "1700000000001", "1", 12.9, 77.6);
        File wellsPictures = pictures("Wells");
        ManageLayerActivity screen = fromDrawer();
        select(screen, R.id.rvPointLayerList, "Wells");
        // The active-layer preference names Wells before deleting, so its reset afterwards can be
        // seen.
        assertEquals("Wells", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));

        menuAction(screen, R.id.actionDelete);
        confirmLatestDialog(R.id.btnYesStopEditing);

        assertNull(column("Wells", "layer_name"));
        assertEquals(0, db.getPlottingCount("Point", "1700000000001"));
        // The whole picture folder is gone, not just its contents.
        assertFalse(wellsPictures.exists());
        assertEquals("", prefs.getPrefValue(app, GISSurveyorConstants.ACTIVE_LAYER_NAME));
        assertEquals("", prefs.getPrefValue(app, GISSurveyorConstants.LAYER_TYPE));
        assertEquals("", prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE));
        // With no Point layers left, the placeholder text appears.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noPointLayerTv).getVisibility());
        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        // A freshly built main screen reports no active layer as "None".
        assertEquals("None", text(main.getWindow().getDecorView(), R.id.activeLayerStatus));
    }

    /** A layer made here is the main screen's active layer, and a point added through plottingImg lands in it. */
    @Test
    public void theMainScreenCapturesIntoALayerMadeHere() {
        prefs.setPrefValue(app, "TARGET_ICON_VISIBILITY", "True"); // plotting at the crosshair
        ManageLayerActivity screen = fromDrawer();
        fillAddLayer(screen, "Hydrants", 0, 0, true).findViewById(R.id.btnSave).performClick();
        idle();
        // The timestamp is made by the app when saving, so it is read back to check features
        // against it.
        String ts = column("Hydrants", "time_stamp");

        ParentNavigationDrawerActivity main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
        idle();
        assertEquals("Hydrants", text(main.getWindow().getDecorView(), R.id.activeLayerStatus));
        assertTrue(prefs.getPrefValue(app, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE).endsWith("#Point#Hydrants#Hydrants survey#" + ts));

        // With the crosshair preference on, the plotting button starts AddPointActivity, checked
        // through the intent it sends.
        main.findViewById(R.id.plottingImg).performClick();
        Intent addPoint = AppTestSupport.nextStartedActivity(main);
        assertEquals(AddPointActivity.class.getName(), addPoint.getComponent().getClassName());
        AddPointActivity form = Robolectric.buildActivity(AddPointActivity.class, addPoint).setup().get();
        ((EditText) form.findViewById(R.id.etName)).setText("H1");
        form.findViewById(R.id.btnSave).performClick();
        idle();

        // One Point feature is stored under the new layer's timestamp, and its layer_name is
        // Hydrants.
        assertEquals(1, db.getPlottingCount("Point", ts));
        assertEquals("Hydrants", db.fetchLayerViewData(ts).get(0).getLayer_name());
    }
}
