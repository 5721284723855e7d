/*
 * Writes an already converted RealmValue into one property of a managed Measurement, chosen by the
 * raw key, by passing it to RealmObjectHelper.setValueTransportByKey on each invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class MeasurementSetValue1(
  private val obj: RealmObjectReference<Measurement>,
  private val key: Long,
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
