/*
 * Writes an already converted RealmValue straight into the Address property with the given key, as
 * a callback that does no conversion or checks itself.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class AddressValueSetter13(private val obj: RealmObjectReference<Address>, private val key: Long) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
