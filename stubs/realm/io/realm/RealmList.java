// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A list field of a model. Unmanaged it is a plain list; once its owner is stored it belongs to
 * that row, and adding to it (inside a write transaction) stores the element too, merging an
 * unmanaged object into the row with the same primary key. Reads never lock: the elements are an
 * array replaced on every change, so a reader on another thread always sees a whole list.
 */
public class RealmList<E> extends AbstractList<E> {
    private volatile Object[] items = new Object[0];
    /** The store and row this list belongs to; both null while unmanaged. */
    transient RealmStore store;
    transient RealmObject owner;

    public RealmList() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        return (E) items[location];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public Iterator<E> iterator() {
        @SuppressWarnings("unchecked") List<E> snapshot = (List<E>) Arrays.asList(items);
        return snapshot.iterator();
    }

    @Override
    public void add(int location, E element) {
        Object value = element;
        RealmStore s = store;
        if (s != null) {
            s.checkWrite();
            value = element instanceof RealmObject ? s.store((RealmObject) element) : element;
        }
        synchronized (this) {
            Object[] old = items;
            if (location < 0 || location > old.length) throw new IndexOutOfBoundsException("Index: " + location + ", Size: " + old.length);
            Object[] next = new Object[old.length + 1];
            System.arraycopy(old, 0, next, 0, location);
            next[location] = value;
            System.arraycopy(old, location, next, location + 1, old.length - location);
            items = next;
        }
        modCount++;
    }

    Object[] elements() {
        return items;
    }

    void reset(Object[] elements) {
        items = elements;
        modCount++;
    }

    /** Takes the object out of this list wherever it is held (by identity, not equals). */
    synchronized void removeObject(Object object) {
        Object[] old = items;
        int kept = 0;
        Object[] next = new Object[old.length];
        for (Object o : old) {
            if (o != object) next[kept++] = o;
        }
        if (kept != old.length) reset(Arrays.copyOf(next, kept));
    }
}
