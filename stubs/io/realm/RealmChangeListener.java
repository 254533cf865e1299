// Stand-in for Realm, written from the app's calls (not Realm's code): told after each write to the store it watches.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
