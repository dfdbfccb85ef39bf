/*
 * Shows a colour-picker dialog with alpha and brightness sliders and hands the chosen ARGB int to
 * the calling activity. All four public methods build the same dialog and differ only in what the
 * confirm button does. It either saves to preferences and updates ApplicationSettingActivity, or
 * passes the colour to one of ManageLayerActivity's setters. Each call overwrites the shared
 * binding and selectedColor fields, and the listeners read selectedColor when clicked. The context
 * must be the activity that the chosen method casts to.
 */
package com.dalvazo.gissurveyor.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ApplicationSettingActivity;
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutColorPickerBinding;
import com.skydoves.colorpickerview.listeners.ColorListener;

public class ColorPickerDialog {
    private Context context;
    /**
     * Last colour picked; seeded from the picker's current colour when a dialog opens, so
     * confirming without touching the picker still yields a value.
     */
    private int selectedColor = 0;
    private LayoutColorPickerBinding binding;
    private SharedPreferenceCommon sharedPreferenceCommon;
    public ColorPickerDialog(Context context) {
        this.context = context;
        sharedPreferenceCommon = new SharedPreferenceCommon();
    }

    /**
     * An itemType matching the line-colour string updates the line setting; any other value is
     * treated as the polygon colour.
     */
    public void colorPicker(String itemType){
        final Dialog dialog = new Dialog(context);
        binding = (LayoutColorPickerBinding)DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_color_picker,null,false);
        dialog.setContentView(binding.getRoot());
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar);
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlide);
        selectedColor = binding.colorPickerView.getColor();
        // Each pick updates both the stored value and the confirm button's background, so the
        // button previews the colour.
        binding.colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int i, boolean b) {
                selectedColor = i;
                binding.btnColor.setBackgroundColor(selectedColor);
            }
        });
        binding.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(itemType.equalsIgnoreCase(context.getResources().getString(R.string.create_feature_line_color))){
                    // Stored as the decimal text of the signed ARGB int, e.g. opaque black
                    // 0xFF000000 becomes "-16777216", so readers must parse it back as an int.
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.DEFAULT_FEATURE_LINE_COLOR,String.valueOf(selectedColor));
                    ((ApplicationSettingActivity)context).setPolyLineColor(selectedColor);
                }else{
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.DEFAULT_FEATURE_POLYGON_COLOR,String.valueOf(selectedColor));
                    ((ApplicationSettingActivity)context).setPolygonColor(selectedColor);
                }

            }
        });
        dialog.show();
    }

    /**
     * Point and Line both pass the colour to ManageLayerActivity.setColor; any other layerType
     * only closes the dialog.
     */
    public void setFeatureColor(String layerType){
        final Dialog dialog = new Dialog(context);
        binding = (LayoutColorPickerBinding)DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_color_picker,null,false);
        dialog.setContentView(binding.getRoot());
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar);
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlide);
        selectedColor = binding.colorPickerView.getColor();
        binding.colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int i, boolean b) {
                selectedColor = i;
                binding.btnColor.setBackgroundColor(selectedColor);
            }
        });
        binding.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
               if(layerType.equalsIgnoreCase("Point")){
                   ((ManageLayerActivity) context).setColor(selectedColor);

               }else if(layerType.equalsIgnoreCase("Line")){
                   ((ManageLayerActivity) context).setColor(selectedColor);

               }
            }
        });
        dialog.show();
    }

    /**
     * On confirm the picked colour goes to ManageLayerActivity's outline setter; nothing is
     * written to preferences.
     */
    public void setPolygonOutlineColor(){
        final Dialog dialog = new Dialog(context);
        binding = (LayoutColorPickerBinding)DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_color_picker,null,false);
        dialog.setContentView(binding.getRoot());
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar);
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlide);
        selectedColor = binding.colorPickerView.getColor();
        binding.colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int i, boolean b) {
                selectedColor = i;
                binding.btnColor.setBackgroundColor(selectedColor);
            }
        });
        binding.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ManageLayerActivity)context).setPolyOutLineColor(selectedColor);

            }
        });
        dialog.show();
    }

    /**
     * On confirm the picked colour goes to ManageLayerActivity's fill setter; nothing is written
     * to preferences.
     */
    public void setPolygonFillColor(){
        final Dialog dialog = new Dialog(context);
        binding = (LayoutColorPickerBinding)DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_color_picker,null,false);
        dialog.setContentView(binding.getRoot());
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar);
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlide);
        selectedColor = binding.colorPickerView.getColor();
        binding.colorPickerView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int i, boolean b) {
                selectedColor = i;
                binding.btnColor.setBackgroundColor(selectedColor);
            }
        });
        binding.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ManageLayerActivity)context).setPolyFillColor(selectedColor);

            }
        });
        dialog.show();
    }
}
