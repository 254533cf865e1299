// Stand-in for Realm, written from the app's calls (not Realm's code): typed access to an in-memory object store.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored objects are plain instances of the model classes, held by the store; queries return
 * those instances, so a change made to one inside a transaction is the stored value. copyToRealm
 * stores a copy, and later changes to the object that was passed in are not stored.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** The default configuration, made on first use when none has been set. */
    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
        return getInstance(defaultConfiguration);
    }

    /** Null until getDefaultInstance has run. */
    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, store.table(clazz), null, false);
    }

    /** Runs the transaction and commits it; when it throws, the write lock is released and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.endTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Runs the transaction on a background thread with its own instance. The callbacks run on this
     * thread's Looper when it has one, else on the background thread.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkIfValid();
        final Looper looper = Looper.myLooper();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm backgroundRealm = Realm.getInstance(configuration);
                Throwable failure = null;
                try {
                    backgroundRealm.executeTransaction(transaction);
                } catch (Throwable e) {
                    failure = e;
                } finally {
                    backgroundRealm.close();
                }
                final Throwable error = failure;
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (onSuccess != null) onSuccess.onSuccess();
                        } else if (onError != null) {
                            onError.onError(error);
                        }
                    }
                };
                if (looper != null) {
                    new Handler(looper).post(callback);
                } else {
                    callback.run();
                }
            }
        }, "RealmAsyncTransaction").start();
    }

    /** Stores a copy of the object (and of the objects it links to); a primary key already stored throws. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        store.checkInTransaction();
        return copyToStore(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkIfValid();
        store.checkInTransaction();
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToStore(object, false, copies));
        }
        return stored;
    }

    /** Stores copies, overwriting every field of a stored object with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        store.checkInTransaction();
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            copyToStore(object, true, copies);
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return store.table(clazz);
    }

    /**
     * Adds a row under the primary key and returns the generated proxy over it, or the stored
     * object itself when the model class has no proxy class.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        store.checkInTransaction();
        Table table = store.table(clazz);
        long rowIndex = table.getPrimaryKey() == null
                ? table.addRow(table.newRow())
                : OsObject.createRowWithPrimaryKey(table, table.getColumnIndex(table.getPrimaryKey()), primaryKeyValue);
        Row row = table.getUncheckedRow(rowIndex);
        Class<?> proxyClass = proxyClassOf(clazz);
        if (proxyClass == null) {
            RealmModel stored = (RealmModel) row.getStoredObject();
            if (stored instanceof RealmObject) {
                ((RealmObject) stored).managedBy = table;
            }
            return clazz.cast(stored);
        }
        RealmObjectContext context = objectContext.get();
        context.set(this, row, getSchema().getColumnInfo(clazz), acceptDefaultValue, excludeFields);
        try {
            Constructor<?> constructor = proxyClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return clazz.cast(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create a proxy for " + clazz.getSimpleName() + ": " + e);
        } finally {
            context.clear();
        }
    }

    /** The generated io.realm.<Name>RealmProxy of a model class, or null when the tree has none for it. */
    static Class<?> proxyClassOf(Class<?> modelClass) {
        try {
            Class<?> proxyClass = Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy", false, modelClass.getClassLoader());
            return modelClass.isAssignableFrom(proxyClass) ? proxyClass : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copyToStore(E object, boolean update, Map<Object, Object> copies) {
        if (object == null) {
            return null;
        }
        Object copied = copies.get(object);
        if (copied != null) {
            return (E) copied;
        }
        if (store.holds(object)) {
            return object;
        }
        Class<?> modelClass = object.getClass();
        while (RealmObjectProxy.class.isAssignableFrom(modelClass)) {
            modelClass = modelClass.getSuperclass();
        }
        Table table = store.table(modelClass);
        Object target = null;
        String primaryKey = table.getPrimaryKey();
        if (primaryKey != null) {
            Object key = table.getValue(object, primaryKey);
            long index = table.findFirst(primaryKey, key);
            if (index != Table.NO_MATCH) {
                if (!update) {
                    Table.throwDuplicatePrimaryKeyException(key);
                }
                target = table.getRows().get((int) index);
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = table.newRow();
        }
        copies.put(object, target);
        for (String column : table.getColumnNames()) {
            Object value = table.getValue(object, column);
            if (value instanceof RealmModel) {
                value = copyToStore(value, update, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> storedList = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    storedList.add(element instanceof RealmModel ? copyToStore(element, update, copies) : element);
                }
                value = storedList;
            }
            table.setValue(target, column, value);
        }
        if (isNew) {
            if (target instanceof RealmObject) {
                ((RealmObject) target).managedBy = table;
            }
            table.addRow(target);
        }
        return (E) target;
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
