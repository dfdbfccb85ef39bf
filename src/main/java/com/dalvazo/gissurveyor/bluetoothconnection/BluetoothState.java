package com.dalvazo.gissurveyor.bluetoothconnection;

/**
 * Names shared by BluetoothSPP and its callers: the extra that carries the receiver's address and
 * the link states handed to BluetoothSPP.BluetoothStateListener.
 */
public class BluetoothState {

    /** Intent extra holding the MAC address of the device to connect to. */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
}
