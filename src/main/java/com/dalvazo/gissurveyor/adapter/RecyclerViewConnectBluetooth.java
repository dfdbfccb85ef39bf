/*
 * Lists Bluetooth devices, each with a Connect or Disconnect button, and lets only one device be
 * connected at a time. The connected row is tracked by two things: its adapter position, saved as
 * a string under SELECTED_BLUETOOTH_DEVICE_POSITION, and the global flag
 * bt_device_connect_disconnect. Binding reads both to pick the button label and color. Depending
 * on the saved position, a tap connects through the host ExternalGNSSActivity, disconnects and
 * stops the NTRIP service, or shows a warning. The context must be an ExternalGNSSActivity for the
 * connect and disconnect casts to work.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ExternalGNSSActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutBluetoothDeviceListBinding;
import com.dalvazo.gissurveyor.model.ConnectedDeviceModel;
import com.dalvazo.gissurveyor.ntripdip.NTRIPDIPService;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.List;

public class RecyclerViewConnectBluetooth extends RecyclerView.Adapter<RecyclerViewConnectBluetooth.MyViewHolder> {

    private List<ConnectedDeviceModel> modelConnectToBluetoothList;
    private Context context;
    private LayoutInflater layoutInflater;
    private RadioButton lastCheckedRB = null;
    /**
     * sharedPreferenceCommon and commonToast are created in each holder's constructor, which runs
     * before any bind or click uses them.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;
    private String dialogItemType, connecteddeviceName, connecteddeviceAddress;

    private CommonToast commonToast;


    public RecyclerViewConnectBluetooth(Context context, List<ConnectedDeviceModel> modelConnectToBluetoothList, String dialogItemType) {
        this.context = context;
        this.modelConnectToBluetoothList = modelConnectToBluetoothList;
        this.dialogItemType = dialogItemType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutBluetoothDeviceListBinding commonRadioBtnDialogItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_bluetooth_device_list, parent, false);
        return new MyViewHolder(commonRadioBtnDialogItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.binding.tvBtDeviceName.setText(modelConnectToBluetoothList.get(position).getDeviceName());

        // A row shows Disconnect on the electric color only when the saved position equals its
        // index and the global connect flag is true. For example, saved "3" with the flag set
        // marks row 3. Row 3 with the flag false, any other row, or no saved value shows Connect
        // on the dark color. Every branch sets both text and color because recycled rows keep
        // their previous state.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION))) {
            if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION)
                    .equalsIgnoreCase(String.valueOf(position))) {
                if (GISSurveyorConstants.bt_device_connect_disconnect) {
                    // Copies the saved index into the global lastCheckedPositionGoogleMapStyle.
                    // Integer.parseInt throws if the saved value is not a number.
                    GISSurveyorConstants.lastCheckedPositionGoogleMapStyle = Integer.parseInt(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION));

                    holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.dis_connect));
                    holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_electric));

                } else {

                    holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.connect));
                    holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_black_light));

                }
            } else {
                holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.connect));
                holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_black_light));
            }
        } else {

            holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.connect));
            holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_black_light));

        }

        // The listener is reinstalled on each bind with that bind's position, so a tap acts on the
        // row as it was last bound.
        holder.binding.tvBTConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No saved position means no device is connected, so this row connects. Its name
                // and address go to globals, the button flips to Disconnect, and the index is
                // saved before connecting.
                if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION))) {

                    connecteddeviceName = modelConnectToBluetoothList.get(position).getDeviceName();
                    connecteddeviceAddress = modelConnectToBluetoothList.get(position).getDeviceAddress();
                    GISSurveyorConstants.connecteddeviceName = connecteddeviceName;
                    GISSurveyorConstants.connecteddeviceAddress = connecteddeviceAddress;
                    GISSurveyorConstants.lastCheckedPositionAppTheme = position;

                    holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.dis_connect));
                    holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_electric));

                    // The saved string comes from the global set just above, so tapping row 3
                    // stores "3", which later binds and taps compare against.
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION, String.valueOf(GISSurveyorConstants.lastCheckedPositionAppTheme));

                    connectBTDevice(connecteddeviceAddress);


                } else if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_BLUETOOTH_DEVICE_POSITION)
                        .equalsIgnoreCase(String.valueOf(position))) {

                    // Tapping the connected row's button again disconnects through the activity
                    // and then tears down any NTRIP session.
                    holder.binding.tvBTConnect.setText(context.getResources().getString(R.string.connect));
                    holder.binding.tvBTConnect.setBackgroundColor(context.getResources().getColor(R.color.color_black_light));
                    ((ExternalGNSSActivity) context).disConnectToBluetoothDevice();
                    stopNTRIPService();

                } else {
                    // A saved position belonging to another row blocks this connect attempt.
                    commonToast.mdToastWarning(context, "One device is already connected.");

                }
            }
        });
    }

    /**
     * Runs only if RecyclerViewNtripNameAdapter holds an NTRIP client. It clears both status flags
     * first, stops NTRIPDIPService, and then calls ntripDisconnect on that client.
     */
    private void stopNTRIPService() {

        if (RecyclerViewNtripNameAdapter.ntripdipInitClass != null) {
            GISSurveyorConstants.NTRIP_CONNECTED_STATUS = false;
            GISSurveyorConstants.IS_CONNECTED = false;
            context.stopService(new Intent(context, NTRIPDIPService.class));
            RecyclerViewNtripNameAdapter.ntripdipInitClass.ntripDisconnect();
        }

    }

    /**
     * The parameter receives the device address from the click handler. Setting the global flag
     * before the activity call makes later binds of the saved row show Disconnect, and the device
     * name is stored under the key "ConnectedDeviceName".
     */
    private void connectBTDevice(String BTDeviceName) {
        GISSurveyorConstants.bt_device_connect_disconnect = true;
        sharedPreferenceCommon.setPrefValue(context, "ConnectedDeviceName", connecteddeviceName);
        ((ExternalGNSSActivity) context).connectToBluetoothDevice(BTDeviceName);
    }


    @Override
    public int getItemCount() {
        return modelConnectToBluetoothList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutBluetoothDeviceListBinding binding;


        MyViewHolder(@NonNull LayoutBluetoothDeviceListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            sharedPreferenceCommon = new SharedPreferenceCommon();
            commonToast = new CommonToast();

        }
    }

}
