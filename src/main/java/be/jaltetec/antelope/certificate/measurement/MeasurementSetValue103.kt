/*
 * Replaces the list property of a managed Measurement with the list held in the captured value.
 * invoke clears the native list and inserts every element starting at index 0, so the stored order
 * matches the source. It returns whatever insertAll returns. The realmValue argument is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class MeasurementSetValue103(
  private val obj: RealmObjectReference<Measurement>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val nativeList: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Without this clear, the old elements would remain after the inserted ones.
    RealmInterop.realm_list_clear(nativeList)
    return realmAnyListOperator(obj.mediator, obj.owner, nativeList, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
