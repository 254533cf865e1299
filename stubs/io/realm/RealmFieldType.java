// Stand-in for Realm, written from the app's calls (not Realm's code): the property types the generated proxies declare.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING
}
