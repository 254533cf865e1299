// Stand-in for Realm, written from the app's calls (not Realm's code): the list type of a to-many field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
