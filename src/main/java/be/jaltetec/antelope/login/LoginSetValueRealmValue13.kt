/*
 * Writes a ready-made native RealmValue into the property of a managed Login that the stored key
 * names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.login

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LoginSetValueRealmValue13(
    private val obj: RealmObjectReference<Login>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The value is forwarded unchanged, so the caller must build a transport that fits the
        // property's type.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
