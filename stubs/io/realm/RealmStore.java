// Stand-in for Realm, written from the app's calls (not Realm's code): the in-memory objects of one configuration, shared by all its Realm instances.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store per configuration path, kept for the life of the process. Writes happen inside a
 * transaction, which holds the store's write lock; results with listeners are refreshed and told
 * after each commit.
 */
final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final List<RealmResults<?>> observedResults = new CopyOnWriteArrayList<>();

    private RealmStore() {
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = stores.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            stores.put(configuration.getPath(), store);
        }
        return store;
    }

    /** The store that holds the table, or null. */
    static synchronized RealmStore holding(Table table) {
        for (RealmStore store : stores.values()) {
            if (store.tables().contains(table)) {
                return store;
            }
        }
        return null;
    }

    /** The table of a model class, made on first use. */
    synchronized Table table(Class<?> modelClass) {
        Table table = tables.get(modelClass.getName());
        if (table == null) {
            table = new Table(modelClass);
            tables.put(modelClass.getName(), table);
        }
        return table;
    }

    /** The table with the class name, or null; a model class's table is found by its simple name. */
    synchronized Table table(String className) {
        for (Table table : tables.values()) {
            if (table.getName().equals(className)) {
                return table;
            }
        }
        return null;
    }

    synchronized Table createTable(String className) {
        if (table(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        Table table = new Table(className);
        tables.put(className, table);
        return table;
    }

    synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    /** True when the row is stored in one of this store's tables. */
    boolean holds(Object row) {
        for (Table table : tables()) {
            if (table.indexOf(row) != Table.NO_MATCH) {
                return true;
            }
        }
        return false;
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    /** Changes made before a failed transaction stay: this store keeps no copy to roll back to. */
    void endTransaction() {
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void observe(RealmResults<?> results) {
        if (!observedResults.contains(results)) {
            observedResults.add(results);
        }
    }

    void stopObserving(RealmResults<?> results) {
        observedResults.remove(results);
    }

    void notifyChanged() {
        for (RealmResults<?> results : observedResults) {
            results.refreshAndNotify();
        }
    }
}
