package be.jaltetec.antelope.certificate.shutdown

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes the given raw value to the property with the given key.
 */
class RealmValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The key is wrapped as a PropertyKey on each call, and the value is written unchanged.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
