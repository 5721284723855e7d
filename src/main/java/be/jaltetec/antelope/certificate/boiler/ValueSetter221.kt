/*
 * Writes an already-built native transport value straight into one property of a managed Realm
 * object, identified by the stored object reference and property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Sets a property directly from a native transport value.
 */
class ValueSetter221(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    public override fun invoke(realmValue: RealmValue) {
        // This class does no conversion or checking of its own, so the caller must supply a
        // transport that matches the property's type.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
