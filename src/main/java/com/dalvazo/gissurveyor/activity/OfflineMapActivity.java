/*
 * Lists the files in the app's GISMBTilesmap folder on external storage and lets the user select
 * one and delete it, with access gated by a subscription check. onCreate reads the stored
 * subscription status, wires the toolbar and builds the list. onResume launches
 * CheckShowSubscription for a result on the first resume without a purchase, and finishes the
 * activity on a later resume if that result did not mark it purchased. Tapping a row while an
 * offlineMapName preference is set stores that file's path and sets the shared flag
 * GISSurveyorConstants.isOfflineMapAdapterClicked. onCreateOptionsMenu reads that flag to show the
 * delete action, and deleting removes the file at the stored path, clears both preferences and
 * rebuilds the list.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewOfflineMap;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityOfflineMapBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.util.ArrayList;

public class OfflineMapActivity extends AppCompatActivity {
    ActivityOfflineMapBinding activityOfflineMapBinding;
    /**
     * Parallel to filePathName: the entry at each index is the absolute path of the file whose
     * name is at the same index, and that index is the adapter position.
     */
    private ArrayList<String> fileAbsolutePathName;
    private ArrayList<String> filePathName;
    SharedPreferenceCommon sharedPreferenceCommon;
    private static final int RC_PURCHASE_CODE = 2005;
    /**
     * True once the subscription screen has been launched in this activity instance. It lets
     * onResume tell the first resume apart from the return from that screen.
     */
    private boolean IS_SUBSC_DIALOG = false;
    private boolean purchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOfflineMapBinding = DataBindingUtil.setContentView(this, R.layout.activity_offline_map);
        sharedPreferenceCommon = new SharedPreferenceCommon();
        setSupportActionBar(activityOfflineMapBinding.offlineMapListToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.nav_offline_map_txt));
        activityOfflineMapBinding.offlineMapListToolBar.ivClose.setVisibility(View.GONE);
        activityOfflineMapBinding.offlineMapListToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityOfflineMapBinding.offlineMapListToolBar.toolbarCommon.setBackgroundColor(new ColorState(OfflineMapActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(OfflineMapActivity.this)));
        new StatusBarColor().changeStatusBarColor(OfflineMapActivity.this, new ColorState(OfflineMapActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(OfflineMapActivity.this)));
        // Boolean.parseBoolean gives true only for "true", ignoring case, and false for null, so a
        // missing preference counts as not purchased.
        purchased = Boolean.parseBoolean(sharedPreferenceCommon.getPrefValue(OfflineMapActivity.this, "subscription_status"));
        clickEvents();
        readOfflineMapFileLocal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(OfflineMapActivity.this, new ColorState(OfflineMapActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(OfflineMapActivity.this)));
        // onActivityResult runs before onResume when the subscription screen returns. For example,
        // on the first resume with purchased false the screen is launched and the flag set. On
        // returning, the result updates purchased, and if it is still false this resume takes the
        // finish branch.
        if (!IS_SUBSC_DIALOG && !purchased) {
            Intent splashActivity = new Intent(OfflineMapActivity.this, CheckShowSubscription.class);
            startActivityForResult(splashActivity, RC_PURCHASE_CODE);
            IS_SUBSC_DIALOG = true;
        } else if (IS_SUBSC_DIALOG && !purchased) {
            finish();
        } else if (!IS_SUBSC_DIALOG && purchased) {

        } else if (IS_SUBSC_DIALOG && purchased) {

        }
    }

    private void clickEvents() {
        activityOfflineMapBinding.offlineMapListToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // read offline map file from local
    private void readOfflineMapFileLocal() {
        // The folder lives under the external storage root, in a folder named after the app_name
        // string resource.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/GISMBTilesmap";
        File directory = new File(path);
        filePathName = new ArrayList<>();
        fileAbsolutePathName = new ArrayList<>();
        if (directory.exists() && directory.isDirectory()) {
            // listFiles returns null when the path can't be read, so the loop only runs on a real
            // listing.
            if (!(directory.listFiles() == null)) {
                // Every entry, subdirectories included, is listed. The name and the absolute path
                // are appended together, which keeps the two lists aligned by index.
                for (File file : directory.listFiles()) {
                    filePathName.add(file.getName());
                    fileAbsolutePathName.add(file.getAbsolutePath());
                }
            }
        }

        // Shows the list only when at least one entry was found, and otherwise the empty-state
        // view instead.
        if (filePathName != null && filePathName.size() > 0) {
            activityOfflineMapBinding.rvOfflineMapList.setVisibility(View.VISIBLE);
            activityOfflineMapBinding.llNoOfflineMap.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OfflineMapActivity.this);
            activityOfflineMapBinding.rvOfflineMapList.setLayoutManager(linearLayoutManager);
            activityOfflineMapBinding.rvOfflineMapList.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(OfflineMapActivity.this, LinearLayoutManager.VERTICAL);
            Drawable divider_drawable = ContextCompat.getDrawable(OfflineMapActivity.this, R.drawable.divider);
            dividerItemDecoration.setDrawable(divider_drawable);
            activityOfflineMapBinding.rvOfflineMapList.addItemDecoration(dividerItemDecoration);
            RecyclerViewOfflineMap recyclerViewOfflineMap = new RecyclerViewOfflineMap(OfflineMapActivity.this, filePathName, new RecyclerViewOfflineMap.MyClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap only selects the file while the offlineMapName preference is
                    // non-empty. Otherwise the stored path is cleared and the flag reset, which
                    // hides the delete menu. invalidateOptionsMenu makes onCreateOptionsMenu run
                    // again so the menu follows the flag.
                    if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(OfflineMapActivity.this, "offlineMapName"))) {
                        sharedPreferenceCommon.setPrefValue(OfflineMapActivity.this, "offlineMapPathName", fileAbsolutePathName.get(position));
                        GISSurveyorConstants.isOfflineMapAdapterClicked = true;
                        invalidateOptionsMenu();
                    } else {
                        sharedPreferenceCommon.setPrefValue(OfflineMapActivity.this, "offlineMapPathName", "");
                        GISSurveyorConstants.isOfflineMapAdapterClicked = false;
                        invalidateOptionsMenu();
                    }
                }
            });
            activityOfflineMapBinding.rvOfflineMapList.setAdapter(recyclerViewOfflineMap);
        } else {
            activityOfflineMapBinding.rvOfflineMapList.setVisibility(View.GONE);
            activityOfflineMapBinding.llNoOfflineMap.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The backup menu is inflated only while a file is selected, and its import and export
        // items are hidden. Returning true with nothing inflated shows an empty menu.
        if (GISSurveyorConstants.isOfflineMapAdapterClicked) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_db_backup, menu);
            MenuItem actionDbImport = menu.findItem(R.id.actionDbImport);
            actionDbImport.setVisible(false);
            MenuItem actionDbExport = menu.findItem(R.id.actionDbExport);
            actionDbExport.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The delete action opens a confirmation first and never deletes directly.
        if (id == R.id.actionDeleteDb) {
            showDialogForDeleteSelectedOfflineMap();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // dialog for delete selected offline map
    private void showDialogForDeleteSelectedOfflineMap() {
        // Reuses the stop-editing layout with a delete question. Yes dismisses, deletes, clears
        // the selection flag and refreshes the menu, while No only dismisses.
        Dialog dialog = new Dialog(OfflineMapActivity.this);
        LayoutStopEditingFeatureBinding layoutStopEditingFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(OfflineMapActivity.this), R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(layoutStopEditingFeatureBinding.getRoot());
        layoutStopEditingFeatureBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_offline_map));
        layoutStopEditingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layoutStopEditingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteSelectedOfflineMap();
                GISSurveyorConstants.isOfflineMapAdapterClicked = false;
                invalidateOptionsMenu();
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(OfflineMapActivity.this);
        fullScreenDialog.setDialogWidth(dialog);
    }

    // delete selected offline map
    private void deleteSelectedOfflineMap() {
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/GISMBTilesmap";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // The file comes from the path stored for the selected list entry.
        File file = new File(sharedPreferenceCommon.getPrefValue(OfflineMapActivity.this, "offlineMapPathName"));
        // File.delete returns false when the file is missing or can't be removed. Only a
        // successful delete clears the stored map name and path.
        boolean deleted = file.delete();
        if (deleted) {
            sharedPreferenceCommon.setPrefValue(this, "offlineMapName", "");
            sharedPreferenceCommon.setPrefValue(this, "offlineMapPathName", "");
            MDToast.makeText(this, "File deleted successfully!").show();
        } else {
            MDToast.makeText(this, "Unable to delete file!").show();
        }
        // The folder is listed again in either case, so the adapter reflects what is on disk after
        // the attempt.
        readOfflineMapFileLocal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_PURCHASE_CODE:
                if (data != null) {
                    if (data.getStringExtra("Purchase_status").equalsIgnoreCase("true")) {
                        purchased = true;
                    } else {
                        purchased = false;
                    }
                } else {
                    purchased = false;
                }
                break;
            default:
                break;
        }
    }
}
