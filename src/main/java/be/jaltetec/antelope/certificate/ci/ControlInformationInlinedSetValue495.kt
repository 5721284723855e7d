// Realm's setter internals are only reachable with these suppressions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Function object that sets the ControlInformation list property at key to exactly the elements of
 * value; the realmValue parameter plays no part.
 */
class ControlInformationInlinedSetValue495(private val `obj`: RealmObjectReference<ControlInformation>, private val key: Long, private val `value`: Any, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache): (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
    // Without the clear, insertAll at 0 would place the new elements in front of whatever the list
    // already held.
    val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
              		RealmInterop.realm_list_clear(pointer)
    // The list operator inserts every element of value's list with updatePolicy and cache and
    // returns the insertAll result; value has to be a RealmAny or the cast throws.
    return realmAnyListOperator(this.obj.mediator, this.obj.owner, pointer, false, false)
              		.insertAll(0, (value as RealmAny).asList(), this.updatePolicy, this.cache)
  }
}
