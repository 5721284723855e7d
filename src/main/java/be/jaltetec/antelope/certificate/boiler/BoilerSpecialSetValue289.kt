/*
 * Writes an already converted RealmValue into the property with the stored key of the referenced
 * object.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class BoilerSpecialSetValue289(
    private val obj: RealmObjectReference<*>,
    private val key: Long,

) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // No conversion or copy is done here, so the value must already be in the transport form
        // that setValueTransportByKey expects.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue,
            )
    }
}
