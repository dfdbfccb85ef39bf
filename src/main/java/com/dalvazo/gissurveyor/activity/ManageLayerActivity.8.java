package com.dalvazo.gissurveyor.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.SimpleFragmentPagerAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageLayerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAddLayerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutExportFormatBinding;
import com.dalvazo.gissurveyor.databinding.LayoutWarningDialogSwitchLayerBinding;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ManageLayerActivity extends AppCompatActivity
{

    String layer_name = "";
    String layer_desc = "";

    SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager db;
    LayoutAddLayerBinding bindingAddLayer;

    private ActivityManageLayerBinding binding;
    private int selectedFeatureColor = 0;
    private int selectedPolyOutlineColor = 0;
    private int selectedPolyFillColor = 0;
    private String exportFileType = "";
    private RadioButton rbExportFormat;
    private ArrayList<ModelAddPoint> modelAddPointArrayList;

    /**
     * Stores a layer row, then rebuilds the tabs and moves to the tab for its feature type.
     * isActive and saveMode are compared ignoring case, and a null in either throws.
     */
    private void updateActiveLayerForExisting(String feature_type, String unique_id, String name, String description, String time_stamp, String timeStampForFolder, String isActive,
                                              String feature_color, String polygon_outline_color, String polygon_fill_color, String attribute1, String attribute2,
                                              String attribute3, String attribute4, String saveMode) {

        // Saving an active layer first sets every currently active point, line and polygon layer
        // to inactive, whatever type the saved layer has. A type whose time stamp is empty is
        // skipped.
        if (isActive.equalsIgnoreCase("true")) {
            if (!TextUtils.isEmpty(GISSurveyorConstants.POINT_TIME_STAMP))
                db.updateActiveLayerFalseForExisting(GISSurveyorConstants.POINT_TIME_STAMP, "false");

            if (!TextUtils.isEmpty(GISSurveyorConstants.LINE_TIME_STAMP))
                db.updateActiveLayerFalseForExisting(GISSurveyorConstants.LINE_TIME_STAMP, "false");

            if (!TextUtils.isEmpty(GISSurveyorConstants.POLYGON_TIME_STAMP))
                db.updateActiveLayerFalseForExisting(GISSurveyorConstants.POLYGON_TIME_STAMP, "false");
        }

        // A saveMode other than "New" or "Edit" (any case) stores nothing, but the tabs below are
        // still rebuilt.
        if (saveMode.equalsIgnoreCase("New")) {
            db.insertManageLayers(unique_id,
                    name,
                    description,
                    time_stamp,
                    timeStampForFolder,
                    feature_type,
                    isActive,
                    feature_color,
                    polygon_outline_color,
                    polygon_fill_color,
                    attribute1,
                    attribute2,
                    attribute3,
                    attribute4);
        } else if (saveMode.equalsIgnoreCase("Edit")) {
            db.updateManageLayers(unique_id,
                    name,
                    description,
                    time_stamp,
                    timeStampForFolder,
                    feature_type,
                    isActive,
                    feature_color,
                    polygon_outline_color,
                    polygon_fill_color,
                    attribute1,
                    attribute2,
                    attribute3,
                    attribute4);
        }

        // A fresh adapter is set so the tab fragments are recreated and show the row just saved.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);

        // The tab order is fixed: 0 Point, 1 Line, 2 Polygon. An unknown feature type leaves the
        // pager on whatever item the new adapter starts on.
        if (feature_type.equalsIgnoreCase("Point")) {
            binding.slidingTabs.setScrollPosition(0, 0f, true);
            binding.viewPager.setCurrentItem(0);
        }

        if (feature_type.equalsIgnoreCase("Line")) {
            binding.slidingTabs.setScrollPosition(1, 0f, true);
            binding.viewPager.setCurrentItem(1);
        }

        if (feature_type.equalsIgnoreCase("Polygon")) {
            binding.slidingTabs.setScrollPosition(2, 0f, true);
            binding.viewPager.setCurrentItem(2);
        }
    }

    /**
     * The colour is kept in a field as well as shown on the button, because the button alone does
     * not hold it for the save.
     */
    public void setColor(int color) {
        setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnFeatureColor, color);
        selectedFeatureColor = color;
    }

    public void setPolyOutLineColor(int color) {
        setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonOutLineColor, color);
        selectedPolyOutlineColor = color;
    }

    public void setPolyFillColor(int color) {
        setRoundedDrawable(ManageLayerActivity.this, bindingAddLayer.btnPolygonFillColor, color);
        selectedPolyFillColor = color;
    }

    private void warningDialog() {
        final Dialog dialog = new Dialog(this);

        LayoutWarningDialogSwitchLayerBinding bindingLayout = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_warning_dialog_switch_layer,
                null,
                false);

        dialog.setContentView(bindingLayout.getRoot());


        // "No" only closes the dialog and leaves the active layer as it was.
        bindingLayout.btnNoWarningDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bindingLayout.btnYesWarningDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                invalidateOptionsMenu();
                // Activates the layer and tab held in GISSurveyorConstants. The menu is
                // invalidated first so its items are rebuilt for the new active layer.
                setLayerActive(GISSurveyorConstants.SELECTED_LAYER_EDIT,
                        GISSurveyorConstants.SELECTED_LAYER_TAB);
            }
        });

        dialog.show();
    }

    /**
     * Shows one choice per export format. Picking one starts the export; see
     * displayExportFilename.
     */
    private void exportFile() {
        final Dialog dialog = new Dialog(this);

        LayoutExportFormatBinding bindingLayout = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_export_format,
                null,
                false);

        dialog.setContentView(bindingLayout.getRoot());

        displayExportFilename(bindingLayout,dialog);

        dialog.show();
    }

    private void displayExportFilename(LayoutExportFormatBinding bindingLayout, Dialog dialog) {
        List<String> exportFileFormatList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.export_file_format_arr)));

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (String itemName : exportFileFormatList) {

            // Each format gets its own inflated row with its own RadioGroup. Checking any button
            // fires right away, and the groups are not linked to one another.
            final View linearLayout = layoutInflater.inflate(R.layout.layout_export_format_name, null);

            RadioGroup radioGroup = linearLayout.findViewById(R.id.rgExportFormat);
            rbExportFormat = linearLayout.findViewById(R.id.rbExportFormat);

            rbExportFormat.setText(itemName);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                    // The field was reassigned for every row during the loop, so the checked
                    // button is looked up again inside this listener's own row.
                    rbExportFormat = linearLayout.findViewById(checkedId);

                    exportFileType = rbExportFormat.getText().toString();
                    // The dialog closes before the export starts, so it never stays open while a
                    // file is written.
                    dialog.dismiss();

                    // From Android 6.0 on, storage access must be granted at run time. Without it
                    // only the request is made and no export happens here. Earlier versions grant
                    // it at install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission())
                            convertLayerInfoToCSVKmlJeoJsonShp(exportFileType);
                        else {
                            requestPermission();
                        }
                    } else
                        convertLayerInfoToCSVKmlJeoJsonShp(exportFileType);

                }
            });


            bindingLayout.llExportFile.addView(linearLayout);
        }
    }

    /**
     * Exports whatever layer type and time stamp were last stored in preferences. An empty type
     * exports nothing.
     */
    private void convertLayerInfoToCSVKmlJeoJsonShp(String exportFileType) {
        String layer_type = sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE_EXPORT);
        String layer_time_stamp = sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP);

        if (!TextUtils.isEmpty(layer_type))
            getSelectedLayerInfo(layer_time_stamp, layer_type, exportFileType);
    }

    /**
     * Reads every row of the chosen layer into modelAddPointArrayList, sorts by id, and writes the
     * chosen format. The list is replaced on each call, so only the latest export's rows remain.
     */
    private void getSelectedLayerInfo(String layer_time_stamp, String layer_type, String exportFileType) {
        String description = "";
        // Active-layer keys map to their feature type; any other value is queried as it is
        String layer_type_export = layer_type;

        if (layer_type.equalsIgnoreCase(GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))
            layer_type_export = "Point";
        else if (layer_type.equalsIgnoreCase(GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))
            layer_type_export = "Line";
        else if (layer_type.equalsIgnoreCase(GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))
            layer_type_export = "Polygon";

        try {
            modelAddPointArrayList = new ArrayList<>();
            ArrayList<String> uniqueID = new ArrayList<>();
            // Layer type of the last row read, passed on to the exporters
            String layer_type1 = null;

            // A column name missing from the cursor gives index -1, and reading it throws into the
            // catch below.
            Cursor cursor = db.fetchSelectedLayerInfo(layer_time_stamp, layer_type_export);
            // moveToFirst returns false on an empty cursor, so the loop never runs and the list
            // stays empty.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    ModelAddPoint modelAddPoint = new ModelAddPoint();
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    description = cursor.getString(cursor.getColumnIndex("description"));
                    String attribute_name = cursor.getString(cursor.getColumnIndex("attribute_name"));
                    String attribute_desc = cursor.getString(cursor.getColumnIndex("attribute_desc"));
                    String field_value = cursor.getString(cursor.getColumnIndex("field_value"));
                    String field_name = cursor.getString(cursor.getColumnIndex("field_name"));
                    layer_type1 = cursor.getString(cursor.getColumnIndex("layer_type"));
                    // The layer_name and layer_desc fields keep the last row's values after the
                    // loop. layer_name becomes the name passed to writeShpFile.
                    layer_name = cursor.getString(cursor.getColumnIndex("layer_name"));
                    layer_desc = cursor.getString(cursor.getColumnIndex("layer_desc"));
                    String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                    String layer_time_stamp1 = cursor.getString(cursor.getColumnIndex("layer_time_stamp"));
                    String photo = cursor.getString(cursor.getColumnIndex("photo"));
                    String survey_status = cursor.getString(cursor.getColumnIndex("survey_status"));
                    String picture_path_time_stamp = cursor.getString(cursor.getColumnIndex("picture_path_time_stamp"));
                    String objectId = cursor.getString(cursor.getColumnIndex("ObjectId"));
                    String alt = cursor.getString(cursor.getColumnIndex("Alt"));
                    String changed = cursor.getString(cursor.getColumnIndex("changed"));

                    // The three picture columns turn NULL into "", so exporters can join them as
                    // text. Every other column is passed on as read, null included.
                    String pictureFolder = "";
                    if (cursor.getString(cursor.getColumnIndex("pictureFolder")) == null)
                        pictureFolder = "";
                    else
                        pictureFolder = cursor.getString(cursor.getColumnIndex("pictureFolder"));

                    String pictureName = "";
                    if (cursor.getString(cursor.getColumnIndex("pictureName")) == null)
                        pictureName = "";
                    else
                        pictureName = cursor.getString(cursor.getColumnIndex("pictureName"));

                    String picturePath = "";
                    if (cursor.getString(cursor.getColumnIndex("picturePath")) == null)
                        picturePath = "";
                    else
                        picturePath = cursor.getString(cursor.getColumnIndex("picturePath"));

                    String created = cursor.getString(cursor.getColumnIndex("created"));
                    String altitude = cursor.getString(cursor.getColumnIndex("altitude"));
                    String accuracy = cursor.getString(cursor.getColumnIndex("accuracy"));

                    // Only rows whose recordAutoPlot equals "Record" (any case) get the DOP, RTK,
                    // fix, distance, perimeter and area values. On other rows those fields stay
                    // unset on the model, and exporters must allow for that.
                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("recordAutoPlot"))) &&
                        cursor.getString(cursor.getColumnIndex("recordAutoPlot")).equalsIgnoreCase("Record")) {
                        // These re-reads return the same values as the reads above, since the
                        // cursor has not moved.
                        objectId = cursor.getString(cursor.getColumnIndex("ObjectId"));
                        alt = cursor.getString(cursor.getColumnIndex("Alt"));
                        changed = cursor.getString(cursor.getColumnIndex("changed"));

                        pictureFolder = "";
                        if (cursor.getString(cursor.getColumnIndex("pictureFolder")) == null)
                            pictureFolder = "";
                        else
                            pictureFolder = cursor.getString(cursor.getColumnIndex("pictureFolder"));

                        pictureName = "";
                        if (cursor.getString(cursor.getColumnIndex("pictureName")) == null)
                            pictureName = "";
                        else
                            pictureName = cursor.getString(cursor.getColumnIndex("pictureName"));

                        picturePath = "";
                        if (cursor.getString(cursor.getColumnIndex("picturePath")) != null)
                            picturePath = cursor.getString(cursor.getColumnIndex("picturePath"));

                        created = cursor.getString(cursor.getColumnIndex("created"));
                        altitude = cursor.getString(cursor.getColumnIndex("altitude"));
                        accuracy = cursor.getString(cursor.getColumnIndex("accuracy"));

                        String hdop = cursor.getString(cursor.getColumnIndex("HDOP"));
                        String vdop = cursor.getString(cursor.getColumnIndex("VDOP"));
                        String pdop = cursor.getString(cursor.getColumnIndex("PDOP"));
                        String gdop = cursor.getString(cursor.getColumnIndex("GDOP"));
                        String tdop = cursor.getString(cursor.getColumnIndex("TDOP"));
                        String hrms = cursor.getString(cursor.getColumnIndex("HRMS"));
                        String vrms = cursor.getString(cursor.getColumnIndex("VRMS"));
                        String rtkStation = cursor.getString(cursor.getColumnIndex("RTKStation"));
                        String rtkAge = cursor.getString(cursor.getColumnIndex("RTKAge"));
                        String fixType = cursor.getString(cursor.getColumnIndex("fixType"));
                        String satInView = cursor.getString(cursor.getColumnIndex("SatInView"));
                        String averageNo = cursor.getString(cursor.getColumnIndex("averageNo"));
                        String extAntHeight = cursor.getString(cursor.getColumnIndex("Ext_ant_height"));
                        String geoidHeight = cursor.getString(cursor.getColumnIndex("GeoidHeight"));
                        String distance = cursor.getString(cursor.getColumnIndex("distance"));
                        String distanceUnit = cursor.getString(cursor.getColumnIndex("distanceUnit"));
                        String perimeter = cursor.getString(cursor.getColumnIndex("perimeter"));
                        String perimeterUnit = cursor.getString(cursor.getColumnIndex("perimeterUnit"));
                        String area = cursor.getString(cursor.getColumnIndex("area"));
                        String areaUnit = cursor.getString(cursor.getColumnIndex("areaUnit"));
                        String numberOfPoints = cursor.getString(cursor.getColumnIndex("numberOfPoints"));

                        modelAddPoint.setHdop(hdop);
                        modelAddPoint.setVdop(vdop);
                        modelAddPoint.setPdop(pdop);
                        modelAddPoint.setGdop(gdop);
                        modelAddPoint.setTdop(tdop);
                        modelAddPoint.setHrms(hrms);
                        modelAddPoint.setVrms(vrms);
                        modelAddPoint.setRtkStation(rtkStation);
                        modelAddPoint.setRtkAge(rtkAge);
                        modelAddPoint.setFixType(fixType);
                        modelAddPoint.setSatInView(satInView);
                        modelAddPoint.setAverageNo(averageNo);
                        modelAddPoint.setExt_ant_height(extAntHeight);
                        modelAddPoint.setGeoidHeight(geoidHeight);
                        modelAddPoint.setDistance(distance);
                        modelAddPoint.setDistanceUnit(distanceUnit);
                        modelAddPoint.setPerimeter(perimeter);
                        modelAddPoint.setPerimeterUnit(perimeterUnit);
                        modelAddPoint.setArea(area);
                        modelAddPoint.setAreaUnit(areaUnit);
                        modelAddPoint.setNumberOfPoints(numberOfPoints);
                    }

                    modelAddPoint.setId(id);
                    modelAddPoint.setName(name);
                    modelAddPoint.setDescription(description);
                    modelAddPoint.setAttribute_name(attribute_name);
                    modelAddPoint.setAttribute_desc(attribute_desc);
                    modelAddPoint.setField_value(field_value);
                    modelAddPoint.setField_name(field_name);
                    modelAddPoint.setLayer_type(layer_type1);
                    modelAddPoint.setLayer_name(layer_name);
                    modelAddPoint.setLayer_desc(layer_desc);
                    modelAddPoint.setLatitude(latitude);
                    modelAddPoint.setLongitude(longitude);
                    modelAddPoint.setLayerTimeStamp(layer_time_stamp1);
                    modelAddPoint.setPhoto(photo);
                    modelAddPoint.setSurveyStatus(survey_status);
                    modelAddPoint.setPhotoPathTimeStamp(picture_path_time_stamp);

                    modelAddPoint.setObjectId(objectId);
                    modelAddPoint.setAlt(alt);
                    modelAddPoint.setChanged(changed);
                    modelAddPoint.setPictureFolder(pictureFolder);
                    modelAddPoint.setPictureName(pictureName);
                    modelAddPoint.setPicturePath(picturePath);
                    modelAddPoint.setCreated(created);
                    modelAddPoint.setAltitude(altitude);
                    modelAddPoint.setAccuracy(accuracy);
                    modelAddPoint.setRecord(cursor.getString(cursor.getColumnIndex("recordAutoPlot")));

                    uniqueID.add(id);
                    modelAddPointArrayList.add(modelAddPoint);

                } while (cursor.moveToNext());
            }

            // An empty result (no rows or no match) writes no file and shows nothing to the user.
            if (modelAddPointArrayList.size() > 0) {
                // The format is matched against the text of the tapped radio button. Any other
                // string writes nothing, so entries in export_file_format_arr must match these
                // names.
                if (exportFileType.equalsIgnoreCase("SHP File")) {
                    // Sorting by id before each writer groups the rows of one feature together.
                    // See CustomComparator for the text ordering.
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    writeShpFile(createShpDataModel(modelAddPointArrayList), layer_name);
                } else if (exportFileType.equalsIgnoreCase("CSV")) {
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    JSONObject jsonObject = createJsonFromCSV(modelAddPointArrayList, layer_type1);

                    JSON2CSV(jsonObject);
                }else if (exportFileType.equalsIgnoreCase("KML")) {
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    String jsonString = createKMLFormat(modelAddPointArrayList, layer_type1);

                    JSON2KML(jsonString);
                } else if (exportFileType.equalsIgnoreCase("GeoJSON")) {
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    JSONObject jsonObject = createJsonForJeoJson(modelAddPointArrayList, layer_type1);

                    JSON2JeoJson(jsonObject);
                }else if (exportFileType.equalsIgnoreCase("GPX")) {
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    createGPXFormat(modelAddPointArrayList, layer_type1);

                } else if (exportFileType.equalsIgnoreCase("ArcGIS JSON")) {
                    Collections.sort(modelAddPointArrayList, new CustomComparator());

                    JSONObject jsonObject = createArcGisJsonFormat(modelAddPointArrayList, layer_type1);

                    JSON2ArcGisJson(jsonObject);
                }
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders points by id as strings; a null id throws NullPointerException.
     */
    public class CustomComparator implements Comparator<ModelAddPoint> {
        @Override
        public int compare(ModelAddPoint pt1, ModelAddPoint pt2) {
            // Ids are compared as text, so "10" sorts before "9" and "2" after "19". Rows with the
            // same id stay next to each other in cursor order, because Collections.sort is stable.
            return pt1.getId().compareTo(pt2.getId());
        }
    }

}
