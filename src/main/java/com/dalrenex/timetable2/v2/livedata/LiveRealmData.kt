/*
 * Exposes a Realm query result as LiveData whose value is replaced each time Realm reports a
 * change to that result.
 */
package com.dalrenex.timetable2.v2.livedata

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class LiveRealmData<T: RealmModel> (
    private val results: RealmResults<T>?
): LiveData<RealmResults<T>>() {
    private val listener = RealmChangeListener<RealmResults<T>> { value = it }

    override fun onActive() {
        // With null results no listener is attached, so the value is never set.
        results?.addChangeListener(listener)
    }

    override fun onInactive() {
        results?.removeChangeListener(listener)
    }
}
