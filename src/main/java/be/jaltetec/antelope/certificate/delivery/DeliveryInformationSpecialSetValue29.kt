/*
 * Binds a property key of a DeliveryInformation object into a function that writes an already
 * converted RealmValue to that property through RealmObjectHelper.setValueTransportByKey, with no
 * checks of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class DeliveryInformationSpecialSetValue29 (
        private val obj: RealmObjectReference<DeliveryInformation>,
        private val key: Long,
): (RealmValue) -> Unit {

        override fun invoke(realmValue: RealmValue) {
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
        }
}
