/*
 * Exposes RealmResults as LiveData and publishes each Realm change notification as the new value,
 * but only while an observer is active.
 */
package be.jaltetec.antelope.utils

import androidx.lifecycle.LiveData

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class LiveRealmData<T : RealmModel>(private val results: RealmResults<T>) : LiveData<RealmResults<T>>() {
    private val listener = RealmChangeListener<RealmResults<T>> { value = it }

    init {
        // Observers receive the current results at once, before any change fires.
        value = results
    }

    override fun onActive() {
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
