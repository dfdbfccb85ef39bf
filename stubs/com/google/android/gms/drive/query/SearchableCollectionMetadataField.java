// Stand-in for the Google Drive Android API's SearchableCollectionMetadataField (see SearchableField).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public abstract class SearchableCollectionMetadataField<T> {
    SearchableCollectionMetadataField() {
    }

    abstract boolean contains(Metadata metadata, T value);
}
