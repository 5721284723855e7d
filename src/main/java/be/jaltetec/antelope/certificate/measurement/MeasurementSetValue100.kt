/*
 * Replaces the whole dictionary property of a managed Measurement with the dictionary held in the
 * captured value. invoke gets the native dictionary for the key and empties it. It then puts every
 * source entry in, applying the update policy and cache. The realmValue argument is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class MeasurementSetValue100(
  private val obj: RealmObjectReference<Measurement>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val nativeDictionary: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first makes the result a replacement rather than a merge with old entries.
    RealmInterop.realm_dictionary_clear(nativeDictionary)
    realmAnyMapOperator(obj.mediator, obj.owner, nativeDictionary, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
