/*
 * Overwrites one property of a managed ControlInformation object with a new dictionary built from
 * a RealmAny value. The object reference, property key, dictionary value, update policy and copy
 * cache come in through the constructor. invoke works in three steps: create the dictionary, empty
 * it, then put every entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the property with the given key by a new dictionary holding the entries of the [RealmAny] dictionary value.
 */
class ControlInformationMapSetter480(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(pointer)
        // Clearing first means no entries from an earlier dictionary survive beside the new ones.
        // The entries come from the constructor's value, and a value that is not a RealmAny fails
        // the cast. The update policy and cache are passed on to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
