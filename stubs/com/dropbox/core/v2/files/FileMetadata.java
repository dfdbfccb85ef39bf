// Stand-in for the Dropbox SDK's FileMetadata (see com.dropbox.core.v2.DbxClientV2): the uploaded file.
package com.dropbox.core.v2.files;

public class FileMetadata {
    FileMetadata() {
    }
}
