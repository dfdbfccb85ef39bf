// Stand-in for the Google Drive Android API's query Filter (see com.google.android.gms.drive.Drive).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    // not in the real Filter: whether an item of the local Drive folder passes
    boolean matches(Metadata metadata);
}
