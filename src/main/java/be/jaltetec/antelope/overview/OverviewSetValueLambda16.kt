/*
 * Replaces the dictionary held in the property with the captured key by the entries of the
 * captured RealmAny value, and the realmValue argument is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.overview

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class OverviewSetValueLambda16(
  private val obj: RealmObjectReference<Overview>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val realmMapPointer = RealmInterop.realm_set_dictionary(obj.`objectPointer`, PropertyKey(key))
    // Clearing first means keys that are absent from value do not survive the replacement.
    RealmInterop.realm_dictionary_clear(realmMapPointer)
    val operator = realmAnyMapOperator(obj.`mediator`, obj.`owner`, realmMapPointer, false, false)
    // A captured value that is not a RealmAny throws ClassCastException, after the dictionary has
    // already been cleared.
    operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
