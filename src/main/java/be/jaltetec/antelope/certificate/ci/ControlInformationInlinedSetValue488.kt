// Realm's setter internals are only reachable with these suppressions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Function object that replaces a dictionary property of the ControlInformation in obj, picked by
 * key, with the dictionary carried in value; the realmValue argument is unused and nothing is
 * returned.
 */
class ControlInformationInlinedSetValue488(private val `obj`: RealmObjectReference<ControlInformation>, private val key: Long, private val `value`: Any, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache): (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    // The handle from realm_set_dictionary is cleared before filling, so keys from the earlier
    // contents do not survive next to the new entries.
    val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
              		RealmInterop.realm_dictionary_clear(pointer)
    // putAll copies every entry of value's dictionary through realmAnyMapOperator with
    // updatePolicy and cache; value must be a RealmAny, otherwise the cast throws
    // ClassCastException.
    realmAnyMapOperator(this.obj.mediator, this.obj.owner, pointer, false, false)
              		.putAll((value as RealmAny).asDictionary(), this.updatePolicy, this.cache)
  }
}
