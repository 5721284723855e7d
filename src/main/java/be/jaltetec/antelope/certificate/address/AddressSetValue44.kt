/*
 * Replaces the contents of one dictionary property of a managed Realm object with the dictionary
 * inside the stored value, which is cast to RealmAny. The invoke argument itself is not read.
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

class AddressSetValue44(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll drops keys missing from the new value: old keys a and b with a
        // new value holding b and c leave only b and c.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }

}
