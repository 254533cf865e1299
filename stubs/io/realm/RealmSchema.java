// Stand-in for Realm, written from the app's calls (not Realm's code): the classes of one store, looked up and added by name.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;

/** A model class is in the schema once the store has a table for it, i.e. after its first use. */
public class RealmSchema {
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        Table table = realm.store.table(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(realm, realm.store.createTable(className));
    }

    /** The column indices of a model class, made by its generated proxy class. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Table table = realm.store.table(clazz);
        Class<?> proxyClass = Realm.proxyClassOf(clazz);
        if (proxyClass == null) {
            throw new RealmException(clazz.getSimpleName() + " has no generated proxy class.");
        }
        OsSchemaInfo schemaInfo = new OsSchemaInfo(Collections.singletonList(new OsObjectSchemaInfo(table.getName(), table.getColumnNames())));
        try {
            return (ColumnInfo) proxyClass.getMethod("createColumnInfo", OsSchemaInfo.class).invoke(null, schemaInfo);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot read the columns of " + clazz.getSimpleName() + ": " + e);
        }
    }
}
