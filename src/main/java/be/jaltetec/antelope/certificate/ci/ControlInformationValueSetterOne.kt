/*
 * Builds a callback that writes an already converted RealmValue straight into one property of a
 * managed object, with no copying, owner check or clearing step.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Stores a plain [RealmValue] in the given property.
 */
class ControlInformationValueSetterOne(
  _obj: RealmObjectReference<*>,
  _key: Long,
) : (RealmValue) -> Unit {
  private val obj: RealmObjectReference<*> = _obj

  private val key: Long = _key

  override fun invoke(realmValue: RealmValue) {
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
