@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] with the elements of the list held by [value] and returns
 * the result of the insertion. The argument passed to [invoke] is not used.
 */
class DeviceSpecialSetValue75(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : ((RealmAny) -> Any) {
  override fun invoke(realmValue: RealmAny): Any {
      // Gets a handle to a list stored under the property for key, which the following steps fill.
      val newListReference = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Cleared first so only the elements of value remain, not those from before.
        RealmInterop.realm_list_clear(newListReference)
        // Inserting at 0 into the emptied list keeps the source order; value must be a RealmAny or
        // the cast throws.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            newListReference,
            false,
            false
        ).insertAll(
            0,
            (this.value as RealmAny).asList(),
            this@DeviceSpecialSetValue75.updatePolicy,
            this@DeviceSpecialSetValue75.cache
        )
  }
}
