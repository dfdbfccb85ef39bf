// Stand-in for the Google Drive Android API (play-services-drive: not served, and shut down by Google).
// The stand-in Drive is a local folder, <app files dir>/google-drive: folders are directories, files are
// files, so what the app uploads can be read back there. Entry points: the GoogleApiClient-style DriveApi and,
// for a signed-in account (GoogleSignIn), the Task-style DriveResourceClient.
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public final class Drive {
    public static final Api API = new Api();
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }

    public static DriveClient getDriveClient(Activity activity, GoogleSignInAccount account) {
        checkSignedIn(account);
        return new DriveClient();
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        checkSignedIn(account);
        return new DriveResourceClient(rootFolder(activity));
    }

    // The real clients need a signed-in account too.
    private static void checkSignedIn(GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("GoogleSignInAccount must not be null");
        }
    }

    static DriveFolder rootFolder(Context context) {
        File root = new File(context.getFilesDir(), "google-drive");
        root.mkdirs();
        return new DriveFolder(root);
    }
}
