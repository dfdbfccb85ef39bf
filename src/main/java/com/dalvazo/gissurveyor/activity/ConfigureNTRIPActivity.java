/*
 * Lets the user enter an NTRIP caster address, download its mount point table, pick a mount point
 * and save the entry to the local database. The download writes the caster address and port into
 * the default shared preferences and starts the GetMountPointTableData service. The mount point
 * dialog later reads the table back from the "ntripsourcetable" key of that same file. The
 * activity's fields carry state between the click handlers: the download click sets
 * isMountPointValidateSuccess, the dialog fills mountPointTableList, and the GGA dialog fills
 * ggaLatitude and ggaLongitude, all of which the save handler reads. So the steps run in this
 * order: download, then select, then save.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewMountPointAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityConfigureNtripBinding;
import com.dalvazo.gissurveyor.databinding.LayoutUseGgaBinding;
import com.dalvazo.gissurveyor.databinding.MountPointTableDataLayoutBinding;
import com.dalvazo.gissurveyor.ntripdip.GetMountPointTableData;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;

public class ConfigureNTRIPActivity extends AppCompatActivity {

    /**
     * Binding for the main layout; displayMountTableDataDialog also hands it to
     * RecyclerViewMountPointAdapter.
     */
    ActivityConfigureNtripBinding activityConfigureNtripBinding;
    private CommonToast commonToast;   //Show common validation toast message
    /**
     * Set on each download click from the caster field checks alone, not from the result of the
     * download; validateFields refuses to save while it is false.
     */
    private boolean isMountPointValidateSuccess = false;
    /**
     * Mirrors the GGA checkbox; when true the save stores ggaLatitude and ggaLongitude, otherwise
     * it stores empty strings.
     */
    public boolean isUseGGAChecked = false;
    /**
     * Raw table text, read again from preferences each time the mount point dialog opens.
     */
    String sourceTable = "";
    /**
     * GGA flag of the mount point last picked in the dialog, copied from ServerGGaList; "0" when
     * the picked name is not in the list.
     */
    String selectedServerGGa = "";
    String ggaLatitude = "";
    String ggaLongitude = "";
    /**
     * Mount point names parsed from the table; ServerGGaList holds the GGA field for each name at
     * the same index, so both lists grow together. Both stay null until the dialog first opens
     * with a non-empty table, which validateFields checks before saving.
     */
    ArrayList<String> mountPointTableList;
    ArrayList<String> ServerGGaList;
    private DataHelpManager dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityConfigureNtripBinding = DataBindingUtil.setContentView(this, R.layout.activity_configure_ntrip);
        commonToast = new CommonToast();
        dbHelper = new DataHelpManager(this);

        setSupportActionBar(activityConfigureNtripBinding.configNtripDipToolBar.toolbarCommon);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.configure_ntrip_title));
        activityConfigureNtripBinding.configNtripDipToolBar.ivClose.setVisibility(View.VISIBLE);
        activityConfigureNtripBinding.configNtripDipToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        activityConfigureNtripBinding.configNtripDipToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        // The toolbar and the status bar both take their color from the theme color state stored
        // through SharedPreferenceCommon.
        activityConfigureNtripBinding.configNtripDipToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        clickEvents();
    }

    //Click event on view
    private void clickEvents() {

        activityConfigureNtripBinding.configNtripDipToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityConfigureNtripBinding.configNtripDipToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checking the box opens the GGA dialog. If the user cancels that dialog, it unchecks the
        // box, which calls this listener again with false and clears isUseGGAChecked.
        activityConfigureNtripBinding.checkBoxNtrpGGA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isUseGGAChecked = true;
                    USEGGADialog();
                } else {
                    isUseGGAChecked = false;
                }
            }
        });

        activityConfigureNtripBinding.btnDownloadTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before validation, so " 2101 " is checked and used as
                // "2101".
                String ipOrDomain = activityConfigureNtripBinding.etIpDomain.getText().toString().trim();
                String port = activityConfigureNtripBinding.etPort.getText().toString().trim();
                isMountPointValidateSuccess = validateMountPointFields(ipOrDomain, port);
                // The download starts only when both caster fields pass; otherwise
                // validateMountPointFields has already shown a toast.
                if (isMountPointValidateSuccess) {
                    //GetMountPointTableData
                    getMountPointDataFromServer();
                }

            }
        });

        // The dialog only has rows once a download has stored a table; before that it shows a
        // toast saying no source table was found.
        activityConfigureNtripBinding.btnSelectMountPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show new dialog here
                displayMountTableDataDialog();
            }
        });

        activityConfigureNtripBinding.btnSaveNtripData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = activityConfigureNtripBinding.ntripFileName.getText().toString().trim();
                String ipOrDomain = activityConfigureNtripBinding.etIpDomain.getText().toString().trim();
                String port = activityConfigureNtripBinding.etPort.getText().toString().trim();
                String userName = activityConfigureNtripBinding.etUsername.getText().toString().trim();
                String password = activityConfigureNtripBinding.etPassword.getText().toString().trim();

                // The field is passed through, so the save also fails if no caster check has
                // passed on this screen.
                boolean isValid = validateFields(name, ipOrDomain, port, userName, password, isMountPointValidateSuccess);
                if (isValid) {
                    // insert data here
                    String ntripType = GISSurveyorConstants.NTRIP;

                    // The saved mount point is the button text, which the dialog's click handler
                    // set from the chosen entry; validateFields has already checked that this text
                    // is in mountPointTableList. Latitude and longitude are stored only while GGA
                    // is checked.
                    dbHelper.inSertNtripData(ntripType, name, ipOrDomain, port, userName, password, isUseGGAChecked ? ggaLatitude : "",
                            isUseGGAChecked ? ggaLongitude : "", "", activityConfigureNtripBinding.btnSelectMountPoint.getText().toString().trim(), new CommonUtils().pGGGetRandomNumber(), "false", 1, "");
                    finish();
                }


            }
        });
    }

    //Get Mount point data server method
    private void getMountPointDataFromServer() {
        // Show progress dialog here
        GISSurveyorConstants.progressDialog = new ProgressDialog(this);
        GISSurveyorConstants.progressDialog.setMessage(getString(R.string.download_mount_point));
        // The dialog cannot be closed by a back press or an outside touch. It is held in the
        // static GISSurveyorConstants.progressDialog field, and this class does not dismiss it.
        GISSurveyorConstants.progressDialog.setCancelable(false);
        GISSurveyorConstants.progressDialog.setCanceledOnTouchOutside(false);
        GISSurveyorConstants.progressDialog.show();
        // save data in preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ConfigureNTRIPActivity.this);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the default preference file, not only the NTRIP ones, before the
        // new caster values are written.
        editor.clear();
        editor.apply();
        boolean isServerSideSelected = false;
        // Resetting the table to empty means displayMountTableDataDialog shows "No source table
        // found" until a new table is stored under this key.
        editor.putString("ntripsourcetable", "");
        // Only the caster address and port come from the form. User name, password, mount point
        // and coordinates are written blank, and ntripGGA is written false because
        // isServerSideSelected is never changed.
        editor.putString("networkProtocol", "ntripv1");
        editor.putString("bluetooth_mac", "");
        editor.putString("ntripCasterIp", activityConfigureNtripBinding.etIpDomain.getText().toString().trim());
        // Round-tripping through Integer.parseInt normalizes the port, e.g. "02101" becomes
        // "2101". The port must therefore be all digits within int range, which
        // validateMountPointFields checks before the download starts.
        editor.putString("ntripCasterPort", (String.valueOf(Integer.parseInt(activityConfigureNtripBinding.etPort.getText().toString().trim()))));
        editor.putString("ntripName", "");
        editor.putString("ntripUserName", "");
        editor.putString("ntripPassword", "");
        editor.putString("ntripMountPoint", "");
        editor.putBoolean("ntripGGA", isServerSideSelected);
        editor.putString("ntripLAT", "");
        editor.putString("ntripLON", "");
        editor.apply();

        // The service starts after apply, so the in-memory preferences already hold the new caster
        // values when it runs.
        startService(new Intent(ConfigureNTRIPActivity.this, GetMountPointTableData.class));
    }

    //Display mount point table here
    public void displayMountTableDataDialog() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sourceTable = sharedPreferences.getString("ntripsourcetable", "");
        if (sourceTable.length() > 0) {
            // Skips up to and including the first "STR;" marker: indexOf finds "STR", and +4 steps
            // past its semicolon. For example, "x\nSTR;MP1;RTCM\nSTR;MP2;RTCM" becomes
            // "MP1;RTCM\nSTR;MP2;RTCM".
            String extractedData = sourceTable.substring(sourceTable.indexOf("STR") + 4, sourceTable.length());
            try {

                final Dialog dialog = new Dialog(ConfigureNTRIPActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                MountPointTableDataLayoutBinding mountPointTableDataLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.mount_point_table_data_layout, null, false);
                dialog.setContentView(mountPointTableDataLayoutBinding.getRoot());
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Makes the dialog's toolbar the activity's support action bar, so home-as-up
                // shows on it; its navigation click then dismisses the dialog.
                setSupportActionBar(mountPointTableDataLayoutBinding.mountPointToolBar.toolbarCommon);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mountPointTableDataLayoutBinding.mountPointToolBar.toolbarCommon.setTitle("Mount Point Data");
                mountPointTableDataLayoutBinding.mountPointToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
                mountPointTableDataLayoutBinding.mountPointToolBar.toolbarCommon.setBackgroundColor(new ColorState(ConfigureNTRIPActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ConfigureNTRIPActivity.this)));
                mountPointTableDataLayoutBinding.mountPointToolBar.ivClose.setVisibility(View.VISIBLE);

                mountPointTableDataLayoutBinding.mountPointToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                mountPointTableDataLayoutBinding.mountPointToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Each piece is one record without its prefix; the example above gives
                // "MP1;RTCM\n" and "MP2;RTCM". Pieces with no semicolon, such as an empty one, are
                // skipped and add to neither list.
                String[] rows = extractedData.split("STR;");
                mountPointTableList = new ArrayList<>();
                ServerGGaList = new ArrayList<>();
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i].contains(";")) {
                        String[] split = rows[i].split(";");
                        mountPointTableList.add(split[0]); //0= Mount point, 10= GGA
                        // Field 10 of a record is taken as its GGA flag. A record with fewer than
                        // eleven fields gets "0", so ServerGGaList stays index-aligned with
                        // mountPointTableList.
                        if (split.length > 10) {
                            ServerGGaList.add(split[10]);
                        } else {
                            ServerGGaList.add("0");
                        }
                    }
                }

                // The adapter receives the main screen's binding as well as the list of names.
                RecyclerViewMountPointAdapter mountPointAdapter = new RecyclerViewMountPointAdapter(ConfigureNTRIPActivity.this, activityConfigureNtripBinding, mountPointTableList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfigureNTRIPActivity.this);
                mountPointTableDataLayoutBinding.rvMountPointData.setLayoutManager(linearLayoutManager);
                mountPointTableDataLayoutBinding.rvMountPointData.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ConfigureNTRIPActivity.this, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ConfigureNTRIPActivity.this, R.drawable.divider));
                mountPointTableDataLayoutBinding.rvMountPointData.addItemDecoration(dividerItemDecoration);

                mountPointTableDataLayoutBinding.rvMountPointData.setAdapter(mountPointAdapter);
                mountPointAdapter.notifyDataSetChanged();

                new FullScreenDialog(ConfigureNTRIPActivity.this).setFullWidthDialog(dialog); //Set dialog width

                // On a list click, the chosen name is taken from the static
                // GISSurveyorConstants.SELECTED_MOUNT_POINT and copied to the button, and its GGA
                // flag to selectedServerGGa.
                mountPointAdapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        activityConfigureNtripBinding.btnSelectMountPoint.setText(GISSurveyorConstants.SELECTED_MOUNT_POINT);
                        // Looks the name up to reach the matching GGA entry. With duplicate names,
                        // indexOf returns the first one, and a name not in the list gives -1 and
                        // the default "0".
                        int index = mountPointTableList.indexOf(GISSurveyorConstants.SELECTED_MOUNT_POINT);
                        selectedServerGGa = index >= 0 ? ServerGGaList.get(index) : "0";
                    }
                });
            } catch (Exception e) {
                // Any exception while parsing or building the dialog is printed, and no dialog is
                // shown.
                e.printStackTrace();
            }
        } else {
            // Reached when the table key is empty, for example before any download or right after
            // one starts, because getMountPointDataFromServer writes "" there.
            Toast.makeText(ConfigureNTRIPActivity.this, "No source table found", Toast.LENGTH_SHORT).show();
        }
    }

    // Mount point validation
    private boolean validateMountPointFields(String ipOrDomain, String port) {
        // Checks run in order and stop at the first failure, so only one toast shows per click.
        boolean success = false;
        if (TextUtils.isEmpty(ipOrDomain)) {
            commonToast.mdToast(this, getResources().getString(R.string.ip_or_domain));
        } else if (TextUtils.isEmpty(port) || !isIntegerPort(port)) {
            commonToast.mdToast(this, getResources().getString(R.string.port));
        } else {
            success = true;
        }

        return success;
    }

    /**
     * True for anything Integer.parseInt accepts: "2101", "02101" and the signed "+2101" all pass,
     * while "21a01" and "4294967296" (beyond int range) fail.
     */
    private boolean isIntegerPort(String port) {
        try {
            Integer.parseInt(port);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //Show use GGA dialog here
    private void USEGGADialog() {

        // Uses the default dialog theme, unlike the full-screen translucent mount point dialog.
        final Dialog dialog = new Dialog(ConfigureNTRIPActivity.this);
        LayoutUseGgaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_use_gga, null, false);
        dialog.setContentView(binding.getRoot());
        // Not cancelable, so the dialog closes only through OK with both fields filled, or through
        // Cancel; a back press cannot leave the box checked without coordinates.
        dialog.setCancelable(false);

        binding.btnOkUseGga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lat = binding.etLatitude.getText().toString().trim();
                String lon = binding.etLongitude.getText().toString().trim();
                boolean isValid = validateGGAFields(lat, lon);
                if (isValid) {
                    // Values are stored only after validation. They stay in these fields if GGA is
                    // later unchecked and are replaced on the next OK.
                    ggaLatitude = lat;
                    ggaLongitude = lon;
                    dialog.dismiss();
                }
            }
        });

        binding.btnCancelUseGga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Unchecking fires the checkbox listener, which sets isUseGGAChecked to false.
                activityConfigureNtripBinding.checkBoxNtrpGGA.setChecked(false);

            }
        });

        dialog.show();
    }

    //Validate GGA fields
    private boolean validateGGAFields(String lat, String lon) {
        // Only emptiness is checked, so any non-empty text, such as "abc", is accepted as a
        // latitude or longitude.
        boolean succcess = false;
        if (TextUtils.isEmpty(lat)) {
            commonToast.mdToast(this, getResources().getString(R.string.please_enter_latitude));
        } else if (TextUtils.isEmpty(lon)) {
            commonToast.mdToast(this, getResources().getString(R.string.please_enter_longitude));
        } else {
            succcess = true;
        }
        return succcess;
    }

    /**
     * The last parameter shadows the field of the same name, and the caller passes that field.
     * Checks stop at the first failure and show one message.
     */
    private boolean validateFields(String name, String ipOrDomain, String port,
                                   String userName, String password, boolean isMountPointValidateSuccess) {
        boolean success = false;
        if (TextUtils.isEmpty(name)) {
            commonToast.mdToast(this, getResources().getString(R.string.please_enter_name));
        } else if (TextUtils.isEmpty(ipOrDomain)) {
            commonToast.mdToast(this, getResources().getString(R.string.ip_or_domain));
        } else if (TextUtils.isEmpty(port)) {
            // Only emptiness is checked here; the integer check on the port happens in
            // validateMountPointFields when downloading.
            commonToast.mdToast(this, getResources().getString(R.string.port));
        } else if (TextUtils.isEmpty(userName)) {
            commonToast.mdToast(this, getResources().getString(R.string.user_name));
        } else if (TextUtils.isEmpty(password)) {
            commonToast.mdToast(this, getResources().getString(R.string.password));
        } else if (!isMountPointValidateSuccess || mountPointTableList == null
                || !mountPointTableList.contains(activityConfigureNtripBinding.btnSelectMountPoint.getText().toString())) {
            // Reached if no caster check has passed, if the dialog was never opened so the list is
            // still null, or if the button text does not exactly match a listed name.
            Toast.makeText(this, "Please select a mount point", Toast.LENGTH_SHORT).show();
        } else {
            success = true;
        }

        return success;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar picks up the theme color stored at that moment,
        // not only the one read in onCreate.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
    }
}
