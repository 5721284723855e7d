/*
 * Rebuilds a list-valued property on a managed object. It sets a fresh list at the key, clears it,
 * and then inserts the captured elements starting at index 0 through the library's RealmAny list
 * operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.order

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a new list holding the elements of the given RealmAny list.
class OrderSetValue11(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val alternatives: Any?,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val listPointer = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
    // Clearing first means the property ends up holding only the inserted elements, in their
    // source order.
    RealmInterop.realm_list_clear(listPointer)
    // The elements come from the captured alternatives, not from the argument, and the cast throws
    // if alternatives is null or not a RealmAny.
    return realmAnyListOperator(`$obj`.mediator, `$obj`.owner, listPointer, false, false)
        .insertAll(0, (alternatives as RealmAny).asList(), `$updatePolicy`, `$cache`)
  }
}
