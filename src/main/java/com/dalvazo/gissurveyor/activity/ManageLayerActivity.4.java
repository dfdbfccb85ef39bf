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
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Activity that imports KML files into layer, attribute and feature rows through DataHelpManager,
 * and reports each outcome with a toast.
 */
public class ManageLayerActivity extends AppCompatActivity {

    DataHelpManager db;

    /**
     * Reads param from the Import folder under the app-name directory on external storage, parses
     * it as XML, and for each document element registers attribute fields and a layer, then stores
     * its features.
     */
    private void kmlReadParse(String param, String selectKlm) {
        File f = null;
        String fileCont = "";
        // The folder name comes from the app_name string resource, so changing that string moves
        // the import folder.
        f = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_name) + "/Import/" + param);

        try {
            FileInputStream inputStream = new FileInputStream(f);
            try {
                final FileChannel fileChannel = inputStream.getChannel();
                // The whole file is mapped read-only and decoded with the platform default
                // charset, so files in another encoding can decode differently.
                MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                        fileChannel.size());
                fileCont = Charset.defaultCharset().decode(buffer).toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally even when mapping or decoding fails; fileCont then stays empty
                // and the check below skips parsing with no toast.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(fileCont)) {
                // The XML parser is used so KML tags are not restructured by HTML rules.
                Document doc = Jsoup.parse(fileCont, "", Parser.xmlParser());
                Elements doct = doc.select("document");
                // Declared outside the loops, so a value missing from one document or placemark
                // keeps the one read earlier.
                String description = "";
                String attrName = "";
                String attrDesc = "";
                String attrSeqno = "";

                for (Element placemark : doct) {
                    String name;

                    // Takes the first name element anywhere under the document, which can be a
                    // Placemark's name; at least one name element is required.
                    name = placemark.getElementsByTag("name").first().text();

                    if (placemark.getElementsByTag("description").size() > 0)
                        description = placemark.getElementsByTag("description").first().text();

                    // Placemarks are selected from the whole file, not only from the current
                    // document element.
                    Elements basegeom = doc.select("Placemark");

                    for (Element element : basegeom) {

                        // A placemark qualifies only when its Point holds ExtendedData; every
                        // other placemark shows the unsupported-format toast.
                        if (element.getElementsByTag("Point").select("ExtendedData").size() > 0) {
                            // Data entries are handled in file order, so AttrName and AttrSeqNo
                            // must come before any FieldProp that should be filed under them.
                            for (Element placemark2 : element.getElementsByTag("ExtendedData").first()
                                    .getElementsByTag("Data")) {
                                if (placemark2.getElementsByTag("Data").attr("name")
                                        .equalsIgnoreCase("AttrName")) {
                                    attrName = placemark2.getElementsByTag("Data").text();
                                } else if (placemark2.getElementsByTag("Data").attr("name")
                                        .equalsIgnoreCase("AttrDesc")) {
                                    attrDesc = placemark2.getElementsByTag("Data").text();
                                } else if (placemark2.getElementsByTag("Data").attr("name")
                                        .equalsIgnoreCase("AttrSeqNo")) {
                                    attrSeqno = placemark2.getElementsByTag("Data").text();
                                } else if (placemark2.getElementsByTag("Data").attr("name")
                                        .equalsIgnoreCase("FieldProp")) {

                                    // Field properties are stored as '#'-separated values
                                    if (placemark2.getElementsByTag("Data").text().split("\\#").length > 2) {

                                        // Six-part form
                                        // fieldName#displayName#mandatory#default#min#max, e.g.
                                        // "depth#Depth#true#0#0#100" gives field depth, label
                                        // Depth, mandatory true, default 0, min 0, max 100.
                                        // String.split drops trailing empty parts, so
                                        // "a#b#true###" yields three parts.
                                        String fieldName = placemark2.getElementsByTag("Data").text().split("\\#")[0];
                                        String displayName = placemark2.getElementsByTag("Data").text().split("\\#")[1];
                                        String mandatory = placemark2.getElementsByTag("Data").text().split("\\#")[2];
                                        String defaultValues = placemark2.getElementsByTag("Data").text().split("\\#")[3];
                                        String min = placemark2.getElementsByTag("Data").text().split("\\#")[4];
                                        String max = placemark2.getElementsByTag("Data").text().split("\\#")[5];

                                        // A field is inserted only once per attrName, attrSeqno
                                        // and fieldName; repeated FieldProp entries are skipped.
                                        if (!db.isAttrNameExistForImportLayer(attrName, attrSeqno, fieldName)) {
                                            db.insertManageAttributes(attrName, attrDesc, fieldName, min, max, defaultValues, mandatory, displayName,
                                                    getCurrentTimeStamp(), attrSeqno);
                                        }
                                    } else {
                                        // Two-part form fieldName#displayName; mandatory, default,
                                        // min and max are stored as empty strings.
                                        String fieldName = placemark2.getElementsByTag("Data").text().split("\\#")[0];
                                        String displayName = placemark2.getElementsByTag("Data").text().split("\\#")[1];

                                        if (!db.isAttrNameExistForImportLayer(attrName, attrSeqno, fieldName)) {
                                            db.insertManageAttributes(attrName, attrDesc, fieldName, "", "", "", "", displayName,
                                                    getCurrentTimeStamp(), attrSeqno);
                                        }
                                    }


                                }

                            }

                            // The geometry type comes from the first Placemark in the file, tested
                            // in the order Point, LineString, Polygon.
                            if (basegeom.select("Placemark").first().getElementsByTag("Point").size() > 0) {
                                //Point

                                if (!db.isSameLayerWithAttrExists("Point",
                                        name, attrSeqno)) {
                                    // The same timestamp is written on the layer row and on every
                                    // feature row inserted for it.
                                    String timeStampLayer = currentTimeStamp();
                                    db.insertManageLayers(name, description, attrName, attrDesc, attrSeqno, "Point", "false", "false", "", "",
                                            "", "", "false", timeStampLayer);
                                    // Passes the whole parsed file, so features from every
                                    // Placemark are inserted under this layer.
                                    insertPlottingDataInDbStorage("Point", doc, attrName, attrDesc, name,
                                            description, timeStampLayer);


                                } else {
                                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Same Layer with same attribute exists! Please change another attribute.");
                                    mdToast.show();
                                }
                            } else if (basegeom.select("Placemark").first().getElementsByTag("LineString").size() > 0) {

                                if (!db.isSameLayerWithAttrExists("Line",
                                        name, attrSeqno)) {
                                    String timeStampLayer = currentTimeStamp();
                                    db.insertManageLayers(name, description, attrName, attrDesc, attrSeqno, "Line", "false", "false", "", "",
                                            "", "", "false", timeStampLayer);
                                    insertPlottingDataInDbStorage("Line", doc, attrName, attrDesc, name,
                                            description, timeStampLayer);


                                } else {
                                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Same Layer with same attribute exists! Please change another attribute.");
                                    mdToast.show();
                                }

                            } else if (basegeom.select("Placemark").first().getElementsByTag("Polygon").size() > 0) {
                                if (!db.isSameLayerWithAttrExists("Polygon",
                                        name, attrSeqno)) {
                                    String timeStampLayer = currentTimeStamp();
                                    db.insertManageLayers(name, description, attrName, attrDesc, attrSeqno, "Polygon", "false", "false", "", "",
                                            "", "", "false", timeStampLayer);
                                    insertPlottingDataInDbStorage("Polygon", doc, attrName, attrDesc, name,
                                            description, timeStampLayer);


                                } else {
                                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Same Layer with same attribute exists! Please change another attribute.");
                                    mdToast.show();
                                }

                            }

                        } else {

                            MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "This KML file format is not supported.Please check user guide.");
                            mdToast.show();

                        }

                    }

                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores features for one layer: one row per Point placemark, or one row per vertex for Line
     * and Polygon. geometryType must match "Point", "Line" or "Polygon" ignoring case; any other
     * value stores nothing.
     */
    private void insertPlottingDataInDbStorage(String geometryType, Document doc, String attrName, String attrDesc, String name, String desc, String timeStampLayer) {
        // Shared by all placemarks, so a placemark without a Field entry reuses the previous field
        // name.
        String fieldName = "";
        if (geometryType.equalsIgnoreCase("Point")) {

            String pointName = "";
            String fieldValue = "";
            String pictureFolder = "";
            String pictureName = "";
            String picturePath = "";
            String accuracy = "";
            String altitude = "";
            String pointCreated = "";
            String geomType = geometryType;


            Elements basegeom = doc.select("Placemark");

            for (Element element : basegeom) {
                pointName = element.getElementsByTag("name").text();
                // KML coordinates are lon,lat[,alt]; "77.59,12.97,0" gives split[0] = 77.59
                // (longitude) and split[1] = 12.97 (latitude).
                String[] split = element.getElementsByTag("Point").select("coordinates").text().split(",");
                if (element.getElementsByTag("Point").select("ExtendedData").size() > 0) {

                    // For points, Data is read only from the first ExtendedData inside the Point
                    // element.
                    for (Element placemark2 : element.getElementsByTag("Point").select("ExtendedData").first()
                            .getElementsByTag("Data")) {
                        // A Field entry carries displayName and value child elements; if several
                        // appear, the last one wins.
                        if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("Field")) {
                            fieldName = placemark2.getElementsByTag("Data").select("displayName").text();
                            fieldValue = placemark2.getElementsByTag("Data").select("value").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureFolder")) {
                            pictureFolder = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureName")) {
                            pictureName = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("picturePath")) {
                            picturePath = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("created")) {
                            pointCreated = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("altitude")) {
                            altitude = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name")
                                .equalsIgnoreCase("accuracy")) {
                            accuracy = placemark2.getElementsByTag("Data").text();
                        }

                    }

                    // Each point gets its own random feature id; the count argument is the number
                    // of Point elements in this placemark.
                    db.insertMapPlottingLayersInfo(String.valueOf(getRandomNumber()), pointName,
                            "", attrName, attrDesc, fieldValue, fieldName, geomType, name,
                            desc, "", "", split[1], split[0], timeStampLayer, "import",
                            "", "", "", "", pictureFolder, pictureName, picturePath, pointCreated,
                            altitude, accuracy, "", "", "", "",
                            "", "", "", "",
                            "", "", "", "",
                            "", "", "", "",
                            "", "", "", "", "",
                            String.valueOf(element.getElementsByTag("Point").size()), "");

                    // The success or unsupported toast is shown once per placemark.
                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Layer imported Successfully.");
                    mdToast.show();


                } else {
                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "This KML file format is not supported.Please check user guide.");
                    mdToast.show();
                }

            }

        } else if (geometryType.equalsIgnoreCase("Line")) {

            String fieldValue = "";
            String pictureFolder = "";
            String pictureName = "";
            String picturePath = "";
            String accuracy = "";
            String altitude = "";
            String lineCreated = "";
            String geomType = geometryType;


            Elements basegeom = doc.select("Placemark");

            for (Element element : basegeom) {

                // Lines and polygons read ExtendedData anywhere in the placemark.
                if (element.getElementsByTag("ExtendedData").size() > 0) {
                    // Each ExtendedData is handled as a unit: the name check uses the first Data
                    // with a name attribute, and text() joins the text of all its Data.
                    for (Element placemark2 : element.getElementsByTag("ExtendedData")) {
                        if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("Field")) {
                            fieldName = placemark2.getElementsByTag("Data").select("displayName").text();
                            fieldValue = placemark2.getElementsByTag("Data").select("value").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureFolder")) {
                            pictureFolder = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureName")) {
                            pictureName = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("picturePath")) {
                            picturePath = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("created")) {
                            lineCreated = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("altitude")) {
                            altitude = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name")
                                .equalsIgnoreCase("accuracy")) {
                            accuracy = placemark2.getElementsByTag("Data").text();
                        }

                    }

                    String lineName = element.getElementsByTag("name").text();
                    // text() collapses whitespace to single spaces, so tuples split on newlines or
                    // indentation too; "77.1,12.9,0 77.2,13.0,0" gives two vertices.
                    String[] split = element.getElementsByTag("LineString").select("coordinates").text().split(" ");

                    // One random id is shared by every vertex of the line, grouping its rows into
                    // one feature; rows are inserted in file order.
                    int lineFeatureID = getRandomNumber();

                    for (int i = 0; i < split.length; i++) {

                        String[] splitCoordinates = split[i].split(",");

                        // The count argument is the number of LineString elements in the whole
                        // file.
                        db.insertMapPlottingLayersInfo(String.valueOf(lineFeatureID), lineName,
                                "", attrName, attrDesc, fieldValue, fieldName, geomType, name,
                                desc, "", "", splitCoordinates[1], splitCoordinates[0], timeStampLayer, "import",
                                "", "", "", "", pictureFolder, pictureName, picturePath, lineCreated,
                                altitude, accuracy, "", "", "", "",
                                "", "", "", "",
                                "", "", "", "",
                                "", "", "", "",
                                "", "", "", "", "",
                                String.valueOf(doc.select("Placemark").select("LineString").size()), "");

                    }


                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Layer imported Successfully.");
                    mdToast.show();


                } else {
                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "This KML file format is not supported.Please check user guide.");
                    mdToast.show();
                }

            }

        } else if (geometryType.equalsIgnoreCase("Polygon")) {

            String fieldValue = "";
            String pictureFolder = "";
            String pictureName = "";
            String picturePath = "";
            String accuracy = "";
            String altitude = "";
            String polygonCreated = "";
            String geomType = geometryType;


            Elements basegeom = doc.select("Placemark");

            for (Element element : basegeom) {

                if (element.getElementsByTag("ExtendedData").size() > 0) {
                    for (Element placemark2 : element.getElementsByTag("ExtendedData")) {
                        if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("Field")) {
                            fieldName = placemark2.getElementsByTag("Data").select("displayName").text();
                            fieldValue = placemark2.getElementsByTag("Data").select("value").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureFolder")) {
                            pictureFolder = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("pictureName")) {
                            pictureName = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("accuracy")) {
                            accuracy = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("altitude")) {
                            altitude = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("created")) {
                            polygonCreated = placemark2.getElementsByTag("Data").text();
                        } else if (placemark2.getElementsByTag("Data").attr("name").equalsIgnoreCase("picturePath")) {
                            picturePath = placemark2.getElementsByTag("Data").text();
                        }

                    }

                    String polygonName = element.getElementsByTag("name").text();
                    // All LinearRing coordinates in the placemark, outer and inner, are joined
                    // into one vertex list; KML rings repeat the first point at the end, so the
                    // closing vertex is stored as well.
                    String[] split = element.getElementsByTag("LinearRing").select("coordinates").text().split(" ");

                    // One random id is shared by every vertex of the polygon.
                    int lineFeatureID = getRandomNumber();

                    for (int i = 0; i < split.length; i++) {

                        String[] splitCoordinates = split[i].split(",");

                        db.insertMapPlottingLayersInfo(String.valueOf(lineFeatureID), polygonName,
                                "", attrName, attrDesc, fieldValue, fieldName, geomType, name,
                                desc, "", "", splitCoordinates[1], splitCoordinates[0], timeStampLayer, "import",
                                "", "", "", "", pictureFolder, pictureName, picturePath, polygonCreated,
                                altitude, accuracy, "", "", "", "",
                                "", "", "", "",
                                "", "", "", "",
                                "", "", "", "",
                                "", "", "", "", "",
                                String.valueOf(doc.select("Placemark").select("LineString").size()), "");

                    }

                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "Layer imported Successfully.");
                    mdToast.show();


                } else {
                    MDToast mdToast = MDToast.makeText(ManageLayerActivity.this, "This KML file format is not supported.Please check user guide.");
                    mdToast.show();
                }

            }

        }
    }
}
