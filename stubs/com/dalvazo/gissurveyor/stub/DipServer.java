/*
 * Stand-in for a DIP correction server: the plain TCP stream behind a DIP profile, which
 * NTRIPDIPService reads with networkProtocol "dip" and relays to the receiver. On localhost it
 * sends every client the same correction frame at a fixed interval, from the moment it connects,
 * and records what clients send. Plain JDK sockets.
 */
package com.dalvazo.gissurveyor.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class DipServer extends LocalTcpServer {

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final byte[] frame;
    private final long intervalMillis;

    /** frame: the correction bytes each client gets every intervalMillis (NtripCaster.rtcm1005 makes one). */
    public DipServer(byte[] frame, long intervalMillis) {
        super("DipServer");
        this.frame = frame;
        this.intervalMillis = intervalMillis;
    }

    /** The number of clients connected now. */
    public int getClientCount() {
        return clients.size();
    }

    /** Everything clients have sent so far. */
    public byte[] getReceived() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    @Override
    void serve(Socket client) throws IOException, InterruptedException {
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        while (!client.isClosed()) {
            int available = in.available();
            if (available > 0) {
                byte[] bytes = new byte[available];
                int count = in.read(bytes);
                synchronized (received) {
                    received.write(bytes, 0, count);
                }
            }
            out.write(frame);
            out.flush();
            Thread.sleep(intervalMillis);
        }
    }
}
