/*
 * Lists saved NTRIP caster profiles and lets the user connect to or disconnect from one, provided
 * a Bluetooth GNSS device is attached and the internet is reachable. Each row shows a profile name
 * and a Connect/Disconnect label, chosen from the global GISSurveyorConstants.IS_CONNECTED flag
 * after DataHelpManager.fetchConnectionStatus is called for that row's random number. Connecting
 * writes every caster setting into default SharedPreferences, drops the Bluetooth link, builds a
 * static NTRIPDIPInitClass, starts NTRIPDIPService and opens the caster connection. Disconnecting
 * stops the service, closes the service's static sockets and streams, clears the saved profile
 * markers and reconnects the Bluetooth device. The connection state lives in static flags, the
 * database and preferences, so it is shared beyond this adapter.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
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
import com.dalvazo.gissurveyor.databinding.NtripListItemBinding;
import com.dalvazo.gissurveyor.model.NtripModel;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPInitClass;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPService;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.io.IOException;
import java.util.List;

public class RecyclerViewNtripNameAdapter extends RecyclerView.Adapter<RecyclerViewNtripNameAdapter.MyViewHolder> {
    private Context context;
    private List<NtripModel> dataArrList;
    private CommonToast commonToast;
    private LayoutInflater layoutInflater;
    /**
     * Assigned only in the MyViewHolder constructor, so it is null until onCreateViewHolder has
     * run at least once; the click handler relies on that having happened.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager dataHelpManager;
    String ntrip_dip_type = "";
    /**
     * Static, so it is shared by every instance of this adapter. It is built by ntripInit during a
     * connect, and the disconnect branch tears down sockets only when it is non-null.
     */
    public static NTRIPDIPInitClass ntripdipInitClass;
    private String valueType = "";

    public RecyclerViewNtripNameAdapter(Context context, List<NtripModel> dataArrList, String valueType) {
        this.context = context;
        this.dataArrList = dataArrList;
        this.valueType = valueType;
        dataHelpManager = new DataHelpManager(this.context);
        commonToast = new CommonToast();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        NtripListItemBinding ntripListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ntrip_list_item, parent,false);
        return new MyViewHolder(ntripListItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.ntripListItemBinding.tvNTRIPName.setText(dataArrList.get(position).getName());
        int random_number = dataArrList.get(position).getRandom_number();
        // The label below reads the global IS_CONNECTED flag right after this call for the row's
        // random number, so every row shows the same state the flag holds at that moment.
        dataHelpManager.fetchConnectionStatus(random_number,"NTRIP");
        if (GISSurveyorConstants.IS_CONNECTED) {
            holder.ntripListItemBinding.tvNTRIPConnect.setText("Disconnect");
        } else {
            holder.ntripListItemBinding.tvNTRIPConnect.setText("Connect");
        }

        holder.ntripListItemBinding.tvNTRIPConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Its starting value is replaced below whenever a Bluetooth device is connected;
                // it ends up as the GGA-sending switch.
                boolean isLat_Long_empty_or_null_Active = true;
                // Nothing happens without a connected Bluetooth receiver; a warning toast is shown
                // instead.
                if (GISSurveyorConstants.bt_device_connect_disconnect) {
                    int random_number = dataArrList.get(position).getRandom_number();
                    // Status is fetched again at click time, because the global flag may have
                    // changed since this row was bound.
                    dataHelpManager.fetchConnectionStatus(random_number,"NTRIP");
                    String name = dataArrList.get(position).getName();
                    ntrip_dip_type = dataArrList.get(position).getNtrip_dip_type();
                    String ip_domain_name = dataArrList.get(position).getIp_domain_name();
                    String port = dataArrList.get(position).getPort();
                    String username = dataArrList.get(position).getUsername();
                    String password = dataArrList.get(position).getPassword();
                    String ntrip_mount_point = dataArrList.get(position).getMount_point_select_value();
                    String lat = dataArrList.get(position).getLatitude();
                    String longi = dataArrList.get(position).getLongitude();
                    String ntrip_selected_server_gga = dataArrList.get(position).getNtrip_selected_server_gga();
                    int ntrip_network_data_mode = dataArrList.get(position).getNetwork_datamode();
                    // Only the latitude decides the flag: a latitude of "18.52" gives "true" for
                    // ntripGGA, while "" gives "false", whatever the longitude holds.
                    if (lat.length() > 0) {
                        isLat_Long_empty_or_null_Active = true;
                    } else {
                        isLat_Long_empty_or_null_Active = false;
                    }

                    if (CheckInternetConnection.checkInternetConnectionStatus(context)) {
                        // The flag is set before the parameters are applied, so the rebind
                        // triggered by notifyDataSetChanged shows Disconnect.
                        if (!GISSurveyorConstants.IS_CONNECTED) {
                            GISSurveyorConstants.IS_CONNECTED = true;
                            setNTRIPAllParameters("ntripv1", GISSurveyorConstants.connecteddeviceAddress, ip_domain_name, port, name, username, password, ntrip_mount_point, String.valueOf(isLat_Long_empty_or_null_Active), lat, longi, ntrip_network_data_mode, ntrip_selected_server_gga);
                            commonToast.mdToast(context, name + " is connected to NTRIP Server");
                            dataHelpManager.updateNtripDipConnectionStatus(random_number,"true");
                            // The profile's random number and name are stored so that the
                            // connected profile can be identified from preferences later.
                            saveConnectedNTRIPRandomNO(context, random_number);
                            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_NTRIP_VALUE, name);
                            notifyDataSetChanged();
                        } else if (GISSurveyorConstants.IS_CONNECTED) {
                            // The flag is cleared first, so the following rebind shows Connect on
                            // every row.
                            GISSurveyorConstants.IS_CONNECTED = false;
                            commonToast.mdToast(context, name + " is disconnected from NTRIP Server");
                            dataHelpManager.updateNtripDipConnectionStatus(random_number,"false");
                            // The service is stopped before its static sockets are closed below.
                            context.stopService(new Intent(context, NTRIPDIPService.class));
                            if(ntripdipInitClass != null){
                                ntripdipInitClass.ntripDisconnect();
                                // The receiver socket is closed after both of its streams. An
                                // IOException there skips the nsocket block and lands in the outer
                                // catch.
                                try {
                                    if (NTRIPDIPService.ReceiverTCPSocket != null) {
                                        if (NTRIPDIPService.ReceiverTCPInputStream != null) {
                                            NTRIPDIPService.ReceiverTCPInputStream.close();
                                        }
                                        if (NTRIPDIPService.ReceiverTCPOutputStream != null) {
                                            NTRIPDIPService.ReceiverTCPOutputStream.close();
                                        }
                                        NTRIPDIPService.ReceiverTCPSocket.close();
                                    }
                                    if (NTRIPDIPService.nsocket != null) {
                                        // The inner catch takes any exception, so a failure on
                                        // nis, nos or nsocket stays local to this block.
                                        try {
                                            NTRIPDIPService.nis.close();
                                            NTRIPDIPService.nos.close();
                                            NTRIPDIPService.nsocket.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                new NTRIPDIPService();
                            }
                            // The random number is cleared and the selected name is blanked,
                            // undoing what the connect branch saved.
                            clearConnectedNTRIPRandomNO(context);
                            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_NTRIP_VALUE, "");
                            GISSurveyorConstants.NTRIP_CONNECTED_STATUS = false;
                            // NTRIP_RECONNECT_BT_STATUS is set before the reconnect call, so the
                            // reconnect sees it.
                            GISSurveyorConstants.NTRIP_RECONNECT_BT_STATUS = true;
                            ExternalGNSSActivity externalGNSSActivity = new ExternalGNSSActivity();
                            // The reconnect reuses the device address that the connect branch
                            // passed to NTRIPDIPInitClass as MACAddress.
                            externalGNSSActivity.connectToBluetoothDevice(GISSurveyorConstants.connecteddeviceAddress);
                            notifyDataSetChanged();
                        }
                    } else {
                        // With no internet, neither branch runs and the connection state stays as
                        // it was.
                        commonToast.mdToast(context, context.getResources().getString(R.string.no_internate_connection));
                    }
                } else {
                    commonToast.mdToastWarning(context, context.getResources().getString(R.string.no_bluetooth_device_is_connected));
                }
            }
        });

    }

    /**
     * The number is stored as text under "RandomNumber" in the "NTRIPRandomPreference" file; for
     * example, 4521 is saved as "4521".
     */
    private void saveConnectedNTRIPRandomNO(Context context, int random_number) {
        SharedPreferences sharedPref = context.getSharedPreferences("NTRIPRandomPreference",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("RandomNumber",String.valueOf(random_number));
        editor.apply();
    }

    /**
     * The entry is overwritten with an empty string rather than removed, so readers must treat ""
     * as "no profile connected".
     */
    private void clearConnectedNTRIPRandomNO(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("NTRIPRandomPreference",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("RandomNumber","");
        editor.apply();
    }


    /**
     * The settings are written to default SharedPreferences under fixed keys, then copied onto the
     * new NTRIPDIPInitClass before the service starts. ntrip_getGGA_Enable arrives as text and is
     * parsed twice with Boolean.parseBoolean, so anything other than "true" (case-insensitive)
     * means false.
     */
    private void setNTRIPAllParameters(String connectionProtocol,String mac_address, String ntrip_ip, String ntrip_port, String ntrip_name, String ntrip_username, String ntrip_psw, String ntrip_mount, String ntrip_getGGA_Enable, String ntrip_lat, String ntrip_lng,int ntrip_data_mode,String selected_server_gga){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("networkProtocol", connectionProtocol);
        editor.putString("bluetooth_mac", mac_address);
        editor.putString("ntripCasterIp", ntrip_ip);
        editor.putString("ntripCasterPort", ntrip_port);
        editor.putString("ntripName", ntrip_name);
        editor.putString("ntripUserName", ntrip_username);
        editor.putString("ntripPassword", ntrip_psw);
        editor.putString("ntripMountPoint", ntrip_mount);
        editor.putBoolean("ntripGGA", Boolean.parseBoolean(ntrip_getGGA_Enable));
        editor.putString("ntripLAT", ntrip_lat);
        editor.putString("ntripLON", ntrip_lng);
        editor.putInt("ntrip_network_data_mode",ntrip_data_mode);
        editor.putString("ntrip_selected_server_gga",selected_server_gga);
        editor.apply();
        GISSurveyorConstants.NTRIP_CONNECTED_STATUS = true;
        // ExternalGNSSActivity.bt must already exist. The link it holds is dropped here and
        // re-established only by the disconnect branch.
        ExternalGNSSActivity.bt.disconnect();
        // This replaces the static instance, so a profile connected earlier is no longer reachable
        // through ntripdipInitClass.
        ntripdipInitClass = ntripInit();
        ntripdipInitClass.MACAddress = mac_address;
        ntripdipInitClass.SERVERIP = ntrip_ip;
        ntripdipInitClass.SERVERPORT = ntrip_port;
        ntripdipInitClass.USERNAME = ntrip_username;
        ntripdipInitClass.PASSWORD = ntrip_psw;
        ntripdipInitClass.MOUNTPOINT = ntrip_mount;
        ntripdipInitClass.SendGGAToServer = Boolean.parseBoolean(ntrip_getGGA_Enable);
        // The service is started before ntripConnect is called, and a progress dialog is shown
        // last on the adapter's context.
        context.startService(new Intent(context, NTRIPDIPService.class));
        ntripdipInitClass.ntripConnect();
        new CommonUtils().startProgressDialog(context);
    }

    @Override
    public int getItemCount() {
        return dataArrList.size();
    }

    /**
     * Creating each holder also (re)creates the adapter-wide SharedPreferenceCommon used by the
     * click handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private final NtripListItemBinding ntripListItemBinding;
        MyViewHolder(NtripListItemBinding ntripListItemBinding){
            super(ntripListItemBinding.getRoot());
            this.ntripListItemBinding = ntripListItemBinding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
        }

    }

    /**
     * The context passed to the adapter must be an Activity, or the cast throws
     * ClassCastException. All four callbacks are empty, so log, position, status and
     * service-connected events from NTRIPDIPInitClass are dropped here.
     */
    public NTRIPDIPInitClass ntripInit() {
        ntripdipInitClass = new NTRIPDIPInitClass((Activity) context) {
            @Override
            public void NtripUpdateLogAppend(String message) {

            }

            @Override
            public void NtripUpdatePosition(double lat, double lon, double a) {

            }

            @Override
            public void NtripUpdateStatus(String a, String ntripThreadStatus, String receivedString) {

            }

            @Override
            public void NtripOnServiceConnected() {

            }
        };
        return ntripdipInitClass;
    }


}
