package com.dalvazo.gissurveyor.activity;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.valdesekamdem.library.mdtoast.MDToast;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that imports a GeoJSON FeatureCollection from the app's Import folder into the local
 * database as a layer, its attribute definitions and one row per point or vertex.
 */
public class ManageLayerActivity extends AppCompatActivity{

    /**
     * Used without a null check, so it must be assigned before any import runs.
     */
    DataHelpManager db;
    /**
     * layerName is the file name inside the Import folder. layer_type is removed from it to get
     * the stored layer name. The geometry type of the first feature decides how the whole file is
     * stored. Errors from a missing file or bad JSON are only printed, and no toast is shown for
     * them.
     */
    private void geoJsonReadParse(String layerName,String layer_type){

        JSONArray vertices = new JSONArray();
        try {
            // The path is external storage, then the app name string, then "/Import/", then the
            // file name as given.
            File file = new File(Environment.getExternalStorageDirectory(),getResources().getString(R.string.app_name)+"/Import/"+layerName);
            FileInputStream fis = new FileInputStream(file);
            String json = null;
            try {
                FileChannel fc = fis.getChannel();
                // Maps the whole file at once and decodes it with the default charset, which is
                // UTF-8 on Android.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception ex) {
                // A read failure is only printed, so json stays null and parsing below still runs.
                ex.printStackTrace();
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Parsing happens after the stream is closed because the whole text has already been
            // decoded.
            JSONObject featureCollection=new JSONObject(json);
            if(featureCollection.has("features")) {
                JSONArray demoArray = featureCollection.getJSONArray("features");
                JSONObject JsonObject = new JSONObject();
                JSONObject demo = new JSONObject();

                JSONObject geometry = new JSONObject();

                StringBuilder fieldValue = new StringBuilder();
                StringBuilder fieldNames = new StringBuilder();
                // An empty "features" array throws here. The exception is caught below, so nothing
                // is imported.
                JsonObject = demoArray.getJSONObject(0);

                // If the first feature has no geometry, nothing is imported and no toast is shown,
                // even when later features have one.
                if (JsonObject.has("geometry")) {
                    geometry = JsonObject.getJSONObject("geometry");
                    // Only "Point", "LineString" and "Polygon" are handled, compared
                    // case-insensitively. Any other type is skipped silently.
                    String layerType = geometry.getString("type");

                    if(layerType.equalsIgnoreCase("Point")){
                        // "No attributes" only survives when the first feature has no properties.
                        // In that case the lookup of layer_description below throws before
                        // anything is stored for the layer.
                        String AttrName = "No attributes";
                        String AttrDescription = "";
                        String AttrSeqNo = "";


                        if (JsonObject.has("properties")) {
                            JSONObject properties = JsonObject.getJSONObject("properties");
                            if (properties.has("AttrName")) {
                                if (!TextUtils.isEmpty(properties.getString("AttrName"))) {
                                    AttrName = properties.getString("AttrName");
                                    AttrDescription = properties.getString("AttrDescription");
                                    AttrSeqNo = properties.getString("AttrSeqNo");
                                    ArrayList<String> fieldNameArray = new ArrayList<>();

                                    // Attribute definitions come only from the first feature.
                                    // Every FieldsData entry must hold all six keys read below,
                                    // because getString throws on a missing key.
                                    for (int i = 0; i < properties.getJSONArray("FieldsData").length(); i++) {
                                        fieldNameArray.add(properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames"));

                                        String fieldName = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames");
                                        String fieldValues = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldValues");
                                        String fieldDefaultValue = properties.getJSONArray("FieldsData").getJSONObject(i).getString("DefaultValue");
                                        String fieldType = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldDatatype");
                                        String fieldTextbox = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldTextBox");
                                        String fieldRequired = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldRequired");


                                        // (AttrName, AttrSeqNo, fieldName) is the duplicate key,
                                        // so importing the same file again adds no new attribute
                                        // rows.
                                        if (!db.isAttrNameExistForImportLayer(AttrName,AttrSeqNo,fieldName)) {

                                            db.insertManageAttributes(AttrName,
                                                    AttrDescription,
                                                    fieldName,
                                                    fieldTextbox,
                                                    fieldRequired,
                                                    fieldType,
                                                    fieldDefaultValue,
                                                    fieldValues,
                                                    getCurrentTimeStamp(),AttrSeqNo);
                                        }
                                    }
                                    // The builders are rebuilt from the first feature's values,
                                    // and every point row gets these same strings. Each entry ends
                                    // with a comma. For example, fields Owner and Area with values
                                    // "A" and "12" give "Owner,Area," and "A,12,".
                                    fieldValue = new StringBuilder();
                                    fieldNames = new StringBuilder();
                                    for (int i = 0; i < fieldNameArray.size(); i++) {
                                        fieldNames.append(fieldNameArray.get(i)).append(",");

                                        // properties must hold a key named after each field, or
                                        // getString throws.
                                        String value = properties.getString(fieldNameArray.get(i));
                                        fieldValue.append(value).append(",");
                                    }
                                } else {
                                    // An empty AttrName still stores one placeholder attribute row
                                    // of empty strings. The check keeps it to a single row.
                                    if (!db.isAttrNameExistForImportLayer("","","")) {
                                        db.insertManageAttributes("",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                getCurrentTimeStamp(),"");
                                    }
                                    // The layer and its rows are stored with an empty attribute
                                    // name rather than "No attributes".
                                    AttrName = "";
                                }
                            } else {
                                if (!db.isAttrNameExistForImportLayer( "", "","")) {

                                    db.insertManageAttributes("",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            getCurrentTimeStamp(),"");
                                }
                                AttrName = "";
                            }
                        }

                        // Taken once, so the layer record and all of its rows carry the same
                        // stamp.
                        String currentTimeStamp = currentTimeStamp();

                        // Removes every occurrence of layer_type. For example, "wells.geojson"
                        // with ".geojson" gives "wells".
                        String fileName = layerName.replace(layer_type, "");

                        // The duplicate check runs after attribute definitions have been written.
                        // A rejected layer still leaves its attribute rows, but no layer or point
                        // rows.
                        if(!db.isSameLayerWithAttrExists(layerType,fileName,AttrSeqNo)) {

                            // layer_description is always read from the first feature's properties
                            // and is shared by all rows.
                            db.insertManageLayers(fileName,
                                    JsonObject.getJSONObject("properties").getString("layer_description"),
                                    AttrName,
                                    AttrDescription,
                                    AttrSeqNo,
                                    layerType,
                                    "false",
                                    "false",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "false",
                                    currentTimeStamp);


                            // One row per point feature. Features without geometry are skipped.
                            for (int i = 0; i < demoArray.length(); i++) {
                                if (demoArray.getJSONObject(i).has("geometry")) {
                                    geometry = new JSONObject();
                                    demo = new JSONObject();
                                    // Every feature with a geometry needs properties holding
                                    // "name", "description" and "created", or getString throws.
                                    demo = demoArray.getJSONObject(i).getJSONObject("properties");
                                    geometry=demoArray.getJSONObject(i).getJSONObject("geometry");

                                    // Each point gets its own random tag id.
                                    db.insertMapPlottingLayersInfo(String.valueOf(getRandomNumber()),
                                            demo.getString("name"),
                                            demo.getString("description"),
                                            AttrName,
                                            AttrDescription,
                                            fieldValue.toString(),
                                            fieldNames.toString(),
                                            layerType,
                                            fileName,
                                            JsonObject.getJSONObject("properties").getString("layer_description"),
                                            "",
                                            "",
                                            String.valueOf(geometry.getJSONArray("coordinates").get(0)),
                                            String.valueOf(geometry.getJSONArray("coordinates").get(1)),
                                            currentTimeStamp,
                                            "true",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            demo.getString("created"),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            String.valueOf(demoArray.length()),"");

                                }
                            }
                            MDToast.makeText(this, "Layer imported Successfully.").show();
                        }else {
                            MDToast.makeText(this, "Layer with same name and same attribute already exists.").show();
                        }
                    }else if(layerType.equalsIgnoreCase("LineString")){
                        // Unlike the Point branch, the default attribute name here is empty.
                        String AttrName = "";
                        String AttrDescription = "";
                        String AttrSeqNo = "";
                        // If the first feature has no properties, nothing below runs: no layer, no
                        // rows and no toast.
                        if (JsonObject.has("properties")) {
                            JSONObject properties = JsonObject.getJSONObject("properties");
                            if (properties.has("AttrName")) {
                                if (!TextUtils.isEmpty(properties.getString("AttrName"))) {
                                    AttrName = properties.getString("AttrName");
                                    AttrDescription = properties.getString("AttrDescription");
                                    AttrSeqNo = properties.getString("AttrSeqNo");
                                    ArrayList<String> fieldNameArray = new ArrayList<>();

                                    for (int i = 0; i < properties.getJSONArray("FieldsData").length(); i++) {
                                        fieldNameArray.add(properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames"));

                                        String fieldName = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames");
                                        String fieldValues = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldValues");
                                        String fieldDefaultValue = properties.getJSONArray("FieldsData").getJSONObject(i).getString("DefaultValue");
                                        String fieldType = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldDatatype");
                                        String fieldTextbox = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldTextBox");
                                        String fieldRequired = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldRequired");


                                        if (!db.isAttrNameExistForImportLayer(AttrName,AttrSeqNo,fieldName)) {

                                            db.insertManageAttributes(AttrName,
                                                    AttrDescription,
                                                    fieldName,
                                                    fieldTextbox,
                                                    fieldRequired,
                                                    fieldType,
                                                    fieldDefaultValue,
                                                    fieldValues,
                                                    getCurrentTimeStamp(),AttrSeqNo);
                                        }
                                    }
                                    fieldValue = new StringBuilder();
                                    fieldNames = new StringBuilder();
                                    for (int i = 0; i < fieldNameArray.size(); i++) {
                                        fieldNames.append(fieldNameArray.get(i)).append(",");

                                        String value = properties.getString(fieldNameArray.get(i));
                                        fieldValue.append(value).append(",");
                                    }
                                } else {
                                    if (!db.isAttrNameExistForImportLayer("","","")) {
                                        db.insertManageAttributes("",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                getCurrentTimeStamp(),"");
                                    }
                                }
                            } else {
                                if (!db.isAttrNameExistForImportLayer( "", "","")) {

                                    db.insertManageAttributes("",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            getCurrentTimeStamp(),"");
                                }
                            }

                            String currentTimeStamp = currentTimeStamp();

                            String fileName = layerName.replace(layer_type, "");

                            // The layer record is written here without a duplicate check. It is
                            // stored as "Line", while the check further down passes the type
                            // exactly as read from the file.
                            db.insertManageLayers(fileName,
                                    JsonObject.getJSONObject("properties").getString("layer_description"),
                                    AttrName,
                                    AttrDescription,
                                    AttrSeqNo,
                                    "Line",
                                    "false",
                                    "false",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "false",
                                    currentTimeStamp);


                            JSONArray coordinatesArray=new JSONArray();

                            // total number of vertices over all features
                            int countSize=0;
                            // Only features with a geometry count. For example, two lines of 3 and
                            // 4 vertices give 7, and that 7 is written on every one of the 7 rows.
                            for (int i = 0; i < demoArray.length(); i++) {
                                JSONArray coordinate=new JSONArray();
                                if (demoArray.getJSONObject(i).has("geometry")) {

                                    geometry = demoArray.getJSONObject(i).getJSONObject("geometry");
                                    coordinate=geometry.getJSONArray("coordinates");
                                    countSize=countSize+coordinate.length();

                                }
                            }

                            for (int i = 0; i < demoArray.length(); i++) {
                                if (demoArray.getJSONObject(i).has("geometry")) {
                                    geometry = new JSONObject();
                                    demo = new JSONObject();
                                    demo = demoArray.getJSONObject(i).getJSONObject("properties");
                                    geometry=demoArray.getJSONObject(i).getJSONObject("geometry");

                                    coordinatesArray=geometry.getJSONArray("coordinates");

                                    // The check and its toast run once per feature, so a file with
                                    // several lines can show several toasts. The outcome can
                                    // differ between features because earlier features have
                                    // already been inserted.
                                    if(!db.isSameLayerWithAttrExists(layerType,fileName,AttrSeqNo)){

                                        // One random tag id per feature, shared by all its vertex
                                        // rows, so the vertices of one line stay grouped.
                                        String tag_id=String.valueOf(getRandomNumber());
                                        // One row per vertex. coordinates must be a flat list of
                                        // [x, y] pairs.
                                        for(int j=0;j<coordinatesArray.length();j++){
                                            db.insertMapPlottingLayersInfo(
                                                    tag_id,
                                                    demo.getString("name"),
                                                    demo.getString("description"),
                                                    AttrName,
                                                    AttrDescription,
                                                    fieldValue.toString(),
                                                    fieldNames.toString(),
                                                    "Line",
                                                    fileName,
                                                    JsonObject.getJSONObject("properties").getString("layer_description"),
                                                    "",
                                                    "",
                                                    String.valueOf(coordinatesArray.getJSONArray(j).get(0)),
                                                    String.valueOf(coordinatesArray.getJSONArray(j).get(1)),
                                                    currentTimeStamp,
                                                    "true",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    demo.getString("created"),
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    String.valueOf(countSize),"");

                                        }
                                        MDToast.makeText(this, "Layer imported Successfully.").show();
                                    }else {
                                        MDToast.makeText(this, "Layer with same name and same attribute already exists.").show();
                                    }

                                }
                            }
                        }
                    } else if(layerType.equalsIgnoreCase("Polygon")){
                        // A Polygon file needs properties on its first feature. Otherwise nothing
                        // is stored and no toast is shown.
                        if (JsonObject.has("properties")) {

                            geometry = new JSONObject();
                            demo = new JSONObject();
                            String AttrName = "";
                            String AttrDescription = "";
                            String AttrSeqNo = "";

                            JSONObject properties = JsonObject.getJSONObject("properties");
                            if (properties.has("AttrName")) {
                                if (!TextUtils.isEmpty(properties.getString("AttrName"))) {
                                    AttrName = properties.getString("AttrName");
                                    AttrDescription = properties.getString("AttrDescription");
                                    AttrSeqNo = properties.getString("AttrSeqNo");
                                    ArrayList<String> fieldNameArray = new ArrayList<>();

                                    for (int i = 0; i < properties.getJSONArray("FieldsData").length(); i++) {
                                        fieldNameArray.add(properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames"));

                                        String fieldName = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldNames");
                                        String fieldValues = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldValues");
                                        String fieldDefaultValue = properties.getJSONArray("FieldsData").getJSONObject(i).getString("DefaultValue");
                                        String fieldType = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldDatatype");
                                        String fieldTextbox = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldTextBox");
                                        String fieldRequired = properties.getJSONArray("FieldsData").getJSONObject(i).getString("FieldRequired");


                                        if (!db.isAttrNameExistForImportLayer(AttrName,AttrSeqNo,fieldName)) {

                                            db.insertManageAttributes(AttrName,
                                                    AttrDescription,
                                                    fieldName,
                                                    fieldTextbox,
                                                    fieldRequired,
                                                    fieldType,
                                                    fieldDefaultValue,
                                                    fieldValues,
                                                    getCurrentTimeStamp(),AttrSeqNo);
                                        }
                                    }
                                    fieldValue = new StringBuilder();
                                    fieldNames = new StringBuilder();
                                    for (int i = 0; i < fieldNameArray.size(); i++) {
                                        fieldNames.append(fieldNameArray.get(i)).append(",");

                                        String value = properties.getString(fieldNameArray.get(i));
                                        fieldValue.append(value).append(",");
                                    }
                                } else {
                                    if (!db.isAttrNameExistForImportLayer("","","")) {
                                        db.insertManageAttributes("",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                getCurrentTimeStamp(),"");
                                    }
                                }
                            } else {
                                if (!db.isAttrNameExistForImportLayer( "", "","")) {

                                    db.insertManageAttributes("",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            getCurrentTimeStamp(),"");
                                }
                            }
                            String currentTimeStamp = currentTimeStamp();

                            String fileName = layerName.replace(layer_type, "");

                            // Unlike the LineString branch, the duplicate check runs once, before
                            // the layer record is written. A rejected file still leaves the
                            // attribute rows written above.
                            if(!db.isSameLayerWithAttrExists(layerType,fileName,AttrSeqNo)) {

                                db.insertManageLayers(fileName,
                                        JsonObject.getJSONObject("properties").getString("layer_description"),
                                        AttrName,
                                        AttrDescription,
                                        AttrSeqNo,
                                        "Polygon",
                                        "false",
                                        "false",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "false",
                                        currentTimeStamp);


                                // total number of vertices over all features
                                int countSize=0;
                                // Counted before inserting because every row carries the final
                                // total, not a running count.
                                for (int i = 0; i < demoArray.length(); i++) {
                                    JSONArray coordinate=new JSONArray();
                                    if (demoArray.getJSONObject(i).has("geometry")) {

                                        geometry = demoArray.getJSONObject(i).getJSONObject("geometry");
                                        coordinate=geometry.getJSONArray("coordinates");
                                        countSize=countSize+coordinate.length();

                                    }
                                }

                                JSONArray coordinatesArray=new JSONArray();
                                for (int i = 0; i < demoArray.length(); i++) {
                                    if (demoArray.getJSONObject(i).has("geometry")) {
                                        geometry = new JSONObject();
                                        demo = new JSONObject();
                                        demo = demoArray.getJSONObject(i).getJSONObject("properties");
                                        geometry=demoArray.getJSONObject(i).getJSONObject("geometry");

                                        // Read as a flat list of [x, y] pairs. Each entry must
                                        // itself be an array with at least two values.
                                        coordinatesArray=geometry.getJSONArray("coordinates");

                                        // All vertex rows of one polygon share this id.
                                        String tag_id=String.valueOf(getRandomNumber());

                                        for(int j=0;j<coordinatesArray.length();j++){
                                            db.insertMapPlottingLayersInfo(
                                                    tag_id,
                                                    demo.getString("name"),
                                                    demo.getString("description"),
                                                    AttrName,
                                                    AttrDescription,
                                                    fieldValue.toString(),
                                                    fieldNames.toString(),
                                                    "Polygon",
                                                    fileName,
                                                    JsonObject.getJSONObject("properties").getString("layer_description"),
                                                    "",
                                                    "unit_name",
                                                    String.valueOf(coordinatesArray.getJSONArray(j).get(0)),
                                                    String.valueOf(coordinatesArray.getJSONArray(j).get(1)),
                                                    currentTimeStamp,
                                                    "true",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    demo.getString("created"),
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    String.valueOf(countSize),"");

                                        }
                                    }
                                }
                                // Shown once for the whole file, after all features are stored.
                                MDToast.makeText(this, "Layer imported Successfully.").show();
                            }else {
                                MDToast.makeText(this, "Layer with same name and same attribute already exists.").show();
                            }
                        }

                    }
                }
            }
        } catch (FileNotFoundException e1) {
            // A missing file is only printed, and the user sees no message.
            e1.printStackTrace();
        } catch (JSONException e) {
            // A JSONException thrown part way is only printed. Rows already inserted before it
            // remain.
            e.printStackTrace();
        }
    }

}
