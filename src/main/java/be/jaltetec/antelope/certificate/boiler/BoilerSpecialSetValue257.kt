/*
 * Writes a given RealmValue transport directly into one property of a managed object by key. No
 * import, conversion or allocation happens here; the transport's memory belongs to the caller.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

internal class BoilerSpecialSetValue257(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: Long):
    (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
