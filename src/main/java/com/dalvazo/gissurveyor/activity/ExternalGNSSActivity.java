/*
 * Runs the External GNSS settings screen, which routes taps to Bluetooth receiver setup, an NTRIP
 * client screen and a DIP-over-TCP screen, and keeps one BluetoothSPP link whose listeners feed
 * incoming receiver text into the app's NMEA parsing. Each received message is filtered, stored in
 * the shared GISSurveyorConstants statics, echoed to the terminal when that screen is open, and
 * passed to BluetoothNMEAParser and ParentNavigationDrawerActivity. Connect, disconnect and
 * failure callbacks flip the shared bt_device_connect_disconnect flag, which stays set while NTRIP
 * is connected, and reset every stored GNSS value and the skyplot views. onCreate must run
 * bluetoothSPPData after creating bt, and onResume gates the screen behind a subscription check
 * before refreshing the status labels.
 */
package com.dalvazo.gissurveyor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.bluetoothconnection.BlueToothConnectionStatus;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothNMEAParser;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothSPP;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothState;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityExternalGnssBinding;
import com.dalvazo.gissurveyor.model.ConnectedDeviceModel;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.ApplicationSettingsCommonDialog;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;

public class ExternalGNSSActivity extends AppCompatActivity {

    /**
     * Static, so other screens can reach this layout without an instance; it is replaced each time
     * onCreate runs.
     */
    public static ActivityExternalGnssBinding binding;
    /**
     * Static so the link created in onCreate can be used outside this screen;
     * connectToBluetoothDevice and disConnectToBluetoothDevice both act on it.
     */
    public static BluetoothSPP bt;
    private SharedPreferenceCommon sharedPreferenceCommon;
    Dialog dialogBluetooth;
    private CommonUtils commonUtils;
    private CommonToast commonToast;
    private BluetoothNMEAParser bluetoothNMEAParser;
    /**
     * Set only by the Bluetooth row tap; until then onResume skips its paired-device re-check.
     */
    private boolean isBluetoothClicked = false;
    /**
     * Holds the most recent message after filtering, which is the text passed to the terminal and
     * both parsers.
     */
    public String bt_reponse_message = "";

    //  Subscription Option Start
    private boolean IS_SUBSC_DIALOG = false;
    /**
     * Request code that onActivityResult matches to pick out the subscription screen's result.
     */
    private static final int RC_PURCHASE_CODE = 2005;
    /**
     * Read from preferences in onCreate and overwritten by onActivityResult; onResume uses it to
     * choose between showing the screen, launching the subscription screen or finishing.
     */
    private boolean purchased = false;
    //  Subscription Option End

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view in one step, so the binding must
        // exist before any toolbar or view setup below.
        binding = DataBindingUtil.setContentView(ExternalGNSSActivity.this, R.layout.activity_external_gnss);


        // Status bar and toolbar both take their color from the stored theme state, so they stay
        // the same shade.
        new StatusBarColor().changeStatusBarColor(ExternalGNSSActivity.this, new ColorState(ExternalGNSSActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ExternalGNSSActivity.this)));
        setSupportActionBar(binding.included.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.external_gnss));
        binding.included.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(ExternalGNSSActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ExternalGNSSActivity.this)));

        //common utilities
        commonUtils = new CommonUtils();
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();

        // Bluetooth
        bluetoothNMEAParser = new BluetoothNMEAParser(ExternalGNSSActivity.this);

        // Boolean.parseBoolean gives true only for "true" in any case; a missing (null) or other
        // stored value counts as not purchased.
        purchased = Boolean.parseBoolean(sharedPreferenceCommon.getPrefValue(this, "subscription_status"));

        // bt must exist before bluetoothSPPData runs, because that method registers all its
        // listeners on this object.
        bt = new BluetoothSPP(this);
        bluetoothSPPData();

        clickListeners();
    }

    //this method for all clicks
    private void clickListeners() {

        //On Click Toolbar
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //On Click Bluetooth Setting
        binding.rlBluetoothSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set after the check, so the first tap's dialogs come from the
                // checker itself and later onResume calls can repeat the paired-device test.
                bluetoothConnectionChecker();
                isBluetoothClicked = true;
            }
        });

        //On Click Configure Ntrip Client
        binding.rlConfigureNtripClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ntripIntent = new Intent(ExternalGNSSActivity.this, ConnectNtripActivity.class);
                startActivity(ntripIntent);
            }
        });

        //On Click Configure Dip Over TCP
        binding.rlConfigureDipOverTcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dipIntent = new Intent(ExternalGNSSActivity.this, ConnectDipActivity.class);
                startActivity(dipIntent);
            }
        });


    }

    /**
     * Picks one of three outcomes: warn that internal GPS is active, ask the user to enable or
     * pair Bluetooth, or open the device list and make sure the SPP service is running.
     */
    private void bluetoothConnectionChecker() {

        // While the internal GPS toggle is on, an external receiver is not offered; the dialog
        // lets the user switch it off first.
        if (sharedPreferenceCommon.toggleStatus(ExternalGNSSActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)) {

            bluetoothNotPairedDialog(getResources().getString(R.string.gps_active_now));

        } else {

            //check bluetooth connection
            GISSurveyorConstants.BLUETOOTH_CONNECTION_STATUS = BlueToothConnectionStatus.bluetoothConnectionStatus(ExternalGNSSActivity.this);
            // Caches the adapter state in the shared constant so other code sees the same value.
            if (!GISSurveyorConstants.BLUETOOTH_CONNECTION_STATUS) {

                bluetoothNotPairedDialog("Enable_BT");

            } else if (GISSurveyorConstants.BLUETOOTH_CONNECTION_STATUS && GISSurveyorConstants.connectedDeviceModelArrayList.size() == 0) {

                // Bluetooth is on, but the shared device list is empty, so there is nothing to
                // connect to yet.
                bluetoothNotPairedDialog("Paired_BT");

            } else {

                // Opens the settings dialog titled for external GNSS, where the device list is
                // shown.
                new ApplicationSettingsCommonDialog(ExternalGNSSActivity.this).setAppThemeWithGoogleMapStyle(ExternalGNSSActivity.this, getResources().getString(R.string.external_gnss));

                // The service is set up and started only when not already available, so a running
                // link is not restarted by a second tap.
                if (!bt.isServiceAvailable()) {
                    bt.setupService();
                    bt.startService(false);
                }

            }

        }
    }

    /**
     * The title string chooses the layout and button handlers; matching ignores case, and the
     * third branch compares against the gps_active_now resource, so callers must pass that exact
     * text.
     */
    public void bluetoothNotPairedDialog(String title) {
        dialogBluetooth = new Dialog(ExternalGNSSActivity.this);
        dialogBluetooth.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (title.equalsIgnoreCase("Enable_BT")) {
            dialogBluetooth.setContentView(R.layout.layout_enable_bluetooth);

            Button btnDeny = (Button) dialogBluetooth.findViewById(R.id.btn_deny_bt);
            Button btnAllow = (Button) dialogBluetooth.findViewById(R.id.btn_allow_bt);


            btnDeny.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBluetooth.dismiss();
                    // The dialog is dismissed and then cancelled; with setCancelable(false) below,
                    // these buttons are the only way to close it.
                    dialogBluetooth.cancel();

                    // Denying Bluetooth replaces the shared list with a single disconnected
                    // "Internal GPS" entry with an empty address; the list then has size 1, so the
                    // checker's "Paired_BT" branch is not taken on the next tap.
                    GISSurveyorConstants.connectedDeviceModelArrayList = new ArrayList<>();
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setDeviceName("Internal GPS");
                    connectedDeviceModel.setDeviceAddress("");
                    connectedDeviceModel.setConnectedStatus(false);
                    GISSurveyorConstants.connectedDeviceModelArrayList.add(connectedDeviceModel);

                }
            });
            btnAllow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBluetooth.dismiss();
                    dialogBluetooth.cancel();
                    // getDefaultAdapter returns null on hardware without Bluetooth, hence the
                    // check before enabling.
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (mBluetoothAdapter != null) {
                        // Turns the adapter on directly, then hands off to
                        // CommonUtils.enableBTDevice for the app's own enable flow.
                        mBluetoothAdapter.enable();
                        commonUtils.enableBTDevice(ExternalGNSSActivity.this);
                    }
                }
            });

        } else if (title.equalsIgnoreCase("Paired_BT")) {
            dialogBluetooth.setContentView(R.layout.layout_no_bluetooth_paired);

            Button btnCancel = (Button) dialogBluetooth.findViewById(R.id.btn_cancel_bt);
            Button btnEnable = (Button) dialogBluetooth.findViewById(R.id.btn_enable_bt);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBluetooth.dismiss();
                    dialogBluetooth.cancel();

                }
            });
            btnEnable.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBluetooth.dismiss();
                    dialogBluetooth.cancel();

                    // Pairing is left to CommonUtils.enableBTDevice; this dialog only offers the
                    // route to it.
                    commonUtils.enableBTDevice(ExternalGNSSActivity.this);

                }
            });


        } else if (title.equalsIgnoreCase(getResources().getString(R.string.gps_active_now))) {
            dialogBluetooth.setContentView(R.layout.layout_gps_active);


            Button btnCancel = (Button) dialogBluetooth.findViewById(R.id.btn_no_gps);
            Button btnYes = (Button) dialogBluetooth.findViewById(R.id.btn_yes_gps);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Declining leaves the internal GPS toggle on, so the next tap shows this
                    // dialog again.
                    dialogBluetooth.dismiss();

                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogBluetooth.dismiss();

                    // Stores the toggle as the string "False"; the toast then tells the user
                    // internal GPS is off.
                    sharedPreferenceCommon.setPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS, "False");
                    commonToast.mdToast(ExternalGNSSActivity.this, getResources().getString(R.string.gps_now_disconnected));

                }
            });

        }
        // The dialog cannot be closed with back or an outside touch, so the user must pick one of
        // its buttons.
        dialogBluetooth.setCancelable(false);
        dialogBluetooth.setCanceledOnTouchOutside(false);
        dialogBluetooth.show();

    }

    //Bluetooth
    public void connectToBluetoothDevice(String deviceAddress) {

        // TextUtils.isEmpty is true for null or "", so a blank address makes no connection
        // attempt.
        if (!TextUtils.isEmpty(deviceAddress)) {

            Intent addressIntent = new Intent();
            // The address is carried under BluetoothState.EXTRA_DEVICE_ADDRESS, the key bt.connect
            // reads it from; the same Intent is also set as this activity's result.
            addressIntent.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, deviceAddress);

            setResult(RESULT_OK, addressIntent);
            bt.connect(addressIntent);
        }
    }

    //Bluetooth
    public void disConnectToBluetoothDevice() {

        // Besides dropping the link, clears the stored device position and name so onResume shows
        // "Not connected", then redraws the device list.
        if (bt != null) {
            bt.disconnect();
            sharedPreferenceCommon.setPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION, "");
            sharedPreferenceCommon.setPrefValue(ExternalGNSSActivity.this, "ConnectedDeviceName", "");
            ApplicationSettingsCommonDialog applicationSettingsDialog = new ApplicationSettingsCommonDialog(ExternalGNSSActivity.this);
            applicationSettingsDialog.setRecyclerViewConnectBluetooth(GISSurveyorConstants.connectedDeviceModelArrayList, getResources().getString(R.string.external_gnss));

        }

    }

    /**
     * Registers the data, connection and state listeners on bt; called once from onCreate after bt
     * is created.
     */
    public void bluetoothSPPData() {



        // Data received from BT device
        bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {

                // Incoming data is ignored until a connect callback has set this shared flag.
                if (GISSurveyorConstants.bt_device_connect_disconnect) {

                    // Keeps the raw text before any filtering below, so ALL_NMEA_Message can still
                    // contain binary bytes.
                    GISSurveyorConstants.ALL_NMEA_Message = message;


                    String parsedMessage = "";

                    if (message.contains("\uFFFD") && message.contains("$GPGGA")) {

                        String splitNMEA[] = message.split("\\$GPGGA");
                        String BIN_Value = splitNMEA[0];
                        // With no text after the first "$GPGGA", the rebuilt message is the bare
                        // "$GPGGA"; any later "$GPGGA" marks the end of the kept part.
                        String NMEA_Value = splitNMEA.length > 1 ? splitNMEA[1] : "";

                        message = "$GPGGA" + NMEA_Value;

                    } else if (message.contains("\uFFFD") && !message.contains("BIN")) {
                        // Undecodable text with neither a GGA sentence nor "BIN" becomes an empty
                        // string, and that empty string is what flows to the terminal and parsers.
                        message = parsedMessage;
                    }


                    if (message.contains("JSHOW,MASK")) {

                        // The mask angle is the last comma field: "$JSHOW,MASK,10" gives "10".
                        String maskValue[] = message.split(",");
                        GISSurveyorConstants.MaskAngleValue = maskValue[maskValue.length - 1];

                    }


                    // Fixed order per message: terminal echo if open, then BluetoothNMEAParser,
                    // then the navigation drawer's shared NMEA handler, then NMEADataFromBTDevice.
                    bt_reponse_message = message;

                    if (GISSurveyorConstants.IS_TERMINAL_OPENED)
                        TerminalActivity.appendTextAndScroll(bt_reponse_message);


                    // Bluetooth NMEA Parser Class
                    bluetoothNMEAParser.parseNMEAMessage(bt_reponse_message);

                    // Parse BT Data
                    ParentNavigationDrawerActivity.bluetoothNMEAData();

                    NMEADataFromBTDevice(bt_reponse_message);

                }



            }
        });


        // Broadcast on connected/disconnected listener
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            // Marks the link live so onDataReceived starts processing, and clears the NTRIP
            // reconnect flag.
            public void onDeviceConnected(String name, String address) {

                //Toast at BLUETOOTH device connected
                commonToast.mdToast(ExternalGNSSActivity.this, name);

                GISSurveyorConstants.bt_device_connect_disconnect = true;
                GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS = false;

            }

            public void onDeviceDisconnected() {

                // Device connection was disconnected
                commonToast.mdToastError(ExternalGNSSActivity.this, getResources().getString(R.string.device_disconnected));

                // While NTRIP is connected the data flag stays true, so data handling is not
                // switched off by a Bluetooth drop.
                if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
                    GISSurveyorConstants.bt_device_connect_disconnect = false;
                }

                //Refresh BT adapter on basis NTRIP condition
                if (!GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS) {

                    GISSurveyorConstants.connecteddeviceName = "";

                    //Refresh BT adapter
                    refreshedBluetoothAdapter();
                    clearAllFields();
                }
            }

            public void onDeviceConnectionFailed() {

                // Device connection was Failed
                commonToast.mdToastError(ExternalGNSSActivity.this, getResources().getString(R.string.device_disconnected_failed));

                if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
                    GISSurveyorConstants.bt_device_connect_disconnect = false;
                }

                //Refresh BT adapter on basis NTRIP condition
                if (!GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS) {

                    GISSurveyorConstants.connecteddeviceName = "";

                    //Refresh BT adapter
                    refreshedBluetoothAdapter();
                    clearAllFields();
                }

            }
        });

        // Broadcast on bluetooth status listener
        bt.setBluetoothStateListener(new BluetoothSPP.BluetoothStateListener() {

            @Override
            public void onServiceStateChanged(int state) {

                // Shows the "start connecting" toast only when the reported state equals 2.
                if (state != 3 && state == 2) {
                    // Toast at Bluetooth status
                    commonToast.mdToastInfo(ExternalGNSSActivity.this, "" + getResources().getString(R.string.start_connecting));
                }

            }
        });


        // Broadcast on connected/disconnected listener
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            // Second connection listener registered on bt; besides setting the flags, it queries
            // the receiver and updates the device lists.
            public void onDeviceConnected(String name, String address) {

                // Device connection was successful
                GISSurveyorConstants.bt_device_connect_disconnect = true;
                GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS = false;

                //Toast for device connected
                commonToast.mdToastInfo(ExternalGNSSActivity.this, getResources().getString(R.string.connected_to) + " " + name);

                // Send commands to BT Device on device connection success
                bt.send("$JT", true);
                bt.send("$JI", true);
                bt.send("$JSHOW", true);
                bt.send("$JASC,PSAT,RTKSTAT,1", true);

                // Skips the internal GPS entry, marks the entry whose name matches
                // connecteddeviceName as connected, and replaces the shared device list with the
                // whole filter list, so both lists hold the same entries afterwards.
                for (int i = 0; i < GISSurveyorConstants.filterDeviceList.size(); i++) {

                    if (!GISSurveyorConstants.filterDeviceList.get(i).getDeviceName().equalsIgnoreCase(getResources().getString(R.string.internal_gps))) {
                        if (GISSurveyorConstants.filterDeviceList.get(i).getDeviceName().equalsIgnoreCase(GISSurveyorConstants.connecteddeviceName)) {
                            GISSurveyorConstants.filterDeviceList.get(i).setConnectedStatus(true);
                            GISSurveyorConstants.connectedDeviceModelArrayList.clear();
                            GISSurveyorConstants.connectedDeviceModelArrayList.addAll(GISSurveyorConstants.filterDeviceList);

                        }

                    }

                }


            }

            public void onDeviceDisconnected() {

                // Device connection was disconnected
                commonToast.mdToastInfo(ExternalGNSSActivity.this, getResources().getString(R.string.connection_lost));

                //Block the GISSurveyorConstants.bt_device_connect_disconnect on basis of NTRIP
                if (!GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS) {
                    // The data flag is cleared only when NTRIP is neither reconnecting nor
                    // connected.
                    if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
                        GISSurveyorConstants.bt_device_connect_disconnect = false;
                    }

                    GISSurveyorConstants.connecteddeviceName = "";

                    //Refresh BT adapter
                    refreshedBluetoothAdapter();
                    clearAllFields();
                }

            }

            public void onDeviceConnectionFailed() {

                // While NTRIP is reconnecting, a failure retries at once with the stored address
                // and shows no error.
                if (GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS) {
                    connectToBluetoothDevice(GISSurveyorConstants.connecteddeviceAddress);
                } else {
                    // Device connection was Failed
                    commonToast.mdToastError(ExternalGNSSActivity.this, "" + getResources().getString(R.string.unable_to_connect));
                    //Refresh BT adapter
                    refreshedBluetoothAdapter();
                    clearAllFields();
                    if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
                        GISSurveyorConstants.bt_device_connect_disconnect = false;
                    }

                    GISSurveyorConstants.connecteddeviceName = "";

                }

            }
        });
    }

    //clear all GNSS fields
    public void clearAllFields() {
        //Clear skyplot data here
        if (ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot != null) {
            // Skyplot labels are reset to the same placeholder texts as the stored values below;
            // the null check covers a drawer layout without the skyplot section.
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvHdop.setText(" 00.0");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvVdop.setText(" 00.0");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvPdop.setText(" 00.0");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvQuality.setText(getResources().getString(R.string.invalid));
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvCorrectionAge.setText("0");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvLatitude.setText("00.000000");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvLongitude.setText("00.000000");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvAltitude.setText("00.000 m");
            ParentNavigationDrawerActivity.activityParentNavigationDrawerBinding.includeChildSkyplot.tvAccuracy.setText("00.000 m");
        }

        // Shared GNSS readings go back to zero-like placeholder strings so screens reading them
        // show no stale fix.
        GISSurveyorConstants.latitude = "";
        GISSurveyorConstants.longitude = "";
        GISSurveyorConstants.Local_Time = "";
        GISSurveyorConstants.UTC_Time = "";
        GISSurveyorConstants.connecteddeviceName = "";
        GISSurveyorConstants.heightMSL = "00.000";
        GISSurveyorConstants.geoidSeparation = "00.000";
        GISSurveyorConstants.hdop = "00.0";
        GISSurveyorConstants.vdop = "00.0";
        GISSurveyorConstants.pdop = "00.0";
        GISSurveyorConstants.diffeAge = "000";
        GISSurveyorConstants.hrms = "00.000";
        GISSurveyorConstants.vrms = "00.000";
        GISSurveyorConstants.threeDAccuracy = "00.000";
        GISSurveyorConstants.gps_used = "00";
        GISSurveyorConstants.gps_in_view = "00";
        GISSurveyorConstants.bds_used = "00";
        GISSurveyorConstants.bds_in_view = "00";
        GISSurveyorConstants.glo_used = "00";
        GISSurveyorConstants.glo_in_view = "00";
        GISSurveyorConstants.gal_used = "00";
        GISSurveyorConstants.gal_in_view = "00";
        GISSurveyorConstants.qzss_used = "00";
        GISSurveyorConstants.qzss_in_view = "00";
        GISSurveyorConstants.sbas_used = "00";
        GISSurveyorConstants.sbas_in_view = "00";
        GISSurveyorConstants.course_over_ground = "000";
        GISSurveyorConstants.speed = "00.0";

        // Same rule as the callbacks: NTRIP keeps the data flag alive.
        if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
            GISSurveyorConstants.bt_device_connect_disconnect = false;
        }

        // Each list is emptied first, which also empties it for any code still holding the old
        // reference, and is then replaced with a new ArrayList.
        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList.clear();
        GISSurveyorConstants.sbas_gpgsv_total_snrArrayList.clear();
        GISSurveyorConstants.gpgsv_total_snrArrayList.clear();

        GISSurveyorConstants.glgsv_total_ArrayList.clear();
        GISSurveyorConstants.gbgsv_total_ArrayList.clear();
        GISSurveyorConstants.gagsv_total_ArrayList.clear();
        GISSurveyorConstants.gqgsv_total_ArrayList.clear();

        GISSurveyorConstants.gbgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.glgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gagsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gqgsv_total_pnr_snr_ArrayList = new ArrayList<>();
        GISSurveyorConstants.sbas_gpgsv_total_snrArrayList = new ArrayList<>();
        GISSurveyorConstants.glgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gbgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gagsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gqgsv_total_ArrayList = new ArrayList<>();
        GISSurveyorConstants.gpgsv_total_snrArrayList = new ArrayList<>();

        // Signal band values are reset to "0" for each constellation.
        GISSurveyorConstants.satellite_gps_L1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";
        GISSurveyorConstants.satellite_gps_L5_value = "0";

        // GLGSV
        GISSurveyorConstants.satellite_glonass_G1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";

        // GBGSV
        GISSurveyorConstants.satellite_beidou_B1_value = "0";
        GISSurveyorConstants.satellite_gps_L2_value = "0";

        // GAGSV
        GISSurveyorConstants.satellite_galilio_E1B_value = "0";
        GISSurveyorConstants.satellite_galilio_E5A_value = "0";
        GISSurveyorConstants.satellite_galilio_E5B_value = "0";

        // GQGSV
        GISSurveyorConstants.satellite_qzss_QL1_value = "0";
        GISSurveyorConstants.satellite_qzss_QL2_value = "0";

        // Timestamp and binary buffer are blanked so the next GGA and binary data start fresh.
        GISSurveyorConstants.gpggaTimeStamp = "";
        GISSurveyorConstants.BIN_Message = "";
    }

    /**
     * When NTRIP is not connected, forgets the selected device position and redraws the device
     * list from the shared list.
     */
    private void refreshedBluetoothAdapter() {

        if (!GISSurveyorConstants.NTRIP_CONNECTED_STATUS) {
            sharedPreferenceCommon.setPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION, "");
            ApplicationSettingsCommonDialog applicationSettingsDialog = new ApplicationSettingsCommonDialog(ExternalGNSSActivity.this);
            applicationSettingsDialog.setRecyclerViewConnectBluetooth(GISSurveyorConstants.connectedDeviceModelArrayList, getResources().getString(R.string.external_gnss));

        }

    }


    /**
     * Each resume reapplies the status bar color, runs the subscription gate, then refreshes the
     * GNSS, NTRIP and DIP labels from preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();

        new StatusBarColor().changeStatusBarColor(ExternalGNSSActivity.this, new ColorState(ExternalGNSSActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ExternalGNSSActivity.this)));
        ///Subscription option start
        if (!IS_SUBSC_DIALOG && !purchased) {
            // First resume without a purchase opens the subscription screen and sets the flag.
            // Android delivers onActivityResult before the next onResume, so on return purchased
            // is already updated; if still false, the next branch finishes this screen.
            Intent intent = new Intent(this, CheckShowSubscription.class);
            startActivityForResult(intent, RC_PURCHASE_CODE);
            IS_SUBSC_DIALOG = true;
        } else if (IS_SUBSC_DIALOG && !purchased) {
            finish();

        } else if ((!IS_SUBSC_DIALOG && purchased) || (IS_SUBSC_DIALOG && purchased)) {

            // As in the checker, an active internal GPS toggle brings up the disable prompt on
            // every resume.
            if (sharedPreferenceCommon.toggleStatus(ExternalGNSSActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)) {

                bluetoothNotPairedDialog(getResources().getString(R.string.gps_active_now));

            } else {
                // The paired-device prompt is repeated only after the user has tapped the
                // Bluetooth row, for example on return from pairing.
                if(isBluetoothClicked){
                    //check bluetooth connection
                    GISSurveyorConstants.BLUETOOTH_CONNECTION_STATUS = BlueToothConnectionStatus.bluetoothConnectionStatus(ExternalGNSSActivity.this);
                    if (GISSurveyorConstants.BLUETOOTH_CONNECTION_STATUS && GISSurveyorConstants.connectedDeviceModelArrayList.size() == 0) {

                        bluetoothNotPairedDialog("Paired_BT");

                    }
                }

            }
            //GNSS
            if (!BlueToothConnectionStatus.bluetoothConnectionStatus(ExternalGNSSActivity.this)) {
                // With Bluetooth off, the label shows "Not connected" and the stored device name
                // is cleared.
                binding.tvConnectGnssTitleValue.setText("Connected : ".concat("Not connected"));
                new SharedPreferenceCommon().setPrefValue(ExternalGNSSActivity.this, "ConnectedDeviceName", "");

            } else {
                // Bluetooth on and a stored device position show the saved name; an empty position
                // clears the name as above.
                if (!TextUtils.isEmpty(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION))) {
                    binding.tvConnectGnssTitleValue.setText("Connected : ".concat(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, "ConnectedDeviceName")));

                } else {
                    binding.tvConnectGnssTitleValue.setText("Connected : ".concat("Not connected"));
                    new SharedPreferenceCommon().setPrefValue(ExternalGNSSActivity.this, "ConnectedDeviceName", "");
                }
            }


            //NTRIP
            if (!TextUtils.isEmpty(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_NTRIP_VALUE))) {
                // NTRIP and DIP labels show the stored selection, or "Not connected" when it is
                // empty.
                binding.tvConfigureNtripClientTitleValue.setText("Connected to : ".concat(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_NTRIP_VALUE)));

            } else {
                binding.tvConfigureNtripClientTitleValue.setText("Not connected");
            }

            //DIP
            if (!TextUtils.isEmpty(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_DIP_VALUE))) {
                binding.tvConfigureDipOverTcpTitleValue.setText("Connected to : ".concat(new SharedPreferenceCommon().getPrefValue(ExternalGNSSActivity.this, GISSurveyorConstants.SELECTED_DIP_VALUE)));

            } else {
                binding.tvConfigureDipOverTcpTitleValue.setText("Not connected");
            }

        }


    }


    /**
     * On back pressed to finish the activity
     */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed.
        finish();

    }
    ///Subscription option start

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent responseData) {
        // Only the subscription request is handled; "Purchase_status" equal to "true" in any case
        // sets purchased, and any other value or a missing Intent clears it.
        super.onActivityResult(requestCode, resultCode, responseData);
        if (requestCode == RC_PURCHASE_CODE) {
            if (responseData != null) {
                if (responseData.getStringExtra("Purchase_status").equalsIgnoreCase("true"))
                    purchased = true;
                    else
                purchased = false;

            } else { // we didn't get any responseData back
                purchased = false;


            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private String NMEADataFromBTDevice(String  nmea_message){
        return nmea_message;
    }



}
