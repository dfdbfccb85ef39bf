package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.SimpleFragmentPagerAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageLayerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAddLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.ColorPickerDialog;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import java.io.File;
import java.util.ArrayList;

public class ManageLayerActivity extends AppCompatActivity {

    private ActivityManageLayerBinding binding;

    private ModelManageLayer activeLayerModelObj = new ModelManageLayer();

    DataHelpManager db;

    private boolean showLabelStatus = false;

    private boolean checkActiveLayer = false;
    SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * Mirrors the layer the database reports as active into shared preferences; when there is
     * none, or the stored flag is not "true", the name, type and timestamp keys are cleared.
     */
    public void setActiveLayerDataInPref(){
        activeLayerModelObj = db.getActiveLayerData();
        // A null result means no active layer, so the branch at the bottom blanks the three keys
        // rather than leaving stale values.
        if (activeLayerModelObj != null)
        {
            // The flag is a string compared case-insensitively, so "TRUE" also counts; any other
            // value, including empty, falls to the clearing branch.
            if(activeLayerModelObj.getIsActiveLayer().equalsIgnoreCase("true")){
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.ACTIVE_LAYER_NAME, activeLayerModelObj.getLayerName());
                if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Point")){
                    // The value stored under LAYER_TYPE is the same constant used as the key for
                    // the joined attribute string written below, so the type and that string line
                    // up.
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);
                }else if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Line")){
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);
                }else if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Polygon")){
                    sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
                }
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE_TIME_STAMP, activeLayerModelObj.getTimeStamp());
            }
            else{
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.ACTIVE_LAYER_NAME,"");
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE,"");
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE_TIME_STAMP,"");
            }
           // This runs even when the layer is not flagged active, so the per-type attribute string
           // is refreshed whenever a row is returned. A type other than Point, Line or Polygon
           // writes nothing here.
           if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Point"))
            {
                // Seven fields joined with '#' in this fixed order: default attribute name,
                // attribute description, sequence number, layer type, layer name, layer
                // description, timestamp. For example "Tree#Species#2#Point#Parks#City parks#ts1".
                // Anything reading the value by position depends on this order.
                String defaultAttrNameAs = activeLayerModelObj.getDefaultAttrName().concat("#").concat(activeLayerModelObj.getAttrDescription())
                        .concat("#").concat(activeLayerModelObj.getAttrSequenceNumber()).concat("#").concat(activeLayerModelObj.getLayerType())
                        .concat("#").concat(activeLayerModelObj.getLayerName()).concat("#").concat(activeLayerModelObj.getLayerDesc())
                        .concat("#").concat(activeLayerModelObj.getTimeStamp());
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this,GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, defaultAttrNameAs);
            }
            else if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Line"))
            {
                String defaultAttrNameAs = activeLayerModelObj.getDefaultAttrName().concat("#").concat(activeLayerModelObj.getAttrDescription())
                        .concat("#").concat(activeLayerModelObj.getAttrSequenceNumber()).concat("#").concat(activeLayerModelObj.getLayerType())
                        .concat("#").concat(activeLayerModelObj.getLayerName()).concat("#").concat(activeLayerModelObj.getLayerDesc())
                        .concat("#").concat(activeLayerModelObj.getTimeStamp());
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this,GISSurveyorConstants.IS_LINE_LAYER_ACTIVE,defaultAttrNameAs);
            }
            else if(activeLayerModelObj.getLayerType().equalsIgnoreCase("Polygon"))
            {
                String defaultAttrNameAs = activeLayerModelObj.getDefaultAttrName().concat("#").concat(activeLayerModelObj.getAttrDescription())
                        .concat("#").concat(activeLayerModelObj.getAttrSequenceNumber()).concat("#").concat(activeLayerModelObj.getLayerType())
                        .concat("#").concat(activeLayerModelObj.getLayerName()).concat("#").concat(activeLayerModelObj.getLayerDesc())
                        .concat("#").concat(activeLayerModelObj.getTimeStamp());
                sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this,GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE,defaultAttrNameAs);
            }
        }else{
            sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.ACTIVE_LAYER_NAME,"");
            sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE,"");
            sharedPreferenceCommon.setPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE_TIME_STAMP,"");
        }
    }
    /**
     * Flips a layer's visibility flag, then rebuilds the pager so the tabs reload from the
     * database.
     */
    private void setLayerVisible(ModelManageLayer modelManageLayer, String selectedLayerTab){
        String checkActiveLayer = modelManageLayer.getIsActiveLayer();
        String status;
        // The active layer is never toggled, so it stays in whatever view state it already has.
        // For other layers "true" becomes "false", and any other value, including empty, becomes
        // "true".
        if(!checkActiveLayer.equalsIgnoreCase("true")){
            if(modelManageLayer.getIsLayerView().equalsIgnoreCase("true")){
                status = "false";
            }else {
                status = "true";
            }
            db.updateLayerViewStatus(modelManageLayer.getLayerName(),modelManageLayer.getTimeStamp(), status);
        }
        // A fresh adapter is set instead of notifying the old one, so every tab's fragment is
        // recreated and shows the updated rows.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(ManageLayerActivity.this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);
        // Point, Line and Polygon map to tabs 0, 1 and 2. Any other value leaves the pager on the
        // tab chosen by setupWithViewPager.
        if(selectedLayerTab.equalsIgnoreCase("Point"))
        {
            binding.slidingTabs.setScrollPosition(0, 0f, true);
            binding.viewPager.setCurrentItem(0);
        }
        if(selectedLayerTab.equalsIgnoreCase("Line"))
        {
            binding.slidingTabs.setScrollPosition(1, 0f, true);
            binding.viewPager.setCurrentItem(1);
        }
        if(selectedLayerTab.equalsIgnoreCase("Polygon"))
        {
            binding.slidingTabs.setScrollPosition(2,0f, true);
            binding.viewPager.setCurrentItem(2);
        }
    }
    /**
     * A layer record is identified by name plus timestamp. The record is deleted first, so the
     * rebuilt pager no longer lists it.
     */
    private void deleteSelectedLayerData(ModelManageLayer modelManageLayer, String selectedLayerTab) {
        db.deleteLayerRecord(modelManageLayer.getLayerName(),modelManageLayer.getTimeStamp());
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(ManageLayerActivity.this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);
        if(selectedLayerTab.equalsIgnoreCase("Point"))
        {
            binding.slidingTabs.setScrollPosition(0, 0f, true);
            binding.viewPager.setCurrentItem(0);
        }
        if(selectedLayerTab.equalsIgnoreCase("Line"))
        {
            binding.slidingTabs.setScrollPosition(1, 0f, true);
            binding.viewPager.setCurrentItem(1);
        }
        if(selectedLayerTab.equalsIgnoreCase("Polygon"))
        {
            binding.slidingTabs.setScrollPosition(2,0f, true);
            binding.viewPager.setCurrentItem(2);
        }

        // The photo folder is keyed by layer name alone, so it is removed for any layer deleted
        // under that name.
        deleteFolder(modelManageLayer.getLayerName());
    }
    private void deleteFolder(String layerName) {
        // For example, with app name "GISSurveyor" and layer "Roads" this is <external
        // storage>/GISSurveyor/Pictures/Roads.
        String path = Environment.getExternalStorageDirectory().toString() + "/"+ getResources().getString(R.string.app_name)+"/Pictures/"+layerName;
        File dir = new File(path);
        if (dir.exists()) {
            deletePhotoFolderFromPhone(dir);
        }
    }
    /**
     * Deletes depth-first. File.delete fails on a non-empty directory, so children must go before
     * their parent.
     */
    private void deletePhotoFolderFromPhone(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                // listFiles returns null if the directory cannot be read; the resulting exception
                // is caught and that directory is left in place.
                for (File child : fileOrDirectory.listFiles())
                    deletePhotoFolderFromPhone(child);
            }
            // The boolean result is ignored, so a file that cannot be deleted is skipped silently.
            fileOrDirectory.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    LayoutAddLayerBinding bindingAddLayer;
    /**
     * A value of 0 means no new colour was picked in this dialog, and Save then keeps the colour
     * already stored on the layer.
     */
    private int selectedFeatureColor = 0;
    private int selectedPolyOutlineColor = 0;
    private int selectedPolyFillColor = 0;

    private ArrayList<String> modelFieldArrayList;
    private String selectedFieldName = "";
    /**
     * Edit form for an existing layer. Name, default attribute and layer type are shown but
     * disabled, so only the description, flags, label field and colours can change.
     */
    private void updateLayerDialog(ModelManageLayer modelManageLayer, String selectedLayerTab){

        Dialog dialog = new Dialog(ManageLayerActivity.this);
        LayoutInflater layoutInflater = LayoutInflater.from(ManageLayerActivity.this);
        bindingAddLayer = DataBindingUtil.inflate(layoutInflater, R.layout.layout_add_layer, null, false);
        dialog.setContentView(bindingAddLayer.getRoot());

        bindingAddLayer.tvAddLayerTitle.setText(getResources().getString(R.string.edit_layer));
        bindingAddLayer.tvNameAddLayer.setText(modelManageLayer.getLayerName());
        // The name is locked because, together with the timestamp, it identifies the record being
        // updated.
        bindingAddLayer.tvNameAddLayer.setEnabled(false);
        bindingAddLayer.tvDescriptionAddLayer.setText(modelManageLayer.getLayerDesc());
        final String timeStamp = modelManageLayer.getTimeStamp();
        ArrayList<String> modelAttributesArrayList = new ArrayList<>();
        // Both single-item spinners hold only the current value, so getSelectedItem on Save always
        // returns that value.
        modelAttributesArrayList.add(modelManageLayer.getDefaultAttrName());
        ArrayAdapter<String> attributesArrayAdapter = new ArrayAdapter<>(ManageLayerActivity.this,
                android.R.layout.simple_spinner_item, modelAttributesArrayList);
        attributesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bindingAddLayer.spinnerAttributesLayer.setAdapter(attributesArrayAdapter);
        bindingAddLayer.spinnerAttributesLayer.setEnabled(false);
        getAllFields(modelManageLayer.getDefaultAttrName(), modelManageLayer.getAttrSequenceNumber());
        selectedFieldName = modelManageLayer.getLabelBasedFileName();
        if(modelManageLayer.getIsActiveLayer().equalsIgnoreCase("true")){
            bindingAddLayer.cbActiveLayer.setChecked(true);
        }else {
            bindingAddLayer.cbActiveLayer.setChecked(false);
        }
        if(modelManageLayer.getIsShowLabel().equalsIgnoreCase("true")){
            bindingAddLayer.cbShowLabels.setChecked(true);
            bindingAddLayer.llLabelsBasedOnField.setVisibility(View.VISIBLE);
        }else {
            bindingAddLayer.cbShowLabels.setChecked(false);
            bindingAddLayer.llLabelsBasedOnField.setVisibility(View.GONE);
        }
        ArrayList<String> layerTypeList = new ArrayList<>();
        layerTypeList.add(modelManageLayer.getLayerType());
        ArrayAdapter<String> layerTypeAdapter = new ArrayAdapter<>(ManageLayerActivity.this,
                android.R.layout.simple_spinner_item, layerTypeList);
        attributesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bindingAddLayer.layerTypeSpinner.setAdapter(layerTypeAdapter);
        bindingAddLayer.layerTypeSpinner.setEnabled(false);
        // Point and Line layers use a single feature colour; Polygon layers use separate outline
        // and fill colours, so exactly one of the two rows is shown.
        if (!selectedLayerTab.equalsIgnoreCase("Polygon")) {
            bindingAddLayer.rlFeatureColor.setVisibility(View.VISIBLE);
            bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.GONE);
        } else {
            bindingAddLayer.rlPolygonFeatureColor.setVisibility(View.VISIBLE);
            bindingAddLayer.rlFeatureColor.setVisibility(View.GONE);
        }
        if (bindingAddLayer.rlFeatureColor.getVisibility() == View.VISIBLE) {
            if (selectedLayerTab.equalsIgnoreCase("Point")) {
                // Colours are stored as decimal ARGB ints. For example, opaque red 0xFFFF0000 is
                // stored as "-65536", which Integer.parseInt accepts. An empty value skips the
                // swatch.
                if(!TextUtils.isEmpty(modelManageLayer.getFeatureSelectedColor()))
                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnFeatureColor, Integer.parseInt( modelManageLayer.getFeatureSelectedColor()));
            } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                if(!TextUtils.isEmpty(modelManageLayer.getFeatureSelectedColor()))
                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnFeatureColor, Integer.parseInt( modelManageLayer.getFeatureSelectedColor()));
            }
        }
        if (bindingAddLayer.rlPolygonFeatureColor.getVisibility() == View.VISIBLE) {
                if(!TextUtils.isEmpty(modelManageLayer.getPolygonOutLineSelectedColor()))
                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonOutLineColor, Integer.parseInt( modelManageLayer.getPolygonOutLineSelectedColor()));
                if(!TextUtils.isEmpty(modelManageLayer.getPolygonFillSelectedColor()))
                    setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonFillColor, Integer.parseInt( modelManageLayer.getPolygonFillSelectedColor()));
        }
        if (bindingAddLayer.llLabelsBasedOnField.getVisibility() == View.VISIBLE) {
            if (modelFieldArrayList.size() > 0) {
                ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<>(ManageLayerActivity.this,
                        android.R.layout.simple_spinner_item, modelFieldArrayList);
                typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bindingAddLayer.labelBasedFieldSpinner.setAdapter(typeArrayAdapter);
                // The match ignores case, and if several entries match, the last one is selected.
                for(int i=0 ; i< modelFieldArrayList.size(); i++){
                    if(modelFieldArrayList.get(i).equalsIgnoreCase(modelManageLayer.getLabelBasedFileName())){
                        bindingAddLayer.labelBasedFieldSpinner.setSelection(i);
                    }
                }
            }
        }
        if (bindingAddLayer.llLabelsBasedOnField.getVisibility() == View.VISIBLE) {
            bindingAddLayer.labelBasedFieldSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedFieldName = bindingAddLayer.labelBasedFieldSpinner.getItemAtPosition(i).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (bindingAddLayer.rlFeatureColor.getVisibility() == View.VISIBLE) {
            bindingAddLayer.btnFeatureColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedLayerTab.equalsIgnoreCase("Point")) {
                        new ColorPickerDialog(ManageLayerActivity.this)
                                .setFeatureColor(selectedLayerTab);
                    } else if (selectedLayerTab.equalsIgnoreCase("Line")) {
                        new ColorPickerDialog(ManageLayerActivity.this)
                                .setFeatureColor(selectedLayerTab);
                    }
                }
            });
        }

        if (bindingAddLayer.rlPolygonFeatureColor.getVisibility() == View.VISIBLE) {
            bindingAddLayer.btnPolygonOutLineColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ColorPickerDialog(ManageLayerActivity.this)
                            .setPolygonOutlineColor();
                }
            });
            bindingAddLayer.btnPolygonFillColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ColorPickerDialog(ManageLayerActivity.this)
                            .setPolygonFillColor();
                }
            });
        }

        // Each click flips showLabelStatus; Save writes that field, not the checkbox state.
        bindingAddLayer.cbShowLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showLabelStatus) {
                    showLabelStatus = true;
                    bindingAddLayer.llLabelsBasedOnField.setVisibility(View.VISIBLE);
                    if (modelFieldArrayList.size() > 0) {
                        ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<>(ManageLayerActivity.this,
                                android.R.layout.simple_spinner_item, modelFieldArrayList);
                        typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bindingAddLayer.labelBasedFieldSpinner.setAdapter(typeArrayAdapter);
                    }
                } else {
                    showLabelStatus = false;
                    bindingAddLayer.llLabelsBasedOnField.setVisibility(View.GONE);
                }
            }
        });
        // Save writes checkActiveLayer, flipped on each click, rather than reading cbActiveLayer
        // directly.
        bindingAddLayer.cbActiveLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkActiveLayer) {
                    checkActiveLayer = true;
                } else {
                    checkActiveLayer = false;
                }
            }
        });
        bindingAddLayer.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        bindingAddLayer.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String layerNameAs = bindingAddLayer.tvNameAddLayer.getText().toString().trim();
                String layerDescAs = bindingAddLayer.tvDescriptionAddLayer.getText().toString().trim();
                String defaultAttributesNameAs = bindingAddLayer.spinnerAttributesLayer.getSelectedItem().toString();
                String attrSequenceNumber = modelManageLayer.getAttrSequenceNumber();
                String attrDescription = modelManageLayer.getAttrDescription();
                String layerTypeAs = bindingAddLayer.layerTypeSpinner.getSelectedItem().toString();
                String checkActiveLayerAs = String.valueOf(checkActiveLayer);
                String showLabelStatusAs = String.valueOf(showLabelStatus);
                String labelBasedFileName = "";
                String featureColorAs = "";
                String polygonOutlineColor = "";
                String polygonFillColor = "";

                // With "No Attributes" selected, the label field is saved as an empty string.
                if(!bindingAddLayer.spinnerAttributesLayer.getSelectedItem().toString().equalsIgnoreCase("No Attributes")) {
                    // When the label row is hidden, the label field stored on the layer is kept
                    // rather than cleared.
                    if (bindingAddLayer.llLabelsBasedOnField.getVisibility() == View.VISIBLE) {
                        labelBasedFileName = bindingAddLayer.labelBasedFieldSpinner.getSelectedItem().toString();
                    }else{
                        labelBasedFileName = modelManageLayer.getLabelBasedFileName();
                    }
                }

                // A colour row that is hidden leaves its value as an empty string, so a Point or
                // Line layer saves empty polygon colours, and the reverse for a Polygon layer.
                if (bindingAddLayer.rlFeatureColor.getVisibility() == View.VISIBLE) {
                    if (selectedFeatureColor == 0) {
                        featureColorAs = modelManageLayer.getFeatureSelectedColor();
                    } else {
                        featureColorAs = String.valueOf(selectedFeatureColor);
                    }
                }
                if (bindingAddLayer.rlPolygonFeatureColor.getVisibility() == View.VISIBLE) {
                    if (selectedPolyOutlineColor == 0) {
                        polygonOutlineColor = modelManageLayer.getPolygonOutLineSelectedColor();
                    } else {
                        polygonOutlineColor = String.valueOf(selectedPolyOutlineColor);
                    }
                    if (selectedPolyFillColor == 0) {
                        polygonFillColor = modelManageLayer.getPolygonFillSelectedColor();
                    } else {
                        polygonFillColor = String.valueOf(selectedPolyFillColor);
                    }
                }
                updateActiveLayerForExisting(layerTypeAs, layerNameAs, layerDescAs,defaultAttributesNameAs, attrDescription, attrSequenceNumber,checkActiveLayerAs, showLabelStatusAs, labelBasedFileName,
                        featureColorAs, polygonOutlineColor, polygonFillColor,modelManageLayer.getIsLayerView() ,timeStamp,"Edit");
                dialog.dismiss();
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(ManageLayerActivity.this);
        fullScreenDialog.setDialogWidth(dialog);
    }

}
