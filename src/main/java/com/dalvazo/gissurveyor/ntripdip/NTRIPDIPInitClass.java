package com.dalvazo.gissurveyor.ntripdip;

import android.app.Activity;

/**
 * The screen's side of an NTRIP or DIP link. The adapters fill in the profile, start
 * NTRIPDIPService and call ntripConnect(); from then on the service reports through the four
 * callbacks, which run on the activity's main thread. ntripDisconnect() ends the reports and the
 * service's links.
 */
public abstract class NTRIPDIPInitClass {

    // The profile being connected. The service reads its settings from the default preferences,
    // which the adapters write just before; the reports quote MACAddress and MOUNTPOINT.
    public String MACAddress = "";
    public String SERVERIP = "";
    public String SERVERPORT = "";
    public String USERNAME = "";
    public String PASSWORD = "";
    public String MOUNTPOINT = "";
    public boolean SendGGAToServer = false;

    private final Activity activity;

    public NTRIPDIPInitClass(Activity activity) {
        this.activity = activity;
    }

    /** Makes this the service's listener; NtripOnServiceConnected follows once the service runs. */
    public void ntripConnect() {
        NTRIPDIPService.connectClient(this);
    }

    /** Stops the reports and closes the service's caster and receiver links. */
    public void ntripDisconnect() {
        NTRIPDIPService.disconnectClient(this);
    }

    public abstract void NtripUpdateLogAppend(String message);

    public abstract void NtripUpdatePosition(double latitude, double longitude, double altitude);

    public abstract void NtripUpdateStatus(String connectedMacAddress, String status, String received);

    public abstract void NtripOnServiceConnected();

    void report(Runnable callback) {
        activity.runOnUiThread(callback);
    }
}
