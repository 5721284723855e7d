// Realm's setter helpers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Helper class used to wrap a property setter as a function
 */
public class DeliveryInformationSetValue100(
  private val obj: RealmObjectReference<DeliveryInformation>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  /**
   * Replaces the whole dictionary property under key on obj with the entries of the captured
   * value, which must be a RealmAny holding a dictionary.
   */
  public override fun invoke(realmValue: RealmAny): Unit {
    var dictionaryPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first makes this a replacement, not a merge: old {a, b} and new {b, c} leave
    // exactly {b, c}.
    RealmInterop.realm_dictionary_clear(dictionaryPointer)
    // putAll uses updatePolicy and cache for any objects stored as values among the new entries.
    realmAnyMapOperator(
      obj.mediator,
      obj.owner,
      dictionaryPointer,
      false,
      false
    ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
