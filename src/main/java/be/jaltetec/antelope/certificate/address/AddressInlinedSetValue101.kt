/*
 * Writes a raw RealmValue into a key-addressed property of a Realm object.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class AddressInlinedSetValue101 (private val `obj`: RealmObjectReference<*>, private val `key`: Long) : Function1<RealmValue, Unit> {
  public override fun invoke(value: RealmValue) {
    `invoke_28b4FhY`(value.value)
  }

  /**
   * invoke unwraps the realm_value_t, and this method wraps it again in a RealmValue before
   * handing it to setValueTransportByKey.
   */
  public fun `invoke_28b4FhY`(realmValue: realm_value_t) {
    RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(`key`), RealmValue(realmValue))
  }
}
