/*
 * Writes a plain value into the property at key by rewrapping the incoming value's payload.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

public class AddressSetValue25(
  private val obj: RealmObjectReference<BaseRealmObject>, 
  private val key: Long, 
) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue): Unit {
    // No validity check or import happens here, unlike the object setters.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(realmValue.value))
  }
}
