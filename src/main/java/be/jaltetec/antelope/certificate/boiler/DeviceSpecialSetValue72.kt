/*
 * Callback that rebuilds a dictionary property of a managed Realm object from the dictionary
 * inside the captured value. It ignores the RealmAny it is invoked with. The file-level
 * suppression lets it call Realm's internal interop and operator APIs.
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

/**
 * Replaces the dictionary stored under [key] with the entries of the dictionary held by [value].
 * The argument passed to [invoke] is not used.
 */
class DeviceSpecialSetValue72(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : ((RealmAny) -> Unit) {
  override fun invoke(realmValue: RealmAny) {
      // realm_set_dictionary returns a native handle to the dictionary stored in this property,
      // which the next two steps clear and then refill.
      val newDictionaryReference = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement rather than a merge, so keys missing from the
        // source do not survive.
        RealmInterop.realm_dictionary_clear(newDictionaryReference)
        // Entries are inserted under the captured updatePolicy, and cache is handed on for object
        // imports. The cast runs after the clear, so a non-RealmAny value throws
        // ClassCastException with the dictionary already emptied.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            newDictionaryReference,
            false,
            false
        ).putAll(
            (this.value as RealmAny).asDictionary(),
            this@DeviceSpecialSetValue72.updatePolicy,
            this@DeviceSpecialSetValue72.cache
        )
  }
}
