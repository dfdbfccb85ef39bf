/*
 * Runs two worker threads for as long as the service lives: one keeps an RFCOMM link to the
 * receiver at bluetooth_mac and turns its bytes into lines for the main thread, the other keeps a
 * TCP link to the correction server and writes what it reads to the receiver's output stream. Each
 * loop reconnects after a two-second pause until stopLinks clears running and closes both sockets,
 * which makes a blocked read or connect throw. The links are published in static fields, so the
 * network thread reaches the receiver through ReceiverTCPOutputStream and the GGA timer reaches
 * the caster through nos. Logs and status go to the registered NTRIPDIPInitClass through its
 * report method, whether it registers before or after onCreate.
 */
package com.dalvazo.gissurveyor.ntripdip;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.activity.TerminalActivity;
import com.dalvazo.gissurveyor.bluetoothconnection.BluetoothNMEAParser;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Feeds corrections to the external receiver. It takes over the receiver's Bluetooth link (the
 * adapters drop BluetoothSPP's link first), connects to the NTRIP caster (networkProtocol
 * "ntripv1": GET /mountpoint with Basic credentials, ICY 200 OK expected) or to the DIP server
 * ("dip": a raw TCP stream) and writes every correction byte it receives to the receiver. The
 * receiver's NMEA keeps reaching the app's GNSS state and terminal, and its latest GGA goes to
 * the caster when the profile asks for it. Settings come from the default preferences that the
 * adapters write before starting the service.
 */
public class NTRIPDIPService extends Service {

    // Closed by the adapters when the user disconnects.
    public static BluetoothSocket ReceiverTCPSocket;
    /**
     * Set together with ReceiverTCPSocket after each successful connect; they keep pointing at the
     * last link's streams after it drops, and writes to a closed stream throw IOException, which
     * relay catches.
     */
    public static InputStream ReceiverTCPInputStream;
    public static OutputStream ReceiverTCPOutputStream;
    /**
     * The socket of the current network attempt, published before connect so that stopLinks can
     * close it even while connect is still blocking, for up to 10 s.
     */
    public static Socket nsocket;
    public static InputStream nis;
    /**
     * Read by sendGGA on the timer thread as well as by the network thread.
     */
    public static OutputStream nos;

    /**
     * The service record UUID the RFCOMM socket is created for; the receiver has to offer it or
     * connect fails and the loop retries.
     */
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Wait between reconnect attempts on both links.
     */
    private static final long RETRY_DELAY = 2000L;
    /**
     * Both the first delay and the period of the GGA upload timer.
     */
    private static final long GGA_INTERVAL = 10000L;

    /**
     * The live instance, guarded by the class lock like client; onCreate and connectClient each
     * check the other, so NtripOnServiceConnected is sent by whichever of the two runs second and
     * not by both.
     */
    private static NTRIPDIPService runningService;
    private static NTRIPDIPInitClass client;

    /**
     * Copied once from the default preferences in onCreate, so later changes take effect only when
     * the service is created again.
     */
    private String networkProtocol = "";
    private String macAddress = "";
    private String serverIp = "";
    private String serverPort = "";
    private String ntripUserName = "";
    private String ntripPassword = "";
    private String ntripMountPoint = "";
    private boolean NTRIPStreamRequiresGGA = false;

    /**
     * Cleared by stopLinks or an interrupted pause; both loops and readLines test it, and
     * receiverMessage ignores lines posted after it turned false.
     */
    private volatile boolean running = false;
    /**
     * Written on the main thread and read by the timer and network threads, hence volatile; stays
     * empty until the first GGA that carries latitude and longitude.
     */
    private volatile String MostRecentGGA = "";
    /**
     * Running total across every network connection of this instance; reconnects do not reset it.
     */
    private long bytesReceived = 0;
    /**
     * Cancelled by stopLinks; a cancelled Timer cannot be scheduled again, so the GGA upload stays
     * off for the rest of this instance.
     */
    private final Timer timer = new Timer();
    /**
     * Posts to the main thread, where the NMEA parser, the terminal and the progress dialog are
     * used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothNMEAParser bluetoothNMEAParser;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; clients register through connectClient instead.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if its process is killed; onCreate then reads
        // the preferences again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        networkProtocol = sharedPreferences.getString("networkProtocol", "");
        macAddress = sharedPreferences.getString("bluetooth_mac", "");
        serverIp = sharedPreferences.getString("ntripCasterIp", "");
        serverPort = sharedPreferences.getString("ntripCasterPort", "");
        ntripUserName = sharedPreferences.getString("ntripUserName", "");
        ntripPassword = sharedPreferences.getString("ntripPassword", "");
        ntripMountPoint = sharedPreferences.getString("ntripMountPoint", "");
        NTRIPStreamRequiresGGA = sharedPreferences.getBoolean("ntripGGA", false);
        bluetoothNMEAParser = new BluetoothNMEAParser(this);

        // Set before the threads start, because each loop exits at once if it reads false.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                receiverLink();
            }
        }, "NTRIPDIP receiver").start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                networkLink();
            }
        }, "NTRIPDIP network").start();
        // With the option on, sendGGA still does nothing until a GGA has arrived and a network
        // connection has published nos.
        if (NTRIPStreamRequiresGGA) {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    sendGGA();
                }
            }, GGA_INTERVAL, GGA_INTERVAL);
        }
        // Same class lock as connectClient, so a client registering at that moment gets the
        // callback from one side only.
        synchronized (NTRIPDIPService.class) {
            runningService = this;
            if (client != null) {
                serviceConnected(client);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The worker threads are not joined; they end on their own once the closed sockets make
        // their blocking calls fail.
        stopLinks();
        synchronized (NTRIPDIPService.class) {
            // Leaves the reference alone if a newer instance has already replaced it.
            if (runningService == this) {
                runningService = null;
            }
        }
        super.onDestroy();
    }

    static synchronized void connectClient(NTRIPDIPInitClass initClass) {
        // Replaces any earlier client; all later log, status and position reports go to this one.
        client = initClass;
        if (runningService != null) {
            serviceConnected(initClass);
        }
    }

    static synchronized void disconnectClient(NTRIPDIPInitClass initClass) {
        if (client == initClass) {
            client = null;
        }
        // Stops the running instance's links whether or not initClass was the registered client;
        // the service itself stays, and its links do not come back until it is created again.
        if (runningService != null) {
            runningService.stopLinks();
        }
    }

    private static void serviceConnected(final NTRIPDIPInitClass initClass) {
        // Delivered through the client's report method rather than called directly from the
        // calling thread.
        initClass.report(new Runnable() {
            @Override
            public void run() {
                initClass.NtripOnServiceConnected();
            }
        });
    }

    private void stopLinks() {
        // Cleared first so each loop, once its blocked call throws on the closed socket, sees
        // false after its pause and returns.
        running = false;
        timer.cancel();
        close(nsocket);
        close(ReceiverTCPSocket);
    }

    /** The receiver: SPP to bluetooth_mac; its lines go to the app, its GGA is kept for the caster. */
    private void receiverLink() {
        while (running) {
            BluetoothSocket socket = null;
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed or empty
                // address; it is caught below as a RuntimeException, so the loop logs it and
                // retries every two seconds.
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
                        .createRfcommSocketToServiceRecord(UUID_SPP);
                socket.connect();
                // Published only after connect succeeds, so relay never writes to a socket that is
                // still connecting.
                ReceiverTCPSocket = socket;
                ReceiverTCPInputStream = socket.getInputStream();
                ReceiverTCPOutputStream = socket.getOutputStream();
                log("Receiver " + macAddress + " connected");
                // Dismissed on success and again after every failure, so the dialog does not stay
                // up while retries go on.
                dismissProgressDialog();
                // Returns at end of stream or when running turns false, and throws when stopLinks
                // closes the socket.
                readLines(ReceiverTCPInputStream);
            } catch (IOException | RuntimeException e) {
                log("Receiver " + macAddress + ": " + e.getMessage());
            } finally {
                close(socket);
            }
            dismissProgressDialog();
            pause();
        }
    }

    /**
     * Splits the byte stream on CR or LF and skips empty pieces, so "$GPGGA...\r\n" yields one
     * line, not two. Bytes become chars in the platform charset, and bytes after the last line
     * ending are not posted when the stream ends.
     */
    private void readLines(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int count;
        while (running && (count = in.read(buffer)) != -1) {
            for (int i = 0; i < count; i++) {
                if (buffer[i] == '\r' || buffer[i] == '\n') {
                    if (line.size() > 0) {
                        // Copied into a final String before reset, because the posted Runnable
                        // reads it later on the main thread.
                        final String message = new String(line.toByteArray());
                        line.reset();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                receiverMessage(message);
                            }
                        });
                    }
                } else {
                    line.write(buffer[i]);
                }
            }
        }
    }

    // Main thread: the same path as ExternalGNSSActivity's data listener.
    private void receiverMessage(String message) {
        // Lines posted just before stopLinks may still be queued; they are ignored here.
        if (!running) {
            return;
        }
        if (GISSurveyorConstants.IS_TERMINAL_OPENED) {
            TerminalActivity.appendTextAndScroll(message);
        }
        bluetoothNMEAParser.parseNMEAMessage(message);
        ParentNavigationDrawerActivity.bluetoothNMEAData();

        // Example: "$GNGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,..." gives latitude in
        // fields[2], longitude in fields[4] and altitude 545.4 in fields[9]; any talker prefix
        // passes because only the ending GGA is checked.
        String[] fields = message.split(",");
        // A GGA without a fix has empty latitude or longitude and is neither kept for the caster
        // nor reported; fields.length > 9 guards the fields[9] read.
        if (message.startsWith("$") && fields[0].endsWith("GGA") && fields.length > 9
                && !TextUtils.isEmpty(fields[2]) && !TextUtils.isEmpty(fields[4])) {
            MostRecentGGA = message;
            final NTRIPDIPInitClass initClass = client;
            if (initClass != null) {
                CommonUtils commonUtils = new CommonUtils();
                final double latitude = commonUtils.parseNmeaLatitude(fields[2], fields[3]);
                final double longitude = commonUtils.parseNmeaLongitude(fields[4], fields[5]);
                final double altitude;
                try {
                    // An empty altitude reports 0; an unparsable one skips the position report,
                    // though MostRecentGGA has already been updated.
                    altitude = TextUtils.isEmpty(fields[9]) ? 0 : Double.parseDouble(fields[9]);
                } catch (NumberFormatException e) {
                    return;
                }
                initClass.NtripUpdatePosition(latitude, longitude, altitude);
            }
        }
    }

    /** The correction source: caster or DIP server, every byte relayed to the receiver. */
    private void networkLink() {
        while (running) {
            try {
                Socket socket = new Socket();
                nsocket = socket;
                // Port 2101 when none is set; a non-numeric port makes parseInt throw
                // NumberFormatException, logged as a RuntimeException and retried after the pause.
                socket.connect(new InetSocketAddress(serverIp, TextUtils.isEmpty(serverPort) ? 2101 : Integer.parseInt(serverPort)), 10000);
                // A read that blocks for 20 s throws SocketTimeoutException, so a silent server is
                // dropped and reconnected.
                socket.setSoTimeout(20000);
                nis = socket.getInputStream();
                nos = socket.getOutputStream();
                log("Connected to " + serverIp + ":" + serverPort);

                byte[] buffer = new byte[4096];
                int count;
                // For "dip", or any other value, no request is sent and the stream is relayed from
                // its first byte.
                if (networkProtocol.equals("ntripv1")) {
                    // Example: mount point RTCM3, user u and password p send "GET /RTCM3 HTTP/1.0"
                    // with "Authorization: Basic dTpw"; with an empty user name no Authorization
                    // header is sent.
                    String request = "GET /" + ntripMountPoint + " HTTP/1.0\r\n";
                    request += "User-Agent: NTRIP GISSurveyor\r\n";
                    request += "Accept: */*\r\n";
                    if (ntripUserName.length() > 0) {
                        request += "Authorization: Basic "
                                + Base64.encodeToString((ntripUserName + ":" + ntripPassword).getBytes(), Base64.NO_WRAP) + "\r\n";
                    }
                    request += "\r\n";
                    nos.write(request.getBytes());
                    // Sends the latest GGA right after the request, ahead of the first timer tick,
                    // when the profile asks for it.
                    sendGGA();

                    // The status line, then the corrections.
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    int end = -1;
                    // Reads until a CRLF appears, decoding as ISO-8859-1 so each byte is one char
                    // and indexOf gives a byte offset; if the stream ends first, end stays -1 and
                    // the text received so far is checked below.
                    while (end < 0 && (count = nis.read(buffer)) != -1) {
                        response.write(buffer, 0, count);
                        end = new String(response.toByteArray(), "ISO-8859-1").indexOf("\r\n");
                    }
                    String text = new String(response.toByteArray(), "ISO-8859-1");
                    if (!text.startsWith("ICY 200 OK")) {
                        // 401 Unauthorized, a source table (unknown mount point) or no answer:
                        // retrying would get the same.
                        log(text.startsWith("SOURCETABLE 200 OK") ? "Mount point " + ntripMountPoint + " not found"
                                : text.contains("401 Unauthorized") ? "401 Unauthorized" : "No answer from caster");
                        close(socket);
                        // return leaves the thread without the pause, so this link stays down
                        // until the service is created again even though running is still true.
                        return;
                    }
                    log("ICY 200 OK");
                    byte[] data = response.toByteArray();
                    // Example: a first read of "ICY 200 OK\r\n" plus 100 correction bytes gives
                    // end 10, so relay gets offset 12 and length 100; a status line alone gives
                    // length 0, which relay ignores.
                    relay(data, end + 2, data.length - end - 2);
                }
                // Runs until end of stream, a 20 s timeout or a socket closed by stopLinks; a
                // clean end of stream logs the disconnect and reconnects after the pause.
                while ((count = nis.read(buffer)) != -1) {
                    relay(buffer, 0, count);
                }
                log("Disconnected from " + serverIp + ":" + serverPort);
            } catch (SocketTimeoutException e) {
                log("No data from " + serverIp + ":" + serverPort + " for 20 s");
            } catch (IOException | RuntimeException e) {
                log(serverIp + ":" + serverPort + ": " + e.getMessage());
            } finally {
                // Closes through the static field, the same socket stopLinks closes.
                close(nsocket);
            }
            pause();
        }
    }

    private void relay(byte[] data, int offset, int length) throws IOException {
        // Only the network thread calls this, so bytesReceived has a single writer. A receiver
        // write failure is swallowed, keeping the caster connection open, and the count still
        // grows.
        if (length <= 0) {
            return;
        }
        OutputStream receiver = ReceiverTCPOutputStream;
        if (receiver != null) {
            try {
                receiver.write(data, offset, length);
                receiver.flush();
            } catch (IOException e) {
                // The receiver link reconnects on its own thread.
            }
        }
        bytesReceived += length;
        final NTRIPDIPInitClass initClass = client;
        if (initClass != null) {
            // Built here so each queued report carries the total at its own chunk, e.g. "4096
            // bytes received" after the first full buffer.
            final String received = bytesReceived + " bytes received";
            initClass.report(new Runnable() {
                @Override
                public void run() {
                    initClass.NtripUpdateStatus(initClass.MACAddress, "Connected to " + initClass.MOUNTPOINT, received);
                }
            });
        }
    }

    private void sendGGA() {
        // Runs on the timer thread and, once per connection, on the network thread; it writes to
        // whatever nos currently refers to.
        OutputStream out = nos;
        // Does nothing for DIP, before the first usable GGA or before the first network
        // connection.
        if (NTRIPStreamRequiresGGA && networkProtocol.equals("ntripv1") && MostRecentGGA.length() > 0 && out != null) {
            try {
                out.write((MostRecentGGA + "\r\n").getBytes());
            } catch (IOException e) {
                // The network link reconnects on its own thread.
            }
        }
    }

    private void dismissProgressDialog() {
        // Posted because the dialog belongs to the main thread, while both callers run on the
        // receiver thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (GISSurveyorConstants.progressDialog != null && GISSurveyorConstants.progressDialog.isShowing()) {
                    GISSurveyorConstants.progressDialog.dismiss();
                }
            }
        });
    }

    private static void log(final String message) {
        // Static so the worker loops can report through it; messages are lost while no client is
        // registered.
        final NTRIPDIPInitClass initClass = client;
        if (initClass != null) {
            initClass.report(new Runnable() {
                @Override
                public void run() {
                    initClass.NtripUpdateLogAppend(message);
                }
            });
        }
    }

    private void pause() {
        try {
            Thread.sleep(RETRY_DELAY);
        } catch (InterruptedException e) {
            // An interrupt ends the whole loop by clearing running, not just the current wait.
            running = false;
        }
    }

    private static void close(Closeable closeable) {
        // Accepts null so callers can pass a socket that was never created.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
