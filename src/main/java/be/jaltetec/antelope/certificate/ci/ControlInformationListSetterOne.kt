/*
 * Builds a callback that overwrites one list property of a managed object with the list held by
 * arg. invoke fetches the native list for the key, empties it, then inserts all of arg from index
 * 0 and returns what insertAll returns.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored in the given property with the list held by [arg].
 */
class ControlInformationListSetterOne(
  _obj: RealmObjectReference<*>,
  _key: Long,
  _arg: Any?,
  _updatePolicy: UpdatePolicy,
  cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
  private val obj: RealmObjectReference<*> = _obj

  private val key: Long = _key

  private val arg: Any? = _arg

  private val updatePolicy: UpdatePolicy = _updatePolicy

  private val cache: MutableMap<BaseRealmObject, BaseRealmObject> = cache

  override fun invoke(realmValue: RealmAny): Any? {
      val realmList: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
      // Without the clear, inserting at index 0 would put arg ahead of the old items, so old [a,
      // b] and arg [c] would give [c, a, b].
      RealmInterop.realm_list_clear(realmList)
      return realmAnyListOperator(obj.mediator, obj.owner, realmList, false, false)
          .insertAll(0, (arg as RealmAny).asList(), updatePolicy, cache)
  }
}
