/*
 * Replaces a list property of a managed object with the list held by `$value`, using the storage
 * library's internal interop APIs, which is why visibility errors are suppressed for the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the contents of a list property with the list held by [`$value`].
 */
class ListValueSetter239(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$value`: Any, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {
  override fun invoke(realmValue: RealmAny): Any? {
    val ptr = RealmInterop.realm_set_list(this.`$obj`.`objectPointer`, 
        
        PropertyKey(this.`$key`))
    // Clearing first makes the insert at index 0 a full replacement rather than a prepend, and
    // `$value` must be a RealmAny holding a list for the cast below to succeed.
    RealmInterop.realm_list_clear(ptr)
    return realmAnyListOperator(`$obj`.`mediator`, `$obj`.`owner`, ptr, false, false)
        .insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
  }
}
