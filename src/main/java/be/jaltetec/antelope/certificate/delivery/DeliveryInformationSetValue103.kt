// Realm's setter helpers are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Helper class used to wrap a property setter as a function
 */
public class DeliveryInformationSetValue103(
  private val obj: RealmObjectReference<DeliveryInformation>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {
  /**
   * Replaces the list property under key on obj with the elements of the captured value, which
   * must be a RealmAny holding a list, and returns the result of insertAll.
   */
  public override fun invoke(realmValue: RealmAny): Any? {
    var listPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // After the clear, insertAll at index 0 fills an empty list, so old [x, y, z] with new [a, b]
    // becomes [a, b] in the same order.
    RealmInterop.realm_list_clear(listPointer)
    // updatePolicy and cache apply to any objects among the new elements.
    return realmAnyListOperator(
      obj.mediator,
      obj.owner,
      listPointer,
      false,
      false
    ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
