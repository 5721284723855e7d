@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

// Writes a transport value into the column with the given key of a managed object.
class BoilerValueSetter(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
    /**
     * The key must name a column of obj's class, and the value is written as given, without
     * conversion.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
