// Stand-in for the Google Drive Android API's DriveFolder (see Drive): a directory of the local Drive folder.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFolder {
    public static final String MIME_TYPE = "application/vnd.google-apps.folder";

    public static class DriveFolderResult {
        private final DriveFolder driveFolder;

        DriveFolderResult(DriveFolder driveFolder) {
            this.driveFolder = driveFolder;
        }

        // 8: INTERNAL_ERROR, the folder could not be made
        public Status getStatus() {
            return new Status(driveFolder != null ? 0 : 8);
        }

        public DriveFolder getDriveFolder() {
            return driveFolder;
        }
    }

    final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    public DriveId getDriveId() {
        return new DriveId(folder);
    }

    public PendingResult<DriveFolderResult> createFolder(GoogleApiClient client, MetadataChangeSet changeSet) {
        return new PendingResult<>(new DriveFolderResult(newFolder(changeSet)));
    }

    DriveFolder newFolder(MetadataChangeSet changeSet) {
        File child = new File(folder, changeSet.title);
        // An existing directory of the same title is reused here, whereas real Drive makes a
        // second folder with that title.
        child.mkdirs();
        return child.isDirectory() ? new DriveFolder(child) : null;
    }
}
