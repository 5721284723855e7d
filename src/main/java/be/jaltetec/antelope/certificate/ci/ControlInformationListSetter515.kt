// Realm internal API is used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a list property of a managed object, found by its column key, with the list held in a
 * RealmAny. Old elements are cleared, then the new ones are inserted under the given update policy
 * with the shared object cache, and the insert's result is returned.
 */
public class ControlInformationListSetter515(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    val issued_timeList = RealmInterop.realm_set_list(this.obj.`objectPointer`, PropertyKey(this.key))
    // Clearing first makes the property hold only the new elements. With old [a, b] and new [x],
    // the list ends as [x], not [x, a, b].
    RealmInterop.realm_list_clear(issued_timeList)
    return realmAnyListOperator(this.obj.mediator, this.obj.owner, issued_timeList, false,
        false).insertAll(0, (this.`value` as RealmAny).asList(), this.updatePolicy, this.cache)
  }
}
