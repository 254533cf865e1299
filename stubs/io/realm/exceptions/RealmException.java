// Stand-in for Realm, written from the app's calls (not Realm's code): the error a store operation throws.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
