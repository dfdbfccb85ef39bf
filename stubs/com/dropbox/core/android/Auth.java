// Stand-in for the Dropbox SDK's com.dropbox.core.android.Auth (dropbox-core-sdk; the real sign-in goes
// through Dropbox's servers in a browser). startOAuth2Authentication opens AuthActivity, the stand-in sign-in
// screen; the token it hands out when the user (or a test) taps there is what getOAuth2Token then answers.
// Like the real one, the token is held in memory only. No network.
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

public class Auth {

    public static void startOAuth2Authentication(Context context, String appKey) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getOAuth2Token() {
        return AuthActivity.accessToken;
    }
}
