/*
 * Stand-in for the external Bluetooth GNSS receiver (an SPP device that speaks NMEA 0183 and takes
 * "$J..." commands), for runs and tests in Robolectric, whose Bluetooth shadows are the host. It
 * pairs a named device with the host's adapter and sits at the far end of the RFCOMM socket that
 * ShadowBluetoothDevice hands the app: it writes NMEA sentences that it composes, with valid
 * checksums, from the position, fix and satellites it is given (GGA, GSA, GSV per constellation,
 * VTG, ZDA, GST and PSAT,RTKSTAT, in the fields BluetoothNMEAParser reads) and records every byte
 * the app writes (commands, relayed corrections).
 * Robolectric 4.18.1 gives all devices one shared socket, which cannot connect again once closed:
 * after the app closes it, this source makes the next connect get a fresh one. The shadows are
 * reached by reflection because the stand-ins compile with the app, without Robolectric.
 */
package com.dalvazo.gissurveyor.stub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class NmeaSource {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Talkers of the GSV sentences the app reads. */
    public static final String GPS = "GP";
    public static final String GLONASS = "GL";
    public static final String BEIDOU = "GB";
    public static final String GALILEO = "GA";
    public static final String QZSS = "GQ";

    private static class Satellite {
        final String talker;
        final int prn;
        final int elevation;
        final int azimuth;
        final int snr;
        final boolean used;

        Satellite(String talker, int prn, int elevation, int azimuth, int snr, boolean used) {
            this.talker = talker;
            this.prn = prn;
            this.elevation = elevation;
            this.azimuth = azimuth;
            this.snr = snr;
            this.used = used;
        }
    }

    private final BluetoothDevice device;
    private final List<Satellite> satellites = new ArrayList<>();
    private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    private double latitude = 0;
    private double longitude = 0;
    private double altitude = 0;
    private int fixQuality = 1;
    private String stationId = "";

    private volatile boolean running = false;
    private Thread thread;
    private long epochIntervalMillis = 0;

    // The socket the app gets next (or holds), and this end of its two pipes.
    private BluetoothSocket socket;
    private boolean seenConnected = false;
    private OutputStream feeder;
    private InputStream sink;

    /** Enables the host's Bluetooth adapter and adds a bonded device with this name and address. */
    public NmeaSource(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        device = adapter.getRemoteDevice(address);
        call(shadowOf(device), "setName", new Class<?>[]{String.class}, name);
        call(shadowOf(device), "setBondState", new Class<?>[]{int.class}, BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(device);
        call(shadowOf(adapter), "setBondedDevices", new Class<?>[]{Set.class}, bonded);
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** Position in degrees (south and west negative) and height above mean sea level in metres. */
    public synchronized void setPosition(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /**
     * GGA fix quality (0 invalid, 1 autonomous, 2 DGPS/SBAS, 4 RTK fixed, 5 RTK float) and the
     * differential station id ("" with no corrections).
     */
    public synchronized void setFix(int fixQuality, String stationId) {
        this.fixQuality = fixQuality;
        this.stationId = stationId;
    }

    /** A satellite in view; talker is one of GPS, GLONASS, BEIDOU, GALILEO, QZSS. */
    public synchronized void addSatellite(String talker, int prn, int elevation, int azimuth, int snr, boolean used) {
        satellites.add(new Satellite(talker, prn, elevation, azimuth, snr, used));
    }

    public synchronized void clearSatellites() {
        satellites.clear();
    }

    /**
     * Starts answering on the device's socket. With an interval above 0, an epoch (sendEpoch) goes
     * out at that interval while the app is connected.
     */
    public synchronized void start(long epochIntervalMillis) {
        this.epochIntervalMillis = epochIntervalMillis;
        running = true;
        thread = new Thread(this::run, "NmeaSource");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops; a link still open sees the end of its stream. */
    public void stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        closeQuietly(feeder);
    }

    /** True while the app holds an open link to this device. */
    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /** Queues one epoch: GGA, GSA, GSV (GPS, and each other constellation in view), VTG, ZDA, GST, PSAT,RTKSTAT. */
    public synchronized void sendEpoch() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
        String time = String.format(Locale.ROOT, "%02d%02d%02d.00", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        int used = 0;
        StringBuilder gpsUsed = new StringBuilder();
        int gpsUsedCount = 0;
        for (Satellite satellite : satellites) {
            if (satellite.used) {
                used++;
                if (satellite.talker.equals(GPS) && gpsUsedCount < 12) {
                    gpsUsed.append(String.format(Locale.ROOT, "%02d,", satellite.prn));
                    gpsUsedCount++;
                }
            }
        }
        for (int i = gpsUsedCount; i < 12; i++) {
            gpsUsed.append(',');
        }
        boolean differential = fixQuality >= 2;

        StringBuilder epoch = new StringBuilder();
        epoch.append(sentence(String.format(Locale.ROOT, "GPGGA,%s,%s,%s,%s,%s,%d,%02d,0.9,%.3f,M,0.000,M,%s,%s",
                time, degreesMinutes(Math.abs(latitude), 2), latitude < 0 ? "S" : "N",
                degreesMinutes(Math.abs(longitude), 3), longitude < 0 ? "W" : "E",
                fixQuality, used, altitude, differential ? "1.0" : "", differential ? stationId : "")));
        epoch.append(sentence("GPGSA,A,3," + gpsUsed + "1.5,0.9,1.2,1"));
        for (String talker : new String[]{GPS, GLONASS, BEIDOU, GALILEO, QZSS}) {
            if (talker.equals(GPS) || countInView(talker) > 0) {
                epoch.append(gsv(talker));
            }
        }
        epoch.append(sentence("GPVTG,0.0,T,,M,0.0,N,0.0,K,A"));
        epoch.append(sentence(String.format(Locale.ROOT, "GPZDA,%s,%02d,%02d,%04d,00,00", time,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))));
        double sigma = fixQuality == 4 ? 0.01 : fixQuality == 5 ? 0.1 : differential ? 0.5 : 1.5;
        epoch.append(sentence(String.format(Locale.ROOT, "GPGST,%s,%.3f,%.3f,%.3f,0.0,%.3f,%.3f,%.3f",
                time, sigma, sigma, sigma, sigma, sigma, sigma * 2)));
        int gps = countUsed(GPS), glonass = countUsed(GLONASS), beidou = countUsed(BEIDOU), galileo = countUsed(GALILEO), qzss = countUsed(QZSS);
        epoch.append(sentence(String.format(Locale.ROOT,
                "PSAT,RTKSTAT,%s,(L1,L2,L5,G1,G2,B1,B2,E1B,E5A,E5B,QL1,QL2,SBAS),(%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,0)",
                fixQuality == 4 ? "FIX" : fixQuality == 5 ? "FLT" : "NONE",
                gps, gps, gps, glonass, glonass, beidou, beidou, galileo, galileo, galileo, qzss, qzss)));
        outgoing.add(epoch.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Queues one line as it is (CR LF added), e.g. a command reply. */
    public void sendLine(String line) {
        outgoing.add((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Everything the app has written to the device so far, as ISO-8859-1 text. */
    public String getWritten() {
        return new String(getWrittenBytes(), StandardCharsets.ISO_8859_1);
    }

    public byte[] getWrittenBytes() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    /** "$" + body + "*" + checksum + CR LF. */
    public static String sentence(String body) {
        int checksum = 0;
        for (int i = 0; i < body.length(); i++) {
            checksum ^= body.charAt(i);
        }
        return "$" + body + String.format(Locale.ROOT, "*%02X\r\n", checksum);
    }

    private static String degreesMinutes(double degrees, int degreeDigits) {
        int whole = (int) degrees;
        double minutes = (degrees - whole) * 60;
        return String.format(Locale.ROOT, "%0" + degreeDigits + "d%09.6f", whole, minutes);
    }

    // GSV sentences of one constellation, four satellites each, short ones padded with empty blocks.
    private String gsv(String talker) {
        List<Satellite> inView = new ArrayList<>();
        for (Satellite satellite : satellites) {
            if (satellite.talker.equals(talker)) {
                inView.add(satellite);
            }
        }
        StringBuilder out = new StringBuilder();
        int total = Math.max(1, (inView.size() + 3) / 4);
        for (int number = 1; number <= total; number++) {
            StringBuilder body = new StringBuilder(String.format(Locale.ROOT, "%sGSV,%d,%d,%02d", talker, total, number, inView.size()));
            for (int i = (number - 1) * 4; i < number * 4; i++) {
                if (i < inView.size()) {
                    Satellite s = inView.get(i);
                    body.append(String.format(Locale.ROOT, ",%02d,%02d,%03d,%02d", s.prn, s.elevation, s.azimuth, s.snr));
                } else {
                    body.append(",,,,");
                }
            }
            out.append(sentence(body.toString()));
        }
        return out.toString();
    }

    private int countInView(String talker) {
        int count = 0;
        for (Satellite satellite : satellites) {
            if (satellite.talker.equals(talker)) {
                count++;
            }
        }
        return count;
    }

    private int countUsed(String talker) {
        int count = 0;
        for (Satellite satellite : satellites) {
            if (satellite.used && satellite.talker.equals(talker)) {
                count++;
            }
        }
        return count;
    }

    private void run() {
        long nextEpoch = 0;
        while (running) {
            try {
                watchSocket();
                drain();
                if (isConnected()) {
                    if (epochIntervalMillis > 0 && System.currentTimeMillis() >= nextEpoch) {
                        sendEpoch();
                        nextEpoch = System.currentTimeMillis() + epochIntervalMillis;
                    }
                    byte[] chunk;
                    while ((chunk = outgoing.poll()) != null) {
                        feeder.write(chunk);
                        feeder.flush();
                    }
                }
            } catch (IOException e) {
                // The app's end is gone; watchSocket sees it closed.
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // Hooks onto the socket the app gets, and replaces it once the app has closed it.
    private synchronized void watchSocket() throws IOException {
        BluetoothSocket current = device.createRfcommSocketToServiceRecord(SPP_UUID);
        if (current != socket) {
            hook(current);
        } else if (socket.isConnected()) {
            seenConnected = true;
        } else if (seenConnected) {
            drain();
            closeQuietly(feeder);
            call(null, "org.robolectric.shadows.ShadowBluetoothDevice", "reset");
            hook(device.createRfcommSocketToServiceRecord(SPP_UUID));
        }
    }

    private void hook(BluetoothSocket newSocket) {
        Object shadow = shadowOf(newSocket);
        socket = newSocket;
        seenConnected = newSocket.isConnected();
        feeder = (OutputStream) call(shadow, "getInputStreamFeeder", new Class<?>[0]);
        sink = (InputStream) call(shadow, "getOutputStreamSink", new Class<?>[0]);
    }

    private void drain() {
        InputStream in = sink;
        if (in == null) {
            return;
        }
        try {
            int available;
            while ((available = in.available()) > 0) {
                byte[] bytes = new byte[available];
                int count = in.read(bytes);
                synchronized (written) {
                    written.write(bytes, 0, count);
                }
            }
        } catch (IOException e) {
            // The app's writing thread has ended; later writers revive the pipe.
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static Object shadowOf(Object instance) {
        try {
            return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("NmeaSource runs under Robolectric only", e);
        }
    }

    private static Object call(Object target, String method, Class<?>[] types, Object... args) {
        try {
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
    }

    private static void call(Object target, String className, String staticMethod) {
        try {
            Class.forName(className).getMethod(staticMethod).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(staticMethod, e);
        }
    }
}
