/*
 * Shows and edits the FTP server address, port, username and password kept in shared preferences,
 * and tests a login against them. onCreate binds the layout, themes the toolbar and status bar,
 * fills the four fields from preferences and wires the clicks. Tapping a row opens a dialog that
 * saves one trimmed value to preferences and refreshes the fields. The connect button checks that
 * no field is empty, then runs UploadFTPFileAsync, which reads the saved values back, connects,
 * logs in, lists files, records the result and shows a toast. Preferences are the state shared by
 * the dialog, the screen and the background task.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityRemoteConnectionBinding;
import com.dalvazo.gissurveyor.databinding.LayoutFtpCredBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * use for remote connection activity
 */
public class RemoteConnectionActivity extends AppCompatActivity {
    /**
     * Set in onCreate; every view lookup in this class goes through this binding.
     */
    ActivityRemoteConnectionBinding activityRemoteConnectionBinding;
    private SharedPreferenceCommon sharedPreferenceCommon;
    ProgressDialog progressDialog;
    /**
     * Each connection attempt replaces this with a fresh client, and a fresh client is never
     * reused across attempts.
     */
    private FTPClient mFtpClient ;
    /**
     * Overwritten from preferences just before each attempt, so the initial empty strings are
     * never used for a connection.
     */
    private String FTP_IP = "", FTP_UserName = "", FTP_Password = "";
    CommonUtils commonUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the toolbar setup below, since the binding is null until the layout is
        // set.
        activityRemoteConnectionBinding = DataBindingUtil.setContentView(this,R.layout.activity_remote_connection);
        //set toolbar in this activity
        setSupportActionBar(activityRemoteConnectionBinding.remoteConnToolbar.toolbarCommon);
        // getSupportActionBar only returns the toolbar once setSupportActionBar has run on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityRemoteConnectionBinding.remoteConnToolbar.ivClose.setVisibility(View.GONE);
        getSupportActionBar().setTitle(getResources().getString(R.string.remote_connections));
        activityRemoteConnectionBinding.remoteConnToolbar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityRemoteConnectionBinding.remoteConnToolbar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        //Assign object of class
        sharedPreferenceCommon = new SharedPreferenceCommon();
        // The background task calls showLoader and hideLoader on this, so it must be assigned
        // before the connect button can be pressed.
        commonUtils = new CommonUtils();

        // Relies on sharedPreferenceCommon being assigned just above; onResume repeats this call.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));

        // Setting a permit-all thread policy stops StrictMode from flagging disk or network work
        // on the main thread, such as the direct connection made in testConnectionFtp.
        if (Build.VERSION.SDK_INT > 8)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        setFtpCredentialField();
        clickEvents();
    }

    /**
     * use for set FTP server credential
     */
    private void setFtpCredentialField() {

        // Each stored value that is empty leaves only a hint; otherwise the stored value becomes
        // real text. The port is the exception: it falls back to the text "21", so it always
        // passes the blank check in validateFtpCredential even if never saved.
        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_ip"))){
            activityRemoteConnectionBinding.ipAddressValueTv.setHint("Provide server name or IP address");
        }else{
            activityRemoteConnectionBinding.ipAddressValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_ip"));
        }

        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_port"))){
            activityRemoteConnectionBinding.portValueTv.setText("21");
        }else{
            activityRemoteConnectionBinding.portValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_port"));
        }

        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_username"))){
            activityRemoteConnectionBinding.userNameValueTv.setHint("Provide server username");

        }else{
            activityRemoteConnectionBinding.userNameValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_username"));
        }

        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_password"))){
            activityRemoteConnectionBinding.passwordValueTv.setHint("Provide server password");

        }else{
            activityRemoteConnectionBinding.passwordValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_password"));
            // Masking is applied only when a stored password is shown as text, not while only the
            // hint is visible.
            activityRemoteConnectionBinding.passwordValueTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }

    }

    /**
     * click event of FTP server credential
     */
    private void clickEvents() {

        //for back press arrow
        activityRemoteConnectionBinding.remoteConnToolbar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //server IP address click event
        activityRemoteConnectionBinding.llServerIpAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These type strings must match the ones tested in showDialogForFTPCred; both
                // sides compare them ignoring case.
                showDialogForFTPCred("ip_Address");
            }
        });

        //server port click event
        activityRemoteConnectionBinding.llServerPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForFTPCred("port");
            }
        });

        //server username click event
        activityRemoteConnectionBinding.llServerUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForFTPCred("username");
            }
        });

        //server password click event
        activityRemoteConnectionBinding.llServerPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForFTPCred("password");
            }
        });

        // Nothing is saved here; the button only validates the on-screen values and starts a
        // connection test.
        activityRemoteConnectionBinding.ftpConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFtpCredential();
            }
        });
    }

    /**
     * Checks the on-screen text in order: IP, port, username, then password, and only the first
     * empty field gets a toast. The password is also rejected when its text equals the hint
     * string. Only when all pass does a new task start, since an AsyncTask instance can run just
     * once; its string argument is not read.
     */
    private void validateFtpCredential() {
        if(TextUtils.isEmpty(activityRemoteConnectionBinding.ipAddressValueTv.getText().toString())){
            MDToast.makeText(this,"IP address shouldn't be blank.").show();
        }else if(TextUtils.isEmpty(activityRemoteConnectionBinding.portValueTv.getText().toString())){
            MDToast.makeText(this,"Port shouldn't be blank.").show();
        }else if(TextUtils.isEmpty(activityRemoteConnectionBinding.userNameValueTv.getText().toString())){
            MDToast.makeText(this,"Username shouldn't be blank.").show();
        }else if(TextUtils.isEmpty(activityRemoteConnectionBinding.passwordValueTv.getText().toString()) || activityRemoteConnectionBinding.passwordValueTv.getText().toString().equalsIgnoreCase("Provide server password")){
            MDToast.makeText(this,"Password shouldn't be blank.").show();
        }else{

            new UploadFTPFileAsync().execute("");
        }
    }

    /**
     * Testing FTP server is working or not
     */
    private void testConnectionFtp() {

         // Runs the same connect, login and list sequence as the background task, but on the
         // calling thread, without the stored port, and reports through toasts.
         FTP_IP = sharedPreferenceCommon.getPrefValue(this,"ftp_server_ip");
         FTP_UserName = sharedPreferenceCommon.getPrefValue(this,"ftp_server_username");
         FTP_Password = sharedPreferenceCommon.getPrefValue(this,"ftp_server_password");
         boolean isFTPConnected = false;
        try
        {
            mFtpClient = new FTPClient();
            // The timeout is in milliseconds, so 10 * 1000 gives a 10 second limit on opening the
            // socket.
            mFtpClient.setConnectTimeout(10 * 1000);
            mFtpClient.connect(InetAddress.getByName(FTP_IP));

            // True only when the server accepts the username and password; this flag, not the
            // reply-code branch below, decides the final toast.
            isFTPConnected = mFtpClient.login(FTP_UserName, FTP_Password);

            Log.e("isFTPConnected", String.valueOf(isFTPConnected));
            // A 2xx reply after login marks the session usable and sets the status preference; any
            // other reply clears it to an empty string.
            if (FTPReply.isPositiveCompletion(mFtpClient.getReplyCode()))
            {
                mFtpClient.setFileType(FTP.BINARY_FILE_TYPE);
                mFtpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                mFtpClient.enterLocalPassiveMode();
                Log.e("Size", String.valueOf(mFtpClient.listFiles().length));
                sharedPreferenceCommon.setPrefValue(this,"ftp_connectstatus","true");
            }
            else
            {
                sharedPreferenceCommon.setPrefValue(this,"ftp_connectstatus","");
                MDToast.makeText(this,"Check credential and retry.").show();
            }
        }
        catch (SocketException e) {
            e.printStackTrace();
            MDToast.makeText(this,e.getMessage()).show();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            MDToast.makeText(this,e.getMessage()).show();
        } catch (IOException e) {
            e.printStackTrace();
            MDToast.makeText(this,e.getMessage()).show();
        }
        // After any caught exception the flag is still false, so the failure toast follows the
        // exception toast.
        if (isFTPConnected == true) {
            MDToast.makeText(this,"Success").show();


        }else{
            MDToast.makeText(this,"Not connected due to network of credential issue. Please check & try again").show();
        }
    }

    /**
     * open full screen dialog for enter FTP credential
     * @param credType which credential is edited
     */
    private void showDialogForFTPCred(String credType) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutFtpCredBinding ftpCredBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_ftp_cred, null, false);
        dialog.setContentView(ftpCredBinding.getRoot());
        // Not cancelable, so the dialog closes only through the cancel or OK buttons.
        dialog.setCancelable(false);

        if(credType.equalsIgnoreCase("ip_Address")){
            ftpCredBinding.credTypeHeaderTv.setText(getResources().getString(R.string.server_ip_txt));
            if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_ip"))){
                ftpCredBinding.ftpCredValueTv.setHint("203.0.113.1");
            }else{
                ftpCredBinding.ftpCredValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_ip"));
            }

        }else if(credType.equalsIgnoreCase("port")){
            ftpCredBinding.credTypeHeaderTv.setText(getResources().getString(R.string.server_port_txt));
            if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_port"))){
                // Port starts as editable text "21" rather than a hint, matching the default on
                // the main screen.
                ftpCredBinding.ftpCredValueTv.setText("21");
            }else{
                ftpCredBinding.ftpCredValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_port"));
            }

        }else if(credType.equalsIgnoreCase("username")){
            ftpCredBinding.credTypeHeaderTv.setText(getResources().getString(R.string.server_username_txt));
            if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_username"))){
                ftpCredBinding.ftpCredValueTv.setHint("Provide server username");
            }else{
                ftpCredBinding.ftpCredValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_username"));

            }

        }else if(credType.equalsIgnoreCase("password")){
            ftpCredBinding.credTypeHeaderTv.setText(getResources().getString(R.string.server_password_txt));
            if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(this, "ftp_server_password"))){
                ftpCredBinding.ftpCredValueTv.setHint("Provide server password");
            }else{
                ftpCredBinding.ftpCredValueTv.setText(sharedPreferenceCommon.getPrefValue(this, "ftp_server_password"));

            }

        }

        //cancel button event
        ftpCredBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //OK Button event
        ftpCredBinding.okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the raw text is tested; input of only spaces passes and is stored as an
                // empty string after trimming.
                if(TextUtils.isEmpty(ftpCredBinding.ftpCredValueTv.getText().toString())){
                    MDToast.makeText(RemoteConnectionActivity.this,"Field shouldn't be blank.").show();
                }else{
                    dialog.dismiss();
                    if(credType.equalsIgnoreCase("ip_Address")){
                        sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this, "ftp_server_ip",ftpCredBinding.ftpCredValueTv.getText().toString().trim());
                    }else if(credType.equalsIgnoreCase("port")){
                        sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this, "ftp_server_port",ftpCredBinding.ftpCredValueTv.getText().toString().trim());

                    }else if(credType.equalsIgnoreCase("username")){
                        sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this, "ftp_server_username",ftpCredBinding.ftpCredValueTv.getText().toString().trim());
                    }else if(credType.equalsIgnoreCase("password")){
                        sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this, "ftp_server_password",ftpCredBinding.ftpCredValueTv.getText().toString().trim());
                    }

                    // Refreshes the main screen from preferences so the connect check sees the
                    // value just saved.
                    setFtpCredentialField();
                }
            }
        });

        new FullScreenDialog(this).setDialogWidth(dialog);
    }
    // override back press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status bar colour from the stored theme state each time the activity
        // returns to the foreground.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * AsyncTask makes the status field written in the background visible to onPostExecute.
     */
    class UploadFTPFileAsync extends AsyncTask<String, String, String> {
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonUtils.showLoader(RemoteConnectionActivity.this, "Authenticating...");

        }

        @Override
        protected String doInBackground(String... strings) {

            // Reads the saved preferences rather than the view text; each OK in the edit dialog
            // writes to preferences, so the two normally agree.
            FTP_IP = sharedPreferenceCommon.getPrefValue(RemoteConnectionActivity.this,"ftp_server_ip");
            FTP_UserName = sharedPreferenceCommon.getPrefValue(RemoteConnectionActivity.this,"ftp_server_username");
            FTP_Password = sharedPreferenceCommon.getPrefValue(RemoteConnectionActivity.this,"ftp_server_password");


            try
            {
                mFtpClient = new FTPClient();
                mFtpClient.setConnectTimeout(10 * 1000);
                String FTP_Port = sharedPreferenceCommon.getPrefValue(RemoteConnectionActivity.this,"ftp_server_port");
                // An empty stored port uses FTP.DEFAULT_PORT (21); "2121" connects to 2121; a
                // value like "abc" throws NumberFormatException inside the try, is caught below,
                // and leaves status false, so the failure toast appears.
                mFtpClient.connect(InetAddress.getByName(FTP_IP), TextUtils.isEmpty(FTP_Port) ? FTP.DEFAULT_PORT : Integer.parseInt(FTP_Port));

                // Status records only the login result; a failure later in the listing does not
                // reset it, so the success toast can still appear while the status preference
                // stays unchanged.
                status = mFtpClient.login(FTP_UserName, FTP_Password);

                Log.e("isFTPConnected", String.valueOf(status));
                // Binary type, stream mode and local passive mode are set before listing because
                // the listing opens a data connection, which in passive mode the client opens to
                // the server.
                if (FTPReply.isPositiveCompletion(mFtpClient.getReplyCode()))
                {
                    mFtpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    mFtpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                    mFtpClient.enterLocalPassiveMode();
                    // The file count is only logged; the call exercises the data channel after
                    // login.
                    Log.e("Size", String.valueOf(mFtpClient.listFiles().length));
                    sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this,"ftp_connectstatus","true");
                }
                else
                {
                    sharedPreferenceCommon.setPrefValue(RemoteConnectionActivity.this,"ftp_connectstatus","");
                    Log.e("Error", "Check credential and retry.");
                }
            }
            catch (SocketException e) {
                e.printStackTrace();
                Log.e("Error",e.getMessage());
            } catch (UnknownHostException e) {
                e.printStackTrace();
                Log.e("Error",e.getMessage());
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
                Log.e("Error",e.getMessage());
            } finally {
                // Runs on every path; logout and disconnect sit in separate try blocks so a failed
                // logout still lets the socket close.
                if (mFtpClient != null && mFtpClient.isConnected()) {
                    try {
                        mFtpClient.logout();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        mFtpClient.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The result is unused; the outcome travels through the status field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            // Success here means the login call returned true, whatever the reply-code branch did.
            if (status == true) {
                Toast.makeText(RemoteConnectionActivity.this, "Success", Toast.LENGTH_LONG).show();


            }else{
                Toast.makeText(RemoteConnectionActivity.this, "Not connected due to network of credential issue. Please check & try again", Toast.LENGTH_LONG).show();
            }

            // The loader is hidden after either toast, so it closes on both outcomes.
            commonUtils.hideLoader();
        }
    }
}
