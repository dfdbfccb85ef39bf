/*
 * Settings screen that reads and writes string flags and values in shared preferences through
 * SharedPreferenceCommon, keeping each tri-state toggle, its caption and its caption colour in
 * step with the stored value. onCreate themes the toolbar, attaches every listener in
 * clickListeners, then restores the widgets from storage in toggleStatus; onResume fills the three
 * feature-prefix captions through checkPrefix. Toggles store "True" or "False", while the two seek
 * bars store a time interval in milliseconds and a distance interval as a whole number, with
 * progress 0 treated as 1. The track-recording toggle gates the point-layer tracking toggle and
 * the time and distance interval toggles, and those two interval toggles exclude each other.
 */
package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityMiscellaneousSettingsBinding;
import com.dalvazo.gissurveyor.databinding.LayoutDefaultPrefixPointFeatureBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

/**
 * The stored preferences are what the screen shows: toggleStatus and checkPrefix rebuild the
 * widgets from them, and each listener writes its change back before touching the views.
 */
public class MiscellaneousSettingsActivity extends AppCompatActivity {

    /**
     * Generated binding for the activity layout, assigned once in onCreate; every listener and
     * helper reaches its views through it, so it must be set before clickListeners or toggleStatus
     * run.
     */
    ActivityMiscellaneousSettingsBinding binding;
    /**
     * Preference helper used by all listeners and helpers; it is assigned in onCreate before
     * clickListeners, because each listener body dereferences it when fired.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * The order of steps matters: the layout is bound first so the toolbar exists, the helper
     * field is set before it is used, and listeners are attached before toggleStatus sets seek bar
     * progress, so restored progress can flow back through the listeners into storage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_miscellaneous_settings);
        // The status bar and toolbar take the colour mapped from the stored app theme state; these
        // lines build their own helper instances, separate from the field assigned below.
        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        setSupportActionBar(binding.included.toolbarCommon);
        // The up arrow shown here is handled by the toolbar navigation listener in clickListeners,
        // which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_Miscellaneous));
        sharedPreferenceCommon = new SharedPreferenceCommon();
        clickListeners();
        toggleStatus();
    }

    /**
     * Attaches one listener per widget. Each toggle listener writes its key as "True" or "False",
     * then updates the caption: red with the disable-style text when on, green with the
     * enable-style text when off. Only the off and on statuses are handled; any other status falls
     * through the switch and changes nothing.
     */
    private void clickListeners() {
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.toggleRemovePictures.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS,"False");
                        binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.enable_this_setting));
                        binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS,"True");
                        binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.disable_this_setting));
                        binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        // Same pattern for the drag-blocking flag: when on, the caption offers the unblock text in
        // red; when off, the block text in green.
        binding.toggleBlockDragPoints.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS,"False");
                        binding.tvCheckForDuplicateValue.setText(getResources().getString(R.string.block_possiblity_to_drag_point_features));
                        binding.tvCheckForDuplicateValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS,"True");
                        binding.tvCheckForDuplicateValue.setText(getResources().getString(R.string.unblock_possiblity_to_drag_point_features));
                        binding.tvCheckForDuplicateValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        binding.toggleDistanceLabels.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS,"False");
                        binding.tvDistanceLabelsValue.setText(getResources().getString(R.string.show_intermediate_distance));
                        binding.tvDistanceLabelsValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS,"True");
                        binding.tvDistanceLabelsValue.setText(getResources().getString(R.string.hide_intermediate_distance));
                        binding.tvDistanceLabelsValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        // Master switch for track recording; it drives three dependent toggles and two seek bars,
        // so each branch has to leave the stored keys and the widgets agreeing.
        binding.toggleTrackRecordButton.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    // Turning recording off stores "False" for the point-layer tracking, time and
                    // distance keys, switches their buttons off, disables both seek bars and makes
                    // all three dependent toggles unclickable.
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS,"False");
                        binding.tvTrackRecordButtonValue.setText(getResources().getString(R.string.enable_this_setting));
                        binding.tvTrackRecordButtonValue.setTextColor(getResources().getColor(R.color.color_green));
                        binding.toggleEnableTrackingForPointLayer.setClickable(false);
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS,"False");
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS,"False");
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS,"False");
                        binding.tvEnableTrackingForPointLayerValue.setTextColor(getResources().getColor(R.color.color_green));
                        binding.toggleEnableTrackingForPointLayer.setToggleOff(true);
                        binding.toggleTimeIntervalButton.setToggleOff(true);
                        binding.toggleDistanceIntervalButton.setToggleOff(true);
                        binding.seekBarTimeInterval.setEnabled(false);
                        binding.seekBarDistanceInterval.setEnabled(false);
                        binding.toggleTimeIntervalButton.setClickable(false);
                        binding.toggleDistanceIntervalButton.setClickable(false);
                        break;
                    // Turning recording on makes the point-layer toggle clickable but leaves its
                    // stored flag as it was, and picks time-based intervals by default.
                    case on:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS,"True");
                        binding.tvTrackRecordButtonValue.setText(getResources().getString(R.string.disable_this_setting));
                        binding.tvTrackRecordButtonValue.setTextColor(getResources().getColor(R.color.color_red));
                        binding.toggleEnableTrackingForPointLayer.setClickable(true);

                        // Time mode is chosen here: its key becomes "True" and its seek bar is
                        // enabled, while the distance button is switched off and its bar disabled;
                        // both interval toggles become clickable so the user can swap modes.
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS,"True");
                        binding.toggleTimeIntervalButton.setToggleOn(true);
                        binding.toggleDistanceIntervalButton.setToggleOff(true);
                        binding.seekBarTimeInterval.setEnabled(true);
                        binding.seekBarDistanceInterval.setEnabled(false);
                        binding.toggleTimeIntervalButton.setClickable(true);
                        binding.toggleDistanceIntervalButton.setClickable(true);
                        break;
                }
            }
        });

        // The time and distance toggles exclude each other: the on branch of each stores its own
        // key "True" and the other "False", and switches the other button off.
        binding.toggleTimeIntervalButton.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS,"False");
                        binding.seekBarTimeInterval.setEnabled(false);
                        // With both intervals off, track recording is switched off too
                        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS))
                                || sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS).equalsIgnoreCase("False")){
                            // Example: time is turned off while the distance key holds "False" or
                            // is unset, so recording is switched off, its key stored "False", and
                            // both interval toggles are locked; if distance holds "True", only the
                            // time bar is disabled and recording stays on.
                            binding.toggleTrackRecordButton.setToggleOff(true);
                            sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS,"False");
                            binding.toggleTimeIntervalButton.setClickable(false);
                            binding.toggleDistanceIntervalButton.setClickable(false);
                        }

                        break;
                    case on:
                        // Writing both keys keeps at most one interval mode "True" in storage;
                        // toggleStatus later restores the mode from the distance key alone.
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS,"True");
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS,"False");
                        binding.toggleDistanceIntervalButton.setToggleOff(true);
                        binding.seekBarTimeInterval.setEnabled(true);
                        binding.seekBarDistanceInterval.setEnabled(false);
                        break;
                }
            }
        });

        binding.toggleDistanceIntervalButton.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS,"False");
                        binding.seekBarDistanceInterval.setEnabled(false);
                        // Mirror of the time handler. An unset time key counts as off, the same as
                        // "False"; TextUtils.isEmpty is checked first, so the short-circuit keeps
                        // equalsIgnoreCase from being called on a null value.
                        if(TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS))
                                || sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS).equalsIgnoreCase("False")){
                            binding.toggleTrackRecordButton.setToggleOff(true);
                            sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS,"False");
                            binding.toggleTimeIntervalButton.setClickable(false);
                            binding.toggleDistanceIntervalButton.setClickable(false);
                        }
                        break;
                    case on:
                        // Distance mode on: the time key is stored "False" and its bar disabled,
                        // so only the distance bar accepts input.
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.TIME_INTERVAL_TOGGLE_STATUS,"False");
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS,"True");
                        binding.toggleTimeIntervalButton.setToggleOff(true);
                        binding.seekBarTimeInterval.setEnabled(false);
                        binding.seekBarDistanceInterval.setEnabled(true);
                        break;
                }
            }
        });

        // Stores the point-layer tracking flag and recolours its caption only; the caption text is
        // never changed. Whether this toggle is clickable is set by the recording handlers and by
        // toggleStatus.
        binding.toggleEnableTrackingForPointLayer.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                switch (toggleStatus) {
                    case off:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS,"False");
                        binding.tvEnableTrackingForPointLayerValue.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case on:
                        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS,"True");
                        binding.tvEnableTrackingForPointLayerValue.setTextColor(getResources().getColor(R.color.color_red));
                        break;
                }
            }
        });

        // The three prefix rows share one dialog; the type string passed here selects which
        // preference key it edits and which default it seeds.
        binding.rlDefaultPrefixForPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointPrefixDialog("POINT");
            }
        });

        binding.rlDefaultPrefixForLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointPrefixDialog("LINE");
            }
        });

        binding.rlDefaultPrefixForPolygon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointPrefixDialog("POLY");
            }
        });

        // Progress is shown in seconds, and progress 0 is displayed as 1 s, matching
        // storeTimeInterval, which stores it as 1000 ms. Each change is written straight to
        // storage; progress set by toggleStatus can also arrive here.
        binding.seekBarTimeInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(i == 0){
                    binding.tvTimeIntervalSet.setText(1+" s");
                }else {
                    binding.tvTimeIntervalSet.setText(i + " s");
                }
                storeTimeInterval(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same as the time bar, in metres: progress 0 shows 1 m and is stored as 1.
        binding.seekBarDistanceInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(i == 0){
                    binding.tvDistanceIntervalSet.setText(1+" m");
                }else {
                    binding.tvDistanceIntervalSet.setText(i + " m");
                }
                storeDistanceInterval(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Maps seek bar progress to milliseconds with a floor of one second: progress 0 gives 1000,
     * progress 7 gives 7000. toggleStatus divides by 1000 to restore the bar, so the unit must
     * stay the same on both sides.
     */
    private void storeTimeInterval(int i) {
        int speed = 0;
        if(i == 0){
            speed = 1;
        }else {
            speed = i;
        }

        // stored in milliseconds
        int msec = speed * 1000;
        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL, String.valueOf(msec));
    }

    /**
     * Stores the distance as a plain integer string with a floor of 1: progress 0 gives "1",
     * progress 25 gives "25". toggleStatus parses it back with no unit conversion.
     */
    private void storeDistanceInterval(int i) {
        int speed = 0;
        if(i == 0){
            speed = 1;
        }else {
            speed = i;
        }
        sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL, String.valueOf(speed));
    }

    /**
     * Opens a dialog to edit one feature prefix. The type, compared ignoring case with POINT, LINE
     * and POLY, picks the key; an unset key is seeded at once with its default (GPT, LINE or
     * POLY), even if the dialog is then cancelled. Any other type leaves the text box as inflated
     * and saves under the point key, because pref starts as PREFIX_POINT.
     */
    private void pointPrefixDialog(String type) {
        String pref = GISSurveyorConstants.PREFIX_POINT;
        Dialog dialog = new Dialog(MiscellaneousSettingsActivity.this);
        LayoutDefaultPrefixPointFeatureBinding layoutDefaultPrefixPointFeatureBinding = (LayoutDefaultPrefixPointFeatureBinding) DataBindingUtil.inflate(LayoutInflater.from(MiscellaneousSettingsActivity.this), R.layout.layout_default_prefix_point_feature, null, false);
        dialog.setContentView(layoutDefaultPrefixPointFeatureBinding.getRoot());
        if(type.equalsIgnoreCase("POINT")){
            // Only a null result counts as unset here; any other stored value, an empty string
            // included, is shown as it is.
            if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POINT) == null){
                sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_POINT,"GPT");
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText("GPT");
            }else {
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POINT));
            }
            pref = GISSurveyorConstants.PREFIX_POINT;
        }else if(type.equalsIgnoreCase("LINE")){
            if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_LINE) == null){
                sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_LINE,"LINE");
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText("LINE");
            }else {
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_LINE));
            }
            pref = GISSurveyorConstants.PREFIX_LINE;
        }else if(type.equalsIgnoreCase("POLY")){
            if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POLYGON) == null){
                sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_POLYGON,"POLY");
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText("POLY");
            }else {
                layoutDefaultPrefixPointFeatureBinding.etPointPrefix.setText(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POLYGON));
            }
            pref = GISSurveyorConstants.PREFIX_POLYGON;
        }

        // Cancel closes without writing anything, though a default seeded above stays stored.
        layoutDefaultPrefixPointFeatureBinding.btnCancelPointPrefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Copied into a local that is never reassigned because the anonymous listener below can
        // capture only effectively final variables, and pref is reassigned above.
        String finalPref = pref;
        layoutDefaultPrefixPointFeatureBinding.btnOkPointPrefix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before saving; an empty result is stored as an empty string
                // rather than a default, so checkPrefix then shows the label followed by a colon
                // and nothing.
                String pointValue = layoutDefaultPrefixPointFeatureBinding.etPointPrefix.getText().toString().trim();
                sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this, finalPref, pointValue);
                // checkPrefix refreshes all three captions, so the row just edited shows its new
                // value once the dialog closes.
                checkPrefix();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the widgets from storage once per onCreate, reading each flag as a boolean through
     * the helper. A true flag switches its toggle on; for a false flag only the caption is set and
     * the toggle keeps its inflated state, except the point-layer toggle, which is switched off
     * explicitly.
     */
    private void toggleStatus() {
        boolean isRemoveToggle = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS);
        sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.EXPORT_FULL_PICTURES_PATHS_TOGGLE_STATUS);
        boolean isBlockToggle = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS);
        boolean isShowIntermediate = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.DISTANCE_LABELS_TOGGLE_STATUS);
        boolean isShowTrackRecord = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS);
        // The time-interval key is not read; the interval mode is restored from this distance flag
        // alone.
        boolean isDistanceToggle = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.DISTANCE_INTERVAL_TOGGLE_STATUS);
        boolean isEnableTrackingForPointLayerToggle = sharedPreferenceCommon.toggleStatus(MiscellaneousSettingsActivity.this,GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS);

        if (isRemoveToggle) {
            binding.toggleRemovePictures.setToggleOn(true);
            binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.disable_this_setting));
            binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvExportGPSTitleValue.setText(getResources().getString(R.string.enable_this_setting));
            binding.tvExportGPSTitleValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        if (isBlockToggle) {
            binding.toggleBlockDragPoints.setToggleOn(true);
            binding.tvCheckForDuplicateValue.setText(getResources().getString(R.string.unblock_possiblity_to_drag_point_features));
            binding.tvCheckForDuplicateValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvCheckForDuplicateValue.setText(getResources().getString(R.string.block_possiblity_to_drag_point_features));
            binding.tvCheckForDuplicateValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        if (isShowIntermediate) {
            binding.toggleDistanceLabels.setToggleOn(true);
            binding.tvDistanceLabelsValue.setText(getResources().getString(R.string.hide_intermediate_distance));
            binding.tvDistanceLabelsValue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.tvDistanceLabelsValue.setText(getResources().getString(R.string.show_intermediate_distance));
            binding.tvDistanceLabelsValue.setTextColor(getResources().getColor(R.color.color_green));
        }

        // With recording on, the point-layer toggle becomes clickable and the interval mode is
        // restored; with recording off, both interval toggles are switched off and locked along
        // with their seek bars, matching the off branch of the recording listener.
        if(isShowTrackRecord){
            binding.toggleTrackRecordButton.setToggleOn(true);
            binding.tvTrackRecordButtonValue.setText(getResources().getString(R.string.disable_this_setting));
            binding.tvTrackRecordButtonValue.setTextColor(getResources().getColor(R.color.color_red));
            binding.toggleEnableTrackingForPointLayer.setClickable(true);
            enableDisableTimeDistanceInterval(isDistanceToggle);
        }else {
            binding.tvTrackRecordButtonValue.setText(getResources().getString(R.string.enable_this_setting));
            binding.tvTrackRecordButtonValue.setTextColor(getResources().getColor(R.color.color_green));
            binding.toggleEnableTrackingForPointLayer.setClickable(false);
            binding.toggleTimeIntervalButton.setToggleOff(true);
            binding.toggleDistanceIntervalButton.setToggleOff(true);
            binding.seekBarTimeInterval.setEnabled(false);
            binding.seekBarDistanceInterval.setEnabled(false);
            binding.toggleTimeIntervalButton.setClickable(false);
            binding.toggleDistanceIntervalButton.setClickable(false);
        }

        if(isEnableTrackingForPointLayerToggle){
            binding.toggleEnableTrackingForPointLayer.setToggleOn(true);
            binding.tvEnableTrackingForPointLayerValue.setTextColor(getResources().getColor(R.color.color_red));
        }else {
            binding.tvEnableTrackingForPointLayerValue.setTextColor(getResources().getColor(R.color.color_green));
            binding.toggleEnableTrackingForPointLayer.setToggleOff(true);
        }

        // The stored time is in milliseconds and must parse as a decimal integer; integer division
        // by 1000 gives seconds. Example: "7000" gives 7 s and progress 7; "500" gives 0, which is
        // raised to 1 s and progress 1; an unset or empty key also shows 1 s.
        if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL))){
            int i = Integer.parseInt(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_TIME_INTERVAL));
            int calculateSec = i/1000;
            if(calculateSec == 0){
                binding.tvTimeIntervalSet.setText(1+" s");
                binding.seekBarTimeInterval.setProgress(1);
            }else {
                binding.tvTimeIntervalSet.setText(calculateSec + " s");
                binding.seekBarTimeInterval.setProgress(calculateSec);
            }


        }else {
            binding.tvTimeIntervalSet.setText(1+" s");
            binding.seekBarTimeInterval.setProgress(1);
        }

        // Distance is stored without conversion: "25" restores progress 25 and shows 25 m, while
        // "0", an unset key or an empty one all show 1 m and progress 1.
        if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL))){
            int i = Integer.parseInt(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.SEEK_BAR_DISTANCE_INTERVAL));
            if(i == 0){
                binding.tvDistanceIntervalSet.setText(1+" m");
                binding.seekBarDistanceInterval.setProgress(1);
            }else {
                binding.tvDistanceIntervalSet.setText(i + " m");
                binding.seekBarDistanceInterval.setProgress(i);
            }
        }else {
            binding.tvDistanceIntervalSet.setText(1+" m");
            binding.seekBarDistanceInterval.setProgress(1);
        }

    }

    /**
     * Selects exactly one interval mode: distance when the flag is true, otherwise time. The
     * chosen toggle is switched on with its seek bar enabled, the other is switched off with its
     * bar disabled, and both stay clickable so the user can swap modes.
     */
    private void enableDisableTimeDistanceInterval(boolean isDistanceToggle) {
        if(isDistanceToggle){
            binding.toggleDistanceIntervalButton.setToggleOn(true);
            binding.toggleTimeIntervalButton.setToggleOff(true);
            binding.seekBarTimeInterval.setEnabled(false);
            binding.seekBarDistanceInterval.setEnabled(true);
            binding.toggleTimeIntervalButton.setClickable(true);
            binding.toggleDistanceIntervalButton.setClickable(true);
        }else {
            binding.toggleTimeIntervalButton.setToggleOn(true);
            binding.toggleDistanceIntervalButton.setToggleOff(true);
            binding.seekBarTimeInterval.setEnabled(true);
            binding.seekBarDistanceInterval.setEnabled(false);
            binding.toggleTimeIntervalButton.setClickable(true);
            binding.toggleDistanceIntervalButton.setClickable(true);
        }

    }


    /**
     * For each of the three prefix keys, a null value is replaced in storage by its default (GPT,
     * LINE or POLY), and the row title is built from the localized label, a colon and space, and
     * the prefix. Example: with the line key unset, LINE is stored and the line title reads the
     * line label followed by ": LINE".
     */
    private void checkPrefix() {
        if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POINT) == null){
            sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_POINT,"GPT");
            binding.tvDefaultPrefixForPointTitle.setText(getResources().getString(R.string.default_prefix_for_point_feature) + ": " + "GPT");
        }else {
            binding.tvDefaultPrefixForPointTitle.setText(getResources().getString(R.string.default_prefix_for_point_feature) + ": " + sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POINT));
        }

        if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_LINE) == null){
            sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_LINE,"LINE");
            binding.tvDefaultPrefixForLineTitle.setText(getResources().getString(R.string.default_prefix_for_line_feature) + ": " + "LINE");
        }else {
            binding.tvDefaultPrefixForLineTitle.setText(getResources().getString(R.string.default_prefix_for_line_feature) + ": " + sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_LINE));
        }

        if(sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POLYGON) == null){
            sharedPreferenceCommon.setPrefValue(MiscellaneousSettingsActivity.this,GISSurveyorConstants.PREFIX_POLYGON,"POLY");
            binding.tvDefaultPrefixForPolygonTitle.setText(getResources().getString(R.string.default_prefix_for_polygon_feature) + ": " + "POLY");
        }else {
            binding.tvDefaultPrefixForPolygonTitle.setText(getResources().getString(R.string.default_prefix_for_polygon_feature) + ": " + sharedPreferenceCommon.getPrefValue(MiscellaneousSettingsActivity.this, GISSurveyorConstants.PREFIX_POLYGON));
        }
    }

    /**
     * Runs after onCreate and again on each return to the screen, so a theme or prefix changed
     * elsewhere is picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this,new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // The prefix captions are first filled here, since onCreate does not call checkPrefix.
        checkPrefix();
    }

    /**
     * The back press and the toolbar up arrow both end the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
