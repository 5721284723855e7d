/*
 * A function object that writes one property of a managed Device, chosen by its numeric property
 * key, from a raw Realm value.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

internal class DeviceSetValueAction1(
    private val obj: RealmObjectReference<Device>,
    private val key: Long
) : (Any?) -> Unit {
    /**
     * The argument must be a RealmValue, otherwise the cast throws; its underlying realm_value_t
     * is passed on to invokeRealmValue.
     */
    override fun invoke(p1: Any?) {
        (p1 as RealmValue).value.let(::invokeRealmValue)
    }

    fun invokeRealmValue(realmValue: realm_value_t) {
        // The raw value is rewrapped as a RealmValue, and the key becomes a PropertyKey on each
        // call.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(realmValue))
    }
}
