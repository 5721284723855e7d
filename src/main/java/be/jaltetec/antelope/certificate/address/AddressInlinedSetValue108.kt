/*
 * Resets a dictionary property, addressed by key on a managed Realm object, to the entries of the
 * captured RealmAny value. The steps run in a fixed order: get the native map for the property,
 * clear it, then call putAll through a RealmAny map operator.
 */
package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressInlinedSetValue108 (private val `obj`: RealmObjectReference<*>, private val `key`: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny) {
    // Replaces the stored dictionary with the entries of the given value
    val dictionaryPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(`obj`.objectPointer, PropertyKey(`key`))
    RealmInterop.realm_dictionary_clear(dictionaryPointer)
    // updatePolicy and cache are handed to putAll, which applies them to the incoming entries.
    realmAnyMapOperator(`obj`.mediator, `obj`.owner, dictionaryPointer, false, false)
            .putAll((`value` as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
