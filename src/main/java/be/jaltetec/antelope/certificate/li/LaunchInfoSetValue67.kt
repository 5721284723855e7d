/*
 * Replaces a list property of a managed LaunchInfo with the list held in the captured value. It
 * fetches the native list for the key, empties it, then inserts all elements from index 0 through
 * a RealmAny list operator, and returns what insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSetValue67(private val `$obj`: RealmObjectReference<LaunchInfo>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {
  override fun invoke(realmValue: RealmAny): Any? {
    // Replaces the stored list with the elements of the assigned value
    val value = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
    // Emptying the list first means only the new elements remain.
    RealmInterop.realm_list_clear(`value`)
    // A null or non-RealmAny $value makes the cast throw.
    return realmAnyListOperator(`$obj`.mediator, `$obj`.owner, `value`, false, false).insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
  }
}
