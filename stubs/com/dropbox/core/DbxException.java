// Stand-in for the Dropbox SDK's DbxException (see com.dropbox.core.v2.DbxClientV2).
package com.dropbox.core;

public class DbxException extends Exception {
    public DbxException(String message) {
        super(message);
    }
}
