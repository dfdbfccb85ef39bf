// Stand-in for the Dropbox SDK's DbxRequestConfig (see com.dropbox.core.v2.DbxClientV2).
package com.dropbox.core;

public class DbxRequestConfig {
    public DbxRequestConfig(String clientIdentifier) {
    }
}
