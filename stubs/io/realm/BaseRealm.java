// Stand-in for Realm, written from the app's calls (not Realm's code): what typed and dynamic Realm instances share.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    /** Filled just before a generated proxy is constructed on this thread, and cleared after. */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final RealmStore store;
    volatile boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public void beginTransaction() {
        checkIfValid();
        store.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        store.checkInTransaction();
        store.endTransaction();
        store.notifyChanged();
    }

    /** Closing ends only this instance; the objects stay in the store for the next instance. */
    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
