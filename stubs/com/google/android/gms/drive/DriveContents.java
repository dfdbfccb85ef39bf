// Stand-in for the Google Drive Android API's DriveContents (see Drive): the bytes of a new file, kept in
// memory until DriveResourceClient.createFile writes them to the local Drive folder.
package com.google.android.gms.drive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DriveContents {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    DriveContents() {
    }

    public OutputStream getOutputStream() {
        return bytes;
    }

    void writeTo(OutputStream out) throws IOException {
        bytes.writeTo(out);
    }
}
