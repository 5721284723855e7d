/*
 * Builds a setter that replaces a Company dictionary property with the entries of a given RealmAny
 * dictionary. The native dictionary is looked up by property key and cleared before putAll, so
 * keys missing from the new map do not survive.
 */
package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

/**
 * value is cast to RealmAny before asDictionary, so any other type throws ClassCastException.
 * updatePolicy and cache go straight to putAll.
 */
internal inline fun CompanyMapSetter12(
    obj: RealmObjectReference<Company>,
    key: Long,
    value: Any,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): (RealmAny) -> Unit = { realmValue: RealmAny ->
    val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    RealmInterop.realm_dictionary_clear(pointer)
    realmAnyMapOperator(
        obj.mediator,
        obj.owner,
        pointer,
        false,
        false,
    ).putAll(
        (value as RealmAny).asDictionary(),
        updatePolicy,
        cache,
    )
}
