// Stand-in for the Google Drive Android API's DriveId (see Drive): names an item of the local Drive folder
// by its path.
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {
    private static final String PREFIX = "DriveId:";

    private final File file;

    DriveId(File file) {
        this.file = file.getAbsoluteFile();
    }

    public static DriveId decodeFromString(String encoded) {
        if (!encoded.startsWith(PREFIX)) {
            throw new IllegalArgumentException("Invalid DriveId: " + encoded);
        }
        return new DriveId(new File(encoded.substring(PREFIX.length())));
    }

    public String encodeToString() {
        return PREFIX + file.getPath();
    }

    public DriveFolder asDriveFolder() {
        return new DriveFolder(file);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DriveId && ((DriveId) o).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
