/*
 * Acts as a function object for one property write: invoke hands the caller's ready-made
 * RealmValue transport, with the key wrapped as a PropertyKey, straight to
 * RealmObjectHelper.setValueTransportByKey, and does no conversion or checks of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Stores the given value transport under [key].
 */
internal class DeliveryInformationSpecialSetter273(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }
}
