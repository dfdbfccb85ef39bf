// Stand-in for the Google Drive Android API's MetadataBuffer (see Drive): the items a query found.
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike the real MetadataBuffer, this is a plain list with only an iterator, so it has no
 * getCount, get or release.
 */
public class MetadataBuffer implements Iterable<Metadata> {
    private final List<Metadata> items;

    private MetadataBuffer(List<Metadata> items) {
        this.items = items;
    }

    static MetadataBuffer search(File folder, Query query, boolean recursive) {
        List<Metadata> found = new ArrayList<>();
        collect(folder, query, recursive, found);
        return new MetadataBuffer(found);
    }

    private static void collect(File folder, Query query, boolean recursive, List<Metadata> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            Metadata metadata = new Metadata(child);
            if (query.getFilter().matches(metadata)) {
                found.add(metadata);
            }
            if (recursive && child.isDirectory()) {
                collect(child, query, true, found);
            }
        }
    }

    @Override
    public Iterator<Metadata> iterator() {
        return items.iterator();
    }
}
