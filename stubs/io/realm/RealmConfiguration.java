// Stand-in for Realm, written from the app's calls (not Realm's code): names the in-memory store that a Realm opens.
package io.realm;

public class RealmConfiguration {
    static final String DEFAULT_NAME = "default.realm";

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    /** There is no file: the path is the store's name, so two configurations with one path share their objects. */
    public String getPath() {
        return name;
    }

    /** Stores are made fresh in memory with the current schema, so their version is always 0. */
    public long getSchemaVersion() {
        return 0;
    }

    public static class Builder {

        public Builder() {
        }

        /** A store in memory never holds an older schema, so no migration is ever needed and nothing is deleted. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(DEFAULT_NAME);
        }
    }
}
