/*
 * Replaces a dictionary property of a managed object with the dictionary held by `$value`, using
 * the storage library's internal interop APIs, which is why visibility errors are suppressed for
 * the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.measurement

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the contents of a dictionary property with the dictionary held by [`$value`].
 */
class MapValueSetter236(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long, private val `$value`: Any, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val ptr = RealmInterop.realm_set_dictionary(this.`$obj`.`objectPointer`, 
        
        PropertyKey(this.`$key`))
    // Emptying the dictionary first means putAll leaves only the entries from `$value`, and old
    // keys missing from `$value` would otherwise remain.
    RealmInterop.realm_dictionary_clear(ptr)
    realmAnyMapOperator(`$obj`.`mediator`, `$obj`.`owner`, ptr, false, false)
        .putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
