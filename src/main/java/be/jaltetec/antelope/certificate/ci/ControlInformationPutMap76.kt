/*
 * Replaces the dictionary in one property of a managed ControlInformation with the entries of a
 * RealmAny dictionary. invoke gets the property's dictionary handle, empties it, then puts every
 * entry through an operator bound to the object's mediator and owner, using the stored update
 * policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal class ControlInformationPutMap76(
    private val `$obj`: RealmObjectReference<ControlInformation>,
    private val `$key`: PropertyKey,
    private val `$value`: Any,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: kotlin.collections.Map<kotlin.Any, kotlin.Any?>
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val pointer = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, `$key`)
    // Clearing first drops keys missing from the new value, so an old map {a, b} set to {b} ends
    // holding only b.
    RealmInterop.realm_dictionary_clear(pointer)
    val operator =
        realmAnyMapOperator(
                `$obj`.mediator,
                `$obj`.owner,
                pointer,
                false,
                false)
    operator.putAll((`$value` as RealmAny).asDictionary(),
	    `$updatePolicy`, `$cache` as UnmanagedToManagedObjectCache)
  }
}
