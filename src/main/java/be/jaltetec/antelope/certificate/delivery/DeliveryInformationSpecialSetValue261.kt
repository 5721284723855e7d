// Realm's internal API is used the same way the library's inlined setter does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted RealmValue straight into the property of obj named by key; it does
 * no import or owner check itself, so the caller must build a valid transport value.
 */
class DeliveryInformationSpecialSetValue261(obj: RealmObjectReference<*>, key: Long) : (RealmValue) -> Unit {

    val obj: RealmObjectReference<*>

    val key: Long

    init {
        this.obj = obj
        this.key = key
    }

    public override fun invoke(realmValue: RealmValue) {
        // The raw key is wrapped in PropertyKey on each call.
        return RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
