// Stand-in for the Google Drive Android API's Metadata (see Drive): what a query finds about an item of the
// local Drive folder. Nothing there is trashed.
package com.google.android.gms.drive;

import java.io.File;

public class Metadata {
    private final File file;

    Metadata(File file) {
        this.file = file;
    }

    public String getTitle() {
        return file.getName();
    }

    public DriveId getDriveId() {
        return new DriveId(file);
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    public boolean isTrashed() {
        return false;
    }

    // not in the real Metadata: the parent, for the query filter on SearchableField.PARENTS
    public DriveId getParentDriveId() {
        return new DriveId(file.getParentFile());
    }
}
