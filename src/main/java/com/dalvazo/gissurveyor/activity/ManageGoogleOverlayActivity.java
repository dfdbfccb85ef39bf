/*
 * Shows a three-tab pager for managing map overlays and, until a preference flag is set, seeds the
 * local database with predefined ESRI, WMS and WFS overlays read from a bundled JSON asset.
 * onCreate styles the toolbar and status bar from the saved theme color and then checks the flag.
 * While the flag is empty it runs readPredefinedOverlaysData, which fills three JSONArray fields,
 * and then the three insert methods that loop over those fields, so the read has to run first. The
 * flag is written after the inserts whatever they produced, so later launches skip seeding.
 * resetTabLayout builds the pager adapter, links it to the tabs and opens the page named by its
 * argument.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.GoogleOverlayPagerAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageGoogleOverlayBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageGoogleOverlayActivity extends AppCompatActivity {
    private DataHelpManager db;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * These three arrays are null until readPredefinedOverlaysData resets them to empty arrays and
     * fills them. Each insert method reads one of them, so calling an insert method before the
     * read would throw a NullPointerException on length().
     */
    private JSONArray ESRIJsonArrData = null;
    private JSONArray WMSJsonArrData = null;
    private JSONArray WFSJsonArrData = null;
    ActivityManageGoogleOverlayBinding activityManageGoogleOverlayBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManageGoogleOverlayBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_google_overlay);
        // The status bar and, below, the toolbar background both take their color from the theme
        // state stored in shared preferences, so the two always match.
        new StatusBarColor().changeStatusBarColor(ManageGoogleOverlayActivity.this,
                new ColorState(ManageGoogleOverlayActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ManageGoogleOverlayActivity.this)));
        db = new DataHelpManager(ManageGoogleOverlayActivity.this);
        sharedPreferenceCommon = new SharedPreferenceCommon();
        setSupportActionBar(activityManageGoogleOverlayBinding.googleOverlayToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.google_overlay_txt));
        activityManageGoogleOverlayBinding.googleOverlayToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityManageGoogleOverlayBinding.googleOverlayToolBar.toolbarCommon.setBackgroundColor(new ColorState(ManageGoogleOverlayActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ManageGoogleOverlayActivity.this)));
        // TextUtils.isEmpty treats both a null and an empty preference value as not yet seeded, so
        // a fresh install runs the read and all three insert passes once.
        if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(ManageGoogleOverlayActivity.this, "IS_OVERLAY_DATA_INSERTED"))) {
            readPredefinedOverlaysData();
            insertESRIOverlaysDataIntoDatabase();
            insertWMSOverlaysDataIntoDatabase();
            insertWFSOverlaysDataIntoDatabase();
            // This is set only after all three passes have run. Each pass also checks for an
            // existing row before inserting, so running the seeding again would skip overlays that
            // are already stored.
            sharedPreferenceCommon.setPrefValue(ManageGoogleOverlayActivity.this, "IS_OVERLAY_DATA_INSERTED", "true");
        }
        //tab_layout
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.addTab(
                activityManageGoogleOverlayBinding.googleOverlayTabLayout.newTab().setText("ESRI SERVICES"));
        // The tabs are added in the order ESRI, WMS, WFS so positions 0, 1 and 2 match the keys
        // that resetTabLayout checks. setupWithViewPager in resetTabLayout then rebuilds the tabs
        // from the adapter's pages.
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.addTab(
                activityManageGoogleOverlayBinding.googleOverlayTabLayout.newTab().setText("WMS"));
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.addTab(
                activityManageGoogleOverlayBinding.googleOverlayTabLayout.newTab().setText("WFS"));
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Opens on the ESRI page, position 0.
        resetTabLayout("Esri_tab");
        activityManageGoogleOverlayBinding.googleOverlayToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Makes a new GoogleOverlayPagerAdapter each call and links pager and tabs both ways: swiping
     * a page moves the tab indicator, and tapping a tab moves the page. The from key is compared
     * case-insensitively with "Esri_tab", "WMS_tab" and "WFS_tab" to choose page 0, 1 or 2. For
     * example, "wms_tab" selects page 1, and any other key leaves the pager on the page it starts
     * with after setAdapter.
     */
    public void resetTabLayout(String from) {
        GoogleOverlayPagerAdapter adapter = new GoogleOverlayPagerAdapter(ManageGoogleOverlayActivity.this, ManageGoogleOverlayActivity.this.getSupportFragmentManager());
        activityManageGoogleOverlayBinding.googleOverLayPager.setAdapter(adapter);
        activityManageGoogleOverlayBinding.googleOverLayPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activityManageGoogleOverlayBinding.googleOverlayTabLayout));
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.setupWithViewPager(activityManageGoogleOverlayBinding.googleOverLayPager);
        activityManageGoogleOverlayBinding.googleOverlayTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the page index, which relies on the tab order
                // matching the adapter's page order.
                activityManageGoogleOverlayBinding.googleOverLayPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {

                } else if (tab.getPosition() == 1) {

                } else if (tab.getPosition() == 2) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (from.equalsIgnoreCase("Esri_tab")) {
            // setScrollPosition moves the tab indicator with no offset and updates the selected
            // tab. setCurrentItem then shows the matching page so the two stay in step.
            activityManageGoogleOverlayBinding.googleOverlayTabLayout.setScrollPosition(0, 0f, true);
            activityManageGoogleOverlayBinding.googleOverLayPager.setCurrentItem(0);
        }

        if (from.equalsIgnoreCase("WMS_tab")) {
            activityManageGoogleOverlayBinding.googleOverlayTabLayout.setScrollPosition(1, 0f, true);
            activityManageGoogleOverlayBinding.googleOverLayPager.setCurrentItem(1);
        }

        if (from.equalsIgnoreCase("WFS_tab")) {
            activityManageGoogleOverlayBinding.googleOverlayTabLayout.setScrollPosition(2, 0f, true);
            activityManageGoogleOverlayBinding.googleOverLayPager.setCurrentItem(2);
        }

    }

    // READ PREDEFINED OVERLAY DATA FROM TEXT FILE
    private void readPredefinedOverlaysData() {
        // Reads the asset GIS_OVERLAYS_DATA.txt as UTF-8 JSON and takes the three arrays from
        // their keys. The arrays are reset to empty before the try. If the asset can't be opened
        // or parsed, the exception is only logged, and the arrays keep whatever was assigned
        // before the failure. The insert loops then do nothing for any array left empty.
        String jsonDataString;
        JSONObject jsonObject = new JSONObject();
        ESRIJsonArrData = new JSONArray();
        WMSJsonArrData = new JSONArray();
        WFSJsonArrData = new JSONArray();

        try {
            InputStream is = getResources().getAssets().open("GIS_OVERLAYS_DATA.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonDataString = new String(buffer, "UTF-8");

            // READ NOW
            jsonObject = new JSONObject(jsonDataString);
            // getJSONArray throws a JSONException when a key is missing or is not an array. That
            // skips the assignments after it, so a missing WMS key leaves the WMS and WFS arrays
            // empty.
            ESRIJsonArrData = jsonObject.getJSONArray("ESRIOverlaysData");
            WMSJsonArrData = jsonObject.getJSONArray("WMSOverlaysData");
            WFSJsonArrData = jsonObject.getJSONArray("WFSOverlaysData");

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // NOW INSERT INTO ESRI OVERLAYS DATABASE TABLE
    private void insertESRIOverlaysDataIntoDatabase() {
        // Inserts each ESRI entry whose mapId is not already stored and gives it a new random
        // six-digit id; every field is read as a string. The try sits inside the loop, so a
        // JSONException on one entry, such as a missing key, is logged and skips only that entry.
        for (int i = 0; i < ESRIJsonArrData.length(); i++) {
            try {
                if (!db.isOverlaysExitForESRI(ESRIJsonArrData.getJSONObject(i).getString("mapId"))) {
                    db.insertESRIOverlaysData(String.valueOf(getRandomNumber()), ESRIJsonArrData.getJSONObject(i).getString("mapId"),
                            ESRIJsonArrData.getJSONObject(i).getString("predefined"), ESRIJsonArrData.getJSONObject(i).getString("visible"),
                            ESRIJsonArrData.getJSONObject(i).getString("selected"), ESRIJsonArrData.getJSONObject(i).getString("overlays_name"),
                            ESRIJsonArrData.getJSONObject(i).getString("zIndex"),
                            ESRIJsonArrData.getJSONObject(i).getString("transperency"),
                            ESRIJsonArrData.getJSONObject(i).getString("extent"),
                            ESRIJsonArrData.getJSONObject(i).getString("userName"),
                            ESRIJsonArrData.getJSONObject(i).getString("password"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // NOW INSERT INTO WMS OVERLAYS DATABASE TABLE
    private void insertWMSOverlaysDataIntoDatabase() {
        // Uses the same per-entry skip on an existing mapId as the ESRI pass. It also splits each
        // new overlay's comma-separated layer strings and writes one info row per layer title
        // under the overlay's generated id.
        for (int i = 0; i < WMSJsonArrData.length(); i++) {
            try {
                if (!db.isOverlaysExitForWMS(WMSJsonArrData.getJSONObject(i).getString("mapId"))) {
                    // The id is kept in a local because the info rows written below must carry the
                    // same id as this overlay row.
                    String id = String.valueOf(getRandomNumber());
                    db.insertWMSOverlaysData(id, WMSJsonArrData.getJSONObject(i).getString("mapId"),
                            WMSJsonArrData.getJSONObject(i).getString("layers"),
                            WMSJsonArrData.getJSONObject(i).getString("version"),
                            WMSJsonArrData.getJSONObject(i).getString("layerNameArr"),
                            WMSJsonArrData.getJSONObject(i).getString("crsValue"),
                            WMSJsonArrData.getJSONObject(i).getString("overlays_request"),
                            WMSJsonArrData.getJSONObject(i).getString("predefined"),
                            WMSJsonArrData.getJSONObject(i).getString("visible"),
                            WMSJsonArrData.getJSONObject(i).getString("selected"),
                            WMSJsonArrData.getJSONObject(i).getString("overlays_name"),
                            WMSJsonArrData.getJSONObject(i).getString("zIndex"),
                            WMSJsonArrData.getJSONObject(i).getString("transperency"),
                            WMSJsonArrData.getJSONObject(i).getString("userName"),
                            WMSJsonArrData.getJSONObject(i).getString("password"));

                    // The pattern trims spaces around commas, so "Roads , Rivers,Towns" becomes
                    // [Roads, Rivers, Towns]. All three lists are indexed by the same j over the
                    // title count, so the name and active lists need at least as many entries as
                    // the title list.
                    ArrayList<String> layerTitleArr = new ArrayList<>(Arrays.asList(WMSJsonArrData.getJSONObject(i).getString("layerTitleArr").split("\\s*,\\s*")));
                    ArrayList<String> layerNameArr = new ArrayList<>(Arrays.asList(WMSJsonArrData.getJSONObject(i).getString("layerNameArr").split("\\s*,\\s*")));
                    ArrayList<String> layerActiveArr = new ArrayList<>(Arrays.asList(WMSJsonArrData.getJSONObject(i).getString("layerActiveArr").split("\\s*,\\s*")));
                    for (int j = 0; j < layerTitleArr.size(); j++) {
                        db.insertWMSInfoData(id, WMSJsonArrData.getJSONObject(i).getString("mapId"), layerTitleArr.get(j),
                                layerNameArr.get(j), layerActiveArr.get(j));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // NOW INSERT INTO WFS OVERLAYS DATABASE TABLE
    private void insertWFSOverlaysDataIntoDatabase() {
        // WFS entries are matched against existing rows by service_url, not mapId. A literal "0"
        // is passed in the argument position after visible.
        for (int i = 0; i < WFSJsonArrData.length(); i++) {
            try {
                if (!db.isOverlaysExitForWFS(WFSJsonArrData.getJSONObject(i).getString("service_url"))) {
                    db.insertWFSOverlaysData(String.valueOf(getRandomNumber()), WFSJsonArrData.getJSONObject(i).getString("overlays_name"),
                            WFSJsonArrData.getJSONObject(i).getString("description"),
                            WFSJsonArrData.getJSONObject(i).getString("service_url"),
                            WFSJsonArrData.getJSONObject(i).getString("color"),
                            WFSJsonArrData.getJSONObject(i).getString("fill_color"),
                            WFSJsonArrData.getJSONObject(i).getString("line_width"),
                            WFSJsonArrData.getJSONObject(i).getString("marker_shape"),
                            WFSJsonArrData.getJSONObject(i).getString("marker_size"),
                            WFSJsonArrData.getJSONObject(i).getString("layer_name"),
                            WFSJsonArrData.getJSONObject(i).getString("WFS_version"),
                            WFSJsonArrData.getJSONObject(i).getString("userName"),
                            WFSJsonArrData.getJSONObject(i).getString("password"),
                            WFSJsonArrData.getJSONObject(i).getString("maxNumber"),
                            WFSJsonArrData.getJSONObject(i).getString("minZoomLevel"),
                            WFSJsonArrData.getJSONObject(i).getString("priority"),
                            WFSJsonArrData.getJSONObject(i).getString("visible"),
                            "0", WFSJsonArrData.getJSONObject(i).getString("geomType"),
                            WFSJsonArrData.getJSONObject(i).getString("bBox"),
                            WFSJsonArrData.getJSONObject(i).getString("extent"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //RANDOM NO FOR ID
    public static int getRandomNumber() {
        Random rand = new Random();
        return rand.nextInt(900000) + 100000;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity after the default back handling.
        super.onBackPressed();
        finish();
    }
}
