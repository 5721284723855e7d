// Accesses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Passes a RealmValue that is already in transport form to the setter for property `$key` of
 * `$obj`. The raw key is wrapped in a PropertyKey, and no conversion happens here.
 */
class ControlInformationInlinedSetValue269(val `$obj`: RealmObjectReference<*>, val `$key`: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
    }
}
