/*
 * Provides a callback that stores a ready-made RealmValue directly in one Address property
 * identified by numeric property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class AddressRealmValueSetter77(private val obj: RealmObjectReference<Address>, private val key: Long) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue) {
        // The value passes through unchanged; no copy or owner check happens here.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
