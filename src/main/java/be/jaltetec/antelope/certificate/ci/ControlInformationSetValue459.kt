/*
 * Replaces a list property of a managed object with the elements of a RealmAny list and returns
 * the result of the insert. The elements come from the value fixed at construction, not from the
 * invoke argument, and are written as RealmAny entries starting at index 0 of the emptied list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.jaltetec.antelope.certificate.ci

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class ControlInformationSetValue459(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {

    override fun invoke(realmValue: RealmAny): Any {
        // A null or non-RealmAny value makes the later cast throw, and by then this list has
        // already been cleared.
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clear existing values if any
        RealmInterop.realm_list_clear(nativePointer)
        // Take all the normal collection operation (insert, set, etc.) on the list of realmValues
        // but set them as realmAnys
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
