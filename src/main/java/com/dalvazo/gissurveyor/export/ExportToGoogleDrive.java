/*
 * The work is split around the sign-in screen. signIn stores the file and names in fields and
 * starts the sign-in activity; after the caller receives the result for request code 0, a
 * background thread calls checkIfFolderIsExist. That method waits on each Drive task in turn to
 * find or create the app folder and then the layer folder, copies the file into new Drive
 * contents, creates the file, and posts a toast to the UI thread.
 */
package com.dalvazo.gissurveyor.export;

import android.app.Activity;
import android.util.Log;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

/**
 * Uploads an exported layer file to Google Drive as "<app name>/<layer name>/<file name>". signIn
 * keeps the file and opens the Google sign-in for the caller's result (request code 0); the caller
 * then runs checkIfFolderIsExist off the UI thread, which finds or makes the folders and uploads.
 */
public class ExportToGoogleDrive {
    /**
     * The caller's onActivityResult must match this value to recognise that the sign-in finished.
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;

    private final Activity activity;
    private final CommonToast commonToast;
    /**
     * file, fileName and layerName stay null until signIn sets them, so signIn has to run before
     * checkIfFolderIsExist.
     */
    private File file;
    private String fileName;
    private String layerName;

    public ExportToGoogleDrive(Activity activity) {
        this.activity = activity;
        this.commonToast = new CommonToast();
    }

    public void signIn(Activity activity, File file, String fileName, String layerName) {
        this.file = file;
        this.fileName = fileName;
        this.layerName = layerName;
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Drive.SCOPE_FILE)
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, signInOptions).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * Blocks on the Drive calls, so it must not run on the UI thread.
     */
    public void checkIfFolderIsExist() {
        // Stays false unless every step below completes, so any thrown error ends in the failure
        // toast.
        boolean uploaded = false;
        try {
            DriveResourceClient driveResourceClient = Drive.getDriveResourceClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
            // Tasks.await blocks this thread until the task ends and wraps a task failure in
            // ExecutionException.
            DriveFolder rootFolder = Tasks.await(driveResourceClient.getRootFolder());
            DriveFolder appFolder = findOrCreateFolder(driveResourceClient, rootFolder, activity.getResources().getString(R.string.app_name));
            // The layer folder is looked up inside the app folder, so a new layer name creates
            // only its own folder.
            DriveFolder layerFolder = findOrCreateFolder(driveResourceClient, appFolder, layerName);

            DriveContents driveContents = Tasks.await(driveResourceClient.createContents());
            try (InputStream inputStream = new FileInputStream(file)) {
                OutputStream outputStream = driveContents.getOutputStream();
                // The file is copied in 8 KB chunks. read returns -1 at the end, and each write
                // uses only the bytes actually read.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                    .setTitle(fileName)
                    .setMimeType("application/octet-stream")
                    .build();
            // No search for an existing file is made, so exporting the same name again adds
            // another file with that title beside it.
            Tasks.await(driveResourceClient.createFile(layerFolder, changeSet, driveContents));
            uploaded = true;
        } catch (ExecutionException | InterruptedException | IOException | RuntimeException e) {
            Log.e("ExportToGoogleDrive", "Upload failed", e);
        }

        final boolean result = uploaded;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result)
                    commonToast.mdToast(activity, fileName + " uploaded to Google Drive.");
                else
                    commonToast.mdToastError(activity, "Google Drive upload failed. Please retry.");
            }
        });
    }

    // The first non-trashed folder of that title in parent, else a new one.
    private DriveFolder findOrCreateFolder(DriveResourceClient driveResourceClient, DriveFolder parent, String title)
            throws ExecutionException, InterruptedException {
        Query query = new Query.Builder()
                .addFilter(Filters.and(
                        Filters.eq(SearchableField.TITLE, title),
                        Filters.eq(SearchableField.TRASHED, false)))
                .build();
        // Only the first folder among the matches is used and files with the same title are
        // skipped. So if the parent holds only a file named like the layer, a new folder is
        // created.
        for (Metadata metadata : Tasks.await(driveResourceClient.queryChildren(parent, query))) {
            if (metadata.isFolder()) {
                return metadata.getDriveId().asDriveFolder();
            }
        }
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle(title)
                .setMimeType(DriveFolder.MIME_TYPE)
                .build();
        return Tasks.await(driveResourceClient.createFolder(parent, changeSet));
    }
}
