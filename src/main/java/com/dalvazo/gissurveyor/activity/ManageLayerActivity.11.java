package com.dalvazo.gissurveyor.activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * KML export for a layer. createKMLFormat uses db, sharedPreferenceCommon and areaCalculation
 * without null checks: db for every geometry, the preference reader for Line and Polygon, and
 * areaCalculation for Polygon. They must be assigned before an export runs.
 */
public class ManageLayerActivity extends AppCompatActivity {
    AreaCalculation areaCalculation;
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * Builds the KML text for one layer from its survey rows and returns it as a string.
     * geometryType is compared without regard to case. "Point" writes one Placemark per row.
     * "Line" and "Polygon" merge adjacent rows with the same name, also compared without regard to
     * case, into one Placemark whose coordinates are all of those rows. The Document name and
     * description are read from row 0 only, so the list must hold at least one row; an empty list
     * throws IndexOutOfBoundsException from get(0), which nothing here catches. Any other
     * geometryType writes nothing to the writer. An IOException during writing is printed, and the
     * text produced up to that point is returned, which may be an unclosed document.
     */
    private String createKMLFormat(ArrayList<ModelAddPoint> allPointsList, String geometryType) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = null;
        try {
            // The factory provides the platform's XmlPullParser implementation, and a single
            // serializer writes the whole document.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            serializer = factory.newSerializer();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error en serializer", Toast.LENGTH_SHORT).show();
        }
        if (geometryType.equalsIgnoreCase("Point")) {
            try {
                // XmlSerializer needs an output before startDocument or any tag. Every branch
                // writes into the same StringWriter, which is read at the end.
                serializer.setOutput(writer);
                // The declaration names UTF-8 and sets standalone, but the text goes to a
                // StringWriter, so no bytes are encoded yet. Whoever saves the returned string
                // must write it as UTF-8 for the declaration to hold.
                serializer.startDocument("UTF-8", true);
                // Set the feature to enable pretty printing
                serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                serializer.startTag(null, "kml");
                // Tags are started with a null namespace, so the KML namespace is written as a
                // plain xmlns attribute on the root, and every child element inherits it as the
                // default namespace.
                serializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
                serializer.startTag(null, "Document");
                serializer.startTag(null, "name");
                // The Document name and description come from row 0, so all rows are taken to
                // belong to the same layer.
                serializer.text(allPointsList.get(0).getLayer_name());
                serializer.endTag(null, "name");
                serializer.startTag(null, "description");
                serializer.text(allPointsList.get(0).getLayer_desc());
                serializer.endTag(null, "description");
                // The Point branch does no grouping. Each row becomes its own Placemark, even when
                // several rows share a name.
                for (int i = 0; i < allPointsList.size(); i++) {
                    serializer.startTag(null, "Placemark");
                    serializer.startTag(null, "name");
                    serializer.text(allPointsList.get(i).getName());
                    serializer.endTag(null, "name");
                    serializer.startTag(null, "description");
                    // A row counts as having no attributes when its attribute name is null, empty,
                    // or contains "No Attributes" anywhere. The geometry ExtendedData below uses
                    // the negation of this same test, so a row gets the attribute layout in both
                    // places or in neither.
                    if (TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) || allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                        String picturePath = "", pictureName = "", pictureFolder = "";
                        // The three picture values default to "" because String.concat throws
                        // NullPointerException on a null argument. They are taken from the row
                        // only when the folder is non-empty, so a row with a picture name or path
                        // but no folder still writes three empty values. created, altitude and
                        // accuracy are concatenated without such a guard and must be non-null.
                        if (!TextUtils.isEmpty(allPointsList.get(i).getPictureFolder())) {
                            {
                                pictureFolder = allPointsList.get(i).getPictureFolder();
                                pictureName = allPointsList.get(i).getPictureName();
                                picturePath = allPointsList.get(i).getPicturePath();
                            }
                        }
                        // The description is plain text: an "Attributes:" header, then one key per
                        // line. "name:" and "description:" have no space after the colon, unlike
                        // the later keys.
                        String data = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n")
                                .concat("description:").concat("").concat("\n")
                                .concat("pictureFolder: ").concat(pictureFolder).concat("\n")
                                .concat("pictureName: ").concat(pictureName).concat("\n")
                                .concat("picturePath: ").concat(picturePath).concat("\n")
                                .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n");
                        serializer.text(data);
                    } else {
                        // Field names and values are paired by position after both are split on
                        // commas, so the value list needs at least as many parts as the name list.
                        // String.split drops trailing empty strings: values "Road," split to one
                        // element, so a second field name throws ArrayIndexOutOfBoundsException,
                        // which is not caught here. A comma inside a value shifts every later
                        // pair: names "A,B" with values "x,y,z" pair A with x and B with y, and z
                        // is dropped.
                        String field[] = allPointsList.get(i).getField_name().split(",");
                        String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                        String fieldAndFieldValues = "";
                        for (int j = 0; j < field.length; j++) {
                            // Builds one "name: value" line per field. Example: names "Type,Size"
                            // with values "Road,4" give "Type: Road\nSize: 4\n".
                            fieldAndFieldValues = fieldAndFieldValues.concat(field[j].concat(": ").concat(fieldValues[j]).concat("\n"));
                        }
                        String pictureFolder = "", pictureName = "", picturePath = "";
                        if (!TextUtils.isEmpty(allPointsList.get(i).getPictureFolder())) {
                            {
                                pictureFolder = allPointsList.get(i).getPictureFolder();
                                pictureName = allPointsList.get(i).getPictureName();
                                picturePath = allPointsList.get(i).getPicturePath();
                            }
                        }
                        // Rows with attributes put their field lines between the description and
                        // the picture data. They end with a line saying the same values are in
                        // ExtendedData.
                        String data = "Attributes:\n".concat("name:").concat(allPointsList.get(i).getAttribute_name()).concat("\n")
                                .concat("description:").concat(allPointsList.get(i).getAttribute_desc()).concat("\n")
                                .concat(fieldAndFieldValues)
                                .concat("pictureFolder: ").concat(pictureFolder).concat("\n")
                                .concat("pictureName: ").concat(pictureName).concat("\n")
                                .concat("picturePath: ").concat(picturePath).concat("\n")
                                .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                .concat("Attributes are also available as KML Extended Data").concat("\n");
                        serializer.text(data);
                    }
                    serializer.endTag(null, "description");
                    // The sequence number is looked up by attribute name once per Placemark,
                    // including rows without attributes, whose name may be null or empty. The
                    // result is written unchanged as AttrSeqNo.
                    String attributeSeqNo = db.getAttributeSeqByName(allPointsList.get(i).getAttribute_name());
                /*
                * ExtendedData code for Points
                * */
                    serializer.startTag(null, "ExtendedData");
                    serializer.startTag(null, "Data");
                    // XmlSerializer accepts attribute() only directly after startTag() and before
                    // any text or child. For that reason the Data name is set here and the value
                    // goes into a child element after it.
                    serializer.attribute(null, "name", "AttrName");
                    serializer.startTag(null, "value");
                    serializer.text(allPointsList.get(i).getAttribute_name());
                    serializer.endTag(null, "value");
                    serializer.endTag(null, "Data");
                    serializer.startTag(null, "Data");
                    serializer.attribute(null, "name", "AttrDesc");
                    serializer.startTag(null, "value");
                    serializer.text(allPointsList.get(i).getAttribute_desc());
                    serializer.endTag(null, "value");
                    serializer.endTag(null, "Data");
                    serializer.startTag(null, "Data");
                    serializer.attribute(null, "name", "AttrSeqNo");
                    serializer.startTag(null, "value");
                    serializer.text(attributeSeqNo);
                    serializer.endTag(null, "value");
                    serializer.endTag(null, "Data");
                    // This loop runs for every row, including rows without attributes, so
                    // getField_name() must not return null on any row; split on null throws
                    // NullPointerException. The count follows split: an empty string gives one
                    // empty field name and one lookup, while "," gives an empty array and no
                    // FieldProp entry.
                    for (int j = 0; j < allPointsList.get(i).getField_name().split(",").length; j++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject = getFieldDataPerAttributes(allPointsList.get(i).getAttribute_name(), allPointsList.get(i).getField_name().split(",")[j]);
                        try {
                            // The six properties are joined with '#', and each is followed by one,
                            // so properties A to F give "A#B#C#D#E#F#" with a trailing '#'. The
                            // whole string is built before the Data tag is started. If a key is
                            // missing, the JSONException is thrown while no tag of this entry is
                            // open, so only this field's FieldProp entry is skipped and the tags
                            // stay balanced.
                            String fieldPropertyData = jsonObject.getString("FieldNames") + "#"
                                    + jsonObject.getString("FieldValues") + "#"
                                    + jsonObject.getString("DefaultValue") + "#"
                                    + jsonObject.getString("FieldDatatype") + "#"
                                    + jsonObject.getString("FieldTextBox") + "#"
                                    + jsonObject.getString("FieldRequired") + "#";
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "FieldProp");
                            serializer.startTag(null, "value");
                            serializer.text(fieldPropertyData);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    serializer.endTag(null, "ExtendedData");
                /*
                * Point Extended data code
                * */
                    serializer.startTag(null, "Point");
                    serializer.startTag(null, "coordinates");
                    // KML expects longitude before latitude in a tuple, so longitude comes first.
                    // Example: latitude "12.97" and longitude "77.59" give "77.59,12.97". Both
                    // getters are used as strings and must be non-null for concat.
                    String finalLatitudeLongitudeString = allPointsList.get(i).getLongitude().concat(",").concat(allPointsList.get(i).getLatitude());
                    serializer.text(finalLatitudeLongitudeString);
                    serializer.endTag(null, "coordinates");
                    // This second ExtendedData sits inside the Point element and carries the row's
                    // values: field entries, picture data, created, altitude and accuracy. The one
                    // written earlier, directly under Placemark, carries the attribute definition:
                    // AttrName, AttrDesc, AttrSeqNo and one FieldProp per field. KML places a
                    // Placemark's own ExtendedData before its geometry, and this order keeps that.
                    serializer.startTag(null, "ExtendedData");
                    // This is the negation of the description test above, so the rows that listed
                    // their fields in the description are the same rows that get Field entries
                    // here.
                    if (!TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) && !allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                        String field[] = allPointsList.get(i).getField_name().split(",");
                        String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                        for (int j = 0; j < field.length; j++) {
                            serializer.startTag(null, "Data");
                            // Every field entry uses the same Data name, "Field", and the real
                            // field name is in displayName. Readers must use displayName or
                            // position to tell the entries apart.
                            serializer.attribute(null, "name", "Field");
                            serializer.startTag(null, "displayName");
                            serializer.text(field[j]);
                            serializer.endTag(null, "displayName");
                            serializer.startTag(null, "value");
                            serializer.text(fieldValues[j]);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        }

                        // The geometry ExtendedData repeats the description's picture guard, so
                        // both places show the same three values for a row.
                        String pictureFolder = "", pictureName = "", picturePath = "";
                        if (!TextUtils.isEmpty(allPointsList.get(i).getPictureFolder())) {
                            {
                                pictureFolder = allPointsList.get(i).getPictureFolder();
                                pictureName = allPointsList.get(i).getPictureName();
                                picturePath = allPointsList.get(i).getPicturePath();
                            }
                        }
                        /*
                         * PictureFolder
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "pictureFolder");
                        serializer.startTag(null, "value");
                        serializer.text(pictureFolder);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * PictureName
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "pictureName");
                        serializer.startTag(null, "value");
                        serializer.text(pictureName);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * picturePath
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "picturePath");
                        serializer.startTag(null, "value");
                        serializer.text(picturePath);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        /*
                         * created
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "created");
                        serializer.startTag(null, "value");
                        // created, altitude and accuracy are written as the row holds them, with
                        // no default for missing values.
                        serializer.text(allPointsList.get(i).getCreated());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * altitude
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "altitude");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAltitude());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * accuracy
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "accuracy");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAccuracy());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                    } else {
                        // Rows without attributes get only picture and capture data inside Point,
                        // with no Field entries.
                        String pictureFolder = "", pictureName = "", picturePath = "";
                        if (!TextUtils.isEmpty(allPointsList.get(i).getPictureFolder())) {
                            {
                                pictureFolder = allPointsList.get(i).getPictureFolder();
                                pictureName = allPointsList.get(i).getPictureName();
                                picturePath = allPointsList.get(i).getPicturePath();
                            }
                        }
                        /*
                         * PictureFolder
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "pictureFolder");
                        serializer.startTag(null, "value");
                        serializer.text(pictureFolder);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * PictureName
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "pictureName");
                        serializer.startTag(null, "value");
                        serializer.text(pictureName);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * picturePath
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "picturePath");
                        serializer.startTag(null, "value");
                        serializer.text(picturePath);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        /*
                         * created
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "created");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getCreated());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * altitude
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "altitude");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAltitude());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");

                        /*
                         * accuracy
                         * */
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "accuracy");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAccuracy());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                    }
                    serializer.endTag(null, "ExtendedData");
                    serializer.endTag(null, "Point");
                    serializer.endTag(null, "Placemark");
                }
                // Document and kml close after the loop. Every Placemark, and for polygons every
                // Polygon, must already be closed for these end tags to match.
                serializer.endTag(null, "Document");
                serializer.endTag(null, "kml");
                serializer.endDocument();
                // flush pushes any output still held by the serializer into the StringWriter
                // before the caller reads it through toString.
                serializer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (geometryType.equalsIgnoreCase("Line")) {
            // The survey coordinates used for distance are read once, before the loop, with the id
            // and layer timestamp of row 0. Every distance written in this branch, in descriptions
            // and in ExtendedData alike, is calculated from this one list.
            ArrayList lineLatLongList = db.fetchParticularSurveyLatLong(allPointsList.get(0).getId(), allPointsList.get(0).getLayerTimeStamp());
            String selectedDistanceUnitType;
            // The distance-unit preference is read as text, and a null result falls back to
            // "meter". The unit is written only as a label next to each distance and is not passed
            // to calculateDistance.
            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                selectedDistanceUnitType = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME);
            } else {
                selectedDistanceUnitType = "meter";
            }
            try {
                serializer.setOutput(writer);
                serializer.startDocument("UTF-8", true);
                // Set the feature to enable pretty printing
                serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                serializer.startTag(null, "kml");
                serializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
                serializer.startTag(null, "Document");
                serializer.startTag(null, "name");
                serializer.text(allPointsList.get(0).getLayer_name());
                serializer.endTag(null, "name");
                serializer.startTag(null, "description");
                serializer.text(allPointsList.get(0).getLayer_desc());
                serializer.endTag(null, "description");

                String fieldAndFieldValues = "";
                String selectedPointName = "";
                String finalPointsLatLongData = "";
                // Grouping for lines depends on row order. Each row is compared only with the name
                // of the group that is open now, never with earlier groups, so the rows of one
                // line must be adjacent. Example: names A, A, B, B, A, A give three Placemarks: A
                // with two points, B with two points, then A again with two points, not one A with
                // four. A caller that wants one feature per name must group the list by name
                // before calling.
                for (int i = 0; i < allPointsList.size(); i++) {
                    if (TextUtils.isEmpty(selectedPointName)) {
                        selectedPointName = allPointsList.get(i).getName();
                        // The Placemark opened here stays open until the group closes, so its
                        // name, description and attribute definition come only from the group's
                        // first row.
                        serializer.startTag(null, "Placemark");
                        serializer.startTag(null, "name");
                        serializer.text(allPointsList.get(i).getName());
                        serializer.endTag(null, "name");
                        serializer.startTag(null, "description");
                        if (TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) || allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // Unlike the Point branch, this branch concatenates the picture values
                            // without a guard. getPictureFolder, getPictureName and getPicturePath
                            // must all be non-null for line rows, or String.concat throws
                            // NullPointerException, which the IOException handler does not catch.
                            // calculateDistance is evaluated again each time this text is built.
                            String data = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n")
                                    .concat("description:").concat("").concat("\n")
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("distance: ").concat(calculateDistance(lineLatLongList)).concat("\n")
                                    .concat("distanceUnit: ").concat(selectedDistanceUnitType).concat("\n");
                            serializer.text(data);
                        } else {
                            // The same positional pairing as in the Point branch applies: the
                            // value list needs at least as many comma-separated parts as the name
                            // list, or the loop below throws ArrayIndexOutOfBoundsException.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            fieldAndFieldValues = "";
                            for (int j = 0; j < field.length; j++) {
                                fieldAndFieldValues = fieldAndFieldValues.concat(field[j].concat(": ").concat(fieldValues[j]).concat("\n"));
                            }
                            String data = "Attributes:\n".concat("name:").concat(allPointsList.get(i).getAttribute_name()).concat("\n")
                                    .concat("description:").concat(allPointsList.get(i).getAttribute_desc()).concat("\n")
                                    .concat(fieldAndFieldValues)
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("distance: ").concat(calculateDistance(lineLatLongList)).concat("\n")
                                    .concat("distanceUnit: ").concat(selectedDistanceUnitType).concat("\n")
                                    .concat("Attributes are also available as KML Extended Data").concat("\n");
                            serializer.text(data);
                        }
                        serializer.endTag(null, "description");
                        // One sequence-number lookup per line group, made when the group opens,
                        // not once per row.
                        String attributeSeqNo = db.getAttributeSeqByName(allPointsList.get(i).getAttribute_name());
            /*
            * ExtendedData code for the line placemark
            * */
                        serializer.startTag(null, "ExtendedData");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrName");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_name());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrDesc");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_desc());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrSeqNo");
                        serializer.startTag(null, "value");
                        serializer.text(attributeSeqNo);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        // FieldProp entries are written once per group, from the first row's field
                        // names, and follow the same split rule: "," gives none and "" gives one.
                        for (int j = 0; j < allPointsList.get(i).getField_name().split(",").length; j++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = getFieldDataPerAttributes(allPointsList.get(i).getAttribute_name(), allPointsList.get(i).getField_name().split(",")[j]);
                            try {
                                String fieldPropertyData = jsonObject.getString("FieldNames") + "#"
                                        + jsonObject.getString("FieldValues") + "#"
                                        + jsonObject.getString("DefaultValue") + "#"
                                        + jsonObject.getString("FieldDatatype") + "#"
                                        + jsonObject.getString("FieldTextBox") + "#"
                                        + jsonObject.getString("FieldRequired") + "#";
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "FieldProp");
                                serializer.startTag(null, "value");
                                serializer.text(fieldPropertyData);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        serializer.endTag(null, "ExtendedData");
                        // Coordinates of the line start with this point
                        finalPointsLatLongData = allPointsList.get(i).getLongitude().concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));
                    } else if (selectedPointName.equalsIgnoreCase(allPointsList.get(i).getName())) {
                        // Each tuple is longitude, comma, latitude and a newline; KML accepts any
                        // whitespace between tuples. Example: rows at lat 12.5, lon 77.1 and lat
                        // 12.6, lon 77.2 build "77.1,12.5\n77.2,12.6\n". Nothing else is written
                        // for a middle row, so the Placemark opened for the group's first row
                        // stays the innermost open element.
                        finalPointsLatLongData = finalPointsLatLongData.concat(allPointsList.get(i).getLongitude())
                                .concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));

                        // Only the last row of the whole list closes its group in this branch;
                        // every earlier group is closed by the name-change branch when the next
                        // group's first row arrives. The final group therefore needs at least two
                        // rows to reach this point. A one-row group at the end runs only the
                        // opening branch, and neither path closes its Placemark.
                        if (i == allPointsList.size() - 1) {
                            /*
                             * Adding Line Coordinates
                             * */
                            serializer.startTag(null, "LineString");
                            serializer.startTag(null, "extrude");
                            serializer.text("Need to Decide extrude value");
                            serializer.endTag(null, "extrude");
                            serializer.startTag(null, "tessellate");
                            serializer.text("Need to Decide tessellate value");
                            serializer.endTag(null, "tessellate");
                            serializer.startTag(null, "altitudeMode");
                            serializer.text("Need to Decide altitudeMode value");
                            serializer.endTag(null, "altitudeMode");
                            serializer.startTag(null, "coordinates");
                            serializer.text(finalPointsLatLongData);
                            serializer.endTag(null, "coordinates");
                            serializer.endTag(null, "LineString");
                            serializer.startTag(null, "ExtendedData");
                            if (!TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) && !allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                                // The closing row's names and values pair by index here as well.
                                // Values "a," for names "X,Y" split to one value, and the loop
                                // throws on Y.
                                String field[] = allPointsList.get(i).getField_name().split(",");
                                String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                                // split(",") returns an empty array for a string made only of
                                // commas, such as "," or ",,", so this test can be false. An empty
                                // string still gives one element, an empty name.
                                if (field.length > 0) {
                                    for (int j = 0; j < field.length; j++) {
                                        serializer.startTag(null, "Data");
                                        serializer.attribute(null, "name", "Field");
                                        serializer.startTag(null, "displayName");
                                        serializer.text(field[j]);
                                        serializer.endTag(null, "displayName");
                                        serializer.startTag(null, "value");
                                        serializer.text(fieldValues[j]);
                                        serializer.endTag(null, "value");
                                        serializer.endTag(null, "Data");
                                    }
                                }
                                /*
                                 * PictureFolder
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureFolder");
                                serializer.startTag(null, "value");
                                // Only the folder is tested for null, here and for the picture
                                // name and path below. When the folder is null, all three entries
                                // get empty text. When it is non-null, the name and path are
                                // written as the row holds them.
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureFolder());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * PictureName
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureName");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureName());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * picturePath
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "picturePath");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPicturePath());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * created
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "created");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getCreated());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * altitude
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "altitude");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAltitude());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * accuracy
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "accuracy");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAccuracy());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * distance
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "distance");
                                serializer.startTag(null, "value");
                                // The distance comes from the list read once for the whole
                                // document, so it is the same whichever group is being closed.
                                serializer.text(calculateDistance(lineLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * distanceUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "distanceUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedDistanceUnitType);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } else {
                                /*
                                 * PictureFolder
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureFolder");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureFolder());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * PictureName
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureName");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureName());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * picturePath
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "picturePath");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPicturePath());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * created
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "created");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getCreated());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * altitude
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "altitude");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAltitude());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * accuracy
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "accuracy");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAccuracy());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * distance
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "distance");
                                serializer.startTag(null, "value");
                                serializer.text(calculateDistance(lineLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * distanceUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "distanceUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedDistanceUnitType);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            }
                            serializer.endTag(null, "ExtendedData");
                            // This closes the last line. Its LineString and geometry ExtendedData
                            // are already closed, so Placemark is the innermost open element.
                            serializer.endTag(null, "Placemark");
                        } else {
                            continue;
                        }
                    } else {
                        /*
                         * Closing the previous line with its coordinates
                         * */
                        serializer.startTag(null, "LineString");
                        // This row is the first whose name differs from the open group. The
                        // finished group's whole LineString is written here in one go from the
                        // buffered tuples, because the first-row branch opens only the Placemark,
                        // never the geometry. After the geometry ExtendedData the old Placemark is
                        // closed, and the rest of this branch opens the new group in the same way
                        // as the first-row branch.
                        serializer.startTag(null, "extrude");
                        serializer.text("Need to Decide extrude value");
                        serializer.endTag(null, "extrude");
                        serializer.startTag(null, "tessellate");
                        serializer.text("Need to Decide tessellate value");
                        serializer.endTag(null, "tessellate");
                        serializer.startTag(null, "altitudeMode");
                        serializer.text("Need to Decide altitudeMode value");
                        serializer.endTag(null, "altitudeMode");
                        serializer.startTag(null, "coordinates");
                        serializer.text(finalPointsLatLongData);
                        serializer.endTag(null, "coordinates");
                        serializer.endTag(null, "LineString");
                        serializer.startTag(null, "ExtendedData");
                        if (!TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) && !allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // Field entries pair by index, so the value list of this row must be
                            // at least as long as its name list.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            if (field.length > 0) {
                                for (int j = 0; j < field.length; j++) {
                                    serializer.startTag(null, "Data");
                                    serializer.attribute(null, "name", "Field");
                                    serializer.startTag(null, "displayName");
                                    serializer.text(field[j]);
                                    serializer.endTag(null, "displayName");
                                    serializer.startTag(null, "value");
                                    serializer.text(fieldValues[j]);
                                    serializer.endTag(null, "value");
                                    serializer.endTag(null, "Data");
                                }
                            }
                            /*
                             * PictureFolder
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureFolder");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureFolder());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * PictureName
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureName");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureName());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * picturePath
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "picturePath");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPicturePath());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * created
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "created");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getCreated());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * altitude
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "altitude");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAltitude());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * accuracy
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "accuracy");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAccuracy());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * distance
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "distance");
                            serializer.startTag(null, "value");
                            serializer.text(calculateDistance(lineLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * distanceUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "distanceUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedDistanceUnitType);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        } else {
                        /*
                         * PictureFolder
                         * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureFolder");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureFolder());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * PictureName
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureName");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureName());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * picturePath
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "picturePath");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPicturePath());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * created
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "created");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getCreated());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * altitude
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "altitude");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAltitude());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * accuracy
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "accuracy");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAccuracy());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * distance
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "distance");
                            serializer.startTag(null, "value");
                            serializer.text(calculateDistance(lineLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * distanceUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "distanceUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedDistanceUnitType);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        }
                        // The old line's ExtendedData and Placemark close here. Its LineString was
                        // opened and closed above, so nothing else of the old group is still open.
                        serializer.endTag(null, "ExtendedData");
                        serializer.endTag(null, "Placemark");
                        // The group name moves to the new row only after the old Placemark is
                        // closed. From here on, this branch opens the new group the same way the
                        // first-row branch does.
                        selectedPointName = allPointsList.get(i).getName();
                        // The new group's Placemark opens with the current row, its first row,
                        // which supplies the name, description and attribute definition.
                        serializer.startTag(null, "Placemark");
                        serializer.startTag(null, "name");
                        serializer.text(allPointsList.get(i).getName());
                        serializer.endTag(null, "name");
                        serializer.startTag(null, "description");
                        if (TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) || allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // The new group's description concatenates the picture values
                            // directly, as in the first-row branch, so they must be non-null for
                            // the first row of every line.
                            String data = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n")
                                    .concat("description:").concat("").concat("\n")
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("distance: ").concat(calculateDistance(lineLatLongList)).concat("\n")
                                    .concat("distanceUnit: ").concat(selectedDistanceUnitType).concat("\n");
                            serializer.text(data);
                        } else {
                            // Names and values of the new group's first row pair by index. A short
                            // value list throws ArrayIndexOutOfBoundsException here.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            fieldAndFieldValues = "";
                            for (int j = 0; j < field.length; j++) {
                                fieldAndFieldValues = fieldAndFieldValues.concat(field[j].concat(": ").concat(fieldValues[j]).concat("\n"));
                            }
                            String data = "Attributes:\n".concat("name:").concat(allPointsList.get(i).getAttribute_name()).concat("\n")
                                    .concat("description:").concat(allPointsList.get(i).getAttribute_desc()).concat("\n")
                                    .concat(fieldAndFieldValues)
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("distance: ").concat(calculateDistance(lineLatLongList)).concat("\n")
                                    .concat("distanceUnit: ").concat(selectedDistanceUnitType).concat("\n")
                                    .concat("Attributes are also available as KML Extended Data").concat("\n");
                            serializer.text(data);
                        }
                        serializer.endTag(null, "description");
                        // The new group's sequence number is looked up by its first row's
                        // attribute name.
                        String attributeSeqNo = db.getAttributeSeqByName(allPointsList.get(i).getAttribute_name());
            /*
            * ExtendedData code for the line placemark
            * */
                        serializer.startTag(null, "ExtendedData");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrName");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_name());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrDesc");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_desc());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrSeqNo");
                        serializer.startTag(null, "value");
                        serializer.text(attributeSeqNo);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        // The new group's FieldProp entries come from its first row's field names.
                        // A missing key skips only that entry.
                        for (int j = 0; j < allPointsList.get(i).getField_name().split(",").length; j++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = getFieldDataPerAttributes(allPointsList.get(i).getAttribute_name(), allPointsList.get(i).getField_name().split(",")[j]);
                            try {
                                String fieldPropertyData = jsonObject.getString("FieldNames") + "#"
                                        + jsonObject.getString("FieldValues") + "#"
                                        + jsonObject.getString("DefaultValue") + "#"
                                        + jsonObject.getString("FieldDatatype") + "#"
                                        + jsonObject.getString("FieldTextBox") + "#"
                                        + jsonObject.getString("FieldRequired") + "#";
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "FieldProp");
                                serializer.startTag(null, "value");
                                serializer.text(fieldPropertyData);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        serializer.endTag(null, "ExtendedData");
                        // The buffer restarts with the new group's first tuple. The old group's
                        // tuples were already written into its LineString above.
                        finalPointsLatLongData = allPointsList.get(i).getLongitude().concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));
                    }
                }
                serializer.endTag(null, "Document");
                serializer.endTag(null, "kml");
                serializer.endDocument();
                serializer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (geometryType.equalsIgnoreCase("Polygon")) {
            String selectedLengthValue, selectedAreaValue;
            // Perimeter and area below are calculated from this list, read once before the loop
            // with row 0's id and layer timestamp, not from the coordinates buffered for each
            // group.
            ArrayList polygonLatLongList = db.fetchParticularSurveyLatLong(allPointsList.get(0).getId(), allPointsList.get(0).getLayerTimeStamp());

            // A null length-unit preference falls back to "meter". It labels the perimeter and is
            // not passed to calculatePerimeter.
            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                selectedLengthValue = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE);
            } else {
                selectedLengthValue = "meter";
            }
            // A null area-unit preference falls back to "m2". It is written only as the areaUnit
            // label.
            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                selectedAreaValue = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE);
            } else {
                selectedAreaValue = "m2";
            }
            try {
                serializer.setOutput(writer);
                serializer.startDocument("UTF-8", true);
                // Set the feature to enable pretty printing
                serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                serializer.startTag(null, "kml");
                serializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
                serializer.startTag(null, "Document");
                serializer.startTag(null, "name");
                serializer.text(allPointsList.get(0).getLayer_name());
                serializer.endTag(null, "name");
                serializer.startTag(null, "description");
                serializer.text(allPointsList.get(0).getLayer_desc());
                serializer.endTag(null, "description");

                String finalPointsLatLongData = "";
                String selectedPointName = "";
                // Polygons use the same grouping as lines: a group is the run of adjacent rows
                // with equal names, compared without regard to case, and a name that returns after
                // another name starts a new Placemark. Example: names P, P, P, Q, Q give a ring of
                // three tuples for P and a ring of two tuples for Q.
                for (int i = 0; i < allPointsList.size(); i++) {
                    if (TextUtils.isEmpty(selectedPointName)) {
                        selectedPointName = allPointsList.get(i).getName();
                        // The polygon's Placemark, name, description and attribute definition come
                        // only from the first row of the group. Later rows add only coordinates.
                        serializer.startTag(null, "Placemark");
                        serializer.startTag(null, "name");
                        serializer.text(allPointsList.get(i).getName());
                        serializer.endTag(null, "name");
                        serializer.startTag(null, "description");
                        if (TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) || allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // Polygon descriptions concatenate the picture folder, name and path
                            // directly, as lines do, so a null in any of them throws
                            // NullPointerException from String.concat here.
                            String data = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n")
                                    .concat("description:").concat("").concat("\n")
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeter: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeterUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("area: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("areaUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n");
                            serializer.text(data);
                        } else {
                            // Polygon field lines pair names and values by position. An empty
                            // trailing value removed by split leaves the value list short and
                            // throws.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            String fieldAndFieldValues = "";
                            for (int j = 0; j < field.length; j++) {
                                fieldAndFieldValues = fieldAndFieldValues.concat(field[j].concat(": ").concat(fieldValues[j]).concat("\n"));
                            }
                            String data = "Attributes:\n".concat("name:").concat(allPointsList.get(i).getAttribute_name()).concat("\n")
                                    .concat("description:").concat(allPointsList.get(i).getAttribute_desc()).concat("\n")
                                    .concat(fieldAndFieldValues)
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeter: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeterUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("area: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("areaUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("Attributes are also available as KML Extended Data").concat("\n");
                            serializer.text(data);
                        }
                        serializer.endTag(null, "description");
                        // One lookup per polygon group, made when the group opens.
                        String attributeSeqNo = db.getAttributeSeqByName(allPointsList.get(i).getAttribute_name());
                    /**
                     ExtendedData code for the polygon placemark
                     */
                        serializer.startTag(null, "ExtendedData");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrName");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_name());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrDesc");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_desc());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrSeqNo");
                        serializer.startTag(null, "value");
                        serializer.text(attributeSeqNo);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        // One FieldProp per field name of the group's first row. The string is
                        // built before its Data tag opens, so a JSONException leaves the tags
                        // balanced.
                        for (int j = 0; j < allPointsList.get(i).getField_name().split(",").length; j++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = getFieldDataPerAttributes(allPointsList.get(i).getAttribute_name(), allPointsList.get(i).getField_name().split(",")[j]);
                            try {
                                String fieldPropertyData = jsonObject.getString("FieldNames") + "#"
                                        + jsonObject.getString("FieldValues") + "#"
                                        + jsonObject.getString("DefaultValue") + "#"
                                        + jsonObject.getString("FieldDatatype") + "#"
                                        + jsonObject.getString("FieldTextBox") + "#"
                                        + jsonObject.getString("FieldRequired") + "#";
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "FieldProp");
                                serializer.startTag(null, "value");
                                serializer.text(fieldPropertyData);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        serializer.endTag(null, "ExtendedData");
                        /**
                         Polygon is opened here and closed once its last point is written
                         */
                        serializer.startTag(null, "Polygon");
                        // Polygon stays open over several loop passes, so nothing may be written
                        // to the serializer for the middle rows of a group. The closing branches
                        // rely on Polygon being the innermost open element when they add
                        // outerBoundaryIs and call endTag. extrude and altitudeMode are written
                        // now so that they come before the boundary.
                        serializer.startTag(null, "extrude");
                        serializer.text("Need to Decide extrude value");
                        serializer.endTag(null, "extrude");
                        serializer.startTag(null, "altitudeMode");
                        serializer.text("Need to Decide altitudeMode value");
                        serializer.endTag(null, "altitudeMode");
                        // The coordinate buffer starts with this row's tuple, longitude first.
                        // Later rows with the same name append to it.
                        String concatAll = allPointsList.get(i).getLongitude().concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));
                        finalPointsLatLongData = concatAll;
                    } else if (selectedPointName.equalsIgnoreCase(allPointsList.get(i).getName())) {
                        finalPointsLatLongData = finalPointsLatLongData.concat(allPointsList.get(i).getLongitude())
                                .concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));

                        // As with lines, only the last row of the list closes its polygon here;
                        // all earlier polygons are closed by the name-change branch. The last
                        // group must hold at least two rows to get here, because a single final
                        // row runs only the opening branch.
                        if (i == allPointsList.size() - 1) {
                            // The ring's coordinates are the buffered tuples in row order, written
                            // exactly as they were collected.
                            serializer.startTag(null, "outerBoundaryIs");
                            serializer.startTag(null, "LinearRing");

                            serializer.startTag(null, "coordinates");
                            serializer.text(finalPointsLatLongData);
                            serializer.endTag(null, "coordinates");

                            serializer.endTag(null, "LinearRing");
                            serializer.endTag(null, "outerBoundaryIs");

                            // This ExtendedData lies inside Polygon, after the boundary. It
                            // carries the closing row's values together with perimeter and area.
                            // The attribute definition was written in the Placemark-level
                            // ExtendedData when the group opened.
                            serializer.startTag(null, "ExtendedData");
                            if (!TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) && !allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                                // Field entries inside Polygon pair names with values by position.
                                // A value containing a comma shifts every later pair.
                                String field[] = allPointsList.get(i).getField_name().split(",");
                                String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                                for (int j = 0; j < field.length; j++) {
                                    serializer.startTag(null, "Data");
                                    serializer.attribute(null, "name", "Field");
                                    serializer.startTag(null, "displayName");
                                    serializer.text(field[j]);
                                    serializer.endTag(null, "displayName");
                                    serializer.startTag(null, "value");
                                    serializer.text(fieldValues[j]);
                                    serializer.endTag(null, "value");
                                    serializer.endTag(null, "Data");
                                }
                                /*
                                 * PictureFolder
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureFolder");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureFolder());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * PictureName
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureName");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureName());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * picturePath
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "picturePath");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPicturePath());
                                } else {
                                    serializer.text("");
                                }

                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * created
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "created");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getCreated());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * altitude
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "altitude");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAltitude());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * accuracy
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "accuracy");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAccuracy());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * perimeter
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "perimeter");
                                serializer.startTag(null, "value");
                                // Perimeter is calculated from polygonLatLongList, read once for
                                // the document. The unit label written next comes from the
                                // preference.
                                serializer.text(calculatePerimeter(polygonLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * perimeterUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "perimeterUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedLengthValue);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * area
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "area");
                                serializer.startTag(null, "value");
                                // Area is calculated from the same document-wide list. The
                                // areaUnit label below comes from the preference and is not passed
                                // to this call.
                                serializer.text(areaCalculation.defaultSquareMeter(polygonLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * areaUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "areaUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedAreaValue);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } else {
                                /*
                                 * PictureFolder
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureFolder");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureFolder());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * PictureName
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "pictureName");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPictureName());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * picturePath
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "picturePath");
                                serializer.startTag(null, "value");
                                if (allPointsList.get(i).getPictureFolder() != null) {
                                    serializer.text(allPointsList.get(i).getPicturePath());
                                } else {
                                    serializer.text("");
                                }
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * created
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "created");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getCreated());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * altitude
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "altitude");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAltitude());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * accuracy
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "accuracy");
                                serializer.startTag(null, "value");
                                serializer.text(allPointsList.get(i).getAccuracy());
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * perimeter
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "perimeter");
                                serializer.startTag(null, "value");
                                serializer.text(calculatePerimeter(polygonLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * perimeterUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "perimeterUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedLengthValue);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");

                                /*
                                 * area
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "area");
                                serializer.startTag(null, "value");
                                serializer.text(areaCalculation.defaultSquareMeter(polygonLatLongList));
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                                /*
                                 * areaUnit
                                 * */
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "areaUnit");
                                serializer.startTag(null, "value");
                                serializer.text(selectedAreaValue);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            }
                            serializer.endTag(null, "ExtendedData");
                            // Elements close in reverse order of opening: ExtendedData, then
                            // Polygon, then Placemark. endTag must name the innermost open
                            // element, so this order has to match what the opening branch left
                            // open.
                            serializer.endTag(null, "Polygon");
                            serializer.endTag(null, "Placemark");
                        } else {
                            continue;
                        }
                    } else {
                        /*
                         * Closing the previous polygon with its boundary
                         * */
                        serializer.startTag(null, "outerBoundaryIs");
                        // A changed name closes the open polygon. Its boundary is written from the
                        // buffered tuples into the Polygon element that the opening branch left
                        // open, then the geometry ExtendedData follows. Polygon and Placemark are
                        // closed before the new group is opened with the current row.
                        serializer.startTag(null, "LinearRing");

                        serializer.startTag(null, "coordinates");
                        serializer.text(finalPointsLatLongData);
                        serializer.endTag(null, "coordinates");

                        serializer.endTag(null, "LinearRing");
                        serializer.endTag(null, "outerBoundaryIs");

                        serializer.startTag(null, "ExtendedData");
                        if (!TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) && !allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // The same positional pairing applies here, so short value lists throw
                            // ArrayIndexOutOfBoundsException.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            if (field.length > 0) {
                                for (int j = 0; j < field.length; j++) {
                                    serializer.startTag(null, "Data");
                                    serializer.attribute(null, "name", "Field");
                                    serializer.startTag(null, "displayName");
                                    serializer.text(field[j]);
                                    serializer.endTag(null, "displayName");
                                    serializer.startTag(null, "value");
                                    serializer.text(fieldValues[j]);
                                    serializer.endTag(null, "value");
                                    serializer.endTag(null, "Data");
                                }
                            }
                            /*
                             * PictureFolder
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureFolder");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureFolder());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * PictureName
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureName");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureName());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * picturePath
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "picturePath");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPicturePath());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * created
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "created");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getCreated());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * altitude
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "altitude");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAltitude());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * accuracy
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "accuracy");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAccuracy());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * perimeter
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "perimeter");
                            serializer.startTag(null, "value");
                            serializer.text(calculatePerimeter(polygonLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * perimeterUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "perimeterUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedLengthValue);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * area
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "area");
                            serializer.startTag(null, "value");
                            serializer.text(areaCalculation.defaultSquareMeter(polygonLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * areaUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "areaUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedAreaValue);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        } else {
                            /*
                             * PictureFolder
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureFolder");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureFolder());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * PictureName
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "pictureName");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPictureName());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * picturePath
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "picturePath");
                            serializer.startTag(null, "value");
                            if (allPointsList.get(i).getPictureFolder() != null) {
                                serializer.text(allPointsList.get(i).getPicturePath());
                            } else {
                                serializer.text("");
                            }
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * created
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "created");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getCreated());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * altitude
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "altitude");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAltitude());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * accuracy
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "accuracy");
                            serializer.startTag(null, "value");
                            serializer.text(allPointsList.get(i).getAccuracy());
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * perimeter
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "perimeter");
                            serializer.startTag(null, "value");
                            serializer.text(calculatePerimeter(polygonLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * perimeterUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "perimeterUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedLengthValue);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");

                            /*
                             * area
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "area");
                            serializer.startTag(null, "value");
                            serializer.text(areaCalculation.defaultSquareMeter(polygonLatLongList));
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                            /*
                             * areaUnit
                             * */
                            serializer.startTag(null, "Data");
                            serializer.attribute(null, "name", "areaUnit");
                            serializer.startTag(null, "value");
                            serializer.text(selectedAreaValue);
                            serializer.endTag(null, "value");
                            serializer.endTag(null, "Data");
                        }
                        // ExtendedData, Polygon and Placemark close in that order. The opening
                        // branch left Polygon open inside Placemark, and the boundary above was
                        // written into it.
                        serializer.endTag(null, "ExtendedData");
                        serializer.endTag(null, "Polygon");
                        serializer.endTag(null, "Placemark");
                        // The group name moves to the new row only after the old Polygon and
                        // Placemark are closed, so the comparison for the next row uses the new
                        // group.
                        selectedPointName = allPointsList.get(i).getName();
                        // The next polygon's Placemark opens with the current row, which becomes
                        // the source of its name, description and attribute definition.
                        serializer.startTag(null, "Placemark");
                        serializer.startTag(null, "name");
                        serializer.text(allPointsList.get(i).getName());
                        serializer.endTag(null, "name");
                        serializer.startTag(null, "description");
                        if (TextUtils.isEmpty(allPointsList.get(i).getAttribute_name()) || allPointsList.get(i).getAttribute_name().contains("No Attributes")) {
                            // The first row of each later polygon is held to the same rule:
                            // picture folder, name and path must be non-null for concat.
                            String data = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n")
                                    .concat("description:").concat("").concat("\n")
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeter: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeterUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("area: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("areaUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n");
                            serializer.text(data);
                        } else {

                            // The same index pairing applies to the first row of each later
                            // polygon.
                            String field[] = allPointsList.get(i).getField_name().split(",");
                            String fieldValues[] = allPointsList.get(i).getField_value().split(",");
                            String fieldAndFieldValues = "";
                            for (int j = 0; j < field.length; j++) {
                                fieldAndFieldValues = fieldAndFieldValues.concat(field[j].concat(": ").concat(fieldValues[j]).concat("\n"));
                            }
                            String data = "Attributes:\n".concat("name:").concat(allPointsList.get(i).getAttribute_name()).concat("\n")
                                    .concat("description:").concat(allPointsList.get(i).getAttribute_desc()).concat("\n")
                                    .concat(fieldAndFieldValues)
                                    .concat("pictureFolder: ").concat(allPointsList.get(i).getPictureFolder()).concat("\n")
                                    .concat("pictureName: ").concat(allPointsList.get(i).getPictureName()).concat("\n")
                                    .concat("picturePath: ").concat(allPointsList.get(i).getPicturePath()).concat("\n")
                                    .concat("created: ").concat(allPointsList.get(i).getCreated()).concat("\n")
                                    .concat("altitude: ").concat(allPointsList.get(i).getAltitude()).concat("\n")
                                    .concat("accuracy: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeter: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("perimeterUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("area: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("areaUnit: ").concat(allPointsList.get(i).getAccuracy()).concat("\n")
                                    .concat("Attributes are also available as KML Extended Data").concat("\n");
                            serializer.text(data);
                        }
                        serializer.endTag(null, "description");
                        // The sequence number for the next polygon comes from the first row of
                        // that group.
                        String attributeSeqNo = db.getAttributeSeqByName(allPointsList.get(i).getAttribute_name());
            /*
            ExtendedData code for the polygon placemark
            */
                        serializer.startTag(null, "ExtendedData");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrName");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_name());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrDesc");
                        serializer.startTag(null, "value");
                        serializer.text(allPointsList.get(i).getAttribute_desc());
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        serializer.startTag(null, "Data");
                        serializer.attribute(null, "name", "AttrSeqNo");
                        serializer.startTag(null, "value");
                        serializer.text(attributeSeqNo);
                        serializer.endTag(null, "value");
                        serializer.endTag(null, "Data");
                        // FieldProp entries for the next polygon come from its first row and
                        // follow the same split rule as above.
                        for (int j = 0; j < allPointsList.get(i).getField_name().split(",").length; j++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = getFieldDataPerAttributes(allPointsList.get(i).getAttribute_name(), allPointsList.get(i).getField_name().split(",")[j]);
                            try {
                                String fieldPropertyData = jsonObject.getString("FieldNames") + "#"
                                        + jsonObject.getString("FieldValues") + "#"
                                        + jsonObject.getString("DefaultValue") + "#"
                                        + jsonObject.getString("FieldDatatype") + "#"
                                        + jsonObject.getString("FieldTextBox") + "#"
                                        + jsonObject.getString("FieldRequired") + "#";
                                serializer.startTag(null, "Data");
                                serializer.attribute(null, "name", "FieldProp");
                                serializer.startTag(null, "value");
                                serializer.text(fieldPropertyData);
                                serializer.endTag(null, "value");
                                serializer.endTag(null, "Data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        serializer.endTag(null, "ExtendedData");
                        /**
                         Polygon is opened here and closed once its last point is written
                         */
                        serializer.startTag(null, "Polygon");
                        serializer.startTag(null, "extrude");
                        serializer.text("Need to Decide extrude value");
                        serializer.endTag(null, "extrude");
                        serializer.startTag(null, "altitudeMode");
                        serializer.text("Need to Decide altitudeMode value");
                        serializer.endTag(null, "altitudeMode");
                        // The buffer restarts with the first tuple of the new polygon. Its
                        // boundary is written only when this group closes.
                        String concatAll = allPointsList.get(i).getLongitude().concat(",").concat(allPointsList.get(i).getLatitude().concat("\n"));
                        finalPointsLatLongData = concatAll;
                    }
                }
                serializer.endTag(null, "Document");
                serializer.endTag(null, "kml");
                serializer.endDocument();
                serializer.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns whatever the serializer wrote. For an unrecognised geometryType nothing has been
        // written.
        return writer.toString();
    }

}
