// Realm's internal setter API is only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/* Writes an already converted value into the property. */
final class DeviceSpecialSetValue49(
   private val obj: RealmObjectReference<out BaseRealmObject>,
   private val key: Long

) : (RealmValue) -> Unit {
    /**
     * Nothing is checked or converted here. The caller must pass a value that already fits the
     * property under this key.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
