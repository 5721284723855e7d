// Accesses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a RealmValue already in transport form into the property of `$obj` identified by `$key`,
 * wrapped as a PropertyKey. No conversion is done here; that stays with the caller.
 */
class ControlInformationInlinedSetValue273(val `$obj`: RealmObjectReference<*>, val `$key`: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
    }
}
