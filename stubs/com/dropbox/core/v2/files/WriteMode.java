// Stand-in for the Dropbox SDK's WriteMode (see com.dropbox.core.v2.DbxClientV2).
package com.dropbox.core.v2.files;

public final class WriteMode {
    public static final WriteMode ADD = new WriteMode();
    public static final WriteMode OVERWRITE = new WriteMode();

    private WriteMode() {
    }
}
