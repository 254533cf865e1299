// Stand-in for Realm, written from the app's calls (not Realm's code): one class's fields, edited by a migration.
package io.realm;

import io.realm.internal.Table;

import java.util.Arrays;
import java.util.List;

/** Each edit is recorded in the class's table at once; new fields get null, or their type's default when required. */
public class RealmObjectSchema {
    private final BaseRealm realm;
    private final Table table;

    RealmObjectSchema(BaseRealm realm, Table table) {
        this.realm = realm;
        this.table = table;
    }

    /** A primitive type or REQUIRED makes the field required; PRIMARY_KEY also makes it the key. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> attributeList = Arrays.asList(attributes);
        boolean required = fieldType.isPrimitive() || attributeList.contains(FieldAttribute.REQUIRED)
                || attributeList.contains(FieldAttribute.PRIMARY_KEY);
        table.addColumn(fieldName, fieldType, required);
        if (attributeList.contains(FieldAttribute.PRIMARY_KEY)) {
            table.setPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumn(fieldName, RealmModel.class, false);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumn(fieldName, RealmList.class, false);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(fieldName);
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        table.addIndex(fieldName);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        table.setRequired(fieldName, !nullable);
        return this;
    }

    /** Making a field required gives every stored null the type's default. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        table.setRequired(fieldName, required);
        return this;
    }

    public boolean isRequired(String fieldName) {
        return table.isRequired(fieldName);
    }

    /** Runs the function on every stored object of the class. */
    public RealmObjectSchema transform(Function function) {
        for (Object row : table.getRows()) {
            function.apply(new DynamicRealmObject(realm, table, row));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
