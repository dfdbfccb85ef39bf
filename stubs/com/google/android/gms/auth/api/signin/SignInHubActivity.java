// Stand-in for Google Sign-In's account chooser (play-services-auth's SignInHubActivity): it offers one
// fixed local test account; tapping it (android.R.id.button1) signs that account in and answers RESULT_OK,
// going back answers RESULT_CANCELED. No network. Needs its <activity> entry in the app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SignInHubActivity extends Activity {
    static final String TEST_ACCOUNT = "surveyor.test@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button account = new Button(this);
        account.setId(android.R.id.button1);
        account.setText(TEST_ACCOUNT);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignIn.signIn(SignInHubActivity.this, TEST_ACCOUNT);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(account);
    }
}
