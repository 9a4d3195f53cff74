// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.LinkingObjects;

/**
 * The data of one RealmConfiguration (one file path), shared by every Realm instance and thread.
 * Rows are the model objects themselves, kept per class in insertion order. Write transactions
 * run one at a time; each starts with a snapshot of every row's fields, which a rollback puts
 * back and a commit compares against to tell whether anything changed (only then are change
 * listeners notified). Readers take no lock: tables are copy-on-write lists.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new ConcurrentHashMap<>();
    private final Map<Thread, Realm> instances = new HashMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private volatile long version;
    private volatile Realm writer;
    private volatile Thread writerThread;
    private Snapshot undo;

    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(configuration.getPath(), path -> new RealmStore());
        }
    }

    // Instances: one per thread, counted like Realm's cached instances.

    synchronized Realm open() {
        Thread thread = Thread.currentThread();
        Realm realm = instances.get(thread);
        if (realm == null) {
            realm = new Realm(this, thread);
            instances.put(thread, realm);
        }
        realm.references++;
        return realm;
    }

    synchronized void close(Realm realm) {
        if (realm.references == 0 || --realm.references > 0) return;
        instances.remove(realm.thread, realm);
        registrations.removeIf(r -> r.results.realm == realm);
        if (writer == realm) cancel(realm);
    }

    // Write transactions.

    void begin(Realm realm) {
        Thread me = Thread.currentThread();
        boolean interrupted = false;
        synchronized (this) {
            if (writerThread == me) throw new IllegalStateException("The Realm is already in a write transaction.");
            while (writer != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            writer = realm;
            writerThread = me;
            undo = snapshot();
        }
        if (interrupted) me.interrupt();
    }

    void commit(Realm realm) {
        checkWriter(realm);
        boolean changed;
        try {
            Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
            for (List<RealmObject> table : new ArrayList<>(tables.values())) {
                for (RealmObject row : table) store(row, done);
            }
            changed = changedSince(undo);
        } catch (RuntimeException | Error e) {
            cancel(realm);
            throw e;
        }
        if (changed) version++;
        release();
        if (changed) {
            for (Registration r : registrations) r.handler.post(() -> {
                if (registrations.contains(r)) r.deliver();
            });
        }
    }

    void cancel(Realm realm) {
        checkWriter(realm);
        restore(undo);
        version++;
        release();
    }

    boolean isWriter(Realm realm) {
        return writer == realm;
    }

    boolean inWrite() {
        return writerThread == Thread.currentThread();
    }

    void checkWrite() {
        if (!inWrite()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    long version() {
        return version;
    }

    private void checkWriter(Realm realm) {
        if (writer != realm) throw new IllegalStateException("Changes cannot be committed or cancelled outside of a write transaction.");
    }

    private synchronized void release() {
        writer = null;
        writerThread = null;
        undo = null;
        notifyAll();
    }

    // Rows.

    List<RealmObject> table(Class<?> type) {
        List<RealmObject> table = tables.get(type);
        return table == null ? Collections.emptyList() : table;
    }

    RealmObject find(Class<?> type, Object key) {
        Field f = Model.of(type).primaryKey;
        for (RealmObject row : table(type)) {
            if (Model.sameKey(Model.get(row, f), key)) return row;
        }
        return null;
    }

    RealmObject store(RealmObject object) {
        return store(object, new IdentityHashMap<>());
    }

    /**
     * Stores an object with what it links to and returns its row. An unmanaged object with the
     * primary key of an existing row has its fields copied onto that row; otherwise it becomes a
     * row itself. For a row, the objects and list elements it links to are stored.
     */
    private RealmObject store(RealmObject object, Map<RealmObject, RealmObject> done) {
        RealmObject known = done.get(object);
        if (known != null) return known;
        if (object.realmDeleted) throw new IllegalArgumentException("This object was deleted from Realm and cannot be stored.");
        if (object.realmStore != null && object.realmStore != this) {
            throw new IllegalArgumentException("Objects managed by another Realm cannot be stored here.");
        }
        Model model = Model.of(object.getClass());
        if (object.realmStore == null && model.primaryKey != null) {
            RealmObject row = find(object.getClass(), Model.get(object, model.primaryKey));
            if (row != null) {
                done.put(object, row);
                for (Field f : model.fields) {
                    Object value = Model.get(object, f);
                    if (f.getType() == RealmList.class) {
                        ownList(row, f).reset(storeAll(value == null ? new Object[0] : ((RealmList<?>) value).elements(), done));
                    } else {
                        Model.set(row, f, value instanceof RealmObject ? store((RealmObject) value, done) : value);
                    }
                }
                return row;
            }
        }
        done.put(object, object);
        if (object.realmStore == null) {
            object.realmStore = this;
            tables.computeIfAbsent(object.getClass(), type -> new CopyOnWriteArrayList<>()).add(object);
            for (Field f : model.backlinks) Model.set(object, f, backlinks(object, f));
        }
        for (Field f : model.fields) {
            Object value = Model.get(object, f);
            if (f.getType() == RealmList.class) {
                RealmList<?> list = ownList(object, f);
                list.reset(storeAll(list.elements(), done));
            } else if (value instanceof RealmObject) {
                RealmObject target = (RealmObject) value;
                Model.set(object, f, target.realmDeleted ? null : store(target, done));
            }
        }
        return object;
    }

    private Object[] storeAll(Object[] elements, Map<RealmObject, RealmObject> done) {
        List<Object> stored = new ArrayList<>(elements.length);
        for (Object e : elements) {
            if (e instanceof RealmObject) {
                if (!((RealmObject) e).realmDeleted) stored.add(store((RealmObject) e, done));
            } else if (e != null) {
                stored.add(e);
            }
        }
        return stored.toArray();
    }

    /** The row's own managed list in field f, made from whatever list (or null) the field holds. */
    private RealmList<?> ownList(RealmObject row, Field f) {
        RealmList<?> list = (RealmList<?>) Model.get(row, f);
        if (list == null || (list.owner != null && list.owner != row)) {
            RealmList<?> fresh = new RealmList<>();
            if (list != null) fresh.reset(list.elements());
            Model.set(row, f, list = fresh);
        }
        list.owner = row;
        list.store = this;
        return list;
    }

    /** The live results behind a @LinkingObjects field: the objects whose named list holds this one. */
    private RealmResults<?> backlinks(RealmObject object, Field f) {
        Class<?> source = Model.target(f);
        Field list = Model.of(source).field(f.getAnnotation(LinkingObjects.class).value());
        RealmQuery<?> query = new RealmQuery<>(null, this, source).filter(row -> {
            RealmList<?> l = (RealmList<?>) Model.get(row, list);
            if (l != null) {
                for (Object e : l.elements()) {
                    if (e == object) return true;
                }
            }
            return false;
        });
        return query.findAll();
    }

    void delete(RealmObject object) {
        checkWrite();
        if (object.realmStore != this) throw new IllegalStateException("This object is not a row of this Realm.");
        table(object.getClass()).removeIf(row -> row == object);
        object.realmStore = null;
        object.realmDeleted = true;
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                for (Field f : Model.of(row.getClass()).fields) {
                    Object value = Model.get(row, f);
                    if (value == object) {
                        Model.set(row, f, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeObject(object);
                    }
                }
            }
        }
    }

    // Snapshots for rollback and change detection.

    private static final class Snapshot {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
    }

    private static final class ListImage {
        final RealmList<?> list;
        final Object[] elements;

        ListImage(RealmList<?> list) {
            this.list = list;
            this.elements = list.elements();
        }

        boolean matches(Object current) {
            return current == list && sameElements(elements, list.elements());
        }
    }

    private Snapshot snapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject row : e.getValue()) s.values.put(row, read(row));
        }
        return s;
    }

    private static Object[] read(RealmObject row) {
        List<Field> fields = Model.of(row.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = Model.get(row, fields.get(i));
            values[i] = value instanceof RealmList ? new ListImage((RealmList<?>) value) : value;
        }
        return values;
    }

    private boolean changedSince(Snapshot s) {
        Set<Class<?>> types = new java.util.HashSet<>(s.tables.keySet());
        types.addAll(tables.keySet());
        for (Class<?> type : types) {
            List<RealmObject> before = s.tables.getOrDefault(type, Collections.emptyList());
            if (!sameElements(before.toArray(), table(type).toArray())) return true;
        }
        for (Map.Entry<RealmObject, Object[]> e : s.values.entrySet()) {
            RealmObject row = e.getKey();
            if (row.realmStore != this) continue;
            List<Field> fields = Model.of(row.getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                Object before = e.getValue()[i];
                Object now = Model.get(row, fields.get(i));
                if (before instanceof ListImage ? !((ListImage) before).matches(now)
                        : before instanceof RealmObject || now instanceof RealmObject ? before != now
                        : !Objects.equals(before, now)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void restore(Snapshot s) {
        Set<RealmObject> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        kept.addAll(s.values.keySet());
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                if (kept.contains(row)) continue;
                row.realmStore = null;
                for (Field f : Model.of(row.getClass()).backlinks) Model.set(row, f, null);
            }
        }
        tables.keySet().retainAll(s.tables.keySet());
        for (Map.Entry<Class<?>, List<RealmObject>> e : s.tables.entrySet()) {
            tables.put(e.getKey(), new CopyOnWriteArrayList<>(e.getValue()));
        }
        for (Map.Entry<RealmObject, Object[]> e : s.values.entrySet()) {
            RealmObject row = e.getKey();
            row.realmStore = this;
            row.realmDeleted = false;
            List<Field> fields = Model.of(row.getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                Object value = e.getValue()[i];
                if (value instanceof ListImage) {
                    ListImage image = (ListImage) value;
                    image.list.reset(image.elements);
                    image.list.owner = row;
                    image.list.store = this;
                    value = image.list;
                }
                Model.set(row, fields.get(i), value);
            }
        }
    }

    private static boolean sameElements(Object[] a, Object[] b) {
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i] == b[i]) continue;
            if (a[i] instanceof RealmObject || b[i] instanceof RealmObject || !Objects.equals(a[i], b[i])) return false;
        }
        return true;
    }

    // Change listeners, called on the looper of the thread that added them.

    void addListener(RealmResults<?> results, RealmChangeListener<?> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        registrations.add(new Registration(results, listener, new Handler(looper)));
    }

    void removeListener(RealmResults<?> results, RealmChangeListener<?> listener) {
        registrations.removeIf(r -> r.results == results && r.listener == listener);
    }

    boolean isListened(RealmResults<?> results) {
        for (Registration r : registrations) {
            if (r.results == results) return true;
        }
        return false;
    }

    private static final class Registration {
        final RealmResults<?> results;
        final RealmChangeListener<?> listener;
        final Handler handler;

        Registration(RealmResults<?> results, RealmChangeListener<?> listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void deliver() {
            results.refresh();
            ((RealmChangeListener) listener).onChange(results);
        }
    }
}
