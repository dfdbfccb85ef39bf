// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, which signs in only through the Play
// services app; no network here). The account comes from SignInHubActivity, the stand-in chooser, when the
// user (or a test) taps it there; like the real one it is kept in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String ACCOUNT = "defaultGoogleSignInAccount";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString(ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    static void signIn(Context context, String email) {
        prefs(context).edit().putString(ACCOUNT, email).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
