/*
 * Writes a dictionary into a RealmAny property of a managed Device: invoke creates a native
 * dictionary under key, empties it, then copies every entry of the stored value into it through a
 * RealmAny map operator, passing updatePolicy and cache through.
 */
package be.jaltetec.antelope.certificate.boiler

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class DeviceSpecialSetValue32(
    private val obj: RealmObjectReference<Device>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        // Replace the property with a new, empty dictionary and fill it from the assigned RealmAny value
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptied before filling, so afterwards the property holds only the entries of value.
        RealmInterop.realm_dictionary_clear(pointer)
        val operator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        )
        // value must be a RealmAny holding a dictionary; anything else makes this cast or
        // asDictionary throw before any entry is written.
        @Suppress("UNCHECKED_CAST")
        val asDictionary = (value as RealmAny).asDictionary() as Map<String, RealmAny>

        operator.putAll(asDictionary, updatePolicy, cache)
    }
}
