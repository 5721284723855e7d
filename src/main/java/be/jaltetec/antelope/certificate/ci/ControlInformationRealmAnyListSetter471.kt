/*
 * Overwrites a mixed-type property of a managed ControlInformation with a list whose contents come
 * from the RealmAny held in value. The argument given to invoke is never read. The new list is
 * installed at the key and cleared, and all of value's elements are inserted from position 0.
 * insertAll's result is returned.
 */
package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class ControlInformationRealmAnyListSetter471(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
    val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
    // Clearing first guarantees the list ends up holding exactly value's elements, for example
    // three elements give a list of size three.
    RealmInterop.realm_list_clear(list)
    return realmAnyListOperator(
      this.obj.mediator,
      this.obj.owner,
      list,
      false,
      false
    ).insertAll(0, (this.value as RealmAny).asList(), this.updatePolicy, this.cache)
  }
}
