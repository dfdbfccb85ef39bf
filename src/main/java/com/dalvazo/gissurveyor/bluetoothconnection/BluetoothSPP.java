package com.dalvazo.gissurveyor.bluetoothconnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial port (SPP) client for the external GNSS receiver. One RFCOMM link at a time is opened by
 * connect() and read on its own thread; every line the receiver sends (an NMEA sentence or a
 * command reply, split at CR/LF) reaches the OnDataReceivedListener on the main thread, as do the
 * connection and state callbacks.
 */
public class BluetoothSPP {

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface BluetoothStateListener {
        void onServiceStateChanged(int state);
    }

    /** The standard serial port profile, which GNSS receivers offer. */
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter bluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDataReceivedListener dataReceivedListener;
    private BluetoothConnectionListener connectionListener;
    private BluetoothStateListener stateListener;
    private boolean serviceAvailable = false;

    // The link in use (null when none); a link whose socket is no longer this one reports nothing.
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BluetoothSPP(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /**
     * Makes the client ready, with no link yet. The app only connects to receivers
     * (isAndroidDevice false), which answer on the standard SPP UUID.
     */
    public void startService(boolean isAndroidDevice) {
        setState(BluetoothState.STATE_NONE);
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataReceivedListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setBluetoothStateListener(BluetoothStateListener listener) {
        stateListener = listener;
    }

    /** Connects to the device whose address is in the extra BluetoothState.EXTRA_DEVICE_ADDRESS, dropping any link in use. */
    public void connect(Intent data) {
        String address = data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS);
        closeLink();
        setState(BluetoothState.STATE_CONNECTING);
        final BluetoothSocket newSocket;
        final BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(address);
            newSocket = device.createRfcommSocketToServiceRecord(UUID_SPP);
        } catch (IOException | RuntimeException e) {
            handler.post(this::connectionFailed);
            return;
        }
        synchronized (this) {
            socket = newSocket;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                runLink(newSocket, device);
            }
        }, "BluetoothSPP").start();
    }

    /** Closes the link in use; the connection listener hears onDeviceDisconnected. */
    public void disconnect() {
        if (closeLink()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(BluetoothState.STATE_NONE);
                    if (connectionListener != null) {
                        connectionListener.onDeviceDisconnected();
                    }
                }
            });
        }
    }

    /** Writes the text to the receiver, with CR LF after it when asked; nothing happens without a link. */
    public void send(String data, boolean CRLF) {
        OutputStream out;
        synchronized (this) {
            out = outputStream;
        }
        if (out == null) {
            return;
        }
        try {
            out.write((CRLF ? data + "\r\n" : data).getBytes());
            out.flush();
        } catch (IOException e) {
            // A broken link ends the read thread, which reports it.
        }
    }

    private void runLink(final BluetoothSocket linkSocket, BluetoothDevice device) {
        InputStream in;
        try {
            linkSocket.connect();
            in = linkSocket.getInputStream();
            OutputStream out = linkSocket.getOutputStream();
            synchronized (this) {
                if (socket != linkSocket) {
                    return;
                }
                outputStream = out;
            }
        } catch (IOException | RuntimeException e) {
            close(linkSocket);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (release(linkSocket)) {
                        connectionFailed();
                    }
                }
            });
            return;
        }
        final String name = device.getName();
        final String address = device.getAddress();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(linkSocket)) {
                    setState(BluetoothState.STATE_CONNECTED);
                    if (connectionListener != null) {
                        connectionListener.onDeviceConnected(name, address);
                    }
                }
            }
        });

        try {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int count;
            while ((count = in.read(buffer)) != -1) {
                for (int i = 0; i < count; i++) {
                    if (buffer[i] == '\r' || buffer[i] == '\n') {
                        if (line.size() > 0) {
                            deliver(linkSocket, line.toByteArray());
                            line.reset();
                        }
                    } else {
                        line.write(buffer[i]);
                    }
                }
            }
        } catch (IOException e) {
            // The link is lost: reported below.
        }
        close(linkSocket);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (release(linkSocket)) {
                    setState(BluetoothState.STATE_NONE);
                    if (connectionListener != null) {
                        connectionListener.onDeviceDisconnected();
                    }
                }
            }
        });
    }

    private void deliver(final BluetoothSocket linkSocket, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(linkSocket) && dataReceivedListener != null) {
                    dataReceivedListener.onDataReceived(data, new String(data));
                }
            }
        });
    }

    private void connectionFailed() {
        setState(BluetoothState.STATE_NONE);
        if (connectionListener != null) {
            connectionListener.onDeviceConnectionFailed();
        }
    }

    private void setState(int state) {
        if (stateListener != null) {
            stateListener.onServiceStateChanged(state);
        }
    }

    private synchronized boolean isCurrent(BluetoothSocket linkSocket) {
        return socket == linkSocket;
    }

    /** Forgets the link if it is the one in use; true when it was. */
    private synchronized boolean release(BluetoothSocket linkSocket) {
        if (socket != linkSocket) {
            return false;
        }
        socket = null;
        outputStream = null;
        return true;
    }

    /** Closes and forgets the link in use; true when there was one. */
    private boolean closeLink() {
        BluetoothSocket old;
        synchronized (this) {
            old = socket;
            socket = null;
            outputStream = null;
        }
        if (old == null) {
            return false;
        }
        close(old);
        return true;
    }

    private static void close(BluetoothSocket linkSocket) {
        try {
            linkSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
