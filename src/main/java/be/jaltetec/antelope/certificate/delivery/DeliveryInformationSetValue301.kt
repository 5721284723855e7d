// Realm's internal accessors are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already built RealmValue transport straight to the property at key. Unlike the
 * RealmAny setters, it does no validity check, copy or allocation of its own.
 */
internal class DeliveryInformationSetValue301(private val obj: io.realm.kotlin.internal.RealmObjectReference<DeliveryInformation>, private val key: Long) : kotlin.jvm.functions.Function1<RealmValue, kotlin.Unit> {
  public override fun invoke(realmValue: RealmValue) {
    io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
