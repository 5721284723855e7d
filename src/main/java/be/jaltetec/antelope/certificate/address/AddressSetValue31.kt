/*
 * Rebuilds the property at key as a list containing the stored value's elements. The native list
 * is set, cleared and then filled through a list operator.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class AddressSetValue31(
  private val obj: RealmObjectReference<BaseRealmObject>, 
  private val key: Long, 
  private val `value`: Any, 
  private val updatePolicy: UpdatePolicy, 
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>, 
) : (RealmAny) -> Any? {
  override fun invoke(realmValue: RealmAny): Any? {
    val list_pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    RealmInterop.realm_list_clear(list_pointer)
    val list = realmAnyListOperator(obj.mediator, obj.owner, list_pointer, 
    false, false)
    // Because the list was just cleared, inserting at index 0 keeps source order, so [p, q] stays
    // [p, q]; a non-RealmAny value throws here.
    return list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
