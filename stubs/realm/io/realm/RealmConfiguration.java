// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.io.File;

/**
 * Names a Realm. Its path (the app's files folder given to Realm.init, plus the name) picks the
 * in-memory store, so each app files folder, as a fresh Robolectric app gets, starts empty. An
 * in-memory store starts empty at the current schema, so the schema version and migration are
 * checked but never needed.
 */
public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.name).getAbsolutePath();
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";

        public Builder() {
            directory = Realm.directory();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
