/*
 * Stores a value already in native transport form into the property keyed by `$key` of the managed
 * object, through the library's internal helper, hence the suppressed visibility errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted value to the property.
 */
class ValueSetter241(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
