// Realm's setter helpers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Helper class used to wrap a property setter as a function
 */
public class DeliveryInformationSetValue101(
  private val obj: RealmObjectReference<DeliveryInformation>,
  private val key: Long,
) : (RealmValue) -> Unit {
  /**
   * Passes realmValue unchanged to the property under key; any conversion must already have
   * happened in the caller.
   */
  public override fun invoke(realmValue: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
