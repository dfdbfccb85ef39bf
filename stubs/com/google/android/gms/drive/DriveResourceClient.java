// Stand-in for the Google Drive Android API's DriveResourceClient, the Task-style entry (see Drive): works on
// the local Drive folder; every call is done when it returns (read the Task with Tasks.await).
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.Query;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DriveResourceClient {
    private final DriveFolder root;

    DriveResourceClient(DriveFolder root) {
        this.root = root;
    }

    public Task<DriveFolder> getRootFolder() {
        return Tasks.forResult(root);
    }

    public Task<MetadataBuffer> queryChildren(DriveFolder folder, Query query) {
        return Tasks.forResult(MetadataBuffer.search(folder.folder, query, false));
    }

    public Task<DriveFolder> createFolder(DriveFolder parent, MetadataChangeSet changeSet) {
        DriveFolder folder = parent.newFolder(changeSet);
        return folder != null ? Tasks.forResult(folder)
                : Tasks.<DriveFolder>forException(new IOException("Cannot create folder " + changeSet.title));
    }

    public Task<DriveContents> createContents() {
        return Tasks.forResult(new DriveContents());
    }

    // A file of the same title in the folder is replaced (a folder here is a directory).
    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet, DriveContents contents) {
        File file = new File(parent.folder, changeSet.title);
        try (OutputStream out = new FileOutputStream(file)) {
            contents.writeTo(out);
            return Tasks.forResult(new DriveFile());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
