/*
 * Pairs a device name with a connected flag, starting as an empty name and false; each setter
 * replaces its field as given, with no checks.
 */
package com.dalvazo.gissurveyor.model;

public class ModelConnectToBluetooth {

    private String Name="";
    private boolean DeviceConnectedStatus = false;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isDeviceConnectedStatus() {
        return DeviceConnectedStatus;
    }

    public void setDeviceConnectedStatus(boolean DeviceConnectedStatus) {
        this.DeviceConnectedStatus = DeviceConnectedStatus;
    }

}
