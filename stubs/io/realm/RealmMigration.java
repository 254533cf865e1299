// Stand-in for Realm, written from the app's calls (not Realm's code): brings a store's schema and data from one version to another.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
