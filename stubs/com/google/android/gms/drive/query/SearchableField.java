// Stand-in for the Google Drive Android API's SearchableField: the fields the app's queries filter on, read
// from the items of the local Drive folder (see com.google.android.gms.drive.Drive).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;

public final class SearchableField {
    public static final SearchableMetadataField<String> TITLE = new SearchableMetadataField<String>() {
        @Override
        String valueOf(Metadata metadata) {
            return metadata.getTitle();
        }
    };

    public static final SearchableMetadataField<Boolean> TRASHED = new SearchableMetadataField<Boolean>() {
        @Override
        Boolean valueOf(Metadata metadata) {
            return metadata.isTrashed();
        }
    };

    // an item of the local Drive folder has one parent, the folder it is in
    public static final SearchableCollectionMetadataField<DriveId> PARENTS = new SearchableCollectionMetadataField<DriveId>() {
        @Override
        boolean contains(Metadata metadata, DriveId value) {
            return metadata.getParentDriveId().equals(value);
        }
    };

    private SearchableField() {
    }
}
