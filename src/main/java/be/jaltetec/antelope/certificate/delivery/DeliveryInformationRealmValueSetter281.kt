/*
 * Writes a RealmValue straight into the property identified by key on the wrapped
 * DeliveryInformation reference. Unlike the object setters, it does no ownership check, copy or
 * allocation of its own; key is wrapped in a PropertyKey on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Setter for a field whose value is already converted to a RealmValue transport.
 */
public class DeliveryInformationRealmValueSetter281(
  
  private val obj: RealmObjectReference<DeliveryInformation>,
  
  private val key: Long,
) : (RealmValue) -> Unit {

  override operator fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }

}
