@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/**
 * Setter for a list field of a RealmAny value.
 * Clears the list in the realm and inserts all elements of the given RealmAny list.
 */
public class DeliveryInformationRealmListSetter279(
  
  private val obj: RealmObjectReference<DeliveryInformation>,
  
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {

  override operator fun invoke(realmValue: RealmAny): Any {
    // Makes the property hold a list and returns the handle to that list.
    val listRef = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Cleared first so inserting at index 0 leaves exactly the new elements, in their given order.
    RealmInterop.realm_list_clear(listRef)
    val operator = realmAnyListOperator(obj.mediator, obj.owner, listRef, false, false)
    // Elements come from the constructor's value, which must be a RealmAny holding a list; null or
    // another type fails the cast.
    return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }

}
