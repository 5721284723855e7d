/*
 * Builds a callback that replaces one dictionary property of a managed object with the dictionary
 * held by arg. invoke looks up the native dictionary for the key, clears it, then puts every entry
 * of arg using the captured update policy and cache.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored in the given property with the dictionary held by [arg].
 */
class ControlInformationDictionarySetterTwo(
  _obj: RealmObjectReference<*>,
  _key: Long,
  _arg: Any?,
  _updatePolicy: UpdatePolicy,
  cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  private val obj: RealmObjectReference<*> = _obj

  private val key: Long = _key

  private val arg: Any? = _arg

  private val updatePolicy: UpdatePolicy = _updatePolicy

  private val cache: MutableMap<BaseRealmObject, BaseRealmObject> = cache

  override fun invoke(realmValue: RealmAny) {
      val realmDictionary: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
      // Clearing before putAll makes this an overwrite rather than a merge, since old keys missing
      // from arg would otherwise remain.
      RealmInterop.realm_dictionary_clear(realmDictionary)
      realmAnyMapOperator(obj.mediator, obj.owner, realmDictionary, false, false)
          .putAll((arg as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
