/*
 * Shows a themed screen listing the map names from the choose_map_arr_value string array as a
 * vertical list with dividers. onCreate sets up the toolbar with its close icon hidden, applies
 * the stored theme color to the toolbar and status bar, wires the up arrow to finish, and then
 * builds the list. onResume reapplies only the status bar color. Handling of list items is left to
 * the RecyclerViewChooseMap adapter.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewChooseMap;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityChooseMapBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.Arrays;

public class ChooseMapActivity extends AppCompatActivity {

    ActivityChooseMapBinding activityChooseMapBinding;
    RecyclerViewChooseMap recyclerViewChooseMap =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityChooseMapBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_map);

        setSupportActionBar(activityChooseMapBinding.chooseMapToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.choose_map_txt));
        //hiding close btn
        activityChooseMapBinding.chooseMapToolBar.ivClose.setVisibility(View.GONE);
        // The icon is swapped even though the view is hidden, so making ivClose visible again
        // would show the add icon.
        activityChooseMapBinding.chooseMapToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        activityChooseMapBinding.chooseMapToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        // The toolbar background follows the theme color saved in shared preferences, converted to
        // a color value by ColorState.
        activityChooseMapBinding.chooseMapToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        clickEvents();
        showMapList();
    }

    /*==============================================================================================
        Showing Map list
    ==============================================================================================*/
    private void showMapList() {
        // Arrays.asList wraps the resource array in a fixed-size list, so the adapter receives
        // every entry in resource order.
        recyclerViewChooseMap = new RecyclerViewChooseMap(this, Arrays.asList(getResources().getStringArray(R.array.choose_map_arr_value)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityChooseMapBinding.rvMapNameList.setLayoutManager(layoutManager);
        activityChooseMapBinding.rvMapNameList.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider between rows using the divider drawable. Because decorations accumulate,
        // calling showMapList a second time would add a second divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        activityChooseMapBinding.rvMapNameList.addItemDecoration(itemDecoration);
        activityChooseMapBinding.rvMapNameList.setAdapter(recyclerViewChooseMap);
    }

    /*==============================================================================================
        Click Events Listner for Navigation Button
    ==============================================================================================*/
    private void clickEvents() {

        // The toolbar's up arrow simply finishes this screen, returning to whichever screen opened
        // it.
        activityChooseMapBinding.chooseMapToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarColor statusBarColor = new StatusBarColor();
        // Only the status bar color is reapplied on resume. The toolbar background set in onCreate
        // is not refreshed here, so a theme change made elsewhere shows only in the status bar
        // until the screen is recreated.
        statusBarColor.changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
