/*
 * Lists stored DIP server entries and lets the user connect to or disconnect from one of them with
 * the row's button. During binding, each row's status is read through DataHelpManager, and the
 * shared GISSurveyorConstants.IS_CONNECTED flag sets the button label. Connecting saves the server
 * settings to default SharedPreferences, builds an NTRIPDIPInitClass, starts NTRIPDIPService and
 * records the row's random number. Disconnecting reverses this, closes the service's sockets and
 * asks ExternalGNSSActivity to reconnect the Bluetooth receiver. Both paths need a Bluetooth
 * device flagged as connected and an internet connection, and both end with notifyDataSetChanged
 * so every label is redrawn.
 */
package com.dalvazo.gissurveyor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ExternalGNSSActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.DipListItemBinding;
import com.dalvazo.gissurveyor.model.DipModel;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPInitClass;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPService;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.io.IOException;
import java.util.List;

public class RecyclerViewDipNameAdapter extends RecyclerView.Adapter<RecyclerViewDipNameAdapter.MyViewHolder> {

    private Context context;
    private List<DipModel> dataArrList;
    /**
     * Created once in the constructor and used to read and write each DIP entry's connection
     * status, keyed by the row's random number.
     */
    DataHelpManager dataHelpManager;
    private LayoutInflater layoutInflater;
    /**
     * commonToast and sharedPreferenceCommon are assigned in MyViewHolder's constructor, so they
     * are non-null only after onCreateViewHolder has run at least once; the click handler relies
     * on that order.
     */
    private CommonToast commonToast;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Set by ntripInit during a connect; the disconnect path tears down the NTRIP session and
     * sockets only when this is non-null, so a disconnect from a newly created adapter skips that
     * teardown.
     */
    public NTRIPDIPInitClass ntripdipInitClass;
    private String valueType = "";
    String ntrip_dip_type = "";

    /**
     * The context is used for toasts, preferences and services and is cast to Activity in
     * ntripInit, so it must be an Activity for a connect to work.
     */
    public RecyclerViewDipNameAdapter(Context context, List<DipModel> dataArrList, String valueType) {
        this.context = context;
        this.dataArrList = dataArrList;
        this.valueType = valueType;
        dataHelpManager = new DataHelpManager(this.context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is taken from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        DipListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dip_list_item, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.dipListItemBinding.tvDIPName.setText(dataArrList.get(position).getName());

        int random_number = dataArrList.get(position).getRandom_number();

        // The label follows the global IS_CONNECTED flag as it stands right after
        // fetchConnectionStatus for this row's random number, so these two steps must stay in this
        // order.
        dataHelpManager.fetchConnectionStatus(random_number, "DIP");

        if (GISSurveyorConstants.IS_CONNECTED) {
            holder.dipListItemBinding.tvDIPConnect.setText("Disconnect");
        } else {
            holder.dipListItemBinding.tvDIPConnect.setText("Connect");
        }

        // The handler captures the position given at bind time and reads the row at that index of
        // dataArrList when clicked.
        holder.dipListItemBinding.tvDIPConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a Bluetooth device flagged as connected, only a warning toast is shown;
                // the internet check comes after this one.
                if (GISSurveyorConstants.bt_device_connect_disconnect) {

                    int random_number = dataArrList.get(position).getRandom_number();

                    // The status is fetched again just before IS_CONNECTED is tested below, and
                    // that test chooses between connect and disconnect.
                    dataHelpManager.fetchConnectionStatus(random_number, "DIP");

                    String name = dataArrList.get(position).getName();

                    ntrip_dip_type = dataArrList.get(position).getNtrip_dip_type();

                    String ntripCasterIp = dataArrList.get(position).getIp_domain_name();

                    String ntripCasterPort = dataArrList.get(position).getPort();

                    // The row's name is used as the user name, and the password is always empty
                    // for DIP.
                    String ntripUserName = dataArrList.get(position).getName();

                    String ntripPassword = "";

                    if (CheckInternetConnection.checkInternetConnectionStatus(context)) {
                        if (!GISSurveyorConstants.IS_CONNECTED) {
                            // The flag is raised before the connection work, so the next click on
                            // any row takes the disconnect branch.
                            GISSurveyorConstants.IS_CONNECTED = true;

                            // Fixed values for a DIP session: no mount point, no GGA sending
                            // ("false" parses to false), no latitude or longitude, and data mode
                            // 0.
                            String networkProtocol = "dip";
                            String bluetooth_mac = GISSurveyorConstants.connecteddeviceAddress;
                            String ntripMountPoint = "";
                            String ntripGGA = "false";
                            String ntripLAT = "";
                            String ntripLON = "";
                            int ntrip_network_data_mode = 0;
                            String ntrip_selected_server_gga = "";

                            setDIPAllParameters(networkProtocol, bluetooth_mac, ntripCasterIp, ntripCasterPort,
                                    name, ntripUserName, ntripPassword, ntripMountPoint, ntripGGA, ntripLAT, ntripLON,
                                    ntrip_network_data_mode, ntrip_selected_server_gga);

                            commonToast.mdToast(context, name + " is connected to DIP Server");

                            // The connection is recorded in three places: the row status in the
                            // database, the random number in NTRIPRandomPreference, and the name
                            // under SELECTED_DIP_VALUE.
                            dataHelpManager.updateDipConnectionStatus(random_number, "true");

                            saveConnectedDIPRandomNO(context, random_number);
                            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_DIP_VALUE, name);

                            // A full refresh is needed because the global flag changes the label
                            // of every row, not just this one.
                            notifyDataSetChanged();

                        } else if (GISSurveyorConstants.IS_CONNECTED) {
                            // Disconnecting clears the flag, marks the row "false" in the database
                            // and stops NTRIPDIPService before any leftover sockets are closed.
                            GISSurveyorConstants.IS_CONNECTED = false;

                            commonToast.mdToast(context, name + " is disconnected from DIP Server");

                            dataHelpManager.updateDipConnectionStatus(random_number, "false");

                            context.stopService(new Intent(context, NTRIPDIPService.class));

                            if (ntripdipInitClass != null) {
                                ntripdipInitClass.ntripDisconnect();

                                try {
                                    // Each stream is checked for null and closed before its
                                    // socket.
                                    if (NTRIPDIPService.ReceiverTCPSocket != null) {

                                        if (NTRIPDIPService.ReceiverTCPInputStream != null)
                                            NTRIPDIPService.ReceiverTCPInputStream.close();

                                        if (NTRIPDIPService.ReceiverTCPOutputStream != null)
                                            NTRIPDIPService.ReceiverTCPOutputStream.close();

                                        NTRIPDIPService.ReceiverTCPSocket.close();
                                    }

                                    // nis and nos are closed without null checks, so this inner
                                    // catch stops a failure there from escaping to the outer
                                    // handler.
                                    if (NTRIPDIPService.nsocket != null) {
                                        try {
                                            NTRIPDIPService.nis.close();
                                            NTRIPDIPService.nos.close();
                                            NTRIPDIPService.nsocket.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                new NTRIPDIPService();
                            }

                            // The stored random number and the selected DIP name are cleared to
                            // match the "false" status written above.
                            clearConnectedDIPandomNO(context);
                            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_DIP_VALUE, "");

                            // The reconnect flag is raised and the Bluetooth link to
                            // connecteddeviceAddress is requested again, because connecting had
                            // called ExternalGNSSActivity.bt.disconnect().
                            GISSurveyorConstants.NTRIP_CONNECTED_STATUS = false;
                            GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS = true;

                            ExternalGNSSActivity externalGNSSActivity = new ExternalGNSSActivity();
                            externalGNSSActivity.connectToBluetoothDevice(GISSurveyorConstants.connecteddeviceAddress);
                            notifyDataSetChanged();
                        }
                    } else {
                        // Without internet, neither connect nor disconnect runs, so all state
                        // stays as it was.
                        commonToast.mdToast(context, context.getResources().getString(R.string.no_internate_connection));
                    }
                } else {
                    commonToast.mdToastWarning(context, context.getResources().getString(R.string.no_bluetooth_device_is_connected));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArrList.size();
    }

    /**
     * Besides holding the row binding, each holder creation replaces the adapter's preference
     * helper and toast helper with new instances.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final DipListItemBinding dipListItemBinding;

        MyViewHolder(DipListItemBinding binding) {
            super(binding.getRoot());

            this.dipListItemBinding = binding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
            commonToast = new CommonToast();
        }
    }

    /**
     * Stores the number as text under RandomNumber in the private NTRIPRandomPreference file, e.g.
     * 42 becomes "42"; apply() writes asynchronously.
     */
    private void saveConnectedDIPRandomNO(Context context, int random_number) {
        String PREFERENCELoginData = "NTRIPRandomPreference";

        final SharedPreferences pref = context.getSharedPreferences(PREFERENCELoginData, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("RandomNumber", String.valueOf(random_number));
        editor.apply();
    }

    /**
     * Overwrites RandomNumber instead of removing it, so the key stays present after a disconnect.
     */
    private void clearConnectedDIPandomNO(Context context) {
        String PREFERENCELoginData = "NTRIPRandomPreference";

        final SharedPreferences pref = context.getSharedPreferences(PREFERENCELoginData, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("RandomNumber", ""); // Clear the stored random number
        editor.apply();
    }

    /**
     * Saves every setting to default SharedPreferences, then drops the Bluetooth link, builds the
     * DIP client, starts NTRIPDIPService, calls ntripConnect and finally shows a progress dialog,
     * in that order.
     */
    private void setDIPAllParameters(String networkProtocol, String bluetooth_mac, String ntripCasterIp, String ntripCasterPort,
                                  String ntripName, String ntripUserName, String ntripPassword, String ntripMountPoint,
                                  String ntripGGA, String ntripLAT, String ntripLON, int ntrip_network_data_mode, String ntrip_selected_server_gga) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("networkProtocol", networkProtocol);
        editor.putString("bluetooth_mac", bluetooth_mac);
        editor.putString("ntripCasterIp", ntripCasterIp);
        editor.putString("ntripCasterPort", ntripCasterPort);
        editor.putString("ntripName", ntripName);
        editor.putString("ntripUserName", ntripUserName);
        editor.putString("ntripPassword", ntripPassword);
        editor.putString("ntripMountPoint", ntripMountPoint);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other text is
        // stored as false.
        editor.putBoolean("ntripGGA", Boolean.parseBoolean(ntripGGA));
        editor.putString("ntripLAT", ntripLAT);
        editor.putString("ntripLON", ntripLON);
        editor.putInt("ntrip_network_data_mode", ntrip_network_data_mode);
        editor.putString("ntrip_selected_server_gga", ntrip_selected_server_gga);
        editor.apply();

        // Set before the client starts, so the flag is already true while the connection is being
        // made.
        GISSurveyorConstants.NTRIP_CONNECTED_STATUS = true;

        ExternalGNSSActivity.bt.disconnect();

        /*DIP*/
        ntripdipInitClass = ntripInit();

        // The client gets only the MAC, server address and port, credentials, mount point and GGA
        // setting; name, position and data mode go only to preferences.
        ntripdipInitClass.MACAddress = bluetooth_mac;
        ntripdipInitClass.SERVERIP = ntripCasterIp;
        ntripdipInitClass.SERVERPORT = ntripCasterPort;
        ntripdipInitClass.USERNAME = ntripUserName;
        ntripdipInitClass.PASSWORD = ntripPassword;
        ntripdipInitClass.MOUNTPOINT = ntripMountPoint;
        ntripdipInitClass.SendGGAToServer = Boolean.parseBoolean(ntripGGA);

        context.startService(new Intent(context, NTRIPDIPService.class));
        ntripdipInitClass.ntripConnect();

        CommonUtils commonUtils = new CommonUtils();
        commonUtils.startProgressDialog(context);
    }

    /*DIP*/
    public NTRIPDIPInitClass ntripInit() {
        // All four callbacks are empty, so log, status and position updates are dropped. The cast
        // throws ClassCastException if context is not an Activity. The new instance is both stored
        // in ntripdipInitClass and returned.
        NTRIPDIPInitClass ntripInitClass = ntripdipInitClass = new NTRIPDIPInitClass((Activity) context) {
            @Override
            public void NtripUpdateLogAppend(String str) {

            }

            @Override
            public void NtripUpdateStatus(String ConnectedMacAddress, String RootNMEAStr, String MountPointStr) {

            }

            @Override
            public void NtripUpdatePosition(double latitude, double longitude, double altitude) {

            }

            @Override
            public void NtripOnServiceConnected() {

            }
        };

        return ntripInitClass;
    }
}
