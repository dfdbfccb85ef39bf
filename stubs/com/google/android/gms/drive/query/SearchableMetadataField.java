// Stand-in for the Google Drive Android API's SearchableMetadataField (see SearchableField).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public abstract class SearchableMetadataField<T> {
    SearchableMetadataField() {
    }

    abstract T valueOf(Metadata metadata);
}
