/*
 * Lists every stored layer and lets a tap switch which layer is active, recording the choice in
 * both the database and shared preferences. onCreate clears the three active-layer preference keys
 * when the database reports no active layer, styles the toolbar, and loads all layer rows into
 * ModelManageLayer objects shown in reverse cursor order. A tap first rewrites the preference keys
 * from the row's stored values through setPreferenceData. It then copies the row into the
 * activity's String fields with the active flag flipped and hands them to
 * updateActiveLayerForExisting, which updates the database and closes the screen. The order
 * matters because setPreferenceData must see the flag before it is flipped.
 */
package com.dalvazo.gissurveyor.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewActiveLayerList;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityActiveLayerListBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;
import java.util.Collections;

public class ActiveLayerListActivity extends AppCompatActivity {

    /**
     * Binding for the inflated layout; the toolbar, list and empty-state text are all reached
     * through it.
     */
    ActivityActiveLayerListBinding activityActiveLayerListBinding;

    /**
     * Created in onCreate before any read; every layer query and update on this screen goes
     * through it.
     */
    DataHelpManager db;

    /**
     * Rows from the last load, reversed, so an adapter position indexes this list in the same
     * order the screen shows.
     */
    private ArrayList<ModelManageLayer> allLayerArrayList;
    /**
     * Scratch reference, reassigned to a fresh instance for each cursor row.
     */
    private ModelManageLayer modelManageLayer;

    /**
     * Hold the tapped row's values between the click handler and updateActiveLayerForExisting;
     * isActiveLayer holds the flipped flag, not the stored one.
     */
    private String layerType = "", layerName = "", layerDesc = "", defaultAttrName = "", attrDescription = "", attrSequenceNumber = "",
            isActiveLayer = "", isShowLabel = "", labelBasedFileName = "", featureSelectedColor = "", polyOutlineSelectedColor = "",
            polyFillSelectedColor = "", isLayerViewStatus = "", timeStamp = "";

    private SharedPreferenceCommon sharedPreferenceCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityActiveLayerListBinding = DataBindingUtil.setContentView(this, R.layout.activity_active_layer_list);

        // Must exist before the active-layer check below and before getAllLayerListData reads the
        // layer table.
        db = new DataHelpManager(this);
        sharedPreferenceCommon = new SharedPreferenceCommon();

        // While no layer is active in the database, all three active-layer keys are cleared on
        // opening; an active layer keeps its key, so leaving without a tap changes nothing.
        if (db.getActiveLayerData() == null) {
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "");
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE, "");
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE, "");
        }

        setSupportActionBar(activityActiveLayerListBinding.activeLayerListToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.nav_active_layers_txt));

        // The close icon stays hidden, so the add drawable set on the next line is not shown.
        activityActiveLayerListBinding.activeLayerListToolBar.ivClose.setVisibility(View.GONE);
        activityActiveLayerListBinding.activeLayerListToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));

        activityActiveLayerListBinding.activeLayerListToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));

        // Maps the stored theme state to a toolbar colour; onResume applies the same mapping to
        // the status bar.
        ColorState colorState = new ColorState(this);
        activityActiveLayerListBinding.activeLayerListToolBar.toolbarCommon.setBackgroundColor(
                colorState.toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // Wires navigation before loading; the list's own click handler is created inside
        // getAllLayerListData together with the adapter.
        clickEvents();
        getAllLayerListData();
    }

    /**
     * Reads every row from fetchAllLayerListData into models, then shows either the list with its
     * click handler or the empty-state text. Any exception thrown while reading or binding is
     * printed and swallowed, so the screen stays open in whatever state it had reached.
     */
    private void getAllLayerListData() {
        try {

            allLayerArrayList = new ArrayList<>();
            Cursor layerCursor = db.fetchAllLayerListData();
            // moveToFirst returns false on an empty cursor, which sends control to the empty-state
            // branch at the end.
            if (layerCursor.moveToFirst()) {

                if (layerCursor.getCount() > 0) {

                    do {

                        // A new model per row matters: reusing a single instance would leave every
                        // list entry pointing at the values of the last row.
                        modelManageLayer = new ModelManageLayer();

                        // Columns are looked up by name, and every value, including flags compared
                        // later against "true", is kept as a String in the model.
                        String layerName = layerCursor.getString(layerCursor.getColumnIndex("layer_name"));
                        String layerDesc = layerCursor.getString(layerCursor.getColumnIndex("layer_description"));
                        String defaultAttributeName = layerCursor.getString(layerCursor.getColumnIndex("attribute_name"));
                        String attributeDescription = layerCursor.getString(layerCursor.getColumnIndex("attribute_desc"));
                        String attrSequenceNumber = layerCursor.getString(layerCursor.getColumnIndex("attribute_sequence_number"));
                        String layerType = layerCursor.getString(layerCursor.getColumnIndex("layer_type"));
                        String isActiveLayer = layerCursor.getString(layerCursor.getColumnIndex("is_active_layer"));
                        String isShowLabels = layerCursor.getString(layerCursor.getColumnIndex("is_show_labels"));
                        String labelBasedField = layerCursor.getString(layerCursor.getColumnIndex("lable_based_field"));
                        String layerFeatureColor = layerCursor.getString(layerCursor.getColumnIndex("layer_feature_color"));
                        String polygonOutlineColor = layerCursor.getString(layerCursor.getColumnIndex("polygon_outline_color"));
                        String polygonFillColor = layerCursor.getString(layerCursor.getColumnIndex("polygon_fill_color"));
                        String layerViewStatus = layerCursor.getString(layerCursor.getColumnIndex("is_layer_view"));
                        String timeStamp = layerCursor.getString(layerCursor.getColumnIndex("time_stamp"));

                        modelManageLayer.setLayerName(layerName);
                        modelManageLayer.setLayerDesc(layerDesc);
                        modelManageLayer.setDefaultAttrName(defaultAttributeName);
                        modelManageLayer.setAttrDescription(attributeDescription);
                        modelManageLayer.setAttrSequenceNumber(attrSequenceNumber);
                        modelManageLayer.setLayerType(layerType);
                        modelManageLayer.setIsActiveLayer(isActiveLayer);
                        modelManageLayer.setIsShowLabel(isShowLabels);
                        modelManageLayer.setLabelBasedFileName(labelBasedField);
                        modelManageLayer.setFeatureSelectedColor(layerFeatureColor);
                        modelManageLayer.setPolygonOutLineSelectedColor(polygonOutlineColor);
                        modelManageLayer.setPolygonFillSelectedColor(polygonFillColor);
                        modelManageLayer.setIsLayerView(layerViewStatus);
                        modelManageLayer.setTimeStamp(timeStamp);

                        allLayerArrayList.add(modelManageLayer);

                    } while (layerCursor.moveToNext());

                    if (allLayerArrayList.size() > 0) {

                        // Reversal sets display order: cursor rows A, B, C are shown as C, B, A,
                        // and position 0 then refers to C.
                        Collections.reverse(allLayerArrayList);
                        activityActiveLayerListBinding.tvNoActiveLayerList.setVisibility(View.GONE);
                        activityActiveLayerListBinding.rvActiveLayerList.setVisibility(View.VISIBLE);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        activityActiveLayerListBinding.rvActiveLayerList.setLayoutManager(linearLayoutManager);
                        activityActiveLayerListBinding.rvActiveLayerList.setItemAnimator(new DefaultItemAnimator());

                        // Vertical dividers use the app's own divider drawable instead of the
                        // platform default.
                        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
                        activityActiveLayerListBinding.rvActiveLayerList.addItemDecoration(itemDecoration);

                        // The adapter reports the tapped adapter position, which indexes the
                        // reversed list directly.
                        RecyclerViewActiveLayerList viewAllLayersAdapter = new RecyclerViewActiveLayerList(this, allLayerArrayList, new RecyclerViewActiveLayerList.MyClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // Runs on every tap. It reads the row's stored values, not the
                                // toggled ones, and a tap that switches the layer off leaves no
                                // type key filled.
                                setPreferenceData(position);

                                // Each field is read from the stored row; only the active flag is
                                // changed before the values are written back.
                                layerType = allLayerArrayList.get(position).getLayerType();
                                layerName = allLayerArrayList.get(position).getLayerName();
                                layerDesc = allLayerArrayList.get(position).getLayerDesc();
                                defaultAttrName = allLayerArrayList.get(position).getDefaultAttrName();
                                attrDescription = allLayerArrayList.get(position).getAttrDescription();
                                attrSequenceNumber = allLayerArrayList.get(position).getAttrSequenceNumber();

                                // Clicking toggles the layer's active state
                                if (allLayerArrayList.get(position).getIsActiveLayer().equalsIgnoreCase("true")) {
                                    isActiveLayer = "false";
                                } else {
                                    isActiveLayer = "true";
                                }

                                isShowLabel = allLayerArrayList.get(position).getIsShowLabel();
                                labelBasedFileName = allLayerArrayList.get(position).getLabelBasedFileName();
                                featureSelectedColor = allLayerArrayList.get(position).getFeatureSelectedColor();
                                polyOutlineSelectedColor = allLayerArrayList.get(position).getPolygonOutLineSelectedColor();
                                polyFillSelectedColor = allLayerArrayList.get(position).getPolygonFillSelectedColor();
                                isLayerViewStatus = allLayerArrayList.get(position).getIsLayerView();
                                timeStamp = allLayerArrayList.get(position).getTimeStamp();

                                // Tapping an active layer deactivates it and tapping an inactive
                                // one activates it; this call ends by finishing the activity.
                                updateActiveLayerForExisting(layerType, layerName, layerDesc, defaultAttrName, attrDescription, attrSequenceNumber,
                                        isActiveLayer, isShowLabel, labelBasedFileName, featureSelectedColor, polyOutlineSelectedColor, polyFillSelectedColor,
                                        isLayerViewStatus, timeStamp);
                            }
                        });

                        // The adapter is attached only when rows were loaded, so the empty-state
                        // branches leave the list without one.
                        activityActiveLayerListBinding.rvActiveLayerList.setAdapter(viewAllLayersAdapter);

                    } else {
                        activityActiveLayerListBinding.tvNoActiveLayerList.setVisibility(View.VISIBLE);
                        activityActiveLayerListBinding.rvActiveLayerList.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty layer table shows the empty-state text in place of the list.
                activityActiveLayerListBinding.tvNoActiveLayerList.setVisibility(View.VISIBLE);
                activityActiveLayerListBinding.rvActiveLayerList.setVisibility(View.GONE);
            }
            // Closed on both branches; an exception earlier in the block skips this line.
            layerCursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all three type keys, then, only when the row is stored as inactive (the tap will
     * activate it), writes a #-joined descriptor into the key for its type and records that key
     * under LAYER_TYPE. For a Point row with attribute name id, attribute description Plot id,
     * sequence 1, layer name Trees, description Survey and time stamp ts1, the value is id#Plot
     * id#1#Point#Trees#Survey#ts1.
     */
    private void setPreferenceData(int position) {

        sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE, "");
        sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE, "");
        sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE, "");
        // Returning after the clear leaves all three keys empty and LAYER_TYPE unchanged, which is
        // the state for a tap that turns the layer off.
        if (allLayerArrayList.get(position).getIsActiveLayer().equalsIgnoreCase("true")) {
            return;
        }

        // The descriptor goes under the key matching this type; matching ignores case, and a type
        // other than Point, Line or Polygon leaves every key cleared and LAYER_TYPE untouched.
        String selectedLayerType = allLayerArrayList.get(position).getLayerType();

        if (selectedLayerType.equalsIgnoreCase("Point")) {
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE,
                    allLayerArrayList.get(position).getDefaultAttrName()
                            .concat("#").concat(allLayerArrayList.get(position).getAttrDescription()).concat("#")
                            .concat(allLayerArrayList.get(position).getAttrSequenceNumber()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerType()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerName()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerDesc()).concat("#")
                            .concat(allLayerArrayList.get(position).getTimeStamp()));

            // LAYER_TYPE holds the key constant itself, not the descriptor, marking which of the
            // three keys is filled.
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);

        } else if (selectedLayerType.equalsIgnoreCase("Line")) {
            // Same seven-field layout as the Point branch, stored under the line key.
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE,
                    allLayerArrayList.get(position).getDefaultAttrName()
                            .concat("#").concat(allLayerArrayList.get(position).getAttrDescription()).concat("#")
                            .concat(allLayerArrayList.get(position).getAttrSequenceNumber()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerType()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerName()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerDesc()).concat("#")
                            .concat(allLayerArrayList.get(position).getTimeStamp()));

            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);

        } else if (selectedLayerType.equalsIgnoreCase("Polygon")) {
            // Same seven-field layout again, stored under the polygon key.
            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE,
                    allLayerArrayList.get(position).getDefaultAttrName()
                            .concat("#").concat(allLayerArrayList.get(position).getAttrDescription()).concat("#")
                            .concat(allLayerArrayList.get(position).getAttrSequenceNumber()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerType()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerName()).concat("#")
                            .concat(allLayerArrayList.get(position).getLayerDesc()).concat("#")
                            .concat(allLayerArrayList.get(position).getTimeStamp()));

            sharedPreferenceCommon.setPrefValue(this, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
        }
    }

    /**
     * Writes the tapped row back with its flipped active flag, then closes the screen. Order: turn
     * off the row's view flag if it is on, clear the previously selected active row when
     * activating, then rewrite the whole row.
     */
    private void updateActiveLayerForExisting(String layerType, String layerName, String layerDesc, String defaultAttrName,
                                              String attrDescription, String attrSequenceNumber, String isActiveLayer, String isShowLabel,
                                              String labelBasedFileName, String featureSelectedColor, String polyOutlineSelectedColor, String polyFillSelectedColor,
                                              String isLayerViewStatus, String timeStamp) {

        // The view flag is switched off both in the database and in the local value, so the
        // full-row update below does not write it back as true.
        if (isLayerViewStatus.equalsIgnoreCase("true")) {
            db.updateLayerViewStatus(layerName, timeStamp, "false");
            isLayerViewStatus = "false";
        }

        // Only when activating, and only if a last-selected time stamp is set, the row with that
        // stamp is marked inactive before this row is written as active; deactivating skips this
        // step.
        if (isActiveLayer.equalsIgnoreCase("true") && !TextUtils.isEmpty(GISSurveyorConstants.LAST_SELECTED_TIME_STAMP)) {
            db.updateActiveLayerFalseForExisting(GISSurveyorConstants.LAST_SELECTED_TIME_STAMP, "false");
        }

        // Every column is rewritten from the tapped row's values; only the active flag, and the
        // view flag when it was on, differ from what was loaded.
        db.updateManageLayers(layerName, layerDesc, defaultAttrName, attrDescription, attrSequenceNumber, layerType,
                isActiveLayer, isShowLabel, labelBasedFileName, featureSelectedColor, polyOutlineSelectedColor,
                polyFillSelectedColor, isLayerViewStatus, timeStamp);

        // Closing here means the list is never redrawn with the new state; reopening the screen
        // reloads it from the database.
        this.finish();
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, closes the screen without touching the layer
     * table.
     */
    private void clickEvents() {

        activityActiveLayerListBinding.activeLayerListToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The status bar colour is reapplied on every resume from the stored theme state, using
        // the same ColorState mapping as the toolbar.
        super.onResume();
        StatusBarColor statusBarColor = new StatusBarColor();
        statusBarColor.changeStatusBarColor(
                this,
                new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
    }

}
