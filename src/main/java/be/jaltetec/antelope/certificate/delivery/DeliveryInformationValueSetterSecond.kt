/*
 * Stores an already converted RealmValue into the DeliveryInformation property with the given key
 * by delegating straight to RealmObjectHelper.setValueTransportByKey.
 */
package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class DeliveryInformationValueSetterSecond(private val obj: RealmObjectReference<DeliveryInformation>, private val key: Long) :
    Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }

}
