// Calls into the Realm library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a raw value transport to the Company property with the given key.
 */
internal class CompanySpecialSetValue5(
    private val obj: RealmObjectReference<Company>,
    private val key: PropertyKey,
) : Function1<RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: RealmValue) {
        // The transport is written unchanged, with no validity or ownership check, so the caller
        // must pass a value already converted for this property.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue
        )
    }
}
