// Realm internals are called directly, as the generated accessors do
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/**
 * Stores an already-built RealmValue transport directly into one property of a managed object,
 * addressed by its column key.
 */
class ControlInformationSpecialSetValue165(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long
) :
    (RealmValue) -> Unit {
    /**
     * No conversion, checking or freeing happens here. The memory behind realmValue has to remain
     * valid until this call returns.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
