/*
 * Exercises the database backup screen reached from the Settings hub. Each test opens the screen
 * through the subscription check, makes a backup with the floating button's dialog, then acts on
 * the listed file through its row menu. fromHub plays the whole handoff: it builds the check from
 * the intent the screen started, declines any offered plan, and hands the check's result back
 * before resuming the screen. Whether a purchase is recorded in BillingClient decides whether the
 * screen stays open, so purchases are cleared before and after every test. Backups are files under
 * "GIS Surveyor/BackUps" in external storage, and the assertions read them directly.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** Back up, restore, share and delete the database, behind the subscription gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackUpDatabaseActivityTest {

    private Application app;
    private File backUps;

    @Before
    public void launched() {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        // This is the folder whose files the assertions check, such as survey1.db.
        backUps = new File(Environment.getExternalStorageDirectory(), "GIS Surveyor/BackUps");
        backUps.mkdirs(); // nothing in the app makes the folder
        // Clearing purchases here keeps an earlier test's recorded subscription from opening the
        // gate.
        BillingClient.clearPurchases();
    }

    @After
    public void nothingOwned() {
        BillingClient.clearPurchases();
    }

    /** The screen from the Settings hub, after the subscription check has answered (plans offered are declined). */
    private ActivityController<BackUpDatabaseActivity> fromHub() {
        // The hub is built first, so the screen starts from the intent the hub really sends.
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        hub.activitySettingsBinding.rlBackUpManagement.performClick();
        ActivityController<BackUpDatabaseActivity> screen =
                Robolectric.buildActivity(BackUpDatabaseActivity.class, AppTestSupport.nextStartedActivity(hub)).setup();
        // On setup the screen starts the subscription check for a result. The test has to complete
        // that exchange by hand.
        ShadowActivity.IntentForResult check = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(CheckShowSubscription.class.getName(), check.intent.getComponent().getClassName());
        CheckShowSubscription paywall = Robolectric.buildActivity(CheckShowSubscription.class, check.intent).setup().get();
        // Idling the main looper lets the check finish any queued work before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the check is still open, it is offering a plan, and pressing back declines it.
        if (!paywall.isFinishing()) {
            paywall.onBackPressed();
        }
        // The check's own result code and intent are delivered to the screen, as a real return
        // would deliver them.
        shadowOf(screen.get()).receiveResult(check.intent, shadowOf(paywall).getResultCode(), shadowOf(paywall).getResultIntent());
        // Pausing and resuming after the result runs the screen's lifecycle as returning from the
        // check would.
        return screen.pause().resume();
    }

    /** The fab's dialog, saved under the name given; the list is shown again. */
    private static void backUp(BackUpDatabaseActivity screen, String name) {
        // The floating button opens the name dialog. Its views are looked up under the dialog's
        // content view.
        screen.activityBackUpDatabaseBinding.backUpMagmtfab.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((TextView) dialog.findViewById(R.id.backupFileNameEdt)).setText(name);
        dialog.findViewById(R.id.okBackupMgmt).performClick();
    }

    /** Taps the backup in the list's row and then the menu item. */
    private static void onBackUp(BackUpDatabaseActivity screen, int row, int menuItem) {
        RecyclerView list = screen.activityBackUpDatabaseBinding.rvBackUpManagement;
        // The list is given a fixed 1080×1920 size and laid out, so rows are bound; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Idling lets the row click's posted work run before the toolbar and menu are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The selected state must leave the toolbar title readable in full.
        assertTrue(AppTestSupport.showsTitleWhole(screen.activityBackUpDatabaseBinding.backUpToolbar.toolbarCommon));
        shadowOf(screen).clickMenuItem(menuItem);
    }

    private static boolean hasLayer(String name) {
        // The check passes "Point", the layer name and "1", the same values the tests store layers
        // with.
        return new DataHelpManager(RuntimeEnvironment.getApplication()).isSameLayerWithAttrExists("Point", name, "1");
    }

    /** A backup made by the screen is restored over later changes. */
    @Test
    public void aBackUpIsRestored() {
        // "Before" exists when the backup is made.
        AppTestSupport.storeLayer("Point", "Before", "No Attributes", "1700000000001");
        // A recorded subscription makes the check answer yes, so the screen stays open.
        BillingClient.recordPurchase("monthly_sub");
        BackUpDatabaseActivity screen = fromHub().get();
        assertFalse(screen.isFinishing());

        backUp(screen, "survey1");
        // The backup is written as the given name plus ".db", and the file is not empty.
        assertTrue(new File(backUps, "survey1.db").length() > 0);
        assertEquals(1, screen.activityBackUpDatabaseBinding.rvBackUpManagement.getAdapter().getItemCount());

        // "After" is added only after the backup, so a restore should remove it.
        AppTestSupport.storeLayer("Point", "After", "No Attributes", "1700000000002");
        assertTrue(hasLayer("After"));
        // Selecting the first row and then the import item opens a confirmation dialog.
        onBackUp(screen, 0, R.id.actionDbImport);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();

        // After the restore, the database holds the backup's layers and loses the later one.
        assertTrue(hasLayer("Before"));
        assertFalse(hasLayer("After"));
    }

    /** A backup is shared as a file through the chooser, then deleted. */
    @Test
    public void aBackUpIsSharedAndDeleted() throws Exception {
        // FileProvider keeps its roots in a static cache, made in an earlier test's storage folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A subscription is recorded so the gate lets the screen stay open.
        BillingClient.recordPurchase("monthly_sub");
        BackUpDatabaseActivity screen = fromHub().get();
        backUp(screen, "survey2");

        onBackUp(screen, 0, R.id.actionDbExport);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered through the app's file-provider authority under its external root,
        // with the space in the folder name encoded as %20.
        assertEquals("content://com.dalvazo.gissurveyor.fileprovider/external/GIS%20Surveyor/BackUps/survey2.db", stream.toString());
        // The read grant flag lets the app picked in the chooser open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        onBackUp(screen, 0, R.id.actionDeleteDb);
        // Deletion also waits for the confirmation dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesStopEditing).performClick();
        assertFalse(new File(backUps, "survey2.db").exists());
    }

    /** Without a subscription the check answers no and the screen closes. */
    @Test
    public void withoutASubscriptionTheScreenCloses() {
        BackUpDatabaseActivity screen = fromHub().get();
        // Idling lets the screen act on the check's "no" before the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
