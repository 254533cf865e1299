// Stand-in for Realm, written from the app's calls (not Realm's code): the column indices of one class, by field name.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> columnIndices;
    private final boolean mutable;

    protected ColumnInfo(int columnCount) {
        this.columnIndices = new LinkedHashMap<>(columnCount);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.columnIndices = new LinkedHashMap<>(src.columnIndices);
        this.mutable = mutable;
    }

    /** Records and returns the column's index in the class's schema, or -1 when it has no such column. */
    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        if (!mutable) {
            throw new UnsupportedOperationException("Attempt to modify an immutable ColumnInfo");
        }
        long index = objectSchemaInfo.getColumnIndex(columnName);
        columnIndices.put(columnName, index);
        return index;
    }

    public long getColumnIndex(String columnName) {
        Long index = columnIndices.get(columnName);
        return index == null ? -1 : index;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
