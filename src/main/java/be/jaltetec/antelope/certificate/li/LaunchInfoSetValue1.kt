/*
 * A function object that writes an already converted RealmValue into one property of a managed
 * object. The property is chosen by the key captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class LaunchInfoSetValue1(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long
) : (RealmValue) -> Unit {
  public override operator fun invoke(p1: RealmValue) {
    // The captured key is wrapped in a fresh PropertyKey on every call.
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), p1)
  }
}
