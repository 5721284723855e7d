/*
 * Writes an already converted native RealmValue into the property at key of a managed object,
 * using Realm's internal helper, which the visibility suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class ControlInformationTransportSetter317(
  private val obj: RealmObjectReference<*>,
  private val key: Long
) : (RealmValue) -> Unit {
  public override fun invoke(realmValue: RealmValue): Unit {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
