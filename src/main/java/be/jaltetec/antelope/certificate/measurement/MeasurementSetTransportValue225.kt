/*
 * Writes a RealmValue that is already in native transport form straight into the property named by
 * key on a managed object.
 */
package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class MeasurementSetTransportValue225(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) :
    Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
