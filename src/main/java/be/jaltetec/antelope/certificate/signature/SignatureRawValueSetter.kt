// Realm's internal helpers are called the same way its compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.signature

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a raw value transport straight to the property with the given key.
 */
class SignatureRawValueSetter(
    private val obj: RealmObjectReference<Signature>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    /**
     * No conversion happens here: the caller must supply a RealmValue already matching this
     * property's type.
     */
    override fun invoke(realmValue: RealmValue): Unit =
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
