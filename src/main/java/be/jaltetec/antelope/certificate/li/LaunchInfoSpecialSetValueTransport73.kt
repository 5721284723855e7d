/*
 * Writes an already built RealmValue transport straight into one property of a managed LaunchInfo,
 * with no conversion or copying of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoSpecialSetValueTransport73(
    private val `obj`: RealmObjectReference<LaunchInfo>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The caller must build realmValue to suit the property's type, because it is passed on as
        // is.
        RealmObjectHelper.setValueTransportByKey(
            `obj`,
            PropertyKey(key),
            realmValue
        )
    }
}
