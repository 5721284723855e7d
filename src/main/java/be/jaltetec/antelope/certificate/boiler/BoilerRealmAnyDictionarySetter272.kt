/*
 * Writes a dictionary into one property of a managed Realm object, picked by a numeric property
 * key. invoke ignores its RealmAny argument and reads the entries from the value captured at
 * construction. It copies them with the captured update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
public class BoilerRealmAnyDictionarySetter272(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  override fun invoke(p1: RealmAny) {
    val newDictRef = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Replace the stored dictionary with the entries of the RealmAny value
    RealmInterop.realm_dictionary_clear(newDictRef)
    // The receiver is built and the dictionary cleared before value is cast. If value is not a
    // RealmAny, the ClassCastException leaves the property empty rather than unchanged.
    realmAnyMapOperator(obj.mediator, obj.owner, newDictRef, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
