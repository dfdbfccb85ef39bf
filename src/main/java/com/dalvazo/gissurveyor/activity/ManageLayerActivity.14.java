package com.dalvazo.gissurveyor.activity;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dropbox.core.android.Auth;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.export.ExportToDropBox;
import com.dalvazo.gissurveyor.export.ExportToGoogleDrive;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.model.ModelField;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.google.android.gms.maps.model.LatLng;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.json.CDL;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageLayerActivity extends AppCompatActivity {


    private ArrayList<ModelAddPoint> modelAddPointArrayList;
    String layer_name = "";
    private File fileToExport;
    DataHelpManager db;

    CommonUtils commonUtils;
    /**
     * This is static, so the flag is shared by every instance and survives recreation of the
     * activity.
     */
    public static boolean isDropboxClicked = false;
    SharedPreferenceCommon sharedPreferenceCommon;
    AreaCalculation areaCalculation;

    String attr_seqno = "";

    private JSONObject getFieldDataPerAttributes(String field_name, String field_value) {

        ArrayList<ModelField> fieldArrayList = new ArrayList<ModelField>();
        JSONObject getFieldValues = new JSONObject();

        try {
            ModelField fieldModel;
            fieldArrayList = new ArrayList<ModelField>();
            Cursor myCursor = db.fetchFieldDataPerAttr(field_name, field_value);
            if (myCursor.moveToFirst()) {

                if (myCursor.getCount() > 0) {
                    do {
                        fieldModel = new ModelField();
                        String str_field_name = myCursor.getString(myCursor.getColumnIndex("field_name"));
                        String str_field_textbox = myCursor.getString(myCursor.getColumnIndex("field_textbox"));
                        String str_field_required = myCursor.getString(myCursor.getColumnIndex("field_required"));
                        String str_field_data_type = myCursor.getString(myCursor.getColumnIndex("field_data_type"));
                        String str_default_value = myCursor.getString(myCursor.getColumnIndex("default_value"));
                        String str_field_value = myCursor.getString(myCursor.getColumnIndex("field_value"));
                        String str_time_stamp = myCursor.getString(myCursor.getColumnIndex("time_stamp"));
                        // This is reassigned on every row, so after the loop it holds the last
                        // row's sequence, including rows skipped below for an empty field name.
                        attr_seqno = myCursor.getString(myCursor.getColumnIndex("same_attribute_sequence"));
                        fieldModel.setFieldName(str_field_name);
                        fieldModel.setFieldTextbox(str_field_textbox);
                        fieldModel.setFieldRequired(str_field_required);
                        fieldModel.setFieldDataType(str_field_data_type);
                        fieldModel.setDefaultValue(str_default_value);
                        fieldModel.setFieldValue(str_field_value);
                        fieldModel.setTimeStamp(str_time_stamp);

                        // Rows with a null or empty field name are read but never added, so they
                        // cannot reach the JSON.
                        if (!TextUtils.isEmpty(str_field_name)) {
                            fieldArrayList.add(fieldModel);
                        }



                    } while (myCursor.moveToNext());


                    if (fieldArrayList.size() > 0) {

                        for (int i = 0; i < fieldArrayList.size(); i++) {
                            // Each pass writes the same six keys, so the returned object ends up
                            // holding only the last kept field's values. An empty cursor returns
                            // an empty object.
                            getFieldValues.put("FieldNames", fieldArrayList.get(i).getFieldName());
                            getFieldValues.put("FieldValues", fieldArrayList.get(i).getFieldValue());
                            getFieldValues.put("DefaultValue", fieldArrayList.get(i).getDefaultValue());
                            getFieldValues.put("FieldDatatype", fieldArrayList.get(i).getFieldDataType());
                            getFieldValues.put("FieldTextBox", fieldArrayList.get(i).getFieldTextbox());
                            getFieldValues.put("FieldRequired", fieldArrayList.get(i).getFieldRequired());
                        }
                    }
                }
            }
            myCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return getFieldValues;
    }

    public JSONObject createJsonFromCSV(ArrayList<ModelAddPoint> listDataPoints, String exportLayerType) {
        JSONArray fields = new JSONArray();
        JSONObject dataPoint = new JSONObject();
        // One value is drawn per call and shared by every row, so all rows in one export carry the
        // same ObjectId.
        int random = getRandomNumber();

        for (int j = 0; j < listDataPoints.size(); j++) {
            JSONObject fields_data = new JSONObject();
            try {
                if (exportLayerType.equalsIgnoreCase("Point")) {
                        fields_data.put("ObjectId", random);
                        fields_data.put("Lat", listDataPoints.get(j).getLatitude());
                        fields_data.put("Lon", listDataPoints.get(j).getLongitude());
                        fields_data.put("Alt", listDataPoints.get(j).getAlt());
                        fields_data.put("name", listDataPoints.get(j).getName());
                        fields_data.put("description", listDataPoints.get(j).getDescription());


                        String keys = listDataPoints.get(j).getField_name();
                        String values = listDataPoints.get(j).getField_value();

                        if (!TextUtils.isEmpty(keys)) {
                            List<String> key_item = Arrays.asList(keys.split("\\s*,\\s*"));
                            List<String> value_item = Arrays.asList(values.split("\\s*,\\s*"));
                            for (int i = 0; i < key_item.size(); i++) {
                                // Keys and values are paired by position after splitting on commas
                                // with the surrounding spaces trimmed, so "a, b" and "1,2" give
                                // a=1 and b=2. These are put after Lat, Lon, name and description,
                                // so a field with one of those names replaces it, while the keys
                                // put below replace any field named like them.
                                fields_data.put(key_item.get(i), value_item.get(i));
                            }
                        }
                        fields_data.put("changed", listDataPoints.get(j).getChanged());
                        fields_data.put("pictureFolder", listDataPoints.get(j).getPictureFolder());
                        fields_data.put("pictureName", listDataPoints.get(j).getPictureName());
                        fields_data.put("picturePath", listDataPoints.get(j).getPicturePath());
                        fields_data.put("created", listDataPoints.get(j).getCreated());
                        fields_data.put("altitude", listDataPoints.get(j).getAltitude());
                        fields_data.put("accuracy", listDataPoints.get(j).getAccuracy());

                        //GPS status
                        if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS) != null) {
                            // DOP, RMS, RTK and fix values are added only when the stored toggle
                            // equals "true", ignoring case. A missing preference leaves them out.
                            if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.EXPORT_GPS_TOGGLE_STATUS).equalsIgnoreCase("true")) {
                                fields_data.put("HDOP", listDataPoints.get(j).getHdop());
                                fields_data.put("VDOP", listDataPoints.get(j).getVdop());
                                fields_data.put("PDOP", listDataPoints.get(j).getPdop());
                                fields_data.put("GDOP", listDataPoints.get(j).getGdop());
                                fields_data.put("TDOP", listDataPoints.get(j).getTdop());
                                fields_data.put("HRMS", listDataPoints.get(j).getHrms());
                                fields_data.put("VRMS", listDataPoints.get(j).getVrms());
                                fields_data.put("RTKStation", listDataPoints.get(j).getRtkStation());
                                fields_data.put("RTKAge", listDataPoints.get(j).getRtkAge());
                                fields_data.put("fixType", listDataPoints.get(j).getFixType());
                                fields_data.put("SatInView", listDataPoints.get(j).getSatInView());
                                fields_data.put("averageNo", listDataPoints.get(j).getAverageNo());
                                fields_data.put("Ext_ant_height", listDataPoints.get(j).getExt_ant_height());
                                fields_data.put("GeoidHeight", listDataPoints.get(j).getGeoidHeight());
                            }
                        }

                } else if (exportLayerType.equalsIgnoreCase("Line")) {
                        fields_data.put("ObjectId", random);
                        fields_data.put("Lat", listDataPoints.get(j).getLatitude());
                        fields_data.put("Lon", listDataPoints.get(j).getLongitude());
                        fields_data.put("name", listDataPoints.get(j).getName());
                        fields_data.put("description", listDataPoints.get(j).getDescription());


                        String line_keys = listDataPoints.get(j).getField_name();
                        String line_values = listDataPoints.get(j).getField_value();

                        if (!TextUtils.isEmpty(line_keys)) {
                            List<String> key_item = Arrays.asList(line_keys.split("\\s*,\\s*"));
                            List<String> value_item = Arrays.asList(line_values.split("\\s*,\\s*"));
                            for (int i = 0; i < key_item.size(); i++) {
                                fields_data.put(key_item.get(i), value_item.get(i));
                            }
                        }
                        fields_data.put("changed", listDataPoints.get(j).getChanged());
                        fields_data.put("pictureFolder", listDataPoints.get(j).getPictureFolder());
                        fields_data.put("pictureName", listDataPoints.get(j).getPictureName());
                        fields_data.put("picturePath", listDataPoints.get(j).getPicturePath());
                        fields_data.put("created", listDataPoints.get(j).getCreated());
                        //Calculate Distance
                        fields_data.put("distance", calculateDistance(db.fetchParticularSurveyLatLong(listDataPoints.get(j).getId(), listDataPoints.get(j).getLayerTimeStamp())));
                        if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                            fields_data.put("distanceUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));
                        } else {
                            // When no unit preference is stored, the unit label falls back to
                            // "meter". Perimeter falls back the same way and area falls back to
                            // "m2".
                            fields_data.put("distanceUnit", "meter");
                        }
                        fields_data.put("numberOfPoints", listDataPoints.get(j).getNumberOfPoints());

                } else if (exportLayerType.equalsIgnoreCase("Polygon")) {
                        fields_data.put("ObjectId", random);
                        fields_data.put("Lat", listDataPoints.get(j).getLatitude());
                        fields_data.put("Lon", listDataPoints.get(j).getLongitude());
                        fields_data.put("name", listDataPoints.get(j).getName());
                        fields_data.put("description", listDataPoints.get(j).getDescription());


                        String polygon_keys = listDataPoints.get(j).getField_name();
                        String polygon_values = listDataPoints.get(j).getField_value();

                        if (!TextUtils.isEmpty(polygon_keys)) {
                            List<String> key_item = Arrays.asList(polygon_keys.split("\\s*,\\s*"));
                            List<String> value_item = Arrays.asList(polygon_values.split("\\s*,\\s*"));
                            for (int i = 0; i < key_item.size(); i++) {
                                fields_data.put(key_item.get(i), value_item.get(i));
                            }
                        }
                        fields_data.put("changed", listDataPoints.get(j).getChanged());
                        fields_data.put("pictureFolder", listDataPoints.get(j).getPictureFolder());
                        fields_data.put("pictureName", listDataPoints.get(j).getPictureName());
                        fields_data.put("picturePath", listDataPoints.get(j).getPicturePath());
                        fields_data.put("created", listDataPoints.get(j).getCreated());
                        //Calculate Perimeter and Area
                        ArrayList<LatLng> latLngs = db.fetchParticularSurveyLatLong(listDataPoints.get(j).getId(), listDataPoints.get(j).getLayerTimeStamp());
                        fields_data.put("perimeter", calculatePerimeter(latLngs));
                        if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                            fields_data.put("perimeterUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
                        } else {
                            fields_data.put("perimeterUnit", "meter");
                        }
                        fields_data.put("area", areaCalculation.defaultSquareMeter(latLngs));
                        if (sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                            fields_data.put("areaUnit", sharedPreferenceCommon.getPrefValue(ManageLayerActivity.this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE));
                        } else {
                            fields_data.put("areaUnit", "m2");
                        }
                        fields_data.put("numberOfPoints", listDataPoints.get(j).getNumberOfPoints());

                }

                // A row whose layer type matches none of the three branches is still added, as an
                // empty object. A row that throws JSONException is left out.
                fields.put(fields_data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            dataPoint.put("Parent", fields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataPoint;
    }

    public int getRandomNumber() {
        Random rand = new Random();
        // nextInt(900000) gives 0 to 899999. Adding 100000 shifts this to 100000 to 999999, so the
        // result always has six digits.
        return rand.nextInt(900000) + 100000;
    }

    /**
     * Sums the segments of an open path in meters, as Location.distanceTo returns. For points A, B
     * and C the result is AB + BC. An empty or one-point list gives "0.0".
     */
    private String calculateDistance(ArrayList<LatLng> pointsList) {
        double distance = 0;
        for (int i = 0; i < pointsList.size(); i++) {
            // Stops before the last index so that i + 1 never goes past the end.
            if (i == (pointsList.size() - 1)) {
                break;
            }
            Location loc1 = new Location("");
            loc1.setLatitude(pointsList.get(i).latitude);
            loc1.setLongitude(pointsList.get(i).longitude);


            Location loc2 = new Location("");
            loc2.setLatitude(pointsList.get(i + 1).latitude);
            loc2.setLongitude(pointsList.get(i + 1).longitude);

            distance = distance + loc1.distanceTo(loc2);

        }
        return String.valueOf(distance);
    }

    /**
     * Treats the points as a closed ring, so for A, B and C the sum is AB + BC + CA.
     */
    private String calculatePerimeter(ArrayList<LatLng> pointsList) {
        double perimeter = 0;
        double segment = 0;

        if (pointsList.size() >= 3) {

            for (int i = 0; i < pointsList.size(); i++) {

                // Initialize Location for Measurement initial point
                Location measurement_loc_inital = new Location("");
                measurement_loc_inital.setLatitude(pointsList.get(i).latitude);
                measurement_loc_inital.setLongitude(pointsList.get(i).longitude);
                Location measurement_loc_final = new Location("");

                // Get end Location for measurements
                if (i == (pointsList.size() - 1)) {
                    measurement_loc_final.setLatitude(pointsList.get(0).latitude);
                    measurement_loc_final.setLongitude(pointsList.get(0).longitude);
                } else {
                    measurement_loc_final.setLatitude(pointsList.get(i + 1).latitude);
                    measurement_loc_final.setLongitude(pointsList.get(i + 1).longitude);
                }
                segment = measurement_loc_inital.distanceTo(measurement_loc_final);
                perimeter = perimeter + segment;
            }
        } else {
            // With fewer than three points the result is "0 " with a trailing space, not the "0.0"
            // given below.
            return "0 ";
        }
        // A zero-length closing segment yields a zero perimeter
        return String.valueOf(segment != 0 ? perimeter : 0);
    }

    /**
     * Expects an object with a "Parent" array of row objects, as built by createJsonFromCSV.
     */
    public void JSON2CSV(JSONObject obj) {

        String csvString = obj.toString();
        try {
            JSONObject object = new JSONObject(csvString);
            JSONArray csvArray = object.getJSONArray("Parent");


            // The file name comes from the first loaded point, so the list must not be empty. The
            // same holds for the KML, GeoJSON and ArcGIS writers.
            String name = modelAddPointArrayList.get(0).getLayer_name();

            // The file is written to <external storage>/<app name>/Export/<layer name>.csv. The
            // concat calls bind to the "/Export/" literal, but the joined path is the same.
            fileToExport = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/Export/"
                    .concat(name).concat(".csv"));
            // Keeps the bare file name, with no directory, next to the full path in fileToExport.
            extnsnFilename = name.concat(".csv");
            // CDL builds its header from the first row's keys, so keys that appear only in later
            // rows get no column.
            String exportString = CDL.toString(csvArray);
            try {
                FileUtils.writeStringToFile(fileToExport, exportString);
                Uri.fromFile(fileToExport);
                // The chosen export runs only after the write succeeds. An IOException skips it.
                exportType();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void JSON2KML(String kmlString) {

        String name = modelAddPointArrayList.get(0).getLayer_name();

        fileToExport = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/Export/"
                .concat(name).concat(".kml"));
        extnsnFilename = name.concat(".kml");
        try {
            FileUtils.writeStringToFile(fileToExport, kmlString);
            Uri.fromFile(fileToExport);
            exportType();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void JSON2JeoJson(JSONObject jeoJsonObject) {

        String jeoJsonString = jeoJsonObject.toString();

        String name = modelAddPointArrayList.get(0).getLayer_name();
        fileToExport = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/Export/"
                .concat(name).concat(".geojson"));
        extnsnFilename = name.concat(".geojson");
        try {
            FileUtils.writeStringToFile(fileToExport, jeoJsonString);
            Uri.fromFile(fileToExport);
            exportType();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void JSON2ArcGisJson(JSONObject arcGisJsonObject) {


        String arcGisJsonString = arcGisJsonObject.toString();

        String name = modelAddPointArrayList.get(0).getLayer_name();
        fileToExport = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/Export/"
                .concat(name).concat(".json"));
        extnsnFilename = name.concat(".json");
        try {
            FileUtils.writeStringToFile(fileToExport, arcGisJsonString);
            Uri.fromFile(fileToExport);
            exportType();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private String timeStamp = "";

    private String currentTimeStamp() {
        // Milliseconds since the epoch. The string is also kept in timeStamp.
        Long tsLong = System.currentTimeMillis();
        timeStamp = tsLong.toString();
        return timeStamp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarColor statusBarColor = new StatusBarColor();
        ColorState colorState = new ColorState(this);
        statusBarColor.changeStatusBarColor(this, colorState.toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // The token is cleared and read again on every resume, so returning from the Dropbox
        // sign-in screen can pick up a new token and start the pending upload.
        ACCESS_TOKEN = "";
        getAccessToken();
    }

    private String ACCESS_TOKEN = "";
    ExportToDropBox exportToDropBox;
    private String extnsnFilename = "";

    public void getAccessToken() {

        ACCESS_TOKEN = Auth.getOAuth2Token();

        // Uploads only when a token exists, a file has been written and the Dropbox option was
        // chosen.
        if (ACCESS_TOKEN != null && fileToExport != null) {
            exportToDropBox = new ExportToDropBox(ManageLayerActivity.this);
            if (isDropboxClicked)
                exportToDropBox.FILE_UPLOAD(ACCESS_TOKEN, fileToExport, GISSurveyorConstants.SELECTED_LAYER_EDIT.getLayerName());
        }
    }




    /**
     * Orders points by the natural order of their id.
     */
    public class CustomComparator implements Comparator<ModelAddPoint> {
        @Override
        public int compare(ModelAddPoint temp_model1, ModelAddPoint temp_model2) {
            return temp_model1.getId().compareTo(temp_model2.getId());
        }
    }

    ExportToGoogleDrive exportToGoogleDrive;

    /**
     * Shows a loader on the UI thread, checks the Drive folder off the UI thread, then hides the
     * loader. The result is always null.
     */
    class UploadFTPFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonUtils.showLoader(ManageLayerActivity.this, "Authenticating...");
        }

        @Override
        protected String doInBackground(String... aurl) {
            exportToGoogleDrive.checkIfFolderIsExist();
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            commonUtils.hideLoader();
        }
    }
}
