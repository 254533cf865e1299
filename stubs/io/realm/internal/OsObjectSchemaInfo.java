// Stand-in for Realm, written from the app's calls (not Realm's code): the property list of one stored class.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> propertyNames;

    public OsObjectSchemaInfo(String className, List<String> propertyNames) {
        this.className = className;
        this.propertyNames = Collections.unmodifiableList(new ArrayList<>(propertyNames));
    }

    public String getClassName() {
        return className;
    }

    public long getColumnIndex(String propertyName) {
        return propertyNames.indexOf(propertyName);
    }

    public static class Builder {
        private final String className;
        private final List<String> propertyNames;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.propertyNames = new ArrayList<>(persistedPropertyCapacity);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            propertyNames.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, propertyNames);
        }
    }
}
