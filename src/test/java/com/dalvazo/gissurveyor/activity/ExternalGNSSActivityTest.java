/*
 * Drives the external GNSS screens against local network peers. NmeaSource is the receiver the app
 * pairs with, NtripCaster serves a source table and correction data, and DipServer streams
 * corrections directly. Each test opens the main drawer screen with a subscription recorded and
 * reaches ExternalGNSSActivity through Settings and the subscription check. Where needed it
 * connects the receiver from the device picker before sending NMEA or connecting a correction
 * profile. Connection state sits in static GISSurveyorConstants flags that outlive a test, so
 * setup resets them, and teardown destroys any service built and stops each peer. Most waits go
 * through idleUntil because sockets and services answer asynchronously.
 */
package com.dalvazo.gissurveyor.activity;

import static com.dalvazo.gissurveyor.AppTestSupport.idleUntil;
import static com.dalvazo.gissurveyor.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBinding;
import com.dalvazo.gissurveyor.ntripdip.GetMountPointTableData;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPInitClass;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPService;
import com.dalvazo.gissurveyor.stub.DipServer;
import com.dalvazo.gissurveyor.stub.NmeaSource;
import com.dalvazo.gissurveyor.stub.NtripCaster;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The external receiver, its NMEA, the terminal and NTRIP/DIP corrections. */
@RunWith(RobolectricTestRunner.class)
public class ExternalGNSSActivityTest {

    /**
     * The receiver's address; wrongCasterCredentialsGetNoCorrections also writes it under the
     * "bluetooth_mac" preference.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * One correction message served by both the caster and the DIP server. Its bytes are what the
     * receiver must end up with.
     */
    private static final byte[] RTCM = NtripCaster.rtcm1005(7, -33.5, 151.25, 40);
    /**
     * ISO-8859-1 maps each byte to exactly one char and back, so a contains check on the
     * receiver's written text matches the exact bytes. A decoding such as UTF-8 could replace
     * bytes above 0x7F.
     */
    private static final String RTCM_TEXT = new String(RTCM, StandardCharsets.ISO_8859_1);
    private final SharedPreferenceCommon prefs = new SharedPreferenceCommon();
    private ParentNavigationDrawerActivity main;
    private NmeaSource receiver;
    private NtripCaster caster;
    private DipServer dipServer;
    private ServiceController<?> service;

    @Before
    public void mainScreen() {
        AppTestSupport.launched();
        // These static flags keep their values across tests in the same JVM, so each one starts
        // false.
        GISSurveyorConstants.bt_device_connect_disconnect = GISSurveyorConstants.IS_CONNECTED = GISSurveyorConstants.isPauseClicked = false;
        GISSurveyorConstants.NTRIP_CONNECTED_STATUS = GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS = false;
        // A recorded subscription lets the check in openExternalGnss finish with a yes.
        BillingClient.recordPurchase("monthly_sub");
        main = Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup().get();
    }

    @After
    public void stopHosts() {
        // Only what the test created is stopped, and each peer is checked for null first.
        if (service != null) service.destroy();
        if (receiver != null) receiver.stop();
        if (caster != null) caster.stop();
        if (dipServer != null) dipServer.stop();
        BillingClient.clearPurchases();
    }

    /** Drawer → Settings hub → External GNSS, through the subscription gate. */
    private ActivityController<ExternalGNSSActivity> openExternalGnss() {
        // Opening Settings from the drawer makes the main screen start SettingsActivity, whose
        // intent nextStartedActivity picks up.
        ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStartedActivity(main)).setup().get();
        settings.activitySettingsBinding.rlExternalGnss.performClick();
        ActivityController<ExternalGNSSActivity> gnss = Robolectric.buildActivity(ExternalGNSSActivity.class, nextStartedActivity(settings)).setup();
        // On setup the GNSS screen starts the subscription check for a result.
        Intent gate = shadowOf(gnss.get()).getNextStartedActivityForResult().intent;
        CheckShowSubscription check = Robolectric.buildActivity(CheckShowSubscription.class, gate).setup().get();
        // With a subscription recorded, the check finishes by itself, so the test waits for that.
        idleUntil(check::isFinishing);
        // The result is delivered between pause and resume, in the order a real return from the
        // check brings them.
        gnss.pause();
        shadowOf(gnss.get()).receiveResult(gate, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        gnss.resume();
        return gnss;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Fixed 800×1600 specs lay out the list so its first rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list;
    }

    /** The connect button of the first row of the device picker that rlBluetoothSetting opens. */
    private static TextView deviceButton(ExternalGNSSActivity gnss) {
        gnss.binding.rlBluetoothSetting.performClick();
        // The first row of the picker dialog holds the paired receiver. Its tvBTConnect label both
        // connects and disconnects it.
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvAppThemeWithGoolgeMapStyle)).getChildAt(0).findViewById(R.id.tvBTConnect);
    }

    /** Pairs the receiver and connects it from the device picker. */
    private void connectReceiver(ExternalGNSSActivity gnss) {
        receiver = new NmeaSource("GNSS Receiver", MAC);
        // The receiver must be running before its row is tapped.
        receiver.start(0);
        deviceButton(gnss).performClick();
        // RTKSTAT is the last of the start-up commands the app writes (see the exact sequence
        // asserted in connectAndDisconnectAReceiver), so the link is fully set up once it appears.
        idleUntil(() -> receiver.getWritten().contains("$JASC,PSAT,RTKSTAT,1\r\n"));
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, int start, Class<T> screen) {
        from.findViewById(start).performClick();
        // The target screen is built from the intent the click started, so it gets the same extras
        // the app sends.
        return Robolectric.buildActivity(screen, nextStartedActivity(from)).setup();
    }

    private static void type(Activity screen, int field, Object text) {
        ((TextView) screen.findViewById(field)).setText(String.valueOf(text));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the first row's connect/disconnect label and, on connect, runs the service it starts. */
    private void toggleCorrections(Activity list, int listId, int buttonId, boolean runService) {
        // The first row's label toggles: it connects when the profile is off and disconnects when
        // it is on.
        laidOut(list.findViewById(listId)).getChildAt(0).findViewById(buttonId).performClick();
        if (runService) {
            // Robolectric does not run started services by itself, so the service is built from
            // the intent the click started and created here. It is kept in a field so teardown
            // destroys it.
            service = Robolectric.buildService(NTRIPDIPService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        }
    }

    private void receiverBackOnItsOwnLink() {
        // Splitting with limit -1 keeps the trailing empty part, so two "$JT\r\n" commands give
        // three parts. This means the app has written its start command a second time, on a new
        // link to the receiver, after the corrections stopped.
        idleUntil(() -> GISSurveyorConstants.bt_device_connect_disconnect && receiver.isConnected()
                && receiver.getWritten().split("\\$JT\r\n", -1).length == 3);
    }

    @Test
    public void connectAndDisconnectAReceiver() {
        ExternalGNSSActivity gnss = openExternalGnss().get();
        // With internal GPS on, tapping Bluetooth first offers to turn it off. Yes clears the
        // toggle.
        prefs.setPrefValue(gnss, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "True");
        gnss.binding.rlBluetoothSetting.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_gps).performClick();
        assertFalse(prefs.toggleStatus(gnss, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS));

        gnss.binding.rlBluetoothSetting.performClick(); // Bluetooth off
        // While Bluetooth is off, allowing it enables the adapter and opens the system Bluetooth
        // settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow_bt).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(gnss).getNextStartedActivity().getAction());
        // Bluetooth is on but nothing is paired yet, so the dialog offers btn_enable_bt, and
        // cancel closes it.
        gnss.binding.rlBluetoothSetting.performClick(); // on, nothing paired
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_enable_bt));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_bt).performClick();

        connectReceiver(gnss);
        // The app writes these four commands, in this order, when it connects.
        assertEquals("$JT\r\n$JI\r\n$JSHOW\r\n$JASC,PSAT,RTKSTAT,1\r\n", receiver.getWritten());
        assertTrue(GISSurveyorConstants.bt_device_connect_disconnect);
        // The picker position and the device name are stored for the connected receiver.
        assertEquals("0", prefs.getPrefValue(gnss, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION));
        assertEquals("GNSS Receiver", prefs.getPrefValue(gnss, "ConnectedDeviceName"));

        // Tapping the same row's label again disconnects it and clears the stored position to an
        // empty string.
        deviceButton(gnss).performClick();
        idleUntil(() -> !GISSurveyorConstants.bt_device_connect_disconnect && !receiver.isConnected());
        assertEquals("", prefs.getPrefValue(gnss, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION));
    }

    @Test
    public void liveNmeaFillsTheMainScreensGnssPanel() {
        connectReceiver(openExternalGnss().get());
        receiver.setPosition(-33.5, 151.25, 42.5);
        // Fix quality 4 is RTK fixed in the GGA convention. The second argument is the station id.
        receiver.setFix(4, "0133");
        receiver.addSatellite(NmeaSource.GPS, 12, 45, 120, 48, true);
        receiver.addSatellite(NmeaSource.GPS, 15, 30, 200, 40, true);
        receiver.addSatellite(NmeaSource.GLONASS, 70, 60, 90, 44, true);
        // All three satellites are marked as used and go out in one epoch.
        receiver.sendEpoch();
        LayoutSkyplotBarchartBinding panel = ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot;
        // The panel updates asynchronously; an in-use count of 3 means the whole epoch has been
        // shown.
        idleUntil(() -> panel.tvInUsed.getText().toString().equals("3"));
        List<String> shown = new ArrayList<>();
        for (TextView label : new TextView[]{panel.tvQuality, panel.tvLatitude, panel.tvLongitude, panel.tvAltitude, panel.tvHdop, panel.tvStationId, panel.tvInView}) {
            shown.add(label.getText().toString());
        }
        // The values are shown formatted: latitude and longitude get a hemisphere letter, altitude
        // gets three decimals and " m", HDOP has a leading space, and station "0133" loses its
        // leading zero.
        assertEquals(Arrays.asList("RTK Fixed", "-33.5 S", "151.25 E", "42.500 m", " 0.9", "133", "3"), shown);
        assertEquals(3, panel.llBarChart.getChildCount()); // one column per satellite, GLONASS too
    }

    @Test
    public void theTerminalFromTheDrawerShowsWhatTheReceiverSends() {
        connectReceiver(openExternalGnss().get());
        ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.navView.getMenu().performIdentifierAction(R.id.nav_terminal, 0);
        // The terminal screen is built from the intent the drawer item started. Its binding is
        // read statically below.
        Robolectric.buildActivity(TerminalActivity.class, nextStartedActivity(main)).setup().get();
        receiver.sendLine("$JSHOW,MASK,10");
        idleUntil(() -> TerminalActivity.binding.tvTerminal.getText().toString().endsWith("$JSHOW,MASK,10\n"));
        // A MASK line from the receiver sets the static MaskAngleValue as well as appearing in the
        // terminal.
        assertEquals("10", GISSurveyorConstants.MaskAngleValue);

        TerminalActivity.binding.btnPause.performClick();
        receiver.sendLine("$GPVTG,1");
        // Waiting until the line reaches ALL_NMEA_Message proves that it arrived during the pause.
        // Its absence from the terminal is then due to the pause, not to timing.
        idleUntil(() -> GISSurveyorConstants.ALL_NMEA_Message.equals("$GPVTG,1"));
        TerminalActivity.binding.btnResume.performClick(); // the line that came during the pause is not shown
        receiver.sendLine("$GPVTG,3");
        // The terminal goes straight from the MASK line to the post-resume line.
        idleUntil(() -> TerminalActivity.binding.tvTerminal.getText().toString().endsWith("$JSHOW,MASK,10\n$GPVTG,3\n"));
    }

    @Test
    public void createAnNtripProfileFromTheCastersSourceTable() throws Exception {
        caster = new NtripCaster();
        caster.addMountPoint("BASE1", -33.5, 151.2, false);
        caster.addMountPoint("BASE2", -34.0, 150.9, true);
        // The caster must be listening before its port is typed into the form.
        caster.start(0);
        ExternalGNSSActivity gnss = openExternalGnss().get();
        ActivityController<ConnectNtripActivity> list = open(gnss, R.id.rlConfigureNtripClient, ConnectNtripActivity.class);
        // On the profile list, ivClose is the add button, shown with the platform add icon.
        assertTrue(AppTestSupport.showsPlatformIcon(list.get().findViewById(R.id.ivClose), android.R.drawable.ic_input_add));
        ConfigureNTRIPActivity configure = open(list.get(), R.id.ivClose, ConfigureNTRIPActivity.class).get();
        assertTrue(AppTestSupport.showsPlatformIcon(configure.findViewById(R.id.ivClose), android.R.drawable.ic_menu_close_clear_cancel));
        type(configure, R.id.etIpDomain, "127.0.0.1");
        type(configure, R.id.etPort, caster.getPort());
        configure.findViewById(R.id.btnDownloadTable).performClick();
        // Tapping download starts GetMountPointTableData. The service is built and created here so
        // it runs.
        service = Robolectric.buildService(GetMountPointTableData.class, shadowOf(configure).getNextStartedService()).create();
        // The progress dialog closes once the table has been fetched.
        idleUntil(() -> !GISSurveyorConstants.progressDialog.isShowing());

        Button mountPoint = configure.findViewById(R.id.btnSelectMountPoint); // its hint is the button's only label
        // The hint must keep at least a 4.5:1 contrast against the button's tint, the WCAG AA
        // level for normal text.
        assertTrue(ColorUtils.calculateContrast(mountPoint.getCurrentHintTextColor(),
                mountPoint.getBackgroundTintList().getColorForState(mountPoint.getDrawableState(), 0)) > 4.5);
        mountPoint.performClick();
        RecyclerView mountPoints = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvMountPointData));
        assertEquals("BASE1", text(mountPoints.getChildAt(0), R.id.commonItemRadioBtn));
        // Picking the second mount point puts its name on the select button.
        mountPoints.getChildAt(1).findViewById(R.id.commonItemRadioBtn).performClick();
        assertEquals("BASE2", text(configure.getWindow().getDecorView(), R.id.btnSelectMountPoint));
        type(configure, R.id.ntripFileName, "Sydney");
        type(configure, R.id.etUsername, "surveyor");
        type(configure, R.id.etPassword, "secret");
        configure.findViewById(R.id.btnSaveNtripData).performClick();
        // A finishing configure screen shows that the profile was saved.
        assertTrue(configure.isFinishing());

        // On resume, the list reloads from the database and shows the new profile.
        list.pause().resume();
        assertEquals("Sydney", text(laidOut(list.get().findViewById(R.id.rvConnectNtripNameList)).getChildAt(0), R.id.tvNTRIPName));
    }

    @Test
    public void ntripCorrectionsReachTheReceiverUntilDisconnected() throws Exception {
        caster = new NtripCaster();
        caster.addMountPoint("BASE1", -33.5, 151.2, false);
        caster.setCredentials("surveyor", "secret");
        // The caster streams these bytes to a client that logs in with the matching credentials.
        caster.setCorrectionData(RTCM, 100);
        caster.start(0);
        ExternalGNSSActivity gnss = openExternalGnss().get();
        connectReceiver(gnss);
        // The profile is stored directly rather than through the configure screen, with the
        // caster's port and the mount point it serves.
        new DataHelpManager(gnss).inSertNtripData(GISSurveyorConstants.NTRIP, "Sydney", "127.0.0.1", String.valueOf(caster.getPort()),
                "surveyor", "secret", "", "", "", "BASE1", 4711, "false", 1, "");
        ConnectNtripActivity list = open(gnss, R.id.rlConfigureNtripClient, ConnectNtripActivity.class).get();
        toggleCorrections(list, R.id.rvConnectNtripNameList, R.id.tvNTRIPConnect, true);
        // Connecting runs the service, which relays the caster's bytes to the receiver.
        idleUntil(() -> receiver.getWritten().contains(RTCM_TEXT));
        // The progress dialog is closed once corrections flow.
        assertFalse(GISSurveyorConstants.progressDialog.isShowing());

        // Tapping again disconnects. The service is not rebuilt for this.
        toggleCorrections(list, R.id.rvConnectNtripNameList, R.id.tvNTRIPConnect, false);
        receiverBackOnItsOwnLink();
        // The row's label goes back to "Connect".
        assertEquals("Connect", text(laidOut(list.findViewById(R.id.rvConnectNtripNameList)).getChildAt(0), R.id.tvNTRIPConnect));
    }

    @Test
    public void createADipProfile() {
        ExternalGNSSActivity gnss = openExternalGnss().get();
        ActivityController<ConnectDipActivity> list = open(gnss, R.id.rlConfigureDipOverTcp, ConnectDipActivity.class);
        ConfigureDipActivity configure = open(list.get(), R.id.ivClose, ConfigureDipActivity.class).get();
        type(configure, R.id.dipFileName, "Harbour");
        type(configure, R.id.etDipIp, "127.0.0.1");
        configure.findViewById(R.id.btnSaveDipData).performClick();
        // A profile without a port is refused, and the screen stays open.
        assertFalse(configure.isFinishing()); // the port is missing
        type(configure, R.id.etDipPort, 5017);
        configure.findViewById(R.id.btnSaveDipData).performClick();
        assertTrue(configure.isFinishing());

        list.pause().resume();
        // On resume, the list reloads and shows the saved DIP profile.
        assertEquals("Harbour", text(laidOut(list.get().findViewById(R.id.rvConnectDipNameList)).getChildAt(0), R.id.tvDIPName));
    }

    @Test
    public void aDipStreamReachesTheReceiverUntilDisconnected() throws Exception {
        dipServer = new DipServer(RTCM, 100);
        dipServer.start(0);
        ExternalGNSSActivity gnss = openExternalGnss().get();
        connectReceiver(gnss);
        new DataHelpManager(gnss).inSertDipData(GISSurveyorConstants.DIP, "Harbour", "127.0.0.1", String.valueOf(dipServer.getPort()), 4712, "false");
        ConnectDipActivity list = open(gnss, R.id.rlConfigureDipOverTcp, ConnectDipActivity.class).get();
        toggleCorrections(list, R.id.rvConnectDipNameList, R.id.tvDIPConnect, true);
        // The receiver has the bytes and the server sees exactly one client.
        idleUntil(() -> receiver.getWritten().contains(RTCM_TEXT) && dipServer.getClientCount() == 1);

        toggleCorrections(list, R.id.rvConnectDipNameList, R.id.tvDIPConnect, false);
        receiverBackOnItsOwnLink();
        // Disconnecting closes the app's link to the server.
        idleUntil(() -> dipServer.getClientCount() == 0);
    }

    @Test
    public void theScreenShowsTheReceiverAndTheCorrectionSource() {
        ActivityController<ExternalGNSSActivity> gnss = openExternalGnss();
        ExternalGNSSActivity screen = gnss.get();
        connectReceiver(screen);
        new DataHelpManager(screen).inSertNtripData(GISSurveyorConstants.NTRIP, "Sydney", "127.0.0.1", "2101", "surveyor", "secret", "", "", "", "BASE1", 4711, "false", 1, "");
        new DataHelpManager(screen).inSertDipData(GISSurveyorConstants.DIP, "Harbour", "127.0.0.1", "5017", 4712, "false");
        ConnectNtripActivity ntrip = open(screen, R.id.rlConfigureNtripClient, ConnectNtripActivity.class).get();
        // The profile is toggled on without running its service; the titles below are read after
        // this click.
        toggleCorrections(ntrip, R.id.rvConnectNtripNameList, R.id.tvNTRIPConnect, false);
        gnss.pause().resume();
        // After pause and resume, the GNSS screen's titles show the connected receiver and the
        // active NTRIP profile.
        assertEquals("Connected : GNSS Receiver", screen.binding.tvConnectGnssTitleValue.getText().toString());
        assertEquals("Connected to : Sydney", screen.binding.tvConfigureNtripClientTitleValue.getText().toString());
        assertEquals("Not connected", screen.binding.tvConfigureDipOverTcpTitleValue.getText().toString());

        // NTRIP is toggled off before DIP is turned on, so only one source is active when the
        // titles are read.
        toggleCorrections(ntrip, R.id.rvConnectNtripNameList, R.id.tvNTRIPConnect, false);
        ConnectDipActivity dip = open(screen, R.id.rlConfigureDipOverTcp, ConnectDipActivity.class).get();
        toggleCorrections(dip, R.id.rvConnectDipNameList, R.id.tvDIPConnect, false);
        gnss.pause().resume();
        assertEquals("Not connected", screen.binding.tvConfigureNtripClientTitleValue.getText().toString());
        assertEquals("Connected to : Harbour", screen.binding.tvConfigureDipOverTcpTitleValue.getText().toString());
    }

    @Test
    public void wrongCasterCredentialsGetNoCorrections() throws Exception {
        caster = new NtripCaster();
        caster.addMountPoint("BASE1", -33.5, 151.2, false);
        caster.setCredentials("surveyor", "secret");
        caster.start(0);
        receiver = new NmeaSource("GNSS Receiver", MAC);
        receiver.start(0);
        // The connection settings go into the default preferences before ntripConnect is called.
        // The password differs from the one the caster accepts.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("networkProtocol", "ntripv1").putString("bluetooth_mac", MAC)
                .putString("ntripCasterIp", "127.0.0.1").putString("ntripCasterPort", String.valueOf(caster.getPort()))
                .putString("ntripUserName", "surveyor").putString("ntripPassword", "guess").putString("ntripMountPoint", "BASE1").apply();
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        // The subclass keeps every log line in a synchronized list, because messages may arrive
        // from other threads.
        new NTRIPDIPInitClass(main) { // as the adapters' clients, but keeping the log
            @Override public void NtripUpdateLogAppend(String message) { log.add(message); }
            @Override public void NtripUpdatePosition(double latitude, double longitude, double altitude) { }
            @Override public void NtripUpdateStatus(String connectedMacAddress, String status, String received) { }
            @Override public void NtripOnServiceConnected() { }
        }.ntripConnect();
        // The service is built without an intent and created, so it runs after ntripConnect.
        service = Robolectric.buildService(NTRIPDIPService.class).create();
        // "401 Unauthorized" in the log shows that the caster refused the login.
        idleUntil(() -> log.contains("401 Unauthorized"));
        // The receiver never gets the correction bytes.
        assertFalse(receiver.getWritten().contains(RTCM_TEXT));
    }

    @Test
    public void aSourceTableLongerThanOneReadIsStoredWhole() throws Exception {
        caster = new NtripCaster();
        // Sixty mount points make a source table longer than one read, as the test name says.
        for (int i = 0; i < 60; i++) {
            caster.addMountPoint("BASE" + i, -33.5, 151.2, false);
        }
        caster.start(0);
        ConfigureNTRIPActivity configure = Robolectric.buildActivity(ConfigureNTRIPActivity.class).setup().get();
        type(configure, R.id.etIpDomain, "127.0.0.1");
        type(configure, R.id.etPort, caster.getPort());
        configure.findViewById(R.id.btnDownloadTable).performClick();
        service = Robolectric.buildService(GetMountPointTableData.class, shadowOf(configure).getNextStartedService()).create();
        idleUntil(() -> !GISSurveyorConstants.progressDialog.isShowing());
        // The stored table must end with the caster's whole table. Only endsWith is checked, so
        // any text stored before the table is allowed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(configure).getString("ntripsourcetable", "").endsWith(caster.sourceTable()));
    }

    @Test
    public void theSourceTableListsItsStreamRecordsOnly() {
        ConfigureNTRIPActivity configure = Robolectric.buildActivity(ConfigureNTRIPActivity.class).setup().get();
        configure.findViewById(R.id.btnSelectMountPoint).performClick();
        // Without a stored table, the select button only shows this toast.
        assertEquals("No source table found", ShadowToast.getTextOfLatestToast());

        // The table mixes a CAS line, a NET line and two STR lines, one of them short. Only the
        // STR lines are listed, in order.
        PreferenceManager.getDefaultSharedPreferences(configure).edit().putString("ntripsourcetable", "Server: caster\r\n\r\n"
                + "CAS;localhost;2101;Example;none;0;AUS;-33.5;151.2;localhost;0;none\r\n"
                + "STR;SYD1;Sydney;RTCM 3.2;1005(10);2;GPS+GLO;NET1;AUS;-33.50;151.20;1;0;gen;none;B;N;9600;\r\n"
                + "NET;NET1;Example;B;N;http://example;none;none;none\r\n"
                + "STR;MEL1;Melbourne\r\nENDSOURCETABLE\r\n").apply();
        configure.findViewById(R.id.btnSelectMountPoint).performClick();
        RecyclerView mountPoints = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvMountPointData));
        assertEquals(2, mountPoints.getChildCount());
        assertEquals("SYD1", text(mountPoints.getChildAt(0), R.id.commonItemRadioBtn));
        assertEquals("MEL1", text(mountPoints.getChildAt(1), R.id.commonItemRadioBtn));
    }

    /** Asks for a caster's table (its service not run), stores a two-row table and opens the mount point list. */
    private static RecyclerView mountPointList(ConfigureNTRIPActivity configure) {
        type(configure, R.id.etIpDomain, "127.0.0.1");
        // The download is tapped with this address and port, but its service is never run. The
        // table is written into preferences by hand instead.
        type(configure, R.id.etPort, 2101);
        configure.findViewById(R.id.btnDownloadTable).performClick();
        PreferenceManager.getDefaultSharedPreferences(configure).edit()
                .putString("ntripsourcetable", "STR;SYD1;Sydney\r\nSTR;MEL1;Melbourne\r\nENDSOURCETABLE\r\n").apply();
        configure.findViewById(R.id.btnSelectMountPoint).performClick();
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvMountPointData));
    }

    @Test
    public void theGgaPositionIsSavedWithTheProfile() {
        ConfigureNTRIPActivity configure = Robolectric.buildActivity(ConfigureNTRIPActivity.class).setup().get();
        mountPointList(configure).getChildAt(0).findViewById(R.id.commonItemRadioBtn).performClick();
        // Checking the GGA box opens a dialog for a fixed latitude and longitude.
        configure.findViewById(R.id.checkBoxNtrpGGA).performClick();
        Dialog gga = ShadowDialog.getLatestDialog();
        ((TextView) gga.findViewById(R.id.etLatitude)).setText("-33.5");
        ((TextView) gga.findViewById(R.id.etLongitude)).setText("151.2");
        gga.findViewById(R.id.btnOkUseGga).performClick();
        type(configure, R.id.ntripFileName, "Sydney");
        type(configure, R.id.etUsername, "surveyor");
        type(configure, R.id.etPassword, "secret");
        // The saved row stores the chosen mount point together with the GGA position from the
        // dialog.
        configure.findViewById(R.id.btnSaveNtripData).performClick();
        try (Cursor row = new DataHelpManager(configure).fetchNtripData()) {
            assertTrue(row.moveToFirst());
            // The three stored values are joined with spaces, so one assertion checks all of them.
            assertEquals("SYD1 -33.5 151.2", row.getString(row.getColumnIndexOrThrow("mount_point_select_value")) + " "
                    + row.getString(row.getColumnIndexOrThrow("latitude")) + " " + row.getString(row.getColumnIndexOrThrow("longitude")));
        }
    }

    @Test
    public void tappingAMountPointClosesTheList() {
        ConfigureNTRIPActivity configure = Robolectric.buildActivity(ConfigureNTRIPActivity.class).setup().get();
        mountPointList(configure).getChildAt(1).findViewById(R.id.commonItemRadioBtn).performClick();
        // Tapping a mount point closes the list dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The tapped name then labels the select button.
        assertEquals("MEL1", text(configure.getWindow().getDecorView(), R.id.btnSelectMountPoint));
    }
}
