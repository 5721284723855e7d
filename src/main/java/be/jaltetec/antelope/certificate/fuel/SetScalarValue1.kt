/*
 * Callback that writes an already converted native RealmValue directly into one property of a Fuel
 * object, chosen by its numeric property key.
 */
package be.jaltetec.antelope.certificate.fuel

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class SetScalarValue1 : Function1<RealmValue, Unit> {
  private val obj: RealmObjectReference<Fuel>

  private val key: Long

  constructor(obj: RealmObjectReference<Fuel>, key: Long) : super() {
    this.obj = obj
    this.key = key
  }

  @Suppress("invisible_member", "invisible_reference")
  override fun invoke(realmValue: RealmValue) {
    // The RealmValue is passed on unchanged with no conversion here, so its type must already fit
    // the property.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
