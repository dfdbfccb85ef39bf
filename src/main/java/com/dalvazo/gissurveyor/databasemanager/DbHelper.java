/*
 * Defines the schema of the app's SQLite database and hands it to Android's SQLiteOpenHelper,
 * which opens the file by name and version. The table-name constants are package-visible, so other
 * classes in this package can build queries with the same names that onCreate uses. onCreate
 * creates ten tables: NTRIP and DIP connection settings, measured points, attribute and layer
 * definitions, plotted features, three kinds of map overlay, and WMS layer info. Apart from three
 * INTEGER columns, every column is TEXT, so numbers such as coordinates and accuracy values are
 * stored and read back as strings.
 */
package com.dalvazo.gissurveyor.databasemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * NTRIP and DIP both hold connection records. DIP's six columns are a subset of NTRIP's
     * fourteen: the type, name, address, port, random_number and connection_status columns.
     */
    static final String TABLE_NTRIP = "NTRIP";
    static final String TABLE_DIP = "DIP";

    static final String TABLE_MAP_MEASURE_PLOTTING = "MAP_MEASURE_PLOTTING";

    static final String TABLE_MANAGE_ATTRIBUTE = "MANAGE_ATTRIBUTE";
    static final String TABLE_MANAGE_LAYERS = "MANAGE_LAYERS";

    static final String TABLE_MAP_PLOTTING_LAYERS = "MAP_PLOTTING_LAYERS";

    static final String TABLE_ESRI_OVERLAYS = "ESRI_OVERLAYS";

    static final String TABLE_WMS_OVERLAYS = "WMS_OVERLAYS";

    static final String TABLE_WFS_OVERLAYS = "WFS_OVERLAYS";

    static final String TABLE_WMS_INFO = "WMS_INFO";

    /**
     * SQLiteOpenHelper creates or opens a file with this name in the app's private database
     * directory.
     */
    private static final String DATABASE_NAME = "GISSurveyor.db";
    /**
     * This number is written into the database file. SQLiteOpenHelper calls onCreate for a new
     * file and onUpgrade when the file's stored version is lower than this, so it must rise
     * whenever the schema changes.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * The constructor is package-private, so only classes in this package create the helper. The
     * file itself is opened later, when a readable or writable database is first requested.
     */
    DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when a new file is first opened, inside the transaction SQLiteOpenHelper wraps
     * around it, so a failing statement leaves no half-built schema. No table declares a primary
     * or foreign key, so rows are told apart only by SQLite's implicit rowid or by the app's own
     * id columns, and the statements may run in any order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //DIP OR NTRIP
        db.execSQL("CREATE TABLE "+ TABLE_NTRIP +"(ntrip_dip_type TEXT,name TEXT,ip_domain_name TEXT," +
                "port TEXT,username TEXT,password TEXT, latitude TEXT, longitude TEXT, " +
                "mount_point_table TEXT, mount_point_select_value TEXT, random_number INTEGER, " +
                "connection_status TEXT, network_datamode INTEGER, ntrip_selected_server_gga TEXT)");

        db.execSQL("CREATE TABLE "+ TABLE_DIP +"(ntrip_dip_type TEXT,name TEXT,ip_domain_name TEXT," +
                "port TEXT,random_number INTEGER, connection_status TEXT)");

        //MAP
        db.execSQL("CREATE TABLE "+ TABLE_MAP_MEASURE_PLOTTING +"(rndId TEXT," +
                "latitude TEXT, longitude TEXT,measureType TEXT)");

        //MANAGE ATTRIBUTE
        db.execSQL("CREATE TABLE "+ TABLE_MANAGE_ATTRIBUTE +"(attribute_name TEXT,attribute_description TEXT," +
                "field_name TEXT,field_textbox TEXT,field_required TEXT, field_data_type TEXT, default_value TEXT," +
                " field_value TEXT,time_stamp TEXT, same_attribute_sequence TEXT)");

        //MANAGE LAYERS
        db.execSQL("CREATE TABLE "+ TABLE_MANAGE_LAYERS +"(layer_name TEXT,layer_description TEXT," +
                "attribute_name TEXT,attribute_desc TEXT,attribute_sequence_number TEXT,layer_type TEXT," +
                "is_active_layer TEXT, is_show_labels TEXT, lable_based_field TEXT, layer_feature_color TEXT, polygon_outline_color TEXT," +
                " polygon_fill_color TEXT,is_layer_view TEXT, time_stamp TEXT)");

        //MAP  LAYERS
        db.execSQL("CREATE TABLE "+ TABLE_MAP_PLOTTING_LAYERS +"(id TEXT,name TEXT," +
                "description TEXT,field_value TEXT, field_name TEXT, attribute_name TEXT," +
                "attribute_desc TEXT,layer_type TEXT, layer_name TEXT, layer_desc TEXT," +
                "photo TEXT, unit_name TEXT, latitude TEXT, longitude TEXT, layer_time_stamp TEXT, " +
                "survey_status TEXT, picture_path_time_stamp TEXT," +
                "ObjectId TEXT, Alt TEXT, changed TEXT, pictureFolder TEXT, pictureName TEXT, picturePath TEXT," +
                " created TEXT, " +
                "altitude TEXT,accuracy TEXT, HDOP TEXT, VDOP TEXT, PDOP TEXT, GDOP TEXT, TDOP TEXT, HRMS TEXT, VRMS TEXT," +
                " RTKStation TEXT, RTKAge TEXT,fixType TEXT, SatUsed TEXT, SatInView TEXT, averageNo TEXT, Ext_ant_height TEXT," +
                " GeoidHeight TEXT, distance TEXT, distanceUnit TEXT," +
                "perimeter TEXT, perimeterUnit TEXT, area TEXT, areaUnit TEXT, numberOfPoints TEXT, recordAutoPlot TEXT)");

        //Esri Overlays
        db.execSQL("CREATE TABLE "+ TABLE_ESRI_OVERLAYS +"(rId TEXT, mapId TEXT, predefined TEXT, visible TEXT, selected TEXT," +
                "overlays_name TEXT, zIndex TEXT, transperency TEXT, extent TEXT, userName TEXT, password TEXT)");

        //Wms Overlays
        db.execSQL("CREATE TABLE "+ TABLE_WMS_OVERLAYS +"(rId TEXT,mapId TEXT,layers TEXT,version TEXT,layer_titles TEXT," +
                "names_parms TEXT,crs_value TEXT,layer_active_list TEXT,overlays_request TEXT,predefined TEXT," +
                " visible TEXT, selected TEXT, overlays_name TEXT,zIndex TEXT," +
                "transperency TEXT, userName TEXT, password TEXT)");

        //Wfs Overlays
        db.execSQL("CREATE TABLE "+ TABLE_WFS_OVERLAYS +"(rId TEXT,overlays_name TEXT,description TEXT," +
                "service_url TEXT, color TEXT, fill_color TEXT," +
                "line_width TEXT, marker_shape TEXT, marker_size TEXT," +
                "layer_name TEXT, WFS_version TEXT, userName TEXT, password TEXT," +
                "maxNumber TEXT, minZoomLevel TEXT,priority TEXT, visible TEXT, selected TEXT, geomType TEXT," +
                " bBox TEXT, extent TEXT)");

        //Wms Info
        db.execSQL("CREATE TABLE "+ TABLE_WMS_INFO +"(wmsRId TEXT,mapId TEXT,layer_title TEXT,layer_name TEXT," +
                "layer_active_status TEXT)");

    }

    /**
     * Called only for an existing file whose stored version is below DATABASE_VERSION; a newly
     * created file goes through onCreate instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
