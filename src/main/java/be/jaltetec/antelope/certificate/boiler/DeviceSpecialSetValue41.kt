/*
 * Writes an already converted RealmValue into the Device property named by key, with no conversion
 * or checks of its own.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class DeviceSpecialSetValue41(
    private val obj: RealmObjectReference<Device>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
