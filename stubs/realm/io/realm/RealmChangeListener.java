// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

/** Called with the changed collection after a commit, on the looper of the thread that added it. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
