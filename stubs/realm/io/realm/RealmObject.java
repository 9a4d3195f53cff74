// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/**
 * Base class of the app's models. No bytecode enhancement runs here, so a managed object is the
 * stored instance itself: setting its fields inside a write transaction changes the stored row.
 * The bookkeeping fields are transient so that Gson and the store's own reflection skip them.
 */
public abstract class RealmObject {
    /** The store holding this object as a row; null while unmanaged. */
    transient volatile RealmStore realmStore;
    /** Set once the row has been deleted; a deleted object cannot be stored again. */
    transient volatile boolean realmDeleted;

    /**
     * Removes this row, and takes it out of every RealmList and link that holds it. Must run
     * inside a write transaction.
     */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            if (realmDeleted) throw new IllegalStateException("This object has already been deleted from Realm.");
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }
}
