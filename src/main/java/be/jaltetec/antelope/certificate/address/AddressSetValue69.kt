/*
 * Passes an already converted RealmValue straight to the native setter for property key of obj.
 * Nothing is copied, allocated or validated here, so the caller must supply a value that matches
 * the property's type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted value into the property [key] of [obj].
 */
class AddressSetValue69(
    val obj: RealmObjectReference<*>,
    val key: PropertyKey
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(obj, key,
            realmValue)
}
