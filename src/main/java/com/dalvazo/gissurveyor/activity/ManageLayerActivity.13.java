package com.dalvazo.gissurveyor.activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageLayerActivity extends AppCompatActivity {

    /**
     * Used only by the Line and Polygon branches to fetch each feature's stored vertices. It must
     * be set before those branches run, or they throw NullPointerException.
     */
    DataHelpManager db;
    /**
     * Used only by the Polygon branch. It must be non-null before a polygon export.
     */
    AreaCalculation areaCalculation;
    /**
     * Read by the Line and Polygon branches for unit labels. It must be set before those branches
     * run.
     */
    SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * Written as "AttrSeqNo" on every feature that carries attributes. Starts empty.
     */
    String attr_seqno = "";

    /**
     * Builds a GeoJSON-style FeatureCollection for one geometry type, matched case-insensitively
     * against "Point", "Line" or "Polygon". Any other type returns the empty object created here.
     * A null type throws NullPointerException. An empty list gives a collection whose "features"
     * array is empty.
     */
    private JSONObject createJsonForJeoJson(ArrayList<ModelAddPoint> getSurveyedPoint, String geometrytype) {
        JSONObject featureCollection = new JSONObject();


        if (geometrytype.equalsIgnoreCase("Point")) {



            JSONArray featuresJSONArray = null;
            try {
                featureCollection = new JSONObject();
                featureCollection.put("type", "FeatureCollection");


                featuresJSONArray = new JSONArray();

                // One Feature per row, with no grouping by name.
                for (int i = 0; i < getSurveyedPoint.size(); i++) {


                    JSONObject jsonFeature = new JSONObject();
                    // set featuretype
                    jsonFeature.put("type", "Feature");

                    //json object for properties
                    JSONObject propertiesJSON = new JSONObject();
                    propertiesJSON.put("name", getSurveyedPoint.get(i).getName());
                    propertiesJSON.put("description", getSurveyedPoint.get(i).getDescription());
                    propertiesJSON.put("layer_description",getSurveyedPoint.get(i).getLayer_desc());
                    propertiesJSON.put("created", getSurveyedPoint.get(i).getCreated());


                    // An empty altitude is written as 0. A non-numeric one throws
                    // NumberFormatException, which the JSONException handler does not catch, so
                    // the whole call fails. "NaN" parses, but org.json rejects NaN on put with
                    // JSONException.
                    if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAltitude()))
                    {
                        propertiesJSON.put("altitude", Double.parseDouble(getSurveyedPoint.get(i).getAltitude()));

                    }
                    else {
                        propertiesJSON.put("altitude", 0);
                    }


                    // Accuracy follows the same rule as altitude: empty gives 0, and non-numeric
                    // text aborts the call.
                    if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAccuracy()))
                    {
                        propertiesJSON.put("accuracy", Double.parseDouble(getSurveyedPoint.get(i).getAccuracy()));

                    }
                    else {
                        propertiesJSON.put("accuracy", 0);
                    }

                    // Attributes are left out when the name is empty or contains "No Attributes"
                    // as a case-sensitive substring.
                    if (!TextUtils.isEmpty(getSurveyedPoint.get(i).getAttribute_name())) {
                        if(!getSurveyedPoint.get(i).getAttribute_name().contains("No Attributes"))
                        {
                            propertiesJSON.put("AttrName",getSurveyedPoint.get(i).getAttribute_name());
                            propertiesJSON.put("AttrDescription",getSurveyedPoint.get(i).getAttribute_desc());
                            JSONArray fieldDataObjArray = new JSONArray();

                            if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getField_name()))
                            {
                                // Names and values are paired by position after splitting on
                                // commas. A value that contains a comma shifts every later pair.
                                // The values must split into at least as many entries as the
                                // names. split drops trailing empty entries: names "depth,type"
                                // with values "3," give values ["3"], and index 1 then throws
                                // ArrayIndexOutOfBoundsException.
                                String[] arraystring = getSurveyedPoint.get(i).getField_name().split(",");
                                String[] arraystringfieldvalue = getSurveyedPoint.get(i).getField_value().split(",");
                                for(int j=0;j<arraystring.length;j++)
                                {
                                    // Each field becomes a top-level property, written after the
                                    // built-in keys. A field called "name" or "altitude" therefore
                                    // replaces that value.
                                    propertiesJSON.put(arraystring[j],arraystringfieldvalue[j]);
                                    JSONObject FieldDataObj = new JSONObject();
                                    fieldDataObjArray.put(getFieldDataPerAttributes(getSurveyedPoint.get(i).getAttribute_name(),arraystring[j]));
                                }

                            }

                            // "FieldsData" is written only when at least one field name was
                            // present.
                            if(fieldDataObjArray.length()>0)
                            {
                                propertiesJSON.put("FieldsData", fieldDataObjArray);
                            }

                            // Every attributed feature produced by this call gets the same
                            // attr_seqno value.
                            propertiesJSON.put("AttrSeqNo",attr_seqno);
                        }
                    }
                    jsonFeature.put("properties", propertiesJSON);

                    //json object for geometry
                    JSONObject geometryJSON = new JSONObject();
                    geometryJSON.put("type", "Point");


                    JSONArray coordinateJSONArray = new JSONArray();
                    // Latitude is written first, then longitude.
                    coordinateJSONArray.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                    coordinateJSONArray.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));

                    geometryJSON.put("coordinates", coordinateJSONArray);
                    jsonFeature.put("geometry", geometryJSON);

                    featuresJSONArray.put(jsonFeature);
                }

                featureCollection.put("features", featuresJSONArray);


            } catch (JSONException e) {
                // On a JSON error the partly built collection is still returned. If the failure
                // comes before "features" is written, that key is missing.
                e.printStackTrace();
            }

        } else if (geometrytype.equalsIgnoreCase("Line")) {
            JSONObject jsonFeature = null;
            JSONObject propertiesJSON = null;
            JSONArray featuresJSONArray = null;
            JSONObject geometryJSON = null;
            JSONArray coordinateJSONArray = null;

            String methodCategoryName = "";
            try {
                featureCollection = new JSONObject();
                featureCollection.put("type", "FeatureCollection");


                jsonFeature = new JSONObject();

                featuresJSONArray = new JSONArray();
                propertiesJSON = new JSONObject();

                geometryJSON = new JSONObject();

                coordinateJSONArray = new JSONArray();
                // Rows are grouped into one LineString per run of consecutive rows that share a
                // name, compared ignoring case. The caller must pass each line's vertices next to
                // each other and in drawing order. A name that appears again after a different one
                // starts a separate feature. Example: names A, A, B, B, B give two features, with
                // 2 and 3 vertices.
                for (int i = 0; i < getSurveyedPoint.size(); i++) {

                    // Each row gets a fresh pair, so no two vertices share one array. Latitude is
                    // written before longitude, as in every branch.
                    JSONArray coordinateJSONArray_ss = new JSONArray();

                    // An empty group name means no feature is open yet. The first row then fills
                    // the objects created before the loop instead of fresh ones.
                    if (!TextUtils.isEmpty(methodCategoryName)) {

                        if (methodCategoryName.equalsIgnoreCase(getSurveyedPoint.get(i).getName())) {

                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                            coordinateJSONArray.put(coordinateJSONArray_ss);

                            // The final row closes the open feature, because no later change of
                            // name will do it.
                            if (i == getSurveyedPoint.size() - 1) {
                                geometryJSON.put("coordinates", coordinateJSONArray);
                                jsonFeature.put("geometry", geometryJSON);
                                featuresJSONArray.put(jsonFeature);
                            }

                        } else {

                            // The open feature is closed here, before the holders are replaced
                            // below. Reassigning them first would lose its collected vertices. Its
                            // properties and geometry type were already attached when the feature
                            // was opened.
                            geometryJSON.put("coordinates", coordinateJSONArray);
                            jsonFeature.put("geometry", geometryJSON);
                            featuresJSONArray.put(jsonFeature);

                            methodCategoryName = getSurveyedPoint.get(i).getName();

                            // Properties are taken from the first row of each group. Later rows
                            // with the same name add only coordinates.
                            propertiesJSON = new JSONObject();
                            geometryJSON = new JSONObject();
                            coordinateJSONArray = new JSONArray();
                            jsonFeature = new JSONObject();
                            // set featuretype
                            jsonFeature.put("type", "Feature");

                            //json object for properties
                            propertiesJSON.put("name", getSurveyedPoint.get(i).getName());
                            propertiesJSON.put("description", getSurveyedPoint.get(i).getDescription());
                            propertiesJSON.put("layer_description",getSurveyedPoint.get(i).getLayer_desc());
                            propertiesJSON.put("created", getSurveyedPoint.get(i).getCreated());
                            if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAltitude()))
                            {
                                propertiesJSON.put("altitude", Double.parseDouble(getSurveyedPoint.get(i).getAltitude()));

                            }
                            else {
                                propertiesJSON.put("altitude", 0);
                            }


                            if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAccuracy()))
                            {
                                propertiesJSON.put("accuracy", Double.parseDouble(getSurveyedPoint.get(i).getAccuracy()));

                            }
                            else {
                                propertiesJSON.put("accuracy", 0);
                            }

                            //Lenght calculation
                            ArrayList<LatLng> latLngs = db.fetchParticularSurveyLatLong(getSurveyedPoint.get(i).getId(),getSurveyedPoint.get(i).getLayerTimeStamp());
                            // The length comes from the stored vertices fetched by the group's
                            // first row id and layer timestamp, not from the coordinates collected
                            // in this loop.
                            propertiesJSON.put("distance", calculateDistance(latLngs));
                            // Falls back to "meter" only when the preference is null. Any non-null
                            // value is written as it is.
                            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                                propertiesJSON.put("distanceUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));
                            } else {
                                propertiesJSON.put("distanceUnit", "meter");
                            }


                            if (!TextUtils.isEmpty(getSurveyedPoint.get(i).getAttribute_name())) {

                                // Here the test is the whole name ignoring case, while the point
                                // and polygon branches test for a contained substring.
                                if(!getSurveyedPoint.get(i).getAttribute_name().equalsIgnoreCase("No Attributes")) {
                                    propertiesJSON.put("AttrName",getSurveyedPoint.get(i).getAttribute_name());
                                    propertiesJSON.put("AttrDescription",getSurveyedPoint.get(i).getAttribute_desc());

                                    //add attribute fields and fields data

                                    JSONArray fieldDataObjArray = new JSONArray();

                                    if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getField_name()))
                                    {
                                        String[] arraystring = getSurveyedPoint.get(i).getField_name().split(",");
                                        String[] arraystringfieldvalue = getSurveyedPoint.get(i).getField_value().split(",");
                                        for(int j=0;j<arraystring.length;j++)
                                        {
                                            propertiesJSON.put(arraystring[j],arraystringfieldvalue[j]);
                                            JSONObject FieldDataObj = new JSONObject();
                                            fieldDataObjArray.put(getFieldDataPerAttributes(getSurveyedPoint.get(i).getAttribute_name(),arraystring[j]));
                                        }

                                    }

                                    if(fieldDataObjArray.length()>0)
                                    {
                                        propertiesJSON.put("FieldsData", fieldDataObjArray);
                                    }

                                    propertiesJSON.put("AttrSeqNo",attr_seqno);

                                }


                                //end Fields type and value attributes

                            }

                            jsonFeature.put("properties", propertiesJSON);

                            //json object for geometry
                            geometryJSON.put("type", "LineString");


                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                            coordinateJSONArray.put(coordinateJSONArray_ss);
                        }

                    } else {

                        // For the first group, geometry and coordinates start empty here. The
                        // feature and properties objects made before the loop are reused.
                        geometryJSON = new JSONObject();
                        coordinateJSONArray = new JSONArray();

                        methodCategoryName = getSurveyedPoint.get(i).getName();
                        // set featuretype
                        jsonFeature.put("type", "Feature");

                        //json object for properties
                        propertiesJSON.put("name", getSurveyedPoint.get(i).getName());
                        propertiesJSON.put("description", getSurveyedPoint.get(i).getDescription());
                        propertiesJSON.put("layer_description",getSurveyedPoint.get(i).getLayer_desc());
                        propertiesJSON.put("created", getSurveyedPoint.get(i).getCreated());
                        if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAltitude()))
                        {
                            propertiesJSON.put("altitude", Double.parseDouble(getSurveyedPoint.get(i).getAltitude()));

                        }
                        else {
                            propertiesJSON.put("altitude", 0);
                        }


                        if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAccuracy()))
                        {
                            propertiesJSON.put("accuracy", Double.parseDouble(getSurveyedPoint.get(i).getAccuracy()));

                        }
                        else {
                            propertiesJSON.put("accuracy", 0);
                        }

                        //Lenght calculation
                        ArrayList<LatLng> latLngs = db.fetchParticularSurveyLatLong(getSurveyedPoint.get(i).getId(),getSurveyedPoint.get(i).getLayerTimeStamp());
                        propertiesJSON.put("distance", calculateDistance(latLngs));
                        if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                            propertiesJSON.put("distanceUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME));
                        } else {
                            propertiesJSON.put("distanceUnit", "meter");
                        }



                        if (!TextUtils.isEmpty(getSurveyedPoint.get(i).getAttribute_name())) {


                            if(!getSurveyedPoint.get(i).getAttribute_name().equalsIgnoreCase("No Attributes")) {
                                propertiesJSON.put("AttrName",getSurveyedPoint.get(i).getAttribute_name());
                                propertiesJSON.put("AttrDescription",getSurveyedPoint.get(i).getAttribute_desc());

                                //add attribute fields and fields data

                                JSONArray fieldDataObjArray = new JSONArray();

                                if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getField_name()))
                                {
                                    String[] arraystring = getSurveyedPoint.get(i).getField_name().split(",");
                                    String[] arraystringfieldvalue = getSurveyedPoint.get(i).getField_value().split(",");
                                    for(int j=0;j<arraystring.length;j++)
                                    {
                                        propertiesJSON.put(arraystring[j],arraystringfieldvalue[j]);
                                        JSONObject FieldDataObj = new JSONObject();
                                        fieldDataObjArray.put(getFieldDataPerAttributes(getSurveyedPoint.get(i).getAttribute_name(),arraystring[j]));
                                    }

                                }

                                if(fieldDataObjArray.length()>0)
                                {
                                    propertiesJSON.put("FieldsData", fieldDataObjArray);
                                }

                                propertiesJSON.put("AttrSeqNo",attr_seqno);

                            }


                            //end Fields type and value attributes

                        }



                        jsonFeature.put("properties", propertiesJSON);

                        //json object for geometry
                        geometryJSON.put("type", "LineString");


                        coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                        coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                        coordinateJSONArray.put(coordinateJSONArray_ss);
                    }
                }

                featureCollection.put("features", featuresJSONArray);
                // Logs the whole collection at verbose level, so a large layer makes a long log
                // line.
                Log.v("Tag", featureCollection.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (geometrytype.equalsIgnoreCase("Polygon")) {
            JSONObject jsonFeature = null;
            JSONObject propertiesJSON = null;
            JSONArray featuresJSONArray = null;
            JSONObject geometryJSON = null;
            JSONArray coordinateJSONArray = null;

            String methodCategoryName = "";

            try {
                featureCollection = new JSONObject();
                featureCollection.put("type", "FeatureCollection");


                jsonFeature = new JSONObject();

                featuresJSONArray = new JSONArray();
                propertiesJSON = new JSONObject();

                geometryJSON = new JSONObject();

                coordinateJSONArray = new JSONArray();
                for (int i = 0; i < getSurveyedPoint.size(); i++) {

                    JSONArray coordinateJSONArray_ss = new JSONArray();

                    if (!TextUtils.isEmpty(methodCategoryName)) {

                        if (methodCategoryName.equalsIgnoreCase(getSurveyedPoint.get(i).getName())) {

                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                            coordinateJSONArray.put(coordinateJSONArray_ss);

                            // The last row closes the open polygon, because no later change of
                            // name will do it.
                            if (i == getSurveyedPoint.size() - 1) {
                                geometryJSON.put("coordinates", coordinateJSONArray);
                                jsonFeature.put("geometry", geometryJSON);
                                featuresJSONArray.put(jsonFeature);
                            }

                        } else {

                            // Polygons are grouped and closed the same way as lines. Coordinates
                            // are one flat list of pairs in row order, and no closing vertex is
                            // appended.
                            geometryJSON.put("coordinates", coordinateJSONArray);
                            jsonFeature.put("geometry", geometryJSON);
                            featuresJSONArray.put(jsonFeature);

                            methodCategoryName = getSurveyedPoint.get(i).getName();

                            propertiesJSON = new JSONObject();
                            geometryJSON = new JSONObject();
                            coordinateJSONArray = new JSONArray();
                            jsonFeature = new JSONObject();
                            // set featuretype
                            jsonFeature.put("type", "Feature");

                            //json object for properties
                            propertiesJSON.put("name", getSurveyedPoint.get(i).getName());
                            propertiesJSON.put("description", getSurveyedPoint.get(i).getDescription());
                            propertiesJSON.put("layer_description",getSurveyedPoint.get(i).getLayer_desc());
                            propertiesJSON.put("created", getSurveyedPoint.get(i).getCreated());
                            if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAltitude()))
                            {
                                propertiesJSON.put("altitude", Double.parseDouble(getSurveyedPoint.get(i).getAltitude()));

                            }
                            else {
                                propertiesJSON.put("altitude", 0);
                            }


                            if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAccuracy()))
                            {
                                propertiesJSON.put("accuracy", Double.parseDouble(getSurveyedPoint.get(i).getAccuracy()));

                            }
                            else {
                                propertiesJSON.put("accuracy", 0);
                            }

                            //perimeter calculation
                            ArrayList<LatLng> latLngs = db.fetchParticularSurveyLatLong(getSurveyedPoint.get(i).getId(),getSurveyedPoint.get(i).getLayerTimeStamp());
                            // Perimeter and area both use the vertices fetched from the database
                            // for the group's first row, not the pairs collected in this loop.
                            propertiesJSON.put("perimeter", calculatePerimeter(latLngs));
                            // Polygons read the length unit key here, not the distance unit key
                            // the line branch uses.
                            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                                propertiesJSON.put("perimeterUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
                            } else {
                                propertiesJSON.put("perimeterUnit", "meter");
                            }



                            //Area Calculation
                            propertiesJSON.put("area", areaCalculation.defaultSquareMeter(latLngs));
                            // The area unit falls back to "m2" only when the preference is null.
                            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                                propertiesJSON.put("areaUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE));
                            } else {
                                propertiesJSON.put("areaUnit", "m2");
                            }

                            if (!TextUtils.isEmpty(getSurveyedPoint.get(i).getAttribute_name())) {


                                if(!getSurveyedPoint.get(i).getAttribute_name().contains("No Attributes")) {
                                    propertiesJSON.put("AttrName",getSurveyedPoint.get(i).getAttribute_name());
                                    propertiesJSON.put("AttrDescription",getSurveyedPoint.get(i).getAttribute_desc());

                                    //add attribute fields and fields data

                                    JSONArray fieldDataObjArray = new JSONArray();

                                    if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getField_name()))
                                    {
                                        String[] arraystring = getSurveyedPoint.get(i).getField_name().split(",");
                                        String[] arraystringfieldvalue = getSurveyedPoint.get(i).getField_value().split(",");
                                        for(int j=0;j<arraystring.length;j++)
                                        {
                                            propertiesJSON.put(arraystring[j],arraystringfieldvalue[j]);
                                            JSONObject FieldDataObj = new JSONObject();
                                            fieldDataObjArray.put(getFieldDataPerAttributes(getSurveyedPoint.get(i).getAttribute_name(),arraystring[j]));
                                        }

                                    }

                                    if(fieldDataObjArray.length()>0)
                                    {
                                        propertiesJSON.put("FieldsData", fieldDataObjArray);
                                    }

                                    propertiesJSON.put("AttrSeqNo",attr_seqno);

                                }

                                //end Fields type and value attributes

                            }


                            jsonFeature.put("properties", propertiesJSON);

                            //json object for geometry
                            geometryJSON.put("type", "Polygon");


                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                            coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                            coordinateJSONArray.put(coordinateJSONArray_ss);
                        }

                    } else {

                        geometryJSON = new JSONObject();
                        coordinateJSONArray = new JSONArray();

                        methodCategoryName = getSurveyedPoint.get(i).getName();
                        // set featuretype
                        jsonFeature.put("type", "Feature");

                        //json object for properties
                        propertiesJSON.put("name", getSurveyedPoint.get(i).getName());
                        propertiesJSON.put("description", getSurveyedPoint.get(i).getDescription());
                        propertiesJSON.put("layer_description",getSurveyedPoint.get(i).getLayer_desc());
                        propertiesJSON.put("created", getSurveyedPoint.get(i).getCreated());
                        if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAltitude()))
                        {
                            propertiesJSON.put("altitude", Double.parseDouble(getSurveyedPoint.get(i).getAltitude()));

                        }
                        else {
                            propertiesJSON.put("altitude", 0);
                        }


                        if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getAccuracy()))
                        {
                            propertiesJSON.put("accuracy", Double.parseDouble(getSurveyedPoint.get(i).getAccuracy()));

                        }
                        else {
                            propertiesJSON.put("accuracy", 0);
                        }

                        //perimeter calculation
                        ArrayList<LatLng> latLngs = db.fetchParticularSurveyLatLong(getSurveyedPoint.get(i).getId(),getSurveyedPoint.get(i).getLayerTimeStamp());
                        propertiesJSON.put("perimeter", calculatePerimeter(latLngs));
                        if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                            propertiesJSON.put("perimeterUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE));
                        } else {
                            propertiesJSON.put("perimeterUnit", "meter");
                        }



                        //Area Calculation
                        propertiesJSON.put("area", areaCalculation.defaultSquareMeter(latLngs));
                        if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                            propertiesJSON.put("areaUnit", sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE));
                        } else {
                            propertiesJSON.put("areaUnit", "m2");
                        }

                        if (!TextUtils.isEmpty(getSurveyedPoint.get(i).getAttribute_name())) {


                            if(!getSurveyedPoint.get(i).getAttribute_name().contains("No Attributes")) {
                                propertiesJSON.put("AttrName",getSurveyedPoint.get(i).getAttribute_name());
                                propertiesJSON.put("AttrDescription",getSurveyedPoint.get(i).getAttribute_desc());

                                //add attribute fields and fields data

                                JSONArray fieldDataObjArray = new JSONArray();

                                if(!TextUtils.isEmpty(getSurveyedPoint.get(i).getField_name()))
                                {
                                    String[] arraystring = getSurveyedPoint.get(i).getField_name().split(",");
                                    String[] arraystringfieldvalue = getSurveyedPoint.get(i).getField_value().split(",");
                                    for(int j=0;j<arraystring.length;j++)
                                    {
                                        propertiesJSON.put(arraystring[j],arraystringfieldvalue[j]);
                                        JSONObject FieldDataObj = new JSONObject();
                                        fieldDataObjArray.put(getFieldDataPerAttributes(getSurveyedPoint.get(i).getAttribute_name(),arraystring[j]));
                                    }

                                }

                                if(fieldDataObjArray.length()>0)
                                {
                                    propertiesJSON.put("FieldsData", fieldDataObjArray);
                                }

                                propertiesJSON.put("AttrSeqNo",attr_seqno);

                            }

                            //end Fields type and value attributes

                        }

                        jsonFeature.put("properties", propertiesJSON);

                        //json object for geometry
                        geometryJSON.put("type", "Polygon");


                        coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLatitude()));
                        coordinateJSONArray_ss.put(Double.parseDouble(getSurveyedPoint.get(i).getLongitude()));
                        coordinateJSONArray.put(coordinateJSONArray_ss);
                    }
                }

                featureCollection.put("features", featuresJSONArray);
                Log.v("Tag", featureCollection.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return featureCollection;
    }

}
