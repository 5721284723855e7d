/*
 * Replaces the property at key with a dictionary built from the stored value. The property is
 * first set to a native dictionary and cleared, then wrapped in an operator that copies the
 * entries.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class AddressSetValue24(
  private val obj: RealmObjectReference<BaseRealmObject>, 
  private val key: Long, 
  private val `value`: Any, 
  private val updatePolicy: UpdatePolicy, 
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>, 
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny): Unit {
    val dictionary_pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first means keys absent from the new value do not survive, so the result holds
    // exactly the source entries.
    RealmInterop.realm_dictionary_clear(dictionary_pointer)
    val dictionary = realmAnyMapOperator(obj.mediator, obj.owner, dictionary_pointer, false, false)
    // A stored value that is not a RealmAny fails this cast; object entries go through the given
    // update policy and cache.
    dictionary.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
