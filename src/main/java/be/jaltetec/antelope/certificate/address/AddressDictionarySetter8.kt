/*
 * Gives a callback that sets one dictionary property of an Address object, located by numeric
 * property key, to exactly the entries of value's dictionary.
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

class AddressDictionarySetter8(private val obj: RealmObjectReference<Address>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Old entries are removed before the copy, so the result is a replacement, not a merge.
        RealmInterop.realm_dictionary_clear(pointer)
        // Requires value to be a RealmAny; anything else fails the cast.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
