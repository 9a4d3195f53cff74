// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.io.File;

/**
 * Names a Realm. Its path (the app's files folder given to Realm.init, plus the name) picks the
 * in-memory store, so each app files folder, as a fresh Robolectric app gets, starts empty. An
 * in-memory store starts empty at the current schema, so the schema version and migration are
 * never needed.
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
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
