// Stand-in for Realm, written from the app's calls (not Realm's code): conditions on the stored objects of one class.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Conditions are joined by AND; or() starts another alternative, and AND binds tighter than OR.
 * beginGroup()/endGroup() bracket conditions like parentheses. Fields are found by name.
 */
public class RealmQuery<E> {
    final BaseRealm realm;
    final Table table;
    private final RealmResults<E> parent;
    private final boolean dynamic;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(BaseRealm realm, Table table, RealmResults<E> parent, boolean dynamic) {
        this.realm = realm;
        this.table = table;
        this.parent = parent;
        this.dynamic = dynamic;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        checkField(fieldName);
        final String field = fieldName;
        final Object expected = value;
        groups.peek().add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return Table.valuesEqual(table.getValue(row, field), expected);
            }
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        checkField(fieldName);
        final String field = fieldName;
        final String part = value;
        groups.peek().add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = table.getValue(row, field);
                return stored instanceof String && part != null && ((String) stored).contains(part);
            }
        });
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup().");
        }
        Group group = groups.pop();
        groups.peek().add(group);
        return this;
    }

    /** The greatest value of the field among the matches, or null when none has a value. */
    public Number max(String fieldName) {
        checkField(fieldName);
        Number max = null;
        for (Object row : matchingRows()) {
            Object value = table.getValue(row, fieldName);
            if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max.doubleValue())) {
                max = (Number) value;
            }
        }
        if (max == null) {
            return null;
        }
        if (max instanceof Double || max instanceof Float) {
            return max.doubleValue();
        }
        return max.longValue();
    }

    public E findFirst() {
        List<Object> rows = matchingRows();
        return rows.isEmpty() ? null : wrap(rows.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null, null);
    }

    /** The matches, keeping only the first object for each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        checkField(fieldName);
        return new RealmResults<>(this, null, null, fieldName);
    }

    /** The stored objects, from the table or from the results this query was made on, that meet the conditions. */
    List<Object> matchingRows() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for a beginGroup().");
        }
        realm.checkIfValid();
        Group root = groups.peek();
        List<Object> rows = new ArrayList<>();
        for (Object row : parent == null ? table.getRows() : parent.rows()) {
            if (root.matches(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    E wrap(Object row) {
        return dynamic ? (E) new DynamicRealmObject(realm, table, row) : (E) row;
    }

    boolean isDynamic() {
        return dynamic;
    }

    private void checkField(String fieldName) {
        if (!table.hasColumn(fieldName)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        }
    }

    private interface Condition {
        boolean matches(Object row);
    }

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        void add(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        @Override
        public boolean matches(Object row) {
            for (List<Condition> conditions : alternatives) {
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }
}
