/*
 * Callback that stores a native RealmValue straight into the Fuel property named by its numeric
 * key, with no conversion of its own.
 */
package be.jaltetec.antelope.certificate.fuel

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class SetScalarValue13 : Function1<RealmValue, Unit> {
  private val obj: RealmObjectReference<Fuel>

  private val key: Long

  constructor(obj: RealmObjectReference<Fuel>, key: Long) : super() {
    this.obj = obj
    this.key = key
  }

  @Suppress("invisible_member", "invisible_reference")
  override fun invoke(realmValue: RealmValue) {
    // No copying or owner check happens here; the value is handed to setValueTransportByKey as
    // given.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
