/*
 * Captures a managed object reference and a property key as a function, so a caller can hand it to
 * code that expects a RealmValue consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.order

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes a raw value to the property with the given key.
class OrderSetValue1(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    // The Long key is wrapped in PropertyKey on each call, and this class runs no validity check
    // of its own before the write.
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
