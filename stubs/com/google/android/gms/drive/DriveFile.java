// Stand-in for the Google Drive Android API's DriveFile (see Drive): a file of the local Drive folder.
package com.google.android.gms.drive;

public class DriveFile {
    DriveFile() {
    }
}
