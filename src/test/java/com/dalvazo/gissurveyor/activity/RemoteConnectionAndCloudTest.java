/*
 * Robolectric tests for the two screens opened from the Settings hub: the FTP connection screen
 * and the cloud accounts screen. The FTP tests start a real Apache FtpServer on localhost with
 * ftpServer, enter values through the row dialogs with enter, and poll with
 * AppTestSupport.idleUntil for the toast that the background connect posts; the server is stopped
 * in finally. The cloud tests build the Dropbox AuthActivity and the Google SignInHubActivity from
 * the intents the screen starts, then hand the chooser's result back with receiveResult. Outcomes
 * are read from SharedPreferenceCommon keys such as ftp_connectstatus and
 * google_drive_connectstatus.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Opened from the Settings hub: the FTP connection and the cloud accounts. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConnectionAndCloudTest {

    /**
     * Gives each test its own folder, removed afterwards, which holds the FTP home directory and
     * users.properties.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private SharedPreferenceCommon prefs;

    @Before
    public void launched() throws Exception {
        AppTestSupport.launched();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCommon();
        // Runs before every test so that a Dropbox sign-in made by one test is not already present
        // when the next one starts.
        LayerImportExportTest.signOutOfDropbox();
    }

    /** The server is entered row by row; a wrong password does not connect, the right one does. */
    @Test
    public void theFtpScreenSavesTheServerAndConnects() throws Exception {
        // The server listens on port 0, so the system picks a free port; port() reads back the one
        // it actually bound.
        FtpServer server = ftpServer(tmp, tmp.newFolder("ftp"));
        try {
            RemoteConnectionActivity ftp = (RemoteConnectionActivity) fromSettings(R.id.rlRemoteConnection, RemoteConnectionActivity.class).get();
            // Each enter call goes through the row's dialog. The asserts after the fields check
            // both the label and the stored preference, which shows the dialog's OK writes
            // straight through to prefs.
            enter(ftp.activityRemoteConnectionBinding.llServerIpAddress, "127.0.0.1");
            enter(ftp.activityRemoteConnectionBinding.llServerPort, port(server));
            enter(ftp.activityRemoteConnectionBinding.llServerUsername, "surveyor");
            // Differs from "secret", the only password the server account has, so the first
            // connect must fail.
            enter(ftp.activityRemoteConnectionBinding.llServerPassword, "wrong");
            assertEquals("127.0.0.1", ftp.activityRemoteConnectionBinding.ipAddressValueTv.getText().toString());
            assertEquals("surveyor", prefs.getPrefValue(app, "ftp_server_username"));

            ftp.activityRemoteConnectionBinding.ftpConnectBtn.performClick();
            // The connect runs off the main thread, so the test idles until the failure toast
            // appears instead of asserting at once; the message text is matched exactly.
            AppTestSupport.idleUntil(() -> "Not connected due to network of credential issue. Please check & try again".equals(ShadowToast.getTextOfLatestToast()));
            // A failed attempt leaves the status preference empty; only the later success writes
            // "true".
            assertEquals("", prefs.getPrefValue(app, "ftp_connectstatus"));

            // Retrying on the same screen with the right password shows that the failed attempt
            // does not block a second one.
            enter(ftp.activityRemoteConnectionBinding.llServerPassword, "secret");
            ftp.activityRemoteConnectionBinding.ftpConnectBtn.performClick();
            AppTestSupport.idleUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("true", prefs.getPrefValue(app, "ftp_connectstatus"));
        } finally {
            server.stop();
        }
    }

    /** A saved password shows masked, and each connect closes its session on the server. */
    @Test
    public void theSavedPasswordIsMaskedAndTheSessionClosed() throws Exception {
        FtpServer server = ftpServer(tmp, tmp.newFolder("ftp"));
        try {
            // These are stored before the screen is built, so the activity loads the saved server
            // when it is created instead of through the dialogs.
            prefs.setPrefValue(app, "ftp_server_ip", "127.0.0.1");
            prefs.setPrefValue(app, "ftp_server_port", port(server));
            prefs.setPrefValue(app, "ftp_server_username", "surveyor");
            prefs.setPrefValue(app, "ftp_server_password", "secret");
            RemoteConnectionActivity ftp = (RemoteConnectionActivity) fromSettings(R.id.rlRemoteConnection, RemoteConnectionActivity.class).get();
            // The transformation method is checked rather than the text, because the masked view
            // still holds the real password.
            assertTrue(ftp.activityRemoteConnectionBinding.passwordValueTv.getTransformationMethod() instanceof PasswordTransformationMethod);

            ftp.activityRemoteConnectionBinding.ftpConnectBtn.performClick();
            AppTestSupport.idleUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
            // After success, the server's live connection count must fall to zero. Polling it
            // shows the client logs out instead of leaving the session open.
            AppTestSupport.idleUntil(() -> ((DefaultFtpServer) server).getServerContext().getFtpStatistics().getCurrentConnectionNumber() == 0);
        } finally {
            server.stop();
        }
    }

    /** Dropbox signs in through its own screen; Google Drive counts as set up only after a sign-in. */
    @Test
    public void cloudAccountsSignInToDropboxAndGoogleDrive() {
        // The controller is kept as well as the activity, because the Dropbox token is read only
        // when the screen resumes; see the pause and resume below.
        ActivityController<? extends Activity> screen = fromSettings(R.id.rlCloudAccounts, CloudAccountSetUpActivity.class);
        CloudAccountSetUpActivity cloud = (CloudAccountSetUpActivity) screen.get();

        cloud.activityCloudAccountSetUpBinding.llDropBoxCloud.performClick();
        Intent dropbox = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), dropbox.getComponent().getClassName());
        // Pressing AuthActivity's button1 finishes the sign-in with
        // AuthActivity.TEST_ACCOUNT_TOKEN, which the assertion after the resume expects.
        Robolectric.buildActivity(AuthActivity.class, dropbox).setup().get().findViewById(android.R.id.button1).performClick();
        // Pausing and then resuming triggers the screen's resume step, as returning from the auth
        // screen would, and that is where it picks up the token.
        screen.pause().resume();
        assertEquals(AuthActivity.TEST_ACCOUNT_TOKEN, Auth.getOAuth2Token());
        // Once a token is held, a second tap reports Dropbox as configured instead of starting
        // auth again; the trailing space is part of the expected message.
        cloud.activityCloudAccountSetUpBinding.llDropBoxCloud.performClick();
        assertEquals("DropBox already configured ", ShadowToast.getTextOfLatestToast());

        cloud.activityCloudAccountSetUpBinding.llGoogleDriveCloud.performClick();
        Intent signIn = AppTestSupport.nextStartedActivity(cloud);
        SignInHubActivity chooser = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        chooser.onBackPressed(); // no account chosen
        // The chooser's result code and intent, as set by the back press, are passed unchanged to
        // the cloud screen as its activity result.
        shadowOf(cloud).receiveResult(signIn, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("", prefs.getPrefValue(app, "google_drive_connectstatus"));

        // A later attempt in which button1 picks an account sets the status to "true", so a
        // cancelled attempt does not block the next one.
        cloud.activityCloudAccountSetUpBinding.llGoogleDriveCloud.performClick();
        signIn = AppTestSupport.nextStartedActivity(cloud);
        chooser = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        chooser.findViewById(android.R.id.button1).performClick();
        shadowOf(cloud).receiveResult(signIn, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("true", prefs.getPrefValue(app, "google_drive_connectstatus"));
    }

    /** The first tap on Google Drive opens the account chooser without calling it not configured. */
    @Test
    public void googleDriveIsNotCalledUnconfiguredBeforeTheChoice() {
        CloudAccountSetUpActivity cloud = (CloudAccountSetUpActivity) fromSettings(R.id.rlCloudAccounts, CloudAccountSetUpActivity.class).get();
        cloud.activityCloudAccountSetUpBinding.llGoogleDriveCloud.performClick();
        Intent signIn = AppTestSupport.nextStartedActivity(cloud);
        // Waits for the latest dialog to close, so any toast posted after the loader has appeared
        // before the negative check; the check also passes when no toast was shown at all.
        AppTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loader
        assertNotEquals("Not configured.", ShadowToast.getTextOfLatestToast());
        SignInHubActivity chooser = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        chooser.findViewById(android.R.id.button1).performClick();
        shadowOf(cloud).receiveResult(signIn, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The configured toast comes only after the chooser returns with an account.
        assertEquals("Google Drive configured.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a new SettingsActivity and clicks the row with the given id. It asserts that the
     * started intent targets the expected class, then sets up that screen from the same intent so
     * any extras reach it. It returns the controller so callers can drive the lifecycle.
     */
    private ActivityController<? extends Activity> fromSettings(int row, Class<? extends Activity> screen) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps a row, types into the layout_ftp_cred dialog and presses OK. */
    private static void enter(View row, String value) {
        // The dialog is taken right after the click, so the row has to open it synchronously.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ftpCredValueTv)).setText(value);
        dialog.findViewById(R.id.okTv).performClick();
    }

    /** An FTP server on a free localhost port with the account surveyor/secret, writing into home. */
    static FtpServer ftpServer(TemporaryFolder tmp, File home) throws Exception {
        // Binds the listener to localhost on port 0, so the system chooses a free port and
        // concurrent runs do not collide.
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // TemporaryFolder.newFile fails if the file already exists, so this helper can be called
        // at most once per test with the same folder.
        users.setFile(tmp.newFile("users.properties"));
        factory.setUserManager(users.createUserManager());
        BaseUser user = new BaseUser();
        user.setName("surveyor");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        // Without WritePermission the account could log in but not write into its home directory.
        user.setAuthorities(List.of(new WritePermission()));
        // Saving through the user manager writes the account into users.properties before the
        // server starts, so it exists at the first login.
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        // Started before returning, so port() reads the port the listener actually bound rather
        // than 0.
        server.start();
        return server;
    }

    static String port(FtpServer server) {
        // Returned as text because the dialogs and preferences take strings; the cast relies on
        // createServer having produced a DefaultFtpServer.
        return String.valueOf(((DefaultFtpServer) server).getListener("default").getPort());
    }
}
