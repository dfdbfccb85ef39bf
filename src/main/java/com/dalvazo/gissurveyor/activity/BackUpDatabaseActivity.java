/*
 * Manages copies of the app's SQLite database file kept in the app-named BackUps folder on
 * external storage. readAllFiles lists the .db files there into dbBackUpArr and the recycler view,
 * and runs again after each backup attempt and each delete so the list stays in step with the
 * folder. The activity's row-click callback only records selectedPosition. The options menu
 * appears only while the shared isBackUpAdapterClicked flag is set, and its actions restore, share
 * or delete the file at that position. onResume opens a subscription screen once for users without
 * a purchase and finishes the activity if they come back still unpurchased.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewBackUpDb;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityBackUpDatabaseBinding;
import com.dalvazo.gissurveyor.databinding.DialogBackupMgmtLayoutBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.databinding.WarningImportDatabaseLayoutBinding;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackUpDatabaseActivity extends AppCompatActivity implements RecyclerViewBackUpDb.OnItemClickListener {

    /**
     * Request code that links the subscription screen's result in onActivityResult back to the
     * launch in onResume.
     */
    private static final int RC_PURCHASE_CODE = 2005;
    ActivityBackUpDatabaseBinding activityBackUpDatabaseBinding;
    SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Names of the .db files found in the BackUps folder, without the folder part, in listFiles
     * order. Menu actions index it with selectedPosition, so it must be rebuilt after any change
     * to the folder.
     */
    ArrayList<String> dbBackUpArr = null;
    RecyclerViewBackUpDb recyclerViewImportedAttr = null;
    /**
     * Index into dbBackUpArr of the last clicked row; it stays 0, the first listed file, until a
     * row is clicked.
     */
    private int selectedPosition = 0;

    /**
     * Set once the subscription screen has been launched, so the next onResume, after returning
     * from it, decides what to do instead of launching it again.
     */
    public boolean IS_SUBSC_DIALOG = false;
    /**
     * Starts from the stored subscription_status preference in onCreate and is overwritten by the
     * subscription screen's result.
     */
    public boolean purchased = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBackUpDatabaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_back_up_database);

        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        setSupportActionBar(activityBackUpDatabaseBinding.backUpToolbar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.back_up_mgmt));

        sharedPreferenceCommon = new SharedPreferenceCommon();

        // Clears the shared flag so the import/export/delete menu stays hidden until a row is
        // picked on this screen.
        GISSurveyorConstants.isBackUpAdapterClicked = false;
        //getting all files from GISSurveyor Backups folder
        readAllFiles();

        //check user has purchased subscription
        this.purchased = Boolean.parseBoolean(sharedPreferenceCommon.getPrefValue(BackUpDatabaseActivity.this, "subscription_status"));

        activityBackUpDatabaseBinding.backUpMagmtfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backUpRecentDb();
            }
        });

        activityBackUpDatabaseBinding.backUpToolbar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Builds the timestamp part of the default backup name. The pattern uses underscores and
     * spaces and no slashes, so the result cannot add directory levels to the backup path; the
     * month name follows the default locale.
     */
    private String convertCurrentMilisecToDateTime() {
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MMM_yyyy HH_mm_ss");
        return sdf.format(date);
    }


    /**
     * Opens a dialog that asks for a backup name, then copies the live database file byte by byte
     * into BackUps/<name>.db. FileOutputStream truncates an existing file of that name, so the old
     * backup is replaced.
     */
    private void backUpRecentDb() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        DialogBackupMgmtLayoutBinding bindingAddLayer;
        bindingAddLayer = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_backup_mgmt_layout, null, false);
        dialog.setContentView(bindingAddLayer.getRoot());

        // Prefills "GIS Surveyor_" plus the current timestamp as an editable default name.
        bindingAddLayer.backupFileNameEdt.setText("GIS Surveyor_".concat(convertCurrentMilisecToDateTime()));

        // Back and outside taps do not close the dialog. Only cancel closes it, or OK unless the
        // copy throws; a failed copy leaves it open so the user can retry.
        dialog.setCancelable(false);

        bindingAddLayer.okBackupMgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A blank name is rejected with a toast and the dialog stays open. A
                // whitespace-only name passes this check and, after trim below, becomes a file
                // named just ".db".
                if (TextUtils.isEmpty(bindingAddLayer.backupFileNameEdt.getText().toString())) {
                    MDToast.makeText(BackUpDatabaseActivity.this, "Back File name shouldn't be blank!").show();
                } else {

                    try {
                        File sd = Environment.getExternalStorageDirectory();
                        // When external storage is not writable, nothing is copied and no message
                        // is shown; the code falls through to refresh the list and close the
                        // dialog.
                        if (sd.canWrite()) {

                            String packageName = getPackageName();

                            String currentDBPath = getDatabasePath("GISSurveyor.db").getPath();

                            // Target is <external storage>/<app name>/BackUps/<trimmed name>.db,
                            // the same folder readAllFiles scans; e.g. the name "site1" gives
                            // .../BackUps/site1.db.
                            String backupDBPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/BackUps/".concat(bindingAddLayer.backupFileNameEdt.getText().toString().trim()).concat(".db");

                            File currentDB = new File(currentDBPath);

                            try (FileInputStream in = new FileInputStream(currentDB)) {
                                // Creates the BackUps folder on first use. Its result is ignored,
                                // so an already existing folder does not stop the copy.
                                new File(backupDBPath).getParentFile().mkdirs();
                                try (OutputStream out = new FileOutputStream(backupDBPath)) {

                                    // Copy the bits from input stream to output stream
                                    byte[] buf = new byte[1024];
                                    int len;
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // file; e.g. a 2500-byte database is written as 1024, 1024 and
                                    // 452 bytes.
                                    while ((len = in.read(buf)) > 0) {
                                        out.write(buf, 0, len);
                                    }
                                    out.flush();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as a missing database file or an unwritable target,
                        // shows a toast and refreshes the list in case a partial file was created.
                        // It then returns before the dismiss below.
                        e.printStackTrace();
                        MDToast.makeText(BackUpDatabaseActivity.this, "Unable to create backup!").show();
                        readAllFiles();
                        return;
                    }

                    // Rebuilds dbBackUpArr and the adapter so the new file appears in the list.
                    readAllFiles();

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

        bindingAddLayer.cancelBackupMgmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /*==============================================================================================
    Reading All files from Backup DB folder
    ==============================================================================================*/

    private void readAllFiles() {
        // Always starts a fresh list. Entries are bare file names that the restore, share and
        // delete methods later resolve against this same BackUps path.
        dbBackUpArr = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/BackUps";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // listFiles returns null when the folder does not exist or cannot be read. In that case
        // neither branch runs and the views keep their current state.
        File[] files = directory.listFiles();

        if (files != null) {
            if (files.length > 0) {
                for (int fileCount = 0; fileCount < files.length; fileCount++) {
                    Log.d("Files", "FileName:" + files[fileCount].getName());
                    String absolutePath = files[fileCount].getAbsolutePath();
                    int dotIndex = absolutePath.lastIndexOf(".");
                    // Keeps only paths whose last extension is .db, ignoring case; e.g. "site.DB"
                    // is kept, while "site.db.bak" and names with no dot are skipped.
                    if (dotIndex >= 0 && absolutePath.substring(dotIndex).equalsIgnoreCase(".db")) {
                        dbBackUpArr.add(files[fileCount].getName());
                    }
                }

                //show in recyclerview
                showBackUpFileList(dbBackUpArr);
            } else {
                // Only a folder with no files at all shows the placeholder. A folder holding only
                // non-.db files takes the branch above and shows an empty list.
                activityBackUpDatabaseBinding.noBackUpFileTv.setVisibility(View.VISIBLE);
                activityBackUpDatabaseBinding.rvBackUpManagement.setVisibility(View.GONE);
            }
        }
    }

    /*==============================================================================================
    Set UP BackUpDB FileList
    ==============================================================================================*/

    private void showBackUpFileList(List<String> dbBackUpArr) {
        // Builds a new adapter and layout manager on every refresh instead of updating the old
        // adapter, and registers this activity as the row-click listener each time.
        activityBackUpDatabaseBinding.noBackUpFileTv.setVisibility(View.GONE);
        activityBackUpDatabaseBinding.rvBackUpManagement.setVisibility(View.VISIBLE);
        recyclerViewImportedAttr = new RecyclerViewBackUpDb(this, dbBackUpArr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityBackUpDatabaseBinding.rvBackUpManagement.setLayoutManager(layoutManager);
        activityBackUpDatabaseBinding.rvBackUpManagement.setItemAnimator(new DefaultItemAnimator());
        activityBackUpDatabaseBinding.rvBackUpManagement.setAdapter(recyclerViewImportedAttr);
        recyclerViewImportedAttr.setClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // Reapplies the stored theme color on every resume, so a theme changed on another screen
        // shows when the user returns here.
        activityBackUpDatabaseBinding.backUpToolbar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        //Launching subscription Diloag
        if (!IS_SUBSC_DIALOG && !purchased) {
            // The first resume without a purchase opens the subscription screen. Android delivers
            // its result to onActivityResult before the next onResume, which then finishes this
            // activity if purchased is still false.
            startActivityForResult(new Intent(this, CheckShowSubscription.class), RC_PURCHASE_CODE);

            IS_SUBSC_DIALOG = true;

        } else if (IS_SUBSC_DIALOG && !purchased) {
            finish();
        } else if (IS_SUBSC_DIALOG) {
            if (purchased) {

            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v, int position) {
        // Only stores the index; whether the menu that acts on it is shown depends on the shared
        // isBackUpAdapterClicked flag, not on this callback.
        selectedPosition = position;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only while the shared flag is set. invalidateOptionsMenu after an
        // import or delete, once the flag is cleared, rebuilds an empty menu.
        if (GISSurveyorConstants.isBackUpAdapterClicked) {
            getMenuInflater().inflate(R.menu.menu_db_backup, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // actionDbImport overwrites the live database with the selected backup, after a warning
        // dialog.
        if (item.getItemId() == R.id.actionDbImport) {
            showDialogForImportDataBase();
            return true;
        } else if (item.getItemId() == R.id.actionDbExport) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                importRestoreDatabaseBelow24(selectedPosition);
            } else {
                importRestoreDatabaseAbove24(selectedPosition);
            }
            return true;
        } else if (item.getItemId() == R.id.actionDeleteDb) {
            showDialogForDeleteDataBase();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*==============================================================================================
    Show Dialog for Deleting DataBase
    ==============================================================================================*/
    private void showDialogForDeleteDataBase() {
        // Reuses the stop-editing confirmation layout with a delete question. Yes deletes the file
        // at selectedPosition, clears the shared flag and rebuilds the menu so it hides.
        Dialog dialog = new Dialog(this);
        LayoutStopEditingFeatureBinding layoutImportDatabase = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(layoutImportDatabase.getRoot());

        layoutImportDatabase.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_database));

        //No, keep the backup
        layoutImportDatabase.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //Yes, delete the selected backup
        layoutImportDatabase.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteSelectedDataBase(selectedPosition);
                GISSurveyorConstants.isBackUpAdapterClicked = false;
                invalidateOptionsMenu();
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(this);
        fullScreenDialog.setDialogWidth(dialog);
    }

    /*==============================================================================================
        Show Dialog for Importing DataBase
    ==============================================================================================*/

    private void showDialogForImportDataBase() {
        // Warns before overwriting. Yes copies the selected backup over the live database, then
        // clears the shared flag and rebuilds the menu.
        Dialog dialog = new Dialog(this);
        WarningImportDatabaseLayoutBinding warningImportDatabaseLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.warning_import_database_layout, null, false);
        dialog.setContentView(warningImportDatabaseLayoutBinding.getRoot());
        warningImportDatabaseLayoutBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        warningImportDatabaseLayoutBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                importDataBase(selectedPosition);
                GISSurveyorConstants.isBackUpAdapterClicked = false;
                invalidateOptionsMenu();
            }
        });

        FullScreenDialog fullScreenDialog = new FullScreenDialog(this);
        fullScreenDialog.setDialogWidth(dialog);
    }


    /*==============================================================================================
        Delete SelectedDataBase
    ==============================================================================================*/
    private void deleteSelectedDataBase(int selectedPosition) {
        // Resolves the stored file name against the same BackUps folder that readAllFiles scanned.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/BackUps";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        File file = new File(directory, dbBackUpArr.get(selectedPosition));
        // delete returns false instead of throwing, e.g. when the file is already gone. Either way
        // the list is rebuilt afterwards so dbBackUpArr matches the folder again.
        if (file.delete()) {
            MDToast.makeText(BackUpDatabaseActivity.this, "File deleted successfully!").show();
        } else {
            MDToast.makeText(BackUpDatabaseActivity.this, "Unable to delete file!").show();
        }
        readAllFiles();
    }


    /*==============================================================================================
        Import & Restore DB  below 24
    ==============================================================================================*/
    private void importRestoreDatabaseBelow24(int selectedPosition) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The path is rebuilt from the stored name. If the file has vanished since the list was
        // read, nothing is shared and no message is shown.
        String filePath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/BackUps/" + dbBackUpArr.get(selectedPosition);
        File savedFile = new File(filePath);
        boolean fileExist = savedFile.exists();
        if (fileExist) {
            share.setType("application/db");
            Uri uri = Uri.parse("file://" + savedFile);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            share.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(share, "Share File"));
        }
    }


    /*==============================================================================================
        Import & Restore DB  above 24
    ==============================================================================================*/
    private void importRestoreDatabaseAbove24(int selectedPosition) {
        Intent share = new Intent(Intent.ACTION_SEND);
        String filePath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/BackUps/" + dbBackUpArr.get(selectedPosition);
        File savedFile = new File(filePath);
        boolean fileExist = savedFile.exists();
        if (fileExist) {
            share.setType("application/*");
            // The authority must match a FileProvider declared for this app, and the file must lie
            // inside a path that provider exposes; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(BackUpDatabaseActivity.this, getResources().getString(R.string.file_provider_authority), savedFile);
            share.putExtra(Intent.EXTRA_SUBJECT, "GIS Surveyor File...");
            // The grant flags let the app picked in the chooser open the content URI without
            // needing storage permission of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share File"));
        }
    }


    /*==============================================================================================
        Importing & Restore DataBase
    ==============================================================================================*/

    private void importDataBase(int selectedPosition) {
        // Overwrites the app's database file in place with the bytes of the selected backup. Any
        // exception is shown as its raw text in a toast, and the caller still clears the flag and
        // rebuilds the menu.
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            // As in the backup step, nothing happens and no toast appears when external storage is
            // not writable.
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + getPackageName() + "//databases//" + "GISSurveyor.db";
                String backupDBPath = "/" + getResources().getString(R.string.app_name) + "/BackUps/" + dbBackUpArr.get(selectedPosition);

                // getDatabasePath gives the same file the backup step copied from, so a backup
                // restores to the location it was taken from.
                File currentDB = getDatabasePath("GISSurveyor.db");
                File backupDB = new File(sd, backupDBPath);

                // FileOutputStream truncates the live file first; transferFrom then copies
                // src.size() bytes of the backup starting at position 0.
                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
                Toast.makeText(getBaseContext(), dbBackUpArr.get(selectedPosition) + " " + "successfully imported.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

            Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
                    .show();

        }
    }

    /**
     * Only the subscription request code is handled. A missing result Intent counts as not
     * purchased, so the following onResume finishes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_PURCHASE_CODE) {
            if (data != null) {
                // Any value other than "true", in any letter case, marks the user as not
                // purchased.
                if (data.getStringExtra("Purchase_status").equalsIgnoreCase("true")) {
                    this.purchased = true;
                } else
                    this.purchased = false;
            } else
                this.purchased = false;
        }
    }
}
