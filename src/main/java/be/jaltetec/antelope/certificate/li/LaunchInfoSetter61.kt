/*
 * Passes an encoded RealmValue straight to the property selected by the stored key, after wrapping
 * that key as a PropertyKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Keeps just the object reference and raw key; each call supplies the value to write.
 */
class LaunchInfoSetter61(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
