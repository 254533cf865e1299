// Stand-in for Realm, written from the app's calls (not Realm's code): marks a class whose objects can be stored.
package io.realm;

public interface RealmModel {
}
