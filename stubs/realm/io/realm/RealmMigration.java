// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/**
 * Brings a Realm written with an older schema version up to date. The in-memory store always
 * starts empty at the configured version, so no migration is ever due.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
