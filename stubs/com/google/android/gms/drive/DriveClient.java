// Stand-in for the Google Drive Android API's DriveClient (see Drive); the app calls none of its members.
package com.google.android.gms.drive;

public class DriveClient {
    DriveClient() {
    }
}
