/*
 * Replaces the list in one property of a managed ControlInformation with the list inside the
 * captured value. The realmValue argument passed to invoke is never read.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class ControlInformationSetValue135(
  private val obj: RealmObjectReference<ControlInformation>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    val listInterop: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer,
        PropertyKey(key))
    // Clearing first means insertAll at index 0 rebuilds the whole list, so no earlier element
    // survives the write.
    RealmInterop.realm_list_clear(listInterop)
    // Throws ClassCastException when the captured value is not a RealmAny.
    return realmAnyListOperator(obj.mediator, obj.owner, listInterop, false, false).insertAll(0,
        (value as RealmAny).asList(), updatePolicy, cache)
  }
}
