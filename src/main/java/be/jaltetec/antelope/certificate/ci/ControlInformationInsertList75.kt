/*
 * Replaces the list in one property of a managed ControlInformation with the elements of a
 * RealmAny list. invoke gets the property's list handle, empties it, then inserts every element
 * from index 0 through an operator bound to the object's mediator and owner, using the stored
 * update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal class ControlInformationInsertList75(
    private val `$obj`: RealmObjectReference<ControlInformation>,
    private val `$key`: PropertyKey,
    private val `$value`: Any,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: kotlin.collections.Map<kotlin.Any, kotlin.Any?>
) : Function1<RealmAny, Any?> {
  override fun invoke(realmValue: RealmAny): Any? {
    val pointer = RealmInterop.realm_set_list(`$obj`.objectPointer, `$key`)
    // Clearing first means an old list [a, b, c] set to [x] ends as [x], not [x, a, b, c].
    RealmInterop.realm_list_clear(pointer)
    val operator =
        realmAnyListOperator(
                `$obj`.mediator,
                `$obj`.owner,
                pointer,
                false,
                false)
    // The cast of $value to RealmAny throws ClassCastException for any other type.
    return operator.insertAll(index = 0, elements = (`$value` as RealmAny).asList(),
        updatePolicy = `$updatePolicy`, cache = `$cache` as UnmanagedToManagedObjectCache)
  }
}
