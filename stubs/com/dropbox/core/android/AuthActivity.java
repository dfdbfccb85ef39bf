// Stand-in for the Dropbox SDK's AuthActivity (see Auth): one button (android.R.id.button1) that allows the
// app and hands out the token of the fixed local test account, then closes. Needs its <activity> entry in
// the app's manifest. No network.
package com.dropbox.core.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AuthActivity extends Activity {
    // the token of the stand-in Dropbox's one account (com.dropbox.core.v2.DbxClientV2 accepts only it)
    public static final String TEST_ACCOUNT_TOKEN = "standin-dropbox-test-account";

    static String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button allow = new Button(this);
        allow.setId(android.R.id.button1);
        allow.setText("Allow");
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessToken = TEST_ACCOUNT_TOKEN;
                finish();
            }
        });
        setContentView(allow);
    }
}
