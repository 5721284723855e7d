/*
 * Forwards a RealmValue that is already in transport form straight to the Address field named by
 * key, with no conversion, checking or allocation of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value to the field.
class AddressSpecialSetValue53(val `obj`:RealmObjectReference<Address>, val key: Long): (RealmValue) -> Unit {
    override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(key), realmValue)
    }
}
