// Stand-in for Realm, written from the app's calls (not Realm's code): reads and writes one stored object's fields by column index.
package io.realm.internal;

public class Row {
    private final Table table;
    private final Object storedObject;

    public Row(Table table, Object storedObject) {
        this.table = table;
        this.storedObject = storedObject;
    }

    public Table getTable() {
        return table;
    }

    /** The row's current position in its table, or Table.NO_MATCH once it has been deleted. */
    public long getIndex() {
        return table.indexOf(storedObject);
    }

    public boolean isValid() {
        return getIndex() != Table.NO_MATCH;
    }

    public Object getStoredObject() {
        return storedObject;
    }

    /** A null value reads as 0 and a boolean as 1 or 0. */
    public long getLong(long columnIndex) {
        Object value = table.getValue(storedObject, table.getColumnName(columnIndex));
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value == null ? 0 : ((Number) value).longValue();
    }

    public String getString(long columnIndex) {
        return (String) table.getValue(storedObject, table.getColumnName(columnIndex));
    }

    public boolean isNull(long columnIndex) {
        return table.getValue(storedObject, table.getColumnName(columnIndex)) == null;
    }

    public void setLong(long columnIndex, long value) {
        table.setValue(storedObject, table.getColumnName(columnIndex), value);
    }

    public void setNull(long columnIndex) {
        table.setValue(storedObject, table.getColumnName(columnIndex), null);
    }

    public void setString(long columnIndex, String value) {
        table.setValue(storedObject, table.getColumnName(columnIndex), value);
    }
}
