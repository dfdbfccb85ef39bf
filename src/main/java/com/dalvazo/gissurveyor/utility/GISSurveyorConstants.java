/*
 * Every member is static, so the state fields live as long as the process and return to the values
 * written here when it restarts; only the preference keys carry settings across restarts, through
 * SharedPreferenceCommon. Keys are plain strings that callers pass to the preference store, so
 * renaming a key's value orphans what was already saved under it. The NMEA readings start as
 * zero-filled text rather than empty, so they can be shown, and the satellite counts parsed,
 * before the first values are set.
 */
package com.dalvazo.gissurveyor.utility;

import android.app.ProgressDialog;

import com.dalvazo.gissurveyor.model.ConnectedDeviceModel;
import com.dalvazo.gissurveyor.model.ModelAppThemeMapStyle;
import com.dalvazo.gissurveyor.model.ModelAreaUnits;
import com.dalvazo.gissurveyor.model.ModelCoordinateSystem;
import com.dalvazo.gissurveyor.model.ModelLanguage;
import com.dalvazo.gissurveyor.model.ModelLengthUnits;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Process-wide holder: the keys of the "APP_SETTINGS" preferences (each key's value is its own
 * name, so all keys are distinct) and the mutable state shared by the Bluetooth parser, the
 * NTRIP/DIP adapters and the screens.
 */
public class GISSurveyorConstants {

    /* ---------- preference keys (SharedPreferenceCommon, file "APP_SETTINGS") ---------- */

    // The three active-layer keys are also stored as values of LAYER_TYPE and LAYER_TYPE_EXPORT
    // and compared with equalsIgnoreCase (NewHomeFragment compares them with these literals).
    public static final String IS_POINT_LAYER_ACTIVE = "IS_POINT_LAYER_ACTIVE";
    public static final String IS_LINE_LAYER_ACTIVE = "IS_LINE_LAYER_ACTIVE";
    public static final String IS_POLYGON_LAYER_ACTIVE = "IS_POLYGON_LAYER_ACTIVE";
    public static final String ACTIVE_LAYER_NAME = "ACTIVE_LAYER_NAME";
    /**
     * LAYER_TYPE and LAYER_TYPE_EXPORT each have a *_TIME_STAMP key stored beside them.
     */
    public static final String LAYER_TYPE = "LAYER_TYPE";
    public static final String LAYER_TYPE_TIME_STAMP = "LAYER_TYPE_TIME_STAMP";
    public static final String LAYER_TYPE_EXPORT = "LAYER_TYPE_EXPORT";
    public static final String LAYER_TYPE_EXPORT_TIME_STAMP = "LAYER_TYPE_EXPORT_TIME_STAMP";
    public static final String POINT_LAYER_VIEW = "POINT_LAYER_VIEW";
    public static final String LINE_LAYER_VIEW = "LINE_LAYER_VIEW";
    public static final String POLYGON_LAYER_VIEW = "POLYGON_LAYER_VIEW";
    public static final String POINT_LAYER_VIEW_STATUS = "POINT_LAYER_VIEW_STATUS";
    public static final String LINE_LAYER_VIEW_STATUS = "LINE_LAYER_VIEW_STATUS";
    public static final String POLYGON_LAYER_VIEW_STATUS = "POLYGON_LAYER_VIEW_STATUS";
    public static final String PREFIX_POINT = "PREFIX_POINT";
    public static final String PREFIX_LINE = "PREFIX_LINE";
    public static final String PREFIX_POLYGON = "PREFIX_POLYGON";

    public static final String APP_THEME_SELECTED_ITEM_POSITION = "APP_THEME_SELECTED_ITEM_POSITION";
    public static final String MAP_STYLE_SELECTED_ITEM_POSITION = "MAP_STYLE_SELECTED_ITEM_POSITION";
    public static final String SELECTED_MAP_VALUE = "SELECTED_MAP_VALUE";
    public static final String SELECTED_COORDINATES_VALUE = "SELECTED_COORDINATES_VALUE";
    public static final String SELECTED_LENGTH_UNIT_VALUE = "SELECTED_LENGTH_UNIT_VALUE";
    public static final String SELECTED_AREA_UNIT_VALUE = "SELECTED_AREA_UNIT_VALUE";
    public static final String SELECTED_AREA_UNIT_NAME = "SELECTED_AREA_UNIT_NAME";
    public static final String SELECTED_DISTANCE_UNIT_NAME = "SELECTED_DISTANCE_UNIT_NAME";
    public static final String SELECTED_BLUETOOTH_DEVICE_POSITION = "SELECTED_BLUETOOTH_DEVICE_POSITION";
    public static final String SELECTED_NTRIP_VALUE = "SELECTED_NTRIP_VALUE";
    public static final String SELECTED_DIP_VALUE = "SELECTED_DIP_VALUE";
    public static final String DEFAULT_FEATURE_LINE_COLOR = "DEFAULT_FEATURE_LINE_COLOR";
    public static final String DEFAULT_FEATURE_POLYGON_COLOR = "DEFAULT_FEATURE_POLYGON_COLOR";
    public static final String LINE_POLYGON_OUTLINE_THICKNESS = "LINE_POLYGON_OUTLINE_THICKNESS";
    public static final String ANTENNA_HEIGHT = "ANTENNA_HEIGHT";
    public static final String SEEK_BAR_TIME_INTERVAL = "SEEK_BAR_TIME_INTERVAL";
    public static final String SEEK_BAR_DISTANCE_INTERVAL = "SEEK_BAR_DISTANCE_INTERVAL";

    // Toggles hold "True"/"False".
    public static final String INTERNAL_GPS_TOGGLE_STATUS = "INTERNAL_GPS_TOGGLE_STATUS";
    /**
     * Capitalised values still read as booleans with Boolean.parseBoolean, which ignores case, but
     * an exact equals must use "True".
     */
    public static final String MEASUREMENT_TOGGLE_STATUS = "MEASUREMENT_TOGGLE_STATUS";
    public static final String KEEP_SCREEN_TOGGLE_STATUS = "KEEP_SCREEN_TOGGLE_STATUS";
    public static final String MAP_ZOOM_CONTROL_TOGGLE_STATUS = "MAP_ZOOM_CONTROL_TOGGLE_STATUS";
    public static final String GOOGLE_MAP_ROTATION_TOGGLE_STATUS = "GOOGLE_MAP_ROTATION_TOGGLE_STATUS";
    public static final String EXPORT_GPS_TOGGLE_STATUS = "EXPORT_GPS_TOGGLE_STATUS";
    public static final String ORTHO_HEIGHT_TOGGLE_STATUS = "ORTHO_HEIGHT_TOGGLE_STATUS";
    public static final String SHOW_DESCRIPTION_TOGGLE_STATUS = "SHOW_DESCRIPTION_TOGGLE_STATUS";
    public static final String WARNING_DIALOG_TOGGLE_STATUS = "WARNING_DIALOG_TOGGLE_STATUS";
    public static final String CHECK_AUTO_MOVE_TOGGLE_STATUS = "CHECK_AUTO_MOVE_TOGGLE_STATUS";
    public static final String CHECK_DUPLICATE_NAME_TOGGLE_STATUS = "CHECK_DUPLICATE_NAME_TOGGLE_STATUS";
    public static final String REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS = "REMOVE_PICTURE_CLEAR_LAYER_TOGGLE_STATUS";
    public static final String BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS = "BLOCK_DRAG_FOR_POINTS_TOGGLE_STATUS";
    public static final String DISTANCE_LABELS_TOGGLE_STATUS = "DISTANCE_LABELS_TOGGLE_STATUS";
    public static final String SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS = "SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS";
    public static final String TIME_INTERVAL_TOGGLE_STATUS = "TIME_INTERVAL_TOGGLE_STATUS";
    public static final String DISTANCE_INTERVAL_TOGGLE_STATUS = "DISTANCE_INTERVAL_TOGGLE_STATUS";
    public static final String ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS = "ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS";
    public static final String EXPORT_FULL_PICTURES_PATHS_TOGGLE_STATUS = "EXPORT_FULL_PICTURES_PATHS_TOGGLE_STATUS";

    /* ---------- fixed values ---------- */

    // ntrip_dip_type column values of the NTRIP and DIP tables.
    public static final String NTRIP = "NTRIP";
    public static final String DIP = "DIP";

    // Square metres are multiplied by these factors.
    public static final double HECTOR = 0.0001;
    /**
     * Example: 25,000 m² times 0.01 gives 250 ares, and times HECTOR gives 2.5 ha.
     */
    public static final double ARES = 0.01;
    /**
     * 1,000,000 m² gives exactly 1 km².
     */
    public static final double SQUARE_KILOMETER = 0.000001;
    /**
     * The divisor is 1609.344 m squared, so 2,589,988.110336 m² gives exactly 1 square mile.
     */
    public static final double SQUARE_MILES = 1 / 2589988.110336;
    /**
     * One acre is 4046.8564224 m², so 10,000 m² gives about 2.471 acres.
     */
    public static final double SQUARE_ACRES = 1 / 4046.8564224;
    /**
     * 100 m² gives about 1076.39 square feet.
     */
    public static final double SQUARE_FEET = 10.7639104;
    /**
     * The divisor is 1852 m squared, so 3,429,904 m² gives exactly 1 square nautical mile.
     */
    public static final double SQUARE_NAUTICAL_MILES = 1 / 3429904.0;
    /**
     * 4.55224896 is 2.1336 squared, so 100 m² gives about 21.97 square sazhen.
     */
    public static final double SQUARE_SAZHEN = 1 / 4.55224896; // sazhen = 2.1336 m

    /* ---------- screen and layer state ---------- */

    public static String ACTIVE_LAYER_TYPE = "";
    public static String LAST_SELECTED_TIME_STAMP = "";
    public static String POINT_TIME_STAMP = "";
    public static String LINE_TIME_STAMP = "";
    public static String POLYGON_TIME_STAMP = "";
    public static String SELECTED_LAYER_TAB = "";
    /**
     * Null until set, unlike the strings around it, so readers have to check it first.
     */
    public static ModelManageLayer SELECTED_LAYER_EDIT = null;
    public static String SELECTED_IMPORT_FILE_NAME = "";
    public static String SELECTED_MOUNT_POINT = "";

    /**
     * All false at process start; nothing in this class resets them, so a flag stays set until
     * some caller clears it.
     */
    public static boolean IS_MAP_FRAGMENT = false;
    public static boolean IS_LENGTH_CHECKED = false;
    public static boolean IS_AREA_CHECKED = false;
    public static boolean IS_PRE_SUBSC_DIALOG = false;
    public static boolean IS_SUBSC_DIALOG = false;
    /**
     * NTRIPDIPService reads it on the main thread to decide whether each receiver line is also
     * appended to the terminal.
     */
    public static boolean IS_TERMINAL_OPENED = false;
    public static boolean isAdapterLayerClicked = false;
    public static boolean isAttributeAdapterClicked = false;
    public static boolean isBackUpAdapterClicked = false;
    public static boolean isFieldAdapterClicked = false;
    public static boolean isOfflineMapAdapterClicked = false;
    public static boolean isOverlayLayerClicked = false;
    public static boolean isPauseClicked = false;

    public static int lastCheckedPositionAppTheme = 0;
    public static int lastCheckedPositionGoogleMapStyle = 0;

    public static ArrayList<LatLng> LAT_LONG_POLY_ARR1 = new ArrayList<>();
    public static ArrayList<LatLng> LAT_LONG_POLY_ARR2 = new ArrayList<>();

    // Option lists of the settings pickers, filled on first use.
    public static ArrayList<ModelAppThemeMapStyle> modelAppThemeList = new ArrayList<>();
    public static ArrayList<ModelAppThemeMapStyle> modelGoogleMapStyleList = new ArrayList<>();
    public static ArrayList<ModelLanguage> modelLanguageList = new ArrayList<>();
    public static ArrayList<ModelCoordinateSystem> modelCoordinatesSystemList = new ArrayList<>();
    public static ArrayList<ModelLengthUnits> modelLengthList = new ArrayList<>();
    public static ArrayList<ModelAreaUnits> modelAreaList = new ArrayList<>();

    /**
     * NTRIPDIPService dismisses whatever dialog is stored here, on the main thread and only if it
     * is non-null and showing, once the receiver link connects or fails; a dialog meant to be
     * closed that way has to be stored here.
     */
    public static ProgressDialog progressDialog;

    /* ---------- Bluetooth receiver, NTRIP/DIP ---------- */

    public static boolean BLUETOOTH_CONNECTION_STATUS = false;
    public static boolean bt_device_connect_disconnect = false;
    public static boolean NTRIP_CONNECTED_STATUS = false;
    public static boolean NTRIP_RECONNECT_BT_STATUS = false;
    public static boolean IS_CONNECTED = false;
    public static String connecteddeviceName = "";
    public static String connecteddeviceAddress = "";
    /**
     * Shared mutable lists: code that changes them changes them for every reader, since all
     * readers hold the same objects.
     */
    public static ArrayList<ConnectedDeviceModel> connectedDeviceModelArrayList = new ArrayList<>();
    public static ArrayList<ConnectedDeviceModel> filterDeviceList = new ArrayList<>();
    public static ArrayList<ConnectedDeviceModel> ALL_PAIRED_DEVICE_LIST = new ArrayList<>();
    public static String user_send_terminal_command = "";
    public static String MaskAngleValue = "";
    public static String ALL_NMEA_Message = "";
    public static String BIN_Message = "";
    public static String GPGGA_Message = "";

    /* ---------- readings parsed from the receiver's NMEA sentences ---------- */

    public static String latitude = "";
    public static String latitudeN = "";
    public static String longitude = "";
    public static String longitudeW = "";
    public static String UTC_Time = "";
    public static String Local_Time = "";
    public static String GPGGAtimeForRx = "";
    public static String gpggaTimeStamp = "";
    /**
     * Zero-filled defaults keep a fixed digit pattern, e.g. "00.000", until real readings replace
     * them.
     */
    public static String heightMSL = "00.000";
    public static String geoidSeparation = "00.000";
    public static String hdop = "00.0";
    public static String vdop = "00.0";
    public static String pdop = "00.0";
    public static String diffeAge = "000";
    public static int diffID = 0;
    public static String hrms = "00.000";
    public static String vrms = "00.000";
    public static String threeDAccuracy = "00.000";
    public static String fixType = "";
    public static String fixType_digit = "";
    public static String course_over_ground = "000";
    public static String speed = "00.0";

    // Satellite counts are numeric text (summed with Integer.parseInt).
    public static String gps_used = "00";
    public static String gps_in_view = "00";
    public static String glo_used = "00";
    public static String glo_in_view = "00";
    public static String bds_used = "00";
    public static String bds_in_view = "00";
    public static String gal_used = "00";
    public static String gal_in_view = "00";
    public static String qzss_used = "00";
    public static String qzss_in_view = "00";
    public static String sbas_used = "00";
    public static String sbas_in_view = "00";
    /**
     * Kept as int totals of the text counts above; for example "08" and "05", with every other
     * count "00", sum to 13.
     */
    public static int total_satellite_used = 0;
    public static int total_satellite_in_view = 0;
    public static boolean isAvailableForSbas = false;

    /**
     * Plain "0" text until set.
     */
    public static String satellite_gps_L1_value = "0";
    public static String satellite_gps_L2_value = "0";
    public static String satellite_gps_L5_value = "0";
    public static String satellite_glonass_G1_value = "0";
    public static String satellite_glonass_G2_value = "0";
    public static String satellite_beidou_B1_value = "0";
    public static String satellite_beidou_B2_value = "0";
    public static String satellite_galilio_E1B_value = "0";
    public static String satellite_galilio_E5A_value = "0";
    public static String satellite_galilio_E5B_value = "0";
    public static String satellite_qzss_QL1_value = "0";
    public static String satellite_qzss_QL2_value = "0";

    // GSV cycles: first_time_* marks a cycle in progress, *_total_sentense holds its sentence
    // count, *_total_ArrayList buffers its sentences, *_pnr_snr_ lists hold
    // "PRN##SNR##elevation##azimuth" entries of the last complete cycle.
    public static boolean first_time_gps_pnr = false;
    public static boolean first_time_glonass_pnr = false;
    public static boolean first_time_beidou_pnr = false;
    public static boolean first_time_galilio_pnr = false;
    public static boolean first_time_qzss_pnr = false;
    public static String gpgsv_total_sentense = "";
    public static String glgsv_total_sentense = "";
    public static String gbgsv_total_sentense = "";
    public static String gagsv_total_sentense = "";
    public static String gqgsv_total_sentense = "";
    public static ArrayList<String> gpgsv_total_ArrayList = new ArrayList<>();
    public static ArrayList<String> glgsv_total_ArrayList = new ArrayList<>();
    public static ArrayList<String> gbgsv_total_ArrayList = new ArrayList<>();
    public static ArrayList<String> gagsv_total_ArrayList = new ArrayList<>();
    public static ArrayList<String> gqgsv_total_ArrayList = new ArrayList<>();
    /**
     * GPS is the only system here without a combined *_pnr_snr_ list; its values sit in
     * gpgsv_total_pnrArrayList and gpgsv_total_snrArrayList, with the sbas_ list beside them.
     */
    public static ArrayList<String> gpgsv_total_pnrArrayList = new ArrayList<>();
    public static ArrayList<String> glgsv_total_pnrArrayList = new ArrayList<>();
    public static ArrayList<String> gbgsv_total_pnrArrayList = new ArrayList<>();
    public static ArrayList<String> gagsv_total_pnrArrayList = new ArrayList<>();
    public static ArrayList<String> gqgsv_total_pnrArrayList = new ArrayList<>();
    public static ArrayList<String> gpgsv_total_snrArrayList = new ArrayList<>();
    public static ArrayList<String> sbas_gpgsv_total_snrArrayList = new ArrayList<>();
    /**
     * An entry such as "12##45##60##123" splits on "##" into PRN 12, SNR 45, elevation 60 and
     * azimuth 123.
     */
    public static ArrayList<String> glgsv_total_pnr_snr_ArrayList = new ArrayList<>();
    public static ArrayList<String> gbgsv_total_pnr_snr_ArrayList = new ArrayList<>();
    public static ArrayList<String> gagsv_total_pnr_snr_ArrayList = new ArrayList<>();
    public static ArrayList<String> gqgsv_total_pnr_snr_ArrayList = new ArrayList<>();
}
