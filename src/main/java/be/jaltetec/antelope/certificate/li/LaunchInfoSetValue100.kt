/*
 * Replaces a dictionary property of a managed object with the dictionary held in a captured
 * RealmAny value. The parameter p1 is never read, and the new contents come only from the value
 * captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.li

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject

class LaunchInfoSetValue100(
  private val `$obj`: RealmObjectReference<*>,
  private val `$key`: Long,
  private val `$value`: Any?,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  public override operator fun invoke(p1: RealmAny) {
    val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
    // Clearing first turns the write into a full replacement rather than a merge with the old
    // entries.
    RealmInterop.realm_dictionary_clear(pointer)
    // Entries are copied in with the captured update policy and object cache.
    realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, pointer, false, false)
      .putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
