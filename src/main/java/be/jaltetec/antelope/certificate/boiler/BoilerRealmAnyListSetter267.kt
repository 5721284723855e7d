/*
 * Writes a list into one property of a managed Realm object, picked by a numeric property key.
 * invoke ignores its RealmAny argument and copies the elements of the captured value, using the
 * captured update policy and cache. It returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
public class BoilerRealmAnyListSetter267(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  override fun invoke(p1: RealmAny): Any {
    val newListRef = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Replace the stored list with the elements of the RealmAny value
    RealmInterop.realm_list_clear(newListRef)
    // Inserting at index 0 into the just-cleared list keeps source order, so a three-element
    // source lands at positions 0, 1 and 2.
    return realmAnyListOperator(obj.mediator, obj.owner, newListRef, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
