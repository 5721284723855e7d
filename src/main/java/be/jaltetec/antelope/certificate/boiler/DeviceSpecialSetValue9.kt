/*
 * Callback that stores a RealmValue, already converted by its caller, into one property of a
 * managed object, with no conversion or check of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted value transport to the property under [key].
 */
class DeviceSpecialSetValue9(
  private val obj: RealmObjectReference<*>,
  private val key: Long
) : ((RealmValue) -> Unit) {
  override fun invoke(realmValue: RealmValue) {
      // The raw Long key is wrapped in PropertyKey, the type the helper uses to address
      // properties.
      RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
