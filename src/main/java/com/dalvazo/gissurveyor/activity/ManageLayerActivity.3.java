package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewImportFiles;
import com.dalvazo.gissurveyor.adapter.SimpleFragmentPagerAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageLayerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutExportFormatBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.valdesekamdem.library.mdtoast.MDToast;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen that lists layers in Point, Line and Polygon tabs, lets the user add, edit, clear,
 * delete, toggle and show layers, and imports .csv, .kml or .geojson files from the app's Import
 * folder on external storage.
 */
public class ManageLayerActivity extends AppCompatActivity  {
    private ActivityManageLayerBinding binding;
    SharedPreferenceCommon sharedPreferenceCommon;
    CommonToast commonToast;
    DataHelpManager db;
    String extFileTypeImport = "";
    private RadioButton rbExportFormat, rbImportFormat;
    private String importFileType = "";
    private String fileName = "";
    private String[] fileTypeForImport = {".csv", ".kml", ".geojson"};
    private boolean IS_SUBSC_DIALOG = false;
    private boolean purchased = false;

    /**
     * Allows only ASCII letters, digits, underscore and space. "Road_1 A" passes and "Road-1"
     * fails. The * makes an empty string match, so callers must reject blanks first.
     */
    public static boolean isValidSpecialChr(String s) {
        Pattern p = Pattern.compile("^[a-z_A-Z0-9 ]*$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private boolean validate(String name, String layerType) {

        // This check must come first because the pattern alone would accept an empty name. A null
        // name also stops here.
        if (TextUtils.isEmpty(name)) {
            MDToast.makeText(ManageLayerActivity.this, "Name can't be blank", 3).show();
            return false;
        } else {
            if (isValidSpecialChr(name)) {
                return true;
            } else {
                MDToast.makeText(ManageLayerActivity.this, "Name can't contain special character", 3).show();
                return false;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        if (GISSurveyorConstants.isAdapterLayerClicked) {
            // The flag is reset before inflating, so the update menu appears once per layer click.
            // The next menu rebuild falls back to the import or default menu.
            GISSurveyorConstants.isAdapterLayerClicked = false;
            getMenuInflater().inflate(R.menu.menu_manage_layer_update, menu);
        } else {
            // A non-empty fileName means a file was picked from the import list, so the import
            // action menu is shown.
            if (!TextUtils.isEmpty(fileName)) {
                getMenuInflater().inflate(R.menu.menu_file_import, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_manage_layer, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionAddLayer) {
            addLayerDialog(GISSurveyorConstants.SELECTED_LAYER_TAB);
            return true;
        } else if (id == R.id.actionImportFromFile) {
            showDialogForFileTypeImport();
            return true;
        } else if (id == R.id.actionFileImport) {

            // The parser is picked by substring, checked in the order csv, kml, geojson, so
            // "a.csv.kml" goes to the CSV parser. KML and GeoJSON also get the extension chosen in
            // the type dialog.
            if (fileName.contains(".csv")) {
                csvReadParse(fileName);
            } else if (fileName.contains(".kml")) {
                kmlReadParse(fileName, extFileTypeImport);
            } else if (fileName.contains(".geojson")) {
                geoJsonReadParse(fileName, extFileTypeImport);
            }

            return true;
        } else if (id == R.id.actionExport) {

            // Without a recorded purchase, the first Export tap opens CheckShowSubscription and
            // sets the flag, and its result returns under request code 2005. With a purchase, the
            // export runs whether or not that screen was shown.
            if (!IS_SUBSC_DIALOG && !purchased) {
                Intent intent = new Intent(this, CheckShowSubscription.class);
                startActivityForResult(intent, 2005);
                IS_SUBSC_DIALOG = true;
            } else if (!IS_SUBSC_DIALOG && purchased) {
                exportFile();
            } else if (IS_SUBSC_DIALOG && purchased) {
                exportFile();
            }
            return true;
        }
        else if (id == R.id.actionEdit) {
            if (GISSurveyorConstants.SELECTED_LAYER_EDIT != null) {
                updateLayerDialog(GISSurveyorConstants.SELECTED_LAYER_EDIT, GISSurveyorConstants.SELECTED_LAYER_TAB);
            }
            return true;
        } else if (id == R.id.actionClear) {
            showConfirmDialogForDeleteClear("clear");
            return true;
        } else if (id == R.id.actionDelete) {
            showConfirmDialogForDeleteClear("delete");
            return true;
        } else if (id == R.id.actionCheckUnCheck) {
            if (GISSurveyorConstants.SELECTED_LAYER_EDIT != null) {
                // A null or "False" preference toggles the layer at once, and "True" shows the
                // warning dialog instead. Matching ignores case, and any other value does nothing.
                if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS) == null) {
                    invalidateOptionsMenu();
                    setLayerActive(GISSurveyorConstants.SELECTED_LAYER_EDIT, GISSurveyorConstants.SELECTED_LAYER_TAB);
                } else if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS).equalsIgnoreCase("False")) {
                    invalidateOptionsMenu();
                    setLayerActive(GISSurveyorConstants.SELECTED_LAYER_EDIT, GISSurveyorConstants.SELECTED_LAYER_TAB);
                } else if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.WARNING_DIALOG_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                    warningDialog();
                }

            }
            return true;
        } else if (id == R.id.actionViewLayer) {
            if (GISSurveyorConstants.SELECTED_LAYER_EDIT != null) {
                invalidateOptionsMenu();
                setLayerVisible(GISSurveyorConstants.SELECTED_LAYER_EDIT, GISSurveyorConstants.SELECTED_LAYER_TAB);
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /******************************
     ** For showing confirmation dialog for clearing or deleting the layer ****/
    private void showConfirmDialogForDeleteClear(String s) {
        final Dialog dialog = new Dialog(ManageLayerActivity.this);
        final LayoutStopEditingFeatureBinding dialogBinding = (LayoutStopEditingFeatureBinding) DataBindingUtil.inflate(LayoutInflater.from(ManageLayerActivity.this), R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        if (s.equalsIgnoreCase("clear")) {
            dialogBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_clear_this_layer));
        } else if (s.equalsIgnoreCase("delete")) {
            dialogBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_layer));
        }
        dialogBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (s.equalsIgnoreCase("clear")) {
                    if (GISSurveyorConstants.SELECTED_LAYER_EDIT != null) {
                        db.clearLayerPlottingInfoRecords(GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName(), GISSurveyorConstants.SELECTED_LAYER_EDIT.getTimeStamp());
                        // Clearing always drops the plotting records. Plotting data goes too only
                        // when the remove-picture preference is "True".
                        if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS) != null &&
                                !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS)) &&
                                sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                            clearLayerPlottingData(GISSurveyorConstants.SELECTED_LAYER_EDIT);
                        }
                        // A new adapter makes the tabs reload from the database. The tab is then
                        // reselected by index: Point is 0, Line is 1, Polygon is 2.
                        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(ManageLayerActivity.this, getSupportFragmentManager());
                        binding.viewPager.setAdapter(adapter);
                        binding.slidingTabs.setupWithViewPager(binding.viewPager);
                        if (GISSurveyorConstants.SELECTED_LAYER_TAB.equalsIgnoreCase("Point")) {
                            binding.slidingTabs.setScrollPosition(0, 0f, true);
                            binding.viewPager.setCurrentItem(0);
                        }
                        if (GISSurveyorConstants.SELECTED_LAYER_TAB.equalsIgnoreCase("Line")) {
                            binding.slidingTabs.setScrollPosition(1, 0f, true);
                            binding.viewPager.setCurrentItem(1);
                        }
                        if (GISSurveyorConstants.SELECTED_LAYER_TAB.equalsIgnoreCase("Polygon")) {
                            binding.slidingTabs.setScrollPosition(2, 0f, true);
                            binding.viewPager.setCurrentItem(2);
                        }
                        invalidateOptionsMenu();
                    }
                } else if (s.equalsIgnoreCase("delete")) {
                    if (GISSurveyorConstants.SELECTED_LAYER_EDIT != null) {
                        // Deletion runs records, then plotting data, then the layer itself. The
                        // active-layer preference is refreshed only after the layer is gone.
                        db.clearLayerPlottingInfoRecords(GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName(), GISSurveyorConstants.SELECTED_LAYER_EDIT.getTimeStamp());
                        clearLayerPlottingData(GISSurveyorConstants.SELECTED_LAYER_EDIT);
                        deleteSelectedLayerData(GISSurveyorConstants.SELECTED_LAYER_EDIT, GISSurveyorConstants.SELECTED_LAYER_TAB);
                        invalidateOptionsMenu();
                        setActiveLayerDataInPref();
                    }
                }
            }
        });
        new FullScreenDialog(ManageLayerActivity.this).setDialogWidth(dialog);
    }

    /******************************
     ** For showing Dialog Layout selection for import file type
     * ****/
    private void showDialogForFileTypeImport() {
        final Dialog dialog = new Dialog(ManageLayerActivity.this);
        LayoutInflater lf;
        final LayoutExportFormatBinding dilaogBinding;
        lf = LayoutInflater.from(ManageLayerActivity.this);
        dilaogBinding = DataBindingUtil.inflate(lf, R.layout.layout_export_format, null, false);
        dialog.setContentView(dilaogBinding.getRoot());
        dilaogBinding.importExportHeaderTv.setText(getResources().getString(R.string.import_format));
        displayImportFileType(dilaogBinding, dialog);
        dialog.show();
    }

    private void displayImportFileType(final LayoutExportFormatBinding dilaogBinding, final Dialog dialog) {
        // Each type gets its own row with its own RadioGroup, so the first check in any row picks
        // that type and closes the dialog.
        final ArrayList<String> fileNameList = new ArrayList<>(Arrays.asList(fileTypeForImport));
        LayoutInflater inflater = LayoutInflater.from(ManageLayerActivity.this);
        for (final String fileName : fileNameList) {
            View viewImportFileName = inflater.inflate(R.layout.layout_export_format_name, null);
            final RadioGroup rgExportFormat = (RadioGroup) viewImportFileName.findViewById(R.id.rgExportFormat);
            rbImportFormat = (RadioButton) viewImportFileName.findViewById(R.id.rbExportFormat);
            rbImportFormat.setText(fileName);

            rgExportFormat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroupER, int checkedIdR) {

                    // The row's own checked button is looked up by id. The shared field was last
                    // set by the final loop pass, so it can't be relied on here.
                    rbImportFormat = (RadioButton) viewImportFileName.findViewById(checkedIdR);
                    importFileType = rbImportFormat.getText().toString();
                    dialog.dismiss();

                    // From API 23 (M), storage access is a runtime permission. If it is missing,
                    // only the request is made, so no list is shown and extFileTypeImport keeps
                    // its previous value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermissionImportFile()) {
                            importFiles(rbImportFormat.getText().toString());
                            // This is set after the list is built. The import action later passes
                            // it to the KML and GeoJSON parsers.
                            extFileTypeImport = rbImportFormat.getText().toString();
                        } else {
                            requestPermissionImportFile();
                        }
                    } else {
                        importFiles(rbImportFormat.getText().toString());
                        extFileTypeImport = rbImportFormat.getText().toString();
                    }
                }
            });
            dilaogBinding.llExportFile.addView(viewImportFileName);
        }
    }

    private void importFiles(String fileExt) {
        ArrayList<String> fileNames = new ArrayList<String>();
        // Files are read from "<external storage>/<app_name>/Import".
        String extstoragedir = Environment.getExternalStorageDirectory().toString();
        String stringPath = extstoragedir + "/" + getResources().getString(R.string.app_name) + "/Import";
        File fcsv = new File(stringPath);
        File[] flist = fcsv.listFiles();

        // listFiles returns null when the folder is missing or unreadable. That case ends in the
        // toast instead of the list.
        if (flist != null && flist.length > 1) {
            // We got the list from sdcard successfully

            for (File strFile : flist) {
                // This is a substring match, not an end match, so with ".kml" a file named
                // "site.kml.bak" is listed too.
                if (strFile.getName().contains(fileExt)) {
                    fileNames.add(strFile.getName());
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(ManageLayerActivity.this);
            binding.rvImportFileList.setLayoutManager(layoutManager);
            binding.rvImportFileList.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ManageLayerActivity.this, LinearLayoutManager.VERTICAL);
            Drawable myDrawable = ContextCompat.getDrawable(ManageLayerActivity.this, R.drawable.divider);
            dividerItemDecoration.setDrawable(myDrawable);
            binding.rvImportFileList.addItemDecoration(dividerItemDecoration);
            RecyclerViewImportFiles adapter = new RecyclerViewImportFiles(ManageLayerActivity.this, fileNames,fileExt);
            binding.rvImportFileList.setAdapter(adapter);

            // The file list takes the place of the tabs and pager while it is shown.
            binding.llImportFile.setVisibility(View.VISIBLE);
            binding.slidingTabs.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            if (fileExt.equalsIgnoreCase(".csv")){
                binding.importFileTypeHeaderTv.setText("CSV Files :");
            }else if (fileExt.equalsIgnoreCase(".kml")){
                binding.importFileTypeHeaderTv.setText("KML Files :");
            }else if (fileExt.equalsIgnoreCase(".geojson")){
                binding.importFileTypeHeaderTv.setText("GeoJson Files :");
            }


        } else {
            commonToast.mdToastInfo(ManageLayerActivity.this, "File not found. Try to add csv file in Import folder.");
        }
    }

    /**
     * Stores the picked file name. On the next menu rebuild the import menu is shown, and the
     * import action reads this name.
     */
    public void selectedCSVFileName(String fileName) {this.fileName = fileName;}
}
