/*
 * Writes an already converted primitive value into one property of a managed Certification,
 * identified by the key given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class RealmValueSetter1(private val `$obj`: RealmObjectReference<Certification>, private val `$key`: Long) : (RealmValue) -> Unit {
    /**
     * Unwraps the value and delegates, so both entry points write in the same way.
     */
    override operator fun invoke(value: RealmValue) {
        invoke_28b4FhY(value.value)
    }

    /**
     * Rewraps the raw realm_value_t as a RealmValue and hands it straight to the property setter,
     * without any conversion here.
     */
    fun invoke_28b4FhY(realmValue: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), RealmValue(realmValue))
    }
}
