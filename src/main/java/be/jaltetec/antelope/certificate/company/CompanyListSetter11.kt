/*
 * Builds a setter that replaces a Company list property with the elements of a given RealmAny
 * list. The native list is looked up by property key and emptied. It is then refilled from index
 * zero through the RealmAny list operator, so the stored list ends up holding only the new
 * elements.
 */
package be.jaltetec.antelope.certificate.company

import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Elements come from value, which is cast to RealmAny, so any other type throws
 * ClassCastException. updatePolicy and cache are handed straight to insertAll.
 */
internal inline fun CompanyListSetter11(
    obj: RealmObjectReference<Company>,
    key: Long,
    value: Any,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): (RealmAny) -> Any = { realmValue: RealmAny ->
    val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    RealmInterop.realm_list_clear(pointer)
    realmAnyListOperator(
        obj.mediator,
        obj.owner,
        pointer,
        false,
        false,
    ).insertAll(
        0,
        (value as RealmAny).asList(),
        updatePolicy,
        cache,
    )
}
