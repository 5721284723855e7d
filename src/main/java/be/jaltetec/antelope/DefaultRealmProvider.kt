/*
 * Hands out one process-wide Realm, opened lazily from the shared configuration and wrapped so a
 * caller's close leaves it open.
 */
package be.jaltetec.antelope

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

class DefaultRealmProvider : RealmProvider {

    override val config: RealmConfiguration
        get() = RealmConfigurationProvider.realmConfig


    companion object {
        private val globalRealm: Realm by lazy { Realm.open(RealmConfigurationProvider.realmConfig) }
    }

    override fun openRealm(): Realm = NonClosableRealm(globalRealm)

}
