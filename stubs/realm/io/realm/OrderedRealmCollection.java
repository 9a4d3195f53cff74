// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.util.List;

/** An ordered, live collection of rows, as RealmResults are. */
public interface OrderedRealmCollection<E> extends List<E> {
    /** False once the Realm instance the collection came from is closed. */
    boolean isValid();
}
