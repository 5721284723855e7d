/*
 * Writes an already converted value into one property of a managed ControlInformation, chosen by
 * key.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class ControlInformationSetValue133(
  private val obj: RealmObjectReference<ControlInformation>,
  private val key: Long,
) : (RealmValue) -> Unit {
  public override fun invoke(`value`: RealmValue): Unit =
      invoke_28b4FhY(`value`.value)

  /**
   * invoke unwraps the RealmValue, and this method wraps the raw realm_value_t again before
   * handing it to RealmObjectHelper.
   */
  public fun invoke_28b4FhY(realmValue: realm_value_t) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(realmValue))
  }
}
