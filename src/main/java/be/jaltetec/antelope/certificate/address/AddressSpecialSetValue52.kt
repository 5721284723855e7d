/*
 * Replaces the Address field named by key with a fresh dictionary and fills it from the
 * constructor's value, which is cast to RealmAny; the invoke argument is never read. The object's
 * mediator and owner build the map operator, and updatePolicy and cache go through unchanged to
 * the insertion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in the field with the entries of the given RealmAny value.
class AddressSpecialSetValue52(val `obj`:RealmObjectReference<Address>, val key: Long, val value: Any?, val updatePolicy: UpdatePolicy, val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        val set: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(`obj`.objectPointer, PropertyKey(key))
        // Clearing first means no earlier key survives, so the field holds exactly the new entries
        // afterwards.
        RealmInterop.realm_dictionary_clear(set)
        // A value that is not a RealmAny fails here with ClassCastException before anything is
        // inserted.
        realmAnyMapOperator(`obj`.mediator, `obj`.owner, set, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
