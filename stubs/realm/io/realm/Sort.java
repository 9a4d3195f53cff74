// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/** Sort order; nulls come first in ascending order and last in descending order. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
