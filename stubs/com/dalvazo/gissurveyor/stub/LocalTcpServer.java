/*
 * What the TCP stand-ins (NtripCaster, DipServer) share: a server socket on localhost that serves
 * each client on its own daemon thread, keeps the connected clients, and closes them all on stop.
 * Plain JDK sockets.
 */
package com.dalvazo.gissurveyor.stub;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class LocalTcpServer {

    private final String name;
    final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket serverSocket;

    LocalTcpServer(String name) {
        this.name = name;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort). */
    public synchronized void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptThread = new Thread(this::accept, name);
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

    /** Talks to one client until it goes away or the server stops; the socket is closed after. */
    abstract void serve(Socket client) throws IOException, InterruptedException;

    private void accept() {
        while (true) {
            final Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(client);
            Thread clientThread = new Thread(() -> {
                try {
                    serve(client);
                } catch (IOException | InterruptedException e) {
                    // the client went away, or the server stops
                } finally {
                    clients.remove(client);
                    close(client);
                }
            }, name + " client");
            clientThread.setDaemon(true);
            clientThread.start();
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
