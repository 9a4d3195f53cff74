// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one class in a migration: name, type, whether null is allowed, and which field
 * is the primary key. Every change returns the schema so that calls chain.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Column> columns = new LinkedHashMap<>();
    private String primaryKey;

    /** Applied to each object by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class Column {
        final Class<?> type;
        boolean nullable;

        Column(Class<?> type, boolean nullable) {
            this.type = type;
            this.nullable = nullable;
        }
    }

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Adds a value field; boxed types and String allow null unless REQUIRED is given. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        columns.put(fieldName, new Column(fieldType, !required));
        return this;
    }

    /** Adds a nullable link to objects of another class. */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        columns.put(fieldName, new Column(RealmObject.class, true));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        column(fieldName);
        columns.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Column column = column(currentFieldName);
        checkNew(newFieldName);
        columns.remove(currentFieldName);
        columns.put(newFieldName, column);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        column(fieldName);
        if (primaryKey != null) throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        column(fieldName).nullable = nullable;
        return this;
    }

    /**
     * Runs the function on every object of this class. The in-memory store holds no data written
     * with an older schema, so a migration here has no objects to run it on.
     */
    public RealmObjectSchema transform(Function function) {
        return this;
    }

    private Column column(String fieldName) {
        Column column = columns.get(fieldName);
        if (column == null) throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        return column;
    }

    private void checkNew(String fieldName) {
        if (columns.containsKey(fieldName)) throw new IllegalStateException("Field already exists in '" + className + "': " + fieldName);
    }
}
