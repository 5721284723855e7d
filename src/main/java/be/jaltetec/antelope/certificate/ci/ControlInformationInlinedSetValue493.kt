// Realm's setter internals are only reachable with these suppressions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Function object bound to one ControlInformation reference and property key that stores a
 * RealmValue transport unchanged.
 */
class ControlInformationInlinedSetValue493(private val `obj`: RealmObjectReference<ControlInformation>, private val key: Long): (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
    // The write is delegated entirely to setValueTransportByKey, with the stored long key turned
    // into a PropertyKey.
    RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
  }
}
