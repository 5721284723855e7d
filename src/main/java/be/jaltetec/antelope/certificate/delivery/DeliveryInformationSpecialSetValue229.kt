/*
 * Hands a ready RealmValue directly to the native setter for the keyed property of a managed
 * DeliveryInformation, and adds no checks of its own.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class DeliveryInformationSpecialSetValue229(
    private val obj: RealmObjectReference<DeliveryInformation>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
