// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * What the store knows of a model class, read by reflection from its declared fields (the app's
 * Kotlin properties keep their values in backing fields of the same name).
 */
final class Model {
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    /** Stored fields: values, links to objects and RealmLists. */
    final List<Field> fields = new ArrayList<>();
    /** @LinkingObjects fields, computed from the other side and never stored. */
    final List<Field> backlinks = new ArrayList<>();
    final Field primaryKey;
    private final Class<?> type;
    private final Map<String, Field> byName = new HashMap<>();

    private Model(Class<?> type) {
        this.type = type;
        Field key = null;
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()) continue;
                f.setAccessible(true);
                byName.putIfAbsent(f.getName(), f);
                if (f.isAnnotationPresent(LinkingObjects.class)) {
                    backlinks.add(f);
                } else {
                    fields.add(f);
                }
                if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
            }
        }
        primaryKey = key;
    }

    static Model of(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    Field field(String name) {
        Field f = byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in class '" + type.getSimpleName() + "'");
        }
        return f;
    }

    Object value(Object object, String name) {
        return get(object, field(name));
    }

    /** The model class a field leads to: its own type, or the element type of a list or results. */
    static Class<?> target(Field f) {
        if (Collection.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        }
        return f.getType();
    }

    /** Checks a field path such as "user.subId" against the classes it goes through. */
    static void checkPath(Class<?> type, String[] path) {
        for (String name : path) {
            type = target(of(type).field(name));
        }
    }

    <T> T newInstance() {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked") T object = (T) constructor.newInstance();
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an object of " + type.getName(), e);
        }
    }

    static Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field f, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fits a primary key value given as any number to the field's own number type. */
    static Object coerce(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
        }
        return value;
    }

    /** Primary key equality, where 7 and 7L are the same key. */
    static boolean sameKey(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return Objects.equals(a, b);
    }
}
