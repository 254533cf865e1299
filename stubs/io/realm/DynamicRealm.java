// Stand-in for Realm, written from the app's calls (not Realm's code): access to the in-memory store by class name, as a migration uses it.
package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.Table;

public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        return new RealmQuery<>(this, tableOf(className), null, true);
    }

    /** Deletes every object of the class; only inside a write transaction. */
    public void delete(String className) {
        checkIfValid();
        store.checkInTransaction();
        tableOf(className).clear();
    }

    /** Adds an object under the class's primary key; only inside a write transaction. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkIfValid();
        store.checkInTransaction();
        Table table = tableOf(className);
        if (table.getPrimaryKey() == null) {
            throw new IllegalArgumentException("Class '" + className + "' has no primary key.");
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, table.getColumnIndex(table.getPrimaryKey()), primaryKeyValue);
        return new DynamicRealmObject(this, table, table.getRows().get((int) rowIndex));
    }

    private Table tableOf(String className) {
        Table table = store.table(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return table;
    }
}
