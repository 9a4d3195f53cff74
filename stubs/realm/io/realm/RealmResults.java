// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The live rows of a query. A read re-evaluates the query when a commit has changed the store
 * since the last evaluation (and on every read inside the reading thread's own write
 * transaction). Results with change listeners, like Realm's on a looper thread, keep their rows
 * until the listeners are called on their looper, so an adapter sees the same rows between two
 * notifications.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    /** The instance that made the results; null for the linking objects of a row. */
    final Realm realm;
    private final RealmQuery<E> query;
    private final RealmStore store;
    private final List<Comparator<Object>> order;
    private volatile List<E> rows;
    private volatile long evaluated;

    RealmResults(RealmQuery<E> query, RealmStore store, List<Comparator<Object>> order) {
        this.realm = query.realm;
        this.query = query;
        this.store = store;
        this.order = order;
    }

    private List<E> rows() {
        if (store.inWrite()) return query.evaluate(order);
        List<E> current = rows;
        long version = store.version();
        if (current == null || (version != evaluated && !store.isListened(this))) {
            current = Collections.unmodifiableList(query.evaluate(order));
            rows = current;
            evaluated = version;
        }
        return current;
    }

    void refresh() {
        long version = store.version();
        rows = Collections.unmodifiableList(query.evaluate(order));
        evaluated = version;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /** The same rows sorted by a field, ascending; the previous order breaks ties. */
    public RealmResults<E> sort(String fieldName) {
        List<Comparator<Object>> sorted = new ArrayList<>(order);
        sorted.add(query.comparator(fieldName, Sort.ASCENDING));
        return new RealmResults<>(query, store, sorted);
    }

    /** Deletes every row in the results; returns whether there were any. Needs a write transaction. */
    public boolean deleteAllFromRealm() {
        store.checkWrite();
        List<E> all = rows();
        for (E row : all) ((RealmObject) row).deleteFromRealm();
        return !all.isEmpty();
    }

    /** Calls the listener on this thread's looper after each commit that changes the store. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.addListener(this, listener);
        if (evaluated != store.version()) refresh();
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }
}
