/*
 * Replaces a list-valued RealmAny property of a managed Diagnostic with the list in value. invoke
 * gets the native list for the property key, clears it, then inserts each element of value
 * starting at index 0, returning insertAll's result. realmValue is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.diagnostic

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DiagnosticSpecialSetValue39(private val obj: RealmObjectReference<Diagnostic>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny,Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(realmValue: RealmAny): Any? {

      val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
      // Clearing keeps the old items from surviving after the new ones; e.g. stored [m, n] with
      // value [o] ends as [o], not [o, m, n].
      RealmInterop.realm_list_clear(ptr)
      // A null or non-RealmAny value makes the cast below throw, with the list already emptied.
      return realmAnyListOperator(
          obj.mediator,
          obj.owner,
          ptr,
          false,
          false)
        .insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
  }
