// Stand-in for the Google Drive Android API's Query (see com.google.android.gms.drive.Drive): the filters of
// a search, all of which an item must pass.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.List;

public class Query {

    public static class Builder {
        private final List<Filter> filters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(new ArrayList<>(filters));
        }
    }

    private final List<Filter> filters;

    private Query(List<Filter> filters) {
        this.filters = filters;
    }

    // the filters joined
    public Filter getFilter() {
        return new Filter() {
            @Override
            public boolean matches(Metadata metadata) {
                for (Filter filter : filters) {
                    if (!filter.matches(metadata)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }
}
