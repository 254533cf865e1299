// Stand-in for Realm, written from the app's calls (not Realm's code): the order of a sorted result.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
