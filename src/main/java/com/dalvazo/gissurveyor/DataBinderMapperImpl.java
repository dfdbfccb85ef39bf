/*
 * Resolves Android layout resource ids and root-view tags into the matching ViewDataBinding
 * subclasses for the androidx data binding library. A binding request enters getDataBinder, where
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local index. A switch on that index
 * picks the layout, and the root view's tag is compared with the single tag string accepted for
 * it; only on a match is the binding constructed. getLayoutId runs the other way, from tag string
 * to resource id, through InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. All
 * tables are static, filled once during class initialization and only read afterwards, so the
 * methods need no call order and keep no per-instance state.
 */
package com.dalvazo.gissurveyor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.databinding.ActivityActiveLayerListBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityAddFieldBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityAddPointBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityApplicationSettingBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityBackUpDatabaseBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityChooseMapBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityCloudAccountSetUpBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityConfigureDipBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityConfigureNtripBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityConnectDipBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityConnectNtripBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityEditAttributeBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityEmailCapturingBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityExternalGnssBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityImportAttributeBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityManageAttributesBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityManageGoogleOverlayBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityManageLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityMiscellaneousSettingsBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityOfflineMapBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityParentNavigationDrawerBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityRemoteConnectionBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivitySettingsBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivitySurveySettingBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityTerminalBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityUnitsCoordinatesBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityUserFeedbackBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityWebViewLoadBindingImpl;
import com.dalvazo.gissurveyor.databinding.ActivityWmsinfoBindingImpl;
import com.dalvazo.gissurveyor.databinding.AddEsriOverlayLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.AddWfsOverlayLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.AddWmsOverlayLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.CommonRadioBtnItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.DialogBackupMgmtLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.DialogEnterValueBindingImpl;
import com.dalvazo.gissurveyor.databinding.DipListItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.EditWfsOverlayLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.EsriOverlayRowItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentEsriBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentLinesBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentPointBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentPolygonsBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentWfBindingImpl;
import com.dalvazo.gissurveyor.databinding.FragmentWmBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterAppthemeGooglemapstyleBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterLineLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterManageAttributesBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterOfflineMapBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterPointLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterPolygonLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAddAttributesBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAddGeoIdBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAddLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutAppThemeWithGoogleMapStyleBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutBackUpFileItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutBluetoothDeviceListBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutCapturedPhotoBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutColorPickerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutDefaultPrefixPointFeatureBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutExportFormatBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutExportTypeBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutFieldsAddPointBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutFtpCredBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutImportFilesBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutQuitAppBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutUnitsCoordinatesDialogBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutUseGgaBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutWarningDialogSwitchLayerBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutWmsActiveLayerItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.LayoutWmsInfoDialogBindingImpl;
import com.dalvazo.gissurveyor.databinding.MountPointTableDataLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.NtripListItemBindingImpl;
import com.dalvazo.gissurveyor.databinding.SetAntennaHeightDialogBindingImpl;
import com.dalvazo.gissurveyor.databinding.ShowAppExpiryBindingImpl;
import com.dalvazo.gissurveyor.databinding.ShowSubscriptionInfoLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.SubscriptionDialogLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.TransperentSetLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.WarningImportDatabaseLayoutBindingImpl;
import com.dalvazo.gissurveyor.databinding.WmsOverlayRowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding library can ask one object for the bindings of the
 * 84 layouts registered below. The class declares no instance fields, so any two instances answer
 * every query identically. Lookups for layouts outside the tables do not throw: the id methods
 * answer 0 or null. collectDependencies names one further mapper, for the library's base adapters.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 84 with no gaps, one per layout, and serve as the case labels in
   * getDataBinder. Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key,
   * so 0 is kept free to mean that the resource id does not belong to this mapper. A layout given
   * index 0 could never be bound, because getDataBinder only enters its switch for values above 0.
   */
  private static final int LAYOUT_ACTIVITYACTIVELAYERLIST = 1;

  /**
   * Each index must stay unique. Two layouts sharing a value would put two identical case labels
   * into the getDataBinder switch, which the Java language does not allow, and both lookup entries
   * would lead to the same binding class.
   */
  private static final int LAYOUT_ACTIVITYADDFIELD = 2;

  private static final int LAYOUT_ACTIVITYADDPOINT = 3;

  private static final int LAYOUT_ACTIVITYAPPLICATIONSETTING = 4;

  private static final int LAYOUT_ACTIVITYBACKUPDATABASE = 5;

  private static final int LAYOUT_ACTIVITYCHOOSEMAP = 6;

  private static final int LAYOUT_ACTIVITYCLOUDACCOUNTSETUP = 7;

  private static final int LAYOUT_ACTIVITYCONFIGUREDIP = 8;

  private static final int LAYOUT_ACTIVITYCONFIGURENTRIP = 9;

  private static final int LAYOUT_ACTIVITYCONNECTDIP = 10;

  private static final int LAYOUT_ACTIVITYCONNECTNTRIP = 11;

  private static final int LAYOUT_ACTIVITYEDITATTRIBUTE = 12;

  private static final int LAYOUT_ACTIVITYEMAILCAPTURING = 13;

  private static final int LAYOUT_ACTIVITYEXTERNALGNSS = 14;

  private static final int LAYOUT_ACTIVITYIMPORTATTRIBUTE = 15;

  private static final int LAYOUT_ACTIVITYMANAGEATTRIBUTES = 16;

  private static final int LAYOUT_ACTIVITYMANAGEGOOGLEOVERLAY = 17;

  private static final int LAYOUT_ACTIVITYMANAGELAYER = 18;

  private static final int LAYOUT_ACTIVITYMISCELLANEOUSSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYOFFLINEMAP = 20;

  private static final int LAYOUT_ACTIVITYPARENTNAVIGATIONDRAWER = 21;

  private static final int LAYOUT_ACTIVITYREMOTECONNECTION = 22;

  private static final int LAYOUT_ACTIVITYSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYSURVEYSETTING = 24;

  private static final int LAYOUT_ACTIVITYTERMINAL = 25;

  private static final int LAYOUT_ACTIVITYUNITSCOORDINATES = 26;

  private static final int LAYOUT_ACTIVITYUSERFEEDBACK = 27;

  private static final int LAYOUT_ACTIVITYWEBVIEWLOAD = 28;

  private static final int LAYOUT_ACTIVITYWMSINFO = 29;

  /**
   * Indices follow the alphabetical order of the layout names, so related layouts can sit apart:
   * add_wfs_overlay_layout is 31 while edit_wfs_overlay_layout is 38. Nothing in this class
   * compares indices with each other beyond the test for a value above 0, so the order only needs
   * to keep the values distinct.
   */
  private static final int LAYOUT_ADDESRIOVERLAYLAYOUT = 30;

  private static final int LAYOUT_ADDWFSOVERLAYLAYOUT = 31;

  private static final int LAYOUT_ADDWMSOVERLAYLAYOUT = 32;

  private static final int LAYOUT_COMMONATTRIBUTFIELDITEM = 33;

  private static final int LAYOUT_COMMONRADIOBTNITEM = 34;

  private static final int LAYOUT_DIALOGBACKUPMGMTLAYOUT = 35;

  private static final int LAYOUT_DIALOGENTERVALUE = 36;

  private static final int LAYOUT_DIPLISTITEM = 37;

  private static final int LAYOUT_EDITWFSOVERLAYLAYOUT = 38;

  private static final int LAYOUT_ESRIOVERLAYROWITEM = 39;

  /**
   * Each constant name is the layout name upper-cased with its underscores removed, behind a
   * LAYOUT_ prefix. For example, fragment_wf becomes LAYOUT_FRAGMENTWF, with value 45, and the
   * same layout name reappears in the tag string "layout/fragment_wf_0" that getDataBinder
   * requires.
   */
  private static final int LAYOUT_FRAGMENTESRI = 40;

  private static final int LAYOUT_FRAGMENTHOME = 41;

  private static final int LAYOUT_FRAGMENTLINES = 42;

  private static final int LAYOUT_FRAGMENTPOINT = 43;

  private static final int LAYOUT_FRAGMENTPOLYGONS = 44;

  private static final int LAYOUT_FRAGMENTWF = 45;

  private static final int LAYOUT_FRAGMENTWM = 46;

  /**
   * Index 47 opens the group of layouts whose names already begin with layout_, which runs through
   * 75. Applying the naming rule to them keeps both prefixes, giving the doubled LAYOUT_LAYOUT
   * form, as in LAYOUT_LAYOUTADAPTERLINELAYER for layout_adapter_line_layer.
   */
  private static final int LAYOUT_LAYOUTADAPTERAPPTHEMEGOOGLEMAPSTYLE = 47;

  private static final int LAYOUT_LAYOUTADAPTERLINELAYER = 48;

  private static final int LAYOUT_LAYOUTADAPTERMANAGEATTRIBUTES = 49;

  private static final int LAYOUT_LAYOUTADAPTEROFFLINEMAP = 50;

  private static final int LAYOUT_LAYOUTADAPTERPOINTLAYER = 51;

  private static final int LAYOUT_LAYOUTADAPTERPOLYGONLAYER = 52;

  private static final int LAYOUT_LAYOUTADDATTRIBUTES = 53;

  private static final int LAYOUT_LAYOUTADDGEOID = 54;

  private static final int LAYOUT_LAYOUTADDLAYER = 55;

  private static final int LAYOUT_LAYOUTAPPTHEMEWITHGOOGLEMAPSTYLE = 56;

  private static final int LAYOUT_LAYOUTBACKUPFILEITEM = 57;

  private static final int LAYOUT_LAYOUTBLUETOOTHDEVICELIST = 58;

  private static final int LAYOUT_LAYOUTCAPTUREDPHOTO = 59;

  private static final int LAYOUT_LAYOUTCOLORPICKER = 60;

  private static final int LAYOUT_LAYOUTCOMMONTOOLBAR = 61;

  private static final int LAYOUT_LAYOUTDEFAULTPREFIXPOINTFEATURE = 62;

  private static final int LAYOUT_LAYOUTEXPORTFORMAT = 63;

  private static final int LAYOUT_LAYOUTEXPORTTYPE = 64;

  private static final int LAYOUT_LAYOUTFIELDSADDPOINT = 65;

  private static final int LAYOUT_LAYOUTFTPCRED = 66;

  private static final int LAYOUT_LAYOUTIMPORTFILES = 67;

  private static final int LAYOUT_LAYOUTQUITAPP = 68;

  private static final int LAYOUT_LAYOUTSKYPLOTBARCHART = 69;

  private static final int LAYOUT_LAYOUTSTOPEDITINGFEATURE = 70;

  private static final int LAYOUT_LAYOUTUNITSCOORDINATESDIALOG = 71;

  private static final int LAYOUT_LAYOUTUSEGGA = 72;

  private static final int LAYOUT_LAYOUTWARNINGDIALOGSWITCHLAYER = 73;

  private static final int LAYOUT_LAYOUTWMSACTIVELAYERITEM = 74;

  private static final int LAYOUT_LAYOUTWMSINFODIALOG = 75;

  private static final int LAYOUT_MOUNTPOINTTABLEDATALAYOUT = 76;

  private static final int LAYOUT_NTRIPLISTITEM = 77;

  private static final int LAYOUT_SETANTENNAHEIGHTDIALOG = 78;

  private static final int LAYOUT_SHOWAPPEXPIRY = 79;

  private static final int LAYOUT_SHOWSUBSCRIPTIONINFOLAYOUT = 80;

  private static final int LAYOUT_SUBSCRIPTIONDIALOGLAYOUT = 81;

  private static final int LAYOUT_TRANSPERENTSETLAYOUT = 82;

  private static final int LAYOUT_WARNINGIMPORTDATABASELAYOUT = 83;

  /**
   * 84 is the highest index and equals the number of registered layouts. It matches the initial
   * capacity of 84 passed to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, so
   * neither table starts out smaller than the entries it is about to receive.
   */
  private static final int LAYOUT_WMSOVERLAYROWITEM = 84;

  /**
   * Maps each R.layout resource id to its local index. A SparseIntArray keeps its int keys sorted
   * and finds them by binary search, which avoids boxing each key as a HashMap would. With 84
   * entries a lookup needs at most 7 comparisons, since 2^7 = 128 is the first power of two above
   * 84. The capacity of 84 is the exact entry count, so filling the array needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // Filled once during class initialization, before any getDataBinder call can read the table.
    // Every layout that the switch handles needs an entry here. A layout left out would get 0 from
    // the lookup, and getDataBinder would return null for it without ever checking the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_layer_list, LAYOUT_ACTIVITYACTIVELAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_field, LAYOUT_ACTIVITYADDFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_point, LAYOUT_ACTIVITYADDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application_setting, LAYOUT_ACTIVITYAPPLICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_back_up_database, LAYOUT_ACTIVITYBACKUPDATABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_map, LAYOUT_ACTIVITYCHOOSEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_account_set_up, LAYOUT_ACTIVITYCLOUDACCOUNTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_configure_dip, LAYOUT_ACTIVITYCONFIGUREDIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_configure_ntrip, LAYOUT_ACTIVITYCONFIGURENTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_dip, LAYOUT_ACTIVITYCONNECTDIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_ntrip, LAYOUT_ACTIVITYCONNECTNTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_attribute, LAYOUT_ACTIVITYEDITATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_capturing, LAYOUT_ACTIVITYEMAILCAPTURING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external_gnss, LAYOUT_ACTIVITYEXTERNALGNSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_attribute, LAYOUT_ACTIVITYIMPORTATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_attributes, LAYOUT_ACTIVITYMANAGEATTRIBUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_google_overlay, LAYOUT_ACTIVITYMANAGEGOOGLEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_layer, LAYOUT_ACTIVITYMANAGELAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_miscellaneous_settings, LAYOUT_ACTIVITYMISCELLANEOUSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_map, LAYOUT_ACTIVITYOFFLINEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parent_navigation_drawer, LAYOUT_ACTIVITYPARENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_connection, LAYOUT_ACTIVITYREMOTECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey_setting, LAYOUT_ACTIVITYSURVEYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terminal, LAYOUT_ACTIVITYTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_units_coordinates, LAYOUT_ACTIVITYUNITSCOORDINATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_feedback, LAYOUT_ACTIVITYUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_load, LAYOUT_ACTIVITYWEBVIEWLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wmsinfo, LAYOUT_ACTIVITYWMSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_esri_overlay_layout, LAYOUT_ADDESRIOVERLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_wfs_overlay_layout, LAYOUT_ADDWFSOVERLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_wms_overlay_layout, LAYOUT_ADDWMSOVERLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_attribut_field_item, LAYOUT_COMMONATTRIBUTFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_radio_btn_item, LAYOUT_COMMONRADIOBTNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_backup_mgmt_layout, LAYOUT_DIALOGBACKUPMGMTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_value, LAYOUT_DIALOGENTERVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dip_list_item, LAYOUT_DIPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_wfs_overlay_layout, LAYOUT_EDITWFSOVERLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.esri_overlay_row_item, LAYOUT_ESRIOVERLAYROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_esri, LAYOUT_FRAGMENTESRI);
    // Worked example: getDataBinder receives R.layout.fragment_home, this entry turns it into 41,
    // and the switch reaches LAYOUT_FRAGMENTHOME. A root tag of "layout/fragment_home_0" then
    // yields a new FragmentHomeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lines, LAYOUT_FRAGMENTLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point, LAYOUT_FRAGMENTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_polygons, LAYOUT_FRAGMENTPOLYGONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wf, LAYOUT_FRAGMENTWF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wm, LAYOUT_FRAGMENTWM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_apptheme_googlemapstyle, LAYOUT_LAYOUTADAPTERAPPTHEMEGOOGLEMAPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_line_layer, LAYOUT_LAYOUTADAPTERLINELAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_manage_attributes, LAYOUT_LAYOUTADAPTERMANAGEATTRIBUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_offline_map, LAYOUT_LAYOUTADAPTEROFFLINEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_point_layer, LAYOUT_LAYOUTADAPTERPOINTLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_polygon_layer, LAYOUT_LAYOUTADAPTERPOLYGONLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_attributes, LAYOUT_LAYOUTADDATTRIBUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_geo_id, LAYOUT_LAYOUTADDGEOID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_layer, LAYOUT_LAYOUTADDLAYER);
    // Keys are resource ids, not names, so layouts with similar names cannot collide. Here
    // layout_app_theme_with_google_map_style (56) and layout_adapter_apptheme_googlemapstyle (47)
    // are separate entries. A second put with the same resource id would overwrite the first,
    // leaving one index and its case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_theme_with_google_map_style, LAYOUT_LAYOUTAPPTHEMEWITHGOOGLEMAPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_back_up_file_item, LAYOUT_LAYOUTBACKUPFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bluetooth_device_list, LAYOUT_LAYOUTBLUETOOTHDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_captured_photo, LAYOUT_LAYOUTCAPTUREDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color_picker, LAYOUT_LAYOUTCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_toolbar, LAYOUT_LAYOUTCOMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_prefix_point_feature, LAYOUT_LAYOUTDEFAULTPREFIXPOINTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_export_format, LAYOUT_LAYOUTEXPORTFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_export_type, LAYOUT_LAYOUTEXPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fields_add_point, LAYOUT_LAYOUTFIELDSADDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ftp_cred, LAYOUT_LAYOUTFTPCRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_import_files, LAYOUT_LAYOUTIMPORTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quit_app, LAYOUT_LAYOUTQUITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_skyplot_barchart, LAYOUT_LAYOUTSKYPLOTBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stop_editing_feature, LAYOUT_LAYOUTSTOPEDITINGFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_units_coordinates_dialog, LAYOUT_LAYOUTUNITSCOORDINATESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_use_gga, LAYOUT_LAYOUTUSEGGA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warning_dialog_switch_layer, LAYOUT_LAYOUTWARNINGDIALOGSWITCHLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wms_active_layer_item, LAYOUT_LAYOUTWMSACTIVELAYERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wms_info_dialog, LAYOUT_LAYOUTWMSINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mount_point_table_data_layout, LAYOUT_MOUNTPOINTTABLEDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ntrip_list_item, LAYOUT_NTRIPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_antenna_height_dialog, LAYOUT_SETANTENNAHEIGHTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_app_expiry, LAYOUT_SHOWAPPEXPIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_subscription_info_layout, LAYOUT_SHOWSUBSCRIPTIONINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_dialog_layout, LAYOUT_SUBSCRIPTIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transperent_set_layout, LAYOUT_TRANSPERENTSETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_import_database_layout, LAYOUT_WARNINGIMPORTDATABASELAYOUT);
    // Last of the 84 entries, matching both the highest index and the capacity given to the array.
    // Each LAYOUT_ constant appears exactly once on the value side of these puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wms_overlay_row_item, LAYOUT_WMSOVERLAYROWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for any resource id that was never put into the table. A layout
    // from another module, or a plain layout without data binding, therefore takes the null path
    // below instead of failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. Views from unrelated layouts
      // are never asked for a tag, so a null tag on them causes no exception.
      final Object tag = view.getTag();
      // Rejecting a null tag before the switch means every known layout fails the same way on an
      // untagged view. The message is fixed text and does not name the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // one. Each case owns exactly one layout and accepts exactly one tag string.
      switch(localizedLayoutId) {
        // Worked example for index 1. A root tagged "layout/activity_active_layer_list_0" yields
        // an ActivityActiveLayerListBindingImpl. The same layout tagged
        // "layout/activity_active_layer_list_1", or tagged with any other value, ends in the
        // IllegalArgumentException below.
        case  LAYOUT_ACTIVITYACTIVELAYERLIST: {
          // Calling equals on the string literal rather than on the tag means a tag of another
          // type, such as an Integer, simply compares false and reaches the exception. It never
          // causes a ClassCastException.
          if ("layout/activity_active_layer_list_0".equals(tag)) {
            // The binding receives the already inflated root view together with the caller's
            // component. This method does no inflation itself and returns a new binding object on
            // each successful call.
            return new ActivityActiveLayerListBindingImpl(component, view);
          }
          // The message carries the received tag, so a wrongly tagged view can be identified from
          // the exception alone. For example, a tag of "x" produces "The tag for
          // activity_active_layer_list is invalid. Received: x".
          throw new IllegalArgumentException("The tag for activity_active_layer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFIELD: {
          if ("layout/activity_add_field_0".equals(tag)) {
            return new ActivityAddFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPOINT: {
          if ("layout/activity_add_point_0".equals(tag)) {
            return new ActivityAddPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLICATIONSETTING: {
          if ("layout/activity_application_setting_0".equals(tag)) {
            return new ActivityApplicationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPDATABASE: {
          if ("layout/activity_back_up_database_0".equals(tag)) {
            return new ActivityBackUpDatabaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_back_up_database is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEMAP: {
          if ("layout/activity_choose_map_0".equals(tag)) {
            return new ActivityChooseMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDACCOUNTSETUP: {
          if ("layout/activity_cloud_account_set_up_0".equals(tag)) {
            return new ActivityCloudAccountSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_account_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGUREDIP: {
          if ("layout/activity_configure_dip_0".equals(tag)) {
            return new ActivityConfigureDipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_configure_dip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGURENTRIP: {
          if ("layout/activity_configure_ntrip_0".equals(tag)) {
            return new ActivityConfigureNtripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_configure_ntrip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDIP: {
          if ("layout/activity_connect_dip_0".equals(tag)) {
            return new ActivityConnectDipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_dip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTNTRIP: {
          if ("layout/activity_connect_ntrip_0".equals(tag)) {
            return new ActivityConnectNtripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_ntrip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITATTRIBUTE: {
          if ("layout/activity_edit_attribute_0".equals(tag)) {
            return new ActivityEditAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_attribute is invalid. Received: " + tag);
        }
        // Same pattern as every other case: the tag literal must equal the key that
        // InnerLayoutIdLookup stores for the same layout. If the two strings drifted apart,
        // getLayoutId would resolve a tag that this check then rejects.
        case  LAYOUT_ACTIVITYEMAILCAPTURING: {
          if ("layout/activity_email_capturing_0".equals(tag)) {
            return new ActivityEmailCapturingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_capturing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTERNALGNSS: {
          if ("layout/activity_external_gnss_0".equals(tag)) {
            return new ActivityExternalGnssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external_gnss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTATTRIBUTE: {
          if ("layout/activity_import_attribute_0".equals(tag)) {
            return new ActivityImportAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEATTRIBUTES: {
          if ("layout/activity_manage_attributes_0".equals(tag)) {
            return new ActivityManageAttributesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_attributes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEGOOGLEOVERLAY: {
          if ("layout/activity_manage_google_overlay_0".equals(tag)) {
            return new ActivityManageGoogleOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_google_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGELAYER: {
          if ("layout/activity_manage_layer_0".equals(tag)) {
            return new ActivityManageLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISCELLANEOUSSETTINGS: {
          if ("layout/activity_miscellaneous_settings_0".equals(tag)) {
            return new ActivityMiscellaneousSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_miscellaneous_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEMAP: {
          if ("layout/activity_offline_map_0".equals(tag)) {
            return new ActivityOfflineMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARENTNAVIGATIONDRAWER: {
          if ("layout/activity_parent_navigation_drawer_0".equals(tag)) {
            return new ActivityParentNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parent_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONNECTION: {
          if ("layout/activity_remote_connection_0".equals(tag)) {
            return new ActivityRemoteConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURVEYSETTING: {
          if ("layout/activity_survey_setting_0".equals(tag)) {
            return new ActivitySurveySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMINAL: {
          if ("layout/activity_terminal_0".equals(tag)) {
            return new ActivityTerminalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terminal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITSCOORDINATES: {
          if ("layout/activity_units_coordinates_0".equals(tag)) {
            return new ActivityUnitsCoordinatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_units_coordinates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFEEDBACK: {
          if ("layout/activity_user_feedback_0".equals(tag)) {
            return new ActivityUserFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWLOAD: {
          if ("layout/activity_web_view_load_0".equals(tag)) {
            return new ActivityWebViewLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_load is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWMSINFO: {
          if ("layout/activity_wmsinfo_0".equals(tag)) {
            return new ActivityWmsinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wmsinfo is invalid. Received: " + tag);
        }
        // The three add_..._overlay_layout layouts each get their own case and tag. A view
        // inflated from add_wfs_overlay_layout but passed with the id of add_wms_overlay_layout
        // reaches this case range and throws, instead of receiving a binding class built for the
        // other layout's views.
        case  LAYOUT_ADDESRIOVERLAYLAYOUT: {
          if ("layout/add_esri_overlay_layout_0".equals(tag)) {
            return new AddEsriOverlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_esri_overlay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDWFSOVERLAYLAYOUT: {
          if ("layout/add_wfs_overlay_layout_0".equals(tag)) {
            return new AddWfsOverlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_wfs_overlay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDWMSOVERLAYLAYOUT: {
          if ("layout/add_wms_overlay_layout_0".equals(tag)) {
            return new AddWmsOverlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_wms_overlay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONATTRIBUTFIELDITEM: {
          if ("layout/common_attribut_field_item_0".equals(tag)) {
            return new CommonAttributFieldItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_attribut_field_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRADIOBTNITEM: {
          if ("layout/common_radio_btn_item_0".equals(tag)) {
            return new CommonRadioBtnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_radio_btn_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKUPMGMTLAYOUT: {
          if ("layout/dialog_backup_mgmt_layout_0".equals(tag)) {
            return new DialogBackupMgmtLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_backup_mgmt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTERVALUE: {
          if ("layout/dialog_enter_value_0".equals(tag)) {
            return new DialogEnterValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_value is invalid. Received: " + tag);
        }
        case  LAYOUT_DIPLISTITEM: {
          if ("layout/dip_list_item_0".equals(tag)) {
            return new DipListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dip_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITWFSOVERLAYLAYOUT: {
          if ("layout/edit_wfs_overlay_layout_0".equals(tag)) {
            return new EditWfsOverlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_wfs_overlay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESRIOVERLAYROWITEM: {
          if ("layout/esri_overlay_row_item_0".equals(tag)) {
            return new EsriOverlayRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for esri_overlay_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESRI: {
          if ("layout/fragment_esri_0".equals(tag)) {
            return new FragmentEsriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_esri is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINES: {
          if ("layout/fragment_lines_0".equals(tag)) {
            return new FragmentLinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lines is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINT: {
          if ("layout/fragment_point_0".equals(tag)) {
            return new FragmentPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLYGONS: {
          if ("layout/fragment_polygons_0".equals(tag)) {
            return new FragmentPolygonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_polygons is invalid. Received: " + tag);
        }
        // Layout names such as fragment_wf are used as they stand throughout. The tag literal, the
        // error message and the binding class name FragmentWfBindingImpl all derive from that one
        // name, so renaming the layout means changing all of them together.
        case  LAYOUT_FRAGMENTWF: {
          if ("layout/fragment_wf_0".equals(tag)) {
            return new FragmentWfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWM: {
          if ("layout/fragment_wm_0".equals(tag)) {
            return new FragmentWmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTERAPPTHEMEGOOGLEMAPSTYLE: {
          if ("layout/layout_adapter_apptheme_googlemapstyle_0".equals(tag)) {
            return new LayoutAdapterAppthemeGooglemapstyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_apptheme_googlemapstyle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTERLINELAYER: {
          if ("layout/layout_adapter_line_layer_0".equals(tag)) {
            return new LayoutAdapterLineLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_line_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTERMANAGEATTRIBUTES: {
          if ("layout/layout_adapter_manage_attributes_0".equals(tag)) {
            return new LayoutAdapterManageAttributesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_manage_attributes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTEROFFLINEMAP: {
          if ("layout/layout_adapter_offline_map_0".equals(tag)) {
            return new LayoutAdapterOfflineMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_offline_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTERPOINTLAYER: {
          if ("layout/layout_adapter_point_layer_0".equals(tag)) {
            return new LayoutAdapterPointLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_point_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAPTERPOLYGONLAYER: {
          if ("layout/layout_adapter_polygon_layer_0".equals(tag)) {
            return new LayoutAdapterPolygonLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adapter_polygon_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDATTRIBUTES: {
          if ("layout/layout_add_attributes_0".equals(tag)) {
            return new LayoutAddAttributesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_attributes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDGEOID: {
          if ("layout/layout_add_geo_id_0".equals(tag)) {
            return new LayoutAddGeoIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_geo_id is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDLAYER: {
          if ("layout/layout_add_layer_0".equals(tag)) {
            return new LayoutAddLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_layer is invalid. Received: " + tag);
        }
        // Index 56 is kept apart from the similarly named index 47,
        // layout_adapter_apptheme_googlemapstyle. Because each case tests its own tag, handing a
        // root from one of these layouts together with the other's id fails loudly rather than
        // binding the wrong class.
        case  LAYOUT_LAYOUTAPPTHEMEWITHGOOGLEMAPSTYLE: {
          if ("layout/layout_app_theme_with_google_map_style_0".equals(tag)) {
            return new LayoutAppThemeWithGoogleMapStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_theme_with_google_map_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBACKUPFILEITEM: {
          if ("layout/layout_back_up_file_item_0".equals(tag)) {
            return new LayoutBackUpFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_back_up_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLUETOOTHDEVICELIST: {
          if ("layout/layout_bluetooth_device_list_0".equals(tag)) {
            return new LayoutBluetoothDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bluetooth_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAPTUREDPHOTO: {
          if ("layout/layout_captured_photo_0".equals(tag)) {
            return new LayoutCapturedPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_captured_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLORPICKER: {
          if ("layout/layout_color_picker_0".equals(tag)) {
            return new LayoutColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONTOOLBAR: {
          if ("layout/layout_common_toolbar_0".equals(tag)) {
            return new LayoutCommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTPREFIXPOINTFEATURE: {
          if ("layout/layout_default_prefix_point_feature_0".equals(tag)) {
            return new LayoutDefaultPrefixPointFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_prefix_point_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPORTFORMAT: {
          if ("layout/layout_export_format_0".equals(tag)) {
            return new LayoutExportFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_export_format is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPORTTYPE: {
          if ("layout/layout_export_type_0".equals(tag)) {
            return new LayoutExportTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_export_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDSADDPOINT: {
          if ("layout/layout_fields_add_point_0".equals(tag)) {
            return new LayoutFieldsAddPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fields_add_point is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFTPCRED: {
          if ("layout/layout_ftp_cred_0".equals(tag)) {
            return new LayoutFtpCredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ftp_cred is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMPORTFILES: {
          if ("layout/layout_import_files_0".equals(tag)) {
            return new LayoutImportFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_import_files is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUITAPP: {
          if ("layout/layout_quit_app_0".equals(tag)) {
            return new LayoutQuitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_quit_app is invalid. Received: " + tag);
        }
        // Like every case, this one checks the tag only after the resource id has already matched.
        // A correct tag arriving with a different layout's id is therefore judged against that
        // other layout's expected string.
        case  LAYOUT_LAYOUTSKYPLOTBARCHART: {
          if ("layout/layout_skyplot_barchart_0".equals(tag)) {
            return new LayoutSkyplotBarchartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_skyplot_barchart is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTOPEDITINGFEATURE: {
          if ("layout/layout_stop_editing_feature_0".equals(tag)) {
            return new LayoutStopEditingFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stop_editing_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITSCOORDINATESDIALOG: {
          if ("layout/layout_units_coordinates_dialog_0".equals(tag)) {
            return new LayoutUnitsCoordinatesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_units_coordinates_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSEGGA: {
          if ("layout/layout_use_gga_0".equals(tag)) {
            return new LayoutUseGgaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_use_gga is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWARNINGDIALOGSWITCHLAYER: {
          if ("layout/layout_warning_dialog_switch_layer_0".equals(tag)) {
            return new LayoutWarningDialogSwitchLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_warning_dialog_switch_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWMSACTIVELAYERITEM: {
          if ("layout/layout_wms_active_layer_item_0".equals(tag)) {
            return new LayoutWmsActiveLayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wms_active_layer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWMSINFODIALOG: {
          if ("layout/layout_wms_info_dialog_0".equals(tag)) {
            return new LayoutWmsInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wms_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MOUNTPOINTTABLEDATALAYOUT: {
          if ("layout/mount_point_table_data_layout_0".equals(tag)) {
            return new MountPointTableDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mount_point_table_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NTRIPLISTITEM: {
          if ("layout/ntrip_list_item_0".equals(tag)) {
            return new NtripListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ntrip_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETANTENNAHEIGHTDIALOG: {
          if ("layout/set_antenna_height_dialog_0".equals(tag)) {
            return new SetAntennaHeightDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_antenna_height_dialog is invalid. Received: " + tag);
        }
        // The case order mirrors the index order, but Java switch matching depends only on the
        // label values, so the order of the case blocks has no effect on which binding is built.
        case  LAYOUT_SHOWAPPEXPIRY: {
          if ("layout/show_app_expiry_0".equals(tag)) {
            return new ShowAppExpiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_app_expiry is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWSUBSCRIPTIONINFOLAYOUT: {
          if ("layout/show_subscription_info_layout_0".equals(tag)) {
            return new ShowSubscriptionInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_subscription_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONDIALOGLAYOUT: {
          if ("layout/subscription_dialog_layout_0".equals(tag)) {
            return new SubscriptionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPERENTSETLAYOUT: {
          if ("layout/transperent_set_layout_0".equals(tag)) {
            return new TransperentSetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transperent_set_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGIMPORTDATABASELAYOUT: {
          if ("layout/warning_import_database_layout_0".equals(tag)) {
            return new WarningImportDatabaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_import_database_layout is invalid. Received: " + tag);
        }
        // Final case, for index 84. An index can only reach the code after the switch if it lies
        // outside 1 to 84, and INTERNAL_LAYOUT_ID_LOOKUP never returns such a value.
        case  LAYOUT_WMSOVERLAYROWITEM: {
          if ("layout/wms_overlay_row_item_0".equals(tag)) {
            return new WmsOverlayRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wms_overlay_row_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null rather than an
    // exception signals "not handled here", leaving room for another mapper to answer.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one element exists. An array whose first element is null would still fail when its tag
    // is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view method. An unknown
    // id therefore returns null whatever views it is given.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag counts. Tags on views[1] and later are not read by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control leaves the switch at once for every index from 1 to 84 and
      // continues to the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, which keeps a null key out of HashMap.get. HashMap accepts a
    // null key, but this table holds none, so the answer would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that nested class, so its
    // 84 entries are built on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns a boxed Integer that is null for a missing key. The ternary turns that null into
    // 0 before unboxing, because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single element added, so the add needs no array growth.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on every call. It holds no fields of this class, so
    // nothing is shared between calls through it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a private static nested class so that Java initializes it, and runs its
   * static block, only when convertBrIdToString first reads sKeys. Loading DataBinderMapperImpl
   * alone does not build it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are their property names. The array is filled once in the static
     * block and read by convertBrIdToString only.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry, so convertBrIdToString can name no other id. Its name "_all"
      // stands for the id value 0 as used by this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Like InnerBrLookup, this nested class defers building its 84-entry map until getLayoutId first
   * reads sKeys. Callers that only use getDataBinder never trigger it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 84 is rounded up by HashMap to a 128-bucket table. With the default load factor of
     * 0.75 the table resizes only past 96 entries (128 × 0.75), so all 84 puts fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Each key is exactly the tag literal that getDataBinder accepts for the same layout, and
      // each value is the resource id registered in INTERNAL_LAYOUT_ID_LOOKUP. Chaining
      // getLayoutId and then getDataBinder with a matching tag therefore reaches the right case.
      // Keys are unique strings; a repeated key would keep only the later resource id.
      sKeys.put("layout/activity_active_layer_list_0", com.dalvazo.gissurveyor.R.layout.activity_active_layer_list);
      sKeys.put("layout/activity_add_field_0", com.dalvazo.gissurveyor.R.layout.activity_add_field);
      sKeys.put("layout/activity_add_point_0", com.dalvazo.gissurveyor.R.layout.activity_add_point);
      sKeys.put("layout/activity_application_setting_0", com.dalvazo.gissurveyor.R.layout.activity_application_setting);
      sKeys.put("layout/activity_back_up_database_0", com.dalvazo.gissurveyor.R.layout.activity_back_up_database);
      sKeys.put("layout/activity_choose_map_0", com.dalvazo.gissurveyor.R.layout.activity_choose_map);
      sKeys.put("layout/activity_cloud_account_set_up_0", com.dalvazo.gissurveyor.R.layout.activity_cloud_account_set_up);
      sKeys.put("layout/activity_configure_dip_0", com.dalvazo.gissurveyor.R.layout.activity_configure_dip);
      sKeys.put("layout/activity_configure_ntrip_0", com.dalvazo.gissurveyor.R.layout.activity_configure_ntrip);
      sKeys.put("layout/activity_connect_dip_0", com.dalvazo.gissurveyor.R.layout.activity_connect_dip);
      sKeys.put("layout/activity_connect_ntrip_0", com.dalvazo.gissurveyor.R.layout.activity_connect_ntrip);
      sKeys.put("layout/activity_edit_attribute_0", com.dalvazo.gissurveyor.R.layout.activity_edit_attribute);
      sKeys.put("layout/activity_email_capturing_0", com.dalvazo.gissurveyor.R.layout.activity_email_capturing);
      sKeys.put("layout/activity_external_gnss_0", com.dalvazo.gissurveyor.R.layout.activity_external_gnss);
      sKeys.put("layout/activity_import_attribute_0", com.dalvazo.gissurveyor.R.layout.activity_import_attribute);
      sKeys.put("layout/activity_manage_attributes_0", com.dalvazo.gissurveyor.R.layout.activity_manage_attributes);
      sKeys.put("layout/activity_manage_google_overlay_0", com.dalvazo.gissurveyor.R.layout.activity_manage_google_overlay);
      sKeys.put("layout/activity_manage_layer_0", com.dalvazo.gissurveyor.R.layout.activity_manage_layer);
      sKeys.put("layout/activity_miscellaneous_settings_0", com.dalvazo.gissurveyor.R.layout.activity_miscellaneous_settings);
      sKeys.put("layout/activity_offline_map_0", com.dalvazo.gissurveyor.R.layout.activity_offline_map);
      sKeys.put("layout/activity_parent_navigation_drawer_0", com.dalvazo.gissurveyor.R.layout.activity_parent_navigation_drawer);
      sKeys.put("layout/activity_remote_connection_0", com.dalvazo.gissurveyor.R.layout.activity_remote_connection);
      sKeys.put("layout/activity_settings_0", com.dalvazo.gissurveyor.R.layout.activity_settings);
      sKeys.put("layout/activity_survey_setting_0", com.dalvazo.gissurveyor.R.layout.activity_survey_setting);
      sKeys.put("layout/activity_terminal_0", com.dalvazo.gissurveyor.R.layout.activity_terminal);
      sKeys.put("layout/activity_units_coordinates_0", com.dalvazo.gissurveyor.R.layout.activity_units_coordinates);
      sKeys.put("layout/activity_user_feedback_0", com.dalvazo.gissurveyor.R.layout.activity_user_feedback);
      sKeys.put("layout/activity_web_view_load_0", com.dalvazo.gissurveyor.R.layout.activity_web_view_load);
      sKeys.put("layout/activity_wmsinfo_0", com.dalvazo.gissurveyor.R.layout.activity_wmsinfo);
      sKeys.put("layout/add_esri_overlay_layout_0", com.dalvazo.gissurveyor.R.layout.add_esri_overlay_layout);
      sKeys.put("layout/add_wfs_overlay_layout_0", com.dalvazo.gissurveyor.R.layout.add_wfs_overlay_layout);
      sKeys.put("layout/add_wms_overlay_layout_0", com.dalvazo.gissurveyor.R.layout.add_wms_overlay_layout);
      sKeys.put("layout/common_attribut_field_item_0", com.dalvazo.gissurveyor.R.layout.common_attribut_field_item);
      sKeys.put("layout/common_radio_btn_item_0", com.dalvazo.gissurveyor.R.layout.common_radio_btn_item);
      sKeys.put("layout/dialog_backup_mgmt_layout_0", com.dalvazo.gissurveyor.R.layout.dialog_backup_mgmt_layout);
      sKeys.put("layout/dialog_enter_value_0", com.dalvazo.gissurveyor.R.layout.dialog_enter_value);
      sKeys.put("layout/dip_list_item_0", com.dalvazo.gissurveyor.R.layout.dip_list_item);
      sKeys.put("layout/edit_wfs_overlay_layout_0", com.dalvazo.gissurveyor.R.layout.edit_wfs_overlay_layout);
      sKeys.put("layout/esri_overlay_row_item_0", com.dalvazo.gissurveyor.R.layout.esri_overlay_row_item);
      sKeys.put("layout/fragment_esri_0", com.dalvazo.gissurveyor.R.layout.fragment_esri);
      sKeys.put("layout/fragment_home_0", com.dalvazo.gissurveyor.R.layout.fragment_home);
      sKeys.put("layout/fragment_lines_0", com.dalvazo.gissurveyor.R.layout.fragment_lines);
      sKeys.put("layout/fragment_point_0", com.dalvazo.gissurveyor.R.layout.fragment_point);
      sKeys.put("layout/fragment_polygons_0", com.dalvazo.gissurveyor.R.layout.fragment_polygons);
      sKeys.put("layout/fragment_wf_0", com.dalvazo.gissurveyor.R.layout.fragment_wf);
      sKeys.put("layout/fragment_wm_0", com.dalvazo.gissurveyor.R.layout.fragment_wm);
      sKeys.put("layout/layout_adapter_apptheme_googlemapstyle_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_apptheme_googlemapstyle);
      sKeys.put("layout/layout_adapter_line_layer_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_line_layer);
      sKeys.put("layout/layout_adapter_manage_attributes_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_manage_attributes);
      sKeys.put("layout/layout_adapter_offline_map_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_offline_map);
      sKeys.put("layout/layout_adapter_point_layer_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_point_layer);
      sKeys.put("layout/layout_adapter_polygon_layer_0", com.dalvazo.gissurveyor.R.layout.layout_adapter_polygon_layer);
      sKeys.put("layout/layout_add_attributes_0", com.dalvazo.gissurveyor.R.layout.layout_add_attributes);
      sKeys.put("layout/layout_add_geo_id_0", com.dalvazo.gissurveyor.R.layout.layout_add_geo_id);
      sKeys.put("layout/layout_add_layer_0", com.dalvazo.gissurveyor.R.layout.layout_add_layer);
      sKeys.put("layout/layout_app_theme_with_google_map_style_0", com.dalvazo.gissurveyor.R.layout.layout_app_theme_with_google_map_style);
      sKeys.put("layout/layout_back_up_file_item_0", com.dalvazo.gissurveyor.R.layout.layout_back_up_file_item);
      sKeys.put("layout/layout_bluetooth_device_list_0", com.dalvazo.gissurveyor.R.layout.layout_bluetooth_device_list);
      sKeys.put("layout/layout_captured_photo_0", com.dalvazo.gissurveyor.R.layout.layout_captured_photo);
      sKeys.put("layout/layout_color_picker_0", com.dalvazo.gissurveyor.R.layout.layout_color_picker);
      sKeys.put("layout/layout_common_toolbar_0", com.dalvazo.gissurveyor.R.layout.layout_common_toolbar);
      sKeys.put("layout/layout_default_prefix_point_feature_0", com.dalvazo.gissurveyor.R.layout.layout_default_prefix_point_feature);
      sKeys.put("layout/layout_export_format_0", com.dalvazo.gissurveyor.R.layout.layout_export_format);
      sKeys.put("layout/layout_export_type_0", com.dalvazo.gissurveyor.R.layout.layout_export_type);
      sKeys.put("layout/layout_fields_add_point_0", com.dalvazo.gissurveyor.R.layout.layout_fields_add_point);
      sKeys.put("layout/layout_ftp_cred_0", com.dalvazo.gissurveyor.R.layout.layout_ftp_cred);
      sKeys.put("layout/layout_import_files_0", com.dalvazo.gissurveyor.R.layout.layout_import_files);
      sKeys.put("layout/layout_quit_app_0", com.dalvazo.gissurveyor.R.layout.layout_quit_app);
      sKeys.put("layout/layout_skyplot_barchart_0", com.dalvazo.gissurveyor.R.layout.layout_skyplot_barchart);
      sKeys.put("layout/layout_stop_editing_feature_0", com.dalvazo.gissurveyor.R.layout.layout_stop_editing_feature);
      sKeys.put("layout/layout_units_coordinates_dialog_0", com.dalvazo.gissurveyor.R.layout.layout_units_coordinates_dialog);
      sKeys.put("layout/layout_use_gga_0", com.dalvazo.gissurveyor.R.layout.layout_use_gga);
      sKeys.put("layout/layout_warning_dialog_switch_layer_0", com.dalvazo.gissurveyor.R.layout.layout_warning_dialog_switch_layer);
      sKeys.put("layout/layout_wms_active_layer_item_0", com.dalvazo.gissurveyor.R.layout.layout_wms_active_layer_item);
      sKeys.put("layout/layout_wms_info_dialog_0", com.dalvazo.gissurveyor.R.layout.layout_wms_info_dialog);
      sKeys.put("layout/mount_point_table_data_layout_0", com.dalvazo.gissurveyor.R.layout.mount_point_table_data_layout);
      sKeys.put("layout/ntrip_list_item_0", com.dalvazo.gissurveyor.R.layout.ntrip_list_item);
      sKeys.put("layout/set_antenna_height_dialog_0", com.dalvazo.gissurveyor.R.layout.set_antenna_height_dialog);
      sKeys.put("layout/show_app_expiry_0", com.dalvazo.gissurveyor.R.layout.show_app_expiry);
      sKeys.put("layout/show_subscription_info_layout_0", com.dalvazo.gissurveyor.R.layout.show_subscription_info_layout);
      sKeys.put("layout/subscription_dialog_layout_0", com.dalvazo.gissurveyor.R.layout.subscription_dialog_layout);
      sKeys.put("layout/transperent_set_layout_0", com.dalvazo.gissurveyor.R.layout.transperent_set_layout);
      sKeys.put("layout/warning_import_database_layout_0", com.dalvazo.gissurveyor.R.layout.warning_import_database_layout);
      // Last of the 84 keys, one per layout, in the same alphabetical order as the local indices.
      // Keys must stay unique here, because a repeated put would overwrite an earlier layout's
      // resource id.
      sKeys.put("layout/wms_overlay_row_item_0", com.dalvazo.gissurveyor.R.layout.wms_overlay_row_item);
    }
  }
}
