/*
 * Shows the stored coordinate system, length unit and area unit, each prefixed with "Selected : ",
 * and opens a settings dialog when one of the three rows is tapped. All three rows use the same
 * ApplicationSettingsCommonDialog method and differ only in the title string passed to it. The
 * toolbar and status bar take their color from the stored theme state.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityUnitsCoordinatesBinding;
import com.dalvazo.gissurveyor.utility.ApplicationSettingsCommonDialog;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

public class UnitsCoordinatesActivity extends AppCompatActivity {
    /**
     * Public and static, so it refers to the layout of the most recently created instance.
     */
    public static ActivityUnitsCoordinatesBinding activityUnitsCoordinatesBinding;
    SharedPreferenceCommon sharedPreferenceCommon;
    ApplicationSettingsCommonDialog applicationSettingsCommonDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUnitsCoordinatesBinding = DataBindingUtil.setContentView(this, R.layout.activity_units_coordinates);

        // Tints the status bar with the toolbar color mapped from the saved theme state.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        setSupportActionBar(activityUnitsCoordinatesBinding.unitCoordinatesToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.unit_coordinates_txt));
        activityUnitsCoordinatesBinding.unitCoordinatesToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityUnitsCoordinatesBinding.unitCoordinatesToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // Created before the texts below are read and before clickEvent, which uses the dialog.
        sharedPreferenceCommon = new SharedPreferenceCommon();
        applicationSettingsCommonDialog = new ApplicationSettingsCommonDialog(this);
        // Each row shows the value read from its own preference key, e.g. a stored value "Meters"
        // displays as "Selected : Meters".
        activityUnitsCoordinatesBinding.coordinatesValueTv.setText("Selected : ".concat(sharedPreferenceCommon.getPrefValue(UnitsCoordinatesActivity.this, GISSurveyorConstants.SELECTED_COORDINATES_VALUE)));
        activityUnitsCoordinatesBinding.lengthValueTv.setText("Selected : ".concat(sharedPreferenceCommon.getPrefValue(UnitsCoordinatesActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE)));
        activityUnitsCoordinatesBinding.areaValueTv.setText("Selected : ".concat(sharedPreferenceCommon.getPrefValue(UnitsCoordinatesActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE)));

        clickEvent();
    }

    private void clickEvent() {
        activityUnitsCoordinatesBinding.unitCoordinatesToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog title string alone tells showUnitCoordinateDialog which setting is being
        // changed.
        activityUnitsCoordinatesBinding.llCoordinateSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicationSettingsCommonDialog.showUnitCoordinateDialog(getResources().getString(R.string.dialog_coordinates_txt));
            }
        });

        activityUnitsCoordinatesBinding.llLengthUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicationSettingsCommonDialog.showUnitCoordinateDialog(getResources().getString(R.string.dialog_length_txt));
            }
        });

        activityUnitsCoordinatesBinding.llAreaUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicationSettingsCommonDialog.showUnitCoordinateDialog(getResources().getString(R.string.dialog_area_txt));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, not only on creation, so the status bar follows the stored
        // theme whenever the screen returns to the front.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
    }

}
