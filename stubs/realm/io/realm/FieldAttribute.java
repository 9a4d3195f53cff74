// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/** Extra properties of a field added in a migration. */
public enum FieldAttribute {
    /** The field doesn't allow null. */
    REQUIRED
}
