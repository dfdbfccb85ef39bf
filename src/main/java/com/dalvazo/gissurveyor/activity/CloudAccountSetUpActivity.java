/*
 * Lets the user link a Dropbox account and a Google Drive account from a screen coloured with the
 * app's saved theme. For Dropbox, tapping its row starts OAuth2 when no token is held, and
 * onResume reads the token back from Auth, so a non-empty ACCESS_TOKEN marks it as linked. For
 * Drive, tapping its row while online runs UploadFTPFileAsync, which launches the Google sign-in
 * intent and builds mGoogleApiClient; onActivityResult then stores the Drive clients and a
 * preference flag. A chain of Drive API callbacks, started by checkIfFolderIsExist, finds or
 * creates a folder titled with the app name and a "Client" folder inside it. Each of those calls
 * uses mGoogleApiClient, so signInGoogleDrive has to have built it first.
 */
package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dropbox.core.android.Auth;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityCloudAccountSetUpBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.valdesekamdem.library.mdtoast.MDToast;

public class CloudAccountSetUpActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned in onCreate; every view in this screen is reached through this binding.
     */
    ActivityCloudAccountSetUpBinding activityCloudAccountSetUpBinding;
    private static final String TAG = "Upload Image";
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * An empty value means Dropbox is not linked. TextUtils.isEmpty treats null and "" alike, so a
     * null token from Auth also counts as not linked.
     */
    private String ACCESS_TOKEN = "";
    /**
     * Set, together with mDriveResourceClient, only after a successful sign-in result, so both
     * stay null until then.
     */
    private DriveClient mDriveClient;
    private DriveResourceClient mDriveResourceClient;
    /**
     * Built once in signInGoogleDrive and shared by every folder query and folder creation below.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Lets onActivityResult recognise the sign-in result; it differs from REQUEST_CODE_RESOLUTION
     * (1), so the two results are not confused.
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;
    /**
     * Starts false and is only ever set to true, so once a sign-in succeeds it stays true for this
     * activity instance.
     */
    private boolean googleDriveSignInStatus = false;
    private CommonUtils commonUtils;
    CommonToast commonToast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the toolbar setup below, because every following line
        // reads its views through it.
        activityCloudAccountSetUpBinding = DataBindingUtil.setContentView(CloudAccountSetUpActivity.this, R.layout.activity_cloud_account_set_up);
        setSupportActionBar(activityCloudAccountSetUpBinding.cloudConnToolbar.toolbarCommon);
        // getSupportActionBar returns the toolbar registered on the previous line, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityCloudAccountSetUpBinding.cloudConnToolbar.ivClose.setVisibility(View.GONE);
        getSupportActionBar().setTitle(getResources().getString(R.string.cloud_connections));
        activityCloudAccountSetUpBinding.cloudConnToolbar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        // A fresh SharedPreferenceCommon is used here because the field is not assigned until the
        // next line.
        activityCloudAccountSetUpBinding.cloudConnToolbar.toolbarCommon.setBackgroundColor(new ColorState(CloudAccountSetUpActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonUtils = new CommonUtils();
        commonToast = new CommonToast();
        new StatusBarColor().changeStatusBarColor(CloudAccountSetUpActivity.this, new ColorState(CloudAccountSetUpActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
        // Listeners are attached last because their handlers use commonToast and commonUtils,
        // which are created just above.
        clickEvents();
    }

    private void clickEvents() {
        activityCloudAccountSetUpBinding.cloudConnToolbar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityCloudAccountSetUpBinding.llDropBoxCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token the OAuth2 flow starts; with a token held, the tap only shows a
                // toast.
                if (TextUtils.isEmpty(ACCESS_TOKEN))
                    authenticateDropBox();
                else
                    Toast.makeText(CloudAccountSetUpActivity.this, "DropBox already configured ", Toast.LENGTH_SHORT).show();
            }
        });


        activityCloudAccountSetUpBinding.llGoogleDriveCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The task runs only when the device is online; offline, an error toast is shown
                // and sign-in is never attempted.
                if (CheckInternetConnection.checkInternetConnectionStatus(CloudAccountSetUpActivity.this))
                    new UploadFTPFileAsync().execute("");
                else
                    commonToast.mdToastError(CloudAccountSetUpActivity.this, getResources().getString(R.string.check_internet_connection));

            }
        });
    }

    private void authenticateDropBox() {
        if (CheckInternetConnection.checkInternetConnectionStatus(CloudAccountSetUpActivity.this)) {
            // Picks up a token from an OAuth2 flow that has already finished; if there is none,
            // the flow starts below and its token is read later in onResume.
            ACCESS_TOKEN = Auth.getOAuth2Token();
            if (TextUtils.isEmpty(ACCESS_TOKEN)) {
                // The flow runs in another activity, so nothing is returned here; the app key
                // comes from string resources.
                Auth.startOAuth2Authentication(getApplicationContext(), getResources().getString(R.string.DROP_BOX_APP_KEY));
            }
        } else
            commonToast.mdToastError(CloudAccountSetUpActivity.this, getResources().getString(R.string.check_internet_connection));
    }

    private void signInGoogleDrive() {
        GoogleSignInClient googleSignInClient = buildGoogleSignInClient();
        // The sign-in screen is launched before the client is built, and its result arrives
        // asynchronously in onActivityResult.
        startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);

        // The null check keeps a single client across repeated taps instead of building a new one
        // each time.
        if (mGoogleApiClient == null) {
            // Create the API client and bind it to an instance variable.
            // We use this instance as the callback for connection and connection
            // failures.
            // Since no account name is passed, the user is prompted to choose.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .build();
        }
    }

    private GoogleSignInClient buildGoogleSignInClient() {
        // Adds the Drive file scope to default sign-in, so the account returned can be used for
        // Drive clients.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(Drive.SCOPE_FILE)
                        .build();
        return GoogleSignIn.getClient(this, signInOptions);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the sign-in result is handled here; a result under REQUEST_CODE_RESOLUTION passes
        // through with no action.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                // Both Drive clients are built from the account that has just signed in, as
                // reported by getLastSignedInAccount.
                mDriveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));
                mDriveResourceClient = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));
                googleDriveSignInStatus = true;
                // The preference holds "true" on success and "" on any other result, so readers
                // should test for "true" rather than "false".
                sharedPreferenceCommon.setPrefValue(CloudAccountSetUpActivity.this, "google_drive_connectstatus", "true");
                MDToast.makeText(CloudAccountSetUpActivity.this, "Google Drive configured.").show();

            } else {
                sharedPreferenceCommon.setPrefValue(CloudAccountSetUpActivity.this, "google_drive_connectstatus", "");
                Toast.makeText(getApplicationContext(), "Not configured.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(CloudAccountSetUpActivity.this, new ColorState(CloudAccountSetUpActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
        // A finished Dropbox OAuth2 flow reaches this activity through this line when it comes
        // back to the foreground; the status bar is also recoloured from the current theme
        // preference.
        ACCESS_TOKEN = Auth.getOAuth2Token();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Called when mGoogleApiClient connects; it only shows a toast.
        Toast.makeText(getApplicationContext(), "Connected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        Log.i(TAG, "GoogleApiClient connection failed: " + result.toString());
        // Without a resolution, the Play services error dialog is shown and the method returns;
        // with one, the resolution activity is started under REQUEST_CODE_RESOLUTION, and a
        // failure to start it is only logged.
        if (!result.hasResolution()) {
            // show the localized error dialog.
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
            return;
        }
        try {
            result.startResolutionForResult(CloudAccountSetUpActivity.this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Exception while starting resolution activity", e);
        }

    }

    /**
     * doInBackground does no work, so the only effect is that the loader shows in onPreExecute and
     * sign-in then starts on the UI thread in onPostExecute.
     */
    class UploadFTPFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonUtils.showLoader(CloudAccountSetUpActivity.this, "Authenticating...");
        }

        @Override
        protected String doInBackground(String... args) {
            // Returns null, and onPostExecute never reads its result argument.
            return null;

        }

        @Override
        protected void onPostExecute(String result) {

            signInGoogleDrive();
            // The flag only becomes true in onActivityResult, which reports the new sign-in
            // result. Here only an earlier successful sign-in is reported.
            if (googleDriveSignInStatus)
                MDToast.makeText(CloudAccountSetUpActivity.this, "Google Drive configured.").show();

            // The loader is hidden as soon as the sign-in intent is launched, not when sign-in
            // completes.
            commonUtils.hideLoader();
        }
    }


    /**
     * The query has no parent filter, so it matches any non-trashed item titled with the app name,
     * wherever it sits in Drive.
     */
    public void checkIfFolderIsExist() {
        Query query = new Query.Builder()
                .addFilter(Filters.and(
                        Filters.eq(SearchableField.TITLE, getResources().getString(R.string.app_name)),
                        Filters.eq(SearchableField.TRASHED, false)))
                .build();

        Drive.DriveApi.query(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {
                // On a failed query a toast is shown and nothing is created.
                if (!result.getStatus().isSuccess()) {
                    Toast.makeText(CloudAccountSetUpActivity.this, "Cannot create folder in the root.", Toast.LENGTH_LONG).show();

                    return;
                }
                boolean isFound = false;
                // The first item whose title matches exactly is used, and any later duplicates are
                // ignored.
                for (Metadata m : result.getMetadataBuffer()) {
                    if (m.getTitle().equals(getResources().getString(R.string.app_name))) {
                        isFound = true;

                        // Converts the matched DriveId into a DriveFolder handle, which the child
                        // lookup needs.
                        String x = m.getDriveId().encodeToString();
                        DriveId ids = DriveId.decodeFromString(x);
                        checkClientFolderExist(ids.asDriveFolder());
                        break;
                    }
                }
                if (!isFound) {
                    // App folder doesn't exist; create it together with its "Client" child.
                    createParentChildFolder();
                }
            }
        });
    }

    private void checkClientFolderExist(DriveFolder appDriveFolder) {

        // Unlike the app-folder query, this one is limited to direct children of appDriveFolder,
        // so a "Client" folder elsewhere in Drive does not count.
        Query queryClient = new Query.Builder()
                .addFilter(Filters.and(
                        Filters.eq(SearchableField.TITLE, "Client"),
                        Filters.in(SearchableField.PARENTS, appDriveFolder.getDriveId()),
                        // Exclude trashed files from the query.
                        Filters.eq(SearchableField.TRASHED, false)))
                .build();

        Drive.DriveApi.query(mGoogleApiClient, queryClient).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
            @Override
            public void onResult(DriveApi.MetadataBufferResult result) {
                if (!result.getStatus().isSuccess()) {
                    Toast.makeText(CloudAccountSetUpActivity.this, "Problem while trying to create a folder", Toast.LENGTH_LONG).show();

                    return;
                }
                boolean isFound = false;
                for (Metadata m : result.getMetadataBuffer()) {
                    if (m.getTitle().equals("Client")) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    // The new folder is starred and titled "Client", the same as the one made by
                    // appParentFolderCallback.
                    MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                            .setTitle("Client")
                            .setMimeType(DriveFolder.MIME_TYPE)
                            .setStarred(true).build();
                    appDriveFolder.createFolder(mGoogleApiClient, changeSet)
                            .setResultCallback(createClientFolderCallback);
                }
            }
        });

    }

    /**
     * Shows a toast on failure; on success no further step follows.
     */
    final ResultCallback<DriveFolder.DriveFolderResult> createClientFolderCallback = new ResultCallback<DriveFolder.DriveFolderResult>() {
        @Override
        public void onResult(DriveFolder.DriveFolderResult result) {
            if (!result.getStatus().isSuccess()) {
                Toast.makeText(CloudAccountSetUpActivity.this, "Problem while trying to create a folder", Toast.LENGTH_LONG).show();
                return;
            }
        }
    };

    public void createParentChildFolder() {
        // Folder creation begins only after newDriveContents succeeds; a failed result ends the
        // chain silently, with no toast.
        Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(driveParentChildCallback);
    }

    final ResultCallback<DriveApi.DriveContentsResult> driveParentChildCallback = new ResultCallback<DriveApi.DriveContentsResult>() {
        @Override
        public void onResult(DriveApi.DriveContentsResult result) {
            if (result.getStatus().isSuccess()) {
                createNestedFolderOnGoogleDrive(result);

            }
        }
    };

    private void createNestedFolderOnGoogleDrive(DriveApi.DriveContentsResult result) {
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(getResources().getString(R.string.app_name))
                .setMimeType(DriveFolder.MIME_TYPE)
                .setStarred(true).build();


        // The app folder is created at the Drive root, and appParentFolderCallback carries on once
        // that finishes.
        DriveFolder root = Drive.DriveApi.getRootFolder(mGoogleApiClient);
        root.createFolder(mGoogleApiClient, changeSet)
                .setResultCallback(appParentFolderCallback);
    }

    final ResultCallback<DriveFolder.DriveFolderResult> appParentFolderCallback = new ResultCallback<DriveFolder.DriveFolderResult>() {
        @Override
        public void onResult(DriveFolder.DriveFolderResult result) {
            if (!result.getStatus().isSuccess()) {
                Toast.makeText(CloudAccountSetUpActivity.this, "Problem while trying to create a folder", Toast.LENGTH_LONG).show();
                return;
            }

            // The folder just created becomes the parent of the "Client" folder, and
            // projectFolderCallback handles that last step.
            final DriveFolder folderChild = result.getDriveFolder();


            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                    .setTitle("Client")
                    .setMimeType(DriveFolder.MIME_TYPE)
                    .setStarred(true).build();

            folderChild.createFolder(mGoogleApiClient, changeSet)
                    .setResultCallback(projectFolderCallback);

        }
    };

    /**
     * Last step of the create chain: it shows a toast on failure and does nothing more on success.
     */
    final ResultCallback<DriveFolder.DriveFolderResult> projectFolderCallback = new ResultCallback<DriveFolder.DriveFolderResult>() {
        @Override
        public void onResult(DriveFolder.DriveFolderResult result) {
            if (!result.getStatus().isSuccess()) {
                Toast.makeText(CloudAccountSetUpActivity.this, "Problem while trying to create a folder", Toast.LENGTH_LONG).show();
                return;
            }


        }
    };

}
