/*
 * Robolectric tests of the offline MBTiles screen, driven the way a user reaches it. Each test
 * writes a small SQLite MBTiles file into the folder the screen lists, opens the screen from the
 * main screen's drawer, passes the subscription paywall with a recorded purchase, and ticks the
 * file's row. One test follows the file's tiles onto the main map as a tile overlay and off again
 * once the row is unticked. The other deletes the file from the toolbar and checks that the stored
 * choice is emptied. The main-screen controller is kept in a field so the drawer helper builds it
 * once and the first test can resume it after the offline screen finishes.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;

import com.android.billingclient.api.BillingClient;
import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.mbtiles.ExpandedMBTilesTileProvider;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.model.TileOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    private Application app;
    private SharedPreferenceCommon prefs;
    private File folder;
    /**
     * Built by fromDrawer on first use and reused by later calls, so the first test can resume
     * this same main screen after finishing the offline screen and read the map it redraws.
     */
    private ActivityController<ParentNavigationDrawerActivity> main;

    @Before
    public void launched() {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        // Both location permissions are granted before any screen is built, so the main screen the
        // tests open starts with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Static state survives from one test to the next, so the flag is set back to false before
        // each test.
        GISSurveyorConstants.isOfflineMapAdapterClicked = false;
        // the folder the screen lists; the user copies MBTiles files there
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/GISMBTilesmap");
        // mkdirs returns true only when it made the folder, so setup stops here rather than
        // letting mbtiles write into a folder that is not there.
        assertTrue(folder.mkdirs());
    }

    @After
    public void forgetPurchases() {
        // The purchase recorded by offlineMaps is cleared after every test, so the next test
        // starts with no purchase.
        BillingClient.clearPurchases();
    }

    /** The ticked file's tiles are drawn on the main map. */
    @Test
    public void theChosenMapsTilesReachTheMainMap() {
        // The three bytes stand for one tile image; the test later expects these exact bytes back
        // from the overlay's provider.
        File file = mbtiles("survey.mbtiles", new byte[]{7, 8, 9});
        OfflineMapActivity offline = offlineMaps();
        // Row 0 is the only file in the folder; its checkbox label carries the file name, which
        // the next assertion checks.
        CheckBox row = offline.activityOfflineMapBinding.rvOfflineMapList.getChildAt(0).findViewById(R.id.cbActiveOfflineMap);
        assertEquals("survey.mbtiles", row.getText().toString());
        row.performClick();
        // Ticking saves both the file name and its absolute path under these two preference keys,
        // which the main screen reads when it resumes.
        assertEquals("survey.mbtiles", prefs.getPrefValue(app, "offlineMapName"));
        assertEquals(file.getAbsolutePath(), prefs.getPrefValue(app, "offlineMapPathName"));

        // Finishing the offline screen and resuming the paused main screen mirrors a user going
        // back; the looper idle lets the map work posted during resume run before the overlays are
        // read.
        offline.finish();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        TileOverlay overlay = NewHomeFragment.mGoogleMap.getTileOverlays().get(0);
        assertTrue(overlay.getTileProvider() instanceof ExpandedMBTilesTileProvider);
        // Map column 1, row 0 at zoom 2 is looked up as TMS row 2^2 - 1 - 0 = 3, the row mbtiles
        // stored, so the stored blob comes back unchanged.
        assertArrayEquals(new byte[]{7, 8, 9}, overlay.getTileProvider().getTile(1, 0, 2).data);

        // unticked (the purchase is remembered), the file's tiles leave the main map
        offline = fromDrawer().get();
        // A second click on the same checkbox unticks it, which clears the choice the main screen
        // reads on its next resume.
        offline.activityOfflineMapBinding.rvOfflineMapList.getChildAt(0).findViewById(R.id.cbActiveOfflineMap).performClick();
        offline.finish();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NewHomeFragment.mGoogleMap.getTileOverlays().isEmpty());
    }

    /** The chosen file is deleted after a confirmation, and the choice is cleared. */
    @Test
    public void theChosenFileIsDeleted() {
        File file = mbtiles("survey.mbtiles", new byte[]{1});
        OfflineMapActivity offline = offlineMaps();
        offline.activityOfflineMapBinding.rvOfflineMapList.getChildAt(0).findViewById(R.id.cbActiveOfflineMap).performClick();
        // Idling lets the toolbar menu be rebuilt after the tick, so the delete action is visible
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = offline.activityOfflineMapBinding.offlineMapListToolBar.toolbarCommon.getMenu();
        assertTrue(menu.findItem(R.id.actionDeleteDb).isVisible());
        menu.performIdentifierAction(R.id.actionDeleteDb, 0);
        // The delete action first opens a confirmation dialog; only its yes button removes the
        // file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();

        assertFalse(file.exists());
        // Both keys hold empty strings after the delete, not their old values, so the main screen
        // has no file to draw.
        assertEquals("", prefs.getPrefValue(app, "offlineMapName"));
        assertEquals("", prefs.getPrefValue(app, "offlineMapPathName"));
        // The folder is empty again, so the screen shows its empty-state view.
        assertEquals(View.VISIBLE, offline.activityOfflineMapBinding.llNoOfflineMap.getVisibility());
    }

    /** An MBTiles file in the listed folder with one tile at zoom 2, column 1, TMS row 3 (map row 0). */
    private File mbtiles(String name, byte[] tile) {
        File file = new File(folder, name);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Only the tiles table is created, with the four columns the tile lookup reads; no
        // metadata table is written.
        db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
        // The blob goes in as a bound argument; TMS row 3 at zoom 2 is map row 0 because rows
        // count from the bottom (2^2 - 1 - 3 = 0).
        db.execSQL("INSERT INTO tiles VALUES (2, 1, 3, ?)", new Object[]{tile});
        db.close();
        return file;
    }

    /** The main screen's drawer's offline map item (the main screen is built on first use). */
    private ActivityController<OfflineMapActivity> fromDrawer() {
        if (main == null) {
            main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        }
        // The drawer click goes through the static binding the main screen sets up, so main must
        // have been set up before this line.
        ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu().performIdentifierAction(R.id.nav_offline_map, 0);
        // Robolectric only records started activities, so the intent the drawer item started is
        // replayed into a new OfflineMapActivity controller below.
        Intent intent = AppTestSupport.nextStartedActivity(main.get());
        // Pausing main matches what the platform does when another activity comes to the front.
        main.pause();
        return Robolectric.buildActivity(OfflineMapActivity.class, intent).setup();
    }

    /** The screen from the drawer opens the paywall, which answers "true" for the recorded purchase. */
    private OfflineMapActivity offlineMaps() {
        ActivityController<OfflineMapActivity> offline = fromDrawer();

        // The purchase is recorded before the paywall is set up, so its check finds it during
        // setup and finishes with its result.
        BillingClient.recordPurchase("monthly_sub");
        // The offline screen starts the paywall during its own setup, so that is the next activity
        // it started.
        Intent paywall = AppTestSupport.nextStartedActivity(offline.get());
        assertEquals(CheckShowSubscription.class.getName(), paywall.getComponent().getClassName());
        ActivityController<CheckShowSubscription> subscription = Robolectric.buildActivity(CheckShowSubscription.class, paywall).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing paywall means it answered on its own without waiting for the user.
        assertTrue(subscription.get().isFinishing());
        // The paywall result is delivered while the offline screen is paused and the screen is
        // then resumed, the order in which the platform hands back a result.
        offline.pause();
        shadowOf(offline.get()).receiveResult(paywall, shadowOf(subscription.get()).getResultCode(), shadowOf(subscription.get()).getResultIntent());
        offline.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is still open after the paywall's answer, which is how the test knows the
        // gate let it through.
        assertFalse(offline.get().isFinishing());
        return offline.get();
    }
}
