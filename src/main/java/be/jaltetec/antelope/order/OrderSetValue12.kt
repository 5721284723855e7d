/*
 * Rebuilds a dictionary-valued property on a managed object. It sets a fresh dictionary at the
 * key, clears it, and then puts every captured entry through the library's RealmAny map operator
 * with the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.order

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

// Replaces the property with a new dictionary holding the entries of the given RealmAny dictionary.
class OrderSetValue12(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val alternatives: Any?,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: UnmanagedToManagedObjectCache,
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val dictionaryPointer = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
    // Clearing first leaves only the copied entries, with no stale keys kept from before.
    RealmInterop.realm_dictionary_clear(dictionaryPointer)
    // The entries come from the captured alternatives, not from the argument, and the cast throws
    // if alternatives is null or not a RealmAny.
    realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, dictionaryPointer, false, false)
        .putAll((alternatives as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
