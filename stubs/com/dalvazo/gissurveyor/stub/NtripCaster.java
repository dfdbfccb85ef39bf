/*
 * Stand-in for an NTRIP caster (NTRIP 1.0 over HTTP/1.0), which the app reaches through the
 * address and port of an NTRIP profile (GetMountPointTableData, NTRIPDIPService). On localhost it
 * answers "GET /" and unknown mount points with the source table of its own mount points
 * (SOURCETABLE 200 OK ... ENDSOURCETABLE), a mount point request with wrong or missing Basic
 * credentials with 401 Unauthorized, and a good one with ICY 200 OK followed by a stream of
 * correction bytes: an RTCM 3 message 1005 (the mount point's position) at a fixed interval, or
 * the frame a test sets. It records the NMEA (GGA) that clients send up. Plain JDK sockets.
 */
package com.dalvazo.gissurveyor.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NtripCaster extends LocalTcpServer {

    private static class MountPoint {
        final double latitude;
        final double longitude;
        final boolean nmeaRequired;

        MountPoint(double latitude, double longitude, boolean nmeaRequired) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.nmeaRequired = nmeaRequired;
        }
    }

    private final Map<String, MountPoint> mountPoints = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> receivedNmea = Collections.synchronizedList(new ArrayList<>());
    private volatile String credentials = null;
    private volatile byte[] frame = null;
    private volatile long intervalMillis = 1000;

    public NtripCaster() {
        super("NtripCaster");
    }

    /**
     * A mount point in the source table; nmeaRequired sets the table's NMEA flag (clients are to
     * send GGA).
     */
    public void addMountPoint(String name, double latitude, double longitude, boolean nmeaRequired) {
        mountPoints.put(name, new MountPoint(latitude, longitude, nmeaRequired));
    }

    /** The one account that may take streams; without it (the default) every client may. */
    public void setCredentials(String userName, String password) {
        credentials = userName + ":" + password;
    }

    /** What every stream repeats, and how often; null keeps the mount point's RTCM 1005 message. */
    public void setCorrectionData(byte[] frame, long intervalMillis) {
        this.frame = frame;
        this.intervalMillis = intervalMillis;
    }

    /** The NMEA sentences clients have sent, oldest first. */
    public List<String> getReceivedNmea() {
        synchronized (receivedNmea) {
            return new ArrayList<>(receivedNmea);
        }
    }

    /** The source table body, as sent after the response headers. */
    public String sourceTable() {
        StringBuilder table = new StringBuilder();
        synchronized (mountPoints) {
            for (Map.Entry<String, MountPoint> entry : mountPoints.entrySet()) {
                MountPoint mountPoint = entry.getValue();
                table.append(String.format(Locale.ROOT, "STR;%s;%s;RTCM 3.2;1005(10);2;GPS+GLO;LOCAL;XXX;%.2f;%.2f;%d;0;NtripCaster stand-in;none;B;N;9600;\r\n",
                        entry.getKey(), entry.getKey(), mountPoint.latitude, mountPoint.longitude, mountPoint.nmeaRequired ? 1 : 0));
            }
        }
        return table.append("ENDSOURCETABLE\r\n").toString();
    }

    /**
     * An RTCM 3 frame (preamble, length, CRC-24Q) holding message 1005: the station's antenna
     * reference point in ECEF, from latitude and longitude in degrees and ellipsoidal height in
     * metres on WGS84.
     */
    public static byte[] rtcm1005(int stationId, double latitude, double longitude, double height) {
        double a = 6378137.0;
        double e2 = 6.69437999014e-3;
        double phi = Math.toRadians(latitude);
        double lambda = Math.toRadians(longitude);
        double n = a / Math.sqrt(1 - e2 * Math.sin(phi) * Math.sin(phi));
        double x = (n + height) * Math.cos(phi) * Math.cos(lambda);
        double y = (n + height) * Math.cos(phi) * Math.sin(lambda);
        double z = (n * (1 - e2) + height) * Math.sin(phi);

        long[][] fields = {
                {12, 1005}, {12, stationId}, {6, 0}, {1, 1}, {1, 1}, {1, 0}, {1, 0},
                {38, Math.round(x * 10000)}, {1, 0}, {1, 0}, {38, Math.round(y * 10000)}, {2, 0}, {38, Math.round(z * 10000)}};
        byte[] payload = new byte[19];
        int bit = 0;
        for (long[] field : fields) {
            for (int i = (int) field[0] - 1; i >= 0; i--, bit++) {
                if (((field[1] >> i) & 1) != 0) {
                    payload[bit / 8] |= (byte) (0x80 >> (bit % 8));
                }
            }
        }
        byte[] message = new byte[payload.length + 6];
        message[0] = (byte) 0xD3;
        message[1] = (byte) (payload.length >> 8);
        message[2] = (byte) payload.length;
        System.arraycopy(payload, 0, message, 3, payload.length);
        int crc = 0;
        for (int i = 0; i < payload.length + 3; i++) {
            crc ^= (message[i] & 0xFF) << 16;
            for (int j = 0; j < 8; j++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        message[payload.length + 3] = (byte) (crc >> 16);
        message[payload.length + 4] = (byte) (crc >> 8);
        message[payload.length + 5] = (byte) crc;
        return message;
    }

    @Override
    void serve(Socket client) throws IOException, InterruptedException {
        client.setSoTimeout(10000);
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        String request = readHeader(in);
        String[] requestLine = request.split("\r\n")[0].split(" ");
        String mountName = requestLine.length > 1 && requestLine[1].startsWith("/") ? requestLine[1].substring(1) : "";
        MountPoint mountPoint = mountPoints.get(mountName);
        if (mountPoint == null) {
            byte[] body = sourceTable().getBytes(StandardCharsets.ISO_8859_1);
            String header = "SOURCETABLE 200 OK\r\nServer: NtripCaster stand-in/1.0\r\nContent-Type: text/plain\r\nContent-Length: " + body.length + "\r\n\r\n";
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            response.write(header.getBytes(StandardCharsets.ISO_8859_1));
            response.write(body);
            out.write(response.toByteArray()); // one write: clients read the table in one go
            out.flush();
            return;
        }
        if (credentials != null && !("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.ISO_8859_1)))
                .equals(headerValue(request, "Authorization"))) {
            out.write(("HTTP/1.0 401 Unauthorized\r\nServer: NtripCaster stand-in/1.0\r\nWWW-Authenticate: Basic realm=\"/" + mountName
                    + "\"\r\nContent-Type: text/html\r\nConnection: close\r\n\r\n<html><body>401 Unauthorized</body></html>\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return;
        }
        out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        byte[] defaultFrame = rtcm1005(0, mountPoint.latitude, mountPoint.longitude, 0);
        StringBuilder nmea = new StringBuilder();
        while (!client.isClosed()) {
            while (in.available() > 0) {
                char c = (char) in.read();
                if (c == '\n' || c == '\r') {
                    if (nmea.length() > 0) {
                        receivedNmea.add(nmea.toString());
                        nmea.setLength(0);
                    }
                } else {
                    nmea.append(c);
                }
            }
            byte[] data = frame;
            out.write(data != null ? data : defaultFrame);
            out.flush();
            Thread.sleep(intervalMillis);
        }
    }

    // The request line and headers, up to the empty line.
    private static String readHeader(InputStream in) throws IOException {
        StringBuilder header = new StringBuilder();
        int c;
        while (header.indexOf("\r\n\r\n") < 0 && header.length() < 8192 && (c = in.read()) != -1) {
            header.append((char) c);
        }
        return header.toString();
    }

    private static String headerValue(String request, String name) {
        for (String line : request.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
