// Stand-in for the Dropbox SDK's UploadBuilder (see com.dropbox.core.v2.DbxClientV2): writes the upload into
// the local Dropbox folder. In mode ADD an existing file is a conflict, as on Dropbox.
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.AuthActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadBuilder {
    private final File folder;
    private final String accessToken;
    private final String path;
    private WriteMode mode = WriteMode.ADD;

    UploadBuilder(File folder, String accessToken, String path) {
        this.folder = folder;
        this.accessToken = accessToken;
        this.path = path;
    }

    public UploadBuilder withMode(WriteMode mode) {
        this.mode = mode;
        return this;
    }

    public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
        if (!AuthActivity.TEST_ACCOUNT_TOKEN.equals(accessToken)) {
            throw new DbxException("invalid_access_token");
        }
        File target = new File(folder, path.substring(1));
        if (mode == WriteMode.ADD && target.exists()) {
            throw new DbxException("path/conflict/file: " + path);
        }
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new FileMetadata();
    }
}
