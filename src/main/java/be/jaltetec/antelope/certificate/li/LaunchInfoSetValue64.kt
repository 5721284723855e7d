/*
 * Replaces a dictionary property of a managed LaunchInfo with the dictionary held in the captured
 * value. It gets the native dictionary for the key, clears it, then copies every entry in through
 * a RealmAny map operator, using the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class LaunchInfoSetValue64(private val `$obj`: RealmObjectReference<LaunchInfo>, private val `$key`: Long, private val `$value`: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny): Unit {
    // Replaces the stored dictionary with the entries of the assigned value
    val value = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
    // Clearing first drops any keys that are missing from the new dictionary.
    RealmInterop.realm_dictionary_clear(`value`)
    // A null or non-RealmAny $value makes the cast throw.
    realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, `value`, false, false).putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
