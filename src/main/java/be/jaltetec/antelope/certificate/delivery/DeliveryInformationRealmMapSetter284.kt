@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/**
 * Setter for a dictionary field of a RealmAny value.
 * Clears the dictionary in the realm and puts all entries of the given RealmAny dictionary.
 */
public class DeliveryInformationRealmMapSetter284(
  
  private val obj: RealmObjectReference<DeliveryInformation>,
  
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {

  override operator fun invoke(realmValue: RealmAny) {
    // Makes the property hold a dictionary and returns the handle to that dictionary.
    val dicRef = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    //clear
    RealmInterop.realm_dictionary_clear(dicRef)
    // Built on the emptied dictionary, so after putAll it holds exactly the given entries.
    val instance = realmAnyMapOperator(obj.mediator, obj.owner, dicRef, false, false)
    // Entries come from the constructor's value, which must be a RealmAny holding a dictionary;
    // null or another type fails the cast.
    instance.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }

}
