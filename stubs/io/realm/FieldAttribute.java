// Stand-in for Realm, written from the app's calls (not Realm's code): what a schema edit says about a new field.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
