/*
 * Writes an already converted native RealmValue straight into the Address property named by the
 * numeric key, with no conversion, ownership check or copying.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class AddressTransportSetter(val obj: RealmObjectReference<be.jaltetec.antelope.certificate.address.Address>, val key: Long) :
    Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
