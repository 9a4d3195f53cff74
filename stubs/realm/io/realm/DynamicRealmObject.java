// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs).
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** An object in a migration, read and written by field name. */
public class DynamicRealmObject {
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        values.put(fieldName, value);
    }
}
