package com.dalvazo.gissurveyor.model;

/**
 * A paired Bluetooth device: the name and connected flag of ModelConnectToBluetooth plus the device
 * address. Name starts as "", the flag as false and the address as null.
 */
public class ConnectedDeviceModel extends ModelConnectToBluetooth {

    private String deviceAddress;

    public String getDeviceName() {
        return getName();
    }

    public void setDeviceName(String deviceName) {
        setName(deviceName);
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public boolean isConnectedStatus() {
        return isDeviceConnectedStatus();
    }

    public void setConnectedStatus(boolean connectedStatus) {
        setDeviceConnectedStatus(connectedStatus);
    }
}
