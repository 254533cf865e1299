// Stand-in for Realm, written from the app's calls (not Realm's code): one in-memory table of stored objects.
package io.realm.internal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Rows are the stored objects themselves: instances of the model class for a typed table, or a
 * map of column name to value for a table that only a schema edit created. A column index is the
 * column's position in getColumnNames().
 */
public class Table {
    public static final long NO_MATCH = -1;

    private static final AtomicLong nextPointer = new AtomicLong(1);
    private static final Map<Long, Table> tablesByPointer = new ConcurrentHashMap<>();

    private final String name;
    private final Class<?> modelClass;
    private final long nativePointer = nextPointer.getAndIncrement();
    private final List<Object> rows = new CopyOnWriteArrayList<>();
    private final List<String> columnNames = new CopyOnWriteArrayList<>();
    private final Map<String, Class<?>> columnTypes = new ConcurrentHashMap<>();
    private final Map<String, Field> fields = new ConcurrentHashMap<>();
    private final Set<String> requiredColumns = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> indexedColumns = Collections.synchronizedSet(new HashSet<String>());
    private volatile String primaryKey;

    /** A table whose rows are instances of modelClass; its columns are the class's stored fields. */
    public Table(Class<?> modelClass) {
        this.name = modelClass.getSimpleName();
        this.modelClass = modelClass;
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> type = modelClass; type != null && type != Object.class && type != RealmObject.class; type = type.getSuperclass()) {
            hierarchy.add(0, type);
        }
        for (Class<?> type : hierarchy) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || field.isAnnotationPresent(LinkingObjects.class)
                        || RealmResults.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                String column = field.getName();
                fields.put(column, field);
                columnNames.add(column);
                columnTypes.put(column, field.getType());
                boolean isPrimaryKey = field.isAnnotationPresent(PrimaryKey.class);
                if (isPrimaryKey) {
                    primaryKey = column;
                }
                if (isPrimaryKey || field.getType().isPrimitive() || field.isAnnotationPresent(Required.class)) {
                    requiredColumns.add(column);
                }
                if (isPrimaryKey || field.isAnnotationPresent(Index.class)) {
                    indexedColumns.add(column);
                }
            }
        }
        tablesByPointer.put(nativePointer, this);
    }

    /** A table made by a schema edit, with no model class: its rows are maps. */
    public Table(String name) {
        this.name = name;
        this.modelClass = null;
        tablesByPointer.put(nativePointer, this);
    }

    public String getName() {
        return name;
    }

    public Class<?> getModelClass() {
        return modelClass;
    }

    public long getNativePtr() {
        return nativePointer;
    }

    public List<String> getColumnNames() {
        return Collections.unmodifiableList(new ArrayList<>(columnNames));
    }

    public long getColumnIndex(String column) {
        return columnNames.indexOf(column);
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public boolean hasColumn(String column) {
        return columnNames.contains(column);
    }

    public Class<?> getColumnType(String column) {
        return columnTypes.get(column);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String column) {
        checkColumn(column);
        primaryKey = column;
        requiredColumns.add(column);
        indexedColumns.add(column);
    }

    public boolean isRequired(String column) {
        checkColumn(column);
        return requiredColumns.contains(column);
    }

    /** A column that becomes required gets its type's default in every row that holds null. */
    public void setRequired(String column, boolean required) {
        checkColumn(column);
        if (!required) {
            requiredColumns.remove(column);
            return;
        }
        requiredColumns.add(column);
        for (Object row : rows) {
            if (getValue(row, column) == null) {
                setValue(row, column, defaultValue(columnTypes.get(column)));
            }
        }
    }

    public void addIndex(String column) {
        checkColumn(column);
        indexedColumns.add(column);
    }

    /** Map rows get the new column with null, or with the type's default when it is required. */
    public void addColumn(String column, Class<?> type, boolean required) {
        if (hasColumn(column)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + column);
        }
        columnNames.add(column);
        columnTypes.put(column, type);
        if (required) {
            requiredColumns.add(column);
        }
        for (Object row : rows) {
            if (row instanceof Map) {
                asMap(row).put(column, required || type == RealmList.class ? defaultValue(type) : null);
            }
        }
    }

    public void removeColumn(String column) {
        checkColumn(column);
        columnNames.remove(column);
        columnTypes.remove(column);
        requiredColumns.remove(column);
        indexedColumns.remove(column);
        if (column.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Object row : rows) {
            if (row instanceof Map) {
                asMap(row).remove(column);
            }
        }
    }

    /** The rows in insertion order; iterating it sees the rows as they were when it began. */
    public List<Object> getRows() {
        return Collections.unmodifiableList(rows);
    }

    public long size() {
        return rows.size();
    }

    /** A new row that is not yet in the table: a model instance with its initial values, or a map. */
    public Object newRow() {
        if (modelClass == null) {
            Map<String, Object> row = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
            for (String column : columnNames) {
                Class<?> type = columnTypes.get(column);
                row.put(column, requiredColumns.contains(column) || type == RealmList.class ? defaultValue(type) : null);
            }
            return row;
        }
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + name + " row: " + e, e);
        }
    }

    public long addRow(Object row) {
        rows.add(row);
        return rows.size() - 1;
    }

    public boolean removeRow(Object row) {
        long index = indexOf(row);
        if (index == NO_MATCH) {
            return false;
        }
        rows.remove((int) index);
        return true;
    }

    public void clear() {
        rows.clear();
    }

    /** Rows are matched by identity, not by equals. */
    public long indexOf(Object row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public Object getValue(Object row, String column) {
        checkColumn(column);
        if (row instanceof Map) {
            return asMap(row).get(column);
        }
        Field field = fieldOf(column);
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers are converted to the column's type, e.g. an Integer 0 stored into a Long column. */
    public void setValue(Object row, String column, Object value) {
        checkColumn(column);
        Class<?> type = columnTypes.get(column);
        if (value == null && requiredColumns.contains(column)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + column + "' to null.");
        }
        Object converted = convert(value, type);
        if (row instanceof Map) {
            asMap(row).put(column, converted);
            return;
        }
        try {
            fieldOf(column).set(row, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The index of the first row whose column equals value, or NO_MATCH. */
    public long findFirst(String column, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (valuesEqual(getValue(rows.get(i), column), value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(getColumnName(columnIndex), value);
    }

    public Row getUncheckedRow(long index) {
        return new Row(this, rows.get((int) index));
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(rows.get((int) rowIndex), getColumnName(columnIndex), value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(rows.get((int) rowIndex), getColumnName(columnIndex), null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(rows.get((int) rowIndex), getColumnName(columnIndex), value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return fromPointer(nativeTablePtr).findFirstLong(columnIndex, value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        fromPointer(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        fromPointer(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmException("Primary key value already exists: " + value + " .");
    }

    /** Numbers compare by value whatever their boxed type, so an Integer 3 equals a Long 3. */
    public static boolean valuesEqual(Object stored, Object value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            if (isIntegral(stored) && isIntegral(value)) {
                return ((Number) stored).longValue() == ((Number) value).longValue();
            }
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored.equals(value);
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private static Table fromPointer(long nativeTablePtr) {
        Table table = tablesByPointer.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalStateException("No table at " + nativeTablePtr);
        }
        return table;
    }

    private Field fieldOf(String column) {
        Field field = fields.get(column);
        if (field == null) {
            throw new IllegalArgumentException("Class '" + name + "' has no Java field for '" + column + "'.");
        }
        return field;
    }

    private void checkColumn(String column) {
        if (!columnNames.contains(column)) {
            throw new IllegalArgumentException("Invalid field name: '" + column + "' in class '" + name + "'.");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object row) {
        return (Map<String, Object>) row;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type == null) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == short.class || type == Short.class) return number.shortValue();
            if (type == byte.class || type == Byte.class) return number.byteValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        }
        if (value instanceof Boolean && (type == long.class || type == Long.class || type == int.class || type == Integer.class)) {
            long number = ((Boolean) value) ? 1 : 0;
            return type == long.class || type == Long.class ? (Object) number : (Object) (int) number;
        }
        return value;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == null) return null;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == short.class || type == Short.class) return (short) 0;
        if (type == byte.class || type == Byte.class) return (byte) 0;
        if (type == float.class || type == Float.class) return 0f;
        if (type == double.class || type == Double.class) return 0d;
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == String.class) return "";
        if (type == RealmList.class) return new RealmList<Object>();
        return null;
    }
}
