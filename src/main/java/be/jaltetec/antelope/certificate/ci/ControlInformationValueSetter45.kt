/*
 * Passes an already converted RealmValue straight to the native setter for one property of a
 * managed object, doing no conversion or copying itself.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted [RealmValue] under [key] of [obj].
 */
internal class ControlInformationValueSetter45(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    /**
     * No allocator is made or freed here, unlike the object setters.
     */
    @Suppress("invisible_member", "invisible_reference")
    override fun invoke(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue,
        )
}
