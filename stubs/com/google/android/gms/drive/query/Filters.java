// Stand-in for the Google Drive Android API's Filters (see com.google.android.gms.drive.Drive).
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public final class Filters {

    private Filters() {
    }

    public static Filter and(final Filter filter, final Filter... additionalFilters) {
        // Filters here run on the device against each listed item one at a time, whereas the real
        // API sends them to Drive with the query.
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                if (!filter.matches(metadata)) {
                    return false;
                }
                for (Filter additional : additionalFilters) {
                    if (!additional.matches(metadata)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    public static <T> Filter eq(final SearchableMetadataField<T> field, final T value) {
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                return value.equals(field.valueOf(metadata));
            }
        };
    }

    public static <T> Filter in(final SearchableCollectionMetadataField<T> field, final T value) {
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                return field.contains(metadata, value);
            }
        };
    }
}
