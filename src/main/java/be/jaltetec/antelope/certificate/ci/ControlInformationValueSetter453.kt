/*
 * Writes one property of a managed object from a RealmValue that was converted before this call;
 * the raw key becomes a PropertyKey each time.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted [RealmValue] under [key] of [obj].
 */
internal class ControlInformationValueSetter453(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    /**
     * Returns whatever the helper returns, which the Function1<RealmValue, Unit> type fixes as
     * Unit.
     */
    @Suppress("invisible_member", "invisible_reference")
    override fun invoke(realmValue: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue,
        )
}
