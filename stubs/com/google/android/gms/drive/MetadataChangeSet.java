// Stand-in for the Google Drive Android API's MetadataChangeSet (see Drive): the title of a new item; the
// MIME type and the star are taken and not kept.
package com.google.android.gms.drive;

public class MetadataChangeSet {

    public static class Builder {
        private String title;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public Builder setStarred(boolean starred) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(title);
        }
    }

    final String title;

    private MetadataChangeSet(String title) {
        this.title = title;
    }
}
