// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import androidx.annotation.Nullable;

/**
 * A query over the rows of one model class. Conditions are checked against the rows each time the
 * query is evaluated, so results built from it stay live.
 */
public class RealmQuery<E> {
    /** The instance that made the query; null for the linking objects of a row. */
    final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<Object>> order = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, RealmStore store, Class<?> clazz) {
        this.realm = realm;
        this.store = store;
        this.clazz = (Class<E>) clazz;
    }

    RealmQuery<E> filter(Predicate<Object> condition) {
        conditions.add(condition);
        return this;
    }

    /** Field equals value; a dotted name such as "user.subId" follows links and linking objects. */
    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        String[] path = fieldName.split("\\.");
        Model.checkPath(clazz, path);
        return filter(row -> matches(row, path, 0, value));
    }

    private static boolean matches(Object object, String[] path, int i, Object value) {
        Object v = Model.of(object.getClass()).value(object, path[i]);
        if (i == path.length - 1) return Objects.equals(v, value);
        if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) {
                if (e != null && matches(e, path, i + 1, value)) return true;
            }
            return false;
        }
        return v != null && matches(v, path, i + 1, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order.add(comparator(fieldName, sortOrder));
        return this;
    }

    Comparator<Object> comparator(String fieldName, Sort sortOrder) {
        Field f = Model.of(clazz).field(fieldName);
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<Object> c = Comparator.comparing(row -> (Comparable) Model.get(row, f), Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? c.reversed() : c;
    }

    public RealmResults<E> findAll() {
        checkOpen();
        return new RealmResults<>(this, store, new ArrayList<>(order));
    }

    @Nullable
    public E findFirst() {
        checkOpen();
        List<E> rows = evaluate(order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a number field over the matching rows, or null when there is none. */
    @Nullable
    public Number max(String fieldName) {
        checkOpen();
        Field f = Model.of(clazz).field(fieldName);
        Number max = null;
        for (E row : evaluate(new ArrayList<>())) {
            Number n = (Number) Model.get(row, f);
            if (n == null) continue;
            Number v = n instanceof Double || n instanceof Float ? (Number) n.doubleValue() : (Number) n.longValue();
            if (max == null || (v instanceof Long ? v.longValue() > max.longValue() : v.doubleValue() > max.doubleValue())) {
                max = v;
            }
        }
        return max;
    }

    /** The matching rows in table order, then stably sorted by each ordering in turn. */
    List<E> evaluate(List<Comparator<Object>> orderings) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : store.table(clazz)) {
            boolean matching = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    matching = false;
                    break;
                }
            }
            if (matching) rows.add(clazz.cast(row));
        }
        for (Comparator<Object> c : orderings) rows.sort(c);
        return rows;
    }

    private void checkOpen() {
        if (realm != null && realm.isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
