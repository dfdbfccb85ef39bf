/*
 * Shows the survey settings screen, where switches, an antenna-height dialog and a geoid model
 * picker read and write string values through SharedPreferenceCommon. onCreate sets up the toolbar
 * and helpers, wires the listeners in clickListeners, and then restores each control from saved
 * preferences in toggleStatus. Picking the EGM96 geoid model starts DownloadTask when the device
 * is online and no full-size grid file is on external storage. The task streams the file into the
 * app's Resources folder while the shared progress dialog shows percent done, then re-titles the
 * geoid row and reports success or the error. Separate helpers turn a space-separated x y z text
 * file into a JSON file grouped by y value.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewGeoIdModelAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivitySurveySettingBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAddGeoIdBinding;
import com.dalvazo.gissurveyor.databinding.SetAntennaHeightDialogBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveySettingActivity extends AppCompatActivity {
    ActivitySurveySettingBinding binding;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private CommonUtils commonUtils;
    private CommonToast commonToast;
    /**
     * Kept as a field so DownloadTask.onPostExecute can close the picker once the download ends. A
     * new Dialog replaces it on each showDialogForSelectGeoIdModel call.
     */
    private Dialog geoIdDialog;
    /**
     * Geoid model names from the geo_id_arr_value array resource. They are loaded once in onCreate
     * and handed to the picker's adapter.
     */
    private ArrayList<String> geoIdModelList;
    /**
     * Shared between the geoid picker, which builds it just before DownloadTask runs, and the
     * task's UI callbacks, which show, update and dismiss it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Y value of the last record writeDataToTextFile stored. A record with the same y is appended
     * to that key's array, and any other y starts a new array. It starts empty, so the first
     * record after launch never matches.
     */
    public String previousYCoordinates = "";
    /**
     * Set by checkIfEgm96FileExist before each download decision, and set true by
     * DownloadTask.onPostExecute after a size-checked download. Only the field's initial value is
     * used at launch.
     */
    public boolean isEgm96Downloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_setting);
        // Tints the status bar and toolbar with the theme color stored in preferences. These calls
        // use fresh SharedPreferenceCommon instances because the field is only assigned further
        // down.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        setSupportActionBar(binding.included.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_Survey)); // setting up title to toolbar actionbar.
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonUtils = new CommonUtils();
        commonToast = new CommonToast();
        geoIdModelList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.geo_id_arr_value)));

        // Must follow the helper setup above. It must also come before toggleStatus:
        // setOnClickListener marks the geoid row clickable, and toggleStatus then resets its
        // clickability from the saved ortho-height flag.
        clickListeners();
        toggleStatus();

        if (Build.VERSION.SDK_INT > 9) {
            // Installs a main-thread StrictMode policy that permits all operations, so disk and
            // network calls on this thread are not flagged from here on.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


    }

    private void readGeoIdModelFileFromResources(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + fileName);
    }

    /**
     * Each switch listener writes "True" or "False" under its own preference key and relabels its
     * caption: red text when on, green when off. These are the same states toggleStatus restores
     * at startup. The two row listeners open the geoid picker and the antenna-height dialog.
     */
    private void clickListeners() {
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.toggleExportGps.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                // Only off and on are handled. Any other toggle status leaves both the preference
                // and the caption as they were.
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS, "False");
                        binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.include_export_gps));
                        binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS, "True");
                        binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.restrict_export_gps));
                        binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });
        binding.toggleOrthHeight.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                // Besides saving the flag, this enables or disables the geoid model row, so the
                // picker opens only while this toggle is on. The row's title is greyed out when
                // the toggle is off.
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS, "False");
                        binding.rlGeoIdModel.setClickable(false);
                        binding.tvGeoIdTitle.setTextColor(getResources().getColor(R.color.color_grey));
                        binding.tvOrthHeightInfo.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS, "True");
                        binding.rlGeoIdModel.setClickable(true);
                        binding.tvGeoIdTitle.setTextColor(getResources().getColor(R.color.color_black));
                        binding.tvOrthHeightInfo.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });
        binding.rlGeoIdModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSelectGeoIdModel();
            }
        });

        binding.rlGpsAntenna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSetAntennaHeight();
            }
        });
        binding.toggleShowDescription.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS, "False");
                        binding.tvShowDescriptionFieldValue.setText(getResources().getString(R.string.show_description_for_layer));
                        binding.tvShowDescriptionFieldValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS, "True");
                        binding.tvShowDescriptionFieldValue.setText(getResources().getString(R.string.hide_description_for_layer));
                        binding.tvShowDescriptionFieldValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });
        binding.toggleWarningDialog.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS, "False");
                        binding.tvWarningDialogValue.setText(getResources().getString(R.string.show_dialog_when_switching_layers));
                        binding.tvWarningDialogValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS, "True");
                        binding.tvWarningDialogValue.setText(getResources().getString(R.string.hide_dialog_when_switching_layers));
                        binding.tvWarningDialogValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });
        binding.toggleCheckForAutoMove.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS, "False");
                        binding.tvCheckForAutoMove.setText(getResources().getString(R.string.check_auto_move_active));
                        binding.tvCheckForAutoMove.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS, "True");
                        binding.tvCheckForAutoMove.setText(getResources().getString(R.string.check_auto_move_inactive));
                        binding.tvCheckForAutoMove.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });
    }

    /**
     * Pre-fills the field with the saved antenna height, if one exists. On OK the trimmed text is
     * saved and shown on the settings row. A blank entry only shows a toast and keeps the dialog
     * open. Cancel just dismisses.
     */
    private void showDialogForSetAntennaHeight() {
        Dialog antennaDialog = new Dialog(SurveySettingActivity.this);
        SetAntennaHeightDialogBinding antennaHeightDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(SurveySettingActivity.this), R.layout.set_antenna_height_dialog, null, false);
        antennaDialog.setContentView((antennaHeightDialogBinding.getRoot()));
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ANTENNA_HEIGHT))) {
            antennaHeightDialogBinding.antennaHeightEdt.setText(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ANTENNA_HEIGHT));
        }
        antennaHeightDialogBinding.btnAntennaCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (antennaDialog.isShowing()) {
                    antennaDialog.dismiss();
                }
            }
        });
        antennaHeightDialogBinding.btnAntennaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces counts as blank.
                if (TextUtils.isEmpty(antennaHeightDialogBinding.antennaHeightEdt.getText().toString().trim())) {
                    MDToast.makeText(SurveySettingActivity.this, "Antenna height field shouldn't be blank").show();
                } else {
                    sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ANTENNA_HEIGHT, antennaHeightDialogBinding.antennaHeightEdt.getText().toString().trim());
                    binding.tvGpsAntennavalue.setText(antennaHeightDialogBinding.antennaHeightEdt.getText().toString().trim());
                    if (antennaDialog.isShowing()) {
                        antennaDialog.dismiss();
                    }
                }
            }
        });
        antennaDialog.show();
    }

    /**
     * Builds a fresh picker listing geoIdModelList, or shows the empty-state text when the list
     * has no entries. Choosing an entry saves it as GEO_ID_MODEL. For the EGM96 entry, it may also
     * start the grid download.
     */
    private void showDialogForSelectGeoIdModel() {
        geoIdDialog = new Dialog(SurveySettingActivity.this);
        LayoutAddGeoIdBinding layoutAddGeoId = DataBindingUtil.inflate(LayoutInflater.from(SurveySettingActivity.this), R.layout.layout_add_geo_id, null, false);
        geoIdDialog.setContentView(layoutAddGeoId.getRoot());
        if (geoIdModelList.size() > 0) {
            layoutAddGeoId.noGeoIdModelTv.setVisibility(View.GONE);
            layoutAddGeoId.rvGeoIdModel.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(SurveySettingActivity.this);
            layoutAddGeoId.rvGeoIdModel.setLayoutManager(llm);
            layoutAddGeoId.rvGeoIdModel.setItemAnimator(new DefaultItemAnimator());
            layoutAddGeoId.rvGeoIdModel.setAdapter(new RecyclerViewGeoIdModelAdapter(SurveySettingActivity.this, geoIdModelList, new RecyclerViewGeoIdModelAdapter.MyClickListener() {
                @Override
                public void onItemClick(String geoIdType) {
                    // The choice is saved before any check, so it is stored even when the download
                    // is skipped for lack of a connection. Only the EGM96 branch below does more
                    // work, and this handler never closes the picker itself.
                    sharedPreferenceCommon.setPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL", geoIdType);
                    // An empty value or "None", in any letter case, needs no grid file.
                    if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL"))
                            && !sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL").equalsIgnoreCase("None") ) {
                        // Matches any entry whose text contains the egm_96_geoid string, including
                        // a longer label that embeds it.
                        if (geoIdType.contains(getString(R.string.egm_96_geoid))) {
                            if (CheckInternetConnection.checkInternetConnectionStatus(SurveySettingActivity.this)) {
                                // Refreshes isEgm96Downloaded from disk, so an existing full-size
                                // file skips the download entirely.
                                checkIfEgm96FileExist();
                                if (!isEgm96Downloaded) {
                                    // setup of progress dialog
                                    mProgressDialog = new ProgressDialog(SurveySettingActivity.this);
                                    mProgressDialog.setIndeterminate(true);
                                    // Starts indeterminate. onProgressUpdate switches it to a 0 to
                                    // 100 bar only once the server has reported a content length.
                                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    mProgressDialog.setCancelable(true);
                                    mProgressDialog.setMessage(getString(R.string.pref_EGM96AltitudeCorrection_download_progress));
                                    final DownloadTask downloadTask = new DownloadTask(SurveySettingActivity.this);
                                    downloadTask.execute("http://earth-info.nga.mil/GandG/wgs84/gravitymod/egm96/binary/WW15MGH.DAC");
                                    // Cancelling the dialog cancels the task, and doInBackground
                                    // stops at its next isCancelled check between chunks.
                                    // AsyncTask then skips onPostExecute, so the picker stays open
                                    // and the geoid title is not refreshed.
                                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            downloadTask.cancel(true);
                                        }
                                    });
                                }
                            } else {
                                commonToast.mdToastError(SurveySettingActivity.this, getResources().getString(R.string.check_internet_connection));
                            }
                        }
                    }
                }
            }));
        } else {
            // No entries in the resource array: hide the list and show the empty-state message.
            layoutAddGeoId.rvGeoIdModel.setVisibility(View.GONE);
            layoutAddGeoId.noGeoIdModelTv.setVisibility(View.VISIBLE);
        }
        // The picker is displayed only through FullScreenDialog.setFullWidthDialog; this method
        // makes no direct show call.
        FullScreenDialog fullScreenDialog = new FullScreenDialog(SurveySettingActivity.this);
        fullScreenDialog.setFullWidthDialog(geoIdDialog);
    }

    /**
     * Sets isEgm96Downloaded from the copy in the external Resources folder. The flag is true only
     * when that file exists and is exactly 2076480 bytes long, so a partial file or one of another
     * size leads to a new download.
     */
    private void checkIfEgm96FileExist() {
        File file = new File(getApplicationContext().getFilesDir() + "/WW15MGH.DAC");
        File file1 = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + "WW15MGH.DAC");
        if (file1.exists() && file1.length() == 2076480) {
            isEgm96Downloaded = true;
        } else {
            isEgm96Downloaded = false;
        }
    }

    /**
     * Reads fileName.txt from the Resources folder line by line. It splits each line on single
     * spaces into x, y and z strings and hands each record to writeDataToTextFile, which rewrites
     * the whole fileName.json export on every call. Start and finish times are printed in
     * yyyyMMdd_HHmmss form around the loop.
     */
    private void readParseBinFile(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + fileName + ".txt");
        JSONObject jsonobject = new JSONObject();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = dataFormat.format(new Date());
        System.out.println("Helloooooo:::::::: Start ====== " + format);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] content = line.split(" ");  // x, y and z values of the record are separated by spaces
                jsonobject = new JSONObject();
                // Consecutive spaces produce empty tokens. A line with fewer than three tokens
                // throws ArrayIndexOutOfBoundsException, which none of the catch clauses below
                // handles. Values are stored as strings, not numbers.
                jsonobject.put("x", content[0]);
                jsonobject.put("y", content[1]);
                jsonobject.put("z", content[2]);
                writeDataToTextFile(fileName, jsonobject, content[1]);
            }
            String format1 = dataFormat.format(new Date());
            System.out.println("Helloooooo:::::::: Success ====== " + format1);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the whole file as text, with every line ending in "\n" through
     * convertStreamToString. An empty file gives an empty string.
     */
    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Uses the platform default charset and normalises line endings: readLine drops "\r\n" or
     * "\n", then a single "\n" is appended. For example, "a\r\nb" becomes "a\nb\n".
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * Stores one record in Export/fileName.json, a JSON object that maps each y value to an array
     * of {x, y, z} records. The file's full contents are rewritten on each call. For input lines
     * "1 5 9", "2 5 8" and "3 6 7", the file ends as {"5":[{x 1},{x 2}],"6":[{x 3}]}, with key
     * order as JSONObject gives it.
     */
    private void writeDataToTextFile(String fileName, JSONObject jsonobject, String yCoordinates) {
        JSONArray jsonArray = new JSONArray();
        JSONObject finalJsonObject = new JSONObject();
        JSONObject jObject = new JSONObject();
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/" + "Export" + "/" + fileName + ".json");
        File newFile = new File(file.getAbsolutePath());
        // First record for this file: the object written below holds only this record.
        // previousYCoordinates is primed so the next record with the same y takes the append path.
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
                JSONArray objJson = new JSONArray();
                objJson.put(jsonobject);
                finalJsonObject.put(yCoordinates, objJson);
                previousYCoordinates = yCoordinates;
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Same y as the last record: the record is added to that key's array. The object
                // is then rebuilt key by key from a second parse of the file, copying the other
                // keys and putting the extended array under this y.
                if (previousYCoordinates.equalsIgnoreCase(yCoordinates)) {

                    String jsonString = getStringFromFile(file.toString());
                    finalJsonObject = new JSONObject(jsonString);

                    if (finalJsonObject.has(yCoordinates)) {
                        jsonArray = finalJsonObject.getJSONArray(yCoordinates);
                        jsonArray.put(jsonobject);
                    }
                    finalJsonObject = new JSONObject();
                    JSONObject jsonObj = new JSONObject(jsonString);
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        try {
                            String key = (String) iterator.next();
                            if (key.equalsIgnoreCase(yCoordinates)) {
                                finalJsonObject.put(yCoordinates, jsonArray);
                            } else {
                                JSONArray str_record = jsonObj.getJSONArray(key);
                                finalJsonObject.put(key, str_record);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A different y: put replaces any array already stored under that key. So a y
                    // value that reappears after other values starts again with just this record.
                    finalJsonObject = new JSONObject();
                    String jsonString = getStringFromFile(file.toString());
                    finalJsonObject = new JSONObject(jsonString);
                    JSONArray jsonarry = new JSONArray();
                    jsonarry.put(jsonobject);
                    finalJsonObject.put(yCoordinates, jsonarry);
                    previousYCoordinates = yCoordinates;
                }
                // Opening without append and writing zero bytes truncates the file, so the
                // append-mode writer below leaves only the new JSON text. The new-file branch
                // needs no truncation because that file starts empty.
                FileOutputStream fileOutputStream = new FileOutputStream(newFile.getAbsoluteFile());
                byte[] bytes = "".getBytes();
                fileOutputStream.write(bytes);
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Append mode relies on the truncation above to leave exactly one JSON object in the
            // file.
            fileWriter = new FileWriter(newFile.getAbsoluteFile(), true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(finalJsonObject.toString());
            System.out.println("Done");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                // Both writers are closed in finally, so the file handle is released even when the
                // write fails.
                if (bufferedWriter != null)
                    bufferedWriter.close();
                if (fileWriter != null)
                    fileWriter.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Pads the binary form of i with leading zeros to at least 8 digits; for example, 5 becomes
     * "00000101". Values above 255 keep their full length, and negative values give 32 digits.
     */
    private String binaryString(int i) {
        String binaryValue = Integer.toBinaryString(i);
        while (binaryValue.length() < 8) binaryValue = "0" + binaryValue;
        return binaryValue;
    }


    /**
     * Restores each control from preferences at startup. An on flag turns the switch on and sets
     * the red caption. An off flag leaves the layout's switch state as it is and sets the green
     * caption. It also shows the saved geoid model, or "(None)", in the geoid row title, plus the
     * saved antenna height.
     */
    private void toggleStatus() {
        boolean isExportGPSOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS);
        boolean isOrthoHeightOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS);
        boolean isDescOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.SHOW_DESCRIPTION_TOGGLE_STATUS);
        boolean isWarningDialogOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS);
        boolean isCheckDuplicateNameOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.CHECK_DUPLICATE_NAME_TOGGLE_STATUS);
        boolean isCheckAutoMoveOn = sharedPreferenceCommon.toggleStatus(SurveySettingActivity.this, GISSurveyorConstants.CHECK_AUTO_MOVE_TOGGLE_STATUS);

        if (isExportGPSOn) {
            binding.toggleExportGps.setToggleOn(true);
            binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.restrict_export_gps));
            binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.include_export_gps));
            binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }
        // The geoid title text is built the same way in both branches. Only its color and the
        // row's clickability depend on the toggle.
        if (isOrthoHeightOn) {
            binding.toggleOrthHeight.setToggleOn(true);
            binding.tvGeoIdTitle.setTextColor(getResources().getColor(R.color.color_black));
            binding.rlGeoIdModel.setClickable(true);
            binding.tvOrthHeightInfo.setTextColor(getResources().getColor(R.color.color_red));
            if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL"))){
                binding.tvGeoIdTitle.setText(getResources().getString(R.string.geo_id_txt).concat(": ").concat("(").concat(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL")).concat(")"));
            }else
                binding.tvGeoIdTitle.setText(getResources().getString(R.string.geo_id_txt).concat(": ").concat("(None)"));
        } else {
            binding.tvGeoIdTitle.setTextColor(getResources().getColor(R.color.color_grey));
            binding.rlGeoIdModel.setClickable(false);
            binding.tvOrthHeightInfo.setTextColor(getResources().getColor(R.color.color_green));
            if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL"))){
                binding.tvGeoIdTitle.setText(getResources().getString(R.string.geo_id_txt).concat(": ").concat("(").concat(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL")).concat(")"));
            }else
            binding.tvGeoIdTitle.setText(getResources().getString(R.string.geo_id_txt).concat(": ").concat("(None)"));
        }
        if (isDescOn) {
            binding.toggleShowDescription.setToggleOn(true);
            binding.tvShowDescriptionFieldValue.setText(getResources().getString(R.string.hide_description_for_layer));
            binding.tvShowDescriptionFieldValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvShowDescriptionFieldValue.setText(getResources().getString(R.string.show_description_for_layer));
            binding.tvShowDescriptionFieldValue.setTextColor(getResources().getColor(R.color.color_green));
        }
        if (isWarningDialogOn) {
            binding.toggleWarningDialog.setToggleOn(true);
            binding.tvWarningDialogValue.setText(getResources().getString(R.string.hide_dialog_when_switching_layers));
            binding.tvWarningDialogValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvWarningDialogValue.setText(getResources().getString(R.string.show_dialog_when_switching_layers));
            binding.tvWarningDialogValue.setTextColor(getResources().getColor(R.color.color_green));
        }
        // The 1.3 default is only displayed and never written to preferences, so the antenna
        // dialog opens empty until a value is saved.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ANTENNA_HEIGHT))) {
            binding.tvGpsAntennavalue.setText(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, GISSurveyorConstants.ANTENNA_HEIGHT));
        } else
            binding.tvGpsAntennavalue.setText("1.3");// default antenna height
        if (isCheckAutoMoveOn) {
            binding.toggleCheckForAutoMove.setToggleOn(true);
            binding.tvCheckForAutoMove.setText(getResources().getString(R.string.check_auto_move_inactive));
            binding.tvCheckForAutoMove.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvCheckForAutoMove.setText(getResources().getString(R.string.check_auto_move_active));
            binding.tvCheckForAutoMove.setTextColor(getResources().getColor(R.color.color_green));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reapplies the status bar color each time the screen returns to the foreground, using the
     * theme color stored in preferences at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(SurveySettingActivity.this, new ColorState(SurveySettingActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(SurveySettingActivity.this)));
    }

    /**
     * Downloads the EGM96 grid file into the Resources folder.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Used only for the result toasts in onPostExecute.
         */
        private Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        private void disableSSLCertificateChecking() {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        /**
         * Downloads the URL in sUrl[0] to Resources/WW15MGH.DAC on external storage. It returns
         * null on success, or a message string on failure that onPostExecute shows in a toast. A
         * 301, 302 or 303 response whose Location starts with https is followed by hand on a new
         * connection, because HttpURLConnection does not follow redirects that switch protocol.
         * Other non-200 codes end the task with the status text.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            String filepath = "";
            boolean usehttps = false;
            // Creates the Resources folder and any missing parents, so the FileOutputStream below
            // can open its path.
            new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "/Resources").mkdirs();
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // For these three redirect codes, the Location header is kept in filepath.
                    // usehttps selects the second download branch only when that target starts
                    // with https.
                    if ((connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) || (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) || (connection.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER)) {
                        //Here we check if link is redirected to https . If redirected then usehttps=true;
                        String newUrl = connection.getHeaderField("Location");
                        connection.disconnect();
                        if (newUrl.startsWith("https")) {
                            usehttps = true;
                            Log.w("myApp", "[#] FragmentSettings.java - Download of EGM Grid redirected to " + newUrl);
                        }
                        filepath = newUrl;
                    } else
                        return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                //Downloading from http site
                if (usehttps == false) {
                    // this will be useful to display download percentage  might be -1: server did not report the length
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();
                    // Opening without append overwrites any earlier file at this path, including a
                    // partial one.
                    output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + "WW15MGH.DAC");

                    // Copies the body in 4096-byte chunks, checking for cancellation before each
                    // chunk is written.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // allow canceling with back button
                        if (isCancelled()) {
                            input.close();
                            // After cancel, AsyncTask routes this return to onCancelled instead of
                            // onPostExecute. The output stream is closed in finally.
                            return null;
                        }
                        // Progress is the percent of the reported length; for example, 1000 of
                        // 4000 bytes gives 25. total is a long, so total * 100 does not overflow
                        // int arithmetic before the division.
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0)  // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                }
                //Downloading from https site
                else {
                    // Uses the redirect target saved in filepath. This second response must be
                    // 200, and further redirects are not handled.
                    URL url_https = new URL(filepath);
                    connection = (HttpsURLConnection) url_https.openConnection();
                    connection.setInstanceFollowRedirects(true);
                    connection = (HttpsURLConnection) url_https.openConnection();

                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    }

                    // this will be useful to display download percentage  might be -1: server did not report the length
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();
                    output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + "WW15MGH.DAC");

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // allow canceling with back button
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0)  // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or an I/O error, is returned as its
                // toString text for the error toast.
                return e.toString();
            } finally {
                // Runs on success, failure and cancellation, releasing the streams and the last
                // connection opened.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread that called execute, before doInBackground, so mProgressDialog
            // must already be built by then.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            // Values arrive as 0 to 100 from publishProgress, matching this maximum.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Does nothing once the activity is destroyed, leaving its dialogs and views
            // untouched.
            if (!SurveySettingActivity.this.isDestroyed()) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (geoIdDialog.isShowing()) {
                    geoIdDialog.dismiss();
                }
                // The title is refreshed from the saved GEO_ID_MODEL whatever the outcome, because
                // the choice was saved before the download started.
                binding.tvGeoIdTitle.setText(getResources().getString(R.string.geo_id_txt).concat(": ").concat("(").concat(sharedPreferenceCommon.getPrefValue(SurveySettingActivity.this, "GEO_ID_MODEL")).concat(")"));
                if (result != null) {
                    Toast.makeText(context, SurveySettingActivity.this.getString(R.string.toast_download_error) + ": " + result, Toast.LENGTH_LONG).show();
                } else { // check if file has been downloaded at the new location
                    File f = new File(getApplicationContext().getFilesDir() + "/WW15MGH.DAC");
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + "Resources" + "/" + "WW15MGH.DAC");
                    // && binds tighter than ||, so either copy counts when it exists with exactly
                    // 2076480 bytes. A file of any other size is reported as a failed download.
                    if (f.exists() && f.length() == 2076480 || file1.exists() && file1.length() == 2076480) {
                        // Only this path sets the flag true after a download. Later picks of EGM96
                        // in this session still re-run checkIfEgm96FileExist first.
                        isEgm96Downloaded = true;
                        Toast.makeText(context, SurveySettingActivity.this.getString(R.string.toast_download_completed), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, SurveySettingActivity.this.getString(R.string.toast_download_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
