/*
 * Replaces a dictionary-valued RealmAny property of a managed Diagnostic with the dictionary in
 * value. invoke gets the native dictionary for the property key, clears it, then puts every entry
 * of value, forwarding updatePolicy and cache to putAll. realmValue has no effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DiagnosticSpecialSetValue40(private val obj: RealmObjectReference<Diagnostic>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny,Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(realmValue: RealmAny) {

      val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
      // Clearing first leaves no stale keys; e.g. stored {u, v} with value {v, w} ends as {v, w},
      // not {u, v, w}.
      RealmInterop.realm_dictionary_clear(ptr)
      realmAnyMapOperator(
          obj.mediator,
          obj.owner,
          ptr,
          false,
          false)
        .putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
  }
