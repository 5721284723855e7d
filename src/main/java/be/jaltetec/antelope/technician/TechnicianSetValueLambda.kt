@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.technician

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

// Writes a transport value into the given property key of a managed Technician.
class TechnicianSetValueLambda(val obj: RealmObjectReference<Technician>, val key: Long) : (RealmValue) -> Unit {
    /**
     * This lets the object serve as a (RealmValue) -> Unit callback, and each call writes the
     * value under key unconverted.
     */
    override fun invoke(value: RealmValue) {
        setValue(value)
    }
    fun setValue(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
