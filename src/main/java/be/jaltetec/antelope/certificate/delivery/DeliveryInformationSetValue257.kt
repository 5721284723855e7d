// Uses Realm's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Callable that writes a prepared RealmValue into one DeliveryInformation property, found by its
 * captured column key.
 */
class DeliveryInformationSetValue257(
    private val `$obj`: RealmObjectReference<DeliveryInformation>,
    private val `$key`: Long
) : Function1<RealmValue, Unit> {
    public override operator fun invoke(realmValue: RealmValue): Unit {
        // The value goes to the helper without conversion, so it must already fit the property's
        // type.
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
    }
}
