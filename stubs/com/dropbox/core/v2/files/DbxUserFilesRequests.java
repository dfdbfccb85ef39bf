// Stand-in for the Dropbox SDK's DbxUserFilesRequests (see com.dropbox.core.v2.DbxClientV2).
package com.dropbox.core.v2.files;

import java.io.File;

/**
 * Gives each uploadBuilder the local folder and the token, so uploads are written to that folder
 * and never reach Dropbox's servers.
 */
public class DbxUserFilesRequests {
    private final File folder;
    private final String accessToken;

    public DbxUserFilesRequests(File folder, String accessToken) {
        this.folder = folder;
        this.accessToken = accessToken;
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(folder, accessToken, path);
    }
}
