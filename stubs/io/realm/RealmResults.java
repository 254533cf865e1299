// Stand-in for Realm, written from the app's calls (not Realm's code): the objects a query matched, refreshed after each write.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the matches as of the query or the last commit. Results with change listeners run their
 * query again after every commit to the store and then tell the listeners.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final String distinctField;
    private final Map<RealmChangeListener<RealmResults<E>>, Looper> listeners = Collections.synchronizedMap(
            new LinkedHashMap<RealmChangeListener<RealmResults<E>>, Looper>());
    private volatile List<Object> rows;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder, String distinctField) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.distinctField = distinctField;
        this.rows = evaluate();
    }

    @Override
    public E get(int location) {
        return query.wrap(rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The same objects ordered by the field; null values come first in ascending order. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(where(), fieldName, sortOrder, null);
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.table, this, query.isDynamic());
    }

    /** Deletes every object of the results from the store; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        query.realm.checkIfValid();
        query.realm.store.checkInTransaction();
        List<Object> deleted = rows;
        rows = new ArrayList<>();
        for (Object row : deleted) {
            query.table.removeRow(row);
        }
        return !deleted.isEmpty();
    }

    /** The listener is called on this thread's Looper when it has one, else on the thread that commits. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.put(listener, Looper.myLooper());
        query.realm.store.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            query.realm.store.stopObserving(this);
        }
    }

    /** The matches as they stand now, for a query made on these results. */
    List<Object> rows() {
        return evaluate();
    }

    /** Results of a closed instance stop listening. */
    void refreshAndNotify() {
        if (query.realm.closed) {
            query.realm.store.stopObserving(this);
            return;
        }
        rows = evaluate();
        List<Map.Entry<RealmChangeListener<RealmResults<E>>, Looper>> entries;
        synchronized (listeners) {
            entries = new ArrayList<>(listeners.entrySet());
        }
        for (Map.Entry<RealmChangeListener<RealmResults<E>>, Looper> entry : entries) {
            final RealmChangeListener<RealmResults<E>> listener = entry.getKey();
            Looper looper = entry.getValue();
            if (looper != null && looper != Looper.myLooper()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChange(RealmResults.this);
                    }
                });
            } else {
                listener.onChange(this);
            }
        }
    }

    private List<Object> evaluate() {
        List<Object> matches = query.matchingRows();
        if (distinctField != null) {
            List<Object> distinct = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (Object row : matches) {
                if (seen.add(distinctKey(query.table.getValue(row, distinctField)))) {
                    distinct.add(row);
                }
            }
            matches = distinct;
        }
        if (sortField != null) {
            final String field = sortField;
            final int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(matches, new Comparator<Object>() {
                @Override
                public int compare(Object left, Object right) {
                    return direction * compareValues(query.table.getValue(left, field), query.table.getValue(right, field));
                }
            });
        }
        return matches;
    }

    /** Integral numbers of any boxed type count as one value. */
    private static Object distinctKey(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return ((Comparable) left).compareTo(right);
    }
}
