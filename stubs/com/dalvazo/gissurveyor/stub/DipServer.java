/*
 * Stand-in for a DIP correction server: the plain TCP stream behind a DIP profile, which
 * NTRIPDIPService reads with networkProtocol "dip" and relays to the receiver. On localhost it
 * sends every client the same correction frame at a fixed interval, from the moment it connects,
 * and records what clients send. Plain JDK sockets.
 */
package com.dalvazo.gissurveyor.stub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DipServer {

    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final byte[] frame;
    private final long intervalMillis;
    private ServerSocket serverSocket;

    /** frame: the correction bytes each client gets every intervalMillis (NtripCaster.rtcm1005 makes one). */
    public DipServer(byte[] frame, long intervalMillis) {
        this.frame = frame;
        this.intervalMillis = intervalMillis;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort). */
    public synchronized void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptThread = new Thread(this::accept, "DipServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public synchronized int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Closes the listening socket and every stream. */
    public synchronized void stop() {
        close(serverSocket);
        synchronized (clients) {
            for (Socket client : clients) {
                close(client);
            }
        }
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

    private void accept() {
        while (true) {
            final Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(client);
            Thread clientThread = new Thread(() -> serve(client), "DipServer client");
            clientThread.setDaemon(true);
            clientThread.start();
        }
    }

    private void serve(Socket client) {
        try {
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
        } catch (IOException | InterruptedException e) {
            // the client went away, or the server stops
        } finally {
            clients.remove(client);
            close(client);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
