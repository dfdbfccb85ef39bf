package com.dalvazo.gissurveyor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dropbox.core.android.Auth;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.ShapeFileUtility;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutExportTypeBinding;
import com.dalvazo.gissurveyor.export.ExportToDropBox;
import com.dalvazo.gissurveyor.export.ExportToFTP;
import com.dalvazo.gissurveyor.export.ExportToGoogleDrive;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.ShapeFileDataModel;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveResourceClient;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ManageLayerActivity extends AppCompatActivity  {

    private boolean purchased = false,IS_SUBSC_DIALOG = false;

    CommonToast commonToast;
    SharedPreferenceCommon sharedPreferenceCommon;
    ExportToDropBox exportToDropBox;
    ExportToGoogleDrive exportToGoogleDrive;

    private String                               ACCESS_TOKEN = "";
    private RadioButton rbExportFormat;
    private String exportFileType = "";
    private CheckBox cbIncludeImages;
    private String extnsnFilename = "";
    private File fileToExport;
    private DriveClient mDriveClient;
    private DriveResourceClient mDriveResourceClient;
    public static boolean isDropboxClicked = false;

    class UploadFTPFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonUtils.showLoader(ManageLayerActivity.this, "Authenticating...");
        }
        @Override
        protected String doInBackground(String... strings) {
            exportToGoogleDrive.checkIfFolderIsExist();
            return null;
        }
        @Override
        protected void onPostExecute(String strFromDoInBg) {
            commonUtils.hideLoader();
        }
    }

    private void writeShpFile(ArrayList<ShapeFileDataModel> shapeFileDataModels, String filePath) {
        ShapeFileUtility.createDemoShapefile(shapeFileDataModels, filePath);
    }

    private ArrayList<ShapeFileDataModel> createShpDataModel(ArrayList<ModelAddPoint> modelAddPointList) {

        ArrayList<ShapeFileDataModel> shapeFileDataModels = new ArrayList<>();
        for (int i = 0; i < modelAddPointList.size(); i++) {
            ShapeFileDataModel shapeFileDataModel = new ShapeFileDataModel();
            shapeFileDataModel.setmLatitude(Double.parseDouble(modelAddPointList.get(i).getLatitude()));
            shapeFileDataModel.setmLongitude(Double.parseDouble(modelAddPointList.get(i).getLongitude()));
            shapeFileDataModel.setmLayerName(modelAddPointList.get(i).getLayer_name());
            shapeFileDataModel.setmLayerDescName(modelAddPointList.get(i).getLayer_desc());
            shapeFileDataModel.setmSurveyName(modelAddPointList.get(i).getName());
            shapeFileDataModels.add(shapeFileDataModel);
        }
        return shapeFileDataModels;
    }

    // Below method is used to display the export destinations for layer data
    private void exportType() {
        Dialog dialog = new Dialog(this);
        LayoutExportTypeBinding   binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_export_type, null, false);
        dialog.setContentView(binding.getRoot());
        displayExportType(binding, dialog);
        dialog.show();
    }

    // Below method is used to add one radio button per export destination to the dialog
    private void displayExportType(LayoutExportTypeBinding binding, Dialog dialog) {

        final String[] fileFormatName = new String[]{"FTP", "Google Drive", "Dropbox", "Share with"};

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String aFileFormatName : fileFormatName) {
            View                listItem = inflater.inflate(R.layout.layout_export_format_name, null);
            rbExportFormat = listItem.findViewById(R.id.rbExportFormat);
            rbExportFormat.setText(aFileFormatName);
            rbExportFormat.setTag(aFileFormatName);
            cbIncludeImages = listItem.findViewById(R.id.cbIncludeImages);
            if (aFileFormatName.equalsIgnoreCase("Share with")) {
                cbIncludeImages.setVisibility(View.VISIBLE);
                cbIncludeImages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, "includeImageUpload", "true");
                        } else {
                            sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, "includeImageUpload", "false");
                        }
                    }
                });
            }

            rbExportFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckInternetConnection.checkInternetConnectionStatus(ManageLayerActivity.this)) {
                        dialog.dismiss();
                        if (aFileFormatName.equalsIgnoreCase("FTP")) {
                            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, "ftp_connectstatus"))) {
                                ExportToFTP exportToFTP = new ExportToFTP(ManageLayerActivity.this);
                                exportToFTP.exportToFTP(ManageLayerActivity.this, fileToExport, extnsnFilename, GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName());
                            } else {
                                Toast.makeText(ManageLayerActivity.this, "Please save credential in 'Settings->Remote Connections' path and retry.", Toast.LENGTH_LONG).show();
                            }
                        } else if (aFileFormatName.equalsIgnoreCase("Google Drive")) {
                            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, "google_drive_connectstatus"))) {
                                exportToGoogleDrive = new ExportToGoogleDrive(ManageLayerActivity.this);
                                exportToGoogleDrive.signIn(ManageLayerActivity.this, fileToExport, extnsnFilename, GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName());
                            } else {
                                Toast.makeText(ManageLayerActivity.this, "Please save credential in 'Settings->Cloud Accounts' path and retry.", Toast.LENGTH_LONG).show();
                            }
                        } else if (aFileFormatName.equalsIgnoreCase("Dropbox")) {
                            isDropboxClicked = true;
                            if (CheckInternetConnection.checkInternetConnectionStatus(ManageLayerActivity.this)) {
                                ACCESS_TOKEN = Auth.getOAuth2Token();
                                if (TextUtils.isEmpty(ACCESS_TOKEN)) {
                                    Auth.startOAuth2Authentication(ManageLayerActivity.this.getApplicationContext(), getResources().getString(R.string.DROP_BOX_APP_KEY));
                                } else {
                                    exportToDropBox = new ExportToDropBox(ManageLayerActivity.this);
                                    exportToDropBox.FILE_UPLOAD(ACCESS_TOKEN, fileToExport, GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName());
                                }
                            } else {
                                commonToast.mdToastError(ManageLayerActivity.this, getResources().getString(R.string.check_internet_connection));
                            }
                        } else if (aFileFormatName.equalsIgnoreCase("Share with")) {
                            shareLayerData(GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName(), fileToExport);
                            }

                    } else {
                        commonToast.mdToastError(ManageLayerActivity.this, "Please check your internet connection");
                    }
                }
            });
            binding.llExportFileType.addView(listItem);
        }
    }

    private void shareLayerData(String fileName, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (file.exists()) {
            intent.setType("application/*");
            Uri photoURI = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider_authority), file);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GIS Surveyor File...");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(intent, "Layer File"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    mDriveClient = Drive.getDriveClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    mDriveResourceClient = Drive.getDriveResourceClient(this, GoogleSignIn.getLastSignedInAccount(this));
                    UploadFTPFileAsync uploadFTPFileAsync = new UploadFTPFileAsync();
                    uploadFTPFileAsync.execute("");
                }
                break;

            case 2005:
                if (data != null) {
                    if (data.getStringExtra("Purchase_status").equalsIgnoreCase("true")) {
                        purchased = true;
                    } else {
                        purchased = false;
                        IS_SUBSC_DIALOG = false;
                    }
                } else {
                    IS_SUBSC_DIALOG = false;
                }
                break;
        }
    }

    // Below method is used to return current time stamp
    public String getCurrentTimeStamp() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
            String currentTimeStamp = dateFormat.format(new Date());
            Toast.makeText(this, ""+currentTimeStamp, Toast.LENGTH_LONG).show();
            return currentTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Below method is used to check whether write permission is allowed or not
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // Below Method is used as request permission for WRITE_EXTERNAL_STORAGE
    private void requestPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    private boolean checkPermissionImportFile() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    // Below Method is used as request permission for READ_EXTERNAL_STORAGE
    private void requestPermissionImportFile() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    convertLayerInfoToCSVKmlJeoJsonShp(exportFileType);
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    showDialogForFileTypeImport();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            }
        }
    }
}
