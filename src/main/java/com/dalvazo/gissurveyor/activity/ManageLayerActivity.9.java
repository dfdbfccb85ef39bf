package com.dalvazo.gissurveyor.activity;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.model.LatLng;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds GPX exports of a surveyed layer. The Line and Polygon exports use db,
 * sharedPreferenceCommon and areaCalculation, so these must be assigned before an export runs.
 */
public class ManageLayerActivity extends AppCompatActivity  {

    AreaCalculation areaCalculation;
    /**
     * Set from the first record on each export and kept afterwards.
     */
    String layer_name = "";
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;


    private File fileToExport;

    /**
     * Holds the bare file name, for example "Roads.gpx" for layer "Roads", without the folder
     * part.
     */
    private String extnsnFilename = "";


    /**
     * Writes conversion_model to "<external storage>/<app name>/Export/<layer>.gpx" as GPX 1.1,
     * then calls exportType(). The list must hold at least one record, since record 0 supplies the
     * layer name and, for Line and Polygon, the attributes. An empty list throws
     * IndexOutOfBoundsException before any file is touched. surveyType is matched
     * case-insensitively against "Point", "Line" and "Polygon".
     */
    private void createGPXFormat(ArrayList<ModelAddPoint> conversion_model, String surveyType) {

        /* export file*/

        layer_name = conversion_model.get(0).getLayer_name();
        // The layer name is used unchanged as the file name, so exporting the same layer again
        // targets the same file. The Export folder must already exist, because PrintWriter does
        // not create missing directories.
        fileToExport = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + "Export/".concat(layer_name).concat(".gpx"));
        extnsnFilename = layer_name.concat(".gpx");
        // An earlier export of the same layer is removed so the new file replaces it.
        if (fileToExport.exists()) {
            fileToExport.delete();
        }
        PrintWriter printWriter = null;
        BufferedWriter bufferedWriter;
        try {
            // The BufferedWriter wraps the PrintWriter, so every write below goes through the
            // buffer and reaches the file only on flush or close.
            printWriter = new PrintWriter(fileToExport);
            bufferedWriter = new BufferedWriter(printWriter);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bufferedWriter = null;
        }

        SimpleDateFormat s;
        // One timestamp is taken for the whole export. Metadata, every point and every track carry
        // this same time, not the time a point was recorded.
        Date currentTime = Calendar.getInstance().getTime();
        s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Times are written in GMT in "yyyy-MM-dd HH:mm:ss" form.
        s.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Point surveys become one independent <wpt> per record, in list order. Nothing groups
        // records together in this branch.
        if (surveyType.equalsIgnoreCase("Point")){
            /*create format*/

            try {
                bufferedWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                bufferedWriter.write("<gpx version=\"1.1\" creator=\"GIS Surveyor 1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\r\n");
                bufferedWriter.write("<metadata>");
                bufferedWriter.write("<name>" + conversion_model.get(0).getLayer_name() + "</name>");
                bufferedWriter.write("<time>" + s.format(currentTime) + "</time>");
                bufferedWriter.write("</metadata>\r\n");

                /*write content*/

                for (int k = 0; k < conversion_model.size(); k++) {


                    // Latitude and longitude are written exactly as the model returns them.
                    // Altitude is written the same way into <ele>, since write() takes it as a
                    // String.
                    bufferedWriter.write("<wpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                    bufferedWriter.write("<ele>");
                    bufferedWriter.write(conversion_model.get(k).getAltitude());
                    bufferedWriter.write("</ele>");
                    bufferedWriter.write("<time>");
                    bufferedWriter.write(s.format(currentTime));
                    bufferedWriter.write("</time>");
                    bufferedWriter.write("<name>");
                    bufferedWriter.write(conversion_model.get(k).getName());
                    bufferedWriter.write("</name>");
                    bufferedWriter.write("<description>");
                    // A record counts as having attributes only when its attribute name is
                    // non-empty and does not contain "No Attributes". Otherwise the else branch
                    // writes the fixed "No Attributes" block.
                    if (!TextUtils.isEmpty(conversion_model.get(k).getAttribute_name()) && !conversion_model.get(k).getAttribute_name().contains("No Attributes")) {
                        String attribute_name = conversion_model.get(k).getAttribute_name();
                        String attribute_desc = conversion_model.get(k).getAttribute_desc();
                        // Field names and values are paired by position after splitting on commas.
                        // For example, "depth,type" with "3,pipe" gives "depth: 3\ntype: pipe\n".
                        // The value list must have at least as many entries as the name list, or
                        // indexing fieldValue[j] throws.
                        String[] fieldName = conversion_model.get(k).getField_name().split(",");
                        String[] fieldValue = conversion_model.get(k).getField_value().split(",");

                        String fieldValues = "";

                        for (int j = 0; j < fieldName.length; j++) {

                            fieldValues = fieldValues.concat(fieldName[j].concat(": ").concat(fieldValue[j]).concat("\n"));

                        }
                        String pictureFolder = "", pictureName = "", picturePath = "";
                        // Picture fields stay empty strings unless a picture folder is recorded.
                        // Name and path are taken only together with the folder.
                        if (!TextUtils.isEmpty(conversion_model.get(k).getPictureFolder())) {
                            pictureFolder = conversion_model.get(k).getPictureFolder();
                            pictureName = conversion_model.get(k).getPictureName();
                            picturePath = conversion_model.get(k).getPicturePath();
                        }
                        String attributes = "Attributes:\n".concat("name:").concat(attribute_name).concat("\n");
                        // The description is a plain-text block in a fixed order: name,
                        // description, field pairs, picture folder, name and path, created,
                        // altitude, accuracy. Each line ends in "\n".
                        attributes = attributes.concat("description:".concat(attribute_desc).concat("\n")).concat(fieldValues).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(k).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(k).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(k).getAccuracy()).concat("\n"));
                        bufferedWriter.write(attributes);
                    } else {

                        String pictureFolder = "", pictureName = "", picturePath = "";
                        if (!TextUtils.isEmpty(conversion_model.get(k).getPictureFolder())) {
                            pictureFolder = conversion_model.get(k).getPictureFolder();
                            pictureName = conversion_model.get(k).getPictureName();
                            picturePath = conversion_model.get(k).getPicturePath();
                        }
                        String attributes = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n");
                        // Same layout as the attributed case, but without field pairs and with an
                        // empty description line.
                        attributes = attributes.concat("description:".concat("").concat("\n")).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(k).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(k).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(k).getAccuracy()).concat("\n"));
                        bufferedWriter.write(attributes);

                    }
                    bufferedWriter.write("</description>");

                    bufferedWriter.write("</wpt>");
                    bufferedWriter.write("\r\n");
                }

                bufferedWriter.write("</gpx>");

                // Closing the BufferedWriter flushes it and also closes the PrintWriter underneath
                // it. The following close has no further effect.
                bufferedWriter.close();
                printWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        else if (surveyType.equalsIgnoreCase("Line")){

            /*create format*/

            ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(conversion_model.get(0).getId(), conversion_model.get(0).getLayerTimeStamp());
            // Line surveys report one total distance, labelled with the distance unit chosen in
            // preferences. The unit falls back to "meter" when none is stored.
            String selectedDistanceUnit = "";
            if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME) != null) {
                selectedDistanceUnit = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_DISTANCE_UNIT_NAME);
            } else {
                selectedDistanceUnit = "meter";
            }

            try {
                bufferedWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                bufferedWriter.write("<gpx version=\"1.1\" creator=\"GIS Surveyor 1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\r\n");
                bufferedWriter.write("<metadata>");
                bufferedWriter.write("<name>" + conversion_model.get(0).getLayer_name() + "</name>");
                bufferedWriter.write("<time>" + s.format(currentTime) + "</time>");
                bufferedWriter.write("</metadata>");


                // a new track starts whenever the point name changes
                String trackNo = "";

                // Consecutive records with the same name, compared case-insensitively, form one
                // <trk> with one <trkseg>. A change of name closes the open track and starts a new
                // one. Records sharing a name but separated by other names therefore become
                // separate tracks.
                for (int k = 0; k < conversion_model.size(); k++) {

                    // trackNo is empty only before the first track has been opened.
                    if (TextUtils.isEmpty(trackNo)) {

                        bufferedWriter.write("<trk>");
                        bufferedWriter.write("<description>");
                        // Each track's description is built from record 0, not from record k, so
                        // every track in the file carries the same attribute block.
                        if (!TextUtils.isEmpty(conversion_model.get(0).getAttribute_name()) && !conversion_model.get(0).getAttribute_name().contains("No Attributes")) {
                            String attribute_name = conversion_model.get(0).getAttribute_name();
                            String attribute_desc = conversion_model.get(0).getAttribute_desc();
                            String[] fieldName = conversion_model.get(0).getField_name().split(",");
                            String[] fieldValue = conversion_model.get(0).getField_value().split(",");
                            String pictureFolder = "", pictureName = "", picturePath = "";
                            String fieldValues = "";

                            for (int j = 0; j < fieldName.length; j++) {

                                fieldValues = fieldValues.concat(fieldName[j].concat(": ").concat(fieldValue[j]).concat("\n"));

                            }

                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat(attribute_name).concat("\n");
                            // Here the record-0 description gains the distance computed from the
                            // coordinates fetched for record 0's id and layer timestamp. The same
                            // value is written for every track.
                            attributes = attributes.concat("description:".concat(attribute_desc).concat("\n")).concat(fieldValues).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("distance: ".concat(calculateDistance(latLngArrayList)).concat("\n")).concat("distanceUnit: ".concat(selectedDistanceUnit).concat("\n"));
                            bufferedWriter.write(attributes);
                        } else {

                            String pictureFolder = "", pictureName = "", picturePath = "";
                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n");
                            attributes = attributes.concat("description:".concat("").concat("\n")).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("distance: ".concat(calculateDistance(latLngArrayList)).concat("\n")).concat("distanceUnit: ".concat(selectedDistanceUnit).concat("\n"));
                            bufferedWriter.write(attributes);

                        }

                        bufferedWriter.write("</description>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        // trackNo is updated before the point is written, so the next record is
                        // compared against this track's name.
                        trackNo = conversion_model.get(k).getName();
                        // The track is named after the point name that opened it.
                        bufferedWriter.write("<name>" + conversion_model.get(k).getName() + "</name>");
                        bufferedWriter.write("<trkseg>");
                        // The record that opens a track is also its first <trkpt>.
                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");

                    } else if (!trackNo.equalsIgnoreCase(conversion_model.get(k).getName())) {


                        // The previous track is closed here, before the next one opens, so tracks
                        // never nest.
                        bufferedWriter.write(" </trkseg>");
                        bufferedWriter.write("</trk>");
                        bufferedWriter.write("\r\n");

                        trackNo = conversion_model.get(k).getName();
                        bufferedWriter.write("<trk>");
                        bufferedWriter.write("<description>");

                        // This repeats the first-track description exactly, again taken from
                        // record 0.
                        if (!TextUtils.isEmpty(conversion_model.get(0).getAttribute_name()) && !conversion_model.get(0).getAttribute_name().contains("No Attributes")) {
                            String attribute_name = conversion_model.get(0).getAttribute_name();
                            String attribute_desc = conversion_model.get(0).getAttribute_desc();
                            String[] fieldName = conversion_model.get(0).getField_name().split(",");
                            String[] fieldValue = conversion_model.get(0).getField_value().split(",");
                            String pictureFolder = "", pictureName = "", picturePath = "";
                            String fieldValues = "";

                            for (int j = 0; j < fieldName.length; j++) {

                                fieldValues = fieldValues.concat(fieldName[j].concat(": ").concat(fieldValue[j]).concat("\n"));

                            }

                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat(attribute_name).concat("\n");
                            attributes = attributes.concat("description:".concat(attribute_desc).concat("\n")).concat(fieldValues).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("distance: ".concat(calculateDistance(latLngArrayList)).concat("\n")).concat("distanceUnit: ".concat(selectedDistanceUnit).concat("\n"));
                            bufferedWriter.write(attributes);
                        } else {

                            String pictureFolder = "", pictureName = "", picturePath = "";
                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n");
                            attributes = attributes.concat("description:".concat("").concat("\n")).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("distance: ".concat(calculateDistance(latLngArrayList)).concat("\n")).concat("distanceUnit: ".concat(selectedDistanceUnit).concat("\n"));
                            bufferedWriter.write(attributes);

                        }
                        bufferedWriter.write("</description>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        // The new track takes the name of the record that changed the name.
                        bufferedWriter.write("<name>" + conversion_model.get(k).getName() + "</name>");
                        bufferedWriter.write("<trkseg>");
                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");


                    } else {


                        // A record with the same name as the open track is appended to its
                        // segment.
                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");
                        // Only when the last record continues an open track does this branch write
                        // the closing </trkseg></trk>. Earlier tracks are closed by the
                        // name-change branch.
                        if (k == (conversion_model.size() - 1)) {
                            bufferedWriter.write("</trkseg>");
                            bufferedWriter.write("</trk>");
                            bufferedWriter.write("\r\n");
                        }

                    }
                }

                // The root element is closed after the loop, whatever track state the loop ended
                // in.
                bufferedWriter.write("</gpx>");

                bufferedWriter.close();
                printWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        else if (surveyType.equalsIgnoreCase("Polygon")) {

            /*create format*/

            try {
                bufferedWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                bufferedWriter.write("<gpx version=\"1.1\" creator=\"GIS Surveyor 1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\r\n");
                bufferedWriter.write("<metadata>");
                bufferedWriter.write("<name>" + conversion_model.get(0).getLayer_name() + "</name>");
                bufferedWriter.write("<time>" + s.format(currentTime) + "</time>");
                bufferedWriter.write("</metadata>");

                // Polygon coordinates are fetched once, using record 0's id and layer timestamp.
                // The same perimeter and area are written into every track description.
                ArrayList<LatLng> latLngArrayList = db.fetchParticularSurveyLatLong(conversion_model.get(0).getId(), conversion_model.get(0).getLayerTimeStamp());
                String selectedLengthUnit = "", selectedAreaUnit;
                // The perimeter unit falls back to "meter" and the area unit to "m2" when the
                // preference is not stored. These are only labels; the numbers themselves come
                // from calculatePerimeter and areaCalculation.defaultSquareMeter.
                if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE) != null) {
                    selectedLengthUnit = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE);
                } else {
                    selectedLengthUnit = "meter";
                }
                if (sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE) != null) {
                    selectedAreaUnit = sharedPreferenceCommon.getPrefValue(this, GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE);
                } else {
                    selectedAreaUnit = "m2";
                }/*write content*/

                // a new track starts whenever the point name changes
                String polygonNo = "";

                // The same grouping rule as for lines applies. A polygon is exported as a GPX
                // track whose points follow list order, and a new track starts whenever the point
                // name changes.
                for (int k = 0; k < conversion_model.size(); k++) {

                    if (TextUtils.isEmpty(polygonNo)) {

                        bufferedWriter.write("<trk>");
                        bufferedWriter.write("<description>");
                        if (!TextUtils.isEmpty(conversion_model.get(0).getAttribute_name()) && !conversion_model.get(0).getAttribute_name().contains("No Attributes")) {
                            String attribute_name = conversion_model.get(0).getAttribute_name();
                            String attribute_desc = conversion_model.get(0).getAttribute_desc();
                            String[] fieldName = conversion_model.get(0).getField_name().split(",");
                            String[] fieldValue = conversion_model.get(0).getField_value().split(",");
                            String pictureFolder = "", pictureName = "", picturePath = "";

                            String fieldValues = "";

                            for (int j = 0; j < fieldName.length; j++) {

                                fieldValues = fieldValues.concat(fieldName[j].concat(": ").concat(fieldValue[j]).concat("\n"));

                            }

                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat(attribute_name).concat("\n");
                            // Compared with the line description, the distance pair is replaced by
                            // perimeter, perimeter unit, area and area unit, in that order.
                            attributes = attributes.concat("description:".concat(attribute_desc).concat("\n")).concat(fieldValues).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("perimeter: ".concat(calculatePerimeter(latLngArrayList)).concat("\n")).concat("perimeterUnit: ".concat(selectedLengthUnit).concat("\n")).concat("area: ".concat(areaCalculation.defaultSquareMeter(latLngArrayList)).concat("\n")).concat("areaUnit: ".concat(selectedAreaUnit).concat("\n"));
                            bufferedWriter.write(attributes);
                        } else {

                            String pictureFolder = "", pictureName = "", picturePath = "";
                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n");
                            attributes = attributes.concat("description:".concat("").concat("\n")).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("perimeter: ".concat(calculatePerimeter(latLngArrayList)).concat("\n")).concat("perimeterUnit: ".concat(selectedLengthUnit).concat("\n")).concat("area: ".concat(areaCalculation.defaultSquareMeter(latLngArrayList)).concat("\n")).concat("areaUnit: ".concat(selectedAreaUnit).concat("\n"));
                            bufferedWriter.write(attributes);

                        }
                        bufferedWriter.write("</description>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        // polygonNo marks the open polygon's name, exactly as trackNo does for
                        // lines.
                        polygonNo = conversion_model.get(k).getName();
                        bufferedWriter.write("<name>" + conversion_model.get(k).getName() + "</name>");
                        bufferedWriter.write("<trkseg>");
                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");

                    } else if (!polygonNo.equalsIgnoreCase(conversion_model.get(k).getName())) {


                        // Closes the previous polygon's track before the next name opens a new
                        // one.
                        bufferedWriter.write(" </trkseg>");
                        bufferedWriter.write("</trk>");
                        bufferedWriter.write("\r\n");

                        polygonNo = conversion_model.get(k).getName();
                        bufferedWriter.write("<trk>");
                        bufferedWriter.write("<description>");

                        // This description again comes from record 0, identical to the first
                        // polygon's.
                        if (!TextUtils.isEmpty(conversion_model.get(0).getAttribute_name()) && !conversion_model.get(0).getAttribute_name().contains("No Attributes")) {
                            String attribute_name = conversion_model.get(0).getAttribute_name();
                            String attribute_desc = conversion_model.get(0).getAttribute_desc();
                            String[] fieldName = conversion_model.get(0).getField_name().split(",");
                            String[] fieldValue = conversion_model.get(0).getField_value().split(",");
                            String pictureFolder = "", pictureName = "", picturePath = "";

                            String fieldValues = "";

                            for (int j = 0; j < fieldName.length; j++) {

                                fieldValues = fieldValues.concat(fieldName[j].concat(": ").concat(fieldValue[j]).concat("\n"));

                            }

                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat(attribute_name).concat("\n");
                            attributes = attributes.concat("description:".concat(attribute_desc).concat("\n")).concat(fieldValues).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("perimeter: ".concat(calculatePerimeter(latLngArrayList)).concat("\n")).concat("perimeterUnit: ".concat(selectedLengthUnit).concat("\n")).concat("area: ".concat(areaCalculation.defaultSquareMeter(latLngArrayList)).concat("\n")).concat("areaUnit: ".concat(selectedAreaUnit).concat("\n"));
                            bufferedWriter.write(attributes);
                        } else {

                            String pictureFolder = "", pictureName = "", picturePath = "";
                            if (!TextUtils.isEmpty(conversion_model.get(0).getPictureFolder())) {
                                pictureFolder = conversion_model.get(0).getPictureFolder();
                                pictureName = conversion_model.get(0).getPictureName();
                                picturePath = conversion_model.get(0).getPicturePath();
                            }
                            String attributes = "Attributes:\n".concat("name:").concat("No Attributes").concat("\n");
                            attributes = attributes.concat("description:".concat("").concat("\n")).concat("pictureFolder: ".concat(pictureFolder).concat("\n")).concat("pictureName: ".concat(pictureName).concat("\n")).concat("picturePath: ".concat(picturePath).concat("\n")).concat("created: ".concat(conversion_model.get(0).getCreated()).concat("\n")).concat("altitude: ".concat(conversion_model.get(0).getAltitude()).concat("\n")).concat("accuracy: ".concat(conversion_model.get(0).getAccuracy()).concat("\n")).concat("perimeter: ".concat(calculatePerimeter(latLngArrayList)).concat("\n")).concat("perimeterUnit: ".concat(selectedLengthUnit).concat("\n")).concat("area: ".concat(areaCalculation.defaultSquareMeter(latLngArrayList)).concat("\n")).concat("areaUnit: ".concat(selectedAreaUnit).concat("\n"));
                            bufferedWriter.write(attributes);

                        }
                        bufferedWriter.write("</description>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("<name>" + conversion_model.get(k).getName() + "</name>");
                        bufferedWriter.write("<trkseg>");
                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");


                    } else {


                        bufferedWriter.write("<trkpt lat=\"" + conversion_model.get(k).getLatitude() + "\" lon=\"" + conversion_model.get(k).getLongitude() + "\">");
                        bufferedWriter.write("<ele>");
                        bufferedWriter.write(conversion_model.get(k).getAltitude());
                        bufferedWriter.write("</ele>");
                        bufferedWriter.write("<time>");
                        bufferedWriter.write(s.format(currentTime));
                        bufferedWriter.write("</time>");
                        bufferedWriter.write("</trkpt>");
                        // The final segment and track are closed here only when the last record
                        // continues an open polygon.
                        if (k == (conversion_model.size() - 1)) {
                            bufferedWriter.write("</trkseg>");
                            bufferedWriter.write("</trk>");
                            bufferedWriter.write("\r\n");
                        }

                    }
                }

                bufferedWriter.write("</gpx>");

                bufferedWriter.close();
                printWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch, including a survey type that matches none of the three and
        // writes no content.
        exportType();
    }
}
