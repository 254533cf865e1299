// Stand-in for Realm, written from the app's calls (not Realm's code): adds a row under a primary key.
package io.realm.internal;

public class OsObject {

    private OsObject() {
    }

    /** Throws when a row already holds the key; returns the new row's index. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        if (table.findFirst(table.getColumnName(primaryKeyColumnIndex), primaryKeyValue) != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        Object row = table.newRow();
        table.setValue(row, table.getColumnName(primaryKeyColumnIndex), primaryKeyValue);
        return table.addRow(row);
    }
}
