/*
 * Checks whether the device has an enabled Bluetooth adapter and, when it does, rebuilds static
 * lists of bonded devices held in GISSurveyorConstants. bluetoothConnectionStatus is the entry
 * point, and listPairedDevices runs only from its enabled branch. The shared lists are therefore
 * refreshed only while Bluetooth is on.
 */
package com.dalvazo.gissurveyor.bluetoothconnection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dalvazo.gissurveyor.model.ConnectedDeviceModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.Set;

public class BlueToothConnectionStatus {

    /**
     * Returns true only when an adapter exists and is enabled. A missing adapter shows a toast and
     * returns false; a disabled one returns false silently; in both cases the shared lists are
     * left as they were.
     */
    public static boolean bluetoothConnectionStatus(Activity activity){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean checkStatus = false;
        if (bluetoothAdapter == null) {
            MDToast.makeText(activity, "Bluetooth is not supported in your device", 2).show();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                checkStatus = false;
            } else {
                checkStatus = true;
                listPairedDevices(bluetoothAdapter,activity);
            }
        }
        return checkStatus;
    }

    private static void listPairedDevices(BluetoothAdapter bluetoothAdapter,Activity activity) {
        // Both lists are replaced with new objects on every call, so references taken from an
        // earlier call keep the old contents.
        GISSurveyorConstants.connectedDeviceModelArrayList  = new ArrayList<>();
        GISSurveyorConstants.filterDeviceList               = new ArrayList<>();
        ArrayList<String>mPairedDeviceList = new ArrayList<String>();
        Set<BluetoothDevice> mPairedDevices = bluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            // Replaced only when at least one device is bonded; with none, it keeps whatever an
            // earlier call stored.
            GISSurveyorConstants.ALL_PAIRED_DEVICE_LIST = new ArrayList<>();
            // Includes every bonded device, even one whose name is empty or null, and each is
            // marked not connected.
            for (BluetoothDevice device : mPairedDevices) {

                ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setDeviceName(device.getName());
                connectedDeviceModel.setDeviceAddress(device.getAddress());
                connectedDeviceModel.setConnectedStatus(false);
                GISSurveyorConstants.ALL_PAIRED_DEVICE_LIST.add(connectedDeviceModel);
            }

            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
            for (BluetoothDevice device : mPairedDevices) {
                // Only devices with a non-empty name go into these two lists. Both lists receive
                // the same model object, so changing one entry's fields shows in both.
                if (!TextUtils.isEmpty(device.getName())) {
                    connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setDeviceName(device.getName());
                    connectedDeviceModel.setDeviceAddress(device.getAddress());
                    connectedDeviceModel.setConnectedStatus(false);
                    GISSurveyorConstants.connectedDeviceModelArrayList.add(connectedDeviceModel);
                    GISSurveyorConstants.filterDeviceList.add(connectedDeviceModel);
                }
            }
        }
    }
}
