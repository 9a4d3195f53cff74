// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A thread's handle on the in-memory store of a configuration. getDefaultInstance() hands the
 * same instance back on the same thread and counts the references; close() releases one, and the
 * instance is closed once none are left (closing it again does nothing). Closing an instance that
 * is still in a write transaction cancels the transaction.
 */
public class Realm {
    private static volatile File directory;
    private static volatile RealmConfiguration defaultConfiguration;

    final RealmStore store;
    final Thread thread;
    /** Guarded by the store. */
    volatile int references;

    Realm(RealmStore store, Thread thread) {
        this.store = store;
        this.thread = thread;
    }

    /** A block of work run inside a write transaction by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Records the app's files folder, where configurations place their Realm by default. */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
    }

    static File directory() {
        File dir = directory;
        if (dir == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return dir;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return RealmStore.of(configuration).open();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store, clazz);
    }

    /** Adds a new row of a class without a primary key, with the values its constructor gives. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWrite();
        Model model = Model.of(clazz);
        if (model.primaryKey != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return clazz.cast(store.store(model.<E>newInstance()));
    }

    /** Adds a new row with the given primary key; a key already in use throws. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Model model = Model.of(clazz);
        if (model.primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key, use 'createObject(Class<E>)' instead.");
        }
        if (store.find(clazz, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = model.newInstance();
        Model.set(object, model.primaryKey, Model.coerce(primaryKeyValue, model.primaryKey.getType()));
        return clazz.cast(store.store(object));
    }

    /**
     * Stores an unmanaged object by its primary key: its fields are copied onto the row with that
     * key, or it becomes the row. Objects and list elements it links to are stored the same way.
     * A managed object is returned as it is.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (Model.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked") E row = (E) store.store(object);
        return row;
    }

    /** A detached deep copy of a row: later changes to either side don't reach the other. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || realmObject.realmStore != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        @SuppressWarnings("unchecked") E copy = (E) detach(realmObject, new IdentityHashMap<>());
        return copy;
    }

    private static Object detach(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : ((RealmList<?>) value).elements()) list.add(detach(e, copies));
            return list;
        }
        if (!(value instanceof RealmObject)) return value;
        Object copy = copies.get(value);
        if (copy == null) {
            Model model = Model.of(value.getClass());
            copy = model.newInstance();
            copies.put(value, copy);
            for (java.lang.reflect.Field f : model.fields) Model.set(copy, f, detach(Model.get(value, f), copies));
        }
        return copy;
    }

    /**
     * Runs the block in a write transaction and commits it. If the block throws, every change it
     * made is rolled back and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isWriter(this)) store.cancel(this);
            throw e;
        }
    }

    /** Waits until no other thread is writing, then starts a write transaction. */
    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        store.commit(this);
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.isWriter(this);
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel(this);
    }

    public void close() {
        store.close(this);
    }

    public boolean isClosed() {
        return references == 0;
    }

    private void checkOpen() {
        if (isClosed()) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkWrite() {
        checkOpen();
        store.checkWrite();
    }
}
