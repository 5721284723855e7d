/*
 * Builds a function over RealmAny that resets one dictionary field of a managed
 * ControlInformation. The field is set to a dictionary and cleared, and then the entries from the
 * captured value are added with the given updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] with the entries of the captured RealmAny dictionary.
 */
class ControlInformationSpecialSetValue416(private val obj: RealmObjectReference<ControlInformation>, private val key: Long, private val value: kotlin.Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary returns the handle for the dictionary now held by the field.
        val mapPtr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // After this clear, the field's contents depend only on the captured value.
        RealmInterop.realm_dictionary_clear(mapPtr)
        // realmValue is ignored here, and a captured value that is not a RealmAny throws
        // ClassCastException.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
