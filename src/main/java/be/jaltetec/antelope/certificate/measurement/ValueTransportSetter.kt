/*
 * Writes a ready-made RealmValue transport directly into the property numbered `key` on `obj`,
 * with no conversion or copying. Building the transport and freeing its memory are left to the
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.RealmObject

// Helper to set a realm value directly on the property identified by `key`.
internal class ValueTransportSetter(
    private val obj: RealmObjectReference<out RealmObject>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
