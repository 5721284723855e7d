/*
 * Writes an already-converted RealmValue straight into the property of $obj chosen by $key.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class BoilerSpecialSetValue241 (private val `$obj`: RealmObjectReference<*>, private val `$key`: Long) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        // No copying, owner check or allocation happens here, so the caller's value must already
        // be in transport form.
        RealmObjectHelper.setValueTransportByKey(`$obj`,
                PropertyKey(`$key`), realmValue)
    }
}
