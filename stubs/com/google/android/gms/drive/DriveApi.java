// Stand-in for the Google Drive Android API's DriveApi, the GoogleApiClient-style entry (see Drive): works on
// the local Drive folder of the client's app.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

public class DriveApi {

    public static class MetadataBufferResult {
        private final MetadataBuffer metadataBuffer;

        MetadataBufferResult(MetadataBuffer metadataBuffer) {
            this.metadataBuffer = metadataBuffer;
        }

        public Status getStatus() {
            // Success (0) every time in this stub, while the real result's status reports whether
            // the query failed.
            return new Status(0);
        }

        public MetadataBuffer getMetadataBuffer() {
            return metadataBuffer;
        }
    }

    public static class DriveContentsResult {
        DriveContentsResult() {
        }

        public Status getStatus() {
            return new Status(0);
        }
    }

    DriveApi() {
    }

    // searches the whole Drive
    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        return new PendingResult<>(new MetadataBufferResult(MetadataBuffer.search(getRootFolder(client).folder, query, true)));
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return new PendingResult<>(new DriveContentsResult());
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        return Drive.rootFolder(client.getContext());
    }
}
