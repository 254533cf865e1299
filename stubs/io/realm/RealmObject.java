// Stand-in for Realm, written from the app's calls (not Realm's code): the base class of the stored model classes.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

public abstract class RealmObject implements RealmModel {
    /** The table that stores this object, or null while it is unmanaged. */
    transient Table managedBy;

    /** A generated proxy takes its store and row from the thread's object context as it is built. */
    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /** Removes the stored object; only inside a write transaction. */
    public final void deleteFromRealm() {
        Table table = managedBy;
        Object storedObject = this;
        if (this instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm();
            table = row == null ? null : row.getTable();
            storedObject = row == null ? null : row.getStoredObject();
        }
        RealmStore store = table == null ? null : RealmStore.holding(table);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        if (!table.removeRow(storedObject)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }

    /** An unmanaged object is valid; a stored one until it is deleted. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
            return row != null && row.isValid();
        }
        if (object instanceof RealmObject && ((RealmObject) object).managedBy != null) {
            RealmObject realmObject = (RealmObject) object;
            return realmObject.managedBy.indexOf(realmObject) != Table.NO_MATCH;
        }
        return true;
    }
}
