// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/** A Realm seen through its schema, as a migration sees it. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
