/*
 * Passes a ready RealmValue directly to a keyed write on one ControlInformation property. No
 * object copying, owner check or transport allocation happens here, unlike in the RealmAny
 * setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class ControlInformationInlinedSetValue185(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long
): Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            realmValue
        )
    }

}
