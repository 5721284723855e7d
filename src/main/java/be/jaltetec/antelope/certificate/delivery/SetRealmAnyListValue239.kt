/*
 * Replaces the list stored under one property of a managed object with the elements of the
 * RealmAny list passed to the constructor. Invoking it gets a native list handle for the property
 * and clears it. It then inserts every element from index 0 through the RealmAny list operator and
 * returns that insert's result.
 */
package be.jaltetec.antelope.certificate.delivery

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
 * Setter that replaces the list stored under [key] with the elements of the RealmAny list [value].
 */
public class SetRealmAnyListValue239(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(pointer)
        // Because the list is cleared first, a value holding [a, b] leaves exactly a at index 0
        // and b at index 1.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
