/*
 * Feeds a list dialog of radio buttons for one of three settings: coordinate system, length unit
 * or area unit. The setting is chosen by matching a dialog-type string against string resources.
 * Each constructor stores only its own list, so getCount and getView must take the branch that
 * matches the list supplied. getView builds a fresh row per position and checks the row whose
 * label equals the stored preference. On click it saves that label to shared preferences, updates
 * a label on a static activity binding, and calls notifyDataSetChanged so every row redraws with
 * the new selection.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.UnitsCoordinatesActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.CommonRadioBtnItemBinding;
import com.dalvazo.gissurveyor.model.ModelAreaUnits;
import com.dalvazo.gissurveyor.model.ModelCoordinateSystem;
import com.dalvazo.gissurveyor.model.ModelLengthUnits;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.List;

public class UnitCoordinatesAdapter extends BaseAdapter {
    List<ModelCoordinateSystem> unitCoordinateArr;
    List<ModelLengthUnits> lengthUnitArr;
    List<ModelAreaUnits> areaUnitArr;
    Context context;
    String dialogType;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Overwritten on every getView call, so it holds only the most recently inflated row binding;
     * the click listeners do not read it.
     */
    CommonRadioBtnItemBinding commonRadioBtnItemBinding;
    /**
     * Each constructor sets only its own list and leaves the other two null. Parameter orders
     * differ because the three List types erase to the same raw List, so constructors with
     * identical order would not compile.
     */
    public UnitCoordinatesAdapter(Context context, List<ModelCoordinateSystem> unitCoordinateArr, String dialogType) {
        this.context=context;
        this.unitCoordinateArr = unitCoordinateArr;
        this.dialogType = dialogType;
        this.sharedPreferenceCommon = new SharedPreferenceCommon();
    }
    public UnitCoordinatesAdapter(Context context, String dialogType, List<ModelLengthUnits> lengthUnitArr) {
        this.context=context;
        this.lengthUnitArr = lengthUnitArr;
        this.dialogType = dialogType;
        this.sharedPreferenceCommon = new SharedPreferenceCommon();
    }
    public UnitCoordinatesAdapter(String dialogType,List<ModelAreaUnits> areaUnitArr,Context context) {
        this.context=context;
        this.areaUnitArr=areaUnitArr;
        this.dialogType=dialogType;
        this.sharedPreferenceCommon=new SharedPreferenceCommon();
    }

    @Override
    public int getCount() {
             // Matching against the resource strings ignores case, so the caller must pass the
             // list that belongs to the same dialogType. A dialogType that matches none of the
             // three resources yields zero rows.
             if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_coordinates_txt))){
                 return unitCoordinateArr.size();
             }else if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_length_txt))){
                 return lengthUnitArr.size();
             }else if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_area_txt))){
                 return areaUnitArr.size();
             }
           else {
               return 0;
           }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view, so each row starts with
        // fresh state and its own listener.
        commonRadioBtnItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_radio_btn_item, null, false);
        // From Lollipop on, the radio button is tinted with a color-state list built from the
        // theme color; older versions only get the theme value as the highlight color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commonRadioBtnItemBinding.commonItemRadioBtn.setButtonTintList(new ColorState(context).colorState(sharedPreferenceCommon.getAppThemeColorState(context)));
        } else {
            commonRadioBtnItemBinding.commonItemRadioBtn.setHighlightColor(sharedPreferenceCommon.getAppThemeColorState(context));
        }
        if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_coordinates_txt))){
            commonRadioBtnItemBinding.commonItemRadioBtn.setText(unitCoordinateArr.get(i).getName());
            // If no coordinate preference is stored, the row keeps the layout's default checked
            // state and gets no tag. Otherwise each row is tagged with its position, and only rows
            // whose name equals the stored value, ignoring case, are checked.
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_COORDINATES_VALUE))) {
                if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_COORDINATES_VALUE).equalsIgnoreCase(unitCoordinateArr.get(i).getName())) {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(true);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                } else {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(false);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                }
            }
        }else if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_length_txt))){
            // The length and area branches repeat the same match-and-check logic with their own
            // preference keys and name getters.
            commonRadioBtnItemBinding.commonItemRadioBtn.setText(lengthUnitArr.get(i).getLengthName());
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE))) {
                if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase(lengthUnitArr.get(i).getLengthName())) {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(true);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                } else {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(false);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                }
            }
        }else if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_area_txt))){
            commonRadioBtnItemBinding.commonItemRadioBtn.setText(areaUnitArr.get(i).getAreaName());
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE))) {
                if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase(areaUnitArr.get(i).getAreaName())) {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(true);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                } else {
                    commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(false);
                    commonRadioBtnItemBinding.commonItemRadioBtn.setTag(i);
                }
            }
        }

        // The listener captures position i, so a click always saves the item this row was built
        // for.
        commonRadioBtnItemBinding.commonItemRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_coordinates_txt))){
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.SELECTED_COORDINATES_VALUE,unitCoordinateArr.get(i).getName());
                    UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.coordinatesValueTv.setText("Selected : ".concat(unitCoordinateArr.get(i).getName()));
                    // Redrawing all rows makes getView re-read the preference, which unchecks the
                    // previously selected row; without it two rows could stay checked.
                    notifyDataSetChanged();
                }else if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_length_txt))){
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE,lengthUnitArr.get(i).getLengthName());
                    UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.lengthValueTv.setText("Selected : ".concat(lengthUnitArr.get(i).getLengthName()));
                    // Square brackets are stripped before the plain unit name is stored. For
                    // example, a label "Meter [m]" becomes "Meter m", while the bracketed label
                    // stays under the selected-value key.
                    String distanceUnit=(lengthUnitArr.get(i).getLengthName().replaceAll("\\[","")).replaceAll("\\]","");
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME,distanceUnit);
                    notifyDataSetChanged();
                }else if(dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_area_txt))){
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE,areaUnitArr.get(i).getAreaName());
                    UnitsCoordinatesActivity.activityUnitsCoordinatesBinding.areaValueTv.setText("Selected : ".concat(areaUnitArr.get(i).getAreaName()));
                    // Same bracket stripping as for length, stored under the area-unit name key.
                    String areaUnit=(areaUnitArr.get(i).getAreaName().replaceAll("\\[","")).replaceAll("\\]","");
                    sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.SELECTED_AREA_UNIT_NAME,areaUnit);
                    notifyDataSetChanged();
                }
            }
        });
        return commonRadioBtnItemBinding.getRoot();
    }
}
