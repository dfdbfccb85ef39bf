// Stand-in for the Dropbox SDK's DbxClientV2 (dropbox-core-sdk; the real one talks to Dropbox's servers).
// The stand-in Dropbox is a local folder: the system property gissurveyor.dropbox.dir, else
// <java.io.tmpdir>/dropbox; an upload to "/a/b.csv" lands in <folder>/a/b.csv. It takes only the token that
// com.dropbox.core.android.AuthActivity hands out.
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;

import java.io.File;

public class DbxClientV2 {
    private final String accessToken;

    public DbxClientV2(DbxRequestConfig requestConfig, String accessToken) {
        this.accessToken = accessToken;
    }

    public DbxUserFilesRequests files() {
        File folder = new File(System.getProperty("gissurveyor.dropbox.dir",
                new File(System.getProperty("java.io.tmpdir"), "dropbox").getPath()));
        return new DbxUserFilesRequests(folder, accessToken);
    }
}
