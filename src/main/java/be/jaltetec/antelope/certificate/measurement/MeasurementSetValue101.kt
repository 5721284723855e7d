/*
 * Writes an already converted RealmValue into the property with the given key on a managed
 * Measurement, delegating the store to RealmObjectHelper.setValueTransportByKey each time it is
 * invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class MeasurementSetValue101(
  private val obj: RealmObjectReference<Measurement>,
  private val key: Long,
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
