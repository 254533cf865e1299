// Stand-in for Realm, written from the app's calls (not Realm's code): one stored object read and written by field name.
package io.realm;

import io.realm.internal.Table;

public class DynamicRealmObject {
    private final BaseRealm realm;
    private final Table table;
    private final Object storedObject;

    DynamicRealmObject(BaseRealm realm, Table table, Object storedObject) {
        this.realm = realm;
        this.table = table;
        this.storedObject = storedObject;
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    /** A null value reads as 0. */
    public int getInt(String fieldName) {
        Object value = get(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** A null value reads as 0. */
    public long getLong(String fieldName) {
        Object value = get(fieldName);
        return value == null ? 0 : ((Number) value).longValue();
    }

    /** A null value reads as false. */
    public boolean getBoolean(String fieldName) {
        Object value = get(fieldName);
        return value != null && (Boolean) value;
    }

    /** Numbers are converted to the field's type; a DynamicRealmObject value stores the object it stands for. */
    public void set(String fieldName, Object value) {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        table.setValue(storedObject, fieldName, value instanceof DynamicRealmObject ? ((DynamicRealmObject) value).storedObject : value);
    }

    /** Removes the object; only inside a write transaction. */
    public void deleteFromRealm() {
        realm.checkIfValid();
        realm.store.checkInTransaction();
        if (!table.removeRow(storedObject)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }

    private Object get(String fieldName) {
        realm.checkIfValid();
        return table.getValue(storedObject, fieldName);
    }
}
