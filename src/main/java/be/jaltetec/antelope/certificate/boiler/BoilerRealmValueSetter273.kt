/*
 * Writes a ready-made RealmValue transport directly into one property of a managed Realm object,
 * picked by a numeric property key. There is no conversion, validation or import here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
public class BoilerRealmValueSetter273(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
) : (RealmValue) -> Unit {
  override fun invoke(p1: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), p1)
  }
}
