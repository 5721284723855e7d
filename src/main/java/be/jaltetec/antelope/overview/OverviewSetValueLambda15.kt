/*
 * Replaces the list held in the property with the captured key by the elements of the captured
 * RealmAny value, and the realmValue argument is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.overview

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class OverviewSetValueLambda15(
  private val obj: RealmObjectReference<Overview>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
    val realmListPointer = RealmInterop.realm_set_list(obj.`objectPointer`, PropertyKey(key))
    // Clearing first leaves exactly value's elements, in their order, once insertAll adds them
    // starting at index 0.
    RealmInterop.realm_list_clear(realmListPointer)
    val operator = realmAnyListOperator(obj.`mediator`, obj.`owner`, realmListPointer, false, false)
    // A captured value that is not a RealmAny throws ClassCastException, after the list has
    // already been cleared.
    return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
