/*
 * Overwrites one property of a managed ControlInformation object with a new list built from a
 * RealmAny value. The object reference, property key, list value, update policy and copy cache
 * come in through the constructor. invoke works in three steps: create the list, empty it, then
 * insert the elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the property with the given key by a new list holding the elements of the [RealmAny] list value.
 */
class ControlInformationListSetter483(
    private val obj: RealmObjectReference<ControlInformation>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(pointer)
        // Clearing first means that insertAll at index 0 starts from an empty list, so the
        // property holds only the new elements. The elements come from the constructor's value,
        // and a value that is not a RealmAny fails the cast. invoke returns what insertAll
        // returns.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
