/*
 * Serves as the app's SQLite data-access layer. It holds one database handle, opened in the
 * constructor through DbHelper, and offers insert, update, delete and query methods for NTRIP and
 * DIP connections, user-defined attribute fields, map layers, plotted survey features, measurement
 * vertices, and ESRI, WMS and WFS overlay services. Rows are found by keys the callers supply,
 * such as random ids, time stamps and attribute sequence numbers, and not by row ids; many lookups
 * read a whole table and compare values in Java, ignoring case. Methods that return a Cursor hand
 * it to the caller open, and several write methods report their outcome with a toast through the
 * stored Context.
 */
package com.dalvazo.gissurveyor.databasemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.model.MeasurementPlottingModel;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.google.android.gms.maps.model.LatLng;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Every table this class touches stores its values as text, including flags such as "true"/"false"
 * and "1"/"0", so each check below compares strings rather than booleans or numbers.
 */
public class DataHelpManager {

    /**
     * Supplies resources and the toast host for mToast; it is kept for the object's whole
     * lifetime.
     */
    Context context;
    /**
     * The single handle every method uses for both reads and writes; it is never reopened or
     * closed by this class itself.
     */
    SQLiteDatabase db;

    /**
     * The database is opened here, so building an instance opens it at once and no separate open
     * call is needed before using any method.
     */
    public DataHelpManager(Context c) {

        context = c;
        DbHelper dbHelper = new DbHelper(context);
        db = dbHelper.getWritableDatabase();
        // db keeps the handle from this second call, and that handle serves all queries and
        // updates that follow.
        db = dbHelper.getReadableDatabase();
    }

    /**
     * Shows a short message through MDToast using the stored Context; the type code is passed
     * through unchanged, so calling this needs a Context able to show a toast.
     */
    private void mToast(String msg) {
        MDToast mdToast = MDToast.makeText(context, msg, 2);
        mdToast.show();
    }

    // Builds selection arguments the way string concatenation would, so a null value becomes "null"
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each value goes through String.valueOf, so an int such as 42 becomes "42", which
            // lets an int id be bound to a "?" placeholder like any string.
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }


    /**
     * Writes one NTRIP connection row; randomNumber is the key that fetchConnectionStatus,
     * updateNtripDipConnectionStatus, updateNtripDipRecord and deleteNtripDipRecord later use to
     * find this row again.
     */
    public void inSertNtripData(String ntripDipType,String name, String ipDomainName, String port, String userName, String password, String
            startLatitude, String startLongitude, String mountPointtable, String
                                        mountPointselected, int randomNumber,
                                String cnnStatus, int n, String ntripSelectedServerGgaMsg) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ntrip_dip_type", ntripDipType);
        contentValues.put("name", name);
        contentValues.put("ip_domain_name", ipDomainName);
        contentValues.put("port", port);
        contentValues.put("username", userName);
        contentValues.put("password", password);
        contentValues.put("latitude", startLatitude);
        contentValues.put("longitude", startLongitude);
        contentValues.put("mount_point_table", mountPointtable);
        contentValues.put("mount_point_select_value", mountPointselected);
        contentValues.put("random_number", randomNumber);
        contentValues.put("connection_status", cnnStatus);
        contentValues.put("network_datamode", n);
        contentValues.put("ntrip_selected_server_gga", ntripSelectedServerGgaMsg);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so the sign
        // of id decides which message is shown.
        long id = db.insert("NTRIP", null, contentValues);
        // Any id of zero or more counts as saved; -1 selects the insertion-failed text from the
        // app's string resources.
        if (id >= 0) {
            mToast(context.getResources().getString(R.string.saved_successfully));
        } else {
            mToast(context.getResources().getString(R.string.insertion_failed));
        }
    }

    /**
     * Writes one DIP connection row, which has only the address, port, key and status columns; the
     * DIP and NTRIP rows are kept in separate tables.
     */
    public void inSertDipData(String ntripDipType, String name, String ipDomainName, String port,int randomNumber,String cnnStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ntrip_dip_type", ntripDipType);
        contentValues.put("name", name);
        contentValues.put("ip_domain_name", ipDomainName);
        contentValues.put("port", port);
        contentValues.put("random_number", randomNumber);
        contentValues.put("connection_status", cnnStatus);
        // Uses the same success test as the NTRIP insert: a negative id means the row was not
        // written.
        long id = db.insert("DIP", null, contentValues);
        if (id >= 0) {
            mToast(context.getResources().getString(R.string.saved_successfully));
        } else {
            mToast(context.getResources().getString(R.string.insertion_failed));
        }
    }

    /**
     * The table is picked by dialogType: "NTRIP" in any case selects NTRIP, and every other value,
     * including an unknown one, selects DIP.
     */
    public String fetchConnectionStatus(int randomNumber, String dialogType){
       Cursor cursor;
        if (dialogType.equalsIgnoreCase("NTRIP")){
            // The int key is placed inside quotes in the SQL text; for example 42 gives
            // random_number = '42'.
            cursor = db.rawQuery("SELECT connection_status FROM NTRIP where random_number = '"+randomNumber+"'", null);
        }else {
            cursor = db.rawQuery("SELECT connection_status FROM DIP where random_number = '"+ randomNumber+"'", null);
        }
            // Returns the status of the first matching row, or "" when no row has this key.
            String connectionStatus="";
            // The cursor starts before the first row, so it has to be moved before the column can
            // be read; the count check keeps an empty result from being read.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                    connectionStatus =  cursor.getString(cursor.getColumnIndex("connection_status"));
            }
            cursor.close();
        return connectionStatus;
    }

    /**
     * Updates only the NTRIP table; a DIP record's status is changed through
     * updateDipConnectionStatus instead.
     */
    public void updateNtripDipConnectionStatus(int randomNumber,String conStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("connection_status", conStatus);
        // The where clause is built from the int itself, so 42 gives "random_number=42"; every
        // NTRIP row with that key receives the new status.
        db.update("NTRIP", contentValues, "random_number=" + (randomNumber), null);
    }

    /**
     * The DIP counterpart of the NTRIP status update; it changes every DIP row whose random_number
     * equals the given int.
     */
    public void updateDipConnectionStatus(int randomNumber,String conStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("connection_status", conStatus);
        db.update("DIP", contentValues, "random_number=" + (randomNumber), null);
    }

    //Getting data from ntrip table
    public Cursor fetchNtripData() {
        // The cursor is returned open and positioned before the first row; the caller reads it and
        // must close it.
        Cursor c = db.rawQuery("SELECT * FROM NTRIP", null);
        return c;
    }

    //Getting data from dip table
    public Cursor fetchDipData() {
        // Like fetchNtripData, the caller owns this cursor and has to close it.
        Cursor c = db.rawQuery("SELECT * FROM DIP", null);
        return c;
    }

    /**
     * Each MANAGE_ATTRIBUTE row is one field of an attribute; all rows of the same attribute share
     * same_attribute_sequence, and time_stamp identifies a single field row for the update and
     * delete methods below.
     */
    public void insertManageAttributes(String attrName, String attrDesc, String fName, String fEditTextName,String isFieldRequired,String fieldDataType,String defaultvalue,String fieldvalue,String timeStamp,String attributeSequenceNumber) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_description", attrDesc);
        contentValues.put("field_name", fName);
        contentValues.put("field_textbox", fEditTextName);
        contentValues.put("field_required", isFieldRequired);
        contentValues.put("field_data_type",fieldDataType);
        contentValues.put("default_value",defaultvalue);
        contentValues.put("field_value", fieldvalue);
        contentValues.put("time_stamp", timeStamp);
        contentValues.put("same_attribute_sequence", attributeSequenceNumber);
        // The insert result is not checked, so a failed write gives no message.
        db.insert("MANAGE_ATTRIBUTE", null, contentValues);
    }

    //Getting Attribute Sequence by name
    public String getAttributeSeqByName(String attrName) {
        // The selection filters rows by name in SQL, and the loop then confirms the name again in
        // Java before taking the sequence.
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name=?", args(attrName));
        // Stays "" when no row matches; insertFieldUnderExistingAttribute stores this value as the
        // new field's sequence.
        String attributeSeq="";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String attribute = cursor.getString(cursor.getColumnIndex("attribute_name"));
                if (!TextUtils.isEmpty(attribute) && attrName.equalsIgnoreCase(attribute)) {
                    // Only the first match counts; if two rows with this name hold different
                    // sequences, the first one returned by the cursor decides.
                    attributeSeq = cursor.getString(cursor.getColumnIndex("same_attribute_sequence"));
                    break;
                }
            } while (cursor.moveToNext());
        }
        return attributeSeq;
    }

    //Check if Field Name exist for attribute or not
    public boolean isNameExistForAttributeFields(String attrName, String fieldName) {
        // Returns true when any row of the named attribute has a field name equal to fieldName,
        // ignoring case; for example "Depth" matches a stored "depth".
        boolean isNameExist = false;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name=?", args(attrName));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String fName = cursor.getString(cursor.getColumnIndex("field_name"));
                // Rows with an empty or null field_name are skipped, so an attribute row that has
                // no field yet never counts as a match.
                if (!TextUtils.isEmpty(fName) && fieldName.equalsIgnoreCase(fName)) {
                    isNameExist = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isNameExist;
    }

    /**
     * Returns true when some row of this attribute and sequence has an empty or null field_name; a
     * row written with field name "" makes this true.
     */
    public boolean checkIfFirstFieldAdd(String attrName, String attrSeq) {
        boolean isFirstField = false;
        String fName;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name = ? AND same_attribute_sequence = ?", args(attrName, attrSeq));
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (cursor.getCount()!= 0) {
            do {
                fName = cursor.getString(cursor.getColumnIndex("field_name"));
                if (TextUtils.isEmpty(fName)) {
                    isFirstField = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isFirstField;
    }

    /**
     * Scans the whole table and needs all three to match: attribute name and sequence, both
     * ignoring case, and a field_name equal to fieldSquence, also ignoring case.
     */
    public boolean isAttrNameExistForImportLayer(String attrname, String attrSequence,String fieldSquence) {
        boolean isAttrNameExist = false;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String aName = cursor.getString(cursor.getColumnIndex("attribute_name"));
                String attributeSequenceNumber =  cursor.getString(cursor.getColumnIndex("same_attribute_sequence"));
                String fName = cursor.getString(cursor.getColumnIndex("field_name"));
                if (!TextUtils.isEmpty(aName) && attrname.equalsIgnoreCase(aName)) {
                    // A null stored sequence or field name never matches, because
                    // equalsIgnoreCase(null) returns false.
                    if (attrSequence.equalsIgnoreCase(attributeSequenceNumber)) {
                        if (fieldSquence.equalsIgnoreCase(fName)) {
                            isAttrNameExist = true;
                            break;
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        return isAttrNameExist;
    }

    //Check if attribute exist or note
    public boolean isNameExistForAttribute(String attrName) {
        boolean isNameExist = false;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String aName = cursor.getString(cursor.getColumnIndex("attribute_name"));
                if (!TextUtils.isEmpty(aName) && attrName.equalsIgnoreCase(aName)) {
                    isNameExist = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isNameExist;
    }

    //Delete Attribute Row
    public void deleteAttributesRecords(String attr_seq_number) {
        // Removes every row sharing the sequence, which takes the attribute out together with all
        // of its fields, and then shows a toast.
        db.execSQL("DELETE FROM MANAGE_ATTRIBUTE where same_attribute_sequence=?", args(attr_seq_number));
        mToast("Attribute deleted successfully");
    }

    // Delete individual field
    public void deleteField(String timeStamp) {
        // Removes the field row or rows carrying this time stamp; the rest of the attribute stays
        // in place.
        db.execSQL("DELETE FROM MANAGE_ATTRIBUTE where time_stamp=?", args(timeStamp));
        mToast("Field deleted successfully");
    }

    public Cursor fetchFieldDataPerAttr(String attr_name, String field_name) {
        // Both values must match exactly as SQL compares them, unlike the Java checks elsewhere
        // that ignore case; the caller closes the cursor.
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name = ? AND field_name = ?", args(attr_name, field_name));
        return cursor;
    }

    // Update the field value of a particular field
    public void deleteParticularField(String timeStamp, String field_value) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("field_value", field_value);
        db.update("MANAGE_ATTRIBUTE", contentValues, "time_stamp=?", args(timeStamp));
    }

    //Getting data from MANAGE_ATTRIBUTE table
    public Cursor fetchManageAttributesData() {
        Cursor c = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE", null);
        return c;
    }

    //Getting data from MANAGE_ATTRIBUTE table
    public ArrayList<ModelField> fetchFieldsForParticularAttributes(String attr_name, String attr_sequence_number) {
        ArrayList<ModelField> arrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name = ? AND same_attribute_sequence = ?", args(attr_name, attr_sequence_number));
        // moveToFirst returns false on an empty result, so no rows leaves the list empty and it is
        // returned instead of null.
        if (cursor.moveToFirst()) {
            if (cursor != null && cursor.getCount() > 0) {
                do {
                    ModelField modelField = new ModelField();
                    // Rows whose field_name is empty are included as well; callers that want real
                    // fields only have to filter them out.
                    modelField.setFieldName(cursor.getString(cursor.getColumnIndex("field_name")));
                    modelField.setFieldTextbox(cursor.getString(cursor.getColumnIndex("field_textbox")));
                    modelField.setFieldRequired(cursor.getString(cursor.getColumnIndex("field_required")));
                    modelField.setFieldDataType(cursor.getString(cursor.getColumnIndex("field_data_type")));
                    modelField.setDefaultValue(cursor.getString(cursor.getColumnIndex("default_value")));
                    modelField.setFieldValue(cursor.getString(cursor.getColumnIndex("field_value")));
                    modelField.setTimeStamp(cursor.getString(cursor.getColumnIndex("time_stamp")));
                    arrayList.add(modelField);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return arrayList;
    }

    public Cursor fetchParticularFields(String attr_name, String attr_sequence_number, String timestamp) {
        // Narrows to one field by adding the time stamp to the attribute name and sequence; the
        // caller closes the cursor.
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name = ? AND same_attribute_sequence = ? AND time_stamp = ?", args(attr_name, attr_sequence_number, timestamp));
        return cursor;
    }

    public Cursor fetchFieldsAfterNewAdded(String attr_name, String attr_sequence_number) {
        // Returns every row of the attribute and sequence, including a field inserted just before
        // the call.
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_ATTRIBUTE where attribute_name = ? AND same_attribute_sequence = ?", args(attr_name, attr_sequence_number));
        return cursor;
    }

    //Updating MANAGE_ATTRIBUTE
    public void updateManageAttribute(String fName, String fEditTextName, String isFieldRequired, String fieldDataType, String defaultvalue,String fieldvalue, String timeStamp) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("field_name", fName);
        contentValues.put("field_textbox", fEditTextName);
        contentValues.put("field_required", isFieldRequired);
        contentValues.put("field_data_type",fieldDataType);
        contentValues.put("default_value",defaultvalue);
        contentValues.put("field_value", fieldvalue);
        db.update("MANAGE_ATTRIBUTE", contentValues, "time_stamp=?", args(timeStamp));
    }


    //Updating MANAGE_ATTRIBUTE name and description on basis of attribute sequence
    public void updateManageAttributeNameDesc(String attrName,String attrDesc, String attributeSequenceNumber) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_description", attrDesc);
        db.update("MANAGE_ATTRIBUTE", contentValues, "same_attribute_sequence=?", args(attributeSequenceNumber));
    }

    //Updating Default Value of filed
    public void updateDefaultValuesUnderField(String timeStamp,  String defaultv) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("field_value", defaultv);
        db.update("MANAGE_ATTRIBUTE", contentValues, "time_stamp=?", args(timeStamp));
    }

    // Get Existing Field Values
    public String fetchExistingValues(String timeStamp) {
        Cursor cursor = db.rawQuery("SELECT field_value FROM MANAGE_ATTRIBUTE where time_stamp = ?", args(timeStamp));
        String fieldValue = "";
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                fieldValue = cursor.getString(cursor.getColumnIndex("field_value"));
            } while (cursor.moveToNext());
        }
        return fieldValue;
    }

    //Manage Layers Table
    //add a layer
    public void insertManageLayers(String layerName, String layerDesc, String attrName, String attrDesc, String attributeSequenceNumber,String layerType,String isActiveLayers,String isShowLabels,String lableBasedFileld,String layerFeatureColor,String polyGonOutlineColor,String polygonFillColor,String isLayerView, String layerTimeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_description", layerDesc);
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_desc", attrDesc);
        contentValues.put("attribute_sequence_number", attributeSequenceNumber);
        contentValues.put("layer_type",layerType);
        contentValues.put("is_active_layer", isActiveLayers);
        contentValues.put("is_show_labels", isShowLabels);
        contentValues.put("lable_based_field", lableBasedFileld);
        contentValues.put("layer_feature_color", layerFeatureColor);
        contentValues.put("polygon_outline_color", polyGonOutlineColor);
        contentValues.put("polygon_fill_color", polygonFillColor);
        // The flags is_active_layer and is_layer_view are read back as the text "true";
        // getPointLayerIsView parses it with Boolean.parseBoolean.
        contentValues.put("is_layer_view", isLayerView);
        contentValues.put("time_stamp", layerTimeStamp);
        db.insert("MANAGE_LAYERS", null, contentValues);
    }

    //Getting data from MANAGE_LAYERS table
    public Cursor fetchAllLayerListData() {
        Cursor c = db.rawQuery("SELECT * FROM MANAGE_LAYERS", null);
        return c;
    }

    public Cursor fetchLayerRecordsBasedOnType(String layer_type) {
        // Returns the layers of one type, such as "Point", "Line" or "Polygon" as compared
        // elsewhere here; the caller closes the cursor.
        Cursor c = db.rawQuery("SELECT * FROM MANAGE_LAYERS WHERE layer_type = ?", args(layer_type));
        return c;
    }

    /**
     * Returns the first layer whose is_active_layer equals "true" ignoring case, copied into a
     * ModelManageLayer, or null when none is marked active.
     */
    public ModelManageLayer getActiveLayerData() {
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_LAYERS", null);
        cursor.moveToFirst();
        ModelManageLayer modelManageLayer = null;
        if (cursor.getCount()!= 0) {
            do {
                String isActive = cursor.getString(cursor.getColumnIndex("is_active_layer"));
                if (isActive.equalsIgnoreCase("true")) {
                    modelManageLayer = new ModelManageLayer();
                    modelManageLayer.setLayerName(cursor.getString(cursor.getColumnIndex("layer_name")));
                    modelManageLayer.setLayerDesc(cursor.getString(cursor.getColumnIndex("layer_description")));
                    modelManageLayer.setDefaultAttrName(cursor.getString(cursor.getColumnIndex("attribute_name")));
                    modelManageLayer.setAttrDescription(cursor.getString(cursor.getColumnIndex("attribute_desc")));
                    modelManageLayer.setAttrSequenceNumber(cursor.getString(cursor.getColumnIndex("attribute_sequence_number")));
                    modelManageLayer.setLayerType(cursor.getString(cursor.getColumnIndex("layer_type")));
                    modelManageLayer.setIsActiveLayer(cursor.getString(cursor.getColumnIndex("is_active_layer")));
                    modelManageLayer.setIsShowLabel(cursor.getString(cursor.getColumnIndex("is_show_labels")));
                    modelManageLayer.setLabelBasedFileName(cursor.getString(cursor.getColumnIndex("lable_based_field")));
                    modelManageLayer.setFeatureSelectedColor(cursor.getString(cursor.getColumnIndex("layer_feature_color")));
                    modelManageLayer.setPolygonOutLineSelectedColor(cursor.getString(cursor.getColumnIndex("polygon_outline_color")));
                    modelManageLayer.setPolygonFillSelectedColor(cursor.getString(cursor.getColumnIndex("polygon_fill_color")));
                    modelManageLayer.setIsLayerView(cursor.getString(cursor.getColumnIndex("is_layer_view")));
                    modelManageLayer.setTimeStamp(cursor.getString(cursor.getColumnIndex("time_stamp")));
                    // Stops at the first active row; if more than one row is marked active, the
                    // later ones are never read.
                    break;
                }
            } while (cursor.moveToNext());
        }
        return modelManageLayer;
    }

    //     Delete particular layer
    public void deleteLayerRecord(String layer_name,String timeStamp) {
        // Deletes only the layer row; its plotted features stay in MAP_PLOTTING_LAYERS until
        // clearLayerPlottingInfoRecords is called with the same name and time stamp.
        db.execSQL("DELETE FROM MANAGE_LAYERS where layer_name=? AND time_stamp = ?", args(layer_name, timeStamp));
        mToast("Layer deleted successfully");
    }

    /**
     * Works in two steps: it finds the first plotted row with this feature id, takes its
     * layer_time_stamp, and then asks getActiveStatus whether that layer is active.
     */
    public boolean getIsActiveLayer(String id) {
        boolean getActiveStatus = false;
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ?", args(id));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            String layerTimeStamp = cursor.getString(cursor.getColumnIndex("layer_time_stamp"));
            // With no plotted row for the id, the layer is never looked up and the result stays
            // false.
            getActiveStatus = getActiveStatus(layerTimeStamp);
        }
        return getActiveStatus;
    }

    /**
     * Reads the first MANAGE_LAYERS row with this time stamp; only an is_active_layer of "true",
     * ignoring case, gives true, while empty, null or other text gives false.
     */
    private boolean getActiveStatus(String timeStamp) {
        boolean b = false;
        // The time stamp is bound directly rather than through args, so it is passed on as given.
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_LAYERS WHERE time_stamp = ?", new String[]{timeStamp});
        if (cursor != null && cursor.moveToFirst()) {
            if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("is_active_layer"))) && cursor.getString(cursor.getColumnIndex("is_active_layer")).equalsIgnoreCase("true")) {
                b = true;
            }
        }
        cursor.close();
        return b;
    }

    // If same layer exist with same attribute sequence
    public boolean isSameLayerWithAttrExists(String layerType, String layerName, String attrsequence) {
        boolean isSameLayerExist = false;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_LAYERS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String estlayertype = cursor.getString(cursor.getColumnIndex("layer_type"));
                String existattrsequence = cursor.getString(cursor.getColumnIndex("attribute_sequence_number"));
                String existlayerName = cursor.getString(cursor.getColumnIndex("layer_name"));
                // A row with an empty or null layer_type is skipped before the name and sequence
                // are compared.
                if (!TextUtils.isEmpty(estlayertype)) {
                    if (layerType.equalsIgnoreCase(estlayertype)) {
                        if (layerName.equalsIgnoreCase(existlayerName)) {
                            if (attrsequence.equalsIgnoreCase(existattrsequence)) {
                                isSameLayerExist = true;
                                break;
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        return isSameLayerExist;
    }

    //Updating update manage layer
    public void updateManageLayers(String layerName, String layerDesc, String attrName, String attrDesc, String attributeSequenceNumber, String layerType, String isActiveLayers, String isShowLabels, String lableBasedField, String layerFeatureColor, String polyGonOutlineColor, String polygonFillColor, String isLayerView,String timeStamp) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_description", layerDesc);
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_desc", attrDesc);
        contentValues.put("attribute_sequence_number", attributeSequenceNumber);
        contentValues.put("layer_type", layerType);
        contentValues.put("is_active_layer", isActiveLayers);
        contentValues.put("is_show_labels", isShowLabels);
        contentValues.put("lable_based_field", lableBasedField);
        contentValues.put("layer_feature_color", layerFeatureColor);
        contentValues.put("polygon_outline_color", polyGonOutlineColor);
        contentValues.put("polygon_fill_color", polygonFillColor);
        contentValues.put("is_layer_view", isLayerView);
        contentValues.put("time_stamp", timeStamp);
        // The row is found by the layerName and timeStamp passed in, the same values written back,
        // so only a row already holding this name and time stamp changes; a new name matches no
        // row.
        db.update("MANAGE_LAYERS", contentValues, "layer_name= ? AND time_stamp= ?", args(layerName, timeStamp));
    }

    //Updating update manage layer
    public void updateManageLayersImportFile(String layerName, String layerDesc, String attrName, String attrDesc, String attributeSequenceNumber, String layerType, String isActiveLayers, String isShowLabels, String lableBasedField, String layerFeatureColor, String polyGonOutlineColor, String polygonFillColor, String isLayerView,String layer_timeStamp) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_description", layerDesc);
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_desc", attrDesc);
        contentValues.put("attribute_sequence_number", attributeSequenceNumber);
        contentValues.put("layer_type", layerType);
        contentValues.put("is_active_layer", isActiveLayers);
        contentValues.put("is_show_labels", isShowLabels);
        contentValues.put("lable_based_field", lableBasedField);
        contentValues.put("layer_feature_color", layerFeatureColor);
        contentValues.put("polygon_outline_color", polyGonOutlineColor);
        contentValues.put("polygon_fill_color", polygonFillColor);
        contentValues.put("is_layer_view", isLayerView);
        contentValues.put("time_stamp",layer_timeStamp);
        db.update("MANAGE_LAYERS", contentValues, "time_stamp= ? AND attribute_sequence_number= ?", args(layer_timeStamp, attributeSequenceNumber));
    }

    //Updating update manage layer
    public void updateActiveLayerFalseForExisting(String timeStamp, String isActive) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_active_layer", isActive);
        db.update("MANAGE_LAYERS", contentValues, "time_stamp=?", args(timeStamp));
    }

    //Updating update manage layer
    public void updateLayerViewStatus(String layername, String time_stamp,String isLayerTrue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_layer_view", isLayerTrue);
        db.update("MANAGE_LAYERS", contentValues, "layer_name= ? AND time_stamp= ?", args(layername, time_stamp));
    }

    /**
     * Returns layer_feature_color of the first row with this name and time stamp, or "" when none
     * exists.
     */
    public String getFeatureLineColor(String layerName, String layerTimeStamp) {

        String featureColor =  "";
        Cursor cursor = db.rawQuery("SELECT layer_feature_color FROM MANAGE_LAYERS WHERE layer_name = ? AND time_stamp = ?", args(layerName, layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            featureColor = cursor.getString(cursor.getColumnIndex("layer_feature_color"));
        }
        return featureColor;
    }

    /**
     * The arguments come in the order time stamp, then name, unlike the layer getters around it;
     * Boolean.parseBoolean gives true only for "true" in any case, so null or other text reads as
     * false.
     */
    public boolean getPointLayerIsView(String timeStamp, String layerName) {

        boolean isLayerView =  false;
        Cursor cursor = db.rawQuery("SELECT is_layer_view FROM MANAGE_LAYERS WHERE layer_name = ? AND time_stamp = ?", args(layerName, timeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            isLayerView = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_layer_view")));
        }
        return isLayerView;
    }

    /**
     * Joins the outline and fill colours with "#": an outline value X and a fill value Y give
     * "X#Y". Returns "" when no layer matches.
     */
    public String getFeaturePolygonColor(String layerName, String layerTimeStamp) {

        String featureColor = "";
        String polygonBorderColor;
        String polygonInnerColor;
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_LAYERS WHERE layer_name = ? AND time_stamp = ?", args(layerName, layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            polygonBorderColor = cursor.getString(cursor.getColumnIndex("polygon_outline_color"));
            polygonInnerColor = cursor.getString(cursor.getColumnIndex("polygon_fill_color"));
            featureColor = polygonBorderColor.concat("#").concat(polygonInnerColor);
        }
        return featureColor;
    }

    //get Records of manage layer table
    public Cursor checkAttributeUsedStatus(String attr_name, String attr_sequence_number) {
        Cursor cursor = db.rawQuery("SELECT * FROM MANAGE_LAYERS where attribute_name = ? AND attribute_sequence_number = ?", args(attr_name, attr_sequence_number));
        return cursor;
    }

    //Plot Measurement on map
    public void insertMeasurementPlotData(String rndId, String latitude, String longitude, String measurType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("rndId", rndId);
        contentValues.put("latitude", latitude);
        contentValues.put("longitude", longitude);
        contentValues.put("measureType",measurType);
        db.insert("MAP_MEASURE_PLOTTING", null, contentValues);
    }

    /**
     * Reads every row and keeps those whose measureType equals type, ignoring case; coordinates
     * stay as text in the model.
     */
    public ArrayList<MeasurementPlottingModel> fetchMeasurementPlotData(String type) {
        ArrayList<MeasurementPlottingModel> measurementPlottingModelArrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_MEASURE_PLOTTING", null);
        cursor.moveToFirst();
        try {
            if (cursor.getCount()!= 0) {
                do {
                    String measurType = cursor.getString(cursor.getColumnIndex("measureType"));
                    if (measurType.equalsIgnoreCase(type)) {
                        MeasurementPlottingModel measurementPlottingModel = new MeasurementPlottingModel();
                        measurementPlottingModel.setRndmId(cursor.getString(cursor.getColumnIndex("rndId")));
                        measurementPlottingModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        measurementPlottingModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        measurementPlottingModel.setMeasurType(cursor.getString(cursor.getColumnIndex("measureType")));
                        measurementPlottingModelArrayList.add(measurementPlottingModel);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return measurementPlottingModelArrayList;
    }
    //check for latitude and longitude existance
    public boolean checkLatlngExistance(String randomNumber, String layerTimeStamp, String start_latitude, String start_longitude) {
        boolean isExist = false;
        String latitude = "";
        String longitude = "";
        Cursor cur = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS WHERE id = ? AND layer_time_stamp = ?", args(randomNumber, layerTimeStamp));
        cur.moveToFirst();
        if (cur.getCount()!= 0) {
            do {
                latitude = cur.getString(cur.getColumnIndex("latitude"));
                longitude = cur.getString(cur.getColumnIndex("longitude"));
                if (latitude.equalsIgnoreCase(start_latitude) && longitude.equalsIgnoreCase(start_longitude)) {
                    isExist = true;
                    break;
                }
            } while (cur.moveToNext());
        }
        return isExist;
    }

    public void removeParticularMeasPlotData(String rndId) {
        // Removes every vertex that shares this rndId, so the whole measurement disappears at
        // once.
        db.execSQL("DELETE FROM MAP_MEASURE_PLOTTING where rndId=?", args(rndId));
    }

    public void clearMeasurementPlotData() {
        // A null where clause deletes every row of the measurement table.
        db.delete("MAP_MEASURE_PLOTTING", null, null);
    }

    // Insert in Map Plotting Layer
    public void insertMapPlottingLayersInfo(String rndId, String pointName, String pointDesc, String attrName, String attrDesc, String fieldValues, String fieldName, String layerType, String layerName, String layerDesc,String images,String unitName, String latitude, String longitude, String layerTimeStamps,String survey_status,String picture_time_stamp,String objectId,String alt,String changed,String pictureFolder,String pictureName,String picturePath,String created, String altitude, String accu, String hdop, String vdop, String pdop, String gdop, String tdop, String HRMS,String VRMS,String RTKStation,String RTKAge,String fix,String satused,String satinview,String averagenumber,String ant_height, String geoidHeight, String finalDistance, String unitofdistance, String finalPerimeter, String unitofperiimeter, String finalArea, String unitofarea,String numberOfPoints, String savePointPlotAuto) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", rndId);
        contentValues.put("name", pointName);
        contentValues.put("description", pointDesc);
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_desc", attrDesc);
        contentValues.put("field_value", fieldValues);
        contentValues.put("field_name", fieldName);
        contentValues.put("layer_type", layerType);
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_desc", layerDesc);
        contentValues.put("photo",images);
        contentValues.put("unit_name", unitName);
        contentValues.put("latitude", latitude);
        contentValues.put("longitude", longitude);
        contentValues.put("layer_time_stamp", layerTimeStamps);
        contentValues.put("survey_status", survey_status);
        contentValues.put("picture_path_time_stamp", picture_time_stamp);
        contentValues.put("ObjectId", objectId);
        contentValues.put("Alt", alt);
        contentValues.put("changed", changed);
        contentValues.put("pictureFolder",pictureFolder);
        contentValues.put("pictureName", pictureName);
        contentValues.put("picturePath", picturePath);
        contentValues.put("created", created);
        // GNSS quality values such as DOP, RMS, satellite counts and antenna height are stored as
        // text exactly as passed; nothing here converts or checks them.
        contentValues.put("altitude", altitude);
        contentValues.put("accuracy",accu);
        contentValues.put("HDOP", hdop);
        contentValues.put("VDOP",vdop);
        contentValues.put("PDOP",pdop);
        contentValues.put("GDOP",gdop);
        contentValues.put("TDOP",tdop);
        contentValues.put("HRMS",HRMS);
        contentValues.put("VRMS",VRMS);
        contentValues.put("RTKStation",RTKStation);
        contentValues.put("RTKAge",RTKAge);
        contentValues.put("fixType",fix);
        contentValues.put("SatUsed",satused);
        contentValues.put("SatInView",satinview);
        contentValues.put("averageNo",averagenumber);
        contentValues.put("Ext_ant_height",ant_height);
        contentValues.put("GeoidHeight", geoidHeight);
        contentValues.put("distance",finalDistance);
        contentValues.put("distanceUnit",unitofdistance);
        contentValues.put("perimeter",finalPerimeter);
        contentValues.put("perimeterUnit",unitofperiimeter);
        contentValues.put("area",finalArea);
        contentValues.put("areaUnit",unitofarea);
        contentValues.put("numberOfPoints", numberOfPoints);
        contentValues.put("recordAutoPlot", savePointPlotAuto);
        // The insert result is ignored, so a failed write is silent.
        db.insert("MAP_PLOTTING_LAYERS", null, contentValues);
    }

    /**
     * Returns one status model per plotted row, grouped by feature id in the order each id first
     * appears.
     */
    public ArrayList<PlottedMarkerIdStatusModel> getAllPlottedIdStatusData() {
        ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArrayList = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(getAllIds());
        // LinkedHashSet drops duplicates while keeping first-seen order: ids [a, b, a] become [a,
        // b], so a's rows are added once, followed by b's rows; without it, a's rows would be
        // added twice.
        Set<String> stringSet = new LinkedHashSet<>(arrayList);
        for (String type : stringSet) {
            Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ?", args(type));
            cursor.moveToFirst();
            if (cursor.getCount()!= 0) {
                do {
                    PlottedMarkerIdStatusModel plottedMarkerIdStatusModel = new PlottedMarkerIdStatusModel();
                    plottedMarkerIdStatusModel.setRndmId(cursor.getString(cursor.getColumnIndex("id")));
                    plottedMarkerIdStatusModel.setLayerType(cursor.getString(cursor.getColumnIndex("layer_type")));
                    plottedMarkerIdStatusModel.setLayerTimeStamp(cursor.getString(cursor.getColumnIndex("layer_time_stamp")));
                    plottedMarkerIdStatusModel.setSurveyStatus(cursor.getString(cursor.getColumnIndex("survey_status")));
                    plottedMarkerIdStatusModelArrayList.add(plottedMarkerIdStatusModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return plottedMarkerIdStatusModelArrayList;
    }

    /**
     * Returns one entry per row, so an id with three vertices appears three times;
     * getAllPlottedIdStatusData removes the repeats.
     */
    private ArrayList<String> getAllIds() {
        ArrayList<String> surveyIdList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id FROM MAP_PLOTTING_LAYERS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                    surveyIdList.add(cursor.getString(cursor.getColumnIndex("id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return surveyIdList;
    }

    /**
     * Every row that matches the id and layer time stamp receives these values, coordinates
     * included; field_name and the GNSS columns are left as they were.
     */
    public void updateMapPlottingLayersInfo(String rndId, String pointName, String pointDesc, String attrName, String attrDesc, String fieldValues, String layerType, String layerName, String layerDesc,String photo,String unitname,String lat, String lon, String layer_timestamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", rndId);
        contentValues.put("name", pointName);
        contentValues.put("description", pointDesc);
        contentValues.put("attribute_name", attrName);
        contentValues.put("attribute_desc", attrDesc);
        contentValues.put("field_value", fieldValues);
        contentValues.put("layer_type", layerType);
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_desc", layerDesc);
        contentValues.put("photo",photo);
        contentValues.put("unit_name", unitname);
        contentValues.put("longitude", lon);
        contentValues.put("latitude", lat);
        contentValues.put("layer_time_stamp", layer_timestamp);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(rndId, layer_timestamp));
    }

    /**
     * Returns the coordinates of one feature in one layer as LatLng values, one per vertex row.
     */
    public ArrayList<LatLng> fetchParticularSurveyLatLong(String rndmId, String layerTimeStamp) {
        ArrayList<LatLng>  latLngArrayList = new ArrayList<>();
        String id = "";
        String lat = "";
        String longi = "";
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ? AND layer_time_stamp= ?", args(rndmId, layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                id = cursor.getString(cursor.getColumnIndex("id"));
                // Checks the id again in Java and skips rows with an empty id; a latitude or
                // longitude that isn't a number makes Double.parseDouble throw.
                if (!TextUtils.isEmpty(id) && rndmId.equalsIgnoreCase(id)) {
                    lat = cursor.getString(cursor.getColumnIndex("latitude"));
                    longi = cursor.getString(cursor.getColumnIndex("longitude"));
                    latLngArrayList.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(longi)));
                }
            } while (cursor.moveToNext());
        }
        return latLngArrayList;
    }

    /**
     * Collects the name of every vertex row of the feature, null names included, in cursor order.
     */
    public ArrayList<String> getMarkerNames(String id, String layerTimeStamp) {
        ArrayList<String> nameArrayList = new ArrayList<>();
        String name;
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ? AND layer_time_stamp= ?", args(id, layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                name = cursor.getString(cursor.getColumnIndex("name"));
                nameArrayList.add(name);
            } while (cursor.moveToNext());
        }
        return nameArrayList;
    }

    /**
     * Matches the id across every layer and returns "lat,lon" text for each row; latitude "12.3"
     * and longitude "45.6" give "12.3,45.6".
     */
    public ArrayList<String> fetchParticularSurveyModel(String rndmId) {
        String lat = "";
        String longi = "";
        ArrayList<String> latlngList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ?", args(rndmId));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                    lat = cursor.getString(cursor.getColumnIndex("latitude"));
                    longi = cursor.getString(cursor.getColumnIndex("longitude"));
                    String latlng = lat.concat(",").concat(longi);
                    latlngList.add(latlng);
            } while (cursor.moveToNext());
        }
        return latlngList;
    }

    /**
     * Changes name, description, field values and photo on every vertex row of the feature, while
     * the coordinates stay unchanged.
     */
    public void updateLinePolygonLayersInfo(String rndId, String pointName, String pointDesc, String fieldValues,String photo, String layer_timestamp) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("name", pointName);
        contentValues.put("description", pointDesc);
        contentValues.put("field_value", fieldValues);
        contentValues.put("photo",photo);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(rndId, layer_timestamp));
    }

    // Get Records for Particular layers
    public Cursor fetchSpecificPolygonLineData(String id) {
        // Returns every row with this id, from any layer; the caller closes the cursor.
        Cursor cur = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS WHERE id = ?", args(id));
        return cur;
    }

    /**
     * Returns true when any row of the feature holds survey_status "true" ignoring case, and false
     * when none does or no row exists.
     */
    public boolean fetchSurveyStatusById(String rndId) {
        boolean isSurveyStatus = false;
        String surveyStatus;
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where id = ?", args(rndId));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                surveyStatus = cursor.getString(cursor.getColumnIndex("survey_status"));
                if (!TextUtils.isEmpty(surveyStatus) && surveyStatus.equalsIgnoreCase("true")) {
                    isSurveyStatus = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isSurveyStatus;
    }

    public void UpdateAllSurveyStatusFalse(String isFalse) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("survey_status", isFalse);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "survey_status= 'false'", null);
    }

    /**
     * Marks every row of the feature in that layer with the text "true", which
     * fetchSurveyStatusById treats as set.
     */
    public void updateCurrentSurveyStatus(String id, String layerTimeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("survey_status", "true");
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(id, layerTimeStamp));
    }

    /**
     * The counterpart of updateCurrentSurveyStatus: writes "false" to every row of the feature in
     * that layer.
     */
    public void updateEditSurveyStatus(String id, String layerTimeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("survey_status", "false");
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(id, layerTimeStamp));
    }

    public void removeSelectedLineMarker(String id, String latitude, String longitude) {
        // Deletes one vertex of the feature, in any layer, whose stored coordinate text equals the
        // given text exactly.
        db.execSQL("DELETE FROM MAP_PLOTTING_LAYERS where id=? AND latitude = ? AND longitude = ?", args(id, latitude, longitude));
    }

    /**
     * Writes the photo time stamp and the picture path, name and folder to every row of the
     * feature in the given layer.
     */
    public void savePhotoTimeStamp(String rndmId, String layer_time_stamp, String photoTimeStamp,String picturePath,String imageName, String imageFolder) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("picture_path_time_stamp", photoTimeStamp);
        contentValues.put("picturePath",picturePath);
        contentValues.put("pictureName",imageName);
        contentValues.put("pictureFolder",imageFolder);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(rndmId, layer_time_stamp));
    }

    //Update Draggable MarkerView
    public void updateDraggableMarkerLatLon(String rndId, String layerTimeStamp, String newLat, String newLng) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("latitude", newLat);
        contentValues.put("longitude", newLng);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(rndId, layerTimeStamp));
    }

    /**
     * Only picture_path_time_stamp is replaced; picturePath, pictureName and pictureFolder keep
     * their earlier values.
     */
    public void saveImagePathAfterDelete(String rndmId, String layer_time_stamp, String photoTimeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("picture_path_time_stamp", photoTimeStamp);
        db.update("MAP_PLOTTING_LAYERS", contentValues, "id= ? AND layer_time_stamp= ?", args(rndmId, layer_time_stamp));
    }

    //     Delete all records of particular layer if user delete particular layer
    public void clearLayerPlottingInfoRecords(String layername,String timeStamp) {
        // Deletes every plotted row of the layer found by name and time stamp, then shows a toast
        // whether or not any row was removed.
        db.execSQL("DELETE FROM MAP_PLOTTING_LAYERS where layer_name=? AND layer_time_stamp = ?", args(layername, timeStamp));
        mToast("Layer info deleted successfully");
    }

    // If same name exist for point layer
    public boolean isNameExistForPoint(String name, String layerTimeStamp) {

        boolean isNameExist = false;
        Cursor cursor = db.rawQuery("SELECT name FROM MAP_PLOTTING_LAYERS where layer_time_stamp = ?", args(layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String markerName = cursor.getString(cursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(markerName) && name.equalsIgnoreCase(markerName)) {
                    isNameExist = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isNameExist;
    }

    // Check if marker name exist for line and polygon or not
    public boolean isNameExistForLinePolygon(String markerName, String rndId, String layer_time_stamp) {
        boolean isNameExistForLinePolygon = false;
        Cursor cursor = db.rawQuery("SELECT name FROM MAP_PLOTTING_LAYERS where id=? AND layer_time_stamp = ?", args(rndId, layer_time_stamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(name) && markerName.equalsIgnoreCase(name)) {
                    isNameExistForLinePolygon = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isNameExistForLinePolygon;
    }

    /**
     * Counts finished features in a layer. For "Point" each row counts as one; for other types
     * each distinct id adds one when fetchcompletedSurveyLinePolygon finds enough vertices.
     */
    public int getPlottingCount(String layerType,String layerTimeStamp) {
        List list = new ArrayList();
        int  pointCount = 0;
        boolean isCompleteFirst = false;
        Cursor cursor = db.rawQuery("SELECT id FROM MAP_PLOTTING_LAYERS where layer_time_stamp = ?", args(layerTimeStamp));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do{
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // Because layerType is fixed for the whole call, every row takes the same branch;
                // the Polygon branch and the final else branch do the same thing.
                if (layerType.equalsIgnoreCase("Point")) {
                    pointCount++;
                } else if (layerType.equalsIgnoreCase("Polygon")){
                    list.add(id);
                    isCompleteFirst = true;
                } else {
                    list.add(id);
                    isCompleteFirst = true;
                }
            } while (cursor.moveToNext());
        }

        // isCompleteFirst is only true when rows exist and the type isn't Point, so an empty layer
        // skips the second pass and returns 0.
        if (!layerType.equalsIgnoreCase("Point") && isCompleteFirst){
            // The HashSet keeps each feature id once, so a line with three vertex rows is checked
            // a single time and not three.
            Set<String> stringSet = new HashSet<>(list);
            Iterator<String> iterator = stringSet.iterator();
            while (iterator.hasNext()) {
                String id2 = iterator.next();
                int surveyCount =  fetchcompletedSurveyLinePolygon(id2, layerType);
                // Example for a Line layer: id a with three rows adds 1 and id b with one row adds
                // 0, so the count is 1.
                pointCount += surveyCount;
            }
        }
        return pointCount;
    }

    /**
     * Counts rows with this id across all layers and returns 1 when a polygon has at least three
     * or a line at least two; any other type, such as "Point", returns 0.
     */
    public int fetchcompletedSurveyLinePolygon(String id, String surveyType) {

        Cursor cursor;
        cursor = db.rawQuery("SELECT id FROM MAP_PLOTTING_LAYERS where id = ?", args(id));
        int count = cursor.getCount();
        cursor.close();
        if (surveyType.equalsIgnoreCase("Polygon") && count >= 3) {
            return 1;
        } else if (surveyType.equalsIgnoreCase("Line") && count >= 2) {
            return 1;
        } else {
            return 0;
        }
    }

    public Cursor fetchSelectedLayerInfo(String type,String surveyType) {

        // The first argument is compared with layer_time_stamp and the second with layer_type; the
        // caller closes the cursor.
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS WHERE layer_time_stamp = ? AND layer_type = ?", args(type, surveyType));
        return cursor;
    }

    /**
     * Turns every plotted row of the layer whose time stamp equals type into a ModelAddPoint and
     * returns an empty list when there are none.
     */
    public ArrayList<ModelAddPoint> fetchLayerViewData(String type) {

        ArrayList<ModelAddPoint> arrayList = new ArrayList<>();
        ModelAddPoint modelAddPoint = new ModelAddPoint();
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS where layer_time_stamp = ?", args(type));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                modelAddPoint = new ModelAddPoint();
                modelAddPoint.setId(cursor.getString(cursor.getColumnIndex("id")));
                modelAddPoint.setName(cursor.getString(cursor.getColumnIndex("name")));
                modelAddPoint.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                modelAddPoint.setAttribute_name(cursor.getString(cursor.getColumnIndex("attribute_name")));
                modelAddPoint.setField_value(cursor.getString(cursor.getColumnIndex("field_value")));
                modelAddPoint.setLayer_type(cursor.getString(cursor.getColumnIndex("layer_type")));
                modelAddPoint.setLayer_name(cursor.getString(cursor.getColumnIndex("layer_name")));
                modelAddPoint.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                modelAddPoint.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                modelAddPoint.setLayerTimeStamp(cursor.getString(cursor.getColumnIndex("layer_time_stamp")));
                modelAddPoint.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                modelAddPoint.setSurveyStatus(cursor.getString(cursor.getColumnIndex("survey_status")));
                modelAddPoint.setPhotoPathTimeStamp(cursor.getString(cursor.getColumnIndex("picture_path_time_stamp")));
                arrayList.add(modelAddPoint);
            } while (cursor.moveToNext());
        }
        return arrayList;
    }

    public Cursor fetchLayerViewData(String pointLayerTimeStamp, String lineLayerTimeStamp) {

        // Fetches rows of two layers in one cursor by matching either time stamp; the caller
        // closes it.
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS WHERE layer_time_stamp = ? OR layer_time_stamp = ?", args(pointLayerTimeStamp, lineLayerTimeStamp));
        return cursor;
    }

    public Cursor fetchLayerViewData(String pointLayerTimeStamp, String lineLayerTimeStamp, String polygonLayerTimeStamp) {

        // The same as the two-layer overload, with a third layer time stamp added through another
        // OR.
        Cursor cursor = db.rawQuery("SELECT * FROM MAP_PLOTTING_LAYERS WHERE layer_time_stamp = ? OR layer_time_stamp = ? OR layer_time_stamp = ?", args(pointLayerTimeStamp, lineLayerTimeStamp, polygonLayerTimeStamp));
        return cursor;
    }

    //ESRI
    public void insertESRIOverlaysData(String randomId, String mapId, String predefined, String visible, String selected, String overlaysName, String zIndex, String transperency, String extent, String userName, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("rId", randomId);
        contentValues.put("mapId", mapId);
        contentValues.put("predefined", predefined);
        contentValues.put("visible", visible);
        contentValues.put("selected", selected);
        contentValues.put("overlays_name", overlaysName);
        contentValues.put("zIndex", zIndex);
        contentValues.put("transperency", transperency);
        contentValues.put("extent", extent);
        contentValues.put("userName", userName);
        contentValues.put("password", password);
        db.insert("ESRI_OVERLAYS", null, contentValues);
    }

    //isOverlaysExitForESRI
    public boolean isOverlaysExitForESRI(String url) {
        boolean doesOverlaysExit = false;
        Cursor cursor = db.rawQuery("SELECT * FROM ESRI_OVERLAYS", null);
        String mapId = "";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                mapId = cursor.getString(cursor.getColumnIndex("mapId"));
                if (!TextUtils.isEmpty(mapId)&& url.equalsIgnoreCase(mapId)) {
                    doesOverlaysExit = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return doesOverlaysExit;
    }

    //fetchEsriOverlayData
    public Cursor fetchEsriOverlayData() {
        Cursor c = db.rawQuery("SELECT * FROM ESRI_OVERLAYS", null);
        return c;
    }

    /**
     * Keeps one ESRI overlay selected: the row whose rId matches gets isSelected, and every other
     * row with a non-empty rId gets "0".
     */
    public void updateEsriOverlayData(String randomNumber,String isSelected){
        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM ESRI_OVERLAYS", null);
        String rId = "";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                rId = cursor.getString(cursor.getColumnIndex("rId"));
                if (!TextUtils.isEmpty(rId)){
                    // Example: rows r1, r2 and r3 with a call for r2 and "1" give r2 "1", r1 "0"
                    // and r3 "0"; a row with an empty rId is left unchanged.
                    if (randomNumber.equalsIgnoreCase(rId)){
                        contentValues.put("selected", isSelected);
                        db.update("ESRI_OVERLAYS", contentValues, "rId=?", args(randomNumber));
                    } else {
                        contentValues.put("selected", "0");
                        db.update("ESRI_OVERLAYS", contentValues, "rId=?", args(rId));
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    //Set Transperency for Esri Overlay Services
    public void setTransEsriOverlayData(String rndmId, String transValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("transperency", transValue);
        // Stores the given transparency text on the row with this rId only.
        db.update("ESRI_OVERLAYS", contentValues, "rId=?", args(rndmId));
    }

    //get Esri Overlays Opacity
    public String getTransEsriOverlayData(String rid) {
        ContentValues contentValues;
        String transPerency = "";
        // Returns the transparency of the last matching row read, or "" when no overlay has this
        // rId.
        Cursor cursor = db.rawQuery("SELECT transperency FROM ESRI_OVERLAYS where rId = ?", args(rid));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                transPerency = cursor.getString(cursor.getColumnIndex("transperency"));
            } while (cursor.moveToNext());
        }
        return transPerency;
    }

    //     Delete particular Esri service
    public void deleteEsriOverlayData(String rndmId) {
        // Deletes the overlay with this rId and always shows the same success toast, even when no
        // row matched.
        db.execSQL("DELETE FROM ESRI_OVERLAYS where rId=?", args(rndmId));
        mToast("Service deleted successfully");
    }

    //Get Esri Overlays based on selected status
    public String getEsriOverlayMapUrl() {
        ContentValues contentValues;
        String overlaysDetails = "";
        Cursor cursor = db.rawQuery("SELECT * FROM ESRI_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    String overlaysUrl = cursor.getString(cursor.getColumnIndex("mapId"));
                    String perCentDegree = cursor.getString(cursor.getColumnIndex("transperency"));
                    overlaysDetails = overlaysUrl.concat("#").concat(perCentDegree);
                    break;
                }
            } while (cursor.moveToNext());
        }
        return overlaysDetails;
    }

    //ESRI Over

    //wms
    public void insertWMSOverlaysData(String rndmId, String mapId, String layers, String version, String namesParms,
                                      String crsValue, String overlaysRequest, String predefined, String visible, String selected,
                                      String overlaysName, String zIndex, String transperency, String userName, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("rId", rndmId);
        contentValues.put("mapId", mapId);
        contentValues.put("layers", layers);
        contentValues.put("version", version);
        contentValues.put("names_parms", namesParms);
        contentValues.put("crs_value",crsValue);
        contentValues.put("overlays_request", overlaysRequest);
        contentValues.put("predefined", predefined);
        contentValues.put("visible", visible);
        contentValues.put("selected", selected);
        contentValues.put("overlays_name", overlaysName);
        contentValues.put("zIndex", zIndex);
        contentValues.put("transperency", transperency);
        contentValues.put("userName", userName);
        contentValues.put("password", password);
        db.insert("WMS_OVERLAYS", null, contentValues);
    }

    //WMS Info Insert
    public void insertWMSInfoData(String rndmId, String mapId, String layerTitle, String layerName, String layerActiveStatus) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("wmsRId", rndmId);
        contentValues.put("mapId", mapId);
        contentValues.put("layer_title", layerTitle);
        contentValues.put("layer_name", layerName);
        contentValues.put("layer_active_status", layerActiveStatus);
        db.insert("WMS_INFO", null, contentValues);
    }

    /**
     * Unlike the ESRI version, every selected WMS overlay is returned, each as
     * "overlays_request#transperency", so several can be shown together.
     */
    public ArrayList<String> getWMSOverlayMapUrl() {
        String overlaysDetails = "";
        ArrayList<String> getOverlaysArrayList = new ArrayList<>();
        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    String overlaysUrl = cursor.getString(cursor.getColumnIndex("overlays_request"));
                    String perCentDegree = cursor.getString(cursor.getColumnIndex("transperency"));
                    overlaysDetails = overlaysUrl.concat("#").concat(perCentDegree);
                    getOverlaysArrayList.add(overlaysDetails);
                }
            } while (cursor.moveToNext());
        }
        return getOverlaysArrayList;
    }

    //Get Records for active
    public String getActiveWMSLayerNames(String mapId) {
        String activeWMSLayerNames = "";
        ContentValues contentValues;
        StringBuilder newLayerTitleNames = new StringBuilder();
        StringBuilder layerNames = new StringBuilder();
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_INFO", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                String rndmId = cursor.getString(cursor.getColumnIndex("mapId"));
                if (!TextUtils.isEmpty(rndmId)  &&  rndmId.equalsIgnoreCase(mapId)) {
                    String activeStatus = cursor.getString(cursor.getColumnIndex("layer_active_status"));
                    // Only the exact text "1", ignoring case, marks a layer as active; "0" or any
                    // other value leaves it out.
                    if (activeStatus.equalsIgnoreCase("1")) {
                        layerNames.append(cursor.getString(cursor.getColumnIndex("layer_name")).concat(","));
                    }
                }
            } while (cursor.moveToNext());
        }
        if (!TextUtils.isEmpty(layerNames)) {
            // Each name was added with a trailing comma, so the last character is removed:
            // "roads,rivers," becomes "roads,rivers".
            activeWMSLayerNames = newLayerTitleNames.append(layerNames.toString().substring(0, layerNames.toString().length() - 1)).toString();
        } else {
            activeWMSLayerNames = newLayerTitleNames.toString();
        }

        return activeWMSLayerNames;
    }

    //getWMSRndmId
    public String getWMSRndmId(String rndmId) {
        // Returns the rId of the first overlay row whose mapId matches ignoring case, or "" when
        // none does.
        String wmsRndmId = "";
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String mapId = cursor.getString(cursor.getColumnIndex("mapId"));
                if (!TextUtils.isEmpty(mapId)&& mapId.equalsIgnoreCase(rndmId)) {
                    wmsRndmId = cursor.getString(cursor.getColumnIndex("rId"));
                    break;
                }
            } while (cursor.moveToNext());
        }
        return wmsRndmId;
    }

    //isOverlaysExitForWMS
    public boolean isOverlaysExitForWMS(String url) {
        boolean doesOverlaysExit = false;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        String mapId = "";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                mapId = cursor.getString(cursor.getColumnIndex("mapId"));
                if (!TextUtils.isEmpty(mapId)&& url.equalsIgnoreCase(mapId)) {
                    doesOverlaysExit = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return doesOverlaysExit;
    }

    //UPdate Existing layer Names
    public void getRowIdBasedOnMapId(String rndmId, String newLayerTitleNames) {

        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        cursor.moveToFirst();
        String oldmapId = "";
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                contentValues.put("names_parms", newLayerTitleNames);
                oldmapId = cursor.getString(cursor.getColumnIndex("mapId"));
                if (oldmapId.equalsIgnoreCase(rndmId)){
                    String rId = cursor.getString(cursor.getColumnIndex("rId"));
                    // Each matching row is updated by its own rId, so two rows sharing the mapId
                    // both receive the new names.
                    db.update("WMS_OVERLAYS", contentValues, "rId=?", args(rId));
                }
            } while (cursor.moveToNext());
        }
    }

    //get WMS Layer Name
    public String getWMSLayerName(String wmsDetailRndId, String title) {
        // Returns the layer_name of the last row matching service and title, or "" when none
        // matches.
        String layerName = "";
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_INFO WHERE mapId = ? AND layer_title = ?", args(wmsDetailRndId, title));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                ContentValues contentValues = new ContentValues();
                layerName = cursor.getString(cursor.getColumnIndex("layer_name"));
            } while (cursor.moveToNext());
        }
        return layerName;
    }

    //fetchWMSOverlayData
    public Cursor fetchWMSOverlayData() {
        Cursor c = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        return c;
    }

    //Change selected status for WMS overlay
    public void updateWMSOverlayData(String rndmId, String selectedCbStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("selected", selectedCbStatus);
        db.update("WMS_OVERLAYS", contentValues, "rId=?", args(rndmId));
    }

    //updateWMSlayerParams
    public void updateWMSlayerParams(String rndmId, String newLayerTitleNames) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("names_parms", newLayerTitleNames);
        db.update("WMS_OVERLAYS", contentValues, "mapId=?", args(rndmId));
    }

    //Change Active status for All Layer Names
    public void updateAllWMSOverlayData(String selectedCbStatus) {
        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                String newRndmId = cursor.getString(cursor.getColumnIndex("rId"));
                contentValues.put("selected", selectedCbStatus);
                db.update("WMS_OVERLAYS", contentValues, "rId=?", args(newRndmId));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    //Update All layers names active Status
    public void updateAllLayerTitleActiveStatus(String rndmId, String newLayerTitleNames) {
        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_INFO", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                contentValues.put("layer_active_status", newLayerTitleNames);
                db.update("WMS_INFO", contentValues, "wmsRId=?", args(rndmId));
            } while (cursor.moveToNext());
        }
    }

    //Set Transperency for WMS Overlay Services
    public void setTransWmsOverlayData(String rndmId, String transValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("transperency", transValue);
        db.update("WMS_OVERLAYS", contentValues, "rId=?", args(rndmId));
    }

    // If exist or not in WMS info table
    public boolean isWMSInfoLayerTitleExist(String mapId, String layerTitles) {

        boolean isWMSInfoLayerTitleExist = false;
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_INFO", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String rndmId = cursor.getString(cursor.getColumnIndex("mapId"));
                String layerTitle = cursor.getString(cursor.getColumnIndex("layer_title"));
                if (!TextUtils.isEmpty(rndmId) && mapId.equalsIgnoreCase(rndmId) && layerTitles.equalsIgnoreCase(layerTitle)) {
                    isWMSInfoLayerTitleExist = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isWMSInfoLayerTitleExist;
    }

    //isPredefinedSelectedStatusEqualToOne
    public boolean getWMSPredefinedStatus(String id, String name) {

        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS WHERE rId = ? AND overlays_name = ?", args(id, name));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String preDefined = cursor.getString(cursor.getColumnIndex("predefined"));
                String selected = cursor.getString(cursor.getColumnIndex("selected"));
                if (preDefined.equalsIgnoreCase("1")&&selected.equalsIgnoreCase("1")){
                    return true;
                }
            } while (cursor.moveToNext());
        }
        return false;
    }

    //Get WMS  layer Title CB Status
    public String getWmsLayerTitleCbStatus(String rndmId, String layerTitles) {
        String cbStatus = "";
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_INFO WHERE mapId = ? AND layer_title = ?", args(rndmId, layerTitles));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                cbStatus = cursor.getString(cursor.getColumnIndex("layer_active_status"));
            } while (cursor.moveToNext());
        }
        return cbStatus;
    }

    //updateLayerTitleActiveStatus
    public void updateLayerTitleActiveStatus(String rndmId, String layerTitles, String selectedCbStatus) {
        // Unlike updateAllLayerTitleActiveStatus, this one finds rows by mapId and title, so only
        // one layer's status changes.
        ContentValues contentValues = new ContentValues();
        contentValues.put("layer_active_status", selectedCbStatus);
        db.update("WMS_INFO", contentValues, "mapId= ? AND layer_title= ?", args(rndmId, layerTitles));
    }

    //Update WMS Version
    public void updateWMSVersion(String wmsDetailRndId, String selectedCbStatus) {
        // The overlay row is found by its mapId. If no row has wmsDetailRndId as its mapId, the
        // lookup yields "" and the update targets rId "".
        ContentValues contentValues = new ContentValues();
        contentValues.put("version", selectedCbStatus);
        String wmsRndmId = getWMSRndmId(wmsDetailRndId);
        db.update("WMS_OVERLAYS", contentValues, "rId= ?", args(wmsRndmId));
    }

    /**
     * Rebuilds overlays_request for every overlay with this mapId from its stored address,
     * version, CRS and layer names, so it should run after those columns change.
     */
    public void createRequestWmsUrlUpdate(String rndmId) {

        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS where mapId = ?", args(rndmId));
        String oldmapId = "";
        cursor.moveToFirst();
        String wmsRndmId = "";
        String version = "";
        String crs_value = "";
        if (cursor.getCount()!= 0) {
            do {
                ContentValues contentValues = new ContentValues();
                wmsRndmId = cursor.getString(cursor.getColumnIndex("rId"));
                oldmapId = cursor.getString(cursor.getColumnIndex("mapId"));
                version = cursor.getString(cursor.getColumnIndex("version"));
                crs_value = cursor.getString(cursor.getColumnIndex("crs_value"));
                String nameParams = cursor.getString(cursor.getColumnIndex("names_parms"));
                // The result has the form
                // "<mapId>?Version=<v>&Request=GetMap&CRS=<crs>&bbox=%f,%f,%f,%f&WIDTH=256&HEIGHT=256&LAYERS=<names>&STYLES=&...";
                // the four %f stay literal text, so the bounding box is not filled in here.
                String overlaysRequest = oldmapId.concat("?").concat("Version=").concat(version).concat("&").concat("Request=GetMap").concat("&").concat("CRS=")
                        .concat(crs_value).concat("&").concat("bbox=%f,%f,%f,%f").concat("&").concat("WIDTH=256&HEIGHT=256").concat("&").concat("LAYERS=")
                        .concat(nameParams).concat("&").concat("STYLES=&EXCEPTIONS=XML&FORMAT=image/png&BGCOLOR=0xFEFFFF&TRANSPARENT=TRUE");
                contentValues.put("overlays_request", overlaysRequest);
                // Each row is written back under its own rId, read from the same cursor.
                db.update("WMS_OVERLAYS", contentValues, "rId= ?", args(wmsRndmId));
            } while (cursor.moveToNext());
        }
    }

    //get WMS Overlays Opacity
    public String getTransWmsOverlayData(String rid) {
        ContentValues contentValues;
        String transPerency = "";
        // Returns the last transparency read for this rId, or "" when no WMS overlay has it.
        Cursor cursor = db.rawQuery("SELECT transperency FROM WMS_OVERLAYS where rId = ?", args(rid));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                transPerency = cursor.getString(cursor.getColumnIndex("transperency"));
            } while (cursor.moveToNext());
        }
        return transPerency;
    }

    //     Delete particular wms service
    public void deleteWMSOverlayData(String rndmId) {
        // Deletes only the WMS_OVERLAYS row; the service's WMS_INFO layer rows are not removed
        // here.
        db.execSQL("DELETE FROM WMS_OVERLAYS where rId=?", args(rndmId));
        mToast("Service deleted successfully");
    }

    //WMS Over

    //WFS
    public void insertWFSOverlaysData(String randomNumber, String overlaysName, String description, String serviceUrl, String color, String fillColor, String lineWidth, String markerShape, String markerSize, String layerName, String wfsVersion, String userName, String password, String maxNumber, String minZoomLevel, String priority, String visible, String selected, String geomType, String bBox, String extent) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("rId", randomNumber);
        contentValues.put("overlays_name", overlaysName);
        contentValues.put("description", description);
        contentValues.put("service_url", serviceUrl);
        contentValues.put("color", color);
        contentValues.put("fill_color", fillColor);
        contentValues.put("line_width", lineWidth);
        contentValues.put("marker_shape", markerShape);
        contentValues.put("marker_size", markerSize);
        contentValues.put("layer_name", layerName);
        contentValues.put("WFS_version", wfsVersion);
        contentValues.put("userName", userName);
        contentValues.put("password", password);
        contentValues.put("maxNumber", maxNumber);
        contentValues.put("minZoomLevel", minZoomLevel);
        contentValues.put("priority", priority);
        contentValues.put("visible", visible);
        contentValues.put("selected", selected);
        contentValues.put("geomType", geomType);
        contentValues.put("bBox", bBox);
        contentValues.put("extent", extent);
        db.insert("WFS_OVERLAYS", null, contentValues);
    }

    //isOverlaysExitForWFS
    public boolean isOverlaysExitForWFS(String url) {
        boolean doesOverlaysExit = false;
        Cursor cursor = db.rawQuery("SELECT * FROM WFS_OVERLAYS", null);
        String serviceUrl = "";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                serviceUrl = cursor.getString(cursor.getColumnIndex("service_url"));
                if (!TextUtils.isEmpty(serviceUrl)&& url.equalsIgnoreCase(serviceUrl)) {
                    doesOverlaysExit = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return doesOverlaysExit;
    }

    //fetchWFSOverlayData
    public Cursor fetchWFSOverlayData() {
        Cursor c = db.rawQuery("SELECT * FROM WFS_OVERLAYS", null);
        return c;
    }

    //fetchSpecificWFSOverlayData
    public Cursor fetchSpecificWFSOverlayData(String randomId) {
        Cursor c = db.rawQuery("SELECT * FROM WFS_OVERLAYS WHERE rId = ?", args(randomId));
        return c;
    }

    /**
     * Works like the ESRI version: the matching rId gets isSelected, every other row with a
     * non-empty rId gets "0", and rows with an empty rId stay unchanged.
     */
    public void updateWFSOverlayData(String randomNumber,String isSelected){
        ContentValues contentValues;
        Cursor cursor = db.rawQuery("SELECT * FROM WFS_OVERLAYS", null);
        String rId = "";
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                rId = cursor.getString(cursor.getColumnIndex("rId"));
                if (!TextUtils.isEmpty(rId)){
                    if (randomNumber.equalsIgnoreCase(rId)){
                        contentValues.put("selected", isSelected);
                        db.update("WFS_OVERLAYS", contentValues, "rId=?", args(randomNumber));
                    } else {
                        contentValues.put("selected", "0");
                        db.update("WFS_OVERLAYS", contentValues, "rId=?", args(rId));
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    //Set Line Width for WFS Overlay Services
    public void setLineWidthWfsOverlayData(String rndmId, String lineWidth) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("line_width", lineWidth);
        // Stores the width as given; no number check is made here.
        db.update("WFS_OVERLAYS", contentValues, "rId=?", args(rndmId));
    }

    //get wfs Overlays Line Width
    public String getLineWidthWfsOverlayData(String rid) {
        ContentValues contentValues;
        String lineWidth = "";
        // Returns the last line_width read for this rId, or "" when no row matches.
        Cursor cursor = db.rawQuery("SELECT line_width FROM WFS_OVERLAYS where rId = ?", args(rid));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                lineWidth = cursor.getString(cursor.getColumnIndex("line_width"));
            } while (cursor.moveToNext());
        }
        return lineWidth;
    }

    //Set Line Color for WFS Overlay Services
    public void setLineColorWfsOverlayData(String rndmId, String lineColor) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("color", lineColor);
        db.update("WFS_OVERLAYS", contentValues, "rId=?", args(rndmId));
    }

    //get wfs Overlays Color
    public String getLineColorWfsOverlayData(String rid) {
        ContentValues contentValues;
        String lineColor = "";
        // Returns the last color read for this rId, or "" when no WFS overlay has it.
        Cursor cursor = db.rawQuery("SELECT color FROM WFS_OVERLAYS where rId = ?", args(rid));
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                contentValues = new ContentValues();
                lineColor = cursor.getString(cursor.getColumnIndex("color"));
            } while (cursor.moveToNext());
        }
        return lineColor;
    }

    //     Delete particular wfs service
    public void deleteWFSOverlayData(String id) {
        // Removes the WFS service with this rId and shows the generic success toast.
        db.execSQL("DELETE FROM WFS_OVERLAYS where rId=?", args(id));
        mToast("Service deleted successfully");
    }

    //WFS
    public ArrayList<OverlayWFSModel> getWFSOverlayMapUrl() {
        OverlayWFSModel wfsOverlays;
        ArrayList<OverlayWFSModel> overlayWFSModels = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM WFS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                wfsOverlays = new OverlayWFSModel();
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    String serviceName = cursor.getString(cursor.getColumnIndex("rId"));
                    wfsOverlays.setRowId(serviceName);
                    wfsOverlays.setOverlaysName(cursor.getString(cursor.getColumnIndex("overlays_name")));
                    wfsOverlays.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    wfsOverlays.setServiceUrl(cursor.getString(cursor.getColumnIndex("service_url")));
                    wfsOverlays.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    wfsOverlays.setFillColor(cursor.getString(cursor.getColumnIndex("fill_color")));
                    wfsOverlays.setLineWidth(cursor.getString(cursor.getColumnIndex("line_width")));
                    wfsOverlays.setMarkerShape(cursor.getString(cursor.getColumnIndex("marker_shape")));
                    wfsOverlays.setMarkerSize(cursor.getString(cursor.getColumnIndex("marker_size")));
                    wfsOverlays.setLayerName(cursor.getString(cursor.getColumnIndex("layer_name")));
                    wfsOverlays.setWFSVersion(cursor.getString(cursor.getColumnIndex("WFS_version")));
                    wfsOverlays.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                    wfsOverlays.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                    wfsOverlays.setMaxNumber(cursor.getString(cursor.getColumnIndex("maxNumber")));
                    wfsOverlays.setMinZoomLevel(cursor.getString(cursor.getColumnIndex("minZoomLevel")));
                    wfsOverlays.setPriority(cursor.getString(cursor.getColumnIndex("priority")));
                    wfsOverlays.setVisible(cursor.getString(cursor.getColumnIndex("visible")));
                    wfsOverlays.setSelected(cursor.getString(cursor.getColumnIndex("selected")));
                    wfsOverlays.setGeomType(cursor.getString(cursor.getColumnIndex("geomType")));
                    wfsOverlays.setbBox(cursor.getString(cursor.getColumnIndex("bBox")));
                    wfsOverlays.setExtent(cursor.getString(cursor.getColumnIndex("extent")));
                    overlayWFSModels.add(wfsOverlays);
                }
            } while (cursor.moveToNext());
        }
        return overlayWFSModels;
    }

    //WFS Over

    //OVERLAY STATUS
    public boolean getIsOverLayActive() {
        boolean isOverLayActive = false;
        Cursor cursor = db.rawQuery("SELECT * FROM ESRI_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    isOverLayActive = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        // All three tables are still read even after an ESRI match, because each later step only
        // ever sets the flag to true.
        return getIsWMSActive(isOverLayActive);
    }

    /**
     * Receives the ESRI result and adds the WMS scan; it can turn false into true but never the
     * other way.
     */
    private boolean getIsWMSActive(boolean isOverLayActive) {
        Cursor cursor = db.rawQuery("SELECT * FROM WMS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    isOverLayActive = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return getIsWFSActive(isOverLayActive);
    }

    /**
     * The last step in the chain; its return value is the final answer of getIsOverLayActive.
     */
    private boolean getIsWFSActive(boolean isOverLayActive) {
        Cursor cursor = db.rawQuery("SELECT * FROM WFS_OVERLAYS", null);
        cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            do {
                String selectedStatus = cursor.getString(cursor.getColumnIndex("selected"));
                if (!TextUtils.isEmpty(selectedStatus)&& selectedStatus.equalsIgnoreCase("1")) {
                    isOverLayActive = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return isOverLayActive;
    }

    //add a Field for existing attribute
    public void insertFieldUnderExistingAttribute(String attr_name, String attr_desc, String field_name, String field_textbox, String field_required_status, String field_data_type, String DEFAULT_VALUE, String FIELD_VALUE, String TIME_STAMP) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("attribute_name", attr_name);
        contentValues.put("attribute_description", attr_desc);
        contentValues.put("field_name", field_name);
        contentValues.put("field_textbox", field_textbox);
        contentValues.put("field_required", field_required_status);
        contentValues.put("field_data_type", field_data_type);
        contentValues.put("default_value", DEFAULT_VALUE);
        contentValues.put("field_value", FIELD_VALUE);
        contentValues.put("time_stamp", TIME_STAMP);
        // The sequence of the first row with this name is used; when no row has the name, "" is
        // stored and the new field joins no existing attribute.
        contentValues.put("same_attribute_sequence", getAttributeSeqByName(attr_name));
        db.insert("MANAGE_ATTRIBUTE", null, contentValues);
    }

    //     Delete particular ntrip dip information
    public void deleteNtripDipRecord(String name, int randomNumber) {
        db.execSQL("delete from NTRIP where ntrip_dip_type=? AND random_number = ?", args(name, randomNumber));
        db.execSQL("delete from DIP where ntrip_dip_type=? AND random_number = ?", args(name, randomNumber));
        // The toast is shown even when neither table had a matching row.
        mToast("Deleted successfully");
    }

    // Delete individual field
    public void deleteField(String fRm, String isFieldRequired) {
        db.execSQL("DELETE FROM MANAGE_ATTRIBUTE where time_stamp=? AND random_number = ?", args(fRm, isFieldRequired));
        mToast("Field deleted successfully");
    }
    /**
     * The boolean is written into the SQL as text: true gives connection_status = 'true'. Returns
     * the first matching name, or "" when none matches.
     */
    public String fetchConnectedNTRIPName(boolean b) {
        Cursor cursor = db.rawQuery("SELECT name FROM NTRIP where connection_status = "+"'"+b+"'", null);
        cursor.moveToFirst();
        String name = "";
        if (cursor.getCount()!= 0) {
            name = cursor.getString(cursor.getColumnIndex("name"));
        }
        return name;
    }


    //Fetch particular ntrip dip info
    public Cursor fetchNtripDipDetailInfo(String name, int randomNumber) {
        // Matches type and key in NTRIP_DIP and returns the cursor open; the caller closes it.
        Cursor c = db.rawQuery("SELECT * FROM NTRIP_DIP where ntrip_dip_type = ? AND random_number = ?", args(name, randomNumber));
        return c;
    }


    //Update selected NTRIP information
    public void updateNtripDipRecord(String ntripDipType, String name, String ipDomainName, String port, String userName, String password, String startLatitude, String startLongitude, String mountPointtable, String mountPointselected, int randomNumber, String cnnStatus, int n, String ntripSelectedServerGgaMsg) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ntrip_dip_type", ntripDipType);
        contentValues.put("name", name);
        contentValues.put("ip_domain_name", ipDomainName);
        contentValues.put("port", port);
        contentValues.put("username", userName);
        contentValues.put("password", password);
        contentValues.put("latitude", startLatitude);
        contentValues.put("longitude", startLongitude);
        contentValues.put("mount_point_table", mountPointtable);
        contentValues.put("mount_point_select_value", mountPointselected);
        contentValues.put("random_number", randomNumber);
        contentValues.put("connection_status", cnnStatus);
        contentValues.put("network_datamode", n);
        contentValues.put("ntrip_selected_server_gga", ntripSelectedServerGgaMsg);
        db.update("NTRIP", contentValues, "random_number=" + (randomNumber), null);
        mToast("Updated successfully");
    }

    // Check user name existance
    public String fetchUserNameExistance(String name) {
        String userName = "";
        Cursor cursor = db.rawQuery("SELECT * FROM NTRIP_DIP where name = ?", args(name));
        cursor.moveToFirst();

        if (cursor.getCount()!= 0) {
            do {
                String userNameExist = cursor.getString(cursor.getColumnIndex("name"));
                if (userNameExist.equalsIgnoreCase(name)) {
                    userName = userNameExist;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return userName;
    }

    /**
     * Closes the handle passed in, not the db field, so db stays open unless that same handle is
     * given.
     */
    public void dbClose(SQLiteDatabase dbConnection){
        dbConnection.close();
    }

    //Fetch photo
    public String fetchPhoto(String rndId) {
        Cursor cursor = db.rawQuery("SELECT photo FROM MAP_PLOTTING_LAYERS where id = ?", args(rndId));
        String photo = null;
            cursor.moveToFirst();
        if (cursor.getCount()!= 0) {
            photo = cursor.getString(cursor.getColumnIndex("photo"));
        }
        return photo;
    }
}
