/*
 * Builds a callback that overwrites one dictionary property of an Address object, picked by
 * numeric property key, with a dictionary wrapped in a RealmAny.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.address

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AddressDictionarySetter72(private val obj: RealmObjectReference<Address>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    // Replaces the dictionary property's entries with the dictionary held by [value].
    override operator fun invoke(realmValue: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement: keys missing from the new dictionary do not
        // survive.
        RealmInterop.realm_dictionary_clear(pointer)
        // A value that is not a RealmAny fails the cast here with ClassCastException.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
