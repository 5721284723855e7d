/*
 * Supplies a Realm and its configuration; DefaultRealmProvider returns the shared instance.
 */
package be.jaltetec.antelope

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

interface RealmProvider {
    fun openRealm(): Realm
    val config: RealmConfiguration
}
