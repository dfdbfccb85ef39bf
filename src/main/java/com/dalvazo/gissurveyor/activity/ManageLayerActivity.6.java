package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.SimpleFragmentPagerAdapter;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityManageLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.opencsv.CSVReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Screen for managing Point, Line and Polygon layers. It imports layers from CSV files, toggles
 * whether a layer is active, and clears a layer's picture files.
 */
public class ManageLayerActivity extends AppCompatActivity {
    private ActivityManageLayerBinding binding;

    DataHelpManager db;

    private String timeStamp = "";

    /**
     * Reads a CSV from <external storage>/<app_name>/Import. The first row is the header and every
     * later row is one feature. It inserts the layer and its features through db. An IOException
     * is only printed, and any row inserted before it stays in the database.
     */
    public void csvReadParse(String fileName) {
        List<String[]> rows_list = new ArrayList<String[]>();
        StringBuilder attr_value_string = new StringBuilder();
        StringBuilder attr_name_string = new StringBuilder();
        String path = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(path + "/" + getResources().getString(R.string.app_name) + "/Import");
        File mNewFile = new File(mFolder, fileName);
        try {

            CSVReader csvReader = new CSVReader(new BufferedReader(new FileReader(mNewFile)));
            String[] rows_nextLine;

            while ((rows_nextLine = csvReader.readNext()) != null) {
                rows_list.add(rows_nextLine);
            }
            ArrayList<String[]> field_name = new ArrayList<String[]>();
            ArrayList<String[]> field_value = new ArrayList<String[]>();
            for (int i = 0; i < rows_list.size(); i++) {
                String[] eachRows = (String[]) rows_list.get(i);
                // Only the first row read goes into field_name. All other rows are data.
                if (field_name.size() == 0) {
                    field_name.addAll(Arrays.asList(new String[][]{eachRows}));
                } else {
                    field_value.addAll(Arrays.asList(new String[][]{eachRows}));
                }
            }
            ArrayList<Integer> indices = new ArrayList<Integer>();
            String layer_nam = "";
            String def_layer_name = "";
            String layer_type = "";
            // parse data
            for (int i = 0; i < field_value.size(); i++) {
                // The header decides the layer once, on the first data row. Because of that, a
                // file with only a header row creates no layer. "accuracy" is tested first, so a
                // header that also has "distance" or "area" still makes a Point layer.
                if (i == 0) {
                    String[] header_text_field = field_name.get(0);
                    if (Arrays.asList(header_text_field).contains("accuracy")) {
                        // getSameAttributeSequence() also stores its value in
                        // sameAttributeSequence. The update after the loop reuses that value, so
                        // this call must run before it.
                        db.insertManageLayers("",
                                "", "No attributes", "", getSameAttributeSequence(), "Point",
                                "", "", "", "", "", "", "", currentTimeStamp());
                    } else if (Arrays.asList(header_text_field).contains("distance")) {
                        db.insertManageLayers("",
                                "", "No attributes", "", getSameAttributeSequence(), "Line",
                                "", "", "", "", "", "", "", currentTimeStamp());
                    } else if (Arrays.asList(header_text_field).contains("area")) {
                        db.insertManageLayers("",
                                "", "No attributes", "", getSameAttributeSequence(), "Polygon",
                                "", "", "", "", "", "", "", currentTimeStamp());
                    }
                    // attribute columns lie between "description" and "changed"
                    int descriptionIndex = 0, geometryIndex = 0;
                    for (int n = 0; n < header_text_field.length; n++) {
                        if (header_text_field[n].equalsIgnoreCase("description")) {
                            descriptionIndex++;
                        } else {
                            if (header_text_field[n].equalsIgnoreCase("changed")) {
                                geometryIndex = 1;
                            }
                        }
                        if (descriptionIndex >= 1) {
                            descriptionIndex++;
                        }
                        if (descriptionIndex >= 3) {
                            if (geometryIndex == 0) {
                                attr_name_string.append(header_text_field[n]);
                                attr_name_string.append(",");
                                indices.add(n);
                            }
                        }
                    }
                }
                String[] eachRows = (String[]) field_value.get(i);
                // Any row with 29 or more columns is stored as a point, whatever the header says.
                // The fixed-position branch reads up to index 28, so it needs exactly these 29
                // columns.
                if (eachRows.length >= 29) {// point
                    String point_id = eachRows[0], radiant = eachRows[1], heightL = eachRows[2];
                    layer_nam = eachRows[3];
                    String remarks = eachRows[4];
                    def_layer_name = eachRows[5];
                    int index = 0;

                    for (int n = 0; n < indices.size(); n++) {
                        attr_value_string.append(eachRows[indices.get(n)]);
                        attr_value_string.append(",");
                        // index ends up as one past the last attribute column, so the style fields
                        // are read right after the attributes. With no attribute columns it stays
                        // 0, and the fixed positions in the else branch are used.
                        index = indices.get(indices.size() - 1) + 1;
                    }
                    String pointID, layerCRS, fontName, fontColor, fontHaloWidth, fontHaloColor, legend,
                            enableColumnExpression, fromColumn, toColumn, importOption, toolType, created_by,
                            selected, vectorName, styleName, styleFillColour, styleOutlinecolour, fontSize,
                            fontOffsetX, fontOffsetY, fontUpSideIndicator;
                    if (index > 0) {
                        pointID = eachRows[index];
                        index = index + 1;
                        layerCRS = eachRows[index];
                        index = index + 1;
                        fontName = eachRows[index];
                        index = index + 1;
                        fontColor = eachRows[index];
                        index = index + 1;
                        fontHaloWidth = eachRows[index];
                        index = index + 1;
                        fontHaloColor = eachRows[index];
                        index = index + 1;
                        legend = eachRows[index];
                        index = index + 1;
                        enableColumnExpression = eachRows[index];
                        index = index + 1;
                        fromColumn = eachRows[index];
                        index = index + 1;
                        toColumn = eachRows[index];
                        index = index + 1;
                        importOption = eachRows[index];
                        index = index + 1;
                        toolType = eachRows[index];
                        index = index + 1;
                        created_by = eachRows[index];
                        index = index + 1;
                        selected = eachRows[index];
                        index = index + 1;
                        vectorName = eachRows[index];
                        index = index + 1;
                        styleName = eachRows[index];
                        index = index + 1;
                        styleFillColour = eachRows[index];
                        index = index + 1;
                        styleOutlinecolour = eachRows[index];
                        index = index + 1;
                        fontSize = eachRows[index];
                        index = index + 1;
                        fontOffsetX = eachRows[index];
                        index = index + 1;
                        fontOffsetY = eachRows[index];
                        fontUpSideIndicator = eachRows[index];
                    } else {
                        pointID = eachRows[7];
                        layerCRS = eachRows[8];
                        fontName = eachRows[9];
                        fontColor = eachRows[10];
                        fontHaloWidth = eachRows[11];
                        fontHaloColor = eachRows[12];
                        legend = eachRows[13];
                        enableColumnExpression = eachRows[14];
                        fromColumn = eachRows[15];
                        toColumn = eachRows[16];
                        importOption = eachRows[17];
                        toolType = eachRows[18];
                        created_by = eachRows[19];
                        selected = eachRows[20];
                        vectorName = eachRows[21];
                        styleName = eachRows[22];
                        styleFillColour = eachRows[23];
                        styleOutlinecolour = eachRows[24];
                        fontSize = eachRows[25];
                        fontOffsetX = eachRows[26];
                        fontOffsetY = eachRows[27];
                        fontUpSideIndicator = eachRows[28];
                    }
                    // mFolder.getName() is always "Import" here, because mFolder is built with
                    // that name above.
                    db.insertMapPlottingLayersInfo(point_id,
                            remarks, def_layer_name, "No attribute", "", attr_value_string.toString(),
                            attr_name_string.toString(), "Point", mFolder.getName(), "",
                            "", "", String.valueOf(radiant), String.valueOf(heightL), timeStamp, "import", "",
                            point_id, layer_nam, pointID, layerCRS, fontName, fontColor, fontHaloWidth,
                            String.valueOf(fontHaloColor), legend, enableColumnExpression, fromColumn, toColumn, importOption,
                            toolType, created_by, selected, vectorName, styleName, styleFillColour,
                            String.valueOf(styleOutlinecolour), String.valueOf(fontSize), fontOffsetX, fontOffsetY,
                            fontUpSideIndicator, "", "", "", "", "", "", "", "");
                    layer_type = "Point";
                } else {
                    // Shorter rows are typed from the header. The checks run in order accuracy,
                    // then perimeter, then distance. A row whose header matches none of these is
                    // skipped and leaves layer_type unchanged.
                    String[] header_text_field = field_name.get(0);
                    List<String> textList = Arrays.asList(header_text_field);
                    if (textList.contains("accuracy")) {
                        layer_type = "Point";
                        String point_id = eachRows[0], radiant = eachRows[1], heightL = eachRows[2];
                        layer_nam = eachRows[3];
                        String remarks = eachRows[4];
                        def_layer_name = eachRows[5];
                        int index = 0;
                        for (int n = 0; n < indices.size(); n++) {
                            attr_value_string.append(eachRows[indices.get(n)]);
                            attr_value_string.append(",");
                            index = indices.get(indices.size() - 1) + 1;
                        }
                        String pointID, layerCRS, fontName, fontColor, fontHaloWidth, fontHaloColor, legend;
                        if (index > 0) {
                            pointID = eachRows[index];
                            index = index + 1;
                            layerCRS = eachRows[index];
                            index = index + 1;
                            fontName = eachRows[index];
                            index = index + 1;
                            fontColor = eachRows[index];
                            index = index + 1;
                            fontHaloWidth = eachRows[index];
                            index = index + 1;
                            fontHaloColor = eachRows[index];
                            legend = eachRows[index];
                        } else {
                            // For fixed positions on this short point path, the row needs at least
                            // 14 columns.
                            pointID = eachRows[7];
                            layerCRS = eachRows[8];
                            fontName = eachRows[9];
                            fontColor = eachRows[10];
                            fontHaloWidth = eachRows[11];
                            fontHaloColor = eachRows[12];
                            legend = eachRows[13];
                        }
                        db.insertMapPlottingLayersInfo(point_id,
                                remarks, def_layer_name, "No attribute", "", attr_value_string.toString(),
                                attr_name_string.toString(), "Point", "Point Layer", "",
                                "", "", String.valueOf(radiant), String.valueOf(heightL), timeStamp, "import", "",
                                point_id, layer_nam, pointID, layerCRS, fontName, fontColor, fontHaloWidth,
                                String.valueOf(fontHaloColor), legend, "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "");
                    } else if (textList.contains("perimeter")) {
                        layer_type = "Polygon";
                        // For fixed positions on polygon rows, the row needs at least 15 columns.
                        String col0 = eachRows[0], col1 = eachRows[1], col2 = eachRows[2], col3 = eachRows[3];
                        def_layer_name = eachRows[4];
                        int index = 0;
                        for (int n = 0; n < indices.size(); n++) {
                            attr_value_string.append(eachRows[indices.get(n)]);
                            attr_value_string.append(",");
                            index = indices.get(indices.size() - 1) + 1;
                        }
                        String col5 = "", col6 = "", col7 = "", col8 = "", col9 = "", col10 = "", col11 = "",
                                col12 = "", col13 = "", col14 = "";
                        if (index > 0) {
                            col5 = eachRows[index];
                            index = index + 1;
                            col6 = eachRows[index];
                            index = index + 1;
                            col7 = eachRows[index];
                            index = index + 1;
                            col8 = eachRows[index];
                            index = index + 1;
                            col9 = eachRows[index];
                            index = index + 1;
                            col10 = eachRows[index];
                            index = index + 1;
                            col11 = eachRows[index];
                            index = index + 1;
                            col12 = eachRows[index];
                            index = index + 1;
                            col13 = eachRows[index];
                            col14 = eachRows[index];
                        } else {
                            col5 = eachRows[5];
                            col6 = eachRows[6];
                            col7 = eachRows[7];
                            col8 = eachRows[8];
                            col9 = eachRows[9];
                            col10 = eachRows[10];
                            col11 = eachRows[11];
                            col12 = eachRows[12];
                            col13 = eachRows[13];
                            col14 = eachRows[14];
                        }
                        db.insertMapPlottingLayersInfo(col0,
                                col3, def_layer_name, "No attribute", "", attr_value_string.toString(),
                                attr_name_string.toString(), "Polygon", "Polygon Layer", "",
                                "", "", col1, col2, timeStamp, "import", "",
                                col0, "", col5, col6, col7, col8, col9,
                                "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "",
                                col10, col11, col12, col13, String.valueOf(col14), "");
                    } else if (textList.contains("distance")) {
                        layer_type = "Line";
                        // For fixed positions on line rows, the row needs at least 13 columns.
                        String col0 = eachRows[0], col1 = eachRows[1], col2 = eachRows[2], col3 = eachRows[3];
                        def_layer_name = eachRows[4];
                        int index = 0;
                        for (int n = 0; n < indices.size(); n++) {
                            attr_value_string.append(eachRows[indices.get(n)]);
                            attr_value_string.append(",");
                            index = indices.get(indices.size() - 1) + 1;
                        }
                        String col5 = "", col6 = "", col7 = "", col8 = "", col9 = "",
                                col10 = "", col11 = "", col12 = "";
                        if (index > 0) {
                            col5 = eachRows[index];
                            index = index + 1;
                            col6 = eachRows[index];
                            index = index + 1;
                            col7 = eachRows[index];
                            index = index + 1;
                            col8 = eachRows[index];
                            index = index + 1;
                            col9 = eachRows[index];
                            index = index + 1;
                            col10 = eachRows[index];
                            index = index + 1;
                            col11 = eachRows[index];
                            col12 = eachRows[index];
                        } else {
                            col5 = eachRows[5];
                            col6 = eachRows[6];
                            col7 = eachRows[7];
                            col8 = eachRows[8];
                            col9 = eachRows[9];
                            col10 = eachRows[10];
                            col11 = eachRows[11];
                            col12 = eachRows[12];
                        }
                        db.insertMapPlottingLayersInfo(col0,
                                col3, def_layer_name, "No attribute", "", attr_value_string.toString(),
                                attr_name_string.toString(), "Line", "Line Layer", "",
                                "", "", String.valueOf(col1), String.valueOf(col2), timeStamp, "import", "",
                                col0, layer_nam, col5, col6, col7, col8, col9,
                                "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "",
                                col10, col11, "", "", "", "", col12, "");
                    }
                }
            }
            // layer_type and def_layer_name hold the values from the last row that was recognised.
            // This update runs only when at least one row matched a geometry.
            if (!TextUtils.isEmpty(layer_type)) {
                db.updateManageLayersImportFile(GISSurveyorConstants.SELECTED_IMPORT_FILE_NAME, def_layer_name,
                        "No attribute", "",
                        sameAttributeSequence, layer_type,
                        "false", "", "", "", "", "", "", timeStamp);
            }
            // Finishing and restarting the activity reloads the lists with the imported layer. A
            // file that is empty or has only a header does not trigger it.
            if (field_value.size() > 0) {
                finish();
                Intent refresh = new Intent(this, ManageLayerActivity.class);
                startActivity(refresh);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String sameAttributeSequence = "";

    /**
     * rnd.nextInt(999999) gives 0 to 999998, zero-padded to six digits. For example, 42 becomes
     * "000042". The value is random, not counted, so two calls can return the same string.
     */
    public String getSameAttributeSequence() {
        Random rnd = new Random();
        sameAttributeSequence = String.format("%06d", rnd.nextInt(999999));
        return sameAttributeSequence;
    }

    /**
     * Deletes every entry under Pictures/<layer name> but keeps that folder itself. Nothing
     * happens if the path is not a directory.
     */
    private void clearLayerPlottingData(ModelManageLayer modelManageLayer) {
        String directoryPath = Environment.getExternalStorageDirectory().toString() + "/" +
                getResources().getString(R.string.app_name) + "/Pictures/" + modelManageLayer.getLayerName();
        File file = new File(directoryPath);
        if (file.isDirectory()) {
            String[] fileList = file.list();
            for (int i = 0; i < fileList.length; i++) {
                File myFile = new File(file, fileList[i]);
                deleteFilesContainFolder(myFile);
            }
        }
    }

    /**
     * Clears only one level. Direct children are deleted, then the entry itself. A nested folder
     * that still has content is not removed, so the final delete fails and false is returned.
     */
    private boolean deleteFilesContainFolder(File fileOrDir) {
        String filepath = String.valueOf(fileOrDir);
        File folder = new File(filepath);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            // listFiles() returns null when the entry is a plain file
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        // For a plain file this removes the file itself.
        return folder.delete();
    }

    /**
     * Flips the layer's active flag and then rebuilds the tabs so the lists show the new state.
     */
    private void setLayerActive(ModelManageLayer modelManageLayer, String selected_tab_name) {
        String isActive;
        // Any stored value other than "true" (case-insensitive) counts as inactive, so the layer
        // becomes active.
        if (modelManageLayer.getIsActiveLayer().equalsIgnoreCase("true")) {
            isActive = "false";
        } else {
            isActive = "true";
        }
        updateActiveLayerForExisting(modelManageLayer.getLayerType(), modelManageLayer.getLayerName(),
                modelManageLayer.getLayerDesc(), modelManageLayer.getDefaultAttrName(),
                modelManageLayer.getAttrDescription(), modelManageLayer.getAttrSequenceNumber(),
                isActive, modelManageLayer.getIsShowLabel(), modelManageLayer.getLabelBasedFileName(),
                modelManageLayer.getFeatureSelectedColor(), modelManageLayer.getPolygonOutLineSelectedColor(),
                modelManageLayer.getPolygonFillSelectedColor(), modelManageLayer.getIsLayerView(),
                modelManageLayer.getTimeStamp(), "Edit");
        // The view status is reset to "false" after every toggle, in either direction.
        db.updateLayerViewStatus(modelManageLayer.getLayerName(), modelManageLayer.getTimeStamp(), "false");

        // A new adapter is set so the fragments reload from the database after the update.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);

        if (selected_tab_name.equalsIgnoreCase("Point")) {
            binding.slidingTabs.setScrollPosition(0, 0, true);
            binding.viewPager.setCurrentItem(0);
        }
        if (selected_tab_name.equalsIgnoreCase("Line")) {
            binding.slidingTabs.setScrollPosition(1, 0, true);
            binding.viewPager.setCurrentItem(1);
        }
        if (selected_tab_name.equalsIgnoreCase("Polygon")) {
            binding.slidingTabs.setScrollPosition(2, 0, true);
            binding.viewPager.setCurrentItem(2);
        }
        // This runs after the database update, so it sees the flag that was just written.
        setActiveLayerDataInPref();

    }

}
